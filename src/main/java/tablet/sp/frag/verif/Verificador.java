package tablet.sp.frag.verif;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.zxing.integration.android.IntentIntegrator;

import tablet.sp.Activity_Frame;
import tablet.sp.App;
import tablet.sp.R;

/**
 * Screen fragment whose only action is starting a QR scan from its button.
 */
public class Verificador extends Fragment implements View.OnClickListener{

    private Activity_Frame context;
    private App app;

    public static Verificador newInstance() {
        Verificador fragment = new Verificador();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity)
            this.context = (Activity_Frame) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The Application is read from the activity stored in onAttach, so the fragment must be
        // attached before its view is built.
        View rootView = inflater.inflate(R.layout.activity_verificador, container, false);
        app = (App) context.getApplication();

        rootView.findViewById(R.id.btnQR).setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btnQR) {
            // The scan is started through the host activity, so the result arrives in that
            // activity's onActivityResult rather than in this fragment.
            new IntentIntegrator(context).initiateScan();
        }

    }
}

/*
 * Shows the admin welcome screen, which greets the signed-in user by name. It inflates the layout
 * and fills the message text from a localized template.
 */
package tablet.sp.frag.admin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import tablet.sp.App;
import tablet.sp.R;

public class Welcome extends Fragment {
    // factory method to create a new instance of this fragment
    public static Welcome newInstance() {
        Welcome myFragment = new Welcome();
        Bundle args = new Bundle();
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_admin_welcome, container, false);

        // App
        App app = (App) getActivity().getApplication();

        TextView txtMessage = view.findViewById(R.id.txtMessage);
        // The template's "{0}" placeholder becomes the current user's name from the App's
        // beanUser. The cast above requires the host's Application to be App.
        txtMessage.setText(getString(R.string.bienvenido_que_deseas_hacer_hoy).replace("{0}", app.beanUser.nom_usu));

        return view;
    }
}

/*
 * Shows a static "about" screen inside either of two host activities and makes the host's toolbar
 * visible with a menu icon and the about title. onAttach keeps the host only when it is an
 * Activity_Repartidor or an Activity_Ecommerce. onCreateView then casts back to that same type to
 * reach its public toolbar field.
 */
package tablet.sp.frag.repartidor;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import tablet.sp.Activity_Ecommerce;
import tablet.sp.Activity_Repartidor;
import tablet.sp.R;

public class AcercaDe extends Fragment {

    private AppCompatActivity context;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // For any other host, the context field stays null, and onCreateView then leaves the
        // toolbar untouched.
        if (context instanceof AppCompatActivity) {
            if (context instanceof Activity_Repartidor)
                this.context = (Activity_Repartidor) context;
            else if (context instanceof Activity_Ecommerce)
                this.context = (Activity_Ecommerce) context;
        }
    }

    public static AcercaDe newInstance() {
        AcercaDe fragment = new AcercaDe();
        Bundle args = new Bundle();
        // The fragment always carries an argument bundle, even though it is empty here.
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_repartidor_acerca_de, container, false);

        if (context instanceof Activity_Repartidor){
            ((Activity_Repartidor) context).toolbar.setVisibility(View.VISIBLE);
            ((Activity_Repartidor) context).toolbar.setNavigationIcon(R.drawable.ic_menu_black);
            ((Activity_Repartidor) context).toolbar.setTitle(R.string.acerca_de);
        } else if (context instanceof Activity_Ecommerce){
            ((Activity_Ecommerce) context).toolbar.setVisibility(View.VISIBLE);
            ((Activity_Ecommerce) context).toolbar.setNavigationIcon(R.drawable.ic_menu_black);
            ((Activity_Ecommerce) context).toolbar.setTitle(R.string.acerca_de);
        }

        // Registers the fragment to take part in the host's options menu.
        setHasOptionsMenu(true);
        return view;
    }

}

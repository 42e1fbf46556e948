/*
 * Shows a purchase order report with two tabs, products at position 0 and modifiers at position 1.
 * Selecting a tab swaps the matching child fragment into frame_container. The search, export and
 * email buttons belong to this layout but are exposed as static fields, so the child fragments can
 * attach their own click listeners and change the buttons' visibility. The buttons are assigned in
 * onCreateView before the first tab is selected, because that selection creates the child that
 * reads them.
 */
package tablet.sp.frag.admin.reportes.orden_compra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;

import tablet.sp.R;

public class OrdenesCompra extends Fragment {

    public TabLayout tabs;
    /**
     * Static so child fragments can reach them as OrdenesCompra.btnX; they always point at the
     * buttons of the most recently created view.
     */
    public static Button btnBuscar,btnExportar,btnEmail;
    public FrameLayout frame_container;

    public static OrdenesCompra newInstance(){
        OrdenesCompra instance = new OrdenesCompra();
        Bundle args = new Bundle();

        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_rep_inv_fisico, container, false);

        ((TextView)v.findViewById(R.id.txtTitle)).setText(R.string.reporte_de_ordenes_de_compra);

        tabs =(TabLayout) v.findViewById(R.id.tabs);
        btnExportar =(Button) v.findViewById(R.id.btnExportar);
        btnBuscar =(Button) v.findViewById(R.id.btnBuscar);
        btnEmail =(Button) v.findViewById(R.id.btnEmail);
        frame_container =(FrameLayout) v.findViewById(R.id.frame_container);

        // The listener must be set before setupTabLayout, because addTab(..., true) selects the
        // first tab at once and fires onTabSelected, which loads the products child; in the
        // reverse order no child would appear until the user tapped a tab.
        bindWidgetsWithAnEvent();

        setupTabLayout();

        return v;
    }

    private void bindWidgetsWithAnEvent() {
        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setCurrentTabFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void setCurrentTabFragment(int tabPosition)
    {
        // Any position other than 0 or 1 leaves this null, so the current child stays in place.
        Fragment fragment=null;
        switch (tabPosition)
        {
            case 0 :
                fragment = OrdenesCompraProds.newInstance();
                // Export and email start hidden for each new child; its search shows them again
                // only when there are rows to send.
                btnExportar.setVisibility(View.INVISIBLE);
                btnEmail.setVisibility(View.INVISIBLE);
                break;
            case 1 :
                fragment = OrdenesCompraMods.newInstance();
                btnExportar.setVisibility(View.INVISIBLE);
                btnEmail.setVisibility(View.INVISIBLE);
                break;
        }
        if(fragment != null)
        {
            // Not added to the back stack, so the shown child always matches the selected tab.
            getChildFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
        }

    }

    private void setupTabLayout(){
        // The true argument selects this tab as it is added, which triggers the first child load
        // through the listener.
        tabs.addTab(tabs.newTab().setText(getString(R.string.productos)),true);
        tabs.addTab(tabs.newTab().setText(getString(R.string.modificadores)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A newer OrdenesCompra may already have put its own buttons here (the old view goes
        // only after its exit animation); those stay.
        if (getView() != null && btnBuscar == getView().findViewById(R.id.btnBuscar)) {
            btnBuscar = null;
            btnExportar = null;
            btnEmail = null;
        }
    }
}

/*
 * Inflates the shared frag_admin layout for taxes, then fills a two-tab strip whose selection
 * decides which child fragment sits in frame_container and which action buttons are visible. The
 * tab listener is attached before the tabs are added, so adding the first tab as selected already
 * runs setCurrentTabFragment(0) and shows the Agregar form. The impuesto field carries a record
 * into the next Agregar form: updateTabSelection stores it and rebuilds the tabs, and building
 * that form consumes it. Consulta gets a reference to this host so it can reach these methods.
 */
package tablet.sp.frag.admin.admin.impuestos;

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
import tablet.sp.model.Impuesto;

/**
 * Hosts the Agregar and Consulta tabs for taxes. The action buttons are static so the child
 * fragments can reach them; they always point at the most recently inflated view, and are cleared
 * when that view is destroyed.
 */
public class Impuestos extends Fragment {

    public TabLayout tabs;
    public FrameLayout frame_container;

    /**
     * Written in onCreateView and read by Impuestos_Agregar.onViewCreated, so a child form can
     * only wire them after this host's view has been inflated.
     */
    public static Button btnNuevo;
    public static Button btnGuardar;
    public static Button btnExportar;
    public static Button btnImportar;
    public static Button btnEditar;
    public static Button btnEmail;

    /**
     * Record to open in the next Agregar form; it is set back to null as soon as that form is
     * built, so later switches to the Agregar tab open an empty form.
     */
    public Impuesto impuesto;

    public static Impuestos newInstance() {
        Impuestos fragment = new Impuestos();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_admin, container, false);

        TextView txtTitle = view.findViewById(R.id.txtTitle);
        txtTitle.setText(getString(R.string.impuestos));

        tabs = view.findViewById(R.id.tabs);
        btnNuevo = view.findViewById(R.id.btnNuevo);
        btnGuardar = view.findViewById(R.id.btnGuardar);
        btnExportar = view.findViewById(R.id.btnExportar);
        btnImportar = view.findViewById(R.id.btnImportar);
        btnEditar = view.findViewById(R.id.btnEditar);
        btnEmail = view.findViewById(R.id.btnEmail);
        frame_container = view.findViewById(R.id.frame_container);

        // Must run before setupTabLayout: the first addTab selects its tab, and that selection
        // only reaches setCurrentTabFragment if the listener is already attached.
        bindWidgetsWithAnEvent();
        setupTabLayout();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Only this view's buttons are cleared; a newer instance may already have re-bound them.
        View view = getView();
        // Compares this view's own button with the static one by identity; if another instance has
        // since replaced the statics, they are left alone.
        if (view != null && view.findViewById(R.id.btnNuevo) == btnNuevo) {
            btnNuevo = null;
            btnGuardar = null;
            btnExportar = null;
            btnImportar = null;
            btnEditar = null;
            btnEmail = null;
        }
        super.onDestroyView();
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

    public void setCurrentTabFragment(int tabPosition) {
        Fragment fragment = null;
        Bundle bundle = new Bundle();
        switch (tabPosition) {
            case 0:
                // The Agregar form always receives a non-null Impuesto and decides between edit
                // and new by checking its cve_iva.
                if (impuesto != null) {
                    bundle.putSerializable("impuesto", impuesto);
                }else{
                    bundle.putSerializable("impuesto", new Impuesto());
                }
                fragment = Impuestos_Agregar.newInstance(bundle);

                btnNuevo.setVisibility(View.VISIBLE);
                btnGuardar.setVisibility(View.VISIBLE);
                btnExportar.setVisibility(View.GONE);
                btnImportar.setVisibility(View.GONE);
                btnEditar.setVisibility(View.GONE);
                btnEmail.setVisibility(View.GONE);
                // Cleared after it is put in the bundle, so the record is handed over only once.
                impuesto = null;
                break;
            case 1:
                fragment = Impuestos_Consulta.newInstance();
                ((Impuestos_Consulta) fragment).main = this;

                btnNuevo.setVisibility(View.GONE);
                btnGuardar.setVisibility(View.GONE);
                btnExportar.setVisibility(View.VISIBLE);
                btnImportar.setVisibility(View.VISIBLE);
                btnEditar.setVisibility(View.GONE);
                btnEmail.setVisibility(View.GONE);
                break;
        }

        // A position other than 0 or 1 leaves fragment null, and the current child stays in place.
        if (fragment != null) {
            getChildFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
        }
    }

    private void setupTabLayout() {
        tabs.addTab(tabs.newTab().setText(getString(R.string.agregar)), true);
        tabs.addTab(tabs.newTab().setText(getString(R.string.consulta)));
    }

    public void updateTabSelection(Impuesto _impuesto) {
        this.impuesto = _impuesto;
        // removeAllTabs clears the selection, so re-adding tab 0 as selected fires onTabSelected
        // again and builds a fresh Agregar form with the stored record.
        tabs.removeAllTabs();
        setupTabLayout();
    }
}

/*
 * Hosts a two-tab admin screen for fiscal receipt ranges (comprobantes fiscales), where tab 0
 * shows an add/edit form and tab 1 shows a query list, each loaded as a child fragment into
 * frame_container. The action buttons are kept in static fields so the child form can attach its
 * own click listeners to them, and each tab switch sets which buttons are visible. To edit a
 * record, the caller passes it to updateTabSelection; it is held in fiscal until the add tab is
 * rebuilt, then handed to the form and cleared.
 */
package tablet.sp.frag.admin.admin.rep_dominicana;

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
import tablet.sp.R;
import tablet.sp.model.CompFiscal;

public class ComprobantesFiscales extends Fragment {

    public FrameLayout frame_container;
    public TabLayout tabs;
    /**
     * Cleared when this view is destroyed (onDestroyView). ComprobantesFiscales_Agregar treats a null
     * btnNuevo as "parent not set up" and navigates away instead of binding.
     */
    public static Button btnNuevo, btnEditar,btnEmail,btnGuardar,btnExportar,btnImportar;
    /**
     * Record waiting to be loaded into the form on the next switch to tab 0; it is null once that
     * switch has consumed it.
     */
    public CompFiscal fiscal;

    public static ComprobantesFiscales newInstance() {
        ComprobantesFiscales fragment = new ComprobantesFiscales();

        Bundle args = new Bundle();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_admin, container, false);

        TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);
        txtTitle.setText(getString(R.string.comprobantes_fiscales));

        tabs = (TabLayout) view.findViewById(R.id.tabs);
        btnNuevo = (Button) view.findViewById(R.id.btnNuevo);
        btnGuardar = (Button) view.findViewById(R.id.btnGuardar);
        btnExportar = (Button) view.findViewById(R.id.btnExportar);
        btnImportar = (Button) view.findViewById(R.id.btnImportar);
        btnEditar = (Button) view.findViewById(R.id.btnEditar);
        btnEmail = (Button) view.findViewById(R.id.btnEmail);
        frame_container = (FrameLayout) view.findViewById(R.id.frame_container);

        // The listener must be registered before setupTabLayout, because adding the first tab as
        // selected fires onTabSelected, and that loads the initial child fragment.
        bindWidgetsWithAnEvent();
        setupTabLayout();

        return view;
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

    /**
     * Maps a tab index to its child fragment and button set; indexes other than 0 and 1 leave frag
     * null, so nothing is replaced.
     */
    public void setCurrentTabFragment(int tabPosition) {
        Fragment frag = null;
        switch (tabPosition) {
            case 0: {

                Bundle args = new Bundle();
                if (fiscal != null) {
                    args.putSerializable("fiscal",fiscal);
                } else {
                    // The form always receives a non-null record; ComprobantesFiscales_Agregar
                    // treats one whose cve_tipo_comprobante is null as a new entry.
                    args.putSerializable("fiscal",new CompFiscal());
                }

                frag = ComprobantesFiscales_Agregar.newInstance(args);
                btnNuevo.setVisibility(View.VISIBLE);
                btnGuardar.setVisibility(View.VISIBLE);
                btnExportar.setVisibility(View.GONE);
                btnImportar.setVisibility(View.GONE);
                btnEditar.setVisibility(View.GONE);
                btnEmail.setVisibility(View.GONE);
                // Cleared after handing off, so a later return to the add tab opens a blank form
                // instead of the same record again.
                fiscal = null;
                break;
            }
            case 1: {
                frag = ComprobantesFiscales_Consulta.newInstance();
                ((ComprobantesFiscales_Consulta) frag).main = this;
                btnNuevo.setVisibility(View.GONE);
                btnGuardar.setVisibility(View.GONE);
                btnExportar.setVisibility(View.VISIBLE);
                btnImportar.setVisibility(View.GONE);
                btnEditar.setVisibility(View.GONE);
                btnEmail.setVisibility(View.GONE);
                break;
            }
        }

        if (frag != null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            // Each switch pushes an entry onto the child back stack.
            ft.replace(R.id.frame_container, frag)
                    .addToBackStack("")
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commit();
        }
    }

    private void setupTabLayout() {
        // The true flag selects this tab as it is added, which triggers setCurrentTabFragment(0).
        tabs.addTab(tabs.newTab().setText(getString(R.string.agregar)), true);
        tabs.addTab(tabs.newTab().setText(getString(R.string.consulta)));
    }

    /**
     * Rebuilding the tabs reselects tab 0, which passes the given record to a fresh form fragment.
     */
    public void updateTabSelection(CompFiscal fiscal) {
        this.fiscal = fiscal;
        tabs.removeAllTabs();
        setupTabLayout();
    }

    @Override
    public void onDestroyView() {
        // A newer instance may already hold the static buttons; only this view's are cleared.
        if (getView() != null && getView().findViewById(R.id.btnNuevo) == btnNuevo) {
            btnNuevo = null;
            btnEditar = null;
            btnEmail = null;
            btnGuardar = null;
            btnExportar = null;
            btnImportar = null;
        }
        super.onDestroyView();
    }
}

/*
 * Runs a two-tab admin screen for packages, with an add/edit form tab and a query tab loaded as
 * child fragments into frame_container. A tab selection calls setCurrentTabFragment, which
 * replaces the child and toggles the shared action buttons that are held in static fields. A
 * package stored by updateTabSelection is handed to the form once, when the rebuilt tabs reselect
 * the first tab. Unlike Modificadores, tab switches here add no back stack entry.
 */
package tablet.sp.frag.admin.admin.paquetes;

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
import tablet.sp.model.Paq;

public class Paquetes extends Fragment {

    public TabLayout tabs;
    /**
     * Static, so the latest onCreateView overwrites them for every instance. setCurrentTabFragment
     * needs them to be bound first.
     */
    public static Button btnNuevo, btnGuardar, btnExportar, btnImportar, btnEditar, btnEmail;
    public FrameLayout frame_container;

    /**
     * Package waiting to open in the form on the next selection of tab 0. setCurrentTabFragment
     * resets it to null after passing it on.
     */
    public Paq paquete;

    public static Paquetes newInstance() {
        Paquetes fragment = new Paquetes();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View
    onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Shares the frag_admin layout with Modificadores; the title below and the tab contents
        // are what differ.
        View rootView = inflater.inflate(R.layout.frag_admin, container, false);

        TextView txtTitle = rootView.findViewById(R.id.txtTitle);
        txtTitle.setText(getString(R.string.paquetes));

        tabs = rootView.findViewById(R.id.tabs);

        btnNuevo = rootView.findViewById(R.id.btnNuevo);
        btnGuardar = rootView.findViewById(R.id.btnGuardar);
        btnExportar = rootView.findViewById(R.id.btnExportar);
        btnImportar = rootView.findViewById(R.id.btnImportar);
        btnEditar = rootView.findViewById(R.id.btnEditar);
        btnEmail = rootView.findViewById(R.id.btnEmail);

        frame_container = rootView.findViewById(R.id.frame_container);

        // The listener has to exist before setupTabLayout selects tab 0; otherwise the form child
        // would not load on first display.
        bindWidgetsWithAnEvent();
        setupTabLayout();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Only this view's buttons are cleared; a newer instance may already have re-bound them.
        View view = getView();
        // The view is still attached here, so this checks whether the static btnNuevo came from
        // this view. If a newer Paquetes inflated its own, the statics are left for that one.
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

            // Reselection is ignored, so the current child is not recreated.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Positions other than 0 and 1 leave mFrag null, and nothing is replaced.
     */
    public void setCurrentTabFragment(int tabPosition) {
        Fragment mFrag = null;
        switch (tabPosition) {
            case 0:
                Bundle b = new Bundle();
                // The form always finds a Paq under the key "paquete": the stored one, or a new
                // empty Paq when nothing is pending.
                if (paquete != null) b.putSerializable("paquete", paquete);
                else b.putSerializable("paquete", new Paq());
                mFrag = Paquetes_Agregar.newInstance(b);
                btnNuevo.setVisibility(View.VISIBLE);
                btnGuardar.setVisibility(View.VISIBLE);
                btnExportar.setVisibility(View.GONE);
                btnImportar.setVisibility(View.GONE);
                btnEditar.setVisibility(View.GONE);
                btnEmail.setVisibility(View.GONE);
                // Reset after use, so returning to this tab later shows an empty form rather than
                // the same package.
                paquete = null;
                break;
            case 1:
                mFrag = Paquetes_Consultar.newInstance();
                ((Paquetes_Consultar) mFrag).main = this;
                btnNuevo.setVisibility(View.GONE);
                btnGuardar.setVisibility(View.GONE);
                btnExportar.setVisibility(View.VISIBLE);
                btnImportar.setVisibility(View.VISIBLE);
                btnEditar.setVisibility(View.GONE);
                btnEmail.setVisibility(View.GONE);
                break;
        }
        if (mFrag != null) {
            // Each switch goes through this fragment's child manager without a back stack entry,
            // so the tab content lives and dies with this screen and Back leaves it.
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.frame_container, mFrag)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commit();
        }
    }

    /**
     * The first tab is added already selected, which fires the listener and loads the form.
     */
    private void setupTabLayout() {
        tabs.addTab(tabs.newTab().setText(getString(R.string.agregar)), true);
        tabs.addTab(tabs.newTab().setText(getString(R.string.consulta)));
    }

    /**
     * Example: updateTabSelection(p) sets paquete to p, then removeAllTabs and setupTabLayout
     * re-add the tabs. Re-adding tab 0 as selected calls setCurrentTabFragment(0), which bundles p
     * for the form and clears the field. This relies on tabs being bound by onCreateView.
     */
    public void updateTabSelection(Paq paquete) {
        this.paquete = paquete;
        tabs.removeAllTabs();
        setupTabLayout();
    }
}

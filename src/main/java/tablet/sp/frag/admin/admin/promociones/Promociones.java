/*
 * Runs a two-tab admin screen for promotions: an add/edit form at position 0 and a query list at
 * position 1, both shown in the frame of the shared frag_admin layout. The tab listener is
 * registered before the tabs are created, so the initial selection already loads the form.
 * Switching tabs swaps the child fragment and shows or hides the six static buttons.
 * updateTabSelection keeps a promotion and recreates the tabs, so the form opens on that promotion
 * once.
 */
package tablet.sp.frag.admin.admin.promociones;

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
import tablet.sp.model.Promo;

public class Promociones extends Fragment {

    public TabLayout tabs;
    public FrameLayout frame_container;
    /**
     * Static fields, filled from the newest view in onCreateView and read by
     * setCurrentTabFragment.
     */
    public static Button btnNuevo;
    public static Button btnGuardar;
    public static Button btnExportar;
    public static Button btnImportar;
    public static Button btnEditar;
    public static Button btnEmail;
    /**
     * Pending promotion for the form; it is passed on once and then reset to null.
     */
    public Promo promo;

    public static Promociones newInstance() {
        Promociones fragment = new Promociones();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_admin, container, false);

        TextView txtTitle = view.findViewById(R.id.txtTitle);
        txtTitle.setText(getString(R.string.promociones));

        // The buttons must be bound before setupTabLayout, because its initial selection changes
        // their visibility.
        tabs = view.findViewById(R.id.tabs);
        btnNuevo = view.findViewById(R.id.btnNuevo);
        btnGuardar = view.findViewById(R.id.btnGuardar);
        btnExportar = view.findViewById(R.id.btnExportar);
        btnImportar = view.findViewById(R.id.btnImportar);
        btnEditar = view.findViewById(R.id.btnEditar);
        btnEmail = view.findViewById(R.id.btnEmail);
        frame_container = view.findViewById(R.id.frame_container);

        // funciones que asocian input y controles con un evento
        bindWidgetsWithAnEvent();

        // configurar el layout de tabulador
        setupTabLayout();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Only this view's buttons are cleared; a newer instance may already have re-bound them.
        View view = getView();
        // All six buttons come from one view, so comparing btnNuevo identifies whether they still
        // belong to this view.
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

            // Left empty, so tapping the current tab again does not reload its content.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    public void setCurrentTabFragment(int tabPosition) {
        Fragment fragment = null;
        // Positions other than 0 and 1 replace nothing and change no button.
        switch (tabPosition) {
            case 0:
                Bundle bundle = new Bundle();
                // With no pending promotion, the form gets a fresh empty Promo, so the "promo"
                // argument is never null.
                if(promo != null) {
                    bundle.putSerializable("promo",promo);
                } else {
                    bundle.putSerializable("promo",new Promo());
                }
                Promociones_Agregar fagr_agregar = Promociones_Agregar.newInstance(bundle);
                fragment = fagr_agregar;
                btnNuevo.setVisibility(View.VISIBLE);
                btnGuardar.setVisibility(View.VISIBLE);
                btnExportar.setVisibility(View.GONE);
                btnImportar.setVisibility(View.GONE);
                btnEditar.setVisibility(View.GONE);
                btnEmail.setVisibility(View.GONE);
                // Reset so that the stored promotion is used for one form load only.
                promo = null;
                break;
            case 1:
                Promociones_Consulta fagr_consulta = Promociones_Consulta.newInstance();
                fragment = fagr_consulta;
                // Sets the query fragment's back reference to this host.
                fagr_consulta.main = this;
                btnNuevo.setVisibility(View.GONE);
                btnGuardar.setVisibility(View.GONE);
                btnExportar.setVisibility(View.VISIBLE);
                btnImportar.setVisibility(View.VISIBLE);
                btnEditar.setVisibility(View.GONE);
                btnEmail.setVisibility(View.GONE);
                break;
        }
        if (fragment != null) {
            // The tab content lives in this fragment's child fragment manager. Each switch replaces
            // the previous tab content without adding to the back stack.
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(R.id.frame_container, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
        }
    }

    /**
     * Add TabItem
     **/
    private void setupTabLayout() {
        // Passing true selects the first tab as it is added, which triggers the form load through
        // the listener.
        tabs.addTab(tabs.newTab().setText(getString(R.string.agregar)), true);
        tabs.addTab(tabs.newTab().setText(getString(R.string.consulta)));
    }

    public void updateTabSelection(Promo promo) {
        this.promo = promo;
        // Removing and re-adding the tabs makes position 0 newly selected, which fires
        // onTabSelected and loads the stored promotion.
        tabs.removeAllTabs();
        setupTabLayout();
    }

}

/*
 * Runs the purchase-order admin screen, which has a products tab and a modifiers tab. Each tab's
 * content is a child fragment placed in frame_container. onCreateView binds the tab bar and nine
 * action buttons held in static fields, registers the tab listener and then adds the tabs; adding
 * the tabs selects the first one and loads its child. Each selection runs setCurrentTabFragment,
 * which replaces the child and sets the buttons' visibility. Unlike the other two screens here, it
 * keeps no pending model to pass into a tab and offers no method to rebuild the tabs.
 */
package tablet.sp.frag.admin.admin.orden_compra;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;

import tablet.sp.R;

public class Orden_Compra extends Fragment {

    public TabLayout tabs;
    /**
     * These are static, so they always refer to the buttons from the latest onCreateView. An older
     * instance's fields are overwritten, and they are cleared when the view that set them is
     * destroyed.
     */
    public static Button btnNuevo, btnGuardar, btnExportar, btnImportar, btnEmail, btnConsultar, btnGenerar, btnRecibir, btnRecibido;
    public FrameLayout frame_container;

    /**
     * The argument bundle stays empty; nothing in this class reads from it.
     */
    public static Orden_Compra newInstance() {
        Orden_Compra fragment = new Orden_Compra();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View
    onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // frag_admin_orden_compra must contain every id looked up below. findViewById returns null
        // for a missing id, and the later setVisibility calls would then throw.
        View rootView = inflater.inflate(R.layout.frag_admin_orden_compra, container, false);

        tabs = rootView.findViewById(R.id.tabs);

        btnNuevo = rootView.findViewById(R.id.btnNuevo);
        btnGuardar = rootView.findViewById(R.id.btnGuardar);
        btnExportar = rootView.findViewById(R.id.btnExportar);
        btnImportar = rootView.findViewById(R.id.btnImportar);
        btnEmail = rootView.findViewById(R.id.btnEmail);
        btnConsultar = rootView.findViewById(R.id.btnConsultar);
        btnGenerar = rootView.findViewById(R.id.btnGenerar);
        btnConsultar = rootView.findViewById(R.id.btnConsultar);
        btnRecibir = rootView.findViewById(R.id.btnRecibir);
        btnRecibido = rootView.findViewById(R.id.btnRecibido);

        frame_container = rootView.findViewById(R.id.frame_container);

        // Order matters: setupTabLayout selects the first tab as it adds it, and only a listener
        // that is already set will load the products child.
        bindWidgetsWithAnEvent();
        setupTabLayout();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Only this view's buttons are cleared; a newer instance may already have re-bound them.
        View view = getView();
        // During onDestroyView the view is still available, so its own btnNuevo can be compared
        // with the static one. A mismatch means a newer Orden_Compra view owns the statics, and
        // they are left untouched.
        if (view != null && view.findViewById(R.id.btnNuevo) == btnNuevo) {
            btnNuevo = null;
            btnGuardar = null;
            btnExportar = null;
            btnImportar = null;
            btnEmail = null;
            btnConsultar = null;
            btnGenerar = null;
            btnRecibir = null;
            btnRecibido = null;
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

            // Reselection is ignored, so tapping the active tab again keeps the current child.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Only positions 0 and 1 map to a child. Any other value leaves mFrag null and changes neither
     * the container nor the buttons.
     */
    public void setCurrentTabFragment(int tabPosition) {
        Fragment mFrag = null;
        switch (tabPosition) {
            // Both tabs end with the same buttons: Nuevo, Generar and Consultar visible and the
            // rest gone. Switching tabs therefore changes only the child fragment.
            case 0:
                // A new child is created on every selection and gets no arguments or back
                // reference from this screen.
                mFrag = Orden_Compra_Productos.newInstance();
                btnNuevo.setVisibility(View.VISIBLE);
                btnGuardar.setVisibility(View.GONE);
                btnExportar.setVisibility(View.GONE);
                btnImportar.setVisibility(View.GONE);
                btnEmail.setVisibility(View.GONE);
                btnConsultar.setVisibility(View.GONE);
                btnGenerar.setVisibility(View.VISIBLE);
                btnConsultar.setVisibility(View.VISIBLE);
                btnRecibir.setVisibility(View.GONE);
                btnRecibido.setVisibility(View.GONE);
                break;
            case 1:
                // The modifiers child is built the same way as the products child, with no bundle
                // and no link back to this screen.
                mFrag = Orden_Compra_Modificadores.newInstance();
                btnNuevo.setVisibility(View.VISIBLE);
                btnGuardar.setVisibility(View.GONE);
                btnExportar.setVisibility(View.GONE);
                btnImportar.setVisibility(View.GONE);
                btnEmail.setVisibility(View.GONE);
                btnConsultar.setVisibility(View.GONE);
                btnGenerar.setVisibility(View.VISIBLE);
                btnConsultar.setVisibility(View.VISIBLE);
                btnRecibir.setVisibility(View.GONE);
                btnRecibido.setVisibility(View.GONE);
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
     * addTab with true selects the products tab as it is added, which triggers the listener and
     * loads it. The modifiers tab is added unselected.
     */
    private void setupTabLayout() {
        tabs.addTab(tabs.newTab().setText(getString(R.string.productos)), true);
        tabs.addTab(tabs.newTab().setText(getString(R.string.modificadores)));
    }

}

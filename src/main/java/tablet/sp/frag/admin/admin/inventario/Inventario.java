/*
 * Hosts the inventory admin screen: a two-tab strip above a container that shows one child
 * fragment at a time, plus a row of shared action buttons. onCreateView looks up the views,
 * attaches the tab listener, then adds the tabs. Adding the first tab already selected fires that
 * listener, which swaps in the matching child fragment and sets which buttons show. The buttons
 * are static so child fragments can attach their own click handlers to them, and onDestroyView
 * releases them.
 */
package tablet.sp.frag.admin.admin.inventario;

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

public class Inventario  extends Fragment {

    public TabLayout tabs;
    public FrameLayout frame_container;

    /**
     * Static so child fragments can reach them through the class. They are reassigned on every
     * onCreateView and cleared in onDestroyView, so they never outlive the inflated layout.
     */
    public static Button btnNuevo, 
            btnBuscar, 
            btnGuardar,
            btnExportar,
            btnImportar,
            btnEmail;

    public static Inventario newInstance() {
        Inventario fragment = new Inventario();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View layout_view = inflater.inflate(R.layout.frag_admin_inventario, container, false);

        tabs = layout_view.findViewById(R.id.tabs);
        btnNuevo = layout_view.findViewById(R.id.btnNuevo);
        btnBuscar = layout_view.findViewById(R.id.btnBuscar);
        btnGuardar = layout_view.findViewById(R.id.btnGuardar);
        btnExportar = layout_view.findViewById(R.id.btnExportar);
        btnImportar = layout_view.findViewById(R.id.btnImportar);
        btnEmail = layout_view.findViewById(R.id.btnEmail);
        frame_container = layout_view.findViewById(R.id.frame_container);

        // Must run before setupTabLayout: the first tab is added already selected, and only a
        // listener in place at that moment loads the first child fragment and sets the initial
        // buttons.
        bindWidgetsWithAnEvent();
        setupTabLayout();
        return layout_view;
    }

    @Override
    public void onDestroyView() {
        View view = getView();
        // Clears the statics only when they still point at this layout's buttons, so a newer
        // instance that has reassigned them keeps its own; with no view, nothing is cleared.
        if (view != null && view.findViewById(R.id.btnNuevo) == btnNuevo) {
            btnNuevo = null;
            btnBuscar = null;
            btnGuardar = null;
            btnExportar = null;
            btnImportar = null;
            btnEmail = null;
        }
        super.onDestroyView();
    }

    private void bindWidgetsWithAnEvent() {
        // Only selecting a different tab swaps content; reselecting the current tab does nothing,
        // so the shown child is not reloaded.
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
     * Position 0 loads products and 1 loads modifiers. Any other position changes nothing. Tab
     * switches push no back stack entry, so Back leaves the screen.
     */
    public void setCurrentTabFragment(int tabPosition) {
        Fragment currentFragment;
        switch (tabPosition) {
            case 0:
                currentFragment = Inventario_Productos.newInstance();
                // Both tabs show New, Search, Export and Import and hide Save and Email;
                // Inventario_Modificadores later switches these as its mode changes.
                btnNuevo.setVisibility(View.VISIBLE);
                btnBuscar.setVisibility(View.VISIBLE);
                btnGuardar.setVisibility(View.GONE);
                btnExportar.setVisibility(View.VISIBLE);
                btnImportar.setVisibility(View.VISIBLE);
                btnEmail.setVisibility(View.GONE);
                break;
            case 1:
                currentFragment = Inventario_Modificadores.newInstance();
                btnNuevo.setVisibility(View.VISIBLE);
                btnBuscar.setVisibility(View.VISIBLE);
                btnGuardar.setVisibility(View.GONE);
                btnExportar.setVisibility(View.VISIBLE);
                btnImportar.setVisibility(View.VISIBLE);
                btnEmail.setVisibility(View.GONE);
                break;
            default:
                currentFragment = null;
                break;
        }

        // replace removes whichever child is in frame_container before adding the new one, so only
        // one tab's fragment is live at a time.
        if (currentFragment != null)
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.frame_container, currentFragment)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commit();
    }

    private void setupTabLayout() {
        // Passing true selects this tab as it is added, which calls onTabSelected with position 0
        // through the listener bound just before.
        tabs.addTab(tabs.newTab().setText(getString(R.string.productos)),true);
        tabs.addTab(tabs.newTab().setText(getString(R.string.modificadores)));
    }

}

/*
 * Builds a two-tab inventory screen whose lower frame shows either the products list or the
 * modifiers list. It hides five toolbar buttons of the shared layout and publishes the search
 * button through a static field, so the tab fragments can attach their own search to it. Selecting
 * a tab replaces the child fragment in frame_container.
 */
package tablet.sp.frag.admin.admin.inventario_cloud;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;

import tablet.sp.R;

public class Inventario_Cloud extends Fragment {

    public TabLayout tabs;
    public FrameLayout  frame_container;
    /**
     * Static so the child fragments can reach it without a reference to this fragment. It holds
     * the button of the instance whose view was created most recently, and it is null after that
     * view is destroyed.
     */
    public static Button btnBuscar;

    public static Inventario_Cloud newInstance() {
        Inventario_Cloud fragment = new Inventario_Cloud();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_admin_inventario, container, false);

        tabs =  view.findViewById(R.id.tabs);
        view.findViewById(R.id.btnNuevo).setVisibility(View.GONE);
        view.findViewById(R.id.btnEmail).setVisibility(View.GONE);
        view.findViewById(R.id.btnExportar).setVisibility(View.GONE);
        view.findViewById(R.id.btnImportar).setVisibility(View.GONE);
        view.findViewById(R.id.btnGuardar).setVisibility(View.GONE);
        btnBuscar = view.findViewById(R.id.btnBuscar);
        frame_container =  view.findViewById(R.id.frame_container);

        // The listener must be bound before the tabs are added, because adding the first tab as
        // selected fires onTabSelected and loads the products list; with the calls swapped, the
        // frame would stay empty until a tab is tapped.
        bindWidgetsWithAnEvent();
        setupTabLayout();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Clears the static field only while it still points at this view's button, so a newer
        // instance that has already replaced it keeps its own reference.
        if (getView() != null && btnBuscar == getView().findViewById(R.id.btnBuscar)) {
            btnBuscar = null;
        }
        super.onDestroyView();
    }

    private void bindWidgetsWithAnEvent()
    {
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
        Fragment fragment = null;
        // Positions 0 and 1 match the tab order in setupTabLayout. Any other position leaves
        // fragment null, so nothing is replaced.
        switch (tabPosition) {
            case 0: fragment = Inventario_Cloud_Productos.newInstance(); break;
            case 1: fragment = Inventario_Cloud_Modificadores.newInstance(); break;
        }
        if (fragment != null)
        {
            // Tab switches go through this fragment's child manager and push no back stack entry,
            // so the tab content lives and dies with this screen and Back leaves it.
            FragmentManager fragmentManager = getChildFragmentManager();
            FragmentTransaction fragmentTransactionManage = fragmentManager.beginTransaction();
            fragmentTransactionManage.replace(R.id.frame_container, fragment);
            fragmentTransactionManage.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            fragmentTransactionManage.commit();
        }
    }

    private void setupTabLayout()
    {
        tabs.addTab(tabs.newTab().setText(getString(R.string.productos)), true);
        tabs.addTab(tabs.newTab().setText(getString(R.string.modificadores)));
    }

}

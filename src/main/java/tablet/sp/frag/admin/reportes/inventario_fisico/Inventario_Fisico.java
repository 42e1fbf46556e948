package tablet.sp.frag.admin.reportes.inventario_fisico;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;

import tablet.sp.R;

/**
 * Host screen with two tabs that swaps the product or modifier report into frame_container and
 * shares its Export, Search and Email buttons with whichever report is shown.
 */
public class Inventario_Fisico extends Fragment {

    public static Inventario_Fisico newInstance() {
        Inventario_Fisico fragment = new Inventario_Fisico();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public FrameLayout frame_container;
    public TabLayout tabs;
    /**
     * Static so the child report fragments can attach their own click listeners and change
     * visibility. Whichever child set the listeners last receives the clicks. They are cleared
     * when the view that set them is destroyed.
     */
    public static Button btnExportar, btnBuscar, btnEmail;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_rep_inv_fisico, container, false);
        tabs = view.findViewById(R.id.tabs);
        btnExportar = (Button) view.findViewById(R.id.btnExportar);
        btnBuscar = (Button) view.findViewById(R.id.btnBuscar);
        btnEmail = (Button) view.findViewById(R.id.btnEmail);
        frame_container = (FrameLayout) view.findViewById(R.id.frame_container);
        // The listener must be bound before the tabs are added. Adding the first tab as selected
        // fires onTabSelected, which loads the tab 0 report.
        bindWidgetsWithAnEvent();
        setupTabLayout();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Only this view's buttons are cleared; a newer instance may already have re-bound them.
        View view = getView();
        if (view != null && view.findViewById(R.id.btnBuscar) == btnBuscar) {
            btnExportar = null;
            btnBuscar = null;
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

    /**
     * Position 0 opens products and 1 opens modifiers. Any other position leaves fragment null and
     * changes nothing. Each switch stays off the back stack, in this fragment's child manager.
     */
    public void setCurrentTabFragment(int tabPosition) {
        Fragment fragment = null;
        //  replacing the tab fragment by tapping on tab item
        switch (tabPosition) {
            case 0:
                fragment = Inventario_Fisico_Producto.newInstance();
                break;
            case 1:
                fragment = Inventario_Fisico_Modificador.newInstance();
                break;
        }

        if (fragment != null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.frame_container, fragment)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commit();
        }
    }


    private void setupTabLayout() {
        // Tab order must match the switch cases in setCurrentTabFragment.
        tabs.addTab(tabs.newTab().setText(getString(R.string.productos)), true);
        tabs.addTab(tabs.newTab().setText(getString(R.string.modificadores)));
    }


}

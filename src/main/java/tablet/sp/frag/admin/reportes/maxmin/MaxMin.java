/*
 * Hosts the maximum and minimum report screen: it inflates a shared report layout, sets its title,
 * and places the products or modifiers report into frame_container according to the selected tab.
 * The export, search and email buttons belong to this view but are stored in static fields, so the
 * child report can attach its own listeners to them. The tab listener is registered before the
 * tabs are added, so adding the first, selected tab loads the products report at once.
 */
package tablet.sp.frag.admin.reportes.maxmin;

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

public class MaxMin extends Fragment {

    public FrameLayout frame_container;

    public TabLayout tabs;
    /**
     * Static so the child reports can reach these buttons and attach their own click listeners.
     * They hold the buttons of the last inflated view, and are cleared when that view is destroyed.
     */
    public static Button btnExportar, btnBuscar, btnEmail;


    /**
     * The arguments bundle is left empty because the fragment takes no parameters.
     */
    public static MaxMin newInstance( ) {
        MaxMin fragment = new MaxMin();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_rep_inv_fisico, container, false);

        ((TextView)v.findViewById(R.id.txtTitle)).setText( getString(R.string.reporte_de_maximos_y_minimos) );

        this.tabs = (TabLayout) v.findViewById(R.id.tabs);
        // These three assignments write the shared static fields, so each new MaxMin view takes
        // them over from any earlier one. The child reports read them in their own onCreateView,
        // which runs only after the child transaction commits, by which point they are set.
        this.btnExportar = (Button) v.findViewById(R.id.btnExportar);
        this.btnBuscar = (Button) v.findViewById(R.id.btnBuscar);
        this.btnEmail = (Button) v.findViewById(R.id.btnEmail);
        this.frame_container = (FrameLayout) v.findViewById(R.id.frame_container);

        // The listener must be attached before setupTabLayout adds the tabs, because adding the
        // first tab as selected is what fires onTabSelected and loads the first report.
        bindWidgetsWithAnEvent();
        setupTabLayout();

        return v;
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
        this.tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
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
     * Position 0 maps to the products report and position 1 to the modifiers report. Any other
     * position leaves fragment null, so the current child stays. Replace discards the previous
     * child, so switching tabs builds a new report without its earlier results.
     */
    public void setCurrentTabFragment(int tabPosition)
    {
        Fragment fragment = null;

        switch (tabPosition)
        {
            case 0 :
                fragment = MaxMin_Producto.newInstance( );
                break;

            case 1 :
                fragment = MaxMin_Modificador.newInstance( );
                break;

        }

        if (fragment != null)
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.frame_container, fragment)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commit();
    }

    private void setupTabLayout() {
        // Passing true selects this tab as it is added, which calls setCurrentTabFragment(0). The
        // second tab is added unselected.
        this.tabs.addTab(this.tabs.newTab().setText( getString(R.string.productos) ), true);
        this.tabs.addTab(this.tabs.newTab().setText( getString(R.string.modificadores) ));
    }


}

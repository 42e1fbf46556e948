/*
 * Hosts the supplier admin screen: it inflates a shared admin layout, keeps its toolbar buttons in
 * static fields, and uses a two-tab TabLayout to swap a child fragment inside frame_container.
 * Selecting a tab calls setCurrentTabFragment, which builds either the add/edit form (tab 0) or
 * the query list (tab 1) and shows only the buttons that tab uses. The add form reaches btnNuevo
 * and btnGuardar through the static fields, so onCreateView must have set them first.
 * updateTabSelection hands a chosen Prov to the form by rebuilding the tabs, which selects tab 0
 * again.
 */
package tablet.sp.frag.admin.admin.proveedores;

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
import tablet.sp.model.Prov;

public class Proveedor extends Fragment
{
    //var
    public TabLayout tabs;
    /**
     * Static so child fragments can reach the host's buttons without a reference to it; they are
     * set in onCreateView and hold only while a Proveedor view exists.
     */
    public static Button btnNuevo;
    public static Button btnGuardar;
    public static Button btnExportar;
    public static Button btnImportar;
    public static Button btnEditar;
    public static Button btnEmail;
    /**
     * Supplier to preload into the add tab; setCurrentTabFragment uses it once and then resets it
     * to null.
     */
    public Prov prov;

    public FrameLayout frame_container;


    public static Proveedor newInstance()
    {
        Proveedor fragment = new Proveedor();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return  fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState)
    {
        View v = inflater.inflate(tablet.sp.R.layout.frag_admin, parent, false);

        ((TextView) v.findViewById(tablet.sp.R.id.txtTitle)).setText(getString(tablet.sp.R.string.proveedores));
        tabs = v.findViewById(tablet.sp.R.id.tabs);
        btnNuevo = v.findViewById(tablet.sp.R.id.btnNuevo);
        btnGuardar = v.findViewById(tablet.sp.R.id.btnGuardar);
        btnExportar = v.findViewById(tablet.sp.R.id.btnExportar);
        btnImportar = v.findViewById(tablet.sp.R.id.btnImportar);
        btnEditar = v.findViewById(tablet.sp.R.id.btnEditar);
        btnEmail = v.findViewById(tablet.sp.R.id.btnEmail);
        frame_container = v.findViewById(tablet.sp.R.id.frame_container);

        // The listener is attached before setupTabLayout because adding the first tab with
        // selection true fires onTabSelected, which loads tab 0's fragment; in the reverse order
        // the container would start empty.
        bindWidgetsWithAnEvent();

        setupTabLayout();

        return v;
    }

    @Override
    public void onDestroyView()
    {
        View v = getView();
        // Clears the statics only when they still point at this view's buttons, so a newer
        // Proveedor instance that has already replaced them keeps its own.
        if (v != null && v.findViewById(tablet.sp.R.id.btnNuevo) == btnNuevo)
        {
            btnNuevo = null;
            btnGuardar = null;
            btnExportar = null;
            btnImportar = null;
            btnEditar = null;
            btnEmail = null;
        }
        super.onDestroyView();
    }

    private void bindWidgetsWithAnEvent()
    {
        //Metodo de cambio de vista de los tabs de la sección
        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)

            {
               setCurrentTabFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab)
            {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab)
            {

            }
        });
    }

    public void setCurrentTabFragment(int tabPosition)
    {
        Fragment fragment = null;
        // Positions other than 0 and 1 leave fragment null, so nothing is committed.
        switch (tabPosition)
        {
            case 0 :
                Bundle bundle = new Bundle();
                // Always puts a non-null Prov under "prov", either the chosen supplier or an empty
                // placeholder, because the form dereferences it without a check.
                if(prov != null)
                {
                    bundle.putSerializable("prov",prov);
                }
                else
                {
                    bundle.putSerializable("prov", new Prov());
                }
                fragment = Proveedor_Agregar.newInstance(bundle);
                btnNuevo.setVisibility(View.VISIBLE);
                btnGuardar.setVisibility(View.VISIBLE);
                btnExportar.setVisibility(View.GONE);
                btnImportar.setVisibility(View.GONE);
                btnEditar.setVisibility(View.GONE);
                btnEmail.setVisibility(View.GONE);
                // Clearing after use makes a later plain switch back to tab 0 open a blank form
                // instead of the last chosen supplier.
                prov = null;
                break;
            case 1 :
                fragment = Proveedor_Consulta.newInstance();
                ((Proveedor_Consulta) fragment).main = Proveedor.this;
                btnNuevo.setVisibility(View.GONE);
                btnGuardar.setVisibility(View.GONE);
                btnExportar.setVisibility(View.VISIBLE);
                btnImportar.setVisibility(View.VISIBLE);
                btnEditar.setVisibility(View.GONE);
                btnEmail.setVisibility(View.GONE);
                break;
        }
        if (fragment != null)
        {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();

            // Tab switches replace the content without adding back stack entries.
            ft.replace(tablet.sp.R.id.frame_container, fragment)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

            ft.commit();

        }
    }

    //region Tabs
    private void setupTabLayout()
    {
        tabs.addTab(tabs.newTab().setText(getString(tablet.sp.R.string.agregar)),true);
        tabs.addTab(tabs.newTab().setText(getString(tablet.sp.R.string.consulta)));
    }

    public void updateTabSelection(Prov selectProv)
    {
        prov = selectProv;
        // removeAllTabs drops the current selection, so the re-added first tab is selected anew
        // and onTabSelected runs even if tab 0 was already showing, loading the form with prov.
        tabs.removeAllTabs();
        setupTabLayout();
    }
    //endregion
}

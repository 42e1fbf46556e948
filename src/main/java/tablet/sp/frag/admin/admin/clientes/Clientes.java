/*
 * Switches the fragment in frame_container as tabs are selected: tab 0 loads Clientes_Agregar with
 * a Client in its arguments, and tab 1 loads Clientes_Consulta linked back to this fragment. Each
 * switch also sets which toolbar buttons show. updateTabSelection hands a chosen client to the
 * form by rebuilding the tabs, which reselects tab 0. The pending cliente is used by one form
 * load, then cleared.
 */
package tablet.sp.frag.admin.admin.clientes;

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
import tablet.sp.model.Client;

/**
 * Hosts two tabs: position 0 is the add or edit form and position 1 is the list. The toolbar
 * buttons are static, so the child fragments reach them through this class, and each new view
 * replaces them; they are cleared when the view that set them is destroyed.
 */
public class Clientes extends Fragment {

    /**
     * Client waiting for the form; updateTabSelection sets it, and the next load of tab 0 takes it
     * and clears it.
     */
    public Client cliente;

    public TabLayout tabs;
    public static Button btnNuevo;
    public static Button btnGuardar;
    public static Button btnExportar;
    public static Button btnImportar;
    public static Button btnEditar;
    public static Button btnEmail;
    public FrameLayout frame_container;

    public static Clientes newInstance() {
        Clientes fragment = new Clientes();
        Bundle arg = new Bundle();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_admin, container, false);
        ((TextView)view.findViewById(R.id.txtTitle)).setText(getString(R.string.clientes));

        tabs = view.findViewById(R.id.tabs);
        btnNuevo = view.findViewById(R.id.btnNuevo);
        btnGuardar = view.findViewById(R.id.btnGuardar);
        btnExportar = view.findViewById(R.id.btnExportar);
        btnImportar = view.findViewById(R.id.btnImportar);
        btnEditar = view.findViewById(R.id.btnEditar);
        btnEmail = view.findViewById(R.id.btnEmail);
        frame_container = view.findViewById(R.id.frame_container);

        // The listener is registered before the tabs are added, because adding the first tab
        // selects it and fires onTabSelected, which loads the first fragment.
        bindWidgetsWithAnEvent();
        setupTabLayout();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Only this view's buttons are cleared; a newer instance may already have re-bound them.
        View view = getView();
        // Comparing the view's own button with the static one tells whether a newer view has taken
        // over the fields; getView is still set during onDestroyView.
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
        // Only a new selection swaps fragments; selecting the current tab again does nothing.
        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setCurrentTabFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { }
        });
    }

    /**
     * A position other than 0 or 1 leaves fragment null, so no transaction runs.
     */
    public void setCurrentTabFragment(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                Bundle arguments = new Bundle();
                // The form always gets a Client under the key cliente, and a new empty Client when
                // none is waiting.
                if (this.cliente != null) {
                    arguments.putSerializable("cliente", this.cliente);
                } else {
                    arguments.putSerializable("cliente", new Client());
                }

                fragment = Clientes_Agregar.newInstance(arguments);
                btnNuevo.setVisibility(View.VISIBLE);
                btnGuardar.setVisibility(View.VISIBLE);
                btnExportar.setVisibility(View.GONE);
                btnImportar.setVisibility(View.GONE);
                btnEditar.setVisibility(View.GONE);
                btnEmail.setVisibility(View.GONE);
                // Clearing here means a later switch back to tab 0 opens an empty Client.
                this.cliente = null;
                break;

            case 1:
                fragment = Clientes_Consulta.newInstance();
                ((Clientes_Consulta)fragment).main = this;
                btnNuevo.setVisibility(View.GONE);
                btnGuardar.setVisibility(View.GONE);
                btnExportar.setVisibility(View.VISIBLE);
                btnImportar.setVisibility(View.VISIBLE);
                btnEditar.setVisibility(View.GONE);
                btnEmail.setVisibility(View.GONE);
                break;
        }

        if (fragment != null) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            // Switches replace the content without a back stack entry, so back stays in step with the tabs.
            transaction.replace(R.id.frame_container, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
        }
    }

    private void setupTabLayout() {
        // true selects the tab as it is added, and with the listener already set this loads the
        // form.
        tabs.addTab(tabs.newTab().setText(getString(R.string.agregar)), true);
        tabs.addTab(tabs.newTab().setText(getString(R.string.consulta)));
    }

    /**
     * For example, the list calls this with client c. cliente becomes c, and the tabs are removed
     * and re-added with tab 0 selected. setCurrentTabFragment(0) then puts c in the form's
     * arguments and sets cliente back to null.
     */
    public void updateTabSelection(Client cliente) {
        this.cliente = cliente;
        tabs.removeAllTabs();
        setupTabLayout();
    }
}

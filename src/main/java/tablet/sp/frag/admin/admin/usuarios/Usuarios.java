/*
 * Hosts a user administration screen with two tabs, "add" and "query", and swaps the matching
 * child fragment into the frame container when a tab is selected. Each switch also shows or hides
 * the shared toolbar buttons for that tab. A user passed to updateTabSelection is kept in a field
 * until tab 0 is next built, then handed to the add fragment and cleared. The tab listener must be
 * attached before tabs are added, so that adding the first tab already loads its content.
 */
package tablet.sp.frag.admin.admin.usuarios;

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
import tablet.sp.model.User;

public class Usuarios extends Fragment {

    /**
     * Pending user for the add tab; it is read and reset to null the next time tab 0 is selected.
     */
    public User user ;
    public TabLayout tabs;
    public FrameLayout frame_container;
    /**
     * Static, so all instances share them, and each onCreateView rebinds them to its own view;
     * they are cleared when the view that set them is destroyed.
     */
    public static Button btnNuevo, btnGuardar, btnExportar, btnImportar, btnEditar, btnEmail;

    /**
     * The arguments bundle is always empty; the screen reads no arguments.
     */
    public static Usuarios newInstance() {
        Usuarios fragment = new Usuarios();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_admin, container, false);

        TextView txtTitle = view.findViewById(R.id.txtTitle);
        txtTitle.setText(getString(R.string.usuarios));
        tabs = view.findViewById(R.id.tabs);
        btnNuevo = view.findViewById(R.id.btnNuevo);
        btnGuardar = view.findViewById(R.id.btnGuardar);
        btnExportar = view.findViewById(R.id.btnExportar);
        btnImportar = view.findViewById(R.id.btnImportar);
        btnEditar = view.findViewById(R.id.btnEditar);
        btnEmail = view.findViewById(R.id.btnEmail);
        frame_container = view.findViewById(R.id.frame_container);

        // The listener goes on first because setupTabLayout selects tab 0 while adding it, and
        // that selection is what loads the first child fragment.
        bindWidgetsWithAnEvent();
        setupTabLayout();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Only this view's buttons are cleared; a newer instance may already have re-bound them.
        View view = getView();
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

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Only positions 0 and 1 are handled; any other position leaves f null, so the container keeps
     * its current fragment and the buttons keep their visibility.
     */
    public void setCurrentTabFragment(int tabPosition) {
        Fragment f = null;
        switch (tabPosition) {
            case 0:
                Bundle b = new Bundle();
                // With no pending user, the add fragment gets a fresh User, which gives a blank
                // form.
                if(null != this.user) {
                    b.putSerializable("user", this.user);
                } else {
                    b.putSerializable("user", new User());
                }
                Usuarios_Agregar u = Usuarios_Agregar.newInstance(b);
                f = u;
                btnNuevo.setVisibility(View.VISIBLE);
                btnGuardar.setVisibility(View.VISIBLE);
                btnExportar.setVisibility(View.GONE);
                btnImportar.setVisibility(View.GONE);
                btnEditar.setVisibility(View.GONE);
                btnEmail.setVisibility(View.GONE);

                // Clearing here means a later manual return to tab 0 opens a blank form, not the
                // user that was passed earlier.
                this.user = null;

                break;
            case 1:
                Usuarios_Consulta uc = Usuarios_Consulta.newInstance();
                // The query fragment gets a reference back to this host.
                uc.main = this;
                f = uc;
                btnNuevo.setVisibility(View.GONE);
                btnGuardar.setVisibility(View.GONE);
                btnExportar.setVisibility(View.VISIBLE);
                btnImportar.setVisibility(View.VISIBLE);
                btnEditar.setVisibility(View.GONE);
                btnEmail.setVisibility(View.GONE);
                break;
        }
        // Each switch goes on the child back stack, so back steps through earlier tab contents.
        if (f != null)
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.frame_container, f)
                    .addToBackStack("")
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commit();
    }

    private void setupTabLayout() {
        // Passing true selects this tab as it is added, which fires onTabSelected(0).
        tabs.addTab(tabs.newTab().setText(getString(R.string.agregar)), true);
        tabs.addTab(tabs.newTab().setText(getString(R.string.consulta)));

    }

    /**
     * For example, updateTabSelection(u) stores u, then rebuilding the tabs reselects tab 0, which
     * opens the add fragment with u and resets the field to null.
     */
    public void updateTabSelection(User user) {
        this.user = user ;
        this.tabs.removeAllTabs();
        setupTabLayout();
    }

}

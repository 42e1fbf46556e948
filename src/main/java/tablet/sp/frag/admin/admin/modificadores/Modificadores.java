/*
 * Runs a two-tab admin screen for modifiers. The first tab holds an add/edit form and the second a
 * query list, and each is loaded as a child fragment into frame_container. Selecting a tab calls
 * setCurrentTabFragment, which swaps the child and shows only the action buttons that tab uses.
 * The buttons live in static fields, so they always point at the latest inflated view.
 * updateTabSelection stores a Mod and rebuilds the tabs, which reselects the first tab so the form
 * opens with that Mod.
 */
package tablet.sp.frag.admin.admin.modificadores;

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
import tablet.sp.model.Mod;

public class Modificadores extends Fragment {

    public TabLayout tabs;
    /**
     * Every onCreateView overwrites these for all instances. setCurrentTabFragment dereferences
     * them, so it can only run after onCreateView has bound them.
     */
    public static Button btnNuevo, btnGuardar, btnExportar, btnImportar, btnEditar, btnEmail;
    public FrameLayout frame_container;

    /**
     * Mod waiting to be handed to the form the next time tab 0 is selected. It is consumed and
     * reset to null there, so it applies once.
     */
    public Mod mod;

    /**
     * Attaches an empty argument bundle, so getArguments() is non-null even though nothing is read
     * from it here.
     */
    public static Modificadores newInstance() {
        Modificadores fragment = new Modificadores();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View
    onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Paquetes inflates the same frag_admin layout; only the title set below and the tabs
        // added later differ.
        View rootView = inflater.inflate(R.layout.frag_admin, container, false);

        TextView txtTitle = rootView.findViewById(R.id.txtTitle);
        txtTitle.setText(getString(R.string.modificadores));

        tabs = rootView.findViewById(R.id.tabs);

        btnNuevo = rootView.findViewById(R.id.btnNuevo);
        btnGuardar = rootView.findViewById(R.id.btnGuardar);
        btnExportar = rootView.findViewById(R.id.btnExportar);
        btnImportar = rootView.findViewById(R.id.btnImportar);
        btnEditar = rootView.findViewById(R.id.btnEditar);
        btnEmail = rootView.findViewById(R.id.btnEmail);

        frame_container = rootView.findViewById(R.id.frame_container);

        // The listener must be registered before setupTabLayout. Adding the first tab as selected
        // fires onTabSelected(0); in the reverse order, the form would not load until the user
        // tapped a tab.
        bindWidgetsWithAnEvent();
        setupTabLayout();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Only this view's buttons are cleared; a newer instance may already have re-bound them.
        View view = getView();
        // getView() is still set during onDestroyView, so this compares this view's button with
        // the static one. If another Modificadores has inflated its own since, the two differ and
        // its buttons are kept.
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

            // Reselecting the current tab does nothing, so tapping it again does not reload or
            // stack another child.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Only positions 0 and 1 produce a child. Any other position leaves mFrag null, so no fragment
     * is replaced and no button changes.
     */
    public void setCurrentTabFragment(int tabPosition) {
        Fragment mFrag = null;
        switch (tabPosition) {
            case 0:
                Bundle b = new Bundle();
                // The form always receives a Mod under the key "mod": the pending one set by
                // updateTabSelection, or else a fresh empty Mod for a new entry.
                if (mod != null) b.putSerializable("mod", mod);
                else b.putSerializable("mod", new Mod());
                mFrag = Modificadores_Agregar.newInstance(b);
                btnNuevo.setVisibility(View.VISIBLE);
                btnGuardar.setVisibility(View.VISIBLE);
                btnExportar.setVisibility(View.GONE);
                btnImportar.setVisibility(View.GONE);
                btnEditar.setVisibility(View.GONE);
                btnEmail.setVisibility(View.GONE);
                // Cleared after use, so a later return to this tab opens an empty form instead of
                // the same Mod again.
                mod = null;
                break;
            case 1:
                mFrag = Modificadores_Consulta.newInstance();
                ((Modificadores_Consulta) mFrag).main = this;
                btnNuevo.setVisibility(View.GONE);
                btnGuardar.setVisibility(View.GONE);
                btnExportar.setVisibility(View.VISIBLE);
                btnImportar.setVisibility(View.VISIBLE);
                btnEditar.setVisibility(View.GONE);
                btnEmail.setVisibility(View.GONE);
                break;
        }
        if (mFrag != null) {
            // Every switch pushes an entry on this fragment's own child back stack, so the tab
            // contents live and die with this screen.
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.frame_container, mFrag)
                    .addToBackStack("")
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commit();
        }
    }

    private void setupTabLayout() {
        tabs.addTab(tabs.newTab().setText(getString(R.string.agregar)), true);
        tabs.addTab(tabs.newTab().setText(getString(R.string.consulta)));
    }

    /**
     * Example: with tab 1 showing, updateTabSelection(m) stores m, clears the tabs and re-adds
     * them. Re-adding tab 0 as selected fires onTabSelected(0), which puts m in the form's bundle
     * and nulls the field. tabs must already be bound by onCreateView.
     */
    public void updateTabSelection(Mod mod) {
        this.mod = mod;
        tabs.removeAllTabs();
        setupTabLayout();
    }

}

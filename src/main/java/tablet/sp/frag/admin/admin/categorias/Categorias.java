/*
 * Hosts the category admin screen as two tabs. Tab 0 shows the Categorias_Agregar editor and tab 1
 * shows the Categorias_Consulta list. Selecting a tab swaps the child fragment inside
 * frame_container and changes which toolbar buttons are visible. The list gets a reference to this
 * fragment so it can call updateTabSelection with a category to edit. That category waits in categ
 * until tab 0 is next built. The editor attaches its own click listeners to the static buttons.
 */
package tablet.sp.frag.admin.admin.categorias;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;

import tablet.sp.R;
import tablet.sp.R;
import tablet.sp.model.Categ;

public class Categorias extends Fragment {
    // widgets
    public TabLayout tabs;
    /**
     * These are static so Categorias_Agregar can attach its click listeners. They hold the views
     * from the latest inflation and stay null until onCreateView first runs, and again once that
     * view is destroyed.
     */
    public static Button btnNuevo, btnGuardar, btnExportar, btnImportar;
    public static Button btnEditar, btnEmail;
    public FrameLayout frame_container;

    /**
     * Holds the category that the editor should open with. updateTabSelection sets it, and showing
     * tab 0 clears it, so it is used only once.
     */
    public Categ categ;

    // factory method to create a new instance of this fragment
    public static Categorias newInstance() {
        Categorias myFragment = new Categorias();
        Bundle args = new Bundle();
        myFragment.setArguments(args);
        return myFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_admin, container, false);

        // Widgets
        tabs = view.findViewById(R.id.tabs);
        btnNuevo = view.findViewById(R.id.btnNuevo);
        btnGuardar = view.findViewById(R.id.btnGuardar);
        btnExportar = view.findViewById(R.id.btnExportar);
        btnImportar = view.findViewById(R.id.btnImportar);
        btnEditar = view.findViewById(R.id.btnEditar);
        btnEmail = view.findViewById(R.id.btnEmail);
        frame_container = view.findViewById(R.id.frame_container);

        // The listener must be registered before the tabs are added. setupTabLayout adds the first
        // tab as selected, which fires onTabSelected(0) and puts the editor in the frame; in the
        // reverse order, nothing is shown at first.
        bindWidgetsWithAnEvent();
        setupTabLayout();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Only this view's buttons are cleared; a newer instance may already have re-bound them.
        View view = getView();
        // The buttons are compared by identity. If a newer Categorias has already inflated, the
        // statics point at its buttons rather than this view's, so they are left alone.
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

    /***
     * Muestra el fragmento correspondiente al tab indicado
     * @param position posición del tab
     */
    public void setCurrentTabFragment(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0: {
                Bundle args = new Bundle();
                // With no pending category, an empty Categ is passed. The editor treats a Categ
                // whose cve_cat is null as a new record.
                if (categ != null)
                    args.putSerializable("categ", categ);
                else
                    args.putSerializable("categ", new Categ());

                Categorias_Agregar myFragment = Categorias_Agregar.newInstance(args);
                fragment = myFragment;

                // The static buttons are dereferenced here, so tab changes must happen only while
                // this fragment's view is inflated.
                btnNuevo.setVisibility(View.VISIBLE);
                btnGuardar.setVisibility(View.VISIBLE);
                btnExportar.setVisibility(View.GONE);
                btnImportar.setVisibility(View.GONE);
                btnEditar.setVisibility(View.GONE);
                btnEmail.setVisibility(View.GONE);
                // Clearing it means a later return to tab 0 opens a blank form instead of the same
                // category again.
                categ = null;
            } break;
            case 1: {
                Categorias_Consulta frag = Categorias_Consulta.newInstance();
                // This back-reference lets the list call updateTabSelection on this fragment.
                frag.main = this;
                fragment = frag;

                btnNuevo.setVisibility(View.GONE);
                btnGuardar.setVisibility(View.GONE);
                btnExportar.setVisibility(View.VISIBLE);
                btnImportar.setVisibility(View.VISIBLE);
                btnEditar.setVisibility(View.GONE);
                btnEmail.setVisibility(View.GONE);
            } break;

        }

        // A position other than 0 or 1 leaves fragment null, so the frame keeps its current
        // content.
        if (fragment != null) {
            // The child manager keeps the tab fragments inside this fragment's own container, tied
            // to its lifecycle.
            FragmentManager fragmentManager = getChildFragmentManager();
            fragmentManager.beginTransaction()
                    .replace(R.id.frame_container, fragment)
                    .setTransition(4097)
                    .commit();
        }
    }

    /***
     * Configuración del Layout de los Tabs
     */
    private void setupTabLayout() {
        // Passing true selects this tab as it is added, which triggers the listener for position
        // 0.
        tabs.addTab(tabs.newTab().setText(getString(R.string.agregar)), true);
        tabs.addTab(tabs.newTab().setText(getString(R.string.consulta)));
    }

    /***
     * Guarda la categoría y vuelve a crear los tabs
     * @param categ categoría a editar
     */
    public void updateTabSelection(Categ categ) {
        this.categ = categ;

        // Rebuilding the tabs re-selects tab 0, so the editor is recreated with the stored
        // category. For example, when the list passes category c, the tabs are cleared and
        // re-added, tab 0 is built with c's fields, and categ goes back to null.
        tabs.removeAllTabs();
        setupTabLayout();
    }
}

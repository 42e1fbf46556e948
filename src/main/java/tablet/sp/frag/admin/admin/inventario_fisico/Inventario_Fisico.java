/*
 * Runs a two-tab physical-inventory screen whose toolbar buttons and folio label sit in static
 * fields, so the child fragment in frame_container can show, hide and wire them. onCreateView
 * stores those views, registers the tab listener and only then adds the tabs. Adding the first tab
 * as selected fires that listener, which loads the first child fragment and sets the button
 * layout. A child fragment must be created after onCreateView has filled the statics, because it
 * attaches its click handling to them.
 */
package tablet.sp.frag.admin.admin.inventario_fisico;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import tablet.sp.R;

public class Inventario_Fisico extends Fragment {

	public static Inventario_Fisico newInstance() {
		Inventario_Fisico fragment = new Inventario_Fisico();
		fragment.setArguments(new Bundle());

		return fragment;

	}

	public TabLayout tabs;
	public FrameLayout frame_container;

	/**
	 * Static so that child fragments can set listeners and visibility directly. They point at the
	 * most recently inflated view until onDestroyView clears them.
	 */
	public static Button btnReiniciar, btnExportar, btnImportar, btnBuscar, btnGuardar,btnNuevo, btnEmail;
	public static TextView txtFolio;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View v = inflater.inflate(R.layout.frag_admin_inventario_fisico, container, false);

		tabs = v.findViewById(R.id.tabs);

		btnReiniciar = (Button) v.findViewById(R.id.btnReiniciar);
		btnExportar = (Button) v.findViewById(R.id.btnExportar);
		btnImportar = (Button) v.findViewById(R.id.btnImportar);
		btnBuscar = (Button) v.findViewById(R.id.btnBuscar);
		btnGuardar = (Button) v.findViewById(R.id.btnGuardar);
		btnNuevo = (Button) v.findViewById(R.id.btnNuevo);
		btnEmail = (Button) v.findViewById(R.id.btnEmail);

		txtFolio = (TextView) v.findViewById(R.id.txtFolio);
		frame_container = (FrameLayout) v.findViewById(R.id.frame_container);

		// The listener must be registered before setupTabLayout, because selecting the first tab
		// on add is what loads the initial child fragment.
		bindWidgetsWithAnEvent();

		setupTabLayout();

		return v;
	}

	private void bindWidgetsWithAnEvent() {
		tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				int position = tab.getPosition();
				setCurrentTabFragment(position);
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			} // unused

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			} // unused

		});

	}

	/**
	 * Both known positions use the same button layout and differ only in the child fragment. Any
	 * other position leaves fragment null, so nothing changes.
	 */
	public void setCurrentTabFragment(int tabPosition) {

		androidx.fragment.app.Fragment fragment = null;
		switch (tabPosition) {
			case 0:
				fragment = Inventario_Fisico_Producto.newInstance();
				btnReiniciar.setVisibility(View.VISIBLE);
				btnBuscar.setVisibility(View.VISIBLE);
				btnGuardar.setVisibility(View.GONE);
				btnNuevo.setVisibility(View.GONE);
				btnExportar.setVisibility(View.VISIBLE);
				btnImportar.setVisibility(View.VISIBLE);
				btnEmail.setVisibility(View.GONE);
				break;

			case 1:
				fragment = Inventario_Fisico_Modificador.newInstance();
				btnReiniciar.setVisibility(View.VISIBLE);
				btnBuscar.setVisibility(View.VISIBLE);
				btnGuardar.setVisibility(View.GONE);
				btnNuevo.setVisibility(View.GONE);
				btnExportar.setVisibility(View.VISIBLE);
				btnImportar.setVisibility(View.VISIBLE);
				btnEmail.setVisibility(View.GONE);
				break;

		}
		// Each switch replaces frame_container's content through this fragment's child fragment
		// manager, without adding to the back stack.
		if (fragment != null)
			getChildFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).setTransition(androidx.fragment.app.FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();

	}

	@Override
	public void onDestroyView() {
		View v = getView();
		// The statics are cleared only while they still belong to this view. If another instance
		// has since inflated and replaced them, txtFolio no longer matches this view's label, so
		// that instance keeps its references.
		if (v != null && txtFolio == v.findViewById(R.id.txtFolio)) {
			btnReiniciar = btnExportar = btnImportar = btnBuscar = btnGuardar = btnNuevo = btnEmail = null;
			txtFolio = null;
		}
		super.onDestroyView();
	}

	private void setupTabLayout() {
		// Passing true selects this tab as it is added, which triggers onTabSelected with position
		// 0 and loads the products fragment.
		tabs.addTab(tabs.newTab().setText(getString(R.string.productos)), true);
		tabs.addTab(tabs.newTab().setText(getString(R.string.modificadores)));

	}

}

/*
 * Lets the user pick an establishment type from a fixed grid of eight entries and shows which
 * additional fields from the local database apply to the chosen type. The chosen id is stored in
 * the shared Config. The field list lives on the host activity as itemsFields, so the fields
 * adapter here and the activity share one list. onRefresh rebuilds that list for a type and also
 * runs on entry when Config already holds one; the select-all checkbox then sets every field at
 * once. Next is refused until a type is chosen, and Back returns to AccountLite.
 */
package tablet.sp.frag.instalacion;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tablet.sp.Activity_Instalacion;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterEstablishment;
import tablet.sp.adapters.ItemAdapterFields;
import tablet.sp.bean.BeanItemEstablishment;
import tablet.sp.bean.BeanItemField;
import tablet.sp.databinding.FragInstEstablishmentBinding;
import tablet.sp.db.DatabaseManager;
import tablet.sp.model.Config;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Establishment extends Fragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private Activity_Instalacion context;
    private ItemAdapterEstablishment adapter;
    private ItemAdapterFields adapterFields;
    private FragInstEstablishmentBinding mBinding;
    private Config config;

    public Establishment() {
    }

    public static Establishment newInstance(Bundle bundle) {
        Establishment fragment = new Establishment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            this.context = (Activity_Instalacion) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragInstEstablishmentBinding.inflate(inflater);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        config = (Config) getArguments().getSerializable("config");

        // Reinstalls the activity's back and next listeners for this step and sets the step icons
        // so step 2 is the highlighted one.
        context.mBinding.btnBack.setOnClickListener(this);
        context.mBinding.btnNext.setOnClickListener(this);
        mBinding.lblSeleccione.setVisibility(View.INVISIBLE);
        context.mBinding.imgStep1.setImageResource(R.drawable.icono_paso1_blanco);
        context.mBinding.imgStep2.setImageResource(R.drawable.icono_paso2_verde);
        context.mBinding.imgStep3.setImageResource(R.drawable.icono_paso3_blanco);

        mBinding.ckTodos.setOnCheckedChangeListener(this);
        // The select-all checkbox and the prompt stay hidden until a type is chosen; onRefresh
        // makes both visible.
        mBinding.ckTodos.setVisibility(View.INVISIBLE);

        // Ids 1 to 8 are the values onRefresh stores in config.id_establecimiento and uses in its
        // join.
        List<BeanItemEstablishment> items = new ArrayList<>();
        items.add(new BeanItemEstablishment(1, getString(R.string.estetica), R.drawable.icono_estetica));//Estética
        items.add(new BeanItemEstablishment(2, getString(R.string.ropa), R.drawable.icono_ropa));//Ropa
        items.add(new BeanItemEstablishment(3, getString(R.string.cafeteria), R.drawable.icono_cafeteria));//Cafeteria
        items.add(new BeanItemEstablishment(4, getString(R.string.zapateria), R.drawable.icono_zapateria));//Zapateria
        items.add(new BeanItemEstablishment(5, getString(R.string.abarrotes), R.drawable.icono_abarrotes));//Abarrotes
        items.add(new BeanItemEstablishment(6, getString(R.string.veterinaria), R.drawable.icono_veterinaria));//Veterinaria
        items.add(new BeanItemEstablishment(7, getString(R.string.farmacia), R.drawable.icono_farmacia));//Farmacia
        items.add(new BeanItemEstablishment(8, getString(R.string.personalizada), R.drawable.icono_personalizada));//Personaliza
        adapter = new ItemAdapterEstablishment(this, items);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        RecyclerView mRecycler = mBinding.recyclerEstablishment;
        mRecycler.setAdapter(adapter);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.setLayoutManager(layoutManager);

        // A new list is placed on the activity each time the view is created; onRefresh clears and
        // refills that same list in place, so adapterFields keeps pointing at the live data.
        context.itemsFields = new ArrayList<>();
        adapterFields = new ItemAdapterFields(getActivity(), context.itemsFields);

        GridLayoutManager layoutManagerFields = new GridLayoutManager(getContext(), 2);
        RecyclerView mRecyclerFields = mBinding.recyclerFields;
        mRecyclerFields.setAdapter(adapterFields);
        mRecyclerFields.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerFields.setLayoutManager(layoutManagerFields);

        // A type already stored in Config (0 means none) reloads its fields when the user comes
        // back to this step.
        if (config.id_establecimiento > 0) {
            onRefresh(config.id_establecimiento);
            mBinding.ckTodos.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        Bundle bundle = new Bundle();
        bundle.putSerializable("config", config);

        if (id == R.id.btnBack) {
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, AccountLite.newInstance(bundle))
                    .addToBackStack("")
                    .commit();
        } else if (id == R.id.btnNext) {
            // 0 is the unselected value, so Next shows a warning and stays on this step.
            if (config.id_establecimiento == 0) {
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(getString(R.string.selecciona_tu_tipo_de_establecimiento_para_poder_continuar))
                        .show();
                return;
            }
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, Terminos.newInstance(bundle))
                    .addToBackStack("")
                    .commit();
        }
    }

    /**
     * Records the chosen id, then rebuilds itemsFields from the database: every row of
     * tab_camposAdicionales appears once, selected when a link row exists for this establishment.
     * Unchecking select-all first fires onCheckedChanged against the old list before it is
     * cleared, so the new list keeps its database-derived selection.
     */
    public void onRefresh(int id_establecimiento) {
        mBinding.lblSeleccione.setVisibility(View.VISIBLE);
        mBinding.ckTodos.setVisibility(View.VISIBLE);
        mBinding.ckTodos.setChecked(false);
        adapter.notifyDataSetChanged();
        config.id_establecimiento = id_establecimiento;
        context.itemsFields.clear();
        Cursor cursor = DatabaseManager.getInstance().openDatabase().rawQuery(""
                + "SELECT A.id_adicional, nom_adicional, IFNULL(_id, 0) AS relacion FROM tab_camposAdicionales A "
                + "   LEFT JOIN tab_establecimientoXAdicional E ON A.id_adicional = E.id_adicional AND E.id_establecimiento = " + id_establecimiento
                + " GROUP BY A.id_adicional", null);
        while (cursor.moveToNext()) {
            // IFNULL turns a missing join into 0, so column 2 equal to 0 means the field has no
            // link to this establishment and starts unselected; any non-zero _id preselects it.
            if (cursor.getInt(2) == 0)
                context.itemsFields.add(new BeanItemField(cursor.getInt(0), cursor.getString(1), false));
            else
                context.itemsFields.add(new BeanItemField(cursor.getInt(0), cursor.getString(1), true));
        }
        cursor.close();
        // The database is closed only after the cursor, pairing this call with the openDatabase
        // above.
        DatabaseManager.getInstance().closeDatabase();
        adapterFields.notifyDataSetChanged();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Select-all overwrites every field's flag, including those preselected from the database;
        // unchecking clears them all.
        if (buttonView.getId() == R.id.ckTodos) {
            for (BeanItemField item : context.itemsFields)
                item.selected = isChecked;

            adapterFields.notifyDataSetChanged();
        }
    }
}

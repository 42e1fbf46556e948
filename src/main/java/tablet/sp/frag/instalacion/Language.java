/*
 * Lists the languages stored in tab_idiomas, lets the user tap one, and on Continue starts a new
 * Config holding that language id and moves to Version. This step hides the activity's back and
 * next buttons and creates the Config itself rather than reading one from arguments. The tapped
 * position is kept in pos and used only when Continue is pressed.
 */
package tablet.sp.frag.instalacion;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tablet.sp.Activity_Instalacion;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterIdioma;
import tablet.sp.bean.BeanItemGeneral;
import tablet.sp.databinding.FragInstLanguageBinding;
import tablet.sp.db.DatabaseManager;
import tablet.sp.model.Config;
import tablet.sp.utils.LocaleManager;
import tablet.sp.widgets.RecyclerItemClickListener;
import tablet.sp.widgets.SimpleDividerItemDecoration;

import timber.log.Timber;

public class Language extends Fragment implements View.OnClickListener {

    private Activity_Instalacion context;
    private ItemAdapterIdioma adapter;
    private List<BeanItemGeneral> items;
    private FragInstLanguageBinding mBinding;
    /**
     * Index into items of the tapped language; it stays -1 until a row is tapped, and Continue
     * does nothing while it is -1.
     */
    private int pos = -1;

    private static final String TAG = "Language";

    public Language() {
    }

    public static Language newInstance(Bundle bundle) {
        Language fragment = new Language();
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
        mBinding = FragInstLanguageBinding.inflate(inflater);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This step moves on only through btnContinue, so both activity buttons are hidden.
        context.mBinding.btnBack.setVisibility(View.INVISIBLE);
        context.mBinding.btnNext.setVisibility(View.INVISIBLE);

        items = new ArrayList<>();
        // Rows are read synchronously in query order, and that order fixes the positions stored in
        // pos.
        Cursor cursor = DatabaseManager.getInstance().openDatabase().rawQuery("SELECT id_idioma, nom_idioma FROM tab_idiomas", null);
        while (cursor.moveToNext()) {
            items.add(new BeanItemGeneral(cursor.getInt(0), cursor.getString(1)));
        }
        cursor.close();
        DatabaseManager.getInstance().closeDatabase();
        adapter = new ItemAdapterIdioma(context, items);

        RecyclerView mRecycler = mBinding.recycler;
        mRecycler.setAdapter(adapter);
        mRecycler.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        mRecycler.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), mRecycler, new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
                // The adapter is told which row to mark, and pos remembers it for Continue.
                adapter.selectedItem(position);
                adapter.notifyDataSetChanged();
                pos = position;
            }

            @Override public void onItemLongClick(View view, int position) {
                Timber.tag(TAG).d("recycler onItemLongClick");
            }
        }));

        mBinding.btnContinue.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.btnContinue) {
            if (pos > -1) {
                // The locale step runs before the activity's button labels are set from string
                // resources below.
                LocaleManager.getInstance().getLocale(items.get(pos).id, context, Language.this);

                context.mBinding.btnBack.setText(getString(R.string.antes));
                context.mBinding.btnNext.setText(getString(R.string.siguiente));

                Bundle bundle = new Bundle();
                // A new Config starts here with only the language id set; later steps receive it
                // through their arguments and add to it.
                Config config = new Config();
                config.id_idioma = items.get(pos).id;
                bundle.putSerializable("config", config);

                context.getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, Version.newInstance(bundle))
                        .addToBackStack("")
                        .commit();
            }
        }
    }
}

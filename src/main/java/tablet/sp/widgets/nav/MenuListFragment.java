package tablet.sp.widgets.nav;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import tablet.sp.Activity_Ecommerce;
import tablet.sp.databinding.FragEcommerceMenuBinding;
import tablet.sp.databinding.FragRepartidorMenuBinding;
import tablet.sp.db.DatabaseManager;
import tablet.sp.utils.BitmapUtils;

/**
 * The side menu of the courier and e-commerce desks. Each nav_* entry and imgClose is handed to
 * the host activity's onClick, which switches on their ids. The header shows the business name
 * and logo from tab_config.
 */
public class MenuListFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View.OnClickListener host = (View.OnClickListener) requireActivity();
        View root;
        if (requireActivity() instanceof Activity_Ecommerce) {
            FragEcommerceMenuBinding b = FragEcommerceMenuBinding.inflate(inflater, container, false);
            for (View v : new View[]{b.navPedidos, b.navConfig, b.navAcercade, b.navSession, b.imgClose}) {
                v.setOnClickListener(host);
            }
            setHeader(b.lblNombre, b.imgUser);
            root = b.getRoot();
        } else {
            FragRepartidorMenuBinding b = FragRepartidorMenuBinding.inflate(inflater, container, false);
            for (View v : new View[]{b.navPedidos, b.navPedidosEntregados, b.navConfig, b.navAcercade, b.navSession, b.imgClose}) {
                v.setOnClickListener(host);
            }
            setHeader(b.lblNombre, b.imgUser);
            root = b.getRoot();
        }
        return root;
    }

    private void setHeader(android.widget.TextView lblNombre, android.widget.ImageView imgUser) {
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor c = db.rawQuery("SELECT empresa_config, logo_config FROM tab_config", null);
        if (c.moveToFirst()) {
            lblNombre.setText(c.getString(0));
            String logo = c.getString(1);
            if (logo != null && !logo.trim().isEmpty()) {
                imgUser.setImageBitmap(BitmapUtils.getImageBitmap(logo));
            }
        }
        c.close();
        DatabaseManager.getInstance().closeDatabase();
    }
}

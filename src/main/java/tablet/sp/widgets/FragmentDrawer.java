/*
 * Builds the navigation drawer panel for the hosting Activity_Frame. When the view is created it
 * reads tab_config and the current user held by App to fill the logo, company name, user name,
 * photo and skin color. It wires the fixed buttons to the activity as their click listener and
 * fills a RecyclerView with menu groups that setMenuAdmin builds from tab_menus, filtered by the
 * user's rows in tab_usuariosPermisos. The host must call setUp to attach the fragment to a
 * DrawerLayout and toolbar; the toggle then keeps App.isMenuOpen and the soft keyboard in step
 * with the drawer. Each database method opens and closes the DatabaseManager connection around its
 * own queries.
 */
package tablet.sp.widgets;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.List;

import tablet.sp.Activity_Frame;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterNavigationDrawer;
import tablet.sp.bean.BeanItemMenuChild;
import tablet.sp.bean.BeanItemMenuGroup;
import tablet.sp.db.DatabaseManager;
import tablet.sp.utils.BitmapUtils;

public class FragmentDrawer extends Fragment {

    public static interface FragmentDrawerListener {
        void onDrawerItemSelected(View view, int position);
    }

    /**
     * The host activity, set in onAttach. It is read later for strings, is_version_lite, the input
     * method service and drawerFragment, so those paths need onAttach to have run with an
     * Activity_Frame.
     */
    private Activity_Frame context;
    /**
     * Shown only when the band_emida column of tab_config is "s"; both onCreateView and
     * setMenuAdmin apply that check.
     */
    public Button btnTA;
    public Button btnEntregasEcommerce;
    /**
     * Shown only when the tab_tpoPagos row with id_tpoPago 6 has id_sinc equal to 1.
     */
    public Button btnFidelizacion;
    private App app;
    private CircularImageView imageUser, imageUser2;

    /**
     * The list the adapter renders. setMenuAdmin clears and refills this same instance, so the
     * adapter only needs notifyDataSetChanged and never a new list.
     */
    public List<BeanItemMenuGroup> menus;
    public ItemAdapterNavigationDrawer adapter;
    /**
     * mDrawerLayout and containerView stay null until setUp runs; the linearConfig click handler
     * uses them through context.drawerFragment.
     */
    public DrawerLayout mDrawerLayout;
    public ActionBarDrawerToggle mDrawerToggle;
    public View containerView;
    public FragmentDrawerListener drawerListener;

    public void setDrawerListener(FragmentDrawerListener listener) {
        this.drawerListener = listener;
    }

    public FragmentDrawer() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an AppCompatActivity is kept, and it is cast to Activity_Frame, so the host must be
        // that class. Any other context leaves the field null.
        if(context instanceof AppCompatActivity) this.context = (Activity_Frame) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View layout = inflater.inflate(R.layout.navigation_drawer, container, false);
        // beanUser supplies the skin color, name, photo and the id_usu used in the permission
        // queries below.
        app = ((App)getActivity().getApplication());
        final SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        String versionApk = "";
        String band_emida = "n";
        // Only the first tab_config row is read. With no row, versionApk stays empty and
        // band_emida stays "n", so btnTA remains hidden.
        Cursor rCursorTmp = db.rawQuery("SELECT logo_config, empresa_config, band_emida, version_config FROM tab_config", null);
        if(rCursorTmp.moveToFirst()) {
            // The logo is decoded through BitmapUtils only when the column is non-empty; otherwise
            // the layout's own image stays.
            if(!rCursorTmp.getString(0).isEmpty()) {
                Bitmap imageLogo =  BitmapUtils.getImageBitmap(rCursorTmp.getString(0));
                AppCompatImageView imgLogo = (AppCompatImageView) layout.findViewById(R.id.imgLogo);
                imgLogo.setImageBitmap(imageLogo);
            }
            TextView lblEmpresa = (TextView) layout.findViewById(R.id.lblEmpresa);
            lblEmpresa.setText(rCursorTmp.getString(1));
            // Columns are looked up by name; getColumnIndexOrThrow throws IllegalArgumentException
            // if the column is absent.
            band_emida = rCursorTmp.getString(rCursorTmp.getColumnIndexOrThrow("band_emida"));
            versionApk = rCursorTmp.getString(rCursorTmp.getColumnIndexOrThrow("version_config"));
        }
        rCursorTmp.close();

        // The admin section starts hidden; the linearConfig click handler toggles it against
        // linearVentas.
        layout.findViewById(R.id.linearAdmin).setVisibility(View.GONE);

        // skincolor_usu must be a string Color.parseColor accepts, such as "#3F51B5"; any other
        // value throws IllegalArgumentException here and in every stroke below.
        layout.findViewById(R.id.linearNavigationPral).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        layout.findViewById(R.id.linearNavigationSecond).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        imageUser = (CircularImageView)layout.findViewById(R.id.imageUser1);
        imageUser2 = (CircularImageView)layout.findViewById(R.id.imageUser2);
        // An empty photo keeps the layout's default image; updateImageUser handles both cases when
        // called later.
        if (!app.beanUser.imagen_usu.isEmpty())
            updateImageUser();

        ((TextView)layout.findViewById(R.id.lblNomUsu1)).setText(app.beanUser.nom_usu);
        ((TextView)layout.findViewById(R.id.lblNomUsu2)).setText(app.beanUser.nom_usu);

        // The activity receives every click from these views and must tell them apart by view id.
        layout.findViewById(R.id.imgSalir1).setOnClickListener((Activity_Frame) getActivity());
        layout.findViewById(R.id.imgSalir2).setOnClickListener((Activity_Frame) getActivity());
        layout.findViewById(R.id.btnTickets).setOnClickListener((Activity_Frame) getActivity());
        layout.findViewById(R.id.btnCierre).setOnClickListener((Activity_Frame) getActivity());
        layout.findViewById(R.id.btnCotizacion).setOnClickListener((Activity_Frame) getActivity());
        layout.findViewById(R.id.btnMovCaja).setOnClickListener((Activity_Frame) getActivity());
        layout.findViewById(R.id.btnCtasXCobrar).setOnClickListener((Activity_Frame) getActivity());
        layout.findViewById(R.id.btnSincro).setOnClickListener((Activity_Frame) getActivity());

        btnTA = (Button) layout.findViewById(R.id.btnTA);
        btnTA.setOnClickListener((Activity_Frame) getActivity());

        btnFidelizacion = (Button) layout.findViewById(R.id.btnFidelizacion);
        btnFidelizacion.setOnClickListener((Activity_Frame) getActivity());

        // Both buttons start hidden and are revealed only by the checks that follow; setMenuAdmin
        // applies the same checks again.
        btnTA.setVisibility(View.GONE);
        layout.findViewById(R.id.btnFidelizacion).setVisibility(View.GONE);
        Cursor rCursorTpoPagos = db.rawQuery("SELECT id_sinc FROM tab_tpoPagos WHERE id_tpoPago = 6", null);
        if (rCursorTpoPagos.moveToFirst()) {
            int idSinc = rCursorTpoPagos.getInt(rCursorTpoPagos.getColumnIndexOrThrow("id_sinc"));
            if(idSinc == 1) btnFidelizacion.setVisibility(View.VISIBLE);
        }
        rCursorTpoPagos.close();
        if(band_emida.equalsIgnoreCase("s")) btnTA.setVisibility(View.VISIBLE);


        // Assigned before setMenuAdmin runs, because that method changes its visibility and
        // listener.
        btnEntregasEcommerce = (Button)layout.findViewById(R.id.btnEntregasEcommerce);

        // Pairs with the openDatabase call above. setMenuAdmin and setEnabledButtonCotizacion each
        // open their own connection.
        DatabaseManager.getInstance().closeDatabase();

        //COLORES DE LOS BOTONES PRINCIPALES
        View btnTicket = layout.findViewById(R.id.btnTickets);
        // Each main button's background must be a StateListDrawable whose child at index 3 is a
        // GradientDrawable; any other drawable throws ClassCastException or
        // ArrayIndexOutOfBoundsException. That child gets a 2 px stroke in the skin color.
        StateListDrawable stateDraw = (StateListDrawable) btnTicket.getBackground();
        DrawableContainer.DrawableContainerState dcState = (DrawableContainer.DrawableContainerState) stateDraw.getConstantState();
        Drawable[] drawableItems = dcState.getChildren();
        GradientDrawable gradient = (GradientDrawable) drawableItems[3];
        gradient.setStroke(2, Color.parseColor(app.beanUser.skincolor_usu));

        // The same four steps repeat for each main button in turn.
        View btnCierre = layout.findViewById(R.id.btnCierre);
        stateDraw = (StateListDrawable) btnCierre.getBackground();
        dcState = (DrawableContainer.DrawableContainerState) stateDraw.getConstantState();
        drawableItems = dcState.getChildren();
        gradient = (GradientDrawable) drawableItems[3];
        gradient.setStroke(2, Color.parseColor(app.beanUser.skincolor_usu));

        View btnCotizacion = layout.findViewById(R.id.btnCotizacion);
        stateDraw = (StateListDrawable) btnCotizacion.getBackground();
        dcState = (DrawableContainer.DrawableContainerState) stateDraw.getConstantState();
        drawableItems = dcState.getChildren();
        gradient = (GradientDrawable) drawableItems[3];
        gradient.setStroke(2, Color.parseColor(app.beanUser.skincolor_usu));

        View btnMovCaja = layout.findViewById(R.id.btnMovCaja);
        stateDraw = (StateListDrawable) btnMovCaja.getBackground();
        dcState = (DrawableContainer.DrawableContainerState) stateDraw.getConstantState();
        drawableItems = dcState.getChildren();
        gradient = (GradientDrawable) drawableItems[3];
        gradient.setStroke(2, Color.parseColor(app.beanUser.skincolor_usu));

        View btnCtasXCobrar = layout.findViewById(R.id.btnCtasXCobrar);
        stateDraw = (StateListDrawable) btnCtasXCobrar.getBackground();
        dcState = (DrawableContainer.DrawableContainerState) stateDraw.getConstantState();
        drawableItems = dcState.getChildren();
        gradient = (GradientDrawable) drawableItems[3];
        gradient.setStroke(2, Color.parseColor(app.beanUser.skincolor_usu));

        // btnTA gets its stroke even while hidden, so it is already colored when band_emida later
        // shows it.
        stateDraw = (StateListDrawable) btnTA.getBackground();
        dcState = (DrawableContainer.DrawableContainerState) stateDraw.getConstantState();
        drawableItems = dcState.getChildren();
        gradient = (GradientDrawable) drawableItems[3];
        gradient.setStroke(2, Color.parseColor(app.beanUser.skincolor_usu));

        View btnSincro = layout.findViewById(R.id.btnSincro);
        stateDraw = (StateListDrawable) btnSincro.getBackground();
        dcState = (DrawableContainer.DrawableContainerState) stateDraw.getConstantState();
        drawableItems = dcState.getChildren();
        gradient = (GradientDrawable) drawableItems[3];
        gradient.setStroke(2, Color.parseColor(app.beanUser.skincolor_usu));

        // Created empty and handed to the adapter before setMenuAdmin fills it.
        menus = new ArrayList<>();
        adapter = new ItemAdapterNavigationDrawer(getActivity(), this, menus, app.beanUser.skincolor_usu);

        RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.drawerList);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // setMenuAdmin needs menus, adapter, btnEntregasEcommerce, btnTA and btnFidelizacion, all
        // assigned above, and context from onAttach.
        setMenuAdmin();

        // btnSincro is hidden when version_config equals the lite string resource, ignoring case.
        if(versionApk.equalsIgnoreCase(context.getString(R.string.lite))){
            layout.findViewById(R.id.btnSincro).setVisibility(View.GONE);
        }else{
            layout.findViewById(R.id.btnSincro).setVisibility(View.VISIBLE);
        }

        // The footer toggles between the sales and admin button sets. Opening admin calls
        // displayView(-1) and leaves the drawer open. Returning to sales calls displayView(0) and
        // closes the drawer through the activity's drawerFragment, which needs setUp to have run
        // on it.
        layout.findViewById(R.id.linearConfig).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current visibility of linearVentas decides which way the toggle goes.
                if(layout.findViewById(R.id.linearVentas).getVisibility() == View.VISIBLE) {
                    layout.findViewById(R.id.linearVentas).setVisibility(View.GONE);
                    layout.findViewById(R.id.linearAdmin).setVisibility(View.VISIBLE);
                    ((TextView)layout.findViewById(R.id.lblBottom)).setText(getString(R.string.ir_a_mostrador));
                    ((Activity_Frame)getActivity()).displayView(-1);
                }else{
                    layout.findViewById(R.id.linearVentas).setVisibility(View.VISIBLE);
                    layout.findViewById(R.id.linearAdmin).setVisibility(View.GONE);
                    ((TextView)layout.findViewById(R.id.lblBottom)).setText(getString(R.string.panel_de_administracion));
                    ((Activity_Frame)getActivity()).displayView(0);
                    context.drawerFragment.mDrawerLayout.closeDrawer(context.drawerFragment.containerView);
                }
            }
        });

        return layout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // getView() is non-null only after onCreateView returns, so the quotation check runs here
        // rather than inside onCreateView.
        setEnabledButtonCotizacion();
    }

    /**
     * Actualiza la imagen del usuario
     */
    public void updateImageUser(){
        // Can be called again after the user's photo changes. It needs onCreateView to have
        // assigned both image views, and an empty photo falls back to icono_user_panel.
        if (!app.beanUser.imagen_usu.isEmpty()){
            imageUser.setImageBitmap(BitmapUtils.getImageBitmap(app.beanUser.imagen_usu));
            imageUser2.setImageBitmap(BitmapUtils.getImageBitmap(app.beanUser.imagen_usu));
        }else{
            imageUser.setImageResource(R.drawable.icono_user_panel);
            imageUser2.setImageResource(R.drawable.icono_user_panel);
        }
    }

    /**
     * fragmentId is the activity's view holding this drawer. It is kept as containerView so that
     * closeDrawer can target it.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, final Toolbar toolbar) {
        containerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.abrir, R.string.cerrar) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // The options menu is rebuilt on every open and close so the activity can adjust
                // it to the drawer state.
                getActivity().invalidateOptionsMenu();
                app.isMenuOpen = true;
                InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is hidden through the drawer's window token so it does not cover
                // the open panel.
                inputMethodManager.hideSoftInputFromWindow(mDrawerLayout.getWindowToken(), 0);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                getActivity().invalidateOptionsMenu();
                app.isMenuOpen = false;
                InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // On close the keyboard is only requested implicitly, so the system may decline to
                // show it.
                inputMethodManager.showSoftInput(mDrawerLayout,InputMethodManager.SHOW_IMPLICIT);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // Alpha falls from 1 when closed (offset 0) to 0.5 when fully open (offset 1);
                // half open, offset 0.5 gives 1 - 0.25 = 0.75.
                toolbar.setAlpha(1 - slideOffset / 2);
            }
        };
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // syncState is posted to the layout's queue, so it runs after setUp returns and the
        // drawer's state is settled, and the toggle icon matches it.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });
    }

    /**
     * Rebuilds the groups in a fixed order: 1, 2 and 3 from tab_menus, each added only when it has
     * permitted children; then group 37 when band_emida is "s"; then group 4, which is always
     * added. It can be called again to refresh the menu.
     */
    public void setMenuAdmin(){
        menus.clear();

        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // Hidden first, then shown only when the ECOMMERCE parameter is "s" and the user has a
        // permission row for menu 54. Extra matching rows just set VISIBLE again.
        btnEntregasEcommerce.setVisibility(View.GONE);
        btnEntregasEcommerce.setOnClickListener((Activity_Frame) getActivity());

        Cursor rCursor;

        /* Codigo para mostrar el boton de entregas ecommerce*/
        rCursor = db.rawQuery("select valor from tab_params where cve_param = 'ECOMMERCE'",null);
        if(rCursor.moveToFirst()){
            if(rCursor.getString(rCursor.getColumnIndexOrThrow("valor")).equalsIgnoreCase("s")){
                Cursor rCursor2 = db.rawQuery("SELECT id_menu FROM tab_usuariosPermisos WHERE id_usu = "+app.beanUser.id_usu+"  and id_menu = 54",null);
                while (rCursor2.moveToNext()) {
                    btnEntregasEcommerce.setVisibility(View.VISIBLE);
                }
                rCursor2.close();
            }
        }

        rCursor.close();
        String band_emida = "n";
        // band_emida is read again here, defaulting to "n" when tab_config has no row.
        rCursor = db.rawQuery("SELECT licencia_config, band_emida FROM tab_config",null);

        if(rCursor.moveToFirst()){
            rCursor.getString(0).trim().equals("");
            band_emida = rCursor.getString(rCursor.getColumnIndexOrThrow("band_emida"));
        }

        rCursor.close();

        // SQL fragment placed after the id_parent filter. It stays empty outside lite mode until
        // the band_emida check adds an exclusion for group 3.
        String menusOcultos = "";
        boolean isVersionLite = context.is_version_lite();

        if(isVersionLite){
            menusOcultos = " AND id_menu NOT IN(16) ";
        }

        List<BeanItemMenuChild> menuChilds = new ArrayList<>();
        // Selects children of parent 1 in orden_menu order, limited to menus with a permission row
        // for this id_usu; in lite mode menu 16 is excluded.
        rCursor = db.rawQuery("SELECT id_menu, nom_menu FROM tab_menus WHERE id_parent = 1"+ menusOcultos +"      AND id_menu IN(SELECT id_menu                      FROM tab_usuariosPermisos                      WHERE id_usu = "+app.beanUser.id_usu+") ORDER BY orden_menu", null);
        while (rCursor.moveToNext()) {
            menuChilds.add(new BeanItemMenuChild(rCursor.getShort(0), rCursor.getString(1)));
        }
        rCursor.close();
        // A group with no permitted children is left out of the drawer.
        if (menuChilds.size() > 0)
            menus.add(new BeanItemMenuGroup(R.drawable.icono_menu_admin, 1, getString(R.string.administracion), menuChilds));

        if(isVersionLite){
            // This assignment replaces the earlier fragment, so the group 1 exclusion does not
            // carry into group 2.
            menusOcultos = " AND id_menu NOT IN(30, 41) ";
        }

        menuChilds = new ArrayList<>();
        rCursor = db.rawQuery("SELECT id_menu, nom_menu FROM tab_menus WHERE id_parent = 2"+ menusOcultos +"      AND id_menu IN(SELECT id_menu                      FROM tab_usuariosPermisos                      WHERE id_usu = "+app.beanUser.id_usu+") ORDER BY orden_menu", null);
        while (rCursor.moveToNext()) {
            menuChilds.add(new BeanItemMenuChild(rCursor.getShort(0), rCursor.getString(1)));
        }
        rCursor.close();

        // In lite mode menu 41 is added back when band_facturacion is "s" and the user holds its
        // permission. It is appended after the other children, so it ends up last whatever its
        // orden_menu.
        if(isVersionLite){
            rCursor = db.rawQuery("select band_facturacion from tab_config",null);
            if(rCursor.moveToFirst())
            {
                if(rCursor.getString(0).equalsIgnoreCase("s"))
                {
                    Cursor rCursor2 = db.rawQuery("SELECT id_menu, nom_menu FROM tab_menus WHERE id_parent = 2 AND id_menu IN(41)" +
                            "       AND id_menu IN(SELECT id_menu                      FROM tab_usuariosPermisos                      WHERE id_usu = "+app.beanUser.id_usu+") ORDER BY orden_menu", null);
                    while (rCursor2.moveToNext()) {
                        menuChilds.add(new BeanItemMenuChild(rCursor2.getShort(0), rCursor2.getString(1)));
                    }
                    rCursor2.close();
                    menusOcultos = " AND id_menu IN(41) ";
                }
            }
            rCursor.close();
        }
        if (menuChilds.size() > 0)
            menus.add(new BeanItemMenuGroup(R.drawable.icono_menu_reportes, 2, getString(R.string.reportes), menuChilds));

        // This reassignment replaces any fragment set for group 2 before group 3 is queried.
        if(isVersionLite){
            menusOcultos = " AND id_menu NOT IN(34) ";
        }

        // The fragment is appended, so lite mode with "n" gives both exclusions, 34 and 37. A
        // value that is neither "n" nor "s" keeps 37 and adds no group 37.
        if(band_emida.equalsIgnoreCase("n"))
            menusOcultos += " AND id_menu NOT IN(37) ";

        menuChilds = new ArrayList<>();
        rCursor = db.rawQuery("SELECT id_menu, nom_menu FROM tab_menus WHERE id_parent = 3"+ menusOcultos +"      AND id_menu IN(SELECT id_menu                      FROM tab_usuariosPermisos                      WHERE id_usu = "+app.beanUser.id_usu+") ORDER BY orden_menu", null);
        while (rCursor.moveToNext()) {
            menuChilds.add(new BeanItemMenuChild(rCursor.getShort(0), rCursor.getString(1)));
        }
        rCursor.close();
        if (menuChilds.size() > 0)
            menus.add(new BeanItemMenuGroup(R.drawable.icono_menu_config, 3, getString(R.string.configuracion), menuChilds));

        // Group 37 and its children 38 and 42 are fixed here rather than read from tab_menus, and
        // no permission filter applies to them.
        if(band_emida.equalsIgnoreCase("s")) {
            menuChilds = new ArrayList<>();
            menuChilds.add(new BeanItemMenuChild((short) 38, getString(R.string.saldo)));
            menuChilds.add(new BeanItemMenuChild((short) 42, getString(R.string.transacciones)));
            menus.add(new BeanItemMenuGroup(R.drawable.icono_menu_asistencia, 37, getString(R.string.tiempo_aire), menuChilds));
            btnTA.setVisibility(View.VISIBLE);
        }else
            btnTA.setVisibility(View.GONE);

        // Unlike onCreateView, this also hides the button when id_sinc is not 1, so repeated calls
        // follow the table. With no row, its visibility is left as it was.
        rCursor = db.rawQuery("SELECT id_sinc FROM tab_tpoPagos WHERE id_tpoPago = 6", null);
        if (rCursor.moveToFirst()) {
            int idSinc = rCursor.getInt(rCursor.getColumnIndexOrThrow("id_sinc"));
            if(idSinc == 1) btnFidelizacion.setVisibility(View.VISIBLE);
            else btnFidelizacion.setVisibility(View.GONE);
        }
        rCursor.close();

        menuChilds = new ArrayList<>();
        // The assistance group is always added, with an empty child list.
        menus.add(new BeanItemMenuGroup(R.drawable.icono_menu_asistencia, 4, getString(R.string.asistencia_tecnica), menuChilds));

        DatabaseManager.getInstance().closeDatabase();
        // The adapter is notified after the connection closes; it rebuilds its rows from the
        // refilled list.
        adapter.notifyDataSetChanged();
    }

    /**
     * Hides btnCotizacion when ENABLED_COTIZACION is "n" and shows it for any other value; with no
     * row it is left unchanged. getView() must be non-null when this runs.
     */
    public void setEnabledButtonCotizacion(){
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        Cursor rCursor = db.rawQuery("select valor from tab_paramsByLicencia where cve_param = 'ENABLED_COTIZACION'", null);
        if(rCursor.moveToFirst()){
            if(rCursor.getString(0).equalsIgnoreCase("n")){
                getView().findViewById(R.id.btnCotizacion).setVisibility(View.GONE);
            }else{
                getView().findViewById(R.id.btnCotizacion).setVisibility(View.VISIBLE);
            }
        }
        rCursor.close();
        DatabaseManager.getInstance().closeDatabase();
    }
}

/*
 * Builds the navigation drawer for the auditor screen and links it to the hosting
 * Activity_Auditor. onCreateView reads the logo, company name and version from tab_config, fills
 * in the user's name and picture from app.beanUser, and tints the panels and button outlines with
 * the user's skincolor_usu. It routes every top-bar click to the activity. The side list is a
 * RecyclerView whose adapter shares the menus list that setMenuAdmin clears and refills from the
 * permission tables. The activity then calls setUp, which stores the drawer layout and container
 * view and installs a toggle that tracks app.isMenuOpen, hides or shows the keyboard and fades the
 * toolbar.
 */
package tablet.sp.widgets;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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

import tablet.sp.Activity_Auditor;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterNavigationDrawerAuditor;
import tablet.sp.bean.BeanItemMenuChild;
import tablet.sp.bean.BeanItemMenuGroup;
import tablet.sp.db.DatabaseManager;
import tablet.sp.utils.BitmapUtils;

public class FragmentDrawerAuditor extends Fragment {

    /**
     * Application object that supplies beanUser for every label, color and permission query, and
     * holds the isMenuOpen flag that the drawer callbacks update.
     */
    private App app;
    private CircularImageView imageUser;
    private CircularImageView imageUser2;
    /**
     * Set only when the attached context is an AppCompatActivity and cast to Activity_Auditor, so
     * the host must be an Activity_Auditor; onCreateView and the drawer callbacks read it.
     */
    private Activity_Auditor context;

    public FragmentDrawerListener drawerListener;
    /**
     * Both stay null until setUp runs; the configuration click handler closes the drawer through
     * the activity's drawerFragment copies of these fields.
     */
    public DrawerLayout mDrawerLayout;
    public View containerView;
    /**
     * The adapter holds this same list object, so setMenuAdmin must clear and refill it in place
     * rather than assign a new list, or the adapter would keep showing stale groups.
     */
    public List<BeanItemMenuGroup> menus;
    public ItemAdapterNavigationDrawerAuditor adapter;
    /**
     * Created in setUp and registered as the drawer listener; its subclass adds the keyboard,
     * menu-flag and toolbar-fade behaviour.
     */
    public ActionBarDrawerToggle mDrawerToggle;

    public void setDrawerListener(FragmentDrawerListener listener) {
        this.drawerListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof AppCompatActivity) {
            this.context = (Activity_Auditor) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View layout = inflater.inflate(R.layout.navigation_drawer_auditor, container, false);
        // The cast requires the application class to be App; beanUser must already be loaded,
        // since later lines dereference its fields without checks.
        app = (App) getActivity().getApplication();

        // Configuración de valores
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // Stays empty when tab_config has no row, so the lite comparison further down sees an
        // empty version.
        String version = "";
        Cursor cur = null;
        // Only the first row of tab_config is read; any further rows are ignored.
        cur = db.rawQuery("SELECT logo_config, empresa_config, version_config FROM tab_config", null);
        if (cur.moveToFirst()) {

            // Obtención del logo registrado de la empresa
            if (!cur.getString(0).isEmpty()) {
                Bitmap bm = BitmapUtils.getImageBitmap(cur.getString(0));
                if (bm != null) {
                    AppCompatImageView imageEmpresa = layout.findViewById(R.id.imgLogo);
                    imageEmpresa.setImageBitmap(bm);
                }
            }

            // Obtención del nombre de la empresa
            TextView lblEmpresa = layout.findViewById(R.id.lblEmpresa);
            lblEmpresa.setText(cur.getString(1));

            // Looked up by column name, while logo and company use positions 0 and 1, which must
            // match the SELECT order.
            version = cur.getString(cur.getColumnIndexOrThrow("version_config"));
        }
        cur.close();

        // Ocultar panel secundario
        layout.findViewById(R.id.linearAdmin).setVisibility(View.GONE);

        // Aplicar color de barra de menú seleccionado
        layout.findViewById(R.id.linearNavigationPral).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));
        layout.findViewById(R.id.linearNavigationSecond).setBackgroundColor(Color.parseColor(app.beanUser.skincolor_usu));

        // Instanciar circular image view
        imageUser = layout.findViewById(R.id.imageUser1);
        imageUser2 = layout.findViewById(R.id.imageUser2);

        // Actualización de imagen
        if (!app.beanUser.imagen_usu.isEmpty()) {
            // With no stored image the layout's default picture remains; updateImageUser would set
            // the same default icon explicitly.
            updateImageUser();
        }

        TextView lblNomUsu1 = layout.findViewById(R.id.lblNomUsu1);
        lblNomUsu1.setText(app.beanUser.nom_usu);
        TextView lblNomUsu2 = layout.findViewById(R.id.lblNomUsu2);
        lblNomUsu2.setText(app.beanUser.nom_usu);

        View imageSalir1 = layout.findViewById(R.id.imgSalir1);
        View imageSalir2 = layout.findViewById(R.id.imgSalir2);

        // Every exit and top-bar button shares the activity as its click listener, which tells
        // them apart by view id.
        imageSalir1.setOnClickListener((Activity_Auditor) getActivity());
        imageSalir2.setOnClickListener((Activity_Auditor) getActivity());

        // Registrar eventos para barra de menú principal
        View btnRecepcion = layout.findViewById(R.id.btnRecepcion);
        btnRecepcion.setOnClickListener((Activity_Auditor) getActivity());
        View btnProductoPrecio = layout.findViewById(R.id.btnCierre);
        btnProductoPrecio.setOnClickListener((Activity_Auditor) getActivity());
        View btnCotizacion = layout.findViewById(R.id.btnCotizacion);
        btnCotizacion.setOnClickListener((Activity_Auditor) getActivity());
        View btnMovCaja = layout.findViewById(R.id.btnMovCaja);
        btnMovCaja.setOnClickListener((Activity_Auditor) getActivity());
        View btnCtasXCobrar = layout.findViewById(R.id.btnCtasXCobrar);
        btnCtasXCobrar.setOnClickListener((Activity_Auditor) getActivity());
        View btnSincro = layout.findViewById(R.id.btnSincro);
        btnSincro.setOnClickListener((Activity_Auditor) getActivity());

        // Cerrar la BD
        DatabaseManager.getInstance().closeDatabase();

        // Obtener combination de StateListDrawable
        StateListDrawable stateListDrawableRecepcion = (StateListDrawable) layout.findViewById(R.id.btnRecepcion).getBackground();
        // The constant state exposes the selector's child drawables in the order the states are
        // declared.
        DrawableContainer.DrawableContainerState drawableContainerStateRecepcion = (DrawableContainer.DrawableContainerState) stateListDrawableRecepcion.getConstantState();
        StateListDrawable stateListDrawableCierre = (StateListDrawable) layout.findViewById(R.id.btnCierre).getBackground();
        DrawableContainer.DrawableContainerState drawableContainerStateCierre = (DrawableContainer.DrawableContainerState) stateListDrawableCierre.getConstantState();
        StateListDrawable stateListDrawableCotizacion = (StateListDrawable) layout.findViewById(R.id.btnCotizacion).getBackground();
        DrawableContainer.DrawableContainerState drawableContainerStateCotizacion = (DrawableContainer.DrawableContainerState) stateListDrawableCotizacion.getConstantState();
        StateListDrawable stateListDrawableMovCaja = (StateListDrawable) layout.findViewById(R.id.btnMovCaja).getBackground();
        DrawableContainer.DrawableContainerState drawableContainerStateMovCaja = (DrawableContainer.DrawableContainerState) stateListDrawableMovCaja.getConstantState();
        StateListDrawable stateListDrawableCtasXCobrar = (StateListDrawable) layout.findViewById(R.id.btnCtasXCobrar).getBackground();
        DrawableContainer.DrawableContainerState drawableContainerStateCtasXCobrar = (DrawableContainer.DrawableContainerState) stateListDrawableCtasXCobrar.getConstantState();
        StateListDrawable stateListDrawableSincro = (StateListDrawable) layout.findViewById(R.id.btnSincro).getBackground();
        DrawableContainer.DrawableContainerState drawableContainerStateSincro = (DrawableContainer.DrawableContainerState) stateListDrawableSincro.getConstantState();

        // Aplicar el color al contorno del cuarto drawable de cada botón
        ((GradientDrawable) drawableContainerStateRecepcion.getChildren()[3]).setStroke(2, Color.parseColor(app.beanUser.skincolor_usu));
        ((GradientDrawable) drawableContainerStateCierre.getChildren()[3]).setStroke(2, Color.parseColor(app.beanUser.skincolor_usu));
        ((GradientDrawable) drawableContainerStateCotizacion.getChildren()[3]).setStroke(2, Color.parseColor(app.beanUser.skincolor_usu));
        ((GradientDrawable) drawableContainerStateMovCaja.getChildren()[3]).setStroke(2, Color.parseColor(app.beanUser.skincolor_usu));
        ((GradientDrawable) drawableContainerStateCtasXCobrar.getChildren()[3]).setStroke(2, Color.parseColor(app.beanUser.skincolor_usu));
        ((GradientDrawable) drawableContainerStateSincro.getChildren()[3]).setStroke(2, Color.parseColor(app.beanUser.skincolor_usu));

        // Menú lateral
        menus = new ArrayList<>();
        // The adapter receives the still-empty menus list and the skin color; setMenuAdmin fills
        // that list further down.
        adapter = new ItemAdapterNavigationDrawerAuditor(getActivity(), this, menus, app.beanUser.skincolor_usu);

        RecyclerView recyclerView = layout.findViewById(R.id.drawerList);
        recyclerView.setAdapter(adapter);
        // Draws a divider under each menu row.
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Dependiendo de la versión, aparece la sincronización. Menu superior.
        if (version.equalsIgnoreCase(context.getString(R.string.lite))) {
            setMenuAdmin();
            layout.findViewById(R.id.btnSincro).setVisibility(View.GONE);
        } else {
            setMenuAdmin();
            layout.findViewById(R.id.btnSincro).setVisibility(View.VISIBLE);
        }

        // Eventos de administración
        layout.findViewById(R.id.linearConfig).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visibility of linearVentas decides the direction of the toggle: from sales
                // to admin it asks the activity for view -1, and from admin back to sales it asks
                // for view 0 and closes the drawer.
                if (layout.findViewById(R.id.linearVentas).getVisibility() == View.VISIBLE) {
                    layout.findViewById(R.id.linearVentas).setVisibility(View.GONE);
                    layout.findViewById(R.id.linearAdmin).setVisibility(View.VISIBLE);
                    ((TextView) layout.findViewById(R.id.lblBottom)).setText(getString(R.string.ir_a_mostrador));
                    ((Activity_Auditor) getActivity()).displayView(-1);
                } else {
                    layout.findViewById(R.id.linearVentas).setVisibility(View.VISIBLE);
                    layout.findViewById(R.id.linearAdmin).setVisibility(View.GONE);
                    ((TextView) layout.findViewById(R.id.lblBottom)).setText(getString(R.string.panel_de_administracion));
                    ((Activity_Auditor) getActivity()).displayView(0);
                    // Relies on setUp having run for the activity's drawerFragment; otherwise both
                    // fields are null.
                    context.drawerFragment.mDrawerLayout.closeDrawer(context.drawerFragment.containerView);
                }
            }
        });

        return layout;
    }

    /**
     * Reloads both user pictures from app.beanUser. It may only run after onCreateView has
     * assigned imageUser and imageUser2, and an empty imagen_usu falls back to the default panel
     * icon.
     */
    public void updateImageUser() {
        if (!app.beanUser.imagen_usu.isEmpty()) {
            // The image string is decoded twice, giving each view its own bitmap.
            imageUser.setImageBitmap(BitmapUtils.getImageBitmap(app.beanUser.imagen_usu));
            imageUser2.setImageBitmap(BitmapUtils.getImageBitmap(app.beanUser.imagen_usu));
        } else {
            imageUser.setImageResource(R.drawable.icono_user_panel);
            imageUser2.setImageResource(R.drawable.icono_user_panel);
        }
    }

    /**
     * fragmentId is the id of the drawer's container view in the activity layout. The activity
     * must call this before the drawer is used so the toggle is installed and the close call can
     * find the layout and container.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, final Toolbar toolbar) {

        containerView = getActivity().findViewById(fragmentId);
        mDrawerLayout = drawerLayout;
        mDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar, R.string.abrir, R.string.cerrar) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Rebuilds the options menu so it can reflect the open or closed drawer state.
                getActivity().invalidateOptionsMenu();
                // Shared flag other code can read to know whether the drawer is open;
                // onDrawerClosed resets it.
                app.isMenuOpen = true;
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(mDrawerLayout.getWindowToken(), 0);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                getActivity().invalidateOptionsMenu();
                app.isMenuOpen = false;
                ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(mDrawerLayout, InputMethodManager.SHOW_IMPLICIT);
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
                // The alpha falls linearly from 1 when closed to 0.5 when fully open; for example,
                // at a slide offset of 0.5 it is 1 - 0.25 = 0.75.
                toolbar.setAlpha(1 - slideOffset / 2);
            }
        };

        mDrawerLayout.addDrawerListener(mDrawerToggle);
        // syncState is posted so it runs after the drawer layout has restored its state, keeping
        // the toolbar icon in step with an already-open drawer.
        mDrawerLayout.post(new Runnable() {
            @Override
            public void run() {
                mDrawerToggle.syncState();
            }
        });

    }

    /**
     * Rebuilds the side menu. Groups 1 to 3 each list the children of that parent in tab_menus
     * that the current user has rows for in tab_usuariosPermisos, in orden_menu order. Empty
     * groups are left out, and group 4 is always added with no children; for example, a user with
     * report permissions only gets [reports, technical assistance].
     */
    public void setMenuAdmin() {

        // Limpiar el listado de menús
        menus.clear();

        // Obtener la BD
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();

        // Obtener valor de licencia
        Cursor cur = db.rawQuery("SELECT licencia_config FROM tab_config", null);

        // Inicializar la variable
        String licencia = "";

        if (cur.moveToFirst()) {
            licencia = cur.getString(0).trim();
        }

        cur.close();

        // Menú de Administración
        List<BeanItemMenuChild> administracion = new ArrayList<>();

        // Parent id 1 selects the administration entries; the user id is inserted into the SQL
        // text directly.
        cur = db.rawQuery("SELECT id_menu, nom_menu " +
                "FROM tab_menus " +
                "WHERE id_parent = " + 1 + " " +
                "AND id_menu IN(SELECT id_menu " +
                "FROM tab_usuariosPermisos " +
                "WHERE id_usu = " + app.beanUser.id_usu + ") ORDER BY orden_menu", null);

        while (cur.moveToNext()) {
            // Menu ids are read with getShort, so they must fit in a Java short.
            administracion.add(new BeanItemMenuChild(cur.getShort(0), cur.getString(1)));
        }

        cur.close();

        // Agregar el menú de Administración al menú lateral
        if (administracion.size() > 0) {
            // The group id 1 passed here matches the id_parent used in the query.
            menus.add(new BeanItemMenuGroup(R.drawable.icono_menu_admin, 1, getString(R.string.administracion), administracion));
        }

        // Menú de Reportes
        List<BeanItemMenuChild> reportes = new ArrayList<>();

        cur = db.rawQuery("SELECT id_menu, nom_menu " +
                "FROM tab_menus " +
                "WHERE id_parent = " + 2 + " " +
                "AND id_menu IN(SELECT id_menu " +
                "FROM tab_usuariosPermisos " +
                "WHERE id_usu = " + app.beanUser.id_usu + ") ORDER BY orden_menu", null);

        while (cur.moveToNext()) {

            reportes.add(new BeanItemMenuChild(cur.getShort(0), cur.getString(1)));

        }
        cur.close();

        // Agregar el menú de Reportes al menú lateral
        if (reportes.size() > 0) {
            menus.add(new BeanItemMenuGroup(R.drawable.icono_menu_reportes, 2, getString(R.string.reportes), reportes));
        }

        // Menú de Configuración
        List<BeanItemMenuChild> configuracion = new ArrayList<>();
        cur = db.rawQuery("SELECT id_menu, nom_menu " +
                "FROM tab_menus " +
                "WHERE id_parent = " + 3 + " " +
                "AND id_menu IN(SELECT id_menu " +
                "FROM tab_usuariosPermisos " +
                "WHERE id_usu = " + app.beanUser.id_usu + ") ORDER BY orden_menu", null);

        while (cur.moveToNext()) {

            configuracion.add(new BeanItemMenuChild(cur.getShort(0), cur.getString(1)));

        }
        cur.close();

        // Agregar el menú de Configuración al menú lateral
        if (configuracion.size() > 0) {
            menus.add(new BeanItemMenuGroup(R.drawable.icono_menu_config, 3, getString(R.string.configuracion), configuracion));
        }

        // Menú de Asistencia Técnica
        List<BeanItemMenuChild> asistencia = new ArrayList<>();
        // Added whatever the user's permissions, with an empty child list.
        menus.add(new BeanItemMenuGroup(R.drawable.icono_menu_asistencia, 4, getString(R.string.asistencia_tecnica), asistencia));

        // Cerrar la BD
        DatabaseManager.getInstance().closeDatabase();

        // Refrescar el adaptador con los nuevos datos
        adapter.notifyDataSetChanged();

    }

    /**
     * Callback type for item selection; setDrawerListener stores an implementation in
     * drawerListener.
     */
    public interface FragmentDrawerListener {
        void onDrawerItemSelected(View view, int position);
    }

}

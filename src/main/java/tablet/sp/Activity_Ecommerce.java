package tablet.sp;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Objects;

import tablet.sp.frag.ecommerce.Entregas;
import tablet.sp.frag.repartidor.AcercaDe;
import tablet.sp.frag.repartidor.Rep_Config;
import tablet.sp.utils.FechaManager;
import tablet.sp.widgets.flowingdrawer.FlowingDrawer;
import tablet.sp.widgets.nav.MenuListFragment;

/**
 * The e-commerce desk opened after Activity_Login_Ecommerce: the drawer layout of the courier
 * desk, with the e-commerce menu (orders to deliver, printer settings, about, log out) and action
 * bar. It opens on the deliveries screen.
 */
public class Activity_Ecommerce extends AppCompatActivity implements View.OnClickListener {

    public FlowingDrawer mDrawer;
    public Toolbar toolbar;

    public App app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_repartidor);

        app = (App) getApplication();
        app.setLenguaje(this);

        mDrawer = findViewById(R.id.drawerlayout);
        mDrawer.setTouchMode(1);

        TextView txtVersion = findViewById(R.id.txtVersionName);
        txtVersion.setText(getString(R.string.app_name_, "1.3.230"));

        setupToolbar();
        setupMenu();

        setMenuSelect(Entregas.newInstance());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never leaves this screen; leaving goes through nav_session.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nav_pedidos:
                setMenuSelect(Entregas.newInstance());
                break;
            case R.id.nav_config:
                setMenuSelect(Rep_Config.newInstance());
                break;
            case R.id.nav_session:
                setCloseSession();
                break;
            case R.id.nav_acercade:
                setMenuSelect(AcercaDe.newInstance());
                break;
            case R.id.imgClose:
                mDrawer.closeMenu(true);
                break;
        }
    }

    public void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_menu_black);
        toolbar.setNavigationOnClickListener(v -> mDrawer.toggleMenu());

        Objects.requireNonNull(getSupportActionBar()).setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setCustomView(R.layout.layout_actionbar_ecommerce);

        View v = getSupportActionBar().getCustomView();
        v.findViewById(R.id.title_width).setLayoutParams(new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.MATCH_PARENT));
        ((TextView) v.findViewById(R.id.lblFecha)).setText(FechaManager.getDateHeader(this));
        // The digital-buy cart belongs to the point of sale, not to this desk.
        v.findViewById(R.id.linearDigitalBuy).setVisibility(View.GONE);
    }

    private void setupMenu() {
        FragmentManager fm = getSupportFragmentManager();
        MenuListFragment mMenuFragment = (MenuListFragment) fm.findFragmentById(R.id.id_container_menu);
        if (mMenuFragment == null) {
            mMenuFragment = new MenuListFragment();
            fm.beginTransaction().add(R.id.id_container_menu, mMenuFragment).commit();
        }
    }

    public void setMenuSelect(Fragment f) {
        if (f != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container_body, f)
                    .addToBackStack(null)
                    .commit();
        }
        mDrawer.closeMenu(true);
    }

    private void setCloseSession() {
        finish();

        Intent mIntent = new Intent(Activity_Ecommerce.this, Activity_Login_Ecommerce.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mIntent);
    }
}

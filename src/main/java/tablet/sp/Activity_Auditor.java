package tablet.sp;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import tablet.sp.bean.Constants;
import tablet.sp.frag.auditor.RecepcionInv;
import tablet.sp.net.Net;
import tablet.sp.net.ThreadSincro;
import tablet.sp.utils.SessionManager;
import tablet.sp.widgets.FragmentDrawerAuditor;

/**
 * Workspace of the auditor (user type 5): Activity_Frame, whose screens (the counter, the
 * permissioned admin, report and config views) it shares, with the auditor's drawer. Its header
 * button Recepción (index 100) opens the audit of goods received; Cierre, Cotización, Mov. caja
 * and CxC keep Activity_Frame's indexes. Activity_Frame's own drawer is set up hidden (see
 * activity_auditor) and its drawer fields are pointed at the auditor's drawer, so closing the
 * drawer from Activity_Frame's code closes this one.
 */
public class Activity_Auditor extends Activity_Frame implements FragmentDrawerAuditor.FragmentDrawerListener {

    public FragmentDrawerAuditor drawerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) return;

        Toolbar toolbar = findViewById(R.id.toolbar);
        drawerFragment = (FragmentDrawerAuditor) getSupportFragmentManager().findFragmentById(R.id.fragment_navigation_drawer_auditor);
        drawerFragment.setUp(R.id.fragment_navigation_drawer_auditor, findViewById(R.id.drawer_layout), toolbar);
        drawerFragment.setDrawerListener(this);

        super.drawerFragment.containerView = drawerFragment.containerView;
        super.drawerFragment.mDrawerToggle = drawerFragment.mDrawerToggle;
    }

    /**
     * Activity_Frame's layout with the auditor's drawer.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID == R.layout.activity_frame ? R.layout.activity_auditor : layoutResID);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btnRecepcion) {
            displayView(Constants.AUDITOR_RECEPCION);
        } else if (i == R.id.btnSincro) {
            if (Net.isOnline(this, true))
                setSincro();
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void displayView(int idx) {
        if (idx != Constants.AUDITOR_RECEPCION) {
            super.displayView(idx);
            return;
        }
        drawerFragment.mDrawerLayout.closeDrawer(drawerFragment.containerView);
        findViewById(R.id.container_vta).setVisibility(View.GONE);
        findViewById(R.id.container_body).setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter, R.anim.exit, R.anim.pop_enter, R.anim.pop_exit)
                .replace(R.id.container_body, RecepcionInv.newInstance())
                .addToBackStack(null)
                .commit();
    }

    /**
     * Full synchronisation, reported as the auditor's menu (it doesn't refresh Activity_Frame's
     * drawer).
     */
    public void setSincro() {
        new ThreadSincro(this, SessionManager.getInstance().getIdCuenta(), SessionManager.getInstance().getIdLic(), ThreadSincro.SINCRO_COMPLETA, true, ThreadSincro.PANTALLA_MENU_AUDITOR).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}

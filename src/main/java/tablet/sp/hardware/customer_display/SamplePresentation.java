/*
 * Presentation shown on a secondary display with four panels: default, rotating advertising
 * images, product lines with quantity and total, and a payment total. onCreate inflates the layout
 * with only the default panel visible, loads every row of tab_customer_display into listFiles,
 * builds one dot per image and starts a runnable that advances the ViewPager every four seconds,
 * wrapping back to the first page. onStart and onStop remove and repost that runnable so at most
 * one chain is pending. The owner calls setUpdateDisplay with an action code (1 idle, 2 products,
 * 3 payment total); panels switch only when the code changes, while action 2 also refreshes the
 * list and totals on every call.
 */
package tablet.sp.hardware.customer_display;

import android.app.Presentation;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import tablet.sp.R;
import tablet.sp.adapters.ItemAdapterDisplayPresentation;
import tablet.sp.adapters.ItemAdapterDisplayPresentationImages;
import tablet.sp.bean.BeanItemImagesDisplay;
import tablet.sp.bean.BeanVtaTicket;
import tablet.sp.db.DatabaseManager;
import tablet.sp.widgets.SimpleDividerItemDecoration;

public class SamplePresentation extends Presentation {
    private TextView txtCantidad;
    private TextView txtTotal;
    private TextView txtTotalPago;
    private ViewPager viewPager;
    private RecyclerView recycler;
    private List<BeanItemImagesDisplay> listFiles;
    private ImageView[] dots;
    private int dotsCount;
    /**
     * Last applied action code; it starts at 0, so the first call with 1, 2 or 3 always switches
     * panels.
     */
    private int action;

    public SamplePresentation(Context outerContext, Display display) {
        super(outerContext, display);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflate its layout.
        setContentView(R.layout.activity_presentacion);
        // The default panel stays until setUpdateDisplay picks another one.
        findViewById(R.id.linearDefault).setVisibility(View.VISIBLE);
        findViewById(R.id.linearPublicidad).setVisibility(View.GONE);
        findViewById(R.id.linearProds).setVisibility(View.GONE);
        findViewById(R.id.linearTotal).setVisibility(View.GONE);

        txtCantidad = findViewById(R.id.txtCantidad);
        txtTotal = findViewById(R.id.txtTotal);
        txtTotalPago = findViewById(R.id.txtTotalPago);
        setImagesDisplay();
    }

    private void setImagesDisplay() {
        LinearLayout sliderDotspanel = findViewById(R.id.sliderDots);
        viewPager = findViewById(R.id.viewPager);

        listFiles = new ArrayList<>();
        SQLiteDatabase db = DatabaseManager.getInstance().openDatabase();
        // Loads every row whatever its id_sinc value, so images still pending for the Bluetooth
        // display also appear here.
        Cursor c = db.rawQuery("SELECT id_custom, nom_imagen, comentario_imagen FROM tab_customer_display", null);
        while (c.moveToNext()) {
            listFiles.add(new BeanItemImagesDisplay(c.getInt(0), c.getString(1), c.getString(2)));
        }
        c.close();
        DatabaseManager.getInstance().closeDatabase();

        // One dot per image; with no rows the array is empty and the rotation is never started.
        dotsCount = listFiles.size();
        dots = new ImageView[dotsCount];
        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(getContext());
            dots[i].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.nonactive_dot));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(8, 0, 8, 0);
            sliderDotspanel.addView(dots[i], params);
        }

        // Marks the first dot so it matches page 0 before any page change.
        if (listFiles.size() > 0)
            dots[0].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.active_dot));

        ItemAdapterDisplayPresentationImages mAdapter = new ItemAdapterDisplayPresentationImages(getContext(), listFiles);
        viewPager.setAdapter(mAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets every dot, then lights only the selected page's dot, so exactly one dot
                // is active.
                for (int i = 0; i < dotsCount; i++) {
                    dots[i].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.nonactive_dot));
                }

                dots[position].setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.active_dot));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        recycler = findViewById(R.id.recycler);
        recycler.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));

        // Posting at once with posAdapter 0 makes the first run move to page 1 immediately when
        // there are at least two images; with three images the pages then go 1, 2, 0, 1 every four
        // seconds.
        if (listFiles.size() > 0) {
            posAdapter = 0;
            handler.post(runnableCode);
        }
    }

    private Handler handler = new Handler();
    private int posAdapter;
    private Runnable runnableCode = new Runnable() {
        @Override
        public void run() {
            try {
                // With a single image posAdapter is always 0 == size - 1, so the pager stays on
                // page 0.
                if (posAdapter == listFiles.size() - 1) {
                    posAdapter = 0;
                    viewPager.setCurrentItem(posAdapter);
                } else {
                    posAdapter++;
                    viewPager.setCurrentItem(posAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Reposting in finally keeps the rotation going even after an exception, until
                // removeCallbacks stops it.
                handler.postDelayed(runnableCode, 4000);
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // onCreate has already posted the runnable before onStart runs, so removing it first keeps
        // only one chain pending.
        handler.removeCallbacks(runnableCode);
        if (listFiles != null && listFiles.size() > 0)
            handler.post(runnableCode);
    }

    @Override
    protected void onStop() {
        handler.removeCallbacks(runnableCode);
        super.onStop();
    }

    public void setUpdateDisplay(int accion, List<BeanVtaTicket> prods, double cantidad, double total, DecimalFormat df, DecimalFormat df2, DecimalFormat df5, String SIGNO, int id_tpoPed) {
        // A repeated code leaves the panels as they are, so calling with the same action is cheap.
        if (action != accion) {
            switch (accion) {
                case 1:
                    // Idle shows the advertising panel only when images exist, otherwise the
                    // default panel.
                    if (listFiles.size() == 0){
                        findViewById(R.id.linearDefault).setVisibility(View.VISIBLE);
                        findViewById(R.id.linearPublicidad).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.linearDefault).setVisibility(View.GONE);
                        findViewById(R.id.linearPublicidad).setVisibility(View.VISIBLE);
                    }
                    findViewById(R.id.linearProds).setVisibility(View.GONE);
                    findViewById(R.id.linearTotal).setVisibility(View.GONE);
                    break;
                case 2:
                    findViewById(R.id.linearDefault).setVisibility(View.GONE);
                    findViewById(R.id.linearPublicidad).setVisibility(View.GONE);
                    findViewById(R.id.linearProds).setVisibility(View.VISIBLE);
                    findViewById(R.id.linearTotal).setVisibility(View.GONE);
                    break;
                case 3:
                    findViewById(R.id.linearDefault).setVisibility(View.GONE);
                    findViewById(R.id.linearPublicidad).setVisibility(View.GONE);
                    findViewById(R.id.linearProds).setVisibility(View.GONE);
                    findViewById(R.id.linearTotal).setVisibility(View.VISIBLE);
                    // The payment total is written only when switching to action 3; later calls
                    // with 3 do not update it.
                    txtTotalPago.setText(SIGNO + " " + df.format(total));
                    break;
            }

            action = accion;
        }
        // A null list leaves the panels as the switch set them; an empty list falls back to the
        // advertising or default panel.
        if (accion == 2 && prods != null) {
            if (prods.size() == 0) {
                if (listFiles.size() == 0){
                    findViewById(R.id.linearDefault).setVisibility(View.VISIBLE);
                    findViewById(R.id.linearPublicidad).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.linearDefault).setVisibility(View.GONE);
                    findViewById(R.id.linearPublicidad).setVisibility(View.VISIBLE);
                }
                findViewById(R.id.linearProds).setVisibility(View.GONE);
            } else {
                findViewById(R.id.linearDefault).setVisibility(View.GONE);
                findViewById(R.id.linearPublicidad).setVisibility(View.GONE);
                findViewById(R.id.linearProds).setVisibility(View.VISIBLE);
                // Clearing the adapter first forces the list to rebuild from the new products on
                // every call.
                recycler.setAdapter(null);
                recycler.setAdapter(new ItemAdapterDisplayPresentation(getContext(), prods, df, df2, df5, SIGNO, id_tpoPed));
                // A whole quantity uses df2 and a fractional one uses df, e.g. 3.0 goes through
                // df2 and 2.5 through df.
                if (cantidad % 1 == 0)
                    txtCantidad.setText(df2.format(cantidad));
                else
                    txtCantidad.setText(df.format(cantidad));
                txtTotal.setText(SIGNO + " " + df.format(total));
            }
        }
    }
}

/*
 * Shows rows of an objectives report, each with text fields and a donut chart of progress toward
 * the goal. The constructor loads two typefaces once, and every chart shares them.
 * onBindViewHolder fills the text, adding a "$ " prefix when the metric code is "m". It then calls
 * setGrafica to style the chart, and setGrafica calls setDataUtilidadTotal to build the slices.
 * Tapping the progress text opens a detail dialog for that row's objective id. The Objetivos
 * fragment supplies strings, resources, the app's number format and the current user.
 */
package tablet.sp.adapters;

import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.ArrayList;
import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanItemRepObjetivos;
import tablet.sp.dialogs.Dialog_Objetivo_Detalle;
import tablet.sp.frag.admin.reportes.Objetivos;

public class ItemAdapterRepObjetivos extends RecyclerView.Adapter<ItemAdapterRepObjetivos.ViewHolder> {

    private final List<BeanItemRepObjetivos> items;
    private final LayoutInflater inflater;
    /**
     * The fragment is used for resources and strings, for app.df and app.beanUser, and as the
     * dialog's owner.
     */
    private final Objetivos context;

    private final Typeface mTfLight;
    private final Typeface mTfRegular;

    public ItemAdapterRepObjetivos(Objetivos context, List<BeanItemRepObjetivos> items) {

        this.inflater = LayoutInflater.from(context.getContext());
        this.context = context;
        this.items = items;

        // The fonts are read from assets once here rather than on each bind; a missing asset makes
        // Typeface.createFromAsset throw, so construction fails.
        mTfRegular = Typeface.createFromAsset(context.getContext().getAssets(), "fonts/OpenSans-Regular.ttf");
        mTfLight = Typeface.createFromAsset(context.getContext().getAssets(), "fonts/OpenSans-Light.ttf");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_rep_objetivos, parent, false);
        return new ViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (position % 2 == 0) {
            holder.linear.setBackgroundResource(R.color.gris_fondo);
        } else {
            holder.linear.setBackgroundResource(android.R.color.white);
        }

        holder.txtObjetivo.setText(items.get(position).objetivo);
        holder.txtDescripcion.setText(items.get(position).desc_objetivo);
        holder.txtFechaIni.setText(items.get(position).fecha_ini);
        holder.txtFechaFin.setText(items.get(position).fecha_venc);
        holder.txtMetrica.setText(items.get(position).nom_metrica);

        // The check ignores case, so "m" and "M" both get the "$ " prefix; metrica must be
        // non-null. Meta and progress are both formatted with the app's shared df.
        if (items.get(position).metrica.equalsIgnoreCase("m")) {
            holder.txtMeta.setText("$ " + context.app.df.format(items.get(position).meta));
            holder.txtAvance.setText("$ " + context.app.df.format(items.get(position).avance));
        } else {
            holder.txtMeta.setText(context.app.df.format(items.get(position).meta));
            holder.txtAvance.setText(context.app.df.format(items.get(position).avance));
        }

        // The chart is fully reconfigured and refilled on every bind, because a recycled holder
        // still holds the previous row's chart data.
        setGrafica(holder.mChart2, items.get(position));
    }

    /**
     * Styles the chart as a donut, with the hole at 58% of the radius and a translucent white ring
     * out to 61%. It hides entry labels, puts a vertical legend at the bottom left and allows
     * rotation and tap highlighting. It then delegates the data to setDataUtilidadTotal.
     */
    private void setGrafica(PieChart chart, BeanItemRepObjetivos objetivo) {

        chart.setUsePercentValues(false);
        chart.getDescription().setEnabled(false);
        chart.setExtraOffsets(0.f, 0.f, 0.f, 0.f);

        chart.setDragDecelerationFrictionCoef(0.95f);

        chart.setCenterTextTypeface(mTfLight);

        chart.setDrawHoleEnabled(true);
        chart.setHoleColor(Color.WHITE);

        chart.setTransparentCircleColor(Color.WHITE);
        chart.setTransparentCircleAlpha(110);

        chart.setHoleRadius(58f);
        chart.setTransparentCircleRadius(61f);

        chart.setDrawCenterText(true);
        chart.setPadding(0, 0, 0, 0);

        chart.setRotationAngle(0);
        chart.setRotationEnabled(true);
        chart.setHighlightPerTapEnabled(true);

        // Runs on every bind, so the fill animation replays each time a row scrolls back into
        // view.
        chart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = chart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(5f);
        l.setYEntrySpace(0f);
        l.setYOffset(10f);

        chart.setEntryLabelColor(Color.WHITE);
        chart.setEntryLabelTypeface(mTfRegular);
        chart.setEntryLabelTextSize(20f);
        chart.setDrawEntryLabels(false);

        int offset = 0;
        chart.offsetLeftAndRight(offset);
        RectF center = chart.getCircleBox();
        center.offset(0, 0);

        setDataUtilidadTotal(chart, objetivo);
    }

    /**
     * Turns progress into slices that add up to 100. With progress above zero it makes two slices,
     * percent reached and percent left. For example, meta 200 and avance 50 give 25 and 75. When
     * progress reaches or passes the goal, it clamps to 100 and 0, so avance 250 gives 100 and 0
     * instead of 125 and -25. With zero or negative progress it draws one gray slice worth 100,
     * labelled as no progress.
     */
    private void setDataUtilidadTotal(PieChart chart, BeanItemRepObjetivos objetivo) {

        float mult = 100;
        ArrayList<PieEntry> entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();

        // The data set wraps the entries list now, and the list is filled below.
        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setDrawIcons(false);
        dataSet.setSliceSpace(3f);
        dataSet.setIconsOffset(new MPPointF(0, 40));
        dataSet.setSelectionShift(5f);

        if (objetivo.avance > 0) {

            // If meta is 0 while avance is positive, this division yields Infinity, but the clamp
            // below still applies because avance >= meta, so the slice becomes 100.
            double avance = (objetivo.avance * 100) / objetivo.meta;
            double aun = 100 - avance;

            if (objetivo.avance >= objetivo.meta) {
                aun = 0;
                avance = 100;
            }

            entries.add(new PieEntry((float) avance, context.getString(R.string.avance)));
            entries.add(new PieEntry((float) aun, context.getString(R.string.meta)));
            // Colours match the entries by index: the primary colour for the progress slice and
            // gray for the remainder.
            colors.add(context.getResources().getColor(R.color.colorPrimary));
            colors.add(context.getResources().getColor(R.color.gris_primario));
        } else {
            entries.add(new PieEntry(mult, context.getString(R.string.sin_avance)));
            colors.add(context.getResources().getColor(R.color.gris_primario));
        }

        dataSet.setColors(colors);


        PieData data = new PieData(dataSet);
        // The values are already percentages computed above, since percent mode is off on the
        // chart, so the formatter only adds the percent sign.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(mTfLight);
        chart.setData(data);

        // Clears any highlight left over from the row this recycled chart showed before.
        chart.highlightValues(null);

        // Redraws the chart with the new data.
        chart.invalidate();
    }

    /**
     * Builds a string shown at three times the base size, bold and black, with every span covering
     * the whole text.
     */
    private SpannableString generateCenterSpannableText(String mostrar) {

        SpannableString s = new SpannableString(mostrar);
        s.setSpan(new RelativeSizeSpan(3f), 0, s.length(), 0);
        s.setSpan(new StyleSpan(Typeface.BOLD), 0, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(Color.BLACK), 0, s.length(), 0);

        return s;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * The id equals the position, so it does not follow an objective when rows move.
     */
    @Override
    public long getItemId(int pos) {
        return pos;
    }

    /**
     * Besides caching the row's views, it handles taps on the progress text.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        LinearLayout linear;
        TextView txtObjetivo, txtDescripcion, txtFechaIni, txtFechaFin, txtMetrica, txtMeta, txtAvance;
        PieChart mChart2;

        public ViewHolder(View itemView) {

            super(itemView);
            linear = (LinearLayout) itemView.findViewById(R.id.linear);
            txtObjetivo = (TextView) itemView.findViewById(R.id.txtObjetivo);
            txtDescripcion = (TextView) itemView.findViewById(R.id.txtDescripcion);
            txtFechaIni = (TextView) itemView.findViewById(R.id.txtFechaIni);
            txtFechaFin = (TextView) itemView.findViewById(R.id.txtFechaFin);
            txtMetrica = (TextView) itemView.findViewById(R.id.txtMetrica);
            txtMeta = (TextView) itemView.findViewById(R.id.txtMeta);
            txtAvance = (TextView) itemView.findViewById(R.id.txtAvance);
            mChart2 = (PieChart) itemView.findViewById(R.id.chart2);

            // Only the progress text is registered, so only a tap there opens the detail dialog.
            txtAvance.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.txtAvance) {
                // The position is read when the tap happens, not captured at bind time, so it
                // matches the row's current place in the list.
                int id_objetivo = items.get(getAdapterPosition()).id_objetivo;
                // The dialog gets the fragment, the user's skin colour and the objective id, and
                // its onCreate is invoked directly.
                new Dialog_Objetivo_Detalle(context, context.app.beanUser.skincolor_usu, id_objetivo).onCreate();
            }
        }
    }
}

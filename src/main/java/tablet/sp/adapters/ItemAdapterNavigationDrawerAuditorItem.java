/*
 * Lists the children of one expanded group in the auditor drawer, showing each child's nombre.
 * Tapping a child's text casts the adapter's context to Activity_Frame, asks it to display the
 * view for that child's id_child, and closes the drawer through the FragmentDrawerAuditor's layout
 * and container view. The context must therefore be an Activity_Frame, or the cast fails on the
 * first tap.
 */
package tablet.sp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tablet.sp.Activity_Frame;
import tablet.sp.R;
import tablet.sp.bean.BeanItemMenuChild;
import tablet.sp.widgets.FragmentDrawerAuditor;

public class ItemAdapterNavigationDrawerAuditorItem extends RecyclerView.Adapter<ItemAdapterNavigationDrawerAuditorItem.ViewHolder>
{
    private final LayoutInflater inflater;
    private final List<BeanItemMenuChild> menus;
    private final Context context;
    private final FragmentDrawerAuditor drawer;

    /**
     * Package-private; the group adapter builds a new instance each time it binds an expanded
     * group.
     */
    ItemAdapterNavigationDrawerAuditorItem(Context context, List<BeanItemMenuChild> data, FragmentDrawerAuditor drawer)
    {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.menus = data;
        this.drawer = drawer;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = inflater.inflate(R.layout.item_menu_sub, parent, false);
        ViewHolder holder = new ViewHolder(view, new MyClickListener());
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        // Refreshing the position on every bind keeps a recycled holder's listener pointing at the
        // child now shown.
        holder.click.updatePosition(position);
        holder.rowText.setText(menus.get(position).nombre);
    }

    @Override
    public int getItemCount()
    {
        return menus.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        MyClickListener click;
        TextView rowText;

        ViewHolder(View itemView, MyClickListener click)
        {
            super(itemView);
            this.click          = click;
            this.rowText        = (TextView) itemView.findViewById(R.id.rowText);
            // The listener is attached to the text view only, so taps must land on the text to
            // open a screen.
            this.rowText        .setOnClickListener(click);
        }
    }

    private class MyClickListener implements View.OnClickListener
    {
        private int position;

        void updatePosition(int pos)
        {
            position = pos;
        }

        @Override
        public void onClick(View v)
        {
            switch (v.getId())
            {
                case R.id.rowText:
                    // Throws ClassCastException if the context passed in is any other kind of
                    // Context.
                    Activity_Frame currentActivity = ((Activity_Frame) context);
                    currentActivity.displayView(menus.get(position).id_child);
                    // Closing happens after displayView, so the new screen is requested before the
                    // drawer slides away.
                    drawer.mDrawerLayout.closeDrawer(drawer.containerView);
                    break;
            }
        }
    }
}

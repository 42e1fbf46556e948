/*
 * Shows the auditor navigation drawer's menu groups as rows, each with a nested list of child
 * entries that appears only while the group's selected flag is set. The shared menus list holds
 * the state: binding reads each group's selected flag and icon, and the row click handler changes
 * them. A click collapses every other group, switches the clicked group's icon between its normal
 * and white variant, and flips its flag. It then asks the drawer's adapter to refresh so the rows
 * are bound again. For group ID 4, expanding also reports the item to the drawer's listener and
 * closes the drawer.
 */
package tablet.sp.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanItemMenuGroup;
import tablet.sp.widgets.FragmentDrawerAuditor;
import tablet.sp.widgets.SimpleDividerItemDecoration;

public class ItemAdapterNavigationDrawerAuditor extends RecyclerView.Adapter<ItemAdapterNavigationDrawerAuditor.ViewHolder>
{
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Groups are shared with the click handler, which changes their selected and resource fields
     * in place; each group's child list feeds the nested adapter.
     */
    private final List<BeanItemMenuGroup> menus;
    private final FragmentDrawerAuditor drawer;
    /**
     * Color.parseColor reads this colour string every time a selected row is bound; a string it
     * cannot parse throws IllegalArgumentException there.
     */
    private final String skincolor_usu;

    public ItemAdapterNavigationDrawerAuditor(Context context, FragmentDrawerAuditor drawer, List<BeanItemMenuGroup> data, String skincolor_usu)
    {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.menus = data;
        this.drawer = drawer;
        this.skincolor_usu = skincolor_usu;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = inflater.inflate(R.layout.item_menu, parent, false);
        // Each holder owns one listener for its whole life, so binding only has to move the
        // listener's position.
        ViewHolder holder = new ViewHolder(view, new MyClickListener());
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position)
    {
        // Recycled holders keep their old listener, so the position must be refreshed before
        // anything else or a click would act on the group shown earlier.
        holder.click.updatePosition(position);
        if(menus.get(position).selected)
        {
            holder.linear.setBackgroundColor(Color.parseColor(skincolor_usu));

            holder.arrow.setRotation(90);
            holder.recyclerView.setVisibility(View.VISIBLE);
            // The holder's nested list survives rebinding, so adding a divider on every bind would
            // stack dividers.
            if(holder.recyclerView.getItemDecorationCount() == 0)
                holder.recyclerView.addItemDecoration(new SimpleDividerItemDecoration(context));
            // A new child adapter and layout manager are created on every bind of an expanded row,
            // so the child list always reflects the group's current children.
            holder.recyclerView.setAdapter(new ItemAdapterNavigationDrawerAuditorItem(context, menus.get(position).child, drawer));
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
        else
        {
            holder.linear.setBackgroundResource(R.color.gris_fondo);
            holder.arrow.setRotation(0);
            holder.recyclerView.setVisibility(View.GONE);
        }
        // The icon comes from the group's resource field, which the click handler switches between
        // the normal and white variants.
        holder.rowIcon.setVisibility(View.VISIBLE);
        holder.rowIcon.setImageResource(menus.get(position).resource);
        holder.rowText.setText(menus.get(position).menu);
        // The arrow's rotation was set above; whether it is shown depends only on the group having
        // children, so a childless group never shows one, selected or not.
        if(menus.get(position).child.isEmpty())
            holder.arrow.setVisibility(View.GONE);
        else
            holder.arrow.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount()
    {
        return menus.size();
    }

    private class MyClickListener implements View.OnClickListener
    {
        /**
         * Set at bind time; a click reads the group at this index in menus.
         */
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
                case R.id.linear:
                    // Collapse every other group and restore its default icon by its index
                    int i = 0;
                    // i tracks the list index, so the default icons depend on list order. Groups
                    // whose ID equals the clicked group's ID are skipped, so a duplicate ID keeps
                    // its state. Indexes 3 and 4 get the same icon, and from index 5 on only the
                    // selected flag is cleared.
                    for( BeanItemMenuGroup beanItemMenuGroup : menus)
                    {
                        if(menus.get(position).ID != beanItemMenuGroup.ID)
                        {
                            beanItemMenuGroup.selected=false;
                            if(i == 0)
                                beanItemMenuGroup.resource = R.drawable.icono_menu_admin;
                            else if(i == 1)
                                beanItemMenuGroup.resource = R.drawable.icono_menu_reportes;
                            else if(i == 2)
                                beanItemMenuGroup.resource = R.drawable.icono_menu_config;
                            else if(i == 3)
                                beanItemMenuGroup.resource = R.drawable.icono_menu_asistencia;
                            else if(i == 4)
                                beanItemMenuGroup.resource = R.drawable.icono_menu_asistencia;
                        }
                        i++;
                    }
                    // Here selected is still the state before the toggle. When true, the group is
                    // about to collapse and gets its normal icon. When false, it is about to
                    // expand and gets the white icon drawn on the skin-colour background. For
                    // example, a collapsed group with ID 2 gets icono_menu_reportes_blanco and
                    // then becomes selected.
                    switch (menus.get(position).ID)
                    {
                        case 1:
                            if (menus.get(position).selected)
                                menus.get(position).resource = R.drawable.icono_menu_admin;
                            else
                                menus.get(position).resource = R.drawable.icono_menu_admin_blanco;
                            break;
                        case 4:
                            if (menus.get(position).selected)
                                menus.get(position).resource = R.drawable.icono_menu_asistencia;
                            else
                            {
                                menus.get(position).resource = R.drawable.icono_menu_asistencia_blanco;
                                // Only ID 4, and only on expanding, passes the selection to the
                                // drawer's listener and closes the drawer.
                                drawer.drawerListener.onDrawerItemSelected(v, menus.get(position).ID);
                                drawer.mDrawerLayout.closeDrawer(drawer.containerView);
                            }
                            break;
                        case 37:
                            if (menus.get(position).selected)
                                menus.get(position).resource = R.drawable.icono_menu_asistencia;
                            else
                                menus.get(position).resource = R.drawable.icono_menu_asistencia_blanco;
                            break;
                        case 2:
                            if (menus.get(position).selected)
                                menus.get(position).resource = R.drawable.icono_menu_reportes;
                            else
                                menus.get(position).resource = R.drawable.icono_menu_reportes_blanco;
                            break;
                        case 3:
                            if (menus.get(position).selected)
                                menus.get(position).resource = R.drawable.icono_menu_config;
                            else
                                menus.get(position).resource = R.drawable.icono_menu_config_blanco;
                            break;
                        // IDs not listed keep their current icon but are still toggled below.
                        default:
                            break;
                    }
                    // The toggle must come after the icon switch, which reads the old value.
                    menus.get(position).selected = !menus.get(position).selected;
                    // Rebinding every row applies the new flags to backgrounds, arrows and nested
                    // lists.
                    drawer.adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    /**
     * Only the group row (linear) gets the click listener; the list with id lista holds the
     * group's children.
     */
    class ViewHolder extends RecyclerView.ViewHolder
    {
        MyClickListener click;
        AppCompatImageView rowIcon, arrow;
        TextView rowText;
        LinearLayout linear;
        RecyclerView recyclerView;

        ViewHolder(View itemView, MyClickListener click)
        {
            super(itemView);
            this.click                  = click;
            this.rowIcon                = (AppCompatImageView)  itemView.findViewById(R.id.rowIcon);
            this.rowText                = (TextView)            itemView.findViewById(R.id.rowText);
            this.arrow                  = (AppCompatImageView)  itemView.findViewById(R.id.arrow);
            this.linear                 = (LinearLayout)        itemView.findViewById(R.id.linear);
            this.recyclerView           = (RecyclerView)        itemView.findViewById(R.id.lista);
            this.linear.setOnClickListener(click);
        }
    }
}

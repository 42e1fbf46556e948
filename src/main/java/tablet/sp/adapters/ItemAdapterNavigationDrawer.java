/*
 * Builds the navigation drawer's top-level menu as a RecyclerView of BeanItemMenuGroup rows; each
 * row can expand in place to show its children in a nested ItemAdapterNavigationDrawerItem list.
 * Tapping a row collapses the other groups, swaps icons between the plain and blanco drawables,
 * flips the tapped group's selected flag and then refreshes through the drawer's adapter field. An
 * expanded row's background takes the user's skin color string. For ID 4, opening the group also
 * reports the tap to the drawer's listener and closes the drawer.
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
import tablet.sp.widgets.FragmentDrawer;
import tablet.sp.widgets.SimpleDividerItemDecoration;

public class ItemAdapterNavigationDrawer extends RecyclerView.Adapter<ItemAdapterNavigationDrawer.ViewHolder> {
    private LayoutInflater inflater;
    private List<BeanItemMenuGroup> menus;
    private Context context;
    private FragmentDrawer drawer;
    /**
     * Passed to Color.parseColor, so it must be a color string that method accepts, such as
     * "#RRGGBB"; otherwise binding an expanded row throws.
     */
    private String skincolor_usu;

    class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Created once per holder in onCreateViewHolder; each bind moves it to the bound position
         * so a recycled row's clicks act on the right group.
         */
        MyClickListener click;
        AppCompatImageView rowIcon;
        TextView rowText;
        AppCompatImageView arrow;
        LinearLayout linear;
        RecyclerView recyclerView;

        ViewHolder(View itemView, MyClickListener listener) {
            super(itemView);

            this.click = listener;

            rowIcon = (AppCompatImageView) itemView.findViewById(R.id.rowIcon);
            rowText = (TextView) itemView.findViewById(R.id.rowText);
            arrow = (AppCompatImageView) itemView.findViewById(R.id.arrow);
            linear = (LinearLayout) itemView.findViewById(R.id.linear);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.lista);

            linear.setOnClickListener(listener);
        }
    }

    public ItemAdapterNavigationDrawer(Context mContext,  FragmentDrawer mainDrawer, List<BeanItemMenuGroup> item, String skin) {
        context = mContext;
        inflater = LayoutInflater.from(mContext);
        menus = item;
        drawer = mainDrawer;
        skincolor_usu = skin;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_menu, viewGroup, false);
        return new ViewHolder(view, new MyClickListener());
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        viewHolder.click.updatePosition(i);
        if (menus.get(i).selected) {
            viewHolder.linear.setBackgroundColor(Color.parseColor(skincolor_usu));
            viewHolder.arrow.setRotation(90f);
            viewHolder.recyclerView.setVisibility(View.VISIBLE);
            // Holders are recycled, so without this check every bind of an expanded row would
            // stack another divider on the nested list.
            if (viewHolder.recyclerView.getItemDecorationCount() == 0) {
                viewHolder.recyclerView.addItemDecoration(new SimpleDividerItemDecoration(context));
            }
            // A fresh child adapter and layout manager are set on every bind of an expanded row,
            // so the nested list always shows the group's current child list.
            viewHolder.recyclerView.setAdapter(new ItemAdapterNavigationDrawerItem(context, menus.get(i).child, drawer));
            viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            viewHolder.linear.setBackgroundResource(R.color.gris_fondo);
            viewHolder.arrow.setRotation(0f);
            viewHolder.recyclerView.setVisibility(View.GONE);
        }

        // The icon comes from the bean's resource field, which onClick rewrites, so the row shows
        // whichever plain or blanco icon was last chosen.
        viewHolder.rowIcon.setVisibility(View.VISIBLE);
        viewHolder.rowIcon.setImageResource(menus.get(i).resource);
        viewHolder.rowText.setText(menus.get(i).menu);

        // Groups with no children hide the arrow; its rotation, 90 when open and 0 when closed,
        // was set above.
        if (menus.get(i).child.isEmpty()) {
            viewHolder.arrow.setVisibility(View.GONE);
        } else {
            viewHolder.arrow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return menus.size();
    }

    private class MyClickListener implements View.OnClickListener {
        private int position;

        void updatePosition(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            // The listener is attached only to linear in ViewHolder, so this case is the one that
            // runs.
            switch (v.getId()) {
                case R.id.linear:
                    int i = 0;

                    // Collapse every other group and restore its default icon
                    for (BeanItemMenuGroup bean: menus) {
                        // Groups are matched by ID, but the icon is picked by list slot: slot 0
                        // gets admin, 1 reportes, 2 config, and 3 and 4 asistencia, whatever the
                        // group's ID. Slots from 5 on keep their current icon, and a group sharing
                        // the tapped group's ID keeps its selected flag.
                        if (menus.get(position).ID != bean.ID) {
                            bean.selected = false;
                            if (i == 0) {
                                bean.resource = R.drawable.icono_menu_admin;
                            } else if (i == 1) {
                                bean.resource = R.drawable.icono_menu_reportes;
                            } else if (i == 2) {
                                bean.resource = R.drawable.icono_menu_config;
                            } else if (i == 3) {
                                bean.resource = R.drawable.icono_menu_asistencia;
                            } else if (i == 4) {
                                bean.resource = R.drawable.icono_menu_asistencia;
                            }
                        }

                        i++;
                    }

                    // This reads selected before it is flipped below. A group that is open and now
                    // closing gets the plain icon; a closed group that is now opening gets the
                    // blanco icon. IDs with no case keep their icon.
                    switch(menus.get(position).ID){
                        case 1:
                            if (menus.get(position).selected) {
                                menus.get(position).resource = R.drawable.icono_menu_admin;
                            } else {
                                menus.get(position).resource = R.drawable.icono_menu_admin_blanco;
                            }
                            break;
                        case 2:
                            if (menus.get(position).selected) {
                                menus.get(position).resource = R.drawable.icono_menu_reportes;
                            } else {
                                menus.get(position).resource = R.drawable.icono_menu_reportes_blanco;
                            }
                            break;
                        case 3:
                            if (menus.get(position).selected) {
                                menus.get(position).resource = R.drawable.icono_menu_config;
                            } else {
                                menus.get(position).resource = R.drawable.icono_menu_config_blanco;
                            }
                            break;
                        case 4:
                            if (menus.get(position).selected) {
                                menus.get(position).resource = R.drawable.icono_menu_asistencia;
                            } else {
                                menus.get(position).resource = R.drawable.icono_menu_asistencia_blanco;
                                // Only when group 4 is being opened does the tap go to the
                                // drawer's listener with the group ID, followed by closing the
                                // drawer; closing group 4 does neither.
                                drawer.drawerListener.onDrawerItemSelected(v, menus.get(position).ID);
                                drawer.mDrawerLayout.closeDrawer(drawer.containerView);
                            }
                            break;

                        case 37:
                            if (menus.get(position).selected) {
                                menus.get(position).resource = R.drawable.icono_menu_asistencia;
                            } else {
                                menus.get(position).resource = R.drawable.icono_menu_asistencia_blanco;
                            }
                            break;
                    }

                    // The flip comes after the icon choice, so the icon set above matches the new
                    // state.
                    menus.get(position).selected = !menus.get(position).selected;

                    // The bean changes above show only after this refresh on the drawer's adapter
                    // rebinds the rows.
                    drawer.adapter.notifyDataSetChanged();
                    break;

            }
        }
    }
}

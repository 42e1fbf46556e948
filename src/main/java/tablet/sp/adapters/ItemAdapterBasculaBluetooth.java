/*
 * Feeds a list-style view with the device names of Bluetooth scale entries. It inflates the layout
 * id chosen by the caller and reuses rows through a ViewHolder kept in each view's tag.
 */
package tablet.sp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanItemBasculaBluetooth;

public class
	ItemAdapterBasculaBluetooth extends BaseAdapter
{

	private LayoutInflater inflater;
	private List<BeanItemBasculaBluetooth> beans;
	/**
	 * Row layout resource, which must contain a TextView with id txtName for getView to fill.
	 */
	private int layout;

	public ItemAdapterBasculaBluetooth(Context context, List<BeanItemBasculaBluetooth> beans, int layout)
    {
		this.beans = beans;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.layout = layout;
	}

	@Override
	public int getCount ()
    { return beans.size(); }

	@Override public BeanItemBasculaBluetooth getItem(int position)
    { return beans.get(position); }

	/**
	 * Every row reports id 0, so item ids cannot tell rows apart.
	 */
	@ Override
	public long getItemId(int position)
    { return 0; }

	@ Override
	public View getView(int position, View convertView, ViewGroup parent)
    {

		ViewHolder holder;
		View v = convertView;

		// A new view is inflated and its TextView cached in the tag, while a recycled convertView
		// reuses that cached holder instead of looking the view up again.
		if (convertView == null)
        {
			holder = new ViewHolder();
			v = inflater.inflate(layout, parent, false);
			holder.txtName = (TextView)v.findViewById (R.id.txtName);

			v.setTag(holder);
		}
        else holder = (ViewHolder) convertView.getTag();

		holder.txtName.setText(beans.get(position). deviceName);

		return v;
	}

	public class
		ViewHolder
	{ TextView txtName; }
}

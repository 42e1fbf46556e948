/*
 * Feeds BeanItemGeneral names to a ListView-style BaseAdapter, inflating whatever layout the
 * caller passes and writing each bean's name into the TextView with id txtName. A recycled row
 * view keeps its ViewHolder in its tag, so findViewById runs only when the row is first inflated.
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
import tablet.sp.bean.BeanItemGeneral;

public class ItemAdapterGeneral extends BaseAdapter {
    private LayoutInflater inflater;
    private List<BeanItemGeneral> beans;
    /**
     * The layout given here must contain a TextView with id txtName, or setting the text in
     * getView fails on a null view.
     */
    private int layout;

    public ItemAdapterGeneral(Context context, List<BeanItemGeneral> items, int layout) {
        this.beans = items;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layout = layout;
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public BeanItemGeneral getItem(int i) {
        return beans.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, whatever its position.
        return 0;
    }

    @Override
    public View getView(int position, View mView, ViewGroup parent) {
        final ViewHolder mViewHolder;
        if (mView == null) {
            mViewHolder = new ViewHolder();


            mView = inflater.inflate(layout, parent, false);
            mViewHolder.txtName = (TextView)mView.findViewById(R.id.txtName);
            mView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder)mView.getTag();
        }

        mViewHolder.txtName.setText(beans.get(position).name);

        return mView;
    }

    public class ViewHolder
    {
        TextView txtName;
    }
}

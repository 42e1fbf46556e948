/*
 * Supplies user entries to the FancyCoverFlow widget, each drawn as a circular picture with the
 * user's name. Views handed back by the widget are reused, and the picture falls back to a bundled
 * icon when the user has no image path.
 */
package tablet.sp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanUserLogin;
import tablet.sp.utils.BitmapUtils;
import tablet.sp.widgets.fancycoverflow.FancyCoverFlowAdapter;

public class ItemAdapterFancyCoverFlow extends FancyCoverFlowAdapter {

    private LayoutInflater inflater;
    private Context mContext;
    private List<BeanUserLogin> mData;

    public ItemAdapterFancyCoverFlow(Context context, List<BeanUserLogin> mData) {
        inflater = LayoutInflater.from(context);
        mContext = context;
        this.mData = mData;
    }

    @Override
    public View getCoverFlowItem(int i, View reuseableView, ViewGroup viewGroup) {
        // Inflates only when the widget passes no view to reuse; the image and name are rewritten
        // every time, so a reused view never keeps the previous user.
        if (reuseableView == null) {
            reuseableView = inflater.inflate(R.layout.item_fancy, viewGroup, false);
        }
        CircularImageView image = (CircularImageView) reuseableView.findViewById(R.id.image);
        TextView txtName = (TextView) reuseableView.findViewById(R.id.txtName);
        if(mData.get(i).image.trim().equals(""))
            image.setImageResource(R.drawable.icono_user_login);
        else
            image.setImageBitmap(BitmapUtils.getImageBitmap(mData.get(i).image));
        txtName.setText(mData.get(i).name);
        return reuseableView;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id follows the slot and not the user if the list
        // changes.
        return i;
    }
}

/*
 * Feeds image rows to an AdapterView, one row per BeanItemImagesDisplay, loading each bitmap from
 * the bean's path through BitmapUtils. The adapter is built from a Fragment and takes its
 * LayoutInflater from that fragment's context, so it has to be created while the fragment is
 * attached; otherwise getContext returns null. Row ids come from each bean's id_custom.
 */
package tablet.sp.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanItemImagesDisplay;
import tablet.sp.utils.BitmapUtils;

public class ItemAdapterImagesDisplay extends BaseAdapter {
    private Fragment mContext;
    private LayoutInflater inflater;
    private List<BeanItemImagesDisplay> imagenes;

    public ItemAdapterImagesDisplay(Fragment context, List<BeanItemImagesDisplay> items) {
        mContext = context;
        inflater = (LayoutInflater)context.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imagenes = items;
    }

    @Override
    public int getCount() {
        return imagenes.size();
    }

    @Override
    public Object getItem(int i) {
        return imagenes.get(i);
    }

    @Override
    public long getItemId(int i) {
        return imagenes.get(i).id_custom;
    }

    @Override
    public View getView(int i, View mView, ViewGroup viewGroup) {
        final ViewHolder mViewHolder;
        if (mView == null) {
            mViewHolder = new ViewHolder();


            mView = inflater.inflate(R.layout.item_image_display, viewGroup, false);
            mViewHolder.imagen = (AppCompatImageView) mView.findViewById(R.id.imagen);
            mView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder)mView.getTag();
        }

        // The bitmap is loaded anew each time a row is bound, recycled or not, because nothing
        // here keeps it between calls.
        Bitmap bitmap = BitmapUtils.getImageBitmap(imagenes.get(i).path);
        mViewHolder.imagen.setImageBitmap(bitmap);

        return mView;
    }

    public class ViewHolder
    {
        AppCompatImageView imagen;
    }
}

/*
 * Feeds a ViewPager with one page per image file, showing the bitmap loaded from the item's path
 * and its comment when it has one. instantiateItem returns the inflated page itself as the page
 * key, which is why isViewFromObject compares by identity and destroyItem casts the key back to a
 * View to remove it.
 */
package tablet.sp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import tablet.sp.R;
import tablet.sp.bean.BeanItemImagesDisplay;
import tablet.sp.utils.BitmapUtils;

public class ItemAdapterDisplayPresentationImages extends PagerAdapter {

    private Context context;
    private List<BeanItemImagesDisplay> listFiles;

    public ItemAdapterDisplayPresentationImages(Context context, List<BeanItemImagesDisplay> listFiles) {
        this.context = context;
        this.listFiles = listFiles;
    }

    @Override
    public int getCount() {
        return listFiles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater layoutInflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        // Inflated without a parent because the page is attached by addView below; the bitmap is
        // loaded through BitmapUtils every time a page is created.
        View view = layoutInflater.inflate(R.layout.item_display_image, null);
        ImageView image = view.findViewById(R.id.image);
        image.setImageBitmap(BitmapUtils.getImageBitmap(listFiles.get(position).path));
        TextView txtComentario = view.findViewById(R.id.txtComentario);
        // The trim is only for the test, so a whitespace-only comment hides the text view while
        // others are shown untrimmed; comentario must not be null.
        if(listFiles.get(position).comentario.trim().equals(""))
            txtComentario.setVisibility(View.GONE);
        else {
            txtComentario.setVisibility(View.VISIBLE);
            txtComentario.setText(listFiles.get(position).comentario);
        }
        ((ViewPager)container).addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        ((ViewPager)container).removeView((View)obj);
    }
}

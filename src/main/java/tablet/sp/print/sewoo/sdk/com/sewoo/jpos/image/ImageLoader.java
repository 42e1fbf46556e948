/*
 * Re-exports AndroidImageLoader under this package as an empty subclass that adds no behaviour.
 */
package tablet.sp.print.sewoo.sdk.com.sewoo.jpos.image;

import tablet.sp.print.sewoo.sdk.com.sewoo.image.android.AndroidImageLoader;

public class ImageLoader extends AndroidImageLoader {
}

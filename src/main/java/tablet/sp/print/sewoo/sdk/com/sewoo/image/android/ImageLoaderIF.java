/*
 * Contract for loaders that turn an image file into a pixel array and report its threshold.
 */
package tablet.sp.print.sewoo.sdk.com.sewoo.image.android;

import java.io.IOException;

public interface ImageLoaderIF {

	public int getThresHoldValue();
	public int getThresHoldValue(int[][] pixel);

	public int[][] imageLoad(final String filname) throws IOException;
	
}

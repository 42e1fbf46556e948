/*
 * Decodes an image file or byte array into an Android Bitmap and turns it into a column-major
 * int[x][y] array of per-pixel brightness values, recording a black/white threshold as it goes.
 * There are two brightness scales: a weighted sum from 0 to 3570 for imageLoad, and an approximate
 * 0 to 255 gray for imageLoadGrayscale. Each conversion stores the midpoint of the darkest and
 * brightest value in thresHoldValue, so getThresHoldValue() must be called after the load it
 * belongs to. A null decode result yields a null array and leaves the threshold unchanged.
 */
package tablet.sp.print.sewoo.sdk.com.sewoo.image.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

public class AndroidImageLoader implements ImageLoaderIF{

	private Bitmap bitmap;
	/**
	 * Midpoint of the smallest and largest brightness from the last conversion or the last
	 * getThresHoldValue(int[][]) call; it is 0 until one of them runs.
	 */
	private int thresHoldValue;

	@Override
	public int getThresHoldValue() {
		return thresHoldValue;
	}

	@Override
	public int getThresHoldValue(int[][] pixel) {
		int width = pixel.length;
		int height = pixel[0].length;
		int myp;
		int minp = Integer.MAX_VALUE;
		int maxp = 0;
		for (int i = 0; i < width; i++) {
			for (int j = 0; j < height; j++) {
				myp = pixel[i][j];
				if (myp < minp) {
					minp = myp;
				}
				if (myp > maxp) {
					maxp = myp;
				}
			}
		}
		thresHoldValue = (minp+maxp)/2;
		return  thresHoldValue;
	}

	public int[][] getByteArray(Bitmap bitmap){

		int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[][] pixel = new int[width][height];
        int myp;
        int minp = Integer.MAX_VALUE;
        int maxp = 0;
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                pixel[i][j] = convertRGB(bitmap.getPixel(i, j));
                myp = pixel[i][j];
                if (myp < minp) {
                    minp = myp;
                }
                if (myp > maxp) {
                    maxp = myp;
                }
            }
        }
        thresHoldValue = (minp+maxp)/2;
        return pixel;
	}
	public int[][] getByteArrayGrayscale(Bitmap bitmap){
		
		int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[][] pixel = new int[width][height];
        int myp;
        int minp = 0xFF;
        int maxp = 0;
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                pixel[i][j] = convertRGBGrayscale(bitmap.getPixel(i, j));
                myp = pixel[i][j];
                if (myp < minp) {
                    minp = myp;
                }
                if (myp > maxp) {
                    maxp = myp;
                }
            }
        }
        thresHoldValue = (minp+maxp)/2;
        return pixel;
	}
	
	private int convertRGB(int color) {

		int rValue = (color & 0x00FF0000) >> 16;
		int gValue = (color & 0x0000FF00) >> 8;
		int bValue = color & 0x000000FF;

		int[] ini = { rValue, gValue, bValue };
		// Weights red, green and blue 3:10:1 with no division, so white (255,255,255) gives
		// 765+2550+255 = 3570 and black gives 0.
		int gray = ini[0] * 3 + ini[1] * 10 + ini[2];
		return gray;
	}

	private int convertRGBGrayscale(int color) {

		int rValue = (color & 0x00FF0000) >> 16;
		int gValue = (color & 0x0000FF00) >> 8;
		int bValue = color & 0x000000FF;

		int[] ini = { rValue, gValue, bValue };
		// Each product is truncated on its own, so white gives 76+150+28 = 254 and this scale
		// never reaches 255.
		int gray = (int) (ini[0] * 0.3) + (int) (ini[1] * 0.59)
				+ (int) (ini[2] * 0.11);
		return gray;
	}

	public Bitmap getImage(String filename) throws IOException {

		// BitmapFactory.decodeFile returns null when the file can't be decoded; that null is
		// stored in the field and returned.
		bitmap = BitmapFactory.decodeFile(filename);
		
		return bitmap;
	}

	public Bitmap getImage() {
		return bitmap;
	}

	@Override
	public int[][] imageLoad(String filename) throws IOException {
		Bitmap image = null;
		int[][] imagebyte = null;
		image = getImage(filename);

		if (image != null) {
			imagebyte = getByteArray(image);
		}
		return imagebyte;
	}

	
	public int[][] imageLoadGrayscale(String filename) throws IOException {
		Bitmap image = null;
		int[][] imagebyte = null;
		image = getImage(filename);

		if (image != null) {
			imagebyte = getByteArrayGrayscale(image);
		}
		return imagebyte;
	}
	
	/**
	 * Decodes from memory instead of a file and, unlike getImage, does not replace the stored
	 * bitmap.
	 */
	public int[][] imageLoad(byte[] filename) {

		Bitmap  image = BitmapFactory
				.decodeByteArray(filename, 0, filename.length);
      
        int[][] imagebyte = null;
 
		if (image!= null) {
			imagebyte = getByteArray(image);
		}
		
		return imagebyte;
	}



}

/*
 * A Serializable package record with key, name, image path, barcode, price, discount percentage,
 * total, a list of item beans and an optional Bitmap.
 */
package tablet.sp.model;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.List;

import tablet.sp.bean.BeanItemPaqueteAdd;

public class Paq implements Serializable{

		public int id_paquete;
		public String cve_paquete;
		public String nom_paquete;
		public String imagen_paquete;
		public String cod_barras_paquete;
		public double precio_paquete;
		public int porc_desc;
		public double total_paquete;
		
		public int id_sinc;
		public String fecha_sinc;
		public boolean isChecked;
		public boolean selected;
		/**
		 * android.graphics.Bitmap is not Serializable, so bm must be null whenever a Paq goes
		 * through Java serialization, or writing it throws NotSerializableException.
		 */
		public Bitmap bm;
		
		public List <BeanItemPaqueteAdd> items;
}

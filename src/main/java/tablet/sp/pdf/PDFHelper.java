package tablet.sp.pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

/**
 * Dibuja una vista (el ticket; de una lista, todos sus renglones) en un PDF de una pagina, para
 * mandarlo por correo. El archivo queda en PATH / FILE_NAME.
 */
public class PDFHelper {

	public static String PATH;
	public static String FILE_NAME;

	private final FragmentActivity activity;
	private final View view;

	public PDFHelper(FragmentActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	public void saveImageToPDF(String name) {
		File dir = new File(activity.getFilesDir(), "docs");
		if (!dir.exists() && !dir.mkdirs()) Timber.w("No se pudo crear %s", dir);
		PATH = dir.getAbsolutePath();
		FILE_NAME = name + ".pdf";

		int width = Math.max(1, view.getWidth());
		// Una lista se dibuja completa: cada renglon de su adaptador, no solo los que estan en pantalla.
		List<View> filas = new ArrayList<>();
		if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
			RecyclerView list = (RecyclerView) view;
			RecyclerView.Adapter adapter = list.getAdapter();
			for (int i = 0; i < adapter.getItemCount(); i++) {
				RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
				adapter.bindViewHolder(holder, i);
				View fila = holder.itemView;
				fila.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
				fila.layout(0, 0, width, fila.getMeasuredHeight());
				filas.add(fila);
			}
		} else {
			filas.add(view);
		}
		int height = 0;
		for (View fila : filas) height += fila.getHeight();
		height = Math.max(1, height);

		// Los renglones se dibujan uno bajo otro en un mapa de bits que va en la pagina como imagen
		// JPEG; su texto va encima, invisible, para poder buscarlo y copiarlo.
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		canvas.drawColor(Color.WHITE);
		StringBuilder texto = new StringBuilder();
		int y = 0;
		for (View fila : filas) {
			canvas.save();
			canvas.translate(0, y);
			fila.draw(canvas);
			canvas.restore();
			texto(fila, 0, height - y, texto);
			y += fila.getHeight();
		}
		ByteArrayOutputStream jpg = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 90, jpg);
		bmp.recycle();
		File archivo = new File(dir, FILE_NAME);
		try (FileOutputStream out = new FileOutputStream(archivo)) {
			out.write(pdf(jpg.toByteArray(), width, height, texto.toString()));
		} catch (Exception e) {
			Timber.e(e);
			if (archivo.exists() && !archivo.delete()) Timber.w("No se pudo borrar %s", archivo);
			PATH = null;
			FILE_NAME = null;
		}
	}

	/** El texto visible de la vista y sus hijas, cada uno en su lugar; (x, y) es la esquina superior en la pagina. */
	private static void texto(View v, int x, int y, StringBuilder out) {
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			TextView t = (TextView) v;
			String s = t.getText().toString().replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)").replace('\n', ' ');
			out.append(String.format(Locale.US, "BT /F1 %.1f Tf %d %d Td (%s) Tj ET\n", t.getTextSize(), x + t.getPaddingLeft(), y - t.getBaseline(), s));
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View hija = ((ViewGroup) v).getChildAt(i);
				texto(hija, x + hija.getLeft(), y - hija.getTop(), out);
			}
	}

	/** Un PDF de una pagina del tamano de la imagen, que la ocupa completa, con el texto invisible (modo 3) encima. */
	static byte[] pdf(byte[] jpg, int width, int height, String texto) throws IOException {
		String contenido = "q " + width + " 0 0 " + height + " 0 0 cm /Im0 Do Q\n3 Tr\n" + texto;
		String[] objetos = {
				"<< /Type /Catalog /Pages 2 0 R >>",
				"<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
				"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height + "] /Resources << /XObject << /Im0 4 0 R >> /Font << /F1 6 0 R >> >> /Contents 5 0 R >>",
				"<< /Type /XObject /Subtype /Image /Width " + width + " /Height " + height
						+ " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length " + jpg.length + " >>\nstream\n",
				"<< /Length " + contenido.getBytes(StandardCharsets.ISO_8859_1).length + " >>\nstream\n" + contenido + "\nendstream",
				"<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"};
		ByteArrayOutputStream pdf = new ByteArrayOutputStream();
		int[] offsets = new int[objetos.length];
		pdf.write("%PDF-1.4\n".getBytes(StandardCharsets.ISO_8859_1));
		for (int i = 0; i < objetos.length; i++) {
			offsets[i] = pdf.size();
			pdf.write(((i + 1) + " 0 obj\n" + objetos[i]).getBytes(StandardCharsets.ISO_8859_1));
			if (i == 3) {
				pdf.write(jpg);
				pdf.write("\nendstream".getBytes(StandardCharsets.ISO_8859_1));
			}
			pdf.write("\nendobj\n".getBytes(StandardCharsets.ISO_8859_1));
		}
		int xref = pdf.size();
		StringBuilder sb = new StringBuilder("xref\n0 " + (objetos.length + 1) + "\n0000000000 65535 f \n");
		for (int o : offsets) sb.append(String.format(Locale.US, "%010d 00000 n \n", o));
		sb.append("trailer\n<< /Size ").append(objetos.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
		pdf.write(sb.toString().getBytes(StandardCharsets.ISO_8859_1));
		return pdf.toByteArray();
	}
}

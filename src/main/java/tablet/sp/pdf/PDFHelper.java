package tablet.sp.pdf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import timber.log.Timber;

/**
 * Dibuja una vista (el ticket) en un PDF de una pagina, para mandarlo por correo. El archivo
 * queda en PATH / FILE_NAME.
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
		int height = Math.max(1, view.getHeight());
		// Una lista se mide completa, no solo la parte visible.
		if (view instanceof RecyclerView) {
			RecyclerView list = (RecyclerView) view;
			int h = 0;
			if (list.getAdapter() != null) {
				for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
					View child = list.getLayoutManager() == null ? null : list.getLayoutManager().findViewByPosition(i);
					h += child != null ? child.getHeight() : 0;
				}
			}
			height = Math.max(height, h);
		}

		// La vista se dibuja en un mapa de bits que va en la pagina como imagen JPEG.
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		canvas.drawColor(Color.WHITE);
		view.draw(canvas);
		ByteArrayOutputStream jpg = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 90, jpg);
		bmp.recycle();
		try (FileOutputStream out = new FileOutputStream(new File(dir, FILE_NAME))) {
			out.write(pdf(jpg.toByteArray(), width, height));
		} catch (Exception e) {
			Timber.e(e);
		}
	}

	/** Un PDF de una pagina del tamano de la imagen, que la ocupa completa. */
	static byte[] pdf(byte[] jpg, int width, int height) throws IOException {
		String contenido = "q " + width + " 0 0 " + height + " 0 0 cm /Im0 Do Q";
		String[] objetos = {
				"<< /Type /Catalog /Pages 2 0 R >>",
				"<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
				"<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height + "] /Resources << /XObject << /Im0 4 0 R >> >> /Contents 5 0 R >>",
				"<< /Type /XObject /Subtype /Image /Width " + width + " /Height " + height
						+ " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /DCTDecode /Length " + jpg.length + " >>\nstream\n",
				"<< /Length " + contenido.length() + " >>\nstream\n" + contenido + "\nendstream"};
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

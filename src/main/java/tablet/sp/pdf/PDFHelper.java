package tablet.sp.pdf;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.pdf.PdfDocument;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;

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

		PdfDocument document = new PdfDocument();
		PdfDocument.Page page = document.startPage(new PdfDocument.PageInfo.Builder(width, height, 1).create());
		Canvas canvas = page.getCanvas();
		canvas.drawColor(Color.WHITE);
		view.draw(canvas);
		document.finishPage(page);
		try (FileOutputStream out = new FileOutputStream(new File(dir, FILE_NAME))) {
			document.writeTo(out);
		} catch (Exception e) {
			Timber.e(e);
		} finally {
			document.close();
		}
	}
}

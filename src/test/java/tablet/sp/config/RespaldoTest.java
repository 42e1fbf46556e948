package tablet.sp.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

import stubs.server.CloudServer;
import tablet.sp.Activity_Frame;
import tablet.sp.Flow;
import tablet.sp.R;
import tablet.sp.frag.admin.config.Config_Lite;
import tablet.sp.frag.admin.config.Respaldo;

/** Lite edition: backup (copy, zip, upload) and restore of the database, from Respaldo (idx 36). */
@RunWith(RobolectricTestRunner.class)
public class RespaldoTest {

    @Test
    public void backupWritesDbAndZipAndUploadsTheZipThenRestoreBringsItBack() throws Exception {
        Activity_Frame af = Flow.liteAdmin();
        Cfg.devicePaths(af);
        String empresa = Cfg.sql("SELECT empresa_config FROM tab_config");
        Respaldo r = Cfg.open(af, 36);
        Cfg.click(r.getView(), R.id.btnRespaldo);

        File[] files = Cfg.backups(af);
        Arrays.sort(files);
        assertEquals(2, files.length);
        assertTrue(files[0].getName(), files[0].getName().matches("Lite_C1_L\\d+_S1_\\d+\\.db"));
        assertEquals(files[0].getName().replace(".db", ".zip"), files[1].getName());
        assertEquals(af.getDatabasePath("TabletSP.db").length(), files[0].length());
        Map<String, Object> up = CloudServer.store().first("PUBLIC", "SELECT file_name, size_bytes FROM backups ORDER BY id_backup DESC");
        assertEquals(files[1].getName(), up.get("file_name"));
        assertEquals((int) files[1].length(), ((Number) up.get("size_bytes")).intValue());
        RecyclerView list = r.getView().findViewById(R.id.recyclerBackup);
        assertEquals(1, list.getAdapter().getItemCount());

        // a change made after the backup
        Config_Lite cfg = Cfg.open(af, 35);
        ((TextView) cfg.getView().findViewById(R.id.txtEmpresa)).setText("Cambiada");
        Cfg.click(cfg.getView(), R.id.btnGuardar);
        assertEquals("Cambiada", Cfg.sql("SELECT empresa_config FROM tab_config"));

        // restore: pick the backup, confirm
        r = Cfg.open(af, 36);
        list = r.getView().findViewById(R.id.recyclerBackup);
        assertEquals(View.INVISIBLE, r.getView().findViewById(R.id.btnRestaurar).getVisibility());
        Flow.tapRow(list, 0);
        Cfg.click(r.getView(), R.id.btnRestaurar);
        Cfg.confirm();
        assertEquals(empresa, Cfg.sql("SELECT empresa_config FROM tab_config"));
        assertTrue(af.isFinishing());
    }
}

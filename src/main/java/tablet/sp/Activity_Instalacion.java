package tablet.sp;

import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import tablet.sp.bean.BeanItemField;
import tablet.sp.databinding.ActivityInstalacionBinding;
import tablet.sp.frag.instalacion.Language;

/**
 * The installation wizard that a fresh install opens. Each step (Language, Version, the lite or
 * cloud account, Establishment, Terminos) is a fragment in R.id.container that wires the shared
 * back / next buttons and step images of mBinding. mBitmap carries the logo chosen in
 * AccountLite and itemsFields the product fields chosen in Establishment to the end of the wizard.
 */
public class Activity_Instalacion extends AppCompatActivity {

    public ActivityInstalacionBinding mBinding;
    public Bitmap mBitmap;
    public List<BeanItemField> itemsFields;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityInstalacionBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, Language.newInstance(new Bundle()))
                    .commit();
        }
    }
}

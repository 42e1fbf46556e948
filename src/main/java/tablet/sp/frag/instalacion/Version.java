/*
 * Lets the user choose the lite or cloud version by tapping one of two images, then asks whether
 * they already have an account. Each tap stores the matching string resource in
 * config.version_config. It also highlights the chosen image with full alpha and, from API 21, a
 * raised elevation. Continuing without a choice shows an error. Answering no opens WebRegistro,
 * and answering yes opens AccountLite or AccountCloud; both paths need Net.isOnline to return
 * true. The host's back button returns to the Language step.
 */
package tablet.sp.frag.instalacion;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import tablet.sp.Activity_Instalacion;
import tablet.sp.R;
import tablet.sp.databinding.FragInstVersionBinding;
import tablet.sp.model.Config;
import tablet.sp.net.Net;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class Version extends Fragment implements View.OnClickListener {
    private FragInstVersionBinding mBinding;

    /**
     * Host activity, set in onAttach; its mBinding holds the back, next and step-icon views this
     * step configures.
     */
    private Activity_Instalacion context;
    /**
     * Read from the arguments in onViewCreated; taps write version_config into it, and the same
     * object is passed to the next fragment.
     */
    private Config config;

    public Version() {
        // Required empty public constructor
    }

    public static Version newInstance(Bundle args) {
        Version fragment = new Version();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof Activity_Instalacion)
            this.context = (Activity_Instalacion) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragInstVersionBinding.inflate(inflater);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The "config" argument must hold a Config, since onContinuar calls equals on its
        // version_config.
        config = (Config) getArguments().getSerializable("config");

        // The host back button is shown and wired to this fragment's onClick, while next and the
        // three step icons are hidden.
        context.mBinding.btnBack.setVisibility(View.VISIBLE);
        context.mBinding.btnNext.setVisibility(View.INVISIBLE);

        context.mBinding.imgStep1.setVisibility(View.INVISIBLE);
        context.mBinding.imgStep2.setVisibility(View.INVISIBLE);
        context.mBinding.imgStep3.setVisibility(View.INVISIBLE);

        context.mBinding.btnBack.setOnClickListener(this);

        // Both images start half transparent, so neither looks chosen until one is tapped.
        mBinding.imgLite.setAlpha(0.5f);
        mBinding.imgCloud.setAlpha(0.5f);

        mBinding.imgLite.setOnClickListener(this);
        mBinding.imgCloud.setOnClickListener(this);

        mBinding.btnContinue.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.imgLite) {
            mBinding.imgLite.setAlpha(1f);
            // Elevation changes only from API 21 (LOLLIPOP) on. Below that, only alpha marks the
            // choice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mBinding.imgLite.setElevation(10f);
                mBinding.imgCloud.setElevation(0f);
            }
            mBinding.imgCloud.setAlpha(0.5f);
            // The stored value is the resource text, which Terminos and WebRegistro later compare
            // with R.string.lite.
            config.version_config = getString(R.string.lite);
        } else if (viewId == R.id.imgCloud) {
            mBinding.imgLite.setAlpha(0.5f);
            mBinding.imgCloud.setAlpha(1f);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mBinding.imgLite.setElevation(0f);
                mBinding.imgCloud.setElevation(10f);
            }
            config.version_config = getString(R.string.cloud);
        } else if (viewId == R.id.btnContinue) {
            onContinuar();
        } else if (viewId == R.id.btnBack) {
            // Back adds a new Language step with an empty Bundle instead of popping the back
            // stack.
            context.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, Language.newInstance(new Bundle()))
                    .addToBackStack("")
                    .commit();
        }
    }

    private void onContinuar() {
        // An empty version_config means neither image has been tapped yet.
        if (config.version_config.equals("")) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText(getString(R.string.selecciona_la_version_que_deseas_utilizar))
                    .show();
        } else {
            // Cancel ("no") leads to web registration first; confirm ("yes") goes straight to the
            // account screen for the chosen version.
            new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(getString(R.string.ya_tiene_una_cuenta_con_nosotros))
                    .setCancelText(getString(R.string.no))
                    .setConfirmText(getString(R.string.si))
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            // If Net.isOnline returns false, the dialog still closes and the user
                            // stays on this step.
                            if (Net.isOnline(context, true)) {
                                Bundle args = new Bundle();
                                args.putSerializable("config", config);

                                Fragment fragment = WebRegistro.newInstance(args);
                                context.getSupportFragmentManager()
                                        .beginTransaction()
                                        .replace(R.id.container, fragment)
                                        .addToBackStack("")
                                        .commit();
                            }
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismissWithAnimation();
                            if (Net.isOnline(context, true)) {
                                Bundle args = new Bundle();
                                args.putSerializable("config", config);

                                Fragment fragment;
                                // Any value other than the lite text, such as cloud, leads to
                                // AccountCloud.
                                if (config.version_config.equals(getString(R.string.lite))) {
                                    fragment = AccountLite.newInstance(args);
                                } else {
                                    fragment = AccountCloud.newInstance(args);
                                }
                                context.getSupportFragmentManager()
                                        .beginTransaction()
                                        .replace(R.id.container, fragment)
                                        .addToBackStack("")
                                        .commit();
                            }
                        }
                    }).show();
        }
    }
}

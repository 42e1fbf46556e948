/*
 * Shows a registration web page in a WebView and uses the host's next button to move on to the
 * account step. For the lite version, the page address carries the language for config.id_idioma
 * and the device's Android id as query parameters; the cloud version loads the base page without
 * them. A LoadingDialog follows the page's load progress and closes when it reaches 100. Next
 * passes the same Config to AccountLite or AccountCloud, the same choice Version makes.
 */
package tablet.sp.frag.instalacion;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import tablet.sp.Activity_Instalacion;
import tablet.sp.App;
import tablet.sp.R;
import tablet.sp.databinding.FragInstWebregistroBinding;
import tablet.sp.model.Config;
import tablet.sp.utils.LocaleManager;
import tablet.sp.widgets.LoadingDialog;

import timber.log.Timber;

public class WebRegistro extends Fragment implements View.OnClickListener {
    private static final String TAG = "WebRegistro";

    private FragInstWebregistroBinding mBinding;

    /**
     * Created in onViewCreated, then shown, updated and dismissed from onProgressChanged.
     */
    private LoadingDialog mLoading;
    private Activity_Instalacion context;
    /**
     * Read from the arguments in onViewCreated and handed unchanged to the account step.
     */
    private Config config;

    public WebRegistro() {
        // Required empty public constructor
    }

    public static WebRegistro newInstance(Bundle args) {
        WebRegistro fragment = new WebRegistro();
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
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragInstWebregistroBinding.inflate(inflater);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        config = (Config) getArguments().getSerializable("config");
        LocaleManager.getInstance().getLocale(config.id_idioma, context, this);

        // Converts the numeric language id into the language value placed in the lite query
        // string.
        String language = LocaleManager.getInstance().getLocaleLanguage(config.id_idioma);
        String url;

        if (config.version_config.equals(getString(R.string.lite))) {
            url = "https://registry.example/app/index.php/registry_app?idioma=" + language + "&serial=" + App.GetAndroidId(context);
        } else {
            url = "https://registry.example/app/index.php/";
        }
        Timber.tag(TAG).d("URL: %s", url);

        WebSettings webSettings = mBinding.webView.getSettings();
        // JavaScript is enabled for the loaded page, and zoom support plus built-in zoom controls
        // let the user zoom.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        mLoading = new LoadingDialog(getContext());
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to a browser.
        mBinding.webView.setWebViewClient(new WebViewClient());
        mBinding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Called repeatedly while loading: it shows the dialog on the first call, updates
                // the text to the label followed by the progress, such as 42, and dismisses the
                // dialog at 100.
                mLoading.setText(getString(R.string.cargando));
                if (!mLoading.isShowing())
                    mLoading.show();

                mLoading.setText(String.format(getString(R.string.cargando) + " %d", newProgress));
                if (newProgress == 100)
                    mLoading.dismiss();
            }
        });
        mBinding.webView.loadUrl(url);
        mBinding.webView.clearCache(true);
        mBinding.webView.clearHistory();

        // Back is hidden, next is shown and wired to this fragment, and the logo is removed from
        // the layout.
        context.mBinding.btnBack.setVisibility(View.INVISIBLE);
        context.mBinding.btnNext.setVisibility(View.VISIBLE);
        context.mBinding.logo.setVisibility(View.GONE);
        context.mBinding.btnNext.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the host's next button is routed here; it replaces the container with the account
        // step and adds the transaction to the back stack.
        if (view.getId() == R.id.btnNext) {
            Bundle args = new Bundle();
            args.putSerializable("config", config);

            Fragment fragment;
            if (config.version_config.equals(getString(R.string.lite))) {
                fragment = AccountLite.newInstance(args);
            } else {
                fragment = AccountCloud.newInstance(args);
            }

            context.getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment)
                    .addToBackStack("")
                    .commit();
        }
    }
}

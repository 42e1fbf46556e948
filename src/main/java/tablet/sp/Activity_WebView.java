/*
 * Shows one web page whose address comes in the launching Intent's "unLoadUrl" extra, inside a
 * WebView with JavaScript and zoom enabled. Progress reports from the WebChromeClient drive a
 * LoadingDialog that shows the percentage and closes at 100. onDestroy closes the dialog if it is
 * still showing, so it does not outlive the activity.
 */
package tablet.sp;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import tablet.sp.widgets.LoadingDialog;

public class Activity_WebView extends AppCompatActivity {

    private LoadingDialog mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_inst_webregistro);
        // getExtras() is dereferenced directly, so the launching Intent must carry extras or this
        // line throws.
        String upLoadIicenseUrl = getIntent().getExtras().getString("unLoadUrl");
        WebView unLoadWebView = (WebView) findViewById(R.id.webView);
        WebSettings webSettings = unLoadWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);

        mLoading = new LoadingDialog(this);

        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        unLoadWebView.setWebViewClient(new WebViewClient());
        unLoadWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {


                // El widget de retroalimentación visual (mLoading) muestra el porcentaje de transcurso.
                mLoading.setText(getString(R.string.cargando));
                // Skips showing the dialog while the activity is finishing and avoids showing it
                // twice.
                if (!isFinishing() && !mLoading.isShowing())
                    mLoading.show();
                mLoading.setText(getString(R.string.cargando) + " " + progress + getString(R.string.signo_porcentaje));

                if (progress == 100) {
                    mLoading.dismiss();
                }
            }


        });

        unLoadWebView.loadUrl(upLoadIicenseUrl);
        unLoadWebView.clearCache(true);
        unLoadWebView.clearHistory();
    }

    @Override
    protected void onDestroy() {
        if (mLoading != null && mLoading.isShowing())
            mLoading.dismiss();
        super.onDestroy();
    }
}

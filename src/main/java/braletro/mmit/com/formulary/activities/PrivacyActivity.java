/*
 * Shows a privacy policy PDF, choosing how by platform level. Above Lollipop it reveals the
 * container and puts a PdfRendererBasicFragment in it. On Lollipop and below it reveals a WebView,
 * configures it and loads a remote PDF through an embedded web document viewer. Only one of the
 * two views is made visible, and any exception thrown while setting up either path is caught and
 * dropped.
 */
package braletro.mmit.com.formulary.activities;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import braletro.mmit.com.formulary.R;
import braletro.mmit.com.formulary.fragments.PdfRendererBasicFragment;

public class PrivacyActivity extends AppCompatActivity {

    /**
     * Tag the PDF fragment is added under, so it can be found again through the fragment manager.
     */
    public static final String FRAGMENT_PDF_RENDERER_BASIC = "pdf_renderer_basic";

    WebView mWebview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        try {
            // LOLLIPOP is API 21, so the fragment path runs from API 22 up and the WebView path on
            // 21 and earlier.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    FrameLayout frameLayout = findViewById(R.id.container);
                    frameLayout.setVisibility(View.VISIBLE);
                    // After a configuration change the fragment manager restores the fragment
                    // itself, so adding it only on first creation avoids a second copy.
                    if (savedInstanceState == null) {
                        getSupportFragmentManager().beginTransaction()
                                .add(R.id.container, new PdfRendererBasicFragment(), FRAGMENT_PDF_RENDERER_BASIC)
                                .commit();
                    }

            } else {
                mWebview = findViewById(R.id.webView);
                mWebview.setVisibility(View.VISIBLE);
                WebSettings webSettings = mWebview.getSettings();
                webSettings.setJavaScriptEnabled(true);
                mWebview.getSettings().setPluginState(WebSettings.PluginState.ON);
                mWebview.getSettings().setLoadWithOverviewMode(true);
                mWebview.getSettings().setUseWideViewPort(true);
                mWebview.getSettings().setDomStorageEnabled(true);
                mWebview.setWebChromeClient(new WebChromeClient());
                mWebview.setWebViewClient(new WebViewClient() {
                    // This newer error callback unpacks the request and the error and forwards
                    // them to the older four-argument overload below, which does nothing.
                    @Override
                    public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                        // Redirect to deprecated method, so you can use it in all SDK versions
                        onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
                    }

                    // Returns the default answer, leaving the WebView to load the URL itself.
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url)
                    {
                        return super.shouldOverrideUrlLoading(view, url);
                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    }
                });


                // Cache and history are cleared before loading, so the document is fetched anew
                // instead of served from an earlier copy.
                mWebview.clearCache(true);
                mWebview.clearHistory();

                String url = "https://www.formulary-provider.example/formulary_search_privacy_policy.pdf";
                // The PDF address is appended unencoded as the viewer's url query parameter.
                mWebview.loadUrl("https://docs.google.com/viewer?embedded=true&url=" + url);
            }
        } catch (Exception pe) {
        }
    }
}

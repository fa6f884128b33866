package braletro.mmit.com.formulary.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import braletro.mmit.com.formulary.R;

/**
 * This fragment loads the given url into a web view and shows the loading progress
 */
public class WebViewFragment extends Fragment {

    Context mContext;
    String url;

    /**
     * The url goes in the arguments, which the system hands again to a fragment it recreates with
     * the empty constructor; onCreate reads it, and setupWebView loads it each time the fragment
     * resumes. The context is kept on this instance only.
     */
    public static WebViewFragment newInstance(Context context, String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        fragment.mContext = context;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getArguments().getString("url");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_webview, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so together with LOAD_NO_CACHE below the page is fetched again
        // whenever the fragment comes back to the foreground.
        setupWebView();
    }

    private void setupWebView() {
        // Nothing to set up until onCreateView has produced the layout.
        if (getView() == null) return;
        View viewRoot = getView();
        final ProgressBar progressBar = (ProgressBar) viewRoot.findViewById(R.id.news_progressBar);
        final WebView webView = (WebView) viewRoot.findViewById(R.id.news_webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the bar once the page has loaded; the progress callback below only changes
                // its value.
                progressBar.setVisibility(View.GONE);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // progress runs from 0 to 100.
                progressBar.setProgress(progress);
            }
        });
        /**
         *  prevent caching the webpage so the content will refresh/reload every time
         */
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // API 19 and later render the web view on a hardware layer; older versions use a software
        // layer.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.loadUrl(url);
    }
}

/*
 * Shows the about text as HTML inside a WebView below a toolbar with an up arrow. onCreate
 * inflates the binding, installs the toolbar as the action bar and attaches a client to the
 * WebView. It then forces dark rendering when night mode is active and the WebView supports it,
 * and finally loads the HTML string resource. The up arrow and btnBack both close the activity
 * through finish.
 */
package com.gardevio.glucosenotes.datenschutz;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.webkit.SafeBrowsingResponseCompat;
import androidx.webkit.WebResourceErrorCompat;
import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewClientCompat;
import androidx.webkit.WebViewFeature;

import com.gardevio.glucosenotes.R;
import com.gardevio.glucosenotes.databinding.PrivacyInfoBinding;
import com.gardevio.glucosenotes.utilskotlin.DayNightTools;

public class PrivacyActivity extends AppCompatActivity {
    /**
     * Holds the activity itself once onCreate runs; it is the context handed to DayNightTools.
     */
    Context con;

    private WebView webView;
    String url = "";
    private PrivacyInfoBinding binding;
    ActionBar actionBar;
    private DayNightTools dayNightTools;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = PrivacyInfoBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        con = this;
        dayNightTools = new DayNightTools(con);

        // The toolbar is found in the content view, so this lookup must follow setContentView.
        // setSupportActionBar must also run before getSupportActionBar can return it below.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        actionBar = getSupportActionBar();
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setIcon(R.mipmap.ic_launcher);
        actionBar.setTitle(getResources().getString(R.string.dialog_about_title));

        // Every override only calls super, so the WebView behaves as it would with a plain
        // WebViewClientCompat.
        binding.webview.setWebViewClient(new WebViewClientCompat(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceErrorCompat error) {
                super.onReceivedError(view, request, error);
            }
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }
            @Override
            public void onSafeBrowsingHit(WebView view, WebResourceRequest request, int threatType, SafeBrowsingResponseCompat callback) {
                super.onSafeBrowsingHit(view, request, threatType, callback);
            }
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);

            }
        });
        // Forced dark is requested only in night mode. Any exception from the feature check or the
        // setter is printed, and the HTML is still loaded in its default colours.
        if(dayNightTools.NightModeActive()) {
            try {
                if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
                    WebSettingsCompat.setForceDark(binding.webview
                            .getSettings(), WebSettingsCompat.FORCE_DARK_ON);
                }
            }catch (Exception e){e.printStackTrace();}
        }
        // load text with html
        binding.webview.loadDataWithBaseURL(null,getResources().getString(R.string.dialog_about_message), "text/html", "utf-8", null);

    }
    /**
     * Loads every requested URL into the same WebView and returns true to signal that it handled
     * the navigation itself.
     */
    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

    }
    public void btnBack(View view) {

        finish();
    }


    /**
     * Returning true makes the inflated menu_privacy items appear in the action bar.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_privacy, menu);


        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // This id belongs to the up arrow turned on by setDisplayHomeAsUpEnabled in onCreate.
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


    public void btnHome(View view) {
    }


}

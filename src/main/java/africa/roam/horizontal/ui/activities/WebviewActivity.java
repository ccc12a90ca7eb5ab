/*
 * Shows a web page inside the app in a WebView with JavaScript, DOM storage and database storage
 * enabled. The address comes from the "url" extra, or from an app-index path appended to a fixed
 * site base address. In the app-index case a Basic Authorization header is added. The back key
 * walks the WebView's history before closing the screen, and the refresh menu item reloads the
 * page.
 */
package africa.roam.horizontal.ui.activities;

import africa.roam.horizontal.R;
import africa.roam.horizontal.databinding.ActivityWebviewBinding;
import africa.roam.horizontal.services.horizontal.BaseRestService;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class WebviewActivity extends BaseActivity {

    private ActivityWebviewBinding binding;

    private String url;
    private boolean requiresAuth = false;

    public static Intent getIntent(Context context, String url) {
        Intent intent = new Intent(context, WebviewActivity.class);
        intent.putExtra("url", url);
        return intent;
    }

    /**
     * The headers map is passed only to this loadUrl call, so the Authorization header is attached
     * to the first request, not to later navigations.
     */
    private void loadPage() {
        Map<String, String> headers = new HashMap<>();
        if (requiresAuth) {
            headers.put("Authorization", BaseRestService.getBasicAuth());
        }
        binding.webview.loadUrl(url, headers);
    }

    private void handleExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("url")) {
                url = extras.getString("url");
            }
            // Checked after "url", so an app-index path overrides a plain url when both extras are
            // present, and it is the only case that turns on requiresAuth.
            if (extras.containsKey("APP_INDEX_URI_URL")) {
                url = String.format("%s%s", "https://www.listings-site.example/",
                        getIntent().getExtras().getString("APP_INDEX_URI_URL"));
                requiresAuth = true;
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getSupportActionBar().setTitle(getString(R.string.title_web));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView rather than handing it
        // to an external browser.
        binding.webview.setWebViewClient(new WebViewClient());
        binding.webview.setWebChromeClient(new WebChromeClient());

        WebSettings webSettings = binding.webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);

        // Extras must be read before loadPage, since it uses url and requiresAuth.
        handleExtras();

        // load the page
        loadPage();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles only key-down events. Back steps through the page history and finishes the
        // activity once there is none left. Any other key on key-down returns false without
        // calling super. Key-up and other actions reach super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (binding.webview.canGoBack()) {
                        binding.webview.goBack();
                    } else {
                        finish();
                    }
                    return true;
                default:
                    return false;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_refresh) {
            binding.webview.reload();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_webview, menu);
        return true;
    }
}

/*
 * Shows a web page inside the app, taking its URL, title, an optional analytics screen tag and
 * JSON parameters from the intent that createIntent builds. onCreate sets marker query parameters
 * on the URL unless told not to, configures the WebView, shows a loading dialog and loads the
 * page. PageClient records the current page URL, hands tel: and mailto: links to other apps, fires
 * the analytics event when a page finishes, and dismisses the dialog. JsBridge, exposed to page
 * script as "handler", reads JSON messages and, only while the current page shares the initial
 * URL's scheme and authority, opens another web view, a callback form or a developer's project
 * list.
 */
package com.welsavo.ui.misc;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.welsavo.ui.AuthActivity;
import com.welsavo.ui.mainnavi.projects.ProjectsListActivity;
import com.welsavo.ui.newonboarding.AgentCallbackFormActivity;

import app.pin.LoadingDialog;
import app.resources.AppBase;
import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import util2.AppPreferences;
import util2.DebugLog;
import util2.SnackbarUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends AuthActivity {

    public Toolbar toolbar;
    public WebView webView;
    public String url;
    /**
     * The URL as received, before any query parameters are added; the bridge uses it as the origin
     * reference and passes it on to the callback form.
     */
    public String initialUrl;
    // The page now shown, kept for the bridge, which runs off the UI thread
    public volatile String pageUrl;

    public LoadingDialog progressHelper;

    public String title;
    public String screenTag;
    /**
     * Stays null when the extra is absent or is not valid JSON, because parse errors are ignored.
     */
    public JSONObject parameters;

    public static final String TAG31 = "WebViewActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsPrimary.activityWebView);

        Intent intent = getIntent();

        url = intent.getStringExtra("intent_xtra_url");
        initialUrl = intent.getStringExtra("intent_xtra_url");
        screenTag = intent.getStringExtra("intent_screen_tag");

        try {
            String featuredParameter = intent.getStringExtra("intent_xtra_parameters");
            if (featuredParameter != null) {
                this.parameters = new JSONObject(featuredParameter);
            }
        } catch (Exception ignored) {
        }

        // Finishes before any view setup, so with no URL the WebView, toolbar and dialog are never
        // initialised.
        if (url == null || url.isEmpty()) {
            Toast.makeText(this, this.getString(StringRes.webViewUrlMissing), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // Unless the caller passes false, the webview, utm_source and utm_medium pairs go through
        // SnackbarUtils.setUrlParam, so url and initialUrl can differ.
        if (intent.getBooleanExtra("intent_xtra_add_default_mobile_values", true)) {
            url = SnackbarUtils.setUrlParam(url, "webview", "true");
            url = SnackbarUtils.setUrlParam(url, "utm_source", "app");
            url = SnackbarUtils.setUrlParam(url, "utm_medium", "android");
        }


        title = intent.getStringExtra("intent_xtra_title");

        toolbar = (Toolbar) findViewById(IdRes.webViewToolbar);
        final TextView tvWebViewTitle = (TextView) findViewById(IdRes.webViewTitle);
        tvWebViewTitle.setText(title);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("");

        webView = (WebView) findViewById(IdRes.webViewContent);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        this.progressHelper = new LoadingDialog(this);
        this.progressHelper.show();


        // The client and the bridge are installed before loadUrl, so the first page already gets
        // the callbacks and the handler object.
        webView.setWebViewClient(new PageClient());


        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsBridge(), "handler");

        DebugLog.logError(TAG31, "finalUrl -- " + url);

        // Set before loading, so the bridge has a page URL to compare even before onPageStarted
        // runs.
        pageUrl = url;
        webView.loadUrl(url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();

        try {
            AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_curr_activity",
                    121);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_last_activity",
                    121);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_curr_activity",
                    -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no screen tag and no parameters, so onPageFinished sends no analytics event. The message
     * argument becomes the page URL.
     */
    public static Intent createBasicIntent(Context context, String title, String message) {
        return createIntent(context, title, message, null, null);
    }

    public static Intent createIntent(Context context, String title, String message, String screenTag,
                                      String parameters) {
        final Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("intent_xtra_title", title);
        intent.putExtra("intent_xtra_url", message);
        intent.putExtra("intent_screen_tag", screenTag);
        intent.putExtra("intent_xtra_parameters", parameters);

        return intent;
    }


    // Exposed to the page's JavaScript as "handler"; it acts only for pages of the opened URL's origin
    public class JsBridge {

        private boolean isOwnPage() {
            Uri own = Uri.parse(initialUrl);
            Uri page = Uri.parse(pageUrl);
            return (page.getScheme() + "://" + page.getEncodedAuthority()).equalsIgnoreCase(own.getScheme() + "://" + own.getEncodedAuthority());
        }

        /**
         * openDeveloper, openBookingForm and openUrl only write their arguments to the debug log,
         * and they do no origin check.
         */
        @JavascriptInterface
        public void openDeveloper(String name, String slug) {
            DebugLog.logError("openDeveloper name", name);
            DebugLog.logError("openDeveloper slug", slug);
        }

        @JavascriptInterface
        public void openBookingForm(String type) {
            DebugLog.logError("openUrl type -- ", type);
        }

        @JavascriptInterface
        public void openUrl(String url) {
            DebugLog.logError("openUrl url --", url);
        }

        /**
         * The message is logged before the origin check, and messages from other origins are
         * dropped without notice. optString returns an empty string for a missing target, so an
         * unknown or absent target does nothing, and malformed JSON is caught below.
         */
        @JavascriptInterface
        public void postMessage(String message) {
            DebugLog.logError("TEST123", message);
            if (!isOwnPage()) {
                return;
            }
            try {
                JSONObject res = new JSONObject(message);

                if (res.optString("target").equals("open_url")) {
                    DebugLog.logError(TAG31, "open_url called");
                    Intent developerIntent = new Intent(WebViewActivity.this,
                            WebViewActivity.class);
                    // The new screen gets no screen tag, so it sends no analytics event, and
                    // because the extra is absent it sets the default mobile parameters again.
                    developerIntent.putExtra("intent_xtra_url", res.optString("url"));
                    developerIntent.putExtra("intent_xtra_title", title);

                    startActivity(developerIntent);
                } else if (res.optString("target").equals("callback_schedule")) {
                    DebugLog.logError(TAG31, "callback_schedule called");

                    Intent intent = new Intent(WebViewActivity.this,
                            AgentCallbackFormActivity.class);
                    intent.putExtra("is_ph_cashback", true);
                    intent.putExtra("other_marketing_url", initialUrl);

                    startActivity(intent);
                } else if (res.optString("target").equals("open_developer")) {
                    DebugLog.logError(TAG31, "open_developer called");
                    JSONObject developerObj = res.optJSONObject("developer");
                    // A message without a developer object ends without doing anything.
                    if (developerObj == null) {
                        return;
                    }
                    DebugLog.logError(TAG31, "developerObj -- " + developerObj.toString());

                    Intent developerIntent = new Intent(WebViewActivity.this,
                            ProjectsListActivity.class);

                    developerIntent.putExtra("intent_xtra_title", developerObj.optString("name"));
                    developerIntent.putExtra("intent_xtra_is_using_signed_api", true);
                    developerIntent.putExtra("intent_xtra_developer", developerObj.optString("slug"));

                    startActivity(developerIntent);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }


    public class PageClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // tel: links open the dialer and mailto: links open an email composer. Both return
            // true so the WebView does not try to load them, and a missing handler app is only
            // logged. Every other URL returns false and loads in place.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            } else if (url.startsWith("mailto:")) {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                return true;
            }
            return false;
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            DebugLog.logError(TAG31, " Error occured while loading the web page at Url" + error.toString());
            super.onReceivedError(view, request, error);
            // The loading dialog is also dismissed on errors, so a failed load does not leave it
            // on screen.
            progressHelper.dismissDelayed();
        }


        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Updated on each navigation, so the bridge stops acting once the page moves to
            // another origin.
            pageUrl = url;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {


            try {
                // Fires on each page finish, not only the first, whenever a screen tag was given.
                // Tracking failures are ignored so that they cannot stop the dialog from being
                // dismissed below.
                if (screenTag != null) {
                    AppBase.getInstance2().trackEvent(screenTag, parameters, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                }
            } catch (Exception e) {

            }

            // Page loading finished
            super.onPageFinished(view, url);
            progressHelper.dismissDelayed();

        }
    }
}

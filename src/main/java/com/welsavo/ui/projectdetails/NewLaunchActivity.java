/*
 * Shows a project page inside a WebView and lets the page drive parts of the native screen.
 * onCreate reads a URL, an optional Project and a source tag from the launching Intent, builds the
 * toolbar with a share action, configures and loads the WebView, and logs a project_page event.
 * The nested web client watches every resource the page requests: /newlaunch/request calls toggle
 * the chat card or toolbar, and /api/new-launch/info calls update projectId, urlSlug and the url
 * field. The share action and link routing read those fields later. Back presses walk the WebView
 * history before a confirmation dialog can close the screen.
 */
package com.welsavo.ui.projectdetails;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.welsavo.models.pojo.Project;
import com.welsavo.ui.AuthActivity;

import app.pin.LoadingDialog;
import app.resources.AnimRes;
import app.resources.AppBase;
import app.resources.ColorRes;
import app.resources.DrawableRes;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.StringRes;

import androidx.core.content.ContextCompat;

import dialog.MessageDialog;

import io.intercom.android.sdk.Intercom;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import util2.AppPreferences;
import util2.DebugLog;
import util2.SnackbarUtils;

/**
 * The fields are public and written both here and from the inner NewLaunchWebClient, which runs on
 * the page's load callbacks, so their values change while the page is open.
 */
public class NewLaunchActivity extends AuthActivity {

    public static final String TAG = "NewLaunchActivity";

    public WebView webView;
    /**
     * Starts as the intent URL without the added query parameters. After each info request it
     * becomes the WebView's current URL with the query string cut off. Sharing sends it and
     * shouldOverrideUrlLoading uses it to decide which links stay in the WebView.
     */
    public String url;
    public Toolbar toolbar;
    public Project project;
    public LoadingDialog loader;
    public CardView chatCard;
    /**
     * Null when no Project was passed in. Each info request replaces it with that request's
     * project_id parameter, which may be null.
     */
    public String projectId;
    /**
     * Set only by info requests, so share and chat events sent before the first one carry null
     * here, and JSONObject.put drops the key.
     */
    public String urlSlug;
    public String projectName;
    public View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activity_new_launch);

        Intent intent = getIntent();
        url = intent.getStringExtra("intent_xtra_url");
        String source = intent.getStringExtra("intent_xtra_source");
        Parcelable parcelableExtra = intent.getParcelableExtra("intent_xtra_parcelable");

        // Only a Project parcelable fills project, projectId and projectName. Otherwise they stay
        // null, and the events below go out without those values.
        if (parcelableExtra != null && parcelableExtra instanceof Project) {
            project = (Project) parcelableExtra;
            projectId = project.get_id() + "";
            projectName = project.getName();
        }

        contentView = findViewById(IdRes.grp_content);

        toolbar = findViewById(IdRes.toolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("");
        // The back icon is tinted with the toolbar icon colour before it becomes the up indicator.
        final Drawable upArrow = ContextCompat.getDrawable(this, DrawableRes.details_ic_back);
        upArrow.setColorFilter(ContextCompat.getColor(this, ColorRes.toolbar_icon_tint), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        SnackbarUtils.setLightStatusBar(this, true);

        LinearLayout rightMenuParent = toolbar.findViewById(IdRes.grp_row_right_menu_parent);
        TextView rightMenu = rightMenuParent.findViewById(IdRes.tv_row_right_menu);
        rightMenu.setVisibility(View.VISIBLE);
        rightMenu.setText(StringRes.share);
        rightMenuParent.setVisibility(View.VISIBLE);
        // The custom right-side toolbar row acts as the share button.
        rightMenuParent.setOnClickListener((v) -> shareProject(v));

        webView = findViewById(IdRes.web_view);
        WebSettings webSettings = webView.getSettings();
        // Scripts and DOM storage are on because the page signals the app through the requests it
        // makes. Wide viewport with overview mode fits the page to the screen width, and zoom
        // works by pinch without on-screen buttons.
        webSettings.setJavaScriptEnabled(true);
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
        webView.setWebViewClient(new NewLaunchWebClient());
        // Reaching 100 percent progress is one of three places that call dismissDelayed on the
        // loader. The others are onPageFinished and the info request.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (progress >= 100) {
                    loader.dismissDelayed();
                }
            }
        });

        // Must come before url.toString() below. With no URL the user sees a toast and the
        // activity closes.
        if (url == null) {
            Toast.makeText(this, getString(StringRes.error_unable_to_open_project), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        String constructedURL1 = url.toString();
        DebugLog.logError(TAG, "constructedURL1 -- " + constructedURL1);
        // Each setUrlParam call takes the previous result, so the webview, utm_source and
        // utm_medium values are applied in turn to the same string.
        constructedURL1 = SnackbarUtils.setUrlParam(constructedURL1, "webview", "true");
        constructedURL1 = SnackbarUtils.setUrlParam(constructedURL1, "utm_source", "app");
        constructedURL1 = SnackbarUtils.setUrlParam(constructedURL1, "utm_medium", "android");

        // A null result from setUrlParam, or an empty intent URL, ends the activity the same way
        // as a missing one.
        if (constructedURL1 == null || url == null || url.isEmpty()) {
            Toast.makeText(this, getString(StringRes.error_unable_to_open_project), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        DebugLog.logError(TAG, "constructedURL2 -- " + constructedURL1.toString());
        // Only the loaded address carries the extra parameters. The url field keeps the plain
        // value for sharing and link matching.
        webView.loadUrl(constructedURL1);

        loader = new LoadingDialog(this);

        chatCard = findViewById(IdRes.card_chat);
        chatCard.setVisibility(View.GONE);
        // An exception from showing the loader is ignored, so the page still opens without it.
        try {
            loader.show();
        } catch (Exception ex) {
        }

        // Sent to Intercom even when no Project was passed; the name and project_id are then
        // missing.
        Map<String, Object> eventMap = new HashMap<>();
        eventMap.put("name", projectName);
        if (project != null) {
            eventMap.put("project_id", project.get_id());
        }
        Intercom.client().logEvent("project_page", eventMap);

        // The countryCode comes from the spk_country preference. Any failure while building or
        // sending the event is swallowed.
        try {
            JSONObject jsonObject = new JSONObject();
            if (project != null) {
                jsonObject.put("projectName", project.getName());
            }

            jsonObject.put("project_id", projectId);
            jsonObject.put("source", source);
            jsonObject.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
            AppBase.getInstance2().trackEvent("project_page", jsonObject, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
        } catch (Exception e2) {
        }

    }

    /**
     * Called from the info request handler. It shows the chat card and routes taps to openChat,
     * printing any exception instead of throwing.
     */
    public final void setupChatButton() {
        try {
            chatCard.setVisibility(View.VISIBLE);
            chatCard.setOnClickListener(view -> {
                openChat(view);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the current url field as plain text. After an info request that is the current page
     * address without its query string. The share_project event then sends urlSlug under
     * projectName.
     */
    private void shareProject(View view) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.putExtra(Intent.EXTRA_TEXT, this.url);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, getString(StringRes.intent_title_share_via)));


        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("project_id", this.projectId);
            jsonObject.put("projectName", this.urlSlug);
            jsonObject.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
            AppBase.getInstance2().trackEvent("share_project", jsonObject, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
        } catch (Exception e2) {
        }
    }

    /**
     * Logs chat_omh_click and then opens the Intercom messenger. The messenger opens even if
     * logging fails.
     */
    private void openChat(View view) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("project_id", this.projectId);
            jsonObject.put("projectName", this.urlSlug);
            jsonObject.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
            AppBase.getInstance2().trackEvent("chat_omh_click", jsonObject, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
        } catch (Exception e2) {
        }
        Intercom.client().displayMessenger();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            AppPreferences prefs = AppPreferences.getInstance(getApplicationContext());
            prefs.putInt("spk_curr_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            AppPreferences prefs = AppPreferences.getInstance(getApplicationContext());
            prefs.putInt("spk_curr_activity", 121);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A separate try, so spk_last_activity is still written if the first write throws.
        try {
            AppPreferences prefs = AppPreferences.getInstance(getApplicationContext());
            prefs.putInt("spk_last_activity", 121);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Steps back through pages loaded in the WebView first. The exit dialog appears only when
        // there is no history left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            DebugLog.logError(TAG, "onBackPressed - web view url " + webView.getUrl());
            return;
        }
        // Yes dismisses the dialog and finishes the activity. No only dismisses it.
        MessageDialog exitConfirm = new MessageDialog()
                .setTitle(getString(StringRes.exit_dialog_title))
                .setContent(getString(StringRes.just_checking))
                .setPositive(getString(StringRes.yes_youre_sure), d -> dismissAndFinish(d))
                .setNegative(getString(StringRes.no_im_staying), (d) -> dismissDialog(d));
        exitConfirm.show(getSupportFragmentManager(), exitConfirm.getTag());
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, AnimRes.back_exit);
    }

    private void dismissAndFinish(Dialog mDialog) {
        mDialog.dismiss();
        finish();
    }

    /**
     * Static so it can serve as the dialog's negative action without holding the activity.
     */
    public static void dismissDialog(Dialog mDialog) {
        mDialog.dismiss();
    }

    /**
     * Inner class, so it reads and writes the activity's url, projectId, urlSlug, loader, chatCard
     * and toolbar directly.
     */
    public class NewLaunchWebClient extends WebViewClient {

        // The page signals UI changes and project switches through the resources it requests.
        @Override
        public void onLoadResource(WebView view, String url) {
            DebugLog.logError(TAG, "onLoadResource " + url);

            try {
                // A missing path, target or action makes an equals call throw on null. The catch
                // below swallows it, and super.onLoadResource still runs.
                Uri uri = Uri.parse(url);
                DebugLog.logDebug(TAG, "onLoadResource path " + uri.getPath());
                if (uri.getPath().equals("/newlaunch/request")) {
                    // Recognised pairs are chat_w_us with show, hide or open, and actionbar with
                    // show or hide. Other values do nothing.
                    if (uri.getQueryParameter("target").equals("chat_w_us")) {
                        if (uri.getQueryParameter("action").equals("show")) {
                            chatCard.setVisibility(View.VISIBLE);
                        } else if (uri.getQueryParameter("action").equals("hide")) {
                            chatCard.setVisibility(View.GONE);
                        } else if (uri.getQueryParameter("action").equals("open")) {
                            Intercom.client().displayMessenger();
                        }
                    } else if (uri.getQueryParameter("target").equals("actionbar")) {
                        if (uri.getQueryParameter("action").equals("show")) {
                            toolbar.setVisibility(View.VISIBLE);
                        } else if (uri.getQueryParameter("action").equals("hide")) {
                            toolbar.setVisibility(View.GONE);
                        }
                    }
                }

                // Treated as the sign that a project's data has loaded. The loader is dismissed,
                // the chat card is shown, and the project identifiers are read from the request's
                // query.
                if (uri.getPath().equals("/api/new-launch/info")) {
                    loader.dismissDelayed();
                    setupChatButton();
                    String oldProjectID = projectId;
                    DebugLog.logError(TAG, "onLoadResource " + url);

                    projectId = uri.getQueryParameter("project_id");
                    urlSlug = uri.getQueryParameter("url_slug");
                    // Logs only a switch between two known, different ids. For example, old "12"
                    // and new "34" log a project_page event with source similar_projects. The
                    // first request after opening without a Project has a null old id and logs
                    // nothing.
                    if (oldProjectID != null && projectId != null && !projectId.equals(oldProjectID)) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            if (project != null) {
                                jsonObject.put("projectName", project.getName());
                            }
                            jsonObject.put("project_id", projectId);
                            // Replaces the projectName put just above, so the event carries
                            // urlSlug, or no projectName at all when urlSlug is null.
                            jsonObject.put("projectName", urlSlug);
                            jsonObject.put("source", "similar_projects");
                            jsonObject.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
                            AppBase.getInstance2().trackEvent("project_page", jsonObject, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                        } catch (Exception e2) {
                        }
                    }

                    DebugLog.logError(TAG, "onLoadResource " + "projectID " + projectId + " url_slug " + urlSlug);
                    DebugLog.logError(TAG, "onLoadResource - old web view url " + NewLaunchActivity.this.url);
                    String webViewUrl = view.getUrl();
                    // Cuts at the first question mark. For example,
                    // ".../projects/abc?webview=true&utm_source=app" becomes ".../projects/abc",
                    // which sharing and link matching then use.
                    NewLaunchActivity.this.url = webViewUrl.split("\\?")[0];
                    DebugLog.logError(TAG, "onLoadResource - new web view url " + NewLaunchActivity.this.url);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            super.onLoadResource(view, url);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            DebugLog.logError(TAG, "onPageStarted " + url);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            DebugLog.logError(TAG, "onPageCommitVisible " + url);
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loader.dismissDelayed();
            DebugLog.logError(TAG, "onPageFinished " + url);
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            DebugLog.logError(TAG, "overriding url loading " + url);
            try {
                // Links containing the current url field stay in the WebView. With url
                // ".../projects/abc", a link to ".../projects/abc?tab=2" loads in place.
                if (url.contains(NewLaunchActivity.this.url)) {
                    return false;
                } else if (url.startsWith("https://wa.me")) {
                    List<String> params = Uri.parse(url).getPathSegments();
                    if (params.size() > 0) {
                        long mobNo;
                        String mobileNo = params.get(0).trim();
                        mobileNo = mobileNo.replace(" ", "");
                        mobileNo = mobileNo.replace("+", "");
                        mobNo = Long.parseLong(mobileNo);
                        webView.stopLoading();
                        try {
                            openWhatsApp(mobNo + "");
                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(NewLaunchActivity.this, "Unable to find application", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Returns true even when there is no path segment, so such a link is consumed
                    // without opening anything.
                    return true;

                } else if (url.startsWith("tel:")) {
                    // ACTION_DIAL only fills the dialer with the number, so no call permission is
                    // needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.startsWith("https://m.me")) {
                    List<String> params = Uri.parse(url).getPathSegments();
                    try {
                        // The link is rewritten to messenger.com/t/ plus its first path segment.
                        // With no segment, get(0) throws, the outer catch handles it, and the
                        // WebView loads the original link.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.messenger.com/t/" + params.get(0)));
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(NewLaunchActivity.this, "Unable to find application", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }

        /**
         * Builds an smsto URI with a plus before the digits and limits the intent to the WhatsApp
         * package. An ActivityNotFoundException from startActivity reaches the caller, which shows
         * a toast.
         */
        public final void openWhatsApp(String numberRaw) {
            if (numberRaw != null) {
                Uri uri = Uri.parse("smsto:+" + numberRaw);
                Intent whatsappIntent = new Intent(Intent.ACTION_SENDTO, uri);
                whatsappIntent.setPackage("com.whatsapp");

                startActivity(Intent.createChooser(whatsappIntent, ""));
            } else {
                Toast.makeText(NewLaunchActivity.this, "Mobile not available.", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            DebugLog.logError(TAG, " Error occured while loading the web page at Url " + error.toString());
            // WebResourceError.getErrorCode and getDescription exist only from API 23, hence the
            // version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                DebugLog.logError(TAG, " Error code " + error.getErrorCode() + "desc " + error.getDescription());
            }
            DebugLog.logError(TAG, "Error - web request " + request.getUrl().toString());
            super.onReceivedError(view, request, error);
        }
    }

}

/*
 * Shows a help screen whose rows open the terms, privacy policy, FAQ, blog, user guide and a
 * contact dialog. onCreate reads the stored country preference, loads one of three JSON link
 * files, and keeps its email, helpline and file name in fields before setupViews wires the rows.
 * Each row tap reloads the same file by configFileName rather than caching it. setupContactDialog
 * reads the email and phone fields once and attaches to contactLayout, so it must run after both
 * are set. The lifecycle hooks record screen codes in preferences.
 */
package com.welsavo.ui.help;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.welsavo.ui.AuthActivity;
import com.welsavo.ui.misc.WebViewActivity;

import app.pin.LoadingDialog;
import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.MenuResources;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import util2.AppPreferences;
import util2.JsonFileStore;
import util2.SnackbarUtils;

import org.json.JSONObject;

public class HelpActivity extends AuthActivity {

    public Toolbar toolbar;
    public LinearLayout termsLayout;
    public LinearLayout privacyLayout;
    public LinearLayout contactLayout;
    public LinearLayout userGuideLayout;
    public LinearLayout faqLayout;
    public LinearLayout blogLayout;


    /**
     * Built once in setupContactDialog and reused on every tap of the contact row; dismissed in
     * onDestroy if it is still showing.
     */
    public Dialog contactDialog;
    /**
     * Filled in onCreate from the chosen JSON file; stays null if loading throws before it is
     * assigned.
     */
    public String supportEmail;
    /**
     * Null hides the call button; the default branch of onCreate sets null for a missing or blank
     * helpline.
     */
    public String helplinePhone;
    /**
     * Assigned last in each onCreate branch, so it is non-null only if every read before it
     * succeeded.
     */
    public String configFileName;

    public LoadingDialog presenter;

    /**
     * Needs setContentView to have run, since every row is looked up by id here.
     */
    public final void setupViews(){
        // Set up toolbar
        toolbar = findViewById(IdRes.helpToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("");
        // Relies on the up arrow enabled above; without it getNavigationIcon has no icon to tint.
        toolbar.getNavigationIcon().setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.toolbarIconTint), PorterDuff.Mode.SRC_ATOP);
        SnackbarUtils.setLightStatusBar(this, true);

        termsLayout = findViewById(IdRes.helpTerms);
        termsLayout.setOnClickListener(v-> {
            openTermsOfService(v);
        });

        privacyLayout = findViewById(IdRes.helpPrivacy);
        privacyLayout.setOnClickListener(v-> {
            openPrivacyPolicy(v);
        });

        contactLayout = findViewById(IdRes.helpContact);
        // Must come after contactLayout is assigned, because setupContactDialog attaches the
        // dialog-opening listener to it.
        setupContactDialog();

        userGuideLayout = findViewById(IdRes.helpUserGuide);
        userGuideLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(HelpActivity.this, UserGuideActivity.class);
                // Previous-page code 10002 makes UserGuideActivity.navigateAway just finish and
                // return here. The skip flag lets its Next button exit from any page without a
                // confirm dialog.
                intent.putExtra("intent_xtra_prev_page", 10002);
                intent.putExtra("intent_xtra_skip_user_guide", true);
                HelpActivity.this.startActivity(intent);
            }
        });
        // Hidden only when a country is stored and it is not "SGP". For example, "PHL" hides the
        // row, while no stored country (null) keeps it visible.
        if (AppPreferences.getInstance(HelpActivity.this).getString("spk_country") != null &&
                !AppPreferences.getInstance(HelpActivity.this).getString("spk_country").equals("SGP")) {
            userGuideLayout.setVisibility(View.GONE);
            findViewById(IdRes.helpUserGuideDivider).setVisibility(View.GONE);
        }

        faqLayout = findViewById(IdRes.helpFaq);
        faqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Any failure loading the file or finding misc.faq falls into the catch and
                    // shows the error toast.
                    JSONObject internalLinks = JsonFileStore.loadJsonFile(getApplicationContext(), configFileName);

                    Intent intent = new Intent(HelpActivity.this, WebViewActivity.class);
                    intent.putExtra("intent_xtra_url", internalLinks.getJSONObject("misc").getString("faq"));
                    intent.putExtra("intent_xtra_title", "FAQ");
                    startActivity(intent);

                }  catch (Exception ex) {
                    Toast.makeText(HelpActivity.this, getString(StringRes.errorOpenLink), Toast.LENGTH_SHORT).show();
                }
            }
        });

        blogLayout = findViewById(IdRes.helpBlog);
        blogLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    JSONObject internalLinks = JsonFileStore.loadJsonFile(getApplicationContext(), configFileName);

                    String blog = internalLinks.getJSONObject("misc").getString("blog");
                    // Opened in an outside app via ACTION_VIEW rather than the in-app WebView. A
                    // missing handler or bad entry also ends in the catch and toast.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(blog));
                    startActivity(browserIntent);

                } catch (Exception ex) {
                    Toast.makeText(HelpActivity.this, getString(StringRes.errorOpenLink), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Reads misc.termsConditions from the current country's file on each call and opens it in the
     * in-app WebView.
     */
    private void openTermsOfService(View view){

        try {
            JSONObject internalLinks = JsonFileStore.loadJsonFile(getApplicationContext(), configFileName);

            Intent intent = new Intent(HelpActivity.this, WebViewActivity.class);
            intent.putExtra("intent_xtra_url", internalLinks.getJSONObject("misc").getString("termsConditions"));
            intent.putExtra("intent_xtra_title", "Terms of Service");
            startActivity(intent);

        }  catch (Exception ex) {
        Toast.makeText(HelpActivity.this, getString(StringRes.errorOpenLink), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Same flow as openTermsOfService but reads misc.privacyPolicy.
     */
    private void openPrivacyPolicy(View view) {

        try {
            JSONObject internalLinks = JsonFileStore.loadJsonFile(getApplicationContext(), configFileName);

            Intent intent = new Intent(HelpActivity.this, WebViewActivity.class);
            intent.putExtra("intent_xtra_url", internalLinks.getJSONObject("misc").getString("privacyPolicy"));
            intent.putExtra("intent_xtra_title", "Privacy Policy");
            startActivity(intent);

        }  catch (Exception ex) {
            Toast.makeText(HelpActivity.this, getString(StringRes.errorOpenLink), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds the contact dialog without a title bar. The email and phone rows get their text from
     * the fields at build time, so later changes to those fields do not reach the dialog.
     */
    public final void setupContactDialog() {
        contactDialog = new Dialog(this);
        contactDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = getLayoutInflater().inflate(ResourceIdsPrimary.dialogContactUs, null);

        final ImageView closeButton = rootView.findViewById(IdRes.contactClose);
        final LinearLayout phoneButton = rootView.findViewById(IdRes.contactPhone);
        final LinearLayout emailButton = rootView.findViewById(IdRes.contactEmail);

        final TextView emailTextView = rootView.findViewById(IdRes.contactEmailText);
        emailTextView.setText("Email us at " + supportEmail);

        final TextView phoneTextView = rootView.findViewById(IdRes.contactPhoneText);
        // The displayed number gets a "+" prefix here, while dialHelpline uses helplinePhone as
        // stored.
        phoneTextView.setText("Call us at +" + helplinePhone);

        // The row is only hidden, so its click listener is still attached below.
        if (helplinePhone == null){
            phoneButton.setVisibility(View.GONE);
        }

        phoneButton.setOnClickListener(v-> {
            dialHelpline(v);
        });

        emailButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                // Mail intent pre-addressed to supportEmail with subject "Enquiry". The chooser
                // below lets the user pick a mail app each time.
                intent.setType("plain/text");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{supportEmail});
                intent.putExtra(Intent.EXTRA_SUBJECT, "Enquiry");
                intent.putExtra(Intent.EXTRA_TEXT, "");
                startActivity(Intent.createChooser(intent, ""));
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contactDialog.dismiss();
            }
        });

        contactDialog.setContentView(rootView);

        // A tap only shows the already-built dialog; nothing is rebuilt.
        contactLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactDialog.show();
            }
        });

        contactDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call. If no
     * app handles it, a toast is shown instead.
     */
    private void dialHelpline(View view){
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + helplinePhone));

        try
        {
            startActivity(intent);
        }
        catch(ActivityNotFoundException e)
        {
            Toast.makeText(this, getString(StringRes.errorNoDialer), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsPrimary.activityHelp);

        presenter = new LoadingDialog(this);

        // Country picks the file: "PHL" uses internal_links_ph.json, "MYS" uses
        // internal_links_my.json, and anything else, including null, uses internal_links.json. In
        // the first two branches getString throws if email or helpline is missing. The catch only
        // logs, so any field set before the throw keeps its value.
        try {

            //Philippines
            if (AppPreferences.getInstance(HelpActivity.this).getString("spk_country") != null &&
                    AppPreferences.getInstance(HelpActivity.this).getString("spk_country").equals("PHL")){

                JSONObject internalLinks = JsonFileStore.loadJsonFile(getApplicationContext(), "internal_links_ph.json");

                supportEmail = internalLinks.getJSONObject("misc").getString("email");
                helplinePhone = internalLinks.getJSONObject("misc").getString("helpline");
                configFileName = "internal_links_ph.json";
            }

            //Malaysia
            else if (AppPreferences.getInstance(HelpActivity.this).getString("spk_country") != null &&
                    AppPreferences.getInstance(HelpActivity.this).getString("spk_country").equals("MYS")){

                JSONObject internalLinks = JsonFileStore.loadJsonFile(getApplicationContext(), "internal_links_my.json");

                supportEmail = internalLinks.getJSONObject("misc").getString("email");
                helplinePhone = internalLinks.getJSONObject("misc").getString("helpline");
                configFileName = "internal_links_my.json";
            }

            //Default
            else {
                JSONObject internalLinks = JsonFileStore.loadJsonFile(getApplicationContext(), "internal_links.json");
                // Default branch tolerates missing keys. optString gives "" for a missing email,
                // and a blank helpline such as "  " becomes null, which hides the call row.
                JSONObject misc = internalLinks.getJSONObject("misc");

                supportEmail = misc.optString("email");
                if (!misc.optString("helpline", "").isBlank())
                    helplinePhone = misc.getString("helpline");
                else
                    helplinePhone = null;

                configFileName = "internal_links.json";
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when loading failed, so the screen still appears and row taps fall through to
        // their error toasts.
        setupViews();
    }

    @Override
    public void onDestroy() {
        // Dismissing before destruction keeps the dialog window from outliving the activity.
        if (contactDialog != null && contactDialog.isShowing()) {
            contactDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(MenuResources.menuHelp, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow behaves like the back button.
        if(id == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // -1 clears the current-screen code; onResume writes 136, and spk_last_activity keeps
            // it after pause.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // On request code 10004, if the first permission was granted, opens the same dialer intent
        // as dialHelpline. A denial or an empty result does nothing.
        if (requestCode == 10004) {

            try {

                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + helplinePhone));

                    try
                    {
                        startActivity(intent);
                    }
                    catch(ActivityNotFoundException e)
                    {
                        Toast.makeText(this, getString(StringRes.errorNoDialer), Toast.LENGTH_SHORT).show();
                    }
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try
        {
            // 136 is recorded as both the current and the last screen code while this screen is in
            // front.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 136);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try
        {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 136);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

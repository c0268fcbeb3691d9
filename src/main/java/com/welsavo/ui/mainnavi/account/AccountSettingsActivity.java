/*
 * Shows and edits the signed-in user's account settings: phone number with country, email, user
 * type, password, Google and Facebook sign-in links, and account deletion. onCreate loads the
 * stored user and a country table, prepares the Google and Facebook clients, and wires the views.
 * onResume refills the fields from the local store and reattaches text watchers that reveal the
 * save bar when input differs. Saving compares the fields with currentUser, records the pending
 * work as bits in pendingMask, and sends a profile request, a mobile request or both; each
 * callback clears its own bits and records failures in errorMask, and the callback that empties
 * pendingMask ends the round and may start mobile verification. Link, unlink and password calls go
 * through UserService with a weak reference to this activity, and successful changes refetch the
 * user to refresh the app-wide copy.
 */
package com.welsavo.ui.mainnavi.account;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.GraphRequest;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.material.imageview.ShapeableImageView;
import com.welsavo.models.pojo.User;
import com.welsavo.models.realm.UserRealm;
import com.welsavo.models.responses.BaseResponse;
import com.welsavo.models.responses.UserResponse;
import com.welsavo.models.retrofit.params.AccountSocialMediaLinkParams;
import com.welsavo.models.retrofit.params.UserUpdateMobileParams;
import com.welsavo.models.retrofit.params.UserUpdatePasswordParams;
import com.welsavo.models.view.BottomSheetListViewItem;
import com.welsavo.ui.AuthActivity;

import api2.UserService;

import app.repository.UserRealmHelper;

import app.resources.AppBase;
import app.ArrayRes;
import app.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.MenuResources;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import util2.AppHelper;
import util2.AppPreferences;
import util2.DebugLog;
import util2.JsonFileStore;
import util2.ModelMapper;
import util2.SnackbarUtils;

import dialog.ListBottomSheetDialog;
import dialog.MessageDialog;

import app.pin.CountryPickerDialog;
import app.pin.LoadingDialog;
import app.pin.MobileVerificationDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.facebook.GraphResponse;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

/**
 * Extends AuthActivity; performLogoutThen and onLoggedOut, used for account deletion, come from
 * that parent chain.
 */
public class AccountSettingsActivity extends AuthActivity {

    /**
     * Passed as the request tag on every UserService call and used in the debug log.
     */
    public static final String TAG = "AccountSettingsActivity";
    /**
     * Region code passed with every UserService call. It defaults to "SGP" and is replaced in
     * onCreate by the saved "spk_country" preference; it is separate from selectedCountry, which
     * supplies the phone dial prefix.
     */
    public String countryCode = "SGP";
    /**
     * Becomes true once any save round completes, whether or not a request failed; finish then
     * reports result code 20 to the caller.
     */
    public boolean saved = false;

    /**
     * Domain copy of the stored user, mapped in onCreate. Save edits it in place before sending,
     * link callbacks flip its flags, and it is the monitor for the synchronized blocks.
     */
    public User currentUser;
    /**
     * Set by the text watchers and by a user type pick, cleared when a save round ends; while
     * true, back navigation asks before discarding.
     */
    public boolean hasChanges;
    /**
     * National part of the stored mobile number, with the dial prefix stripped by
     * populateFromRealm; the phone watcher compares the field text against it.
     */
    public String originalPhone;

    /**
     * User type code chosen in the picker. List positions 0, 1, 2, 3 map to codes 1, 2, 4, 3, and
     * populateFromRealm resets it to the stored code on each resume.
     */
    public int selectedUserType;
    // Bits: 1 = mobile, 2 = email, 4 = user type
    public int pendingMask;
    /**
     * Same bit layout as pendingMask. A bit is set when its request failed; bit 1 is also set when
     * the mobile call answers with the OTP status, which stops the automatic verification at round
     * end.
     */
    public int errorMask;
    /**
     * Set in triggerSave when the phone differs; at round end, if still true and bit 1 is absent
     * from errorMask, the verification dialog opens.
     */
    public boolean mobileChanged;
    /**
     * Token returned by the mobile update call and handed to MobileVerificationDialog.
     */
    public String verificationToken;

    /**
     * One loader shared by every flow: shown before a request and closed with dismissDelayed in
     * the matching callback.
     */
    public LoadingDialog loader;
    /**
     * Country JSON object with "code", "phone" and "img" keys. It is set by the picker or by
     * populateFromRealm, and its "phone" value prefixes every mobile number built here.
     */
    public JSONObject selectedCountry;
    /**
     * Country objects keyed by their "code", filled in onCreate; empty if the country file fails
     * to load, so lookups then return null.
     */
    public HashMap<String, JSONObject> countriesByCode;
    /**
     * Both watchers are kept so onResume can remove the previous pair before filling the fields
     * and adding a new pair; otherwise listeners would stack on each resume.
     */
    public TextWatcher phoneWatcher;
    public TextWatcher emailWatcher;
    public View rootView;
    public Toolbar toolbar;
    /**
     * Tapping it runs triggerSave. It is hidden after binding and shown whenever an edit differs
     * from the stored value or a save round ends with errors.
     */
    public LinearLayout saveBar;

    public LinearLayout profileRow;
    public ShapeableImageView avatarView;
    public TextView nameView;
    public ConstraintLayout phoneContainer;
    public LinearLayout countryRow;
    public ImageView countryFlag;
    public TextView countryCodeText;
    public EditText phoneInput;
    public ConstraintLayout emailContainer;
    public EditText emailInput;
    public ConstraintLayout userTypeRow;
    public TextView userTypeText;

    public ConstraintLayout passwordContainer;
    public View passwordDivider;

    public View googleRow;
    public TextView googleStatusText;
    /**
     * Built only when Play services are available, so it stays null otherwise.
     */
    public com.google.android.gms.common.api.GoogleApiClient googleClient;

    public View facebookRow;
    public TextView facebookStatusText;
    /**
     * Receives forwarded activity results so the Facebook login callback registered in
     * initFacebookLogin fires.
     */
    public CallbackManager callbackManager;

    public FrameLayout deleteAccountContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsPrimary.activityAccountSettings);

        // A missing "spk_country" preference falls back to "SGP".
        String country = AppPreferences.getInstance(AppBase.getInstance()).getString("spk_country");
        countryCode = country != null ? country : "SGP";

        // The stored user is looked up by the login user id turned into a string; without it the
        // activity shows a toast and calls finish.
        UserRealm userRealm = UserRealmHelper.getInstance().getUserRealm(null, AppBase.getInstance().getLoginUserId() + "");
        if (userRealm != null) {
            currentUser = ModelMapper.toUser(userRealm);
        }
        if (currentUser == null) {
            Toast.makeText(this, getString(StringRes.userNotFound), Toast.LENGTH_SHORT).show();
            finish();
        }

        loader = new LoadingDialog(this);
        // Builds the code-to-country map: a malformed entry is skipped with its stack trace, while
        // a failure to load or read the file leaves the map empty or partly filled.
        try {
            countriesByCode = new HashMap<>();
            JSONObject data = JsonFileStore.loadCountries(this);
            JSONArray countries = data.getJSONArray("countries");
            if (countries != null) {
                for (int i = 0; i < countries.length(); i++) {
                    try {
                        JSONObject countryObject = countries.getJSONObject(i);
                        countriesByCode.put(countryObject.getString("code"), countryObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same Play services check in bindViews hides the Google row, so the row is only
        // clickable when googleClient exists.
        if (AppHelper.isGooglePlayAvailable(this)) {
            initGoogleSignIn();
        }
        initFacebookLogin();

        // Binding runs after currentUser and the country map are ready because it reads link
        // flags; field values are filled later, in onResume.
        bindViews();
    }

    /**
     * Finds the views, configures the toolbar and wires every click handler, but fills no values.
     * The whole body sits in one try, so an exception stops the wiring of every view after the
     * failing step.
     */
    public final void bindViews() {
        try {
            toolbar = findViewById(IdRes.toolbar);
            rootView = findViewById(IdRes.rootView);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setTitle("");
            // Tints the up arrow with the nav icon colour; the toolbar title is blanked just
            // above.
            toolbar.getNavigationIcon().setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.colorNavIcon), PorterDuff.Mode.SRC_ATOP);
            SnackbarUtils.setLightStatusBar(this, true);

            profileRow = findViewById(IdRes.profileRow);
            avatarView = findViewById(IdRes.avatarView);
            nameView = findViewById(IdRes.nameView);
            profileRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the avatar's on-screen centre and measured size as extras. For
                    // example, an avatar at (100, 200) measuring 80 by 80 gives center x 100 +
                    // 80/2 = 140 and center y 240.
                    Intent intent = new Intent(AccountSettingsActivity.this, ProfileActivity.class);
                    int[] loc = new int[2];
                    avatarView.getLocationOnScreen(loc);
                    intent.putExtra("intent_xtra_view_center_x", loc[0] + (avatarView.getMeasuredWidth() / 2));
                    intent.putExtra("intent_xtra_view_center_y", loc[1] + (avatarView.getMeasuredHeight() / 2));
                    intent.putExtra("intent_xtra_view_w", avatarView.getMeasuredWidth());
                    intent.putExtra("intent_xtra_view_h", avatarView.getMeasuredHeight());
                    startActivity(intent);
                }
            });

            phoneInput = findViewById(IdRes.phoneInput);
            phoneContainer = findViewById(IdRes.phoneContainer);
            // Tapping anywhere in the phone container moves focus into the phone field; the email
            // container does the same below.
            phoneContainer.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    phoneInput.requestFocus();
                }
            });
            countryRow = findViewById(IdRes.countryRow);
            countryFlag = countryRow.findViewById(IdRes.countryFlag);
            countryCodeText = countryRow.findViewById(IdRes.countryCodeText);
            countryRow.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // On a pick the country is stored, "+" and its "phone" value are shown, and
                    // its "img" flag is loaded at avatar size. A pick alone does not show the save
                    // bar; the new prefix only counts when hasPhoneChanged runs at save time.
                    new CountryPickerDialog(AccountSettingsActivity.this).setListener(new CountryPickerDialog.CountrySelectionListener() {
                        @Override
                        public void onCountrySelected(JSONObject country) {
                            try {
                                selectedCountry = country;
                                countryCodeText.setText("+" + country.getString("phone"));
                                String img = AppHelper.buildImageUrl(selectedCountry.getString("img"), getResources().getDimensionPixelSize(DimenRes.avatarWidth), getResources().getDimensionPixelSize(DimenRes.avatarHeight));
                                Glide.with(AccountSettingsActivity.this).load(img).into(countryFlag);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onCancel() {
                        }
                    }).show();
                }
            });

            emailInput = findViewById(IdRes.emailInput);
            emailContainer = findViewById(IdRes.emailContainer);
            emailContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    emailInput.requestFocus();
                }
            });
            userTypeRow = findViewById(IdRes.userTypeRow);
            userTypeText = findViewById(IdRes.userTypeText);
            // Opens the bottom-sheet picker whose result arrives in onUserTypeSelected.
            userTypeRow.setOnClickListener(view -> showUserTypePicker(view));

            passwordContainer = findViewById(IdRes.passwordContainer);
            passwordDivider = findViewById(IdRes.passwordDivider);
            // The password row is clickable only for users with a linked password; for others the
            // row and its divider are hidden.
            if (currentUser.isPasswordLinked()) {
                passwordContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showChangePasswordDialog();
                    }
                });
            } else {
                passwordContainer.setVisibility(View.GONE);
                passwordDivider.setVisibility(View.GONE);
            }

            googleRow = findViewById(IdRes.googleRow);
            googleStatusText = findViewById(IdRes.googleStatusText);
            // The label offers unlink when Google is linked and link otherwise; without Play
            // services the row is hidden, matching onCreate, which then builds no client.
            if (AppHelper.isGooglePlayAvailable(this)) {
                if (currentUser.isGoogleLinked()) {
                    googleStatusText.setText(getString(StringRes.googleUnlinkText));
                } else {
                    googleStatusText.setText(getString(StringRes.googleLink));
                }
                googleRow.setOnClickListener(this::onGoogleRowClicked);
            } else {
                googleRow.setVisibility(View.GONE);
            }

            facebookRow = findViewById(IdRes.facebookRow);
            facebookStatusText = findViewById(IdRes.facebookStatusText);
            // Unlike the Google row, the Facebook row is always shown; only its label follows the
            // link state.
            if (currentUser.isFacebookLinked()) {
                facebookStatusText.setText(getString(StringRes.facebookUnlinkText));
            } else {
                facebookStatusText.setText(getString(StringRes.facebookLink));
            }
            facebookRow.setOnClickListener(this::onFacebookRowClicked);

            deleteAccountContainer = findViewById(IdRes.deleteAccountContainer);
            deleteAccountContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion runs only after the confirm button; cancel just closes the dialog.
                    MessageDialog dialog = new MessageDialog().setTitle(getString(StringRes.deleteAccountTitle)).setContent(getString(StringRes.deleteAccountMessage)).setPositive(getString(StringRes.confirmLabel), d -> {
                        deleteAccount();
                        d.dismiss();
                    }).setNegative(getString(StringRes.cancelLabel), new MessageDialog.NegativeListener() {
                        @Override
                        public void onNegativeClicked(Dialog d) {
                            d.dismiss();
                        }
                    });
                    dialog.show(getSupportFragmentManager(), dialog.getTag());
                }
            });

            saveBar = findViewById(IdRes.saveBar);
            saveBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    triggerSave();
                }
            });
            // Hidden until a watcher or a user type pick reveals it.
            saveBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1000 is the request code used by startGoogleSignIn. On success the Google ID token is
        // sent to the link endpoint; on failure a toast is shown and the Google session is signed
        // out.
        if (requestCode == 1000) {
            com.google.android.gms.auth.api.signin.GoogleSignInResult result = com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                String idToken = result.getSignInAccount().getIdToken();
                AccountSocialMediaLinkParams params = new AccountSocialMediaLinkParams();
                params.setGoogle(true);
                params.setToken(idToken);
                params.setSso_Type("google");
                loader.show();

                // The loader shown just before is closed in onGoogleLinked.
                UserService.getInstance().linkSocialMedia(new WeakReference<>(this), countryCode, params, currentUser.get_uid(), (AppBase.getInstance().getToken()), TAG, (response, requestTag) -> onGoogleLinked(response, requestTag));

            } else {
                Toast.makeText(this, getString(StringRes.googleSignInError), Toast.LENGTH_SHORT).show();
                signOutGoogle();
            }
        }

        // Every result, including Google's, is also forwarded to the Facebook callback manager so
        // a finished Facebook login reaches the callback registered in initFacebookLogin.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        // The parent still receives the result after both sign-in flows have seen it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Builds one bottom-sheet row per label in the userTypeLabels array, marking the row that
     * matches selectedUserType with the selected icon and colour.
     */
    private void showUserTypePicker(View anchorView) {
        String[] labels = this.getResources().getStringArray(ArrayRes.userTypeLabels);
        ArrayList<BottomSheetListViewItem> items = new ArrayList<>();

        for (int i = 0; i < labels.length; i++) {
            int icon = ResourceIds.iconUnselected;
            int color = ColorRes.textUnselected;
            // Highlight the entry matching the currently selected user type
            if (selectedUserType == 1 && i == 0) {
                icon = ResourceIds.iconSelected;
                color = ColorRes.textSelected;
            }
            if (selectedUserType == 2 && i == 1) {
                icon = ResourceIds.iconSelected;
                color = ColorRes.textSelected;
            }
            if (selectedUserType == 4 && i == 2) {
                icon = ResourceIds.iconSelected;
                color = ColorRes.textSelected;
            }
            if (selectedUserType == 3 && i == 3) {
                icon = ResourceIds.iconSelected;
                color = ColorRes.textSelected;
            }
            // Each row gets the chosen icon, label and colour; the last argument is null for every
            // row.
            items.add(new BottomSheetListViewItem(icon, labels[i], color, null));
        }

        ListBottomSheetDialog dialog = ListBottomSheetDialog.newInstance(this.getString(StringRes.userTypeSelectionTitle), null, items, true);
        // The listener receives the activity and the tapped position, which onUserTypeSelected
        // converts back to a user type code.
        dialog.setItemClickListener((ListBottomSheetDialog.ItemClickListener<AccountSettingsActivity>) (activity, item, position) -> activity.onUserTypeSelected(item, position));
        dialog.show(getSupportFragmentManager(), dialog.getTag());
    }

    /**
     * The user parameter is the list position, not a code. For example, position 2 sets
     * selectedUserType to 4; a position outside 0 to 3 leaves it unchanged, but the label still
     * shows the tapped title. The save bar appears only when the code differs from the stored
     * type; picking the original back does not hide it or clear hasChanges.
     */
    public void onUserTypeSelected(BottomSheetListViewItem item, int user) {
        this.userTypeText.setText(item.getTitle());
        switch (user) {
            default:
                break;
            case 0:
                this.selectedUserType = 1;
                break;
            case 1:
                this.selectedUserType = 2;
                break;
            case 2:
                this.selectedUserType = 4;
                break;
            case 3:
                this.selectedUserType = 3;
                break;
        }
        if (this.selectedUserType != this.currentUser.getUserType()) {
            this.hasChanges = true;
            this.saveBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the stored user again rather than currentUser, so every resume shows the latest local
     * copy. Each block is guarded so one bad field is logged without stopping the rest, except
     * where a failure reaches the outer catch.
     */
    public final void populateFromRealm() {
        try {
            UserRealm ur = UserRealmHelper.getInstance().getUserRealm(null, "" + AppBase.getInstance().getLoginUserId());

            if (ur == null) {
                Toast.makeText(this, getString(StringRes.noUserFound), Toast.LENGTH_SHORT).show();
                finish();
            }

            // Loads the avatar cropped to a circle, uses the placeholder both while loading and on
            // error, caches the transformed resource on disk and skips the fade animation.
            if (ur.getProfileUrl() != null) {
                int w = this.getResources().getDimensionPixelSize(DimenRes.avatarWidth);
                int h = this.getResources().getDimensionPixelSize(DimenRes.avatarHeight);
                String img = AppHelper.buildImageUrl(ur.getProfileUrl(), w, h);
                RequestBuilder<Drawable> request = Glide.with(this).load(img);
                com.bumptech.glide.request.BaseRequestOptions options = com.bumptech.glide.request.RequestOptions.circleCropTransform();
                int placeholder = ResourceIds.avatarPlaceholder;
                request.apply((((com.bumptech.glide.request.RequestOptions) options.placeholder(placeholder)).error(placeholder).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)).dontAnimate()).into(avatarView);
            } else {
                Glide.with(this).load(ResourceIds.avatarPlaceholder).into(avatarView);
            }

            // Name falls back in order: display name, then first name if the view is still blank,
            // then last name if it is still blank.
            if (ur.getDisplayName() != null) {
                nameView.setText(ur.getDisplayName());
            }
            if (ur.getFirstName() != null && nameView.getText().toString().trim().equals("")) {
                nameView.setText(ur.getFirstName()); }
            if (ur.getLastName() != null && nameView.getText().toString().trim().equals("")) {
                nameView.setText(ur.getLastName());
            }

            // The verified email is preferred, then the unverified one; otherwise the field is
            // cleared.
            if (ur.getEmail() != null && !ur.getEmail().trim().equals("")) {
                emailInput.setText(ur.getEmail());
            } else if (ur.getUnverifiedEmail() != null && !ur.getUnverifiedEmail().trim().equals("")) {
                emailInput.setText(ur.getUnverifiedEmail());
            } else {
                emailInput.setText("");
            }

            // Starts from the "SGP" entry and a "65" dial prefix; a stored mobile country code
            // then replaces both.
            JSONObject defaultCountry = selectedCountry = this.countriesByCode.get("SGP");
            // This local countryCode is a dial prefix and shadows the field of the same name,
            // which holds a region code.
            String countryCode = "65";
            try {
                countryCode = defaultCountry.getString("phone");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String mobile;
            if (ur.getMobile() != null && !ur.getMobile().trim().equals("")) {
                try {
                    mobile = ur.getMobile();
                    if (ur.getMobileCountryCode() != null && !ur.getMobileCountryCode().trim().equals("")) {
                        countryCode = this.countriesByCode.get(ur.getMobileCountryCode()).getString("phone");
                        this.selectedCountry = this.countriesByCode.get(ur.getMobileCountryCode());
                    }

                    // Keeps the text after the first occurrence of the dial prefix. For example,
                    // mobile "6591234567" with prefix "65" gives indexOf 0, so substring(2)
                    // returns "91234567".
                    mobile = mobile.substring(mobile.indexOf(countryCode) + countryCode.length());
                    this.originalPhone = mobile;
                    this.phoneInput.setText(mobile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (ur.getUnverifiedMobile() != null && !ur.getUnverifiedMobile().trim().equals("")) {
                try {
                    mobile = ur.getUnverifiedMobile();
                    try {
                        if (ur.getUnverifiedMobileCountryCode() != null && !ur.getUnverifiedMobileCountryCode().trim().equals("")) {
                            countryCode = this.countriesByCode.get(ur.getUnverifiedMobileCountryCode()).getString("phone");
                            this.selectedCountry = this.countriesByCode.get(ur.getUnverifiedMobileCountryCode());
                        }

                        mobile = mobile.substring(mobile.indexOf(countryCode) + countryCode.length());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    this.originalPhone = mobile;
                    this.phoneInput.setText(mobile);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                this.phoneInput.setText("");
            }

            // Shows the prefix of the country chosen above, for example "+65".
            this.countryCodeText.setText("+" + countryCode);

            // The flag comes from selectedCountry's "img"; a missing country or key is logged and
            // leaves the flag as it was.
            try {
                String img = AppHelper.buildImageUrl(this.selectedCountry.getString("img"), this.getResources().getDimensionPixelSize(DimenRes.avatarWidth), this.getResources().getDimensionPixelSize(DimenRes.avatarHeight));
                Glide.with(this).load(img).into(this.countryFlag);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Maps stored type codes 1 to 4 to their labels; any other code leaves the label
            // unchanged.
            switch (ur.getUserType()) {
                default:
                    break;
                case 1:
                    this.userTypeText.setText(this.getString(StringRes.userType1));
                    break;
                case 2:
                    this.userTypeText.setText(this.getString(StringRes.userType2));
                    break;
                case 3:
                    this.userTypeText.setText(this.getString(StringRes.userType3));
                    break;
                case 4:
                    this.userTypeText.setText(this.getString(StringRes.userType4));
            }

            // Resets the picker state to the stored type, discarding an unsaved pick on every
            // resume.
            this.selectedUserType = ur.getUserType();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a password dialog built from its own layout; the submit button validates and sends,
     * and the close button just dismisses.
     */
    public final void showChangePasswordDialog() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(1);
        View view = getLayoutInflater().inflate(ResourceIdsPrimary.dialogChangePassword, null);
        ImageView closeButton = view.findViewById(IdRes.closeButton);
        EditText oldPasswordInput = view.findViewById(IdRes.oldPasswordInput);
        EditText newPasswordInput = view.findViewById(IdRes.newPasswordInput);
        EditText confirmPasswordInput = view.findViewById(IdRes.confirmPasswordInput);
        TextView submitButton = view.findViewById(IdRes.submitButton);
        closeButton.setOnClickListener(view2 -> dismissOnClick(dialog, view2));
        submitButton.setOnClickListener(view2 -> submitPasswordChange(newPasswordInput, confirmPasswordInput, oldPasswordInput, dialog, view2));

        dialog.setContentView(view);
        dialog.show();
        // The dismiss listener does nothing, so closing the dialog leaves no state behind.
        dialog.setOnDismissListener(dialog1 -> {
            ignoreDismiss(dialog1);
        });
    }

    /**
     * Checks run in order and the first failure shows a toast and returns, leaving the dialog
     * open: new and confirm must match as typed, the trimmed new password needs at least 8
     * characters, and the trimmed old password must not be empty. For example, " abc1234 " typed
     * twice matches but trims to 7 characters, so it is rejected as too short.
     */
    private void submitPasswordChange(EditText newPasswordInput, EditText confirmPasswordInput, EditText oldPasswordInput, Dialog dialog, View view) {
        UserUpdatePasswordParams params = new UserUpdatePasswordParams();
        if (!newPasswordInput.getText().toString().equals(confirmPasswordInput.getText().toString())) {
            Toast.makeText(this, this.getString(StringRes.passwordMismatch), Toast.LENGTH_SHORT).show();
            return;
        }

        if (newPasswordInput.getText().toString().trim().length() < 8) {
            Toast.makeText(this, this.getString(StringRes.passwordTooShort), Toast.LENGTH_SHORT).show();
            return;
        }

        if (oldPasswordInput.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, this.getString(StringRes.oldPasswordRequired), Toast.LENGTH_SHORT).show();
            return;
        }
        // Trimmed values are sent; the dialog is closed only on success, in onPasswordUpdated.
        params.setNewPassword(newPasswordInput.getText().toString().trim());
        params.setOldPassword(oldPasswordInput.getText().toString().trim());
        loader.show();
        UserService.getInstance().updateUserPassword(new WeakReference<>(this), countryCode, params, currentUser.get_uid(), (AppBase.getInstance().getToken()), TAG, (response, requestTag) -> onPasswordUpdated(dialog, response, requestTag));

    }

    private static void ignoreDismiss(DialogInterface d) {
    }

    private static void dismissOnClick(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * A linked account gets an unlink confirmation; otherwise Google sign-in starts, and its
     * result returns through onActivityResult with code 1000.
     */
    private void onGoogleRowClicked(View view) {
        synchronized (this.currentUser) {
            if (this.currentUser.isGoogleLinked()) {
                MessageDialog dialog = new MessageDialog().setTitle(getString(StringRes.unlinkAccountTitle)).setContent(getString(StringRes.googleUnlinkMessage)).setPositive(getString(StringRes.confirmLabel), d -> confirmGoogleUnlink(d)).setNegative(getString(StringRes.cancelLabel), new MessageDialog.NegativeListener() {
                    @Override
                    public void onNegativeClicked(Dialog d) {
                        d.dismiss();
                    }
                });
                dialog.show(getSupportFragmentManager(), dialog.getTag());
            } else {
                startGoogleSignIn();
            }
        }
    }

    /**
     * Shows the loader before the request; onGoogleUnlinked closes it.
     */
    private void confirmGoogleUnlink(Dialog dialog) {
        loader.show();
        unlinkGoogle();
        dialog.dismiss();
    }

    private void onFacebookRowClicked(View view) {
        synchronized (this.currentUser) {
            if (this.currentUser.isFacebookLinked()) {
                MessageDialog dialog = new MessageDialog().setTitle(getString(StringRes.unlinkAccountTitle)).setContent(getString(StringRes.facebookUnlinkMessage)).setPositive(getString(StringRes.confirmLabel), d -> confirmFacebookUnlink(d)).setNegative(getString(StringRes.cancelLabel), new MessageDialog.NegativeListener() {
                    @Override
                    public void onNegativeClicked(Dialog d) {
                        d.dismiss();
                    }
                });
                dialog.show(getSupportFragmentManager(), dialog.getTag());
            } else {
                // Any existing Facebook session is logged out first so the login prompt starts
                // fresh; the loader shown here is closed by the callbacks in initFacebookLogin.
                LoginManager.getInstance().logOut();
                LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
                loader.show();
            }
        }
    }

    /**
     * Shows the loader before the request; onFacebookUnlinked closes it.
     */
    private void confirmFacebookUnlink(Dialog dialog) {
        loader.show();
        unlinkFacebook();
        dialog.dismiss();
    }

    /**
     * Sends the Facebook unlink request, which carries no token, only the flag and the type
     * "facebook"; the result goes to onFacebookUnlinked.
     */
    public final void unlinkFacebook() {
        AccountSocialMediaLinkParams params = new AccountSocialMediaLinkParams();
        params.setFacebook(true);
        params.setSso_Type("facebook");
        UserService.getInstance().unlinkSocialMedia(new WeakReference<>(this), countryCode, params, currentUser.get_uid(), AppBase.getInstance().getToken(), TAG, (response, requestTag) -> {
            onFacebookUnlinked(response, requestTag);
        });

    }

    /**
     * Google counterpart of unlinkFacebook; the result goes to onGoogleUnlinked.
     */
    public final void unlinkGoogle() {
        AccountSocialMediaLinkParams params = new AccountSocialMediaLinkParams();
        params.setGoogle(true);
        params.setSso_Type("google");
        UserService.getInstance().unlinkSocialMedia(new WeakReference<>(this), this.countryCode, params, this.currentUser.get_uid(), (AppBase.getInstance().getToken()), TAG, (response, requestTag) -> {
            onGoogleUnlinked(response, requestTag);
        });
    }

    /**
     * Starts a save round by recomputing pendingMask from scratch. If a check throws, for example
     * because a stored field was cleared, its stack trace is printed and its bit stays unset, so
     * that field is skipped without a message. If nothing differs, no request is sent and the
     * loader is not shown.
     */
    public final void triggerSave() {
        synchronized (this.currentUser) {
            this.pendingMask = 0;
            this.mobileChanged = false;
            this.errorMask = 0;

            try {
                // Bit 1 marks the phone. For example, stored "6591234567" with the Singapore
                // prefix and field "91234568" builds "6591234568", which differs, so the bit is
                // set.
                if (this.hasPhoneChanged()) {
                    this.pendingMask |= 1;
                    this.mobileChanged = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (this.hasEmailChanged()) {
                    this.pendingMask |= 2;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Bit 4 marks the user type; it needs no exception guard because it is a plain
            // comparison.
            if (this.currentUser.getUserType() != this.selectedUserType) {
                this.pendingMask |= 4;
            }
            // Both requests can be outstanding at once; each callback clears only its own bits,
            // and the one that brings pendingMask to 0 ends the round.
            if (this.pendingMask != 0) {
                this.loader.show();

                // One profile request carries both user type and email. Both values are written
                // into currentUser before sending, even if only one of them changed. A blank email
                // field is not written.
                if ((this.pendingMask & 4) > 0 || (this.pendingMask & 2) > 0) {
                    this.currentUser.setUserType(this.selectedUserType);
                    if (!this.emailInput.getText().toString().trim().equals("")) {
                        this.currentUser.setEmail(this.emailInput.getText().toString().trim());
                    }

                    UserService.getInstance().updateUser(new WeakReference<>(this), this.countryCode, this.currentUser, this.currentUser.get_uid(), AppBase.getInstance().getToken(), TAG, (response, requestTag) -> {
                        onProfileUpdated(response, requestTag);
                    });
                }

                // The same params object goes to the callback so verification uses exactly the
                // number that was sent.
                if ((this.pendingMask & 1) > 0) {
                    UserUpdateMobileParams params = buildMobileParams();

                    UserService.getInstance().updateUserMobile(new WeakReference<>(this), this.countryCode, this.currentUser.get_uid(), params, AppBase.getInstance().getToken(), TAG, (response, requestTag) -> {
                        onMobileUpdated(params, response, requestTag);
                    });
                }
            }
        }
    }

    /**
     * Opens the Google sign-in screen through googleClient with request code 1000; a failure to
     * start is only logged.
     */
    public final void startGoogleSignIn() {
        try {
            this.startActivityForResult(com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInIntent(this.googleClient), 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Signs out only when the client is connected; the sign-out result is ignored.
     */
    private void signOutGoogle() {
        try {
            if (googleClient.isConnected()) {
                com.google.android.gms.auth.api.Auth.GoogleSignInApi.signOut(googleClient).setResultCallback(new com.google.android.gms.common.api.ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the client once. It asks for email, id, profile, an ID token and a server auth code
     * for the web client id, and enableAutoManage ties connecting and disconnecting to this
     * activity's lifecycle. A connection failure only shows a toast.
     */
    private void initGoogleSignIn() {
        if (this.googleClient == null) {
            String clientId = getString(StringRes.googleWebClientId);
            GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestId().requestProfile().requestIdToken(clientId).requestServerAuthCode(clientId, false).build();
            this.googleClient = new com.google.android.gms.common.api.GoogleApiClient.Builder(this).enableAutoManage(this, new com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener() {
                @Override
                public void onConnectionFailed(ConnectionResult result) {
                    Toast.makeText(AccountSettingsActivity.this, AccountSettingsActivity.this.getString(StringRes.googleConnectionFailed), Toast.LENGTH_SHORT).show();
                }
            }).addApi(com.google.android.gms.auth.api.Auth.GOOGLE_SIGN_IN_API, options).build();
        }
    }

    /**
     * Registers the Facebook login callback that all later logins from this screen report to.
     * Error and cancel close the loader. Success with a token looks up the "me" profile with the
     * id and email fields and then sends the access token to the link endpoint.
     */
    public final void initFacebookLogin() {
        this.callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(this.callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onError(FacebookException facebookException) {
                loader.dismissDelayed();
                Toast.makeText(AccountSettingsActivity.this, AccountSettingsActivity.this.getString(StringRes.facebookError), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                // A result without a token is handled like an error, and the session is logged out
                // as well.
                if (loginResult != null && loginResult.getAccessToken() != null) {
                    loader.show();
                    GraphRequest graphRequest = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {
                        linkFacebookAccount(loginResult, object, response);
                    });
                    Bundle parameters = new Bundle();
                    parameters.putString("fields", "id,email");
                    graphRequest.setParameters(parameters);
                    graphRequest.executeAsync();
                } else {
                    loader.dismissDelayed();
                    LoginManager.getInstance().logOut();
                    Toast.makeText(AccountSettingsActivity.this, AccountSettingsActivity.this.getString(StringRes.facebookError), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancel() {
                loader.dismissDelayed();
            }

            // Link params carry the Facebook access token string and the type "facebook"; the
            // result goes to onFacebookLinked.
            private void linkFacebookAccount(LoginResult loginResult, JSONObject graphUser, GraphResponse response) {
                String accessToken = loginResult.getAccessToken().getToken();
                AccountSocialMediaLinkParams params = new AccountSocialMediaLinkParams();
                params.setFacebook(true);
                params.setToken(accessToken);
                params.setSso_Type("facebook");
                UserService.getInstance().linkSocialMedia(new WeakReference<>(AccountSettingsActivity.this), countryCode, params, currentUser.get_uid(), AppBase.getInstance().getToken(), TAG, (r, t) -> onFacebookLinked(r, t));
            }

            // On success the label switches to unlink, the local flag is set, the app-wide user is
            // refetched and a snackbar confirms. On failure the Facebook session is logged out so
            // the next attempt starts clean, and the server message is shown.
            private void onFacebookLinked(BaseResponse response, String requestTag) {
                loader.dismissDelayed();
                if (response.isSuccessful()) {
                    facebookStatusText.setText(AccountSettingsActivity.this.getString(StringRes.facebookUnlinkText));
                    synchronized (currentUser) {
                        currentUser.setFacebookLinked(true);
                    }

                    UserService.getInstance().fetchUserBasic(new WeakReference<>(AccountSettingsActivity.this), countryCode, currentUser.get_uid(), AppBase.getInstance().getToken(), TAG, (r, t) -> syncUserAfterFacebookLink(r, t));
                    if (rootView != null) {
                        SnackbarUtils.showSnackbar(rootView, AccountSettingsActivity.this.getString(StringRes.facebookLinkedMessage), null, -1);
                    }
                } else {
                    LoginManager.getInstance().logOut();
                    Toast.makeText(AccountSettingsActivity.this, response.get_message(), Toast.LENGTH_SHORT).show();
                }
            }

            // Replaces the app-wide user only when the response carries a user object; any failure
            // is logged.
            private void syncUserAfterFacebookLink(UserResponse response, String requestTag) {
                try {
                    if (response.isSuccessful() && response.get_data() != null && response.get_data().getUser() != null) {
                        AppBase.getInstance().refreshUser().setUser(response.get_data().getUser());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the loader and hands the work to performLogoutThen; onAccountDeleted closes the loader
     * and runs onLoggedOut.
     */
    public final void deleteAccount() {
        loader.show();
        performLogoutThen(() -> onAccountDeleted());

    }

    public final boolean hasEmailChanged() throws Exception {
        String existingEmail = this.currentUser.getEmail();
        if (this.currentUser.getEmail() == null || this.currentUser.getEmail().trim().equals("")) {
            existingEmail = this.currentUser.getAltEmail();
        }

        if (existingEmail != null && !existingEmail.trim().equals("")) {
            if (!existingEmail.trim().equals(this.emailInput.getText().toString().trim())) {
                if (this.emailInput.getText().toString().trim().equals("")) {
                    throw new Exception(this.getString(StringRes.emailRequired));
                }
            } else {
                return false;
            }
        } else {
            if (!this.emailInput.getText().toString().toString().equals("")) {
                return true;
            }

            return false;
        }

        return true;
    }

    /**
     * Only the verified mobile is compared; it must equal selectedCountry's prefix plus the
     * trimmed field. A differing but blank field throws. With no stored mobile, any non-empty
     * field counts as changed, including when an unverified number is shown.
     */
    public final boolean hasPhoneChanged() throws Exception {
        String oldPhone = currentUser.getMobile();
        if (oldPhone != null && !oldPhone.trim().equals("")) {
            // Needs selectedCountry to be set; if it is null or lacks "phone", the exception
            // propagates to triggerSave, which skips the phone.
            String enteredPhone = selectedCountry.getString("phone") + phoneInput.getText().toString().trim();
            if (!oldPhone.trim().equals(enteredPhone)) {
                if (phoneInput.getText().toString().trim().equals("")) {
                    throw new Exception(this.getString(StringRes.phoneRequired));
                } else {
                    return true;
                }
            } else {
                return false;
            }
        } else if (!phoneInput.getText().toString().equals("")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * With no country chosen, it falls back to prefix "65" and code "SGP"; otherwise it uses the
     * country's "phone" and "code". For example, Singapore and field " 91234567 " give mobile
     * "6591234567". A JSON error leaves both fields unset.
     */
    public final UserUpdateMobileParams buildMobileParams() {
        UserUpdateMobileParams params = new UserUpdateMobileParams();
        if (selectedCountry == null) {
            params.setMobile("65" + this.phoneInput.getText().toString().trim());
            params.setCountryCode("SGP");
        } else {
            try {
                params.setMobile(selectedCountry.getString("phone") + this.phoneInput.getText().toString().trim());
                params.setCountryCode(selectedCountry.getString("code"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return params;
    }

    /**
     * Opens the OTP dialog for the given number and token and shows the loader while it submits or
     * verifies. The listener's verified flag records whether an OTP check succeeded; onDismissed
     * reads it to decide whether to warn.
     */
    public final void startMobileVerification(String mobile, String mobileCountryCode, String token) {
        MobileVerificationDialog mobileVerificationDialog = new MobileVerificationDialog(this, AppBase.getInstance().getUid(), AppBase.getInstance().getToken(), countryCode, mobile, mobileCountryCode, token);
        mobileVerificationDialog.setListener(new MobileVerificationDialog.VerificationListener() {
            public boolean verified = false;

            @Override
            public void onMobileSubmitting() {
                loader.show();
            }

            @Override
            public void onOtpVerifying() {
                loader.show();
            }

            @Override
            public void onTokenReceived(UserResponse response) {
                if (!response.isSuccessful()) {
                    Toast.makeText(AccountSettingsActivity.this, response.get_message(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(AccountSettingsActivity.this, getString(StringRes.mobileVerifiedMessage), Toast.LENGTH_SHORT).show();
                }

                loader.dismissDelayed();
            }

            @Override
            public void onOtpVerified(UserResponse response) {
                loader.dismissDelayed();
                // verified is assigned before the dialog is dismissed, so it already holds the
                // outcome when dismissal follows.
                this.verified = response.isSuccessful();
                if (response.isSuccessful()) {
                    mobileVerificationDialog.dismiss();
                    try {
                        synchronized (currentUser) {
                            // After a successful OTP the new number is written into currentUser so
                            // the next save compares against it, then the app-wide user is
                            // refetched.
                            currentUser.setMobileCountryCode(selectedCountry.getString("code"));
                            currentUser.setMobile(selectedCountry.getString("phone") + phoneInput.getText().toString().trim());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    UserService.getInstance().fetchUserBasic(new WeakReference<>(AccountSettingsActivity.this), countryCode, currentUser.get_uid(), AppBase.getInstance().getToken(), TAG, (r, t) -> syncUserAfterMobileVerify(r, t));
                } else if (response.get_statusCode() == -351) {
                    Toast.makeText(AccountSettingsActivity.this, "Incorrect verification pin", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(AccountSettingsActivity.this, response.get_message(), Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onDismissed() {
                // Leaving without verifying shows a warning. Confirm closes the verification
                // dialog and reveals the save bar so the number can be saved again; cancel reopens
                // the verification dialog.
                if (!this.verified) {
                    MessageDialog dialog = (new MessageDialog()).setTitle(getString(StringRes.dialogTitleWarning)).setContent(getString(StringRes.verificationCancelledMessage)).setPositive(AccountSettingsActivity.this.getString(StringRes.confirmLabel), d -> resetAndDismiss(mobileVerificationDialog, d)).setNegative(AccountSettingsActivity.this.getString(StringRes.cancelLabel), new MessageDialog.NegativeListener() {
                        @Override
                        public void onNegativeClicked(Dialog dialog) {
                            mobileVerificationDialog.show();
                            dialog.dismiss();
                        }
                    });
                    dialog.show(getSupportFragmentManager(), dialog.getTag());
                }

            }

            private void resetAndDismiss(MobileVerificationDialog dialog, Dialog d) {
                dialog.dismiss();
                synchronized (currentUser) {
                    saveBar.setVisibility(View.VISIBLE);
                }

                d.dismiss();
            }

            private void syncUserAfterMobileVerify(UserResponse response, String requestTag) {
                try {
                    if (response.isSuccessful() && response.get_data() != null && response.get_data().getUser() != null) {
                        AppBase.getInstance().refreshUser().setUser(response.get_data().getUser());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        });
        mobileVerificationDialog.show();
    }

    /**
     * Asks before opening verification; confirm passes the phone, country code and token on to
     * startMobileVerification, and cancel just closes the prompt.
     */
    public final void showMobileOtpDialog(String token, String phone, String mobileCountryCode) {
        MessageDialog dialog = new MessageDialog().setTitle(getString(StringRes.otpTitle)).setContent(getString(StringRes.otpMessage)).setPositive(getString(StringRes.otpConfirm), dialog2 -> {
            onMobileOtpConfirmed(phone, mobileCountryCode, token, dialog2);
        }).setNegative(getString(StringRes.otpCancel), dialog2 -> {
            dismissDialog(dialog2);
        });
        dialog.show(getSupportFragmentManager(), dialog.getTag());
    }

    private void onMobileOtpConfirmed(String mobile, String mobileCountryCode, String token, Dialog dialog) {
        dialog.dismiss();
        startMobileVerification(mobile, mobileCountryCode, token);
    }

    private static void dismissDialog(Dialog d) {
        d.dismiss();
    }

    /**
     * Closes the loader, then runs the parent's logged-out handling.
     */
    private void onAccountDeleted() {
        loader.dismissDelayed();
        onLoggedOut();
    }

    /**
     * On success the label switches to link, the local flag is cleared, the app-wide user is
     * refetched, the Facebook session is logged out and a snackbar confirms; on failure only the
     * server message is shown.
     */
    private void onFacebookUnlinked(BaseResponse response, String requestTag) {
        loader.dismissDelayed();
        if (response.isSuccessful()) {
            facebookStatusText.setText(getString(StringRes.facebookLink));
            synchronized (currentUser) {
                currentUser.setFacebookLinked(false);
            }

            UserService.getInstance().fetchUserBasic(new WeakReference<>(this), countryCode, currentUser.get_uid(), AppBase.getInstance().getToken(), TAG, (r, t) -> syncUserAfterFacebookUnlink(r, t));
            LoginManager.getInstance().logOut();
            if (rootView != null) {
                SnackbarUtils.showSnackbar(rootView, getString(StringRes.facebookUnlinkedMessage), null, -1);
            }
        } else {
            Toast.makeText(this, response.get_message(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Replaces the app-wide user only when the response carries a user object; any failure is
     * logged.
     */
    private static void syncUserAfterFacebookUnlink(UserResponse response, String requestTag) {
        try {
            if (response.isSuccessful() && response.get_data() != null && response.get_data().getUser() != null) {
                AppBase.getInstance().refreshUser().setUser(response.get_data().getUser());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * On success the label changes, the local flag is set, the user is refetched and a snackbar
     * confirms; on failure the Google session is signed out so a retry starts fresh.
     */
    private void onGoogleLinked(BaseResponse response, String requestTag) {
        loader.dismissDelayed();
        if (response.isSuccessful()) {
            this.googleStatusText.setText(this.getString(StringRes.googleLinkText));
            synchronized (this.currentUser) {
                this.currentUser.setGoogleLinked(true);
            }

            UserService.getInstance().fetchUserBasic(new WeakReference<>(this), this.countryCode, this.currentUser.get_uid(), (AppBase.getInstance().getToken()), TAG, (r, t) -> syncUserAfterGoogleLink(r, t));
            if (this.rootView != null) {
                SnackbarUtils.showSnackbar(this.rootView, this.getString(StringRes.googleLinkedMessage), null, -1);
            }
        } else {
            this.signOutGoogle();
            Toast.makeText(this, response.get_message(), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Same refresh rule as the other sync callbacks: the user is replaced only when present.
     */
    private static void syncUserAfterGoogleLink(UserResponse response, String requestTag) {
        try {
            if (response.isSuccessful() && response.get_data() != null && response.get_data().getUser() != null) {
                AppBase.getInstance().refreshUser().setUser(response.get_data().getUser());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A failure marks whichever of bits 4 and 2 were pending, because one request carried both.
     */
    private void onProfileUpdated(UserResponse response, String requestTag) {
        if (!response.isSuccessful()) {
            if ((this.pendingMask & 4) > 0) {
                this.errorMask |= 4;
            }

            if ((this.pendingMask & 2) > 0) {
                this.errorMask |= 2;
            }

            Toast.makeText(this, response.get_message(), Toast.LENGTH_SHORT).show();
        }

        // -5 is ~4 and -3 is ~2, so these lines clear bits 4 and 2. For example, pendingMask 7
        // becomes 3 and then 1, so the round waits for the mobile callback.
        this.pendingMask &= -5;
        this.pendingMask &= -3;
        // The last callback ends the round: changes count as handled, the save bar hides only when
        // nothing failed, and otherwise stays visible for a retry.
        if (this.pendingMask == 0) {
            this.hasChanges = false;
            this.saved = true;
            if (this.errorMask == 0) {
                this.saveBar.setVisibility(View.GONE);
                if (this.rootView != null) {
                    SnackbarUtils.showSnackbar(this.rootView, this.getString(StringRes.profileSaved), null, -1);
                }
            } else {
                this.saveBar.setVisibility(View.VISIBLE);
            }

            this.loader.dismissDelayed();
            // Verification starts here only when the mobile call finished first without an error;
            // it uses the token that call stored.
            if (this.mobileChanged && (this.errorMask & 1) == 0) {
                UserUpdateMobileParams params = buildMobileParams();
                startMobileVerification(params.getMobile(), params.getCountryCode(), verificationToken);
            }

            UserService.getInstance().fetchUserBasic(new WeakReference<>(this), this.countryCode, this.currentUser.get_uid(), (AppBase.getInstance().getToken()), TAG, (r, t) -> syncUserAfterProfileUpdate(r, t));
        }

    }

    /**
     * Replaces the app-wide user only when the response carries a user object.
     */
    private static void syncUserAfterProfileUpdate(UserResponse response, String requestTag) {
        try {
            if (response.isSuccessful() && response.get_data() != null && response.get_data().getUser() != null) {
                AppBase.getInstance().refreshUser().setUser(response.get_data().getUser());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * On success the label returns to link, the Google session is signed out, the local flag is
     * cleared, the user is refetched and a snackbar confirms.
     */
    private void onGoogleUnlinked(BaseResponse response, String requestTag) {
        loader.dismissDelayed();
        if (response.isSuccessful()) {
            this.googleStatusText.setText(this.getString(StringRes.googleLink));
            this.signOutGoogle();
            synchronized (this.currentUser) {
                this.currentUser.setGoogleLinked(false);
            }

            UserService.getInstance().fetchUserBasic(new WeakReference<>(this), this.countryCode, this.currentUser.get_uid(), (AppBase.getInstance().getToken()), TAG, (r, t) -> syncUserAfterGoogleUnlink(r, t));
            if (this.rootView != null) {
                SnackbarUtils.showSnackbar(this.rootView, this.getString(StringRes.googleUnlinkedMessage), null, -1);
            }
        } else {
            Toast.makeText(this, response.get_message(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same refresh rule as the other sync callbacks.
     */
    private static void syncUserAfterGoogleUnlink(UserResponse response, String requestTag) {
        try {
            if (response.isSuccessful() && response.get_data() != null && response.get_data().getUser() != null) {
                AppBase.getInstance().refreshUser().setUser(response.get_data().getUser());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Three outcomes. Status -335 sets error bit 1, stores the returned token and shows the OTP
     * prompt. A failure or any status other than 1 sets the error bit and shows the message.
     * Anything else just stores the token.
     */
    private void onMobileUpdated(UserUpdateMobileParams params, UserResponse response, String requestTag) {
        if (response.get_statusCode() == -335) {
            this.errorMask |= 1;
            // The OTP prompt rebuilds the number from selectedCountry and the current field rather
            // than using params.
            this.verificationToken = response.get_data().getToken();
            this.showMobileOtpDialog(this.verificationToken, this.buildMobileParams().getMobile(), this.buildMobileParams().getCountryCode());
        } else if (!response.isSuccessful() || response.get_statusCode() != 1) {
            this.errorMask |= 1;
            Toast.makeText(this, response.get_message(), Toast.LENGTH_SHORT).show();
        } else {
            this.verificationToken = response.get_data().getToken();
        }

        // -2 is ~1, so this clears the mobile bit. For example, pendingMask 3 becomes 2, and the
        // profile callback will end the round.
        this.pendingMask &= -2;
        if (this.pendingMask == 0) {
            this.hasChanges = false;
            this.saved = true;
            this.loader.dismissDelayed();
            if (this.errorMask == 0) {
                this.saveBar.setVisibility(View.GONE);
                Toast.makeText(this, this.getString(StringRes.mobileUpdated), Toast.LENGTH_SHORT).show();
            } else {
                this.saveBar.setVisibility(View.VISIBLE);
            }

            DebugLog.logError(TAG, "check response -- " + response.toString());
            // When the mobile call is the last to finish, verification starts here with the number
            // that was sent; when the profile call finishes last, it starts in onProfileUpdated
            // instead.
            if (this.mobileChanged && (this.errorMask & 1) == 0) {
                this.verificationToken = response.get_data().getToken();
                this.startMobileVerification(params.getMobile(), params.getCountryCode(), this.verificationToken);
            }

            UserService.getInstance().fetchUserBasic(new WeakReference<>(this), this.countryCode, this.currentUser.get_uid(), (AppBase.getInstance().getToken()), TAG, (r, t) -> syncUserAfterMobileUpdate(r, t));
        }

    }

    /**
     * Replaces the app-wide user only when the response carries a user object.
     */
    private static void syncUserAfterMobileUpdate(UserResponse response, String requestTag) {
        try {
            if (response.isSuccessful() && response.get_data() != null && response.get_data().getUser() != null) {
                AppBase.getInstance().refreshUser().setUser(response.get_data().getUser());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Any new JWT is stored in preferences and on the app-wide user before success is checked. The
     * dialog closes only on success; a failure shows the server message and leaves it open for
     * another try.
     */
    private void onPasswordUpdated(Dialog dialog, UserResponse response, String requestTag) {
        if (response.getUserJWT() != null) {
            AppPreferences.getInstance(getApplicationContext()).putString("spk_user_jwt", response.getUserJWT());
            AppBase.getInstance().refreshUser().setAuthToken(response.getUserJWT());
        }

        this.loader.dismissDelayed();
        if (response.isSuccessful()) {
            dialog.dismiss();
        } else {
            Toast.makeText(this, response.get_message(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sets result code 20 when a save round completed during this visit.
     */
    @Override
    public void finish() {
        if (this.saved) {
            this.setResult(20);
        }

        super.finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(MenuResources.account_menu, menu);
        return true;
    }

    /**
     * Used by the discard-changes dialog: it closes the dialog, then leaves the screen.
     */
    private void dismissAndFinish(Dialog d) {
        d.dismiss();
        this.finish();
    }

    /**
     * Up navigation goes through onBackPressed so the unsaved-changes prompt also applies to it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // With unsaved changes, confirm discards them and finishes, while cancel keeps the screen
        // open.
        if (this.hasChanges) {
            MessageDialog dialog = (new MessageDialog()).setTitle(this.getString(StringRes.dialogTitleWarning)).setContent(this.getString(StringRes.discardChangesMessage)).setPositive(this.getString(StringRes.confirmLabel), d -> dismissAndFinish(d)).setNegative(this.getString(StringRes.cancelLabel), new MessageDialog.NegativeListener() {
                @Override
                public void onNegativeClicked(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            dialog.show(this.getSupportFragmentManager(), dialog.getTag());
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Stores -1 under "spk_curr_activity" while this screen is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_curr_activity", -1);
    }

    /**
     * Stores 135 under both "spk_curr_activity" and "spk_last_activity", then refreshes the
     * fields.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_curr_activity", 135);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_last_activity", 135);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The old watchers are removed before populateFromRealm sets the field text, so refilling
        // does not mark changes; new watchers are added only afterwards.
        try {
            if (this.phoneWatcher != null) {
                this.phoneInput.removeTextChangedListener(this.phoneWatcher);
            }

            if (this.emailWatcher != null) {
                this.emailInput.removeTextChangedListener(this.emailWatcher);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            this.populateFromRealm();
            this.attachTextWatchers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Watchers only ever show the save bar; editing the text back to its original value does not
     * hide it or clear hasChanges.
     */
    public final void attachTextWatchers() {
        this.phoneWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Compares the whole field text with the stripped stored number; a country change
                // is not seen here.
                if (!s.toString().equals(originalPhone)) {
                    hasChanges = true;
                    saveBar.setVisibility(View.VISIBLE);
                }
            }
        };
        this.phoneInput.addTextChangedListener(this.phoneWatcher);
        this.emailWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Compares the untrimmed field text with currentUser's verified email, so trailing
                // spaces alone count as a change.
                if (!s.toString().equals(currentUser.getEmail())) {
                    hasChanges = true;
                    saveBar.setVisibility(View.VISIBLE);
                }
            }
        };
        this.emailInput.addTextChangedListener(this.emailWatcher);
    }
}

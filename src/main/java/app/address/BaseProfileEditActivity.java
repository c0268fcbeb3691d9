/*
 * Abstract base activity for the profile edit screen: it fills a form from the locally stored
 * record of the logged-in user and a bundled country list, lets the user change name, picture,
 * gender, marital status, date of birth, nationality, ethnicity, languages and extra addresses,
 * and sends the edited user to the server. Subclasses supply refreshData, called on each resume,
 * onAddressListUpdated and onActivityResultHandled. Each edit handler sets hasChanges and shows
 * saveLayout, and the back press then asks before discarding. A save with a new photo runs
 * presigned URL, upload, image processing and then updateUser, while a save without one calls
 * updateUser directly. compositeDisposable is only created in onResume, so the Rx calls that add
 * to it depend on onResume having run first.
 */
package app.address;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.welsavo.models.realm.UserPOIRealm;
import com.welsavo.models.realm.UserRealm;
import com.welsavo.models.responses.GetPresignedUrlResponse;
import com.welsavo.models.responses.GetProcessedImageUrlResponse;
import com.welsavo.models.retrofit.params.ProcessImageParams;
import com.welsavo.ui.AuthActivity;
import com.welsavo.ui.mainnavi.account.AddressActivity;
import com.welsavo.ui.mainnavi.account.ProfileActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import api2.ConfigApi;
import api2.MediaUploader;
import api2.UserService;

import app.pin.LoadingDialog;
import app.repository.UserRealmHelper;

import util2.AppHelper;
import util2.AppPreferences;
import util2.DebugLog;
import util2.JsonFileStore;
import util2.ModelMapper;
import util2.SnackbarUtils;
import util2.StreamCopier;
import util2.UriPaths;

import app.resources.AppBase;
import app.resources.ArrayRes;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.MenuResources;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Glide;
import com.google.android.gms.maps.model.LatLng;

import dialog.MessageDialog;
import dialog.MultiChoiceDialog;
import dialog.SingleChoiceDialog;

import io.realm.RealmResults;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseProfileEditActivity extends AuthActivity {
    public static final String TAG = ProfileActivity.class.getSimpleName();
    public Toolbar toolbar;
    public CompositeDisposable compositeDisposable;
    public LatLng singaporeLatLng = new LatLng(1.352083, 103.819836),
            kualaLumpurLatLng = new LatLng(3.152815, 101.703651);
    public final float zoomCity = 11;
    public final float zoomDistrict = 13;

    /* Profile pic */
    public Uri photoUri;
    // The file where the photo is saved
    public File photoFile;
    /**
     * Private copy of a gallery image, made by setProfileImage. It is uploaded when photoFile is
     * null, and it is deleted on the next pick and in onDestroy.
     */
    public File tempPhotoFile;
    public ShapeableImageView profileImage;
    public TextView fullNameText, addressText;
    public EditText firstNameEdit, lastNameEdit;

    /* Gender */
    public ConstraintLayout genderLayout;
    public TextView genderText;
    /**
     * Server code for gender. Values 1 and 2 map to entries 0 and 1 of the genders array, and
     * loadProfile shows an empty label for any other value.
     */
    public int genderType;

    /* Marital Status */
    public ConstraintLayout maritalStatusLayout;
    public TextView maritalStatusText;
    /**
     * Server code for marital status. Codes 1 to 6 match list positions 0 to 5 and code 0 matches
     * position 6, so both loadProfile and the dialog need the marital_statuses array to hold at
     * least seven entries in that order.
     */
    public int maritalStatusType;

    /* DOB */
    public TextView dobText;
    /**
     * Holds the chosen date of birth and starts at the current time. loadProfile overwrites it
     * only when the stored dob is positive, and saveProfile always sends its millis, so a profile
     * with no stored or picked date is saved with the time the screen opened.
     */
    public Calendar dobCalendar;

    /* Nationality */
    public ConstraintLayout nationalityLayout;
    public TextView nationalityText;

    /* Ethnicity */
    public ConstraintLayout ethnicityLayout;
    public TextView ethnicityText;

    /* Languages */
    public ConstraintLayout languagesLayout;
    /**
     * Selected languages. The dialog stores them lower-case, and showLanguagesDialog preselects an
     * item when its lower-cased text is in this list, so the stored tokens must match that case to
     * show as checked.
     */
    public ArrayList<String> languages;
    public TextView languagesText;

    public LinearLayout addressListLayout;
    public CardView addAddressCard;

    /**
     * Extra saved places: every POI whose type is not 1, rebuilt from the local store by
     * loadHomeAddresses and drawn by refreshAddressList.
     */
    public ArrayList<com.welsavo.models.parcelable.AddressParcelable> addresses;
    /**
     * The POI of type 1, shown in addressText. It is replaced when AddressActivity returns an
     * address of type 0.
     */
    public com.welsavo.models.parcelable.AddressParcelable homeAddress;
    /**
     * Maps a country code to its JSON object. Each object needs "code" and "name", and the map is
     * built from the bundled countries file in onCreate.
     */
    public HashMap<String,JSONObject> countryMap;

    public CoordinatorLayout rootLayout;

    public LinearLayout saveLayout;
    /**
     * Incremented for each updateUser call in saveProfile and decremented in
     * onSaveProfileResponse.
     */
    public int pendingRequests = 0;

    public LoadingDialog progressDialog;

    /**
     * Set by every edit handler and by the name watchers. It makes onBackPressed ask before
     * leaving, and only a successful save clears it.
     */
    public boolean hasChanges = false;
    /**
     * Set only by a successful save. finish() then sets result code 20 for the caller.
     */
    public boolean profileSaved = false;

    /**
     * Permission request codes answered in onRequestPermissionsResult. The camera and gallery
     * codes go on to launch the capture or pick intent when the first permission is granted.
     */
    private static final int PERMISSION_READ_REQUEST_CAMERA = 10005;
    private static final int PERMISSION_READ_EXTERNAL_STORAGE = 10006;
    private static final int PERMISSION_READ_REQUEST_GALLERY = 10003;

    /**
     * Activity request codes handled in onActivityResult, next to 102, which is used for every
     * AddressActivity launch.
     */
    private static final int REQUEST_IMAGE_GALLERY = 10002;
    private static final int REQUEST_IMAGE_CAPTURE = 10001;

    /**
     * Default country code. onCreate replaces it with the stored spk_country preference when one
     * exists, and every API call in this class sends it.
     */
    public String countryCode = "SGP";
    /**
     * Normally a countryMap key. loadProfile keeps the first stored value even when it is not a
     * key, and saveProfile sends an empty array when it is null or blank.
     */
    public String nationality;
    /**
     * One of chinese, malay, indian or others, as set by loadProfile or EthnicitySelectListener.
     * saveProfile sends an empty array while it is null.
     */
    public String ethnicity;

    /**
     * Called from onResume on every resume, after compositeDisposable exists. Any exception it
     * throws is caught and logged.
     */
    public abstract void refreshData();

    /**
     * Called at the end of refreshAddressList only when at least one address row was built. An
     * empty list returns early without calling it.
     */
    public abstract void onAddressListUpdated();

    /**
     * Called after every result for request code 102, whatever the result code. Its exceptions are
     * logged.
     */
    public abstract void onActivityResultHandled();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceIdsPrimary.activity_profile_edit);

        // Restores the camera target after the activity is recreated, so a capture that returns to
        // a new instance still has photoUri for display and photoFile for upload.
        if(savedInstanceState!=null) {
            photoUri = savedInstanceState.getParcelable("photo_uri");
            String photoPath = savedInstanceState.getString("photo_file");
            if(photoPath!=null)
                photoFile = new File(photoPath);
        }

        // Country code preference. When it is missing the code falls back to SGP.
        countryCode = AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country");
        if(countryCode==null) {
            countryCode = "SGP";
        }

        progressDialog = new LoadingDialog(this);

        // Views must be bound before loadHomeAddresses, refreshAddressList and loadProfile, which
        // all write into them.
        bindViews();

        // countryMap is assigned before anything can throw, so it is never null after this block.
        // A malformed entry is skipped, and a failure to load the file leaves the map empty.
        try {
            countryMap = new HashMap<>();
            JSONArray countriesArray = JsonFileStore.loadCountries(getApplicationContext()).getJSONArray("countries");
            if(countriesArray!=null) {
                for(int c=0;c<countriesArray.length();c++) {
                    try {
                        JSONObject countryObject = countriesArray.getJSONObject(c);
                        countryMap.put(countryObject.getString("code"),countryObject);
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }

        // These must exist before loadHomeAddresses, refreshAddressList and loadProfile run.
        // loadProfile may replace languages with the stored list.
        dobCalendar = Calendar.getInstance();
        addresses = new ArrayList<>();
        languages = new ArrayList<>();

        // The home address is loaded before loadProfile because loadProfile shows homeAddress's
        // street in addressText.
        loadHomeAddresses();
        refreshAddressList();

        // Any exception while filling the form closes the screen.
        try {
            loadProfile();
        } catch(Exception e) {
            e.printStackTrace();
            finish();
        }

        profileImage.setOnClickListener(this::showProfilePictureDialog);

        genderLayout.setOnClickListener(this::showGenderDialog);

        maritalStatusLayout.setOnClickListener(this::showMaritalStatusDialog);

        dobText.setOnClickListener(this::showDatePicker);

        // Nationality choices are all country names sorted alphabetically, with the featured
        // countries then inserted at the top in array order, so featured names appear twice.
        // Example: sorted [A, B, X, Y] with featured codes for X and Y gives [X, Y, A, B, X, Y].
        ArrayList<String> countryList = new ArrayList<>();
        for(String code:countryMap.keySet()) {
            try {
                countryList.add(countryMap.get(code).getString("name"));
            } catch(Exception e) {
                e.printStackTrace();
            }
        }

        Collections.sort(countryList, (s1, s2) -> s1.compareTo(s2));

        String[] featuredCountries = getResources().getStringArray(ArrayRes.featured_countries);
        int i = 0;
        // i advances only when the insert succeeds, so a featured code missing from countryMap
        // leaves no gap in the top block.
        for(String fCode :featuredCountries) {
            try {
                countryList.add(i, countryMap.get(fCode).getString("name"));
                i++;
            } catch(Exception e) {
                e.printStackTrace();
            }
        }

        nationalityLayout.setOnClickListener(v -> showNationalityDialog(countryList,v));

        ethnicityLayout.setOnClickListener(this::showEthnicityDialog);

        // The watchers are added after loadProfile has filled the name fields, so the initial fill
        // does not set hasChanges or show the save bar.
        bindNameWatchers();
    }

    /**
     * Opens a date picker on the current dobCalendar date, with the maximum set to today. Picking
     * writes year, month and day back into dobCalendar and keeps its time of day, then updates the
     * label and marks the form changed.
     */
    private void showDatePicker(View view) {

        final Context context = this;

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance((view1, year, month, day) -> {
            dobCalendar.set(Calendar.YEAR,year);
            dobCalendar.set(Calendar.MONTH,month);
            dobCalendar.set(Calendar.DAY_OF_MONTH,day);
            dobText.setText(SnackbarUtils.formatDate(dobCalendar.getTime(), "dd MMMM yyyy"));
            hasChanges = true;
            saveLayout.setVisibility(View.VISIBLE);
        }
                , dobCalendar.get(Calendar.YEAR)
                , dobCalendar.get(Calendar.MONTH)
                , dobCalendar.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.setAccentColor(ContextCompat.getColor(context, ColorRes.date_picker_accent));
        datePickerDialog.setMaxDate(Calendar.getInstance());

        datePickerDialog.show(getSupportFragmentManager(), "Datepickerdialog");


    }

    /**
     * The item listener shows the chosen name and then finds its code with a case-insensitive
     * search of countryMap by name. The first match wins, and if no name matches, nationality
     * keeps its previous value while the label still changes.
     */
    private void showNationalityDialog(ArrayList<String> items, View view) {
        new SingleChoiceDialog()
                .setItems(items)
                .setDismissListener(dialog -> {

                })
                .setItemListener((position,dialog) -> {
                    nationalityText.setText(items.get(position));
                    for(String code : countryMap.keySet()) {
                        try {
                            if(countryMap.get(code).getString("name").equalsIgnoreCase(items.get(position))) {
                                nationality = code;
                                break;
                            }
                        } catch(Exception e) {
                            e.printStackTrace();
                        }
                    }
                    hasChanges = true;
                    saveLayout.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                })
                .setTitle(getString(StringRes.nationality_title))
                .show(getSupportFragmentManager(), "nationality_dialog");
    }

    /**
     * Selection handling is in EthnicitySelectListener, which maps positions 0 to 3 of the
     * ethnicities array to fixed codes.
     */
    private void showEthnicityDialog(View view) {
        String[] ethnicities = getResources().getStringArray(ArrayRes.ethnicities);
        new SingleChoiceDialog()
                .setItems(Arrays.asList(ethnicities))
                .setDismissListener(dialog -> {

                })
                .setItemListener(new EthnicitySelectListener(this,ethnicities))
                .setTitle(getString(StringRes.ethnicity_title))
                .show(getSupportFragmentManager(), "ethnicity_dialog");
    }

    /**
     * Position 0 starts the camera flow and position 1 starts the gallery flow. On API 23 and
     * above both first request permissions, and errors are logged so the dialog is still
     * dismissed.
     */
    private void showProfilePictureDialog(View view) {
        String[] options = new String[] {getString(StringRes.take_photo),getString(StringRes.choose_from_gallery)};
        new SingleChoiceDialog()
                .setItems(Arrays.asList(options))
                .setDismissListener(dialog -> {

                })
                .setItemListener((position,dialog) -> {
                    try {
                        switch(position) {
                            case 0:
                                openCamera();
                                break;
                            case 1:
                                openGallery();
                                break;
                        }
                    } catch(Exception e) {
                        e.printStackTrace();
                    }

                    dialog.dismiss();
                })
                .setTitle(getString(StringRes.profile_picture_title))
                .show(getSupportFragmentManager(), "profile_dialog");
    }

    /**
     * Position 0 sets genderType 1 and position 1 sets genderType 2, which is the inverse of the
     * mapping in loadProfile.
     */
    private void showGenderDialog(View view) {
        final String[] genders = getResources().getStringArray(ArrayRes.genders);
        new SingleChoiceDialog()
                .setItems(Arrays.asList(genders))
                .setDismissListener(dialog -> {

                })
                .setItemListener((position,dialog) -> {
                    genderText.setText(genders[position]);
                    try {
                        switch(position) {
                            case 0:
                                genderType = 1;
                                break;
                            case 1:
                                genderType = 2;
                                break;
                        }
                        hasChanges = true;
                        saveLayout.setVisibility(View.VISIBLE);
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                })
                .setTitle(getString(StringRes.gender_title))
                .show(getSupportFragmentManager(), "gender_dialog");
    }

    /**
     * The inverse of the switch in loadProfile: positions 0 to 5 give codes 1 to 6 and position 6
     * gives code 0.
     */
    private void showMaritalStatusDialog(View view) {
        String[] maritalList = getResources().getStringArray(ArrayRes.marital_statuses);
        new SingleChoiceDialog()
                .setItems(Arrays.asList(maritalList))
                .setDismissListener(dialog -> {

                })
                .setItemListener((position,dialog) -> {
                    maritalStatusText.setText(maritalList[position]);
                    try {
                        switch(position) {
                            case 0:
                                maritalStatusType = 1;
                                break;
                            case 1:
                                maritalStatusType = 2;
                                break;
                            case 2:
                                maritalStatusType = 3;
                                break;
                            case 3:
                                maritalStatusType = 4;
                                break;
                            case 4:
                                maritalStatusType = 5;
                                break;
                            case 5:
                                maritalStatusType = 6;
                                break;
                            case 6:
                                maritalStatusType = 0;
                                break;
                        }
                        hasChanges = true;
                        saveLayout.setVisibility(View.VISIBLE);
                    } catch(Exception e) {
                        e.printStackTrace();
                    }

                    dialog.dismiss();
                })
                .setTitle(getString(StringRes.marital_status_title))
                .show(getSupportFragmentManager(), "marital_status_dialog");
    }

    /**
     * Fills the form from the stored user record of the logged-in user. Null text fields are left
     * untouched, unknown gender or marital codes give empty labels, and list fields use only their
     * first semicolon-separated value except languages, which keeps every value.
     */
    public final void loadProfile() {
        UserRealm profile = UserRealmHelper.getInstance().getUserRealm(null, AppBase.getInstance2().getLoginUserId()+"");
        UserRealmHelper.getInstance().getUserAuths();
        if(profile==null) {
            Toast.makeText(this, getString(StringRes.profile_not_found),Toast.LENGTH_SHORT).show();
            finish();
        }

        // Requests the image at the pixel size of the profile image dimensions, with the
        // placeholder shown while loading and on error.
        if(profile.getProfileUrl()!=null) {
            String profileUrl = AppHelper.buildImageUrl(profile.getProfileUrl(),getResources().getDimensionPixelSize(DimenRes.profile_image_width),getResources().getDimensionPixelSize(DimenRes.profile_image_height));
            Glide.with(this)
                    .load(profileUrl)
                    .apply(new RequestOptions()
                            .placeholder(ResourceIds.profile_placeholder)
                            .error(ResourceIds.profile_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .centerCrop())
                    .into(profileImage);
        }

        if(profile.getFirstName()!=null)
            firstNameEdit.setText(profile.getFirstName());
        if(profile.getLastName()!=null)
            lastNameEdit.setText(profile.getLastName());

        // The header shows "first last" trimmed, so a lone first name has no trailing space.
        String fullName = firstNameEdit.getText().toString() + " " + lastNameEdit.getText().toString();
        fullNameText.setText(fullName.trim());

        // Shows the label for the stored code but keeps the raw code in maritalStatusType, so an
        // unknown code is sent back unchanged on save.
        String[] maritalList = getResources().getStringArray(ArrayRes.marital_statuses);
        switch(profile.getMaritalStatusType()) {
            case 1:
                maritalStatusText.setText(maritalList[0]);
                break;
            case 2:
                maritalStatusText.setText(maritalList[1]);
                break;
            case 3:
                maritalStatusText.setText(maritalList[2]);
                break;
            case 4:
                maritalStatusText.setText(maritalList[3]);
                break;
            case 5:
                maritalStatusText.setText(maritalList[4]);
                break;
            case 6:
                maritalStatusText.setText(maritalList[5]);
                break;
            case 0:
                maritalStatusText.setText(maritalList[6]);
                break;
            default:
                maritalStatusText.setText("");
                break;
        }
        maritalStatusType = profile.getMaritalStatusType();

        String[] genders = getResources().getStringArray(ArrayRes.genders);
        switch(profile.getGenderType()) {
            case 1:
                genderText.setText(genders[0]);
                break;
            case 2:
                genderText.setText(genders[1]);
                break;
            default:
                genderText.setText("");
                break;
        }
        genderType = profile.getGenderType();

        if(profile.getDob()>0L) {
            dobCalendar.setTime(new Date(profile.getDob()));
            dobText.setText(SnackbarUtils.formatDate(dobCalendar.getTime(),"dd MMMM yyyy"));
        }

        // Languages are stored as one semicolon-separated string, and blank tokens are dropped.
        // Example: "english;;malay" splits into ["english", "", "malay"] and gives [english,
        // malay].
        if(profile.getLanguages()!=null) {
            String[] langTokens = profile.getLanguages().split(";");
            languages = new ArrayList<>();
            for(String token:langTokens) {
                if(!token.trim().equals(""))
                    languages.add(token);
            }
            updateLanguagesText();
        }

        // Only the first nationality is shown and kept. A code found in countryMap shows its
        // country name, and any other value is shown as it is.
        if(profile.getNationalities()!=null) {
            String[] nationalities = profile.getNationalities().split(";");
            if(nationalities.length>0) {

                if(countryMap.get(nationalities[0])!=null) {
                    try {
                        nationalityText.setText(countryMap.get(nationalities[0]).getString("name"));
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    nationalityText.setText(nationalities[0]);
                }
                nationality = nationalities[0];
            }
        }

        // Only the first ethnicity is used. A value matching chinese, malay or indian, ignoring
        // case and surrounding spaces, keeps that code, any other value becomes others, and the
        // label always shows the capitalized stored value.
        if(profile.getEthnicities()!=null) {
            String[] ethnicities = profile.getEthnicities().split(";");
            if(ethnicities.length>0) {
                ethnicityText.setText(util2.TextExtKt.capitalize(ethnicities[0]));
                if(ethnicities[0].trim().equalsIgnoreCase("chinese")) {
                    ethnicity = "chinese";
                } else if(ethnicities[0].trim().equalsIgnoreCase("malay")) {
                    ethnicity = "malay";
                } else if(ethnicities[0].trim().equalsIgnoreCase("indian")) {
                    ethnicity = "indian";
                } else {
                    ethnicity = "others";
                }
            }
        }

        // Depends on loadHomeAddresses having run first to set homeAddress.
        if(homeAddress!=null && homeAddress.getStreetName()!=null)
            addressText.setText(homeAddress.getStreetName());
    }

    /**
     * Third step of a photo save: asks the server to process the uploaded object identified by
     * s3Url, then on success saves the profile with the returned URL. The uid argument is null
     * when the app instance or its refreshed user is missing.
     */
    public final void processProfileImage(String s3Url) {
        ProcessImageParams params = new ProcessImageParams();
        params.setKey(s3Url);

        Observable<GetProcessedImageUrlResponse> call = ConfigApi.getInstance().getProcessedImageUrl(new WeakReference<Context>(this), AppBase.getInstance2() != null? (AppBase.getInstance2().refreshUser()!=null? AppBase.getInstance2().getUid() : null) : null, countryCode,params);
        compositeDisposable.add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onProcessedImageUrl, this::onProcessedImageError));
    }
    /**
     * Runs on the main thread and passes the processed image URL to saveProfile, which shows the
     * progress dialog again while updateUser runs.
     */
    private void onProcessedImageUrl(GetProcessedImageUrlResponse imageUrlResponse) throws Exception {
        progressDialog.dismissDelayed();
        saveProfile(imageUrlResponse.get_data().getUrl());
    }

    /**
     * An error only closes the progress dialog. The form keeps hasChanges and the save bar, so the
     * user can retry.
     */
    private void onProcessedImageError(Throwable throwable) throws Exception {
        progressDialog.dismissDelayed();
    }

    /**
     * Rebuilds addresses from the local POI records. Type 1 becomes homeAddress with address type
     * 0, and every other type is added to addresses with address type 2. With several type-1
     * records the last one wins, and an exception keeps whatever was built before it.
     */
    public final void loadHomeAddresses() {
        try {
            addresses = new ArrayList<>();
            RealmResults<UserPOIRealm> list = UserRealmHelper.getInstance().getUserPois(null,AppBase.getInstance2().getLoginUserId());
            if(list!=null) {
                for(UserPOIRealm poi:list) {
                    com.welsavo.models.parcelable.AddressParcelable address = new com.welsavo.models.parcelable.AddressParcelable();
                    address.setId(poi.getId());
                    address.setUid(poi.getUid());
                    address.setName(poi.getName());
                    address.setLat(poi.getLatitude());
                    address.setLng(poi.getLongitude());
                    address.setStreetName(poi.getAddressStreetName());
                    address.setStateName(poi.getStateName());
                    address.setCityName(poi.getCityName());
                    address.setPostalCode(poi.getPostalCode());
                    address.setAddressFloor(poi.getAddressFloor());
                    address.setAddressUnit(poi.getAddressUnit());
                    address.setAddressRegion(poi.getAddressRegion());
                    address.setBuildingName(poi.getAddressBuildingName());

                    address.setPoiType(poi.getType());
                    if(poi.getType()==1) {
                        address.setAddressType(0);
                        homeAddress = address;
                    } else {
                        address.setAddressType(2);
                        addresses.add(address);
                    }
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens AddressActivity with the existing address and address type 2. The result returns under
     * request code 102.
     */
    private void openAddressEdit(com.welsavo.models.parcelable.AddressParcelable address,View view) {
        Intent intent = new Intent(this, AddressActivity.class);
        intent.putExtra("intent_xtra_address",address);
        intent.putExtra("intent_xtra_address_type", 2);
        startActivityForResult(intent, 102);
    }

    /**
     * Rebuilds the address rows from addresses. Each row is inserted at index 0, so the rows show
     * in reverse list order. Example: [A, B, C] is displayed as C, B, A.
     */
    public final void refreshAddressList() {
        addressListLayout.setVisibility(View.VISIBLE);
        addressListLayout.removeAllViews();

        if(addresses.size()==0) {
            addressListLayout.setVisibility(View.GONE);
            return;
        }

        for(com.welsavo.models.parcelable.AddressParcelable address:addresses) {
            LinearLayout addressRow = new LinearLayout(this);
            addressRow.setOrientation(LinearLayout.VERTICAL);
            addressRow.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            // The row tag holds the address id as a string.
            addressRow.setTag(""+address.getId());

            View addressView = getLayoutInflater().inflate(ResourceIdsPrimary.item_address,null);
            addressRow.addView(addressView);

            // Each row ends with a 1-pixel divider that has the divider_margin above and below it.
            View diviver = new View(this);
            diviver.setBackgroundColor(ContextCompat.getColor(this, ColorRes.divider));
            LinearLayout.LayoutParams divParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,1);
            divParams.setMargins(0,getResources().getDimensionPixelSize(DimenRes.divider_margin),0,getResources().getDimensionPixelSize(DimenRes.divider_margin));
            addressRow.addView(diviver,divParams);

            addressListLayout.addView(addressRow,0);

            ((TextView)addressView.findViewById(IdRes.address_name)).setText(address.getName());
            ((TextView)addressView.findViewById(IdRes.address_street)).setText(address.getStreetName());

            addressRow.setOnClickListener(v -> openAddressEdit(address,v));
        }

        onAddressListUpdated();
    }

    /**
     * Joins languages with ", " and capitalizes each one. Example: [english, malay] becomes
     * "English, Malay". It locks the same list object that the dialog callback locks while
     * refilling it.
     */
    public final void updateLanguagesText() {
        try {
            synchronized(languages) {
                String tmpStr = "";
                for (int i = 0; i < languages.size(); i++) {
                    if (i == 0)
                        tmpStr = util2.TextExtKt.capitalize(languages.get(i));
                    else
                        tmpStr += ", " + util2.TextExtKt.capitalize(languages.get(i));
                }
                languagesText.setText(tmpStr.trim());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the captured or picked profile picture.
     * @param imagePickedUri uri of the gallery image, null for a camera capture
     * @param resultCode request code the image came back for
     */
    public final void setProfileImage(Uri imagePickedUri, int resultCode) {

        // Any earlier gallery copy is deleted first, so only one temp copy is kept at a time.
        String profileImgUrl = null;

        try {
            if(tempPhotoFile!=null) {
                DebugLog.logError(TAG, "setProfileImageURI - deleting image file" + tempPhotoFile.getAbsolutePath());
                tempPhotoFile.delete();
            }
            tempPhotoFile = null;
        } catch(Exception e) {
            e.printStackTrace();
        }

        // For a capture, the image is already at photoUri, which was set when the camera intent
        // was launched.
        if(resultCode==REQUEST_IMAGE_CAPTURE) {
            profileImgUrl = photoUri.toString();
        } else {
            if(imagePickedUri != null) {
                switch (resultCode) {
                    case REQUEST_IMAGE_GALLERY:
                        profileImgUrl = imagePickedUri.toString();
                        photoUri = imagePickedUri;
                        try {

                            // The picked content is copied to a private file so the upload later
                            // reads a local file. If the file cannot be created, tempPhotoFile
                            // stays null and the upload resolves photoUri to a path instead.
                            tempPhotoFile = SnackbarUtils.createImageFile(1);
                            try (InputStream is = getContentResolver().openInputStream(photoUri);
                                 FileOutputStream fos = new FileOutputStream(tempPhotoFile)) {
                                StreamCopier.copy(is, fos);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Clearing photoFile makes the upload use the gallery copy rather than an
                        // earlier camera file.
                        photoFile = null;
                        break;
                }
            }
        }

        if(profileImgUrl!=null) {
            Glide
                    .with(this)
                    .load(profileImgUrl)
                    .apply(new RequestOptions()
                            .placeholder(ResourceIds.profile_placeholder)
                            .error(ResourceIds.profile_placeholder)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .centerCrop())
                    .into(profileImage);
        }
    }

    /**
     * On API 23 and above the picker opens only after onRequestPermissionsResult reports the first
     * requested permission as granted. Below API 23 it opens directly.
     */
    public final void openGallery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_READ_REQUEST_GALLERY);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_READ_REQUEST_GALLERY);
        } else {
            Intent pickIntent = new Intent(Intent.ACTION_PICK);
            pickIntent.setType("image/*");
            startActivityForResult(pickIntent, REQUEST_IMAGE_GALLERY);
        }
    }

    /**
     * On API 23 and above the capture intent is built in onRequestPermissionsResult once the first
     * permission is granted. Below API 23 it is built here with the same steps.
     */
    public final void openCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_READ_REQUEST_CAMERA);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_READ_REQUEST_CAMERA);
        } else {
            Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if(takePictureIntent.resolveActivity(getPackageManager()) != null) {

                try {
                    // The camera writes its output to this file through photoUri from getFileUri,
                    // and the same file is later uploaded.
                    photoFile = SnackbarUtils.createImageFile(1);
                } catch(Exception e) {
                    e.printStackTrace();
                    photoFile = null;
                }

                if(photoFile!=null) {
                    photoUri = SnackbarUtils.getFileUri(this, photoFile);

                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                    startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                } else {
                    Toast.makeText(this, getString(StringRes.failed_to_get_photo),Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, getString(StringRes.no_camera_app_available),Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Must run after setContentView. It also sets up the toolbar with an untitled up arrow tinted
     * by toolbar_icon and wires the click handlers that do not depend on profile data.
     */
    public final void bindViews() {
        profileImage = findViewById(IdRes.profile_image);
        fullNameText = findViewById(IdRes.full_name);
        addressText = findViewById(IdRes.address);
        firstNameEdit = findViewById(IdRes.first_name);
        lastNameEdit = findViewById(IdRes.last_name);

        genderLayout = findViewById(IdRes.gender_layout);
        maritalStatusLayout = findViewById(IdRes.marital_status_layout);
        dobText = findViewById(IdRes.dob);

        nationalityLayout = findViewById(IdRes.nationality_layout);
        ethnicityLayout = findViewById(IdRes.ethnicity_layout);
        ethnicityText = findViewById(IdRes.ethnicity_text);

        genderText = findViewById(IdRes.gender_text);
        maritalStatusText = findViewById(IdRes.marital_status_text);
        nationalityText = findViewById(IdRes.nationality_text);
        languagesLayout = findViewById(IdRes.languages_layout);
        languagesText = findViewById(IdRes.languages_text);

        addressListLayout = findViewById(IdRes.address_list);
        addAddressCard = findViewById(IdRes.add_address_card);
        addressListLayout = findViewById(IdRes.address_list);

        toolbar = findViewById(IdRes.toolbar);
        rootLayout = findViewById(IdRes.root_layout);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("");
        Drawable upArrow = toolbar.getNavigationIcon();
        upArrow.setColorFilter(ContextCompat.getColor(this, ColorRes.toolbar_icon), PorterDuff.Mode.SRC_ATOP);
        SnackbarUtils.setLightStatusBar(this, true);

        saveLayout = findViewById(IdRes.save_layout);
        saveLayout.setOnClickListener(this::onSaveClick);

        fullNameText.setOnClickListener(this::focusNameField);
        addressText.setOnClickListener(this::openHomeAddress);
        addAddressCard.setOnClickListener(this::onAddAddressClick);

        final String[] languageList = getResources().getStringArray(ArrayRes.languages);

        languagesLayout.setOnClickListener(v -> showLanguagesDialog(languageList,v));
    }


    /**
     * Preselects the items whose lower-cased text is in languages. Whenever the dialog reports a
     * selection, the callback replaces languages with the lower-cased checked items, and the Done
     * action refreshes the label and marks the form changed.
     */
    private void showLanguagesDialog(String[] items, View view) {
        java.util.List<java.lang.Integer> currentSelection = new ArrayList<>();
        for(int i=0;i<items.length;i++) {
            if(languages.contains(items[i].toLowerCase())) {
                currentSelection.add(i);
            }
        }

        MultiChoiceDialog dialog = new MultiChoiceDialog()
                .setTopText(getString(StringRes.languages_title))
                .setDismissListener(dialogInterface -> {
                })
                .setItems(Arrays.asList(items))
                .setTopAction(getString(StringRes.languages_done),dialog1 -> {
                    dialog1.dismiss();
                    updateLanguagesText();
                    hasChanges = true;
                    saveLayout.setVisibility(View.VISIBLE);
                })
                .setSelection(currentSelection.toArray(new Integer[currentSelection.size()]),(dialog1, selectedIndices, selectedItems) -> {

                    // languages can be replaced by loadProfile, so the lock is taken on the
                    // current list object.
                    if(languages==null) {
                        languages = new ArrayList<>();
                    }
                    synchronized (languages) {
                        languages.clear();
                        for (CharSequence item : selectedItems) {
                            languages.add(item.toString().toLowerCase());
                        }
                    }
                    return false;
                });
        dialog.show(getSupportFragmentManager(), dialog.getTag());
    }

    /**
     * Allows at most five extra addresses. At five or more a message dialog is shown, and its
     * positive action closes this screen. Below five, AddressActivity opens for a new type-2
     * address under request code 102.
     */
    private void onAddAddressClick(View view) {
        if(addresses!=null && addresses.size()>=5) {
            MessageDialog fragment = new MessageDialog()
                    .setTitle(getString(StringRes.address_limit_title))
                    .setCancelListener(dialog -> {

                    })
                    .setContent(getString(StringRes.address_limit_message))
                    .setPositive(getString(StringRes.address_limit_action), (dialog) -> {
                        dialog.dismiss();
                        finish();
                    });
            fragment.show(getSupportFragmentManager(), fragment.getTag());
        } else {
            Intent intent = new Intent(this, AddressActivity.class);
            intent.putExtra("intent_xtra_address_type", 2);
            startActivityForResult(intent, 102);
        }
    }

    /**
     * Clicking the name header focuses the last name when only the first name is filled, and
     * otherwise the first name. The cursor is placed at the end of the text.
     */
    private void focusNameField(View view) {
        if(lastNameEdit.getText().toString().length()==0 && firstNameEdit.getText().toString().length()!=0) {
            lastNameEdit.requestFocus();
            lastNameEdit.setSelection(lastNameEdit.getText().toString().length());
            return;
        }
        firstNameEdit.requestFocus();
        firstNameEdit.setSelection(firstNameEdit.getText().toString().length());
    }

    /**
     * Edits the home address with address type 0. homeAddress may still be null here when no
     * type-1 POI was stored.
     */
    private void openHomeAddress(View view) {
        DebugLog.logError(TAG,"Address clicked ");

        Intent intent = new Intent(this, AddressActivity.class);
        intent.putExtra("intent_xtra_address_type", 0);
        intent.putExtra("intent_xtra_address",homeAddress);
        startActivityForResult(intent, 102);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuResources.menu_profile_edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar up button goes through onBackPressed so unsaved changes still bring up the
        // discard prompt.
        if(id==android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Any text change in either name field marks the form changed. After each change the header
     * shows the trimmed full name built from both fields.
     */
    public final void bindNameWatchers() {
        firstNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hasChanges = true;
                saveLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String fullName = firstNameEdit.getText().toString() + " " + lastNameEdit.getText().toString();
                fullNameText.setText(fullName.trim());
            }
        });

        lastNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                hasChanges = true;
                saveLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                String fullName = firstNameEdit.getText().toString() + " " + lastNameEdit.getText().toString();
                fullNameText.setText(fullName.trim());
            }
        });
    }


    /**
     * Request code 102 comes from AddressActivity. A type-0 result replaces homeAddress directly,
     * and a type-2 result reloads every address from the local store and rebuilds the rows.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch(requestCode) {
            case 102:
                if(resultCode== Activity.RESULT_OK) {
                    // data is read only when the result is OK, which is when AddressActivity
                    // returned an address.
                    com.welsavo.models.parcelable.AddressParcelable address = data.getParcelableExtra("intent_xtra_address");
                    if(address!=null) {
                        if(address.getAddressType()==0) {
                            homeAddress = address;
                            addressText.setText(address.getStreetName());
                        } else if(address.getAddressType()==2) {
                            loadHomeAddresses();
                            refreshAddressList();
                        }
                    }
                }

                try {
                    onActivityResultHandled();
                } catch(Exception e) {
                    e.printStackTrace();
                }


                break;
            // A cancelled capture clears photoFile and points photoUri at the gallery copy if one
            // exists, or at null otherwise. A later save then uploads that earlier copy or saves
            // without an image.
            case REQUEST_IMAGE_CAPTURE:
                if(resultCode == Activity.RESULT_OK) {
                    DebugLog.logDebug(TAG, "Image from camera back");
                    setProfileImage(null,requestCode);
                    hasChanges = true;
                    saveLayout.setVisibility(View.VISIBLE);
                } else {
                    photoFile = null;
                    photoUri = tempPhotoFile!=null ? Uri.fromFile(tempPhotoFile) : null;
                }
                break;
            case REQUEST_IMAGE_GALLERY:
                if(resultCode == Activity.RESULT_OK) {
                    Uri takenImageUri = data.getData();
                    setProfileImage(takenImageUri,requestCode);
                    hasChanges = true;
                    saveLayout.setVisibility(View.VISIBLE);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only the first grant result is checked. Handled codes return before reaching super, and if a
     * handler throws, the exception is logged and super is still called.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Repeats the steps of openCamera's pre-API-23 branch once the permission is granted.
            case PERMISSION_READ_REQUEST_CAMERA: {
                try {
                    // If request is cancelled, the result arrays are empty.
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                            try {
                                photoFile = SnackbarUtils.createImageFile(1);
                            } catch (Exception e) {
                                e.printStackTrace();
                                photoFile = null;
                            }
                            if (photoFile != null) {
                                photoUri = SnackbarUtils.getFileUri(this, photoFile);

                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
                            } else {
                                Toast.makeText(this, getString(StringRes.failed_to_get_photo), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, getString(StringRes.no_camera_app_available), Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        Toast.makeText(this, getString(StringRes.permission_denied_in_storage), Toast.LENGTH_SHORT).show();
                    }
                    return;
                } catch(Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Launches the same image pick intent as openGallery's pre-API-23 branch.
            case PERMISSION_READ_REQUEST_GALLERY:
                try {
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        Intent pickIntent = new Intent(Intent.ACTION_PICK);
                        pickIntent.setType("image/*");
                        startActivityForResult(pickIntent, REQUEST_IMAGE_GALLERY);
                    } else {
                        Toast.makeText(this, getString(StringRes.permission_denied_for_storage), Toast.LENGTH_SHORT).show();
                    }
                    return;
                } catch(Exception e) {
                    e.printStackTrace();
                }
                break;
            case PERMISSION_READ_EXTERNAL_STORAGE:
                try {
                    if (grantResults.length <= 0
                            || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(this, getString(StringRes.permission_denied_for_read_contacts), Toast.LENGTH_SHORT).show();
                    }
                    return;
                } catch(Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Saves the capture target so that onCreate can restore photoUri and photoFile if the activity
     * is recreated while the camera app is open.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("photo_uri", photoUri);
        if(photoFile!=null)
            outState.putString("photo_file", photoFile.getAbsolutePath());
    }

    /**
     * Records this screen in spk_curr_activity and spk_last_activity, recreates
     * compositeDisposable if it is missing or disposed, and then calls refreshData. Each step is
     * wrapped separately, so one failure does not skip the rest.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 116);
        } catch(Exception e) {
            e.printStackTrace();
        }

        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 116);
        } catch(Exception e) {
            e.printStackTrace();
        }

        //Processing Subscription
        try {
            // The group is created on the first resume and disposed in onDestroy. Calls that add to
            // it must not run before the first onResume.
            if(compositeDisposable==null || compositeDisposable.isDisposed())
                compositeDisposable = new CompositeDisposable();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            refreshData();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets spk_curr_activity to -1 while the screen is not in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity",-1);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the gallery copy and disposes the Rx subscriptions for the presigned URL and image
     * processing calls. The uploader and UserService callbacks are not part of
     * compositeDisposable.
     */
    @Override
    public void onDestroy() {
        try {
            if(tempPhotoFile!=null) {
                DebugLog.logError(TAG, "onDestroy - deleting image file" + tempPhotoFile.getAbsolutePath());
                tempPhotoFile.delete();
            }
            tempPhotoFile = null;
        } catch(Exception e) {
            e.printStackTrace();
        }

        if(compositeDisposable!=null && !compositeDisposable.isDisposed())
            compositeDisposable.dispose();

        super.onDestroy();
    }

    /**
     * Result code 20 is set only after a successful save. Otherwise the result is left as it was.
     */
    @Override
    public void finish() {

        if(profileSaved) {
            setResult(20);
        }

        super.finish();
    }

    /**
     * With unsaved edits a dialog offers discard, which finishes the screen, or keep editing,
     * which only dismisses the dialog. Without edits the normal back handling runs.
     */
    @Override
    public void onBackPressed() {
        if(hasChanges) {
            MessageDialog fragment = new MessageDialog()
                    .setTitle(getString(StringRes.unsaved_changes_title))
                    .setCancelListener(dialog -> {

                    })
                    .setContent(getString(StringRes.unsaved_changes_message))
                    .setPositive(getString(StringRes.discard_changes), (dialog) -> {
                        dialog.dismiss();
                        finish();
                    })
                    .setNegative(getString(StringRes.keep_editing), (dialog) -> {
                        dialog.dismiss();
                    });
            fragment.show(getSupportFragmentManager(), fragment.getTag());
        } else {
            super.onBackPressed();
        }
    }

    /**
     * A non-null photoUri starts the photo chain, which ends in saveProfile. Without it, only the
     * form fields are saved.
     */
    private void onSaveClick(View view) {

        if(photoUri!=null) {

            requestPresignedUrl();

        } else {

            saveProfile(null);

        }
    }

    /**
     * First step of a photo save. The progress dialog stays up until the chain ends or fails, and
     * a synchronous failure while subscribing closes it and shows the error snackbar.
     */
    public final void requestPresignedUrl() {
        progressDialog.show();

        try {
            Observable<GetPresignedUrlResponse> call = ConfigApi.getInstance().getPresignedUrl(new WeakReference<Context>(this), AppBase.getInstance2() != null ? (AppBase.getInstance2().refreshUser()!=null? AppBase.getInstance2().getUid() : null) : null, countryCode);
            compositeDisposable.add(call.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onPresignedUrlResponse, this::onPresignedUrlError));
        } catch(Exception e) {
            progressDialog.dismissDelayed();
            SnackbarUtils.showSnackbar(rootLayout, getString(StringRes.unable_to_save_changes), null, -1);
        }
    }

    private void onPresignedUrlResponse(GetPresignedUrlResponse preSignedUrlResponse) throws Exception {
        // Only status code 1 proceeds to the upload, and any other status ends the save with the
        // error snackbar.
        if(preSignedUrlResponse.get_statusCode()==1) {
            String s3Url = preSignedUrlResponse.get_data().getPresignedUrl();

            // The upload source is the camera file first, then the gallery copy if it still
            // exists, then a file path resolved from photoUri.
            File fileToUpload = photoFile;

            if(fileToUpload==null) {
                if(tempPhotoFile!=null && tempPhotoFile.exists()) {
                    DebugLog.logError(TAG, "using temp file " + tempPhotoFile.getAbsolutePath());
                    fileToUpload = tempPhotoFile;
                } else {
                    fileToUpload = new File(UriPaths.resolveFilePath(this,photoUri));
                }
            }

            // Uploads to the presigned URL. On success, the response's separate url value, not the
            // presigned one, is passed to processProfileImage as the key.
            MediaUploader.getInstance().uploadImage(this, TAG, s3Url, fileToUpload, (jsonObjResponse, tag) -> {
                if(jsonObjResponse.isSuccessful()) {
                    processProfileImage(preSignedUrlResponse.get_data().getUrl());
                } else {
                    progressDialog.dismissDelayed();
                    SnackbarUtils.showSnackbar(rootLayout, this.getString(StringRes.unable_to_save_changes), null, 0);
                }
            });
        } else {
            progressDialog.dismissDelayed();
            SnackbarUtils.showSnackbar(rootLayout, getString(StringRes.unable_to_save_changes), null, -1);
        }
    }
    /**
     * A failed presigned URL request only closes the progress dialog. hasChanges and the save bar
     * stay, so the user can retry.
     */
    private void onPresignedUrlError(Throwable throwable) throws Exception {
        progressDialog.dismissDelayed();
    }

    /**
     * Requires a non-blank first name. It starts from the stored user record, overlays every form
     * field, and sends the whole user. profileUrl is set only when an image was processed, so
     * otherwise the URL stays as mapped from the stored record.
     */
    public final void saveProfile(String profileUrl) {
        try {

            if(firstNameEdit.getText().toString().trim().equals("")) {
                Toast.makeText(this, getString(StringRes.first_name_required),Toast.LENGTH_SHORT).show();
                return;
            }


            com.welsavo.models.pojo.User user = ModelMapper.toUser(UserRealmHelper.getInstance().getUserRealm(null, AppBase.getInstance2().getLoginUserId()+""));
            // The display name is the trimmed first and last names joined and trimmed again.
            // Example: first "Ann" and an empty last name give "Ann " and then "Ann".
            user.setDisplayName((firstNameEdit.getText().toString().trim() + " " + lastNameEdit.getText().toString().trim()).trim());
            user.setFirstName(firstNameEdit.getText().toString().trim());
            user.setLastName(lastNameEdit.getText().toString().trim());
            user.setMaritalStatusType(maritalStatusType);
            user.setGenderType(genderType);
            // When languages is null, the languages stay as mapped from the stored record.
            if(languages!=null)
                user.setLanguages(languages.toArray(new String[languages.size()]));
            // A blank nationality or a null ethnicity is sent as an empty array.
            user.setNationalities((nationality != null && !nationality.trim().equals(""))? new String[]{nationality} : new String[0]);
            user.setEthnicities(ethnicity != null ? new String[]{ethnicity} : new String[0]);
            user.setDateOfBirthAt(dobCalendar.getTimeInMillis());

            if(profileUrl!=null) {
                user.setProfileUrl(profileUrl);
            }

            progressDialog.show();

            // Counted before the call so onSaveProfileResponse can tell when the last outstanding
            // reply has arrived.
            pendingRequests++;
            UserService.getInstance().updateUser(new WeakReference<Context>(this), countryCode,user, AppBase.getInstance2().getUid(), AppBase.getInstance2().getToken(), TAG, (userResponse, tag) -> {

                onSaveProfileResponse(userResponse, tag);

            });

        } catch(Exception e) {
            e.printStackTrace();
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called by UserService with the updateUser reply. On success it also fetches the user again
     * so that updateLocalUser stores the server's copy.
     */
    private void onSaveProfileResponse(com.welsavo.models.responses.UserResponse userResponse, String tag) {
        // pendingRequests counts updateUser calls still in flight. Only the last reply resets the
        // screen, and the count is clamped back to 0. Only success clears the unsaved state,
        // shows the toast and refreshes the stored user.
        if(--pendingRequests<=0) {
            pendingRequests = 0;
            progressDialog.dismissDelayed();

            if(!userResponse.isSuccessful()) {
                SnackbarUtils.showSnackbar(rootLayout, getString(StringRes.unable_to_save_changes), null, -1);
            } else {
                hasChanges = false;
                profileSaved = true;
                saveLayout.setVisibility(View.GONE);
                Toast.makeText(this, getString(StringRes.profile_updated),Toast.LENGTH_SHORT).show();
                // Update our local user object
                UserService.getInstance().fetchUserBasic(new WeakReference<Context>(this), countryCode,AppBase.getInstance2().getUid(), AppBase.getInstance2().getToken(), TAG, BaseProfileEditActivity::updateLocalUser);
            }
        }
    }

    /**
     * Static so it can serve as the fetchUserBasic callback. It passes the returned user to the
     * object from refreshUser() only when the response succeeded and carries a user, and it logs
     * any exception.
     */
    public static void updateLocalUser(com.welsavo.models.responses.UserResponse userResponse, String tag) {

        try {
            if (userResponse.isSuccessful() && userResponse.get_data() != null && userResponse.get_data().getUser() != null) {
                AppBase.getInstance2().refreshUser().setUser(userResponse.get_data().getUser());
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}

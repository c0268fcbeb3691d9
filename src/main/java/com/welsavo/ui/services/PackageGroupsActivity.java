/*
 * Shows the service packages of one package group, which arrives through the intent as a
 * ServicePackageGroupCompleteTree and is accepted only with request code 168. onCreate wires the
 * views and then starts two RxJava requests, one for the first page of packages and one for the
 * group's title and description; both run on the io scheduler, deliver on the main thread, and sit
 * in one CompositeDisposable that onDestroy disposes. Paging state is shared through
 * paginationHash and isLoading: an empty hash asks for the first page, each response stores the
 * hash of the next page, and the scroll listener requests that page near the end of the list. Tag
 * chips toggle entries in selectedTags, mirror them into selectedTagsJson, and restart loading
 * from the first page with that filter. Tapping a row opens the service screen built for the
 * matching package in the tree, or the loan rates screen for the loan row.
 */
package com.welsavo.ui.services;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.welsavo.models.pojo.ListObject;
import com.welsavo.models.pojo.ServicePackage;
import com.welsavo.models.pojo.ServicePackageGroupCompleteTree;
import com.welsavo.models.responses.ServicePackageFullInfoResponse;
import com.welsavo.models.responses.ServicePackagesResponse;
import com.welsavo.ui.AuthActivity;

import api2.ServicePackageApi;

import app.listing.ui.ServicePackageListAdapter;
import app.pin.LoadingDialog;
import app.resources.AnimRes;
import app.resources.AppBase;
import app.ColorRes;
import app.resources.IdRes;
import app.resources.MenuResources;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;

import util2.AppHelper;
import util2.AppPreferences;
import util2.CashProceedsCalculator;
import util2.DebugLog;
import util2.SnackbarUtils;

import io.reactivex.Observable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class PackageGroupsActivity extends AuthActivity implements AppBarLayout.OnOffsetChangedListener {
    public static final String TAG = PackageGroupsActivity.class.getSimpleName();
    /**
     * Id of the group taken from the tree in onCreate and sent with every package request, the
     * group info request and the tracking events; it stays 0 when the intent holds no usable tree.
     */
    public long packageGroupId;
    /**
     * Request code from the intent; only 168 lets the screen load, and the same value is handed to
     * AppHelper.createServiceIntent when a package is opened.
     */
    public int reqCode;

    /**
     * Tags the user has toggled on, in the order they were picked; populateTags replaces it with a
     * new empty list.
     */
    public ArrayList<String> selectedTags = new ArrayList<>();
    /**
     * JSON copy of selectedTags that is sent as the tag filter; saveSelectedTags rebuilds it after
     * every toggle, so the first load goes out with an empty array.
     */
    public JSONArray selectedTagsJson = new JSONArray();

    public CollapsingToolbarLayout collapsingToolbar;
    public TextView groupTitle;
    public TextView groupDescription;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public ServicePackageListAdapter adapter;
    /**
     * True while a package request is in flight; it blocks loadPackages and the scroll trigger,
     * and is cleared by the result handler, the error handler, a failed request build, or a tag
     * click.
     */
    public boolean isLoading;
    /**
     * Empty before a request means fetch the first page; empty after a response means the server
     * returned no next-page hash, which stops scroll paging.
     */
    public String paginationHash = "";
    public HorizontalScrollView tagScrollView;
    public LinearLayout tagContainer;
    public ServicePackageGroupCompleteTree groupTree;
    public View contentView;
    public TextView emptyText;

    public LoadingDialog loadingIndicator;
    /**
     * Fallback used when no country is stored in preferences.
     */
    public String countryCode = "SGP";

    public io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Latest package subscription, kept so a tag click can pull it out of disposables before a new
     * filtered request starts.
     */
    private io.reactivex.disposables.Disposable packagesRequest;

    /**
     * Tracks whether the title and description are faded in, so updateHeaderFade starts a fade
     * only when the offset crosses 0.5 and not on every offset event.
     */
    public boolean isHeaderVisible = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsPrimary.activityPackageGroups);

        // The stored country wins; a null from preferences keeps the SGP default.
        countryCode = AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country");
        if (countryCode == null){
            countryCode = "SGP";
        }

        tagScrollView = findViewById(IdRes.packageGroupsTagScroll);
        tagContainer = findViewById(IdRes.packageGroupsTagContainer);

        groupTitle = (TextView) findViewById(IdRes.packageGroupsTitle);
        // Title and description stay hidden until onGroupInfoLoaded fills them; if that request
        // fails they stay hidden.
        groupTitle.setVisibility(View.GONE);
        groupDescription = (TextView) findViewById(IdRes.packageGroupsDescription);
        groupDescription.setVisibility(View.GONE);
        emptyText = (TextView) findViewById(IdRes.packageGroupsEmptyText);
        contentView = findViewById(IdRes.packageGroupsContent);
        Toolbar toolbar = (Toolbar) findViewById(IdRes.packageGroupsToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("");

        // The up arrow enabled above supplies the navigation icon that is tinted here.
        toolbar.getNavigationIcon().setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.toolbarIcon), PorterDuff.Mode.SRC_ATOP);

        SnackbarUtils.setLightStatusBar(this, true);



        collapsingToolbar = (CollapsingToolbarLayout) findViewById(IdRes.packageGroupsCollapsingToolbar);

        AppBarLayout appBarLayout = (AppBarLayout) findViewById(IdRes.packageGroupsAppBar);
        // The activity itself receives collapse offsets, which onOffsetChanged turns into a
        // fraction for updateHeaderFade.
        appBarLayout.addOnOffsetChangedListener(PackageGroupsActivity.this);

        loadingIndicator = new LoadingDialog(PackageGroupsActivity.this);

        disposables = new io.reactivex.disposables.CompositeDisposable();

        recyclerView = (RecyclerView) findViewById(IdRes.packageGroupsRecyclerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();

                // load the next page when scrolling down near the end of the list
                if (!isLoading) {
                    // Fires once the last visible row is within ten rows of the end. Example: 5
                    // visible rows, first visible at position 27 and 40 items in total gives 32 >=
                    // 30, so the next page is requested.
                    if ((visibleItemCount + pastVisibleItems) >= totalItemCount - 10) {
                        // Only downward scrolls load more, so scrolling back up near the end does
                        // not send requests.
                        if (dy > 0) {
                            synchronized (paginationHash) {
                                // An empty hash here means the last response reported no further
                                // page, so nothing is requested.
                                if (!paginationHash.isEmpty()) {
                                    loadPackages();
                                }
                            }
                        }
                    }
                }
            }
        });

        // A missing extra gives -1, which falls into the default branch and closes the screen.
        reqCode = getIntent().getIntExtra("intent_request_code", -1);

        final Parcelable config = getIntent().getParcelableExtra("intent_xtra_services_hflow");

        DebugLog.logError(TAG, "config " + config);

        // The instanceof test also rejects a null extra; anything else ends the activity with an
        // error toast.
        if (config != null && config instanceof ServicePackageGroupCompleteTree) {
            try {
                switch (reqCode) {
                    case 168:
                        groupTree = (ServicePackageGroupCompleteTree) config;

                        packageGroupId = groupTree.get_id();
                        // Chips are built before the first request; no tag is selected yet, so the
                        // first page is unfiltered.
                        updateTags();

                        loadingIndicator.show();

                        // The hash is reset so this request fetches the first page, which
                        // onPackagesLoaded treats as a full replacement of the list.
                        synchronized (paginationHash) {
                            paginationHash = "";
                            loadPackages();
                        }

                        // Group info loads alongside the packages; the two requests do not depend
                        // on each other.
                        loadGroupInfo();
                        break;
                    default:
                        Toast.makeText(this, "Unable to find item", Toast.LENGTH_SHORT).show();
                        finish();
                        break;

                }
            } catch (Exception ex2) {
                // Any failure during setup dismisses the loader and closes the screen with a
                // toast.
                ex2.printStackTrace();
                loadingIndicator.dismissDelayed();
                Toast.makeText(this, "Unable to find item", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            Toast.makeText(this, "Error Occurred", Toast.LENGTH_SHORT).show();
            finish();
        }

        // This still runs when finish() was called above, since finish does not return early;
        // packageGroupId is then still 0.
        try {
            JSONObject trk_params = new JSONObject();
            trk_params.put("packagegroup_id", packageGroupId);
            trk_params.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
            AppBase.getInstance2().trackEvent("service_packagegroup_page", trk_params, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps repeated calls from stacking duplicate menu items.
        menu.clear();
        getMenuInflater().inflate(MenuResources.packageGroupsMenu, menu);

        return true;
    }

    @Override
    public void onDestroy() {
        DebugLog.logError(TAG, "onDestroy");
        // Disposing cancels the package and group info requests, so their handlers do not touch
        // views after the activity is gone.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    private void onPackageClicked(View v, TextView tv, ServicePackage pkg, int index) {
        try {
            // View type 1 marks the loan row that onPackagesLoaded builds with id -1; it opens the
            // loan rates screen instead of a package.
            if (pkg.getViewType() == 1) {
                try {
                    JSONObject trk_params = new JSONObject();
                    // The loan row has no real package id, so a fixed name is tracked in its
                    // place.
                    trk_params.put("package_id", "injBankLoans");
                    trk_params.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
                    AppBase.getInstance2().trackEvent("service_packagegroup_select_package", trk_params, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                openLoanRates();
            } else {
                try {
                    DebugLog.logError(TAG, " item clicked " + pkg);

                    ServicePackageGroupCompleteTree.Package p = null;

                    if (groupTree instanceof ServicePackageGroupCompleteTree) {
                        DebugLog.logError(TAG, " hierarchicalConfig instanceof ServicePackageGroupCompleteTree");
                        ServicePackageGroupCompleteTree hc = groupTree;
                        // The clicked ServicePackage is matched to the tree's package by id, and
                        // the first match wins; with no match, or a null intent, the click does
                        // nothing.
                        for (ServicePackageGroupCompleteTree.Package tmp : hc.getPackages()) {
                            DebugLog.logError(TAG, " p " + tmp);
                            if (tmp.get_id() == pkg.get_id()) {
                                p = tmp;
                                DebugLog.logError(TAG, " item found ");
                                break;
                            }
                        }
                    }

                    if (p != null) {
                        Intent intent = AppHelper.createServiceIntent(this, reqCode, p);

                        if (intent != null) {
                            try {
                                JSONObject trk_params = new JSONObject();
                                trk_params.put("package_id", pkg.get_id());
                                trk_params.put("countryCode", AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country"));
                                AppBase.getInstance2().trackEvent("service_packagegroup_select_package", trk_params, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The request code is read back from the intent that AppHelper built,
                            // with -1 when it holds none.
                            startActivityForResult(intent, intent.getIntExtra("intent_request_code", -1));
                            overridePendingTransition(AnimRes.enterTransition, AnimRes.exitTransition);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int maxScroll = appBarLayout.getTotalScrollRange();
        // Turns the negative offset into a collapse fraction. Example: a total scroll range of 300
        // and an offset of -150 give 0.5; a fully collapsed bar gives 1.
        float percentage = (float) Math.abs(verticalOffset) / (float) maxScroll;
        updateHeaderFade(percentage);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            supportFinishAfterTransition();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The visibility argument only picks the direction: VISIBLE fades alpha from 0 to 1, any other
     * value fades from 1 to 0. setFillAfter keeps the final alpha, while the view's own visibility
     * property is never changed.
     */
    public static void fadeView(View v, long duration, int offset, int visibility,
                                final Animation.AnimationListener listener) {
        Animation anim;
        if (visibility == View.VISIBLE) {
            anim = new AlphaAnimation(0.0f, 1.0f);
        } else {
            anim = new AlphaAnimation(1.0f, 0.0f);
        }

        anim.setDuration(duration);
        anim.setStartOffset(offset);
        anim.setFillAfter(true);
        if (listener != null) {
            anim.setAnimationListener(listener);
        }
        v.startAnimation(anim);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // -1 clears the current screen marker while this activity is paused; onResume writes
            // 168 back.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // 168 is written as both the current and the last screen, the same value onCreate
            // requires as the request code.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 168);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 168);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //region get data methods
    private void onPackagesLoaded(ServicePackagesResponse serviceList) throws Exception {
        // pkgs stays null when the response failed or lacks data or a list; the code below uses
        // null to tell a failure apart from an empty page.
        ArrayList<ServicePackage> pkgs = null;
        // hash the request was made with; empty means this response is the first page
        String currHash = paginationHash;
        if (serviceList.isSuccessful() && serviceList.get_data() != null && serviceList.get_data().getList() != null) {
            pkgs = new ArrayList<ServicePackage>();
            // Each entry is read by type: "package" is parsed with Gson as view type 0,
            // "injBankLoans" becomes a loan row with id -1 and view type 1 whose missing keys give
            // null fields, and other types are skipped. An exception drops only that one entry.
            for (ListObject map : serviceList.get_data().getList()) {
                try {
                    if (map.getType().equals("package")) {
                        final ServicePackage sp = new Gson().fromJson(map.getObj(), ServicePackage.class);
                        sp.setViewType(0);
                        pkgs.add(sp);
                    } else if (map.getType().equals("injBankLoans")) {
                        final ServicePackage sp = new ServicePackage();
                        sp.set_id(-1L);
                        sp.setImageUrl((map.getObj().has("imageUrl")) ? map.getObj().get("imageUrl").getAsString() : null);
                        sp.setName((map.getObj().has("title")) ? map.getObj().get("title").getAsString() : null);
                        sp.setDescription((map.getObj().has("description")) ? map.getObj().get("description").getAsString() : null);
                        sp.setViewType(1);
                        pkgs.add(sp);
                    }
                } catch (Exception e) {

                }
            }
            synchronized (paginationHash) {
                // The next-page hash is stored for the scroll listener; a null hash becomes empty,
                // which ends paging.
                paginationHash = (serviceList.get_data().getPagination().getHash() != null) ? serviceList.get_data().getPagination().getHash() : "";
            }
        }

        if (pkgs != null && pkgs.size() > 0) {
            // A first-page response, or one arriving with no adapter yet, builds a new adapter
            // that replaces the list; later pages are appended to the existing adapter.
            if (adapter == null || currHash.isEmpty()) {
                setupPackageList(pkgs);
            } else {
                adapter.addPackages(pkgs);
            }
            emptyText.setVisibility(View.GONE);
        } else {
            // An empty first page clears the list. An empty later page leaves the existing rows
            // in place; the empty message appears only when nothing is displayed.
            if (pkgs != null && currHash.isEmpty() && adapter != null) {
                adapter = null;
                recyclerView.setAdapter(null);
            }
            // The empty message and snackbar appear only when no rows are on screen, for example
            // after an empty filtered first page or a failed first request.
            if (adapter == null || adapter.getItemCount() == 0) {
                emptyText.setVisibility(View.VISIBLE);
                SnackbarUtils.showSnackbar(contentView, "Unable to obtain data. Please try again.", null, Snackbar.LENGTH_SHORT);
            }
        }
        // Both the success and the empty path end by dismissing the loader and clearing isLoading,
        // which lets paging continue.
        loadingIndicator.dismissDelayed();
        isLoading = false;
    }

    /**
     * The list and the hash are left untouched and no message is shown, so the next downward
     * scroll near the end asks for the same page again.
     */
    private void onPackagesError(Throwable throwable) throws Exception {
        loadingIndicator.dismissDelayed();
        isLoading = false;
    }

    public final void loadPackages() {
        try {
            // Only one package request runs at a time; callers that arrive while one is pending
            // are ignored.
            if (!isLoading) {
                isLoading = true;
                synchronized (paginationHash) {
                    // The request carries the current page hash, the tag filter, the country and,
                    // when refreshUser returns a user, that user's auth token.
                    Observable<ServicePackagesResponse> call = ServicePackageApi.getInstance()
                            .getServicePackages(new WeakReference<>(this), packageGroupId, selectedTagsJson, paginationHash, countryCode, AppBase.getInstance2().refreshUser() != null ? AppBase.getInstance2().refreshUser().getAuthToken() : null);
                    // The subscription is kept in packagesRequest as well as in disposables so
                    // onTagClicked can cancel just this request.
                    disposables.add(packagesRequest = call
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(servicePackagesResponse -> onPackagesLoaded(servicePackagesResponse), throwable -> onPackagesError(throwable))
                    );
                }
            }
        } catch (Exception ex) {
            // If the request cannot be built, the flag and the loader are reset so a later scroll
            // or tag click can try again.
            isLoading = false;
            loadingIndicator.dismissDelayed();
        }
    }

    private void onGroupInfoLoaded(ServicePackageFullInfoResponse serviceList) throws Exception {
        // Fills and shows the header only on a successful response that has data; otherwise the
        // header stays hidden.
        if (serviceList.isSuccessful() && serviceList.get_data() != null) {
            groupTitle.setText(serviceList.get_data().getPackageGroup().getName());
            groupTitle.setVisibility(View.VISIBLE);
            groupDescription.setText(serviceList.get_data().getPackageGroup().getDescription());
            groupDescription.setVisibility(View.VISIBLE);

            DebugLog.logError(TAG, "getGroupPackagesFullInfo - " + serviceList.get_data().getPackageGroup());
        }
    }

    /**
     * Only logs the failure; the header simply stays hidden.
     */
    public static void onGroupInfoError(Throwable throwable) throws Exception {
        DebugLog.logError(TAG, "getGroupPackagesFullInfo Error ");
    }

    public final void loadGroupInfo() {
        try {
            // Sent once from onCreate; an exception while building it is swallowed and the header
            // stays hidden.
            Observable<ServicePackageFullInfoResponse> call = ServicePackageApi.getInstance()
                    .getServicePackageFullInfo(new WeakReference<>(this), packageGroupId, countryCode, AppBase.getInstance2().refreshUser() != null ? AppBase.getInstance2().refreshUser().getAuthToken() : null);
            disposables.add(call
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(servicePackagesResponse -> onGroupInfoLoaded(servicePackagesResponse), throwable -> onGroupInfoError(throwable))
            );
        } catch (Exception e) {

        }
    }
    //endregion

    //region utils
    public final void populateTags(ArrayList<String> distinctTags) {
        // Removes duplicate tags and keeps first-seen order. Example: ["A", "B", "A"] becomes
        // ["A", "B"], so two chips are created.
        ArrayList<String> tags = new ArrayList<>();
        for (int i = 0; i < distinctTags.size(); i++) {
            if (!tags.contains(distinctTags.get(i))) {
                tags.add(distinctTags.get(i));
            }
        }
        // The selection starts empty each time the chips are built.
        selectedTags = new ArrayList<>();
        if (distinctTags.size() > 0) {
            for (int j = 0; j < tags.size(); j++) {
                LinearLayout.LayoutParams lprms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Margins and padding are raw pixel values, while the text size is set in sp.
                lprms.setMargins(12, 0, 12, 10);
                final TextView txt = new TextView(this);
                txt.setLayoutParams(lprms);
                txt.setBackgroundResource(ResourceIds.tagBackground);
                txt.setTextColor(getResources().getColor(ColorRes.tagText));
                txt.setPadding(23, 10, 23, 10);
                txt.setText(tags.get(j));
                txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                // The loop index is copied into a final local so the click lambda refers to this
                // chip's tag.
                final int index = j;

                txt.setOnClickListener(v -> onTagClicked(txt, tags, index, v));

                tagContainer.addView(txt);
            }
        }
    }

    private void onTagClicked(final TextView txt, ArrayList<String> tags, int index, View v) {
        // A chip counts as selected when its background shares its constant state with the
        // selected drawable; clicking toggles the look and adds or removes the tag from
        // selectedTags.
        if (txt.getBackground().getConstantState() == getResources().getDrawable(ResourceIds.tagBackgroundSelected).getConstantState()) {
            txt.setBackgroundResource(ResourceIds.tagBackground);
            txt.setText(tags.get(index));
            txt.setTextColor(getResources().getColor(ColorRes.tagText));
            selectedTags.remove(tags.get(index));
        } else {
            txt.setBackgroundDrawable(getResources().getDrawable(ResourceIds.tagBackgroundSelected));
            txt.setText(tags.get(index));
            txt.setTextColor(getResources().getColor(ColorRes.tagTextSelected));
            selectedTags.add(tags.get(index));
        }
        saveSelectedTags(selectedTags);

        // CompositeDisposable.remove disposes the pending request, so a response for the previous
        // filter cannot land after the new one.
        if (packagesRequest != null) {
            disposables.remove(packagesRequest);
            packagesRequest = null;
        }
        // Cleared by hand because the cancelled request never reaches its handlers, and
        // loadPackages would otherwise stay blocked.
        isLoading = false;
        synchronized (paginationHash) {
            // A reset hash makes the filtered request a first-page load, which replaces the
            // current rows.
            paginationHash = "";
            loadPackages();
        }
    }

    public final void saveSelectedTags(ArrayList<String> selectedTags) {
        // A new array is built each time, so deselected tags disappear from the filter sent with
        // the next request.
        selectedTagsJson = new JSONArray();
        for (String tagJson : selectedTags) {
            selectedTagsJson.put(tagJson);
        }
    }

    public final void updateHeaderFade(float offset) {
        // The collapsed toolbar shows the group title only when the bar is fully collapsed; at any
        // other fraction its title is cleared.
        if (offset == 1) {
            collapsingToolbar.setTitleEnabled(true);
            collapsingToolbar.setTitle(groupTitle.getText());
        } else {
            collapsingToolbar.setTitleEnabled(false);
            collapsingToolbar.setTitle("");
        }


        // Below half collapse the header fades in, and from 0.5 upward it fades out;
        // isHeaderVisible stops the same fade from restarting on every offset change.
        if (offset < 0.5f) {
            if (!isHeaderVisible) {
                fadeView(groupTitle, 200, 0, View.VISIBLE, null);
                fadeView(groupDescription, 200, 0, View.VISIBLE, null);
                isHeaderVisible = true;
            }
        } else {
            if (isHeaderVisible) {
                fadeView(groupTitle, 200, 0, View.INVISIBLE, null);
                fadeView(groupDescription, 200, 0, View.INVISIBLE, null);
                isHeaderVisible = false;
            }
        }
    }

    public final void updateTags() {
        ArrayList<String> distinctTags = new ArrayList<>();

        // The tree's tag array may be null, which counts as no tags.
        if (groupTree != null && groupTree.getTags() != null) {
            distinctTags.addAll(new ArrayList<String>(Arrays.asList(groupTree.getTags())));
        }

        // The tag row is hidden entirely when the group has no tags.
        if (distinctTags.size() == 0) {
            tagScrollView.setVisibility(View.GONE);
        } else {
            tagScrollView.setVisibility(View.VISIBLE);
            populateTags(distinctTags);
        }
    }

    /**
     * Each call replaces the adapter and drops the rows shown before; this is how first-page and
     * filtered results reset the list.
     */
    public final void setupPackageList(ArrayList<ServicePackage> pkgs) {
        adapter = new ServicePackageListAdapter(this, pkgs);
        adapter.setOnItemClickListener((v, tv, pkg, index) -> onPackageClicked(v, tv, pkg, index));
        recyclerView.setAdapter(adapter);
        // Nested scrolling is turned off on the list.
        recyclerView.setNestedScrollingEnabled(false);
    }

    public final void openLoanRates() {
        try {
            Intent intent = new Intent(this, MonthlyLoanRatesActivity.class);

            int housePrice = AppPreferences.getInstance(getApplicationContext()).getInt("spk_mortgage_cal_prop_price");
            // A negative stored price falls back to 450000.
            if (housePrice < 0) {
                housePrice = 450000;
            }

            // The second argument is 75% of the price, cut to an int: 450000 gives 337500.
            intent.putExtra("intent_xtra_monthly_loan_result", CashProceedsCalculator.calculateMonthlyLoan(housePrice, (int) (housePrice * 0.75), 25, 0.035));
            intent.putExtra("intent_xtra_show_bank_rates_popup", true);

            // The screen is opened with request code 125.
            startActivityForResult(intent, 125);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    //endregion
}

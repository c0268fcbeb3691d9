/*
 * Shows the companies that offer one service, passed in through the intent, as a paged list the
 * user can filter by tapping tag chips. onCreate reads the service and the request code, builds
 * the chips, then starts the first company page request and a separate request for the service's
 * name and description. Company requests run on the io scheduler and deliver to onCompaniesLoaded
 * on the main thread. The pagination hash from each response decides whether the next
 * scroll-triggered page is appended or, when the hash is empty, whether paging stops. Toggling a
 * tag clears the hash, cancels the pending request and reloads from the first page.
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
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listing.ui.ServiceCompanyListAdapter;
import app.pin.LoadingDialog;
import app.resources.AnimRes;
import app.resources.AppBase;
import app.ColorRes;
import app.resources.IdRes;
import app.LayoutRes;
import app.resources.MenuResources;
import app.resources.ResourceIds;
import app.resources.StringRes;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.welsavo.models.pojo.ListObject;
import com.welsavo.models.pojo.ServiceCompany;
import com.welsavo.models.pojo.ServicePackageGroupCompleteTree;
import com.welsavo.models.responses.ServiceCompaniesResponse;
import com.welsavo.models.responses.ServiceFullInfoResponse;
import com.welsavo.ui.AuthActivity;

import api2.ServicePackageApi;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

import io.reactivex.schedulers.Schedulers;

import util2.AppHelper;
import util2.DebugLog;
import util2.AppPreferences;
import util2.SnackbarUtils;

public class CompanyServicesActivity extends AuthActivity implements AppBarLayout.OnOffsetChangedListener {

    public static final String logTag = "CompanyServicesActivity";

    public CollapsingToolbarLayout collapsingToolbar;
    /**
     * True from the start of fetchCompanies until onCompaniesLoaded or onCompaniesError runs, or
     * until toggleTag clears it; while set, fetchCompanies does nothing.
     */
    public boolean loading;
    /**
     * Pagination token from the last company response. Empty before the first page, which makes
     * that response replace the list, and empty after the last page, which stops the scroll
     * listener from requesting more.
     */
    public String pagHash = "";
    /**
     * Set from the intent extra. Its id keys every request, its tags become the chips, and its
     * company services are searched when a company is clicked.
     */
    public ServicePackageGroupCompleteTree.Service service;
    public ServiceCompanyListAdapter companyAdapter;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;

    public CompositeDisposable disposables;
    /**
     * The latest company page subscription, kept so toggleTag can drop it from disposables before
     * starting a new filtered request.
     */
    private Disposable companiesRequest;
    public LoadingDialog loadingHelper;

    public LinearLayout tagContainer;
    public HorizontalScrollView tagScroll;
    /**
     * Labels of the chips currently selected, in the order they were tapped.
     */
    public ArrayList<String> selectedTags = new ArrayList<>();
    /**
     * JSON copy of selectedTags sent as the filter with each company request; saveSelectedTags
     * rebuilds it after every toggle.
     */
    public JSONArray selectedTagsJson = new JSONArray();

    public String countryCode = "SGP";
    public TextView serviceNameView, serviceDescriptionView, emptyView;
    public View anchorView;

    /**
     * Whether the header texts last faded in, so each fade runs once per crossing of the 0.5
     * collapse threshold instead of on every offset change.
     */
    public boolean headerVisible = true;
    /**
     * Request code from the intent, or -1 when absent. Only 170 lets the screen load, and it is
     * passed on to the intent built for a clicked company.
     */
    public int requestCode19;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_company_services);

        // The preference may be unset; the null check falls back to the same default the field
        // starts with.
        countryCode = AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country");
        if (countryCode == null) {
            countryCode = "SGP";
        }

        tagScroll = findViewById(IdRes.tags_scrollHScrollView);
        tagContainer = findViewById(IdRes.tags_containerLLayout);
        serviceNameView = findViewById(IdRes.serviceBannerTitle_TView);
        // Both header texts stay hidden until onServiceInfoLoaded fills them.
        serviceNameView.setVisibility(View.GONE);

        serviceDescriptionView = findViewById(IdRes.serviceBannerSubTitle_TView);
        serviceDescriptionView.setVisibility(View.GONE);
        anchorView = findViewById(IdRes.coordinatorLayout);
        emptyView = findViewById(IdRes.empty_view);

        Toolbar toolbar = findViewById(IdRes.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(null);
        toolbar.getNavigationIcon().setColorFilter(ContextCompat.getColor(this, ColorRes.toolbar_icon), PorterDuff.Mode.SRC_ATOP);

        SnackbarUtils.setLightStatusBar(this, true);
        loadingHelper = new LoadingDialog(this);
        disposables = new CompositeDisposable();

        recyclerView = findViewById(IdRes.scv);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                // load the next page when close to the end of the list
                if (!loading && firstVisibleItemPosition + visibleItemCount >= totalItemCount - 10 && dy > 0) {
                    synchronized (pagHash) {
                        // An empty hash here means the last response had no further page, so
                        // nothing is requested.
                        if (!pagHash.isEmpty()) {
                            fetchCompanies(service.get_id());
                        }
                    }
                }
            }
        });

        requestCode19 = getIntent().getIntExtra("intent_request_code",-1);
        collapsingToolbar = findViewById(IdRes.collapsing_toolbar);
        AppBarLayout appBarLayout = findViewById(IdRes.appbar);
        appBarLayout.addOnOffsetChangedListener(this);

        Parcelable parcelService = getIntent().getParcelableExtra("intent_xtra_services_hflow");
        // A missing extra or one of another type ends the screen with a toast.
        if (parcelService != null && parcelService instanceof ServicePackageGroupCompleteTree.Service) {
            try {
                // Any request code other than 170, including the -1 default, closes the screen.
                if (requestCode19 != 170) {
                    Toast.makeText(this, getString(StringRes.service_load_error), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    service = (ServicePackageGroupCompleteTree.Service) parcelService;
                    showServiceTags();
                    // Dismissed by onCompaniesLoaded or onCompaniesError once the first page
                    // answers.
                    loadingHelper.show();

                    synchronized (pagHash) {
                        // Clearing the hash makes the first response replace the list rather than
                        // append to it.
                        pagHash = "";
                        fetchCompanies(service.get_id());
                    }
                    // Runs independently of the company list; a failure here leaves only the
                    // header empty.
                    fetchServiceInfo(service.get_id());
                }

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, getString(StringRes.service_load_error), Toast.LENGTH_SHORT).show();
                finish();
            }
        } else {
            Toast.makeText(this, getString(StringRes.service_not_found), Toast.LENGTH_SHORT).show();
            finish();
        }

        // Analytics event; any exception while building or sending it is only printed, so the
        // screen still opens.
        try {
            JSONObject props = new JSONObject();
            props.put("service_id", service.get_id());
            props.put("countryCode", AppPreferences.getInstance(this).getString("spk_country"));
            AppBase.getInstance2().trackEvent("service_companies_page", props, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(MenuResources.company_services, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        DebugLog.logError(logTag, "onDestroy");
        // Disposing the composite cancels every pending company and service info request, so no
        // result reaches this activity's views after it is destroyed.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Fraction of the app bar collapsed: offset -150 with a scroll range of 300 gives 0.5, and
        // full collapse at -300 gives 1.
        float alpha = (((float) Math.abs(verticalOffset)) / appBarLayout.getTotalScrollRange());
        updateCollapsingTitle(alpha);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Cleared to -1 while paused; onResume writes 170 again, the same code this screen
            // requires in its intent.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 170);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 170);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toggleTag(TextView t, ArrayList<String> list, int position, View view) {
        // Selection state is read from the chip itself by comparing its background's constant
        // state with that of the selected drawable, so no separate flag per chip is kept.
        if (t.getBackground().getConstantState() == getResources().getDrawable(ResourceIds.tag_background_selected).getConstantState()) {
            // tag is currently selected: deselect it
            t.setBackgroundResource(ResourceIds.tag_background);
            t.setText(list.get(position));
            t.setTextColor(getResources().getColor(ColorRes.tag_text));
            // Chip labels are de-duplicated in addTagViews, so removing the first match removes
            // the only one.
            selectedTags.remove(list.get(position));
        } else {
            t.setBackgroundResource(ResourceIds.tag_background_selected);
            t.setText(list.get(position));
            t.setTextColor(getResources().getColor(ColorRes.tag_text_selected));
            selectedTags.add(list.get(position));
        }
        saveSelectedTags(selectedTags);
        // Restarts paging with the new filter: the hash is cleared, the pending request is removed
        // from the composite (which also disposes it), and loading is cleared so fetchCompanies is
        // not skipped.
        synchronized (pagHash) {
            pagHash = "";
            if (companiesRequest != null) {
                disposables.remove(companiesRequest);
            }
            loading = false;
            fetchCompanies(service.get_id());
        }
    }

    public final void addTagViews(ArrayList<String> tags) {
        // Keeps the first occurrence of each label in order, e.g. [a, b, a] becomes [a, b].
        ArrayList<String> uniqueTags = new ArrayList<>();
        for(int i = 0; i < tags.size(); i++){
            if(!uniqueTags.contains(tags.get(i))){
                uniqueTags.add(tags.get(i));
            }
        }
        // Every new chip starts unselected, so the selection list starts empty too.
        selectedTags = new ArrayList<>();
        if(tags.size() > 0){
            for (int i = 0; i < uniqueTags.size(); i++) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins and padding are given in raw pixels; only the text size is in sp.
                lp.setMargins(12, 0, 12, 10);

                TextView tv = new TextView(CompanyServicesActivity.this);
                tv.setLayoutParams(lp);
                tv.setBackgroundResource(ResourceIds.tag_background);
                tv.setTextColor(getResources().getColor(ColorRes.tag_text));
                tv.setPadding(23, 10, 23, 10);
                tv.setText(uniqueTags.get(i));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                // Copied into a final local so the click lambda indexes uniqueTags at this chip's
                // position.
                final int position = i;
                tv.setOnClickListener(v -> {
                    toggleTag(tv, uniqueTags, position, v);
                });

                tagContainer.addView(tv);
            }
        }
    }


    public final void saveSelectedTags(ArrayList<String> list) {
        // Rebuilt from scratch so deselected tags drop out of the filter.
        selectedTagsJson = new JSONArray();
        for(String tag : list){
            selectedTagsJson.put(tag);
        }
    }

    public final void fetchCompanies(long service_id){
        try {
            // Skips the call while a request is pending, which keeps repeated scroll events from
            // starting duplicate page requests.
            if(!loading) {
                loading = true;
                synchronized (pagHash) {
                    // Sends the service id, current tag filter, pagination hash, country and the
                    // user's auth token, or null when there is no user; results are observed on
                    // the main thread.
                    companiesRequest = ServicePackageApi.getInstance()
                            .getServiceCompanies(new WeakReference<>(this), service_id, selectedTagsJson, pagHash,
                                    countryCode, AppBase.getInstance2().refreshUser() != null ? AppBase.getInstance2().refreshUser().getAuthToken() : null
                            )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::onCompaniesLoaded, this::onCompaniesError);
                    // Kept in the composite so onDestroy can cancel it.
                    disposables.add(companiesRequest);
                }
            }
        } catch (Exception e) {
            // If building the request throws, the dialog is dismissed and the flag cleared so a
            // later scroll or tag toggle can try again.
            loadingHelper.dismissDelayed();
            loading = false;
        }
    }

    public final void fetchServiceInfo(long serviceId){
        // Errors go to onServiceInfoError, which does nothing, so on failure the header texts stay
        // hidden.
        disposables.add(ServicePackageApi.getInstance().getServiceFullInfo(new WeakReference<>(this),
                serviceId, countryCode, AppBase.getInstance2().refreshUser() != null ? AppBase.getInstance2().refreshUser().getAuthToken() : null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onServiceInfoLoaded, CompanyServicesActivity::onServiceInfoError)
        );
    }

    public final void updateCollapsingTitle(float alpha) {
        // The collapsed title appears only when the bar is fully collapsed, alpha exactly 1, and
        // shows the service name from the header.
        if (alpha == 1) {
            collapsingToolbar.setTitleEnabled(true);
            collapsingToolbar.setTitle(serviceNameView.getText());
        } else {
            collapsingToolbar.setTitleEnabled(false);
            collapsingToolbar.setTitle("");
        }

        // Example: alpha 0.3 fades the header in if it was hidden; 0.7 fades it out if it was
        // shown.
        if (alpha < 0.5f) {
            if (!headerVisible) {
                fadeView(serviceNameView, 200, 0, View.VISIBLE, null);
                fadeView(serviceDescriptionView, 200, 0, View.VISIBLE, null);
                headerVisible = true;
            }
        } else {
            if (headerVisible) {
                fadeView(serviceNameView, 200, 0, View.INVISIBLE, null);
                fadeView(serviceDescriptionView, 200, 0, View.INVISIBLE, null);
                headerVisible = false;
            }
        }
    }

    public final void showServiceTags() {

        ArrayList<String> list = new ArrayList<>();
        if (service != null && service.getTags() != null) {
            list.addAll(new ArrayList<>(Arrays.asList(service.getTags())));
        }

        // With no tags the whole chip row is hidden instead of showing an empty strip.
        if (list.size() == 0) {
            tagScroll.setVisibility(View.GONE);
        } else {
            tagScroll.setVisibility(View.VISIBLE);
            addTagViews(list);
        }
    }

    public final void showCompanies(ArrayList<ServiceCompany> list) {
        // A new adapter replaces any list shown before, which is how a first page or a new filter
        // result resets the screen.
        companyAdapter = new ServiceCompanyListAdapter(this, list);
        companyAdapter.setOnItemClickListener((view, obj, position) -> {
            onCompanyClicked(view, obj, position);
        });
        recyclerView.setAdapter(companyAdapter);
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void onCompaniesLoaded(ServiceCompaniesResponse resp) throws Exception {

        ArrayList<ServiceCompany> list = null;
        // Snapshot of the hash this request was sent with, taken before it is overwritten, so an
        // empty value marks this as a first-page response.
        String lpagHash = pagHash;
        // An unsuccessful response or missing data leaves list null and the hash unchanged.
        if (resp.isSuccessful() && resp.get_data() != null && resp.get_data().getList() != null) {
            list = new ArrayList<>();
            for (ListObject lo : resp.get_data().getList()) {
                try {
                    Gson gson = new Gson();
                    // Only entries of type companyService are kept; other types and entries that
                    // fail to parse are skipped.
                    if (lo.getType().equals("companyService")) {
                        list.add(gson.fromJson(lo.getObj(), ServiceCompany.class));
                    }
                } catch (Exception e) {
                    // skip entries that cannot be parsed
                }
            }
            
            // get the pagination hash
            synchronized (pagHash) {
                // A null hash becomes empty, which stops the scroll listener from requesting
                // further pages.
                pagHash = resp.get_data().getPagHash() != null ? resp.get_data().getPagHash() : "";
            }
        }

        if (list != null && list.size() > 0) {
            // First page installs a fresh adapter; later pages are appended to the existing one.
            if (lpagHash.isEmpty()) {
                showCompanies(list);
            } else {
                companyAdapter.addCompanies(list);
            }
            emptyView.setVisibility(View.GONE);
        } else {
            // An empty first page still installs an empty adapter, clearing results from an
            // earlier filter.
            if (list != null && lpagHash.isEmpty()) {
                showCompanies(list);
            }
            // check if we've previously shown items
            if(companyAdapter == null || companyAdapter.getItemCount() == 0){
                emptyView.setVisibility(View.VISIBLE);
                SnackbarUtils.showSnackbar(anchorView, getString(StringRes.no_companies_found), null, -1);
            }
        }
        // Runs on every path through this method so the dialog closes and paging can continue.
        loadingHelper.dismissDelayed();
        loading = false;
    }

    private void onCompaniesError(Throwable error) throws Exception {
        // The hash is left unchanged, so the next qualifying scroll asks for the same page again.
        loadingHelper.dismissDelayed();
        loading = false;
    }

    private void onServiceInfoLoaded(ServiceFullInfoResponse resp) throws Exception {
        if (resp.isSuccessful() && resp.get_data() != null) {
            // Fills the header texts that were hidden in onCreate.
            serviceNameView.setText(resp.get_data().getService().getName());
            serviceNameView.setVisibility(View.VISIBLE);
            serviceDescriptionView.setText(resp.get_data().getService().getDescription());
            serviceDescriptionView.setVisibility(View.VISIBLE);
        } else {
            // show error message
            SnackbarUtils.showSnackbar(anchorView, "Something went wrong.", null, -1);
        }
    }

    public static void onServiceInfoError(Throwable error) throws Exception {
        // errors are ignored
    }

    private void onCompanyClicked(View view, ServiceCompany obj, int position){
        try {
            DebugLog.logError(logTag, " item clicked " + obj);
            ServicePackageGroupCompleteTree.CompanyService service = null;
            // get the reference in the ServicePackageGroupCompleteTree
            if (this.service instanceof ServicePackageGroupCompleteTree.Service) {
                DebugLog.logError(logTag, " hierarchicalConfig instanceof ServicePackageGroupCompleteTree.Service");
                ServicePackageGroupCompleteTree.CompanyService[] cs_list = this.service.getCompanyServices();
                for (ServicePackageGroupCompleteTree.CompanyService cs : cs_list) {
                    DebugLog.logError(logTag, " cs " + cs);
                    if (cs.get_id() == obj.get_id()) {
                        service = cs;
                        break;
                    }
                }
            }

            // When no company service matches the clicked id, the click does nothing.
            if (service != null) {
                // build the intent for the selected company service
                Intent serviceIntent = AppHelper.createServiceIntent(this, requestCode19, service);
                if (serviceIntent != null) {

                    try {
                        JSONObject props = new JSONObject();
                        props.put("companyservice_id", obj.get_id());
                        props.put("countryCode", AppPreferences.getInstance(this).getString("spk_country"));
                        AppBase.getInstance2().trackEvent("service_companies_select_company", props, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The request code is read back from the built intent, with -1 if the extra is
                    // absent.
                    startActivityForResult(serviceIntent, serviceIntent.getIntExtra("intent_request_code", -1));
                    overridePendingTransition(AnimRes.activity_enter, AnimRes.activity_exit);
                }
            }
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    public static void fadeView(View v, long duration, int delay,
                                 int mode, Animation.AnimationListener animationListener) {
        Animation mAnimation;
        // View.VISIBLE fades from transparent to opaque; any other mode fades the other way.
        if (mode == View.VISIBLE) {
            mAnimation = new AlphaAnimation(0f, 1f);
        } else {
            mAnimation = new AlphaAnimation(1f, 0f);
        }
        mAnimation.setDuration(duration);
        mAnimation.setStartOffset(delay);
        // Fill-after keeps the final alpha once the animation ends; the view's visibility flag
        // itself is never changed here.
        mAnimation.setFillAfter(true);
        if (animationListener != null) {
            mAnimation.setAnimationListener(animationListener);
        }
        v.startAnimation(mAnimation);
    }

}

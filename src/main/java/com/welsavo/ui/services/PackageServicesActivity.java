/*
 * Shows the services of one service package that arrives as an intent extra, with a collapsing
 * header for the package name and description, a row of tag chips that filter the list, and a
 * paged list of services. onCreate validates the extra, builds the tag chips, then starts the
 * first services page and the package details request. Scrolling near the end of the list asks for
 * the next page using the cursor the last response stored in pagHash. Toggling a tag resets that
 * cursor and reloads from the first page. isLoading and pagHash are the state shared by these
 * paths.
 */
package com.welsavo.ui.services;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Parcelable;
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

import app.listing.ui.ServiceAdapter;

import api2.ServicePackageApi;

import app.resources.AnimRes;
import app.resources.AppBase;
import app.ColorRes;
import app.resources.IdRes;
import app.resources.MenuResources;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.welsavo.models.pojo.ListObject;
import com.welsavo.models.pojo.ServiceGeneral;
import com.welsavo.models.pojo.ServicePackageGroupCompleteTree;
import com.welsavo.models.responses.PackageFullInfoResponse;
import com.welsavo.models.responses.ServicesResponse;
import com.welsavo.ui.AuthActivity;

import androidx.core.content.ContextCompat;

import app.pin.LoadingDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Observable;

import io.reactivex.schedulers.Schedulers;

import util2.AppHelper;
import util2.AppPreferences;
import util2.CashProceedsCalculator;
import util2.DebugLog;
import util2.SnackbarUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class PackageServicesActivity
  extends AuthActivity implements AppBarLayout.OnOffsetChangedListener
{
  public static final String TAG = "PackageServicesActivity";
  /**
   * Tags the user has switched on, in the order they were tapped; kept in step with
   * selectedTagsJson.
   */
  public ArrayList<String> selectedTags = new ArrayList();
  /**
   * JSON copy of selectedTags, sent as the tag filter with every services request.
   */
  public JSONArray selectedTagsJson = new JSONArray();
  public TextView nameView;
  public TextView descriptionView;
  public TextView emptyMessageView;
  public LinearLayout tagsContainer;
  public HorizontalScrollView tagsScrollView;
  public RecyclerView recyclerView;
  public ServiceAdapter adapter;
  public LinearLayoutManager layoutManager;
  public View snackbarAnchor;
  public ServicePackageGroupCompleteTree.Package servicePackage;
  public LoadingDialog loadingHelper;
  public CompositeDisposable compositeDisposable;
  public CollapsingToolbarLayout collapsingToolbar;
  /**
   * Request code read from the starting intent; onCreate requires it to be 169.
   */
  public int requestCode;
  /**
   * True while a services request is outstanding; loadServices refuses to start another until a
   * response, error or tag change clears it.
   */
  public boolean isLoading;
  /**
   * The latest services request, kept so a tag change can drop it before reloading.
   */
  private Disposable servicesDisposable;
  /**
   * Paging cursor for the next services page; empty means the first page is wanted, or, after a
   * response, that there are no more pages.
   */
  public String pagHash = "";
  public long packageId;
  public String countryCode = "SGP";
  /**
   * Whether the name and description are currently faded in; stops updateTitleVisibility from
   * restarting the same fade on every offset change.
   */
  public boolean detailsVisible = true;
  
  /**
   * Builds one clickable chip per distinct tag and resets the selection, so every chip starts
   * unselected.
   */
  public final void addTagViews(final ArrayList<String> paramArrayList)
  {
    // Removes duplicates while keeping first-seen order, so ["a","b","a"] yields chips "a" and
    // "b".
    final ArrayList localArrayList = new ArrayList();
    int i = 0;
    while (i < paramArrayList.size())
    {
      if (!localArrayList.contains(paramArrayList.get(i))) {
        localArrayList.add(paramArrayList.get(i));
      }
      i += 1;
    }
    this.selectedTags = new ArrayList();
    if (paramArrayList.size() > 0)
    {
      i = 0;
      while (i < localArrayList.size())
      {
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins and padding are given in pixels; text size unit 2 is scaled pixels.
        localLayoutParams.setMargins(12, 0, 12, 10);
        final TextView localTextView = new TextView(this);
        localTextView.setLayoutParams(localLayoutParams);
        localTextView.setBackgroundResource(ResourceIds.tagBackground);
        localTextView.setTextColor(getResources().getColor(ColorRes.colorTagText));
        localTextView.setPadding(23, 10, 23, 10);
        localTextView.setText((CharSequence)localArrayList.get(i));
        localTextView.setTextSize(2, 16.0F);
        // Copies the index into a final local so the click listener can capture it.
        final int j = i;
        localTextView.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public void onClick(View paramAnonymousView)
          {
            // The chip is passed with its deduplicated list and index, so toggleTag can look up
            // the tag text it stands for.
            PackageServicesActivity.this.toggleTag(localTextView, localArrayList, j, paramAnonymousView);
          }
        });
        this.tagsContainer.addView(localTextView);
        i += 1;
      }
    }
  }
  
  // paramInt2 == 0 fades the view in, any other value fades it out.
  public static void fadeView(View paramView, long paramLong, int paramInt1, int paramInt2, Animation.AnimationListener paramAnimationListener)
  {
    Animation localObject;
    if (paramInt2 == View.VISIBLE) {
      localObject = new AlphaAnimation(0.0F, 1.0F);
    } else {
      localObject = new AlphaAnimation(1.0F, 0.0F);
    }
    // Start offset is in milliseconds; fill-after keeps the final alpha once the animation ends,
    // because the view's visibility property itself is never changed.
    localObject.setDuration(paramLong);
    localObject.setStartOffset(paramInt1);
    localObject.setFillAfter(true);
    if (paramAnimationListener != null) {
      localObject.setAnimationListener(paramAnimationListener);
    }
    paramView.startAnimation(localObject);
  }
  
  /**
   * Error callback for the package details request: failures are dropped and the header simply
   * stays hidden.
   */
  public static void ignoreError(Throwable paramThrowable)
    throws Exception
  {}
  
  /**
   * Requests the full package details for the current country, sending the signed-in user's auth
   * token or null when there is no user. The result is delivered on the main thread, and the
   * subscription is added to compositeDisposable so onDestroy can cancel it. An exception while
   * building the request is swallowed.
   */
  public final void loadPackageInfo(long paramLong)
  {
    try
    {
      Observable<PackageFullInfoResponse> localApiCall = ServicePackageApi.getInstance().getPackageFullInfo(new WeakReference(this), paramLong, this.countryCode, AppBase.getInstance().refreshUser() != null ? AppBase.getInstance().refreshUser().getAuthToken() : null);
      this.compositeDisposable.add(localApiCall.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
          paramAnonymousPackageFullInfoResponse -> PackageServicesActivity.this.onPackageInfoLoaded(paramAnonymousPackageFullInfoResponse),
          paramAnonymousThrowable -> PackageServicesActivity.ignoreError(paramAnonymousThrowable)));
      return;
    }
    catch (Exception localException) {}
  }
  
  public final void loadServices(long paramLong)
  {
    try
    {
      // Only one services page may be in flight; repeated scroll events return here without doing
      // anything.
      if (!this.isLoading)
      {
        this.isLoading = true;
        synchronized (this.pagHash)
        {
          // Sends the current tag filter and paging cursor, so the same call serves both the first
          // page and later ones.
          Observable<ServicesResponse> localApiCall = ServicePackageApi.getInstance().getServices(new WeakReference(this), paramLong, this.selectedTagsJson, this.pagHash, this.countryCode, AppBase.getInstance().refreshUser() != null ? AppBase.getInstance().refreshUser().getAuthToken() : null);
          this.servicesDisposable = localApiCall.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
              paramAnonymousServicesResponse -> PackageServicesActivity.this.onServicesLoaded(paramAnonymousServicesResponse),
              paramAnonymousThrowable -> PackageServicesActivity.this.onServicesError(paramAnonymousThrowable));
          // Also added to the composite so onDestroy cancels it with everything else.
          this.compositeDisposable.add(this.servicesDisposable);
          return;
        }
      }
      return;
    }
    catch (Exception localException)
    {
      // Clears the loading state so a later scroll or tag change can try again.
      this.loadingHelper.dismissDelayed();
      this.isLoading = false;
    }
  }
  
  private void onPackageInfoLoaded(PackageFullInfoResponse paramPackageFullInfoResponse)
    throws Exception
  {
    // Fills and reveals the header only on a successful response with data; onCreate hid both
    // views until now.
    if ((paramPackageFullInfoResponse.isSuccessful()) && (paramPackageFullInfoResponse.get_data() != null))
    {
      this.nameView.setText(paramPackageFullInfoResponse.get_data().getPackages().getName());
      this.descriptionView.setText(paramPackageFullInfoResponse.get_data().getPackages().getDescription());
      this.nameView.setVisibility(View.VISIBLE);
      this.descriptionView.setVisibility(View.VISIBLE);
      DebugLog.logError(TAG, "getPackageFullInfo - " + paramPackageFullInfoResponse.get_data().getPackages());
    }
  }
  
  /**
   * Handles a tap on a list row. A row of view type 1 is the loan-rates entry made in
   * onServicesLoaded and opens the loan-rates screen. Any other row is matched by id against the
   * package's own services and opened through the intent AppHelper builds for it.
   */
  private void onServiceClicked(View paramView, TextView paramTextView, ServiceGeneral paramServiceGeneral, int paramInt)
  {
    try
    {
      if (paramServiceGeneral.getViewType() == 1)
      {
        try
        {
          JSONObject localJSONObject = new JSONObject();
          localJSONObject.put("service_id", "injBankLoans");
          localJSONObject.put("countryCode", AppPreferences.getInstance(AppBase.getInstance()).getString("spk_country"));
          // Failures while building or sending the event are only printed, so they never block the
          // navigation that follows.
          AppBase.getInstance().trackEvent("service_package_select_service", localJSONObject, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
        }
        catch (Exception localException1)
        {
          localException1.printStackTrace();
        }
        openMonthlyLoanRates();
        return;
      }
      // Find the package's service matching the clicked item.
      ServicePackageGroupCompleteTree.Service[] arrayOfService = this.servicePackage.getServices();
      ServicePackageGroupCompleteTree.Service localService = null;
      int j = arrayOfService.length;
      int i = 0;
      while (i < j)
      {
        if (arrayOfService[i].get_id() == paramServiceGeneral.get_id())
        {
          localService = arrayOfService[i];
          break;
        }
        i += 1;
      }
      // No matching service in the package means nothing opens and no event is sent; the same
      // holds when no intent can be built below.
      if (localService == null) {
        return;
      }
      Intent localIntent = AppHelper.createServiceIntent(this, this.requestCode, localService);
      if (localIntent == null) {
        return;
      }
      try
      {
        JSONObject localJSONObject = new JSONObject();
        localJSONObject.put("service_id", paramServiceGeneral.get_id());
        localJSONObject.put("countryCode", AppPreferences.getInstance(AppBase.getInstance()).getString("spk_country"));
        AppBase.getInstance().trackEvent("service_package_select_service", localJSONObject, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
      }
      catch (Exception localException2)
      {
        localException2.printStackTrace();
      }
      // The request code comes from the built intent's own extra, -1 when that extra is missing.
      startActivityForResult(localIntent, localIntent.getIntExtra("intent_request_code", -1));
      overridePendingTransition(AnimRes.enterAnim, AnimRes.exitAnim);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * Ends the loading state but keeps the adapter and pagHash, so the same page can be requested
   * again.
   */
  private void onServicesError(Throwable paramThrowable)
    throws Exception
  {
    this.loadingHelper.dismissDelayed();
    this.isLoading = false;
  }
  
  /**
   * Turns one page of mixed list entries into rows, stores the next cursor, and then appends,
   * replaces or shows the empty state. str still holds the cursor this page was requested with,
   * since pagHash is overwritten below.
   */
  private void onServicesLoaded(ServicesResponse paramServicesResponse)
    throws Exception
  {
    // Hash of the page that was requested; empty means this is the first page.
    String str = this.pagHash;
    ArrayList<ServiceGeneral> localArrayList;
    if ((paramServicesResponse.isSuccessful()) && (paramServicesResponse.get_data() != null) && (paramServicesResponse.get_data().getList() != null))
    {
      localArrayList = new ArrayList();
      for (ListObject localListObject : paramServicesResponse.get_data().getList())
      {
        try
        {
          // Entries of type "service" are deserialized with Gson as view type 0; "injBankLoans"
          // entries become a synthetic row of view type 1 with id -1; any other type is skipped.
          if (localListObject.getType().equals("service"))
          {
            ServiceGeneral localServiceGeneral = new Gson().fromJson(localListObject.getObj(), ServiceGeneral.class);
            localServiceGeneral.setViewType(0);
            localArrayList.add(localServiceGeneral);
          }
          else if (localListObject.getType().equals("injBankLoans"))
          {
            ServiceGeneral localServiceGeneral = new ServiceGeneral();
            localServiceGeneral.set_id(-1L);
            // Each field is read only if present, otherwise left null.
            localServiceGeneral.setImageUrl(localListObject.getObj().has("imageUrl") ? localListObject.getObj().get("imageUrl").getAsString() : null);
            localServiceGeneral.setName(localListObject.getObj().has("title") ? localListObject.getObj().get("title").getAsString() : null);
            localServiceGeneral.setDescription(localListObject.getObj().has("description") ? localListObject.getObj().get("description").getAsString() : null);
            localServiceGeneral.setViewType(1);
            localArrayList.add(localServiceGeneral);
          }
        }
        catch (Exception localException) {}
      }
      synchronized (this.pagHash)
      {
        // A missing cursor is stored as empty, which stops the scroll listener from asking for
        // more pages.
        this.pagHash = paramServicesResponse.get_data().getPagHash() != null ? paramServicesResponse.get_data().getPagHash() : "";
      }
    }
    else
    {
      // On a failed or empty response pagHash is left unchanged.
      localArrayList = null;
    }
    if ((localArrayList != null) && (localArrayList.size() > 0))
    {
      // Later pages append to the existing adapter; a first page, whether initial or after a tag
      // change, replaces the whole list.
      if ((this.adapter != null) && (!str.isEmpty())) {
        this.adapter.addServices(localArrayList);
      } else {
        setupServicesAdapter(localArrayList);
      }
      this.emptyMessageView.setVisibility(View.GONE);
    }
    else if ((this.adapter == null) || (this.adapter.getItemCount() == 0) || ((localArrayList != null) && (str.isEmpty())))
    {
      if ((localArrayList != null) && (str.isEmpty())) {
        setupServicesAdapter(localArrayList);
      }
      this.emptyMessageView.setVisibility(View.VISIBLE);
      SnackbarUtils.showSnackbar(this.snackbarAnchor, getString(StringRes.emptyServicesMessage), null, -1);
    }
    // Runs on every path, so the dialog shown in onCreate is dismissed and paging can continue.
    this.loadingHelper.dismissDelayed();
    this.isLoading = false;
  }
  
  /**
   * Opens the monthly loan rates screen with a precomputed loan result. It uses the saved property
   * price, or 450000 when the saved value is negative, and 75% of that price, so 450000 gives
   * 337500, together with 25 and 0.035. Result request code is 125.
   */
  public final void openMonthlyLoanRates()
  {
    try
    {
      Intent localIntent = new Intent(this, MonthlyLoanRatesActivity.class);
      int i = AppPreferences.getInstance(getApplicationContext()).getInt("spk_mortgage_cal_prop_price");
      // Fall back to a default property price when none has been saved.
      if (i < 0) {
        i = 450000;
      }
      localIntent.putExtra("intent_xtra_monthly_loan_result", CashProceedsCalculator.calculateMonthlyLoan(i, (int)(i * 0.75D), 25, 0.035D));
      localIntent.putExtra("intent_xtra_show_bank_rates_popup", true);
      startActivityForResult(localIntent, 125);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  /**
   * Shows the tag strip only when the package has at least one tag; otherwise it is hidden and no
   * chips are built.
   */
  public final void populateTags()
  {
    ArrayList localArrayList = new ArrayList();
    if ((this.servicePackage != null) && (this.servicePackage.getTags() != null)) {
      localArrayList.addAll(new ArrayList(Arrays.asList(this.servicePackage.getTags())));
    }
    if (localArrayList.size() == 0)
    {
      this.tagsScrollView.setVisibility(View.GONE);
      return;
    }
    this.tagsScrollView.setVisibility(View.VISIBLE);
    addTagViews(localArrayList);
  }
  
  /**
   * Rebuilds the JSON filter from scratch so removed tags do not linger.
   */
  public final void saveSelectedTags(ArrayList<String> paramArrayList)
  {
    this.selectedTagsJson = new JSONArray();
    for (String str : paramArrayList) {
      this.selectedTagsJson.put(str);
    }
  }
  
  /**
   * Replaces any existing adapter, and with it all rows shown, with one built from the given list
   * and wired to onServiceClicked.
   */
  public final void setupServicesAdapter(ArrayList<ServiceGeneral> paramArrayList)
  {
    this.adapter = new ServiceAdapter(this, paramArrayList);
    this.adapter.setOnItemClickListener((paramAnonymousView1, paramAnonymousTextView, paramAnonymousServiceGeneral, paramAnonymousInt) ->
        PackageServicesActivity.this.onServiceClicked(paramAnonymousView1, paramAnonymousTextView, paramAnonymousServiceGeneral, paramAnonymousInt));
    this.recyclerView.setAdapter(this.adapter);
    this.recyclerView.setNestedScrollingEnabled(false);
  }
  
  /**
   * Selection state is read from the chip's background: its constant state is compared with that
   * of the selected-background drawable. Tapping a selected chip restores the normal look and
   * removes its tag; tapping any other chip applies the selected look and adds the tag.
   */
  private void toggleTag(TextView paramTextView, ArrayList<String> paramArrayList, int paramInt, View paramView)
  {
    if (paramTextView.getBackground().getConstantState() == getResources().getDrawable(ResourceIds.tagSelectedBackground).getConstantState())
    {
      paramTextView.setBackgroundResource(ResourceIds.tagBackground);
      paramTextView.setText((CharSequence)paramArrayList.get(paramInt));
      paramTextView.setTextColor(getResources().getColor(ColorRes.colorTagText));
      this.selectedTags.remove(paramArrayList.get(paramInt));
    }
    else
    {
      paramTextView.setBackgroundResource(ResourceIds.tagSelectedBackground);
      paramTextView.setText((CharSequence)paramArrayList.get(paramInt));
      paramTextView.setTextColor(getResources().getColor(ColorRes.colorTagSelectedText));
      this.selectedTags.add(paramArrayList.get(paramInt));
    }
    saveSelectedTags(this.selectedTags);
    // Removing the disposable from the composite also disposes it, so a response for the old
    // filter cannot arrive. Clearing isLoading and the cursor makes loadServices start again from
    // the first page, and onServicesLoaded then replaces the list.
    synchronized (this.pagHash)
    {
      if (this.servicesDisposable != null) {
        this.compositeDisposable.remove(this.servicesDisposable);
      }
      this.isLoading = false;
      this.pagHash = "";
      loadServices(this.packageId);
    }
  }
  
  /**
   * Takes the collapse fraction of the app bar, from 0 when expanded to 1 when fully collapsed.
   * Only at exactly 1 does the toolbar show the package name as its title. Below 0.5 the name and
   * description fade in, and from 0.5 up they fade out. For example, an offset of -300 with a
   * scroll range of 400 gives 0.75, so the title stays off and the details fade out once.
   */
  public final void updateTitleVisibility(float paramFloat)
  {
    if (paramFloat == 1.0D)
    {
      this.collapsingToolbar.setTitleEnabled(true);
      this.collapsingToolbar.setTitle(this.nameView.getText());
    }
    else
    {
      this.collapsingToolbar.setTitleEnabled(false);
      this.collapsingToolbar.setTitle("");
    }
    if (paramFloat < 0.5F)
    {
      if (!this.detailsVisible)
      {
        fadeView(this.nameView, 200L, 0, View.VISIBLE, null);
        fadeView(this.descriptionView, 200L, 0, View.VISIBLE, null);
        this.detailsVisible = true;
      }
    }
    else if (this.detailsVisible)
    {
      fadeView(this.nameView, 200L, 0, View.INVISIBLE, null);
      fadeView(this.descriptionView, 200L, 0, View.INVISIBLE, null);
      this.detailsVisible = false;
    }
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(ResourceIdsPrimary.activityPackageServices);
    // A missing country preference falls back to "SGP", the field's initial value.
    this.countryCode = AppPreferences.getInstance(AppBase.getInstance()).getString("spk_country");
    if (this.countryCode == null) {
      this.countryCode = "SGP";
    }
    this.nameView = ((TextView)findViewById(IdRes.nameViewId));
    // Name and description stay hidden until onPackageInfoLoaded fills them.
    this.nameView.setVisibility(View.GONE);
    this.descriptionView = ((TextView)findViewById(IdRes.descriptionViewId));
    this.descriptionView.setVisibility(View.GONE);
    this.snackbarAnchor = findViewById(IdRes.snackbarAnchorId);
    this.emptyMessageView = ((TextView)findViewById(IdRes.emptyMessageViewId));
    this.tagsScrollView = ((HorizontalScrollView)findViewById(IdRes.tagsScrollViewId));
    this.tagsContainer = ((LinearLayout)findViewById(IdRes.tagsContainerId));
    Toolbar localToolbar = (Toolbar)findViewById(IdRes.toolbarId);
    setSupportActionBar(localToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setHomeButtonEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(true);
    getSupportActionBar().setTitle(null);
    // Tints the navigation icon so it shows against the light status bar set next.
    localToolbar.getNavigationIcon().setColorFilter(ContextCompat.getColor(this, ColorRes.colorNavIcon), PorterDuff.Mode.SRC_ATOP);
    SnackbarUtils.setLightStatusBar(this, true);
    this.loadingHelper = new LoadingDialog(this);
    this.compositeDisposable = new CompositeDisposable();
    this.collapsingToolbar = ((CollapsingToolbarLayout)findViewById(IdRes.collapsingToolbarId));
    ((AppBarLayout)findViewById(IdRes.appBarId)).addOnOffsetChangedListener(this);
    this.recyclerView = ((RecyclerView)findViewById(IdRes.recyclerViewId));
    this.layoutManager = new LinearLayoutManager(this);
    this.recyclerView.setLayoutManager(this.layoutManager);
    this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
    {
      @Override
      public void onScrolled(RecyclerView paramAnonymousRecyclerView, int paramAnonymousInt1, int paramAnonymousInt2)
      {
        super.onScrolled(paramAnonymousRecyclerView, paramAnonymousInt1, paramAnonymousInt2);
        // Reuses the horizontal-delta parameter to hold the visible child count; the vertical
        // delta is still checked below.
        paramAnonymousInt1 = PackageServicesActivity.this.layoutManager.getChildCount();
        int i = PackageServicesActivity.this.layoutManager.getItemCount();
        int j = PackageServicesActivity.this.layoutManager.findFirstVisibleItemPosition();
        // Load the next page when scrolling down close to the end of the list.
        if ((!PackageServicesActivity.this.isLoading) && (paramAnonymousInt1 + j >= i - 10) && (paramAnonymousInt2 > 0))
        {
          synchronized (PackageServicesActivity.this.pagHash)
          {
            // An empty cursor here means the last page was already reached, so no request is made.
            if (!PackageServicesActivity.this.pagHash.isEmpty()) {
              PackageServicesActivity.this.loadServices(PackageServicesActivity.this.packageId);
            }
          }
        }
      }
    });
    this.requestCode = getIntent().getIntExtra("intent_request_code", -1);
    Parcelable localParcelable = getIntent().getParcelableExtra("intent_xtra_services_hflow");
    DebugLog.logError(TAG, "config " + localParcelable);
    // The screen needs a package parcelable and request code 169; otherwise it shows a message and
    // finishes.
    if ((localParcelable == null) || (!(localParcelable instanceof ServicePackageGroupCompleteTree.Package)))
    {
      Toast.makeText(this, getString(StringRes.invalidPackageMessage), Toast.LENGTH_SHORT).show();
      finish();
    }
    else
    {
      try
      {
        if (this.requestCode != 169)
        {
          Toast.makeText(this, getString(StringRes.packageLoadError), Toast.LENGTH_SHORT).show();
          finish();
        }
        else
        {
          this.servicePackage = ((ServicePackageGroupCompleteTree.Package)localParcelable);
          this.packageId = this.servicePackage.get_id();
          // Order matters: tags are built, the loading dialog shown and the cursor reset before
          // the first services page is requested, and the header request follows.
          populateTags();
          this.loadingHelper.show();
          synchronized (this.pagHash)
          {
            this.pagHash = "";
            loadServices(this.packageId);
          }
          loadPackageInfo(this.packageId);
        }
      }
      catch (Exception localException)
      {
        localException.printStackTrace();
        this.loadingHelper.dismissDelayed();
        Toast.makeText(this, getString(StringRes.packageLoadError), Toast.LENGTH_SHORT).show();
        finish();
      }
    }
    // The page-view event is sent even when the screen is finishing; packageId is then still 0.
    try
    {
      JSONObject localJSONObject = new JSONObject();
      localJSONObject.put("package_id", this.packageId);
      localJSONObject.put("countryCode", AppPreferences.getInstance(AppBase.getInstance()).getString("spk_country"));
      AppBase.getInstance().trackEvent("service_package_page", localJSONObject, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  @Override
  public boolean onCreateOptionsMenu(Menu paramMenu)
  {
    // Clears the menu before inflating so items are not duplicated when it is rebuilt.
    paramMenu.clear();
    getMenuInflater().inflate(MenuResources.menuPackageServices, paramMenu);
    return true;
  }
  
  @Override
  public void onDestroy()
  {
    DebugLog.logError(TAG, "onDestroy");
    // Cancels every outstanding request so no callback touches views after the activity is gone.
    if ((this.compositeDisposable != null) && (!this.compositeDisposable.isDisposed())) {
      this.compositeDisposable.dispose();
    }
    super.onDestroy();
  }
  
  @Override
  public void onOffsetChanged(AppBarLayout paramAppBarLayout, int paramInt)
  {
    // The offset grows more negative as the bar collapses, so its absolute value over the total
    // scroll range gives the collapse fraction.
    updateTitleVisibility((float)Math.abs(paramInt) / paramAppBarLayout.getTotalScrollRange());
  }
  
  @Override
  public boolean onOptionsItemSelected(MenuItem paramMenuItem)
  {
    if (paramMenuItem.getItemId() == android.R.id.home)
    {
      // The toolbar home button behaves like the system back button.
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(paramMenuItem);
  }
  
  @Override
  public void onPause()
  {
    super.onPause();
    try
    {
      // Clears the current-screen marker while leaving the last-screen marker at 169.
      AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    try
    {
      // Records 169, the same code onCreate requires, as both the current and the last screen
      // while this activity is in front; each write has its own try so one failure does not skip
      // the other.
      AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 169);
    }
    catch (Exception localException1)
    {
      localException1.printStackTrace();
    }
    try
    {
      AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 169);
    }
    catch (Exception localException2)
    {
      localException2.printStackTrace();
    }
  }
}

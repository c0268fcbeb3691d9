/*
 * Runs a multi-page affordability calculator. It first loads a stored calculator: the journey one
 * when a journey uid is passed in, otherwise the active user one. It then grows a non-swipeable
 * pager one page at a time as fragments post step events on the event bus. Two shared collections
 * drive the earnings checks, the calculation request and the saved calculator: ownerParticulars,
 * keyed by the owner position as a string, and selectedOwnerKeys. A successful calculation adds a
 * result page. A new calculation made with a token is saved at once; saving after login goes
 * through fetchCalculators, which caches the user's calculator pages before calling
 * submitCalculation.
 */
package com.welsavo.ui.affordcal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsavo.custom.view.CustomViewPager;
import com.welsavo.models.pojo.calculator.AffordabilityCalculationParams;
import com.welsavo.models.pojo.calculator.AffordabilityCalculationUserField;
import com.welsavo.models.pojo.calculator.AffordabilityResult;
import com.welsavo.models.pojo.calculator.UserAffordabilityCalculator;
import com.welsavo.models.pojo.calculator.UserAffordabilityOwnerParticulars;
import com.welsavo.models.realm.AffordabilityCalOwnersRealm;
import com.welsavo.models.realm.AffordabilityCalRealm;
import com.welsavo.models.realm.AffordabilityUserCalOwnersRealm;
import com.welsavo.models.realm.AffordabilityUserCalRealm;
import com.welsavo.models.responses.SGAffordabilityCalculationResultResponse;
import com.welsavo.models.responses.SGAffordabilityCalculatorResponse;
import com.welsavo.models.responses.SGAffordabilityCalculatorsResponse;
import com.welsavo.ui.AuthActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import api2.CalculatorApi;

import app.listing.ui.TitledFragmentAdapter;
import app.pin.LoadingDialog;
import app.repository.CalculatorRealmRepository;
import app.resources.AppBase;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.schedulers.Schedulers;

import util2.AppHelper;
import util2.AppPreferences;
import util2.ModelMapper;
import util2.SnackbarUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;

/**
 * Receives calculation results as CalculatorApi.AffordabilityCalculationListener; the activity
 * passes itself as the last argument of calculateAffordability, so onAffordabilityCalculated is
 * called with the result.
 */
public class AffordCalculatorActivity extends AuthActivity implements CalculatorApi.AffordabilityCalculationListener {
    /**
     * Passed as the tag on every CalculatorApi request made here.
     */
    public final static String TAG4 = AffordCalculatorActivity.class.getSimpleName();

    /**
     * Swiping is turned off in setupPager, so pages change only through the setCurrentItem calls
     * in the event handlers and in onBackPressed.
     */
    public CustomViewPager viewPager;
    /**
     * Kept in step by onPageSelected; onBackPressed uses it to choose between leaving the activity
     * and stepping back one page.
     */
    public int currentPage = 0;

    public Toolbar toolbar;
    public RelativeLayout rootLayout;

    //slidingLayout
    public SlidingUpPanelLayout slidingPanel;
    public ImageView panelCloseIcon;
    public TextView panelTitle;
    public FrameLayout panelContainer;

    /**
     * Hidden on the result page and shown on every other page type, as set by refreshPage.
     */
    public View bottomBar;

    /**
     * Non-null means the calculator belongs to a user journey. onCreate uses it to pick which
     * stored record to load, and isNewCalculation is true only while it is null.
     */
    public String userJourneyUid;

    public AffordabilityCalStartFragment.Fields fields; // user options set on first page

    /**
     * Replaced with the server's copy after each successful save; buildCalculator copies its _id
     * and _uid only when _uid is set.
     */
    public UserAffordabilityCalculator calculator;//used for both new and update

    /**
     * Keyed by owner position as a string, such as "0" for the first owner. Entries stay when an
     * owner is deselected, so selecting that owner again brings back the earlier input.
     */
    public HashMap<String, UserAffordabilityOwnerParticulars> ownerParticulars = new HashMap<>();
    /**
     * Decides which owners count toward earnings sums, calculation params and the saved
     * calculator. A key with no entry in ownerParticulars falls back to age 21 and earnings "0" in
     * both builders.
     */
    public Set<String> selectedOwnerKeys = new HashSet<>();

    /**
     * Set only by a successful onAffordabilityCalculated. submitCalculation and the result-page
     * save read its max loan and term, so they must run after a calculation has succeeded.
     */
    public AffordabilityResult affordabilityResult;

    /**
     * editMode is set only after login result 1100 succeeds. It makes submitCalculation reuse the
     * active user calculator's id and uid, and makes handleSaveResponse finish the activity.
     * showDisclaimer is read from the intent in onCreate.
     */
    public boolean editMode, showDisclaimer;

    public LoadingDialog progressDialog;
    public FirebaseAnalytics analytics;

    //view pager adapter
    public TitledFragmentAdapter pagerAdapter;
    /**
     * Page index taken from the intent, or -1 when the extra is absent; onCreate moves the pager
     * to it when it is 0 or more.
     */
    public int cpcPage = -1;

    /**
     * Always page 0 of the pager; step 0 reads the user's options back from it.
     */
    public AffordabilityCalStartFragment startFragment;

    /**
     * Holds the subscriptions for the calculator list fetches; onDestroy disposes them.
     */
    public CompositeDisposable disposables;

    /**
     * Registered in onCreate and onResume and unregistered in onPause, so events posted while the
     * activity is paused do not reach its handlers.
     */
    public EventBus eventBus2 = EventBus.getDefault();

    /**
     * Set by refreshPage to a label for the type of the visible page.
     */
    public String pageName = "Affordability Calculator Start Page";

    /**
     * Sent with every CalculatorApi call. onCreate replaces it with the stored preference and
     * falls back to "SGP" when that preference is null.
     */
    public String countryCode = "SGP";

    // weighted
    public View weightedView;

    /**
     * Loads stored state before setupPager because setupPager copies the stored options into the
     * start fragment only when calculator is already set. The pager must exist before refreshPage,
     * which looks up the fragment at the given position.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsPrimary.activity_afford_calculator);

        // The preference wins when present; a null read restores the default so that every API
        // call still gets a country code.
        countryCode = AppPreferences.getInstance(getApplicationContext()).getString("spk_country");
        if(countryCode == null)countryCode="SGP";

        toolbar = (Toolbar) findViewById(IdRes.toolbar);
        rootLayout = (RelativeLayout) findViewById(IdRes.root_layout);

        userJourneyUid = getIntent().getStringExtra("intent_user_journey_uid");

        showDisclaimer = getIntent().getBooleanExtra("intent_xtra_show_disclaimer", false);

        bottomBar = findViewById(IdRes.bottom_bar);

        disposables = new CompositeDisposable();

        // A journey uid selects the journey calculator record; without one, the active user
        // calculator is loaded instead.
        if (userJourneyUid != null) { //user journey calculator

            AffordabilityCalRealm affordabilityCalculator = CalculatorRealmRepository.getInstance()
                    .findAffordabilityByJourneyUid(userJourneyUid);
            // With no stored record, calculator stays null and both owner collections stay empty,
            // so the flow starts from blank inputs.
            if (affordabilityCalculator != null) {
                calculator = ModelMapper.toAffordabilityCalculator(affordabilityCalculator);

                // Owners are converted one by one and attached before loadOwnersFromCalculator,
                // which renumbers them by list index.
                ArrayList<UserAffordabilityOwnerParticulars> particularsList = new ArrayList<>();
                if (affordabilityCalculator.getOwners() != null) {
                    for (AffordabilityCalOwnersRealm ac : affordabilityCalculator.getOwners()) {
                        particularsList.add(
                                ModelMapper.toAffordabilityOwnerParticulars(ac));
                    }
                }

                calculator.setUsers(particularsList);
                loadOwnersFromCalculator();
            }
        } else { //user calculator

            // Same steps as the journey branch, but using the user-calculator record types and
            // mappers.
            AffordabilityUserCalRealm affordabilityCalculator = CalculatorRealmRepository.getInstance()
                    .findActiveUserAffordability();
            if (affordabilityCalculator != null) {
                calculator = ModelMapper.toUserAffordabilityCalculator(affordabilityCalculator);

                ArrayList<UserAffordabilityOwnerParticulars> particularsList = new ArrayList<>();
                if (affordabilityCalculator.getOwners() != null) {
                    for (AffordabilityUserCalOwnersRealm ac : affordabilityCalculator.getOwners()) {
                        particularsList.add(
                                ModelMapper.toUserAffordabilityOwnerParticulars(ac));
                    }
                }

                calculator.setUsers(particularsList);
                loadOwnersFromCalculator();
            }
        }

        slidingPanel = (SlidingUpPanelLayout) findViewById(IdRes.sliding_layout);
        panelCloseIcon = (ImageView) findViewById(IdRes.panel_close_icon);
        panelTitle = (TextView) findViewById(IdRes.panel_title);
        panelContainer = (FrameLayout) findViewById(IdRes.panel_container);
        // Expanded shows the close icon and hides the title, and collapsed does the reverse; any
        // other panel state leaves both views unchanged.
        slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    panelCloseIcon.setVisibility(View.VISIBLE);
                    panelTitle.setVisibility(View.GONE);
                } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    panelTitle.setVisibility(View.VISIBLE);
                    panelCloseIcon.setVisibility(View.GONE);
                }
            }
        });

        // Read after the stored state is loaded but used only once the pager is built.
        cpcPage = getIntent().getIntExtra("intent_xtra_cpc_page", -1);

        weightedView = findViewById(IdRes.weighted_view);
        // Page 0 starts at weight 25; onPageSelected later scales it to 25 times (position + 1).
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) weightedView.getLayoutParams();
        layoutParams.weight = 25f;
        weightedView.setLayoutParams(layoutParams);

        // The toolbar acts as the action bar with an up arrow and an empty title;
        // onOptionsItemSelected routes the arrow to onBackPressed.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("");

        // Must run before refreshPage, which reads pagerAdapter.
        setupPager(getSupportFragmentManager());

        eventBus2.register(this);

        // At this point the pager holds only the start fragment. refreshPage wraps its fragment
        // lookup in a try, so a page index that does not exist yet only leaves the panel in its
        // reset state.
        if (cpcPage > -1) {
            viewPager.setCurrentItem(cpcPage);
            refreshPage(cpcPage);
        } else
            refreshPage(0);

        progressDialog = new LoadingDialog(this);

        // analytics stays null when Google Play is unavailable; onCalculatorCreated checks the
        // same condition before logging.
        if (AppHelper.isGooglePlayAvailable(this))
            analytics = FirebaseAnalytics.getInstance(this);

    }

    /**
     * Hides the soft keyboard when a touch-up or move lands outside the focused EditText, then
     * passes the event on unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            View v = getCurrentFocus();

            if (v != null &&
                    (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE) &&
                    (v instanceof EditText) &&
                    !v.getClass().getName().startsWith("android.webkit.")) {
                int scrcoords[] = new int[2];
                v.getLocationOnScreen(scrcoords);
                // Turns the raw screen touch into the coordinate space of the view's parent so it
                // can be compared with getLeft..getRight. Example: view on screen at x 100 with
                // left 20, touch at raw x 90, gives x = 90 + 20 - 100 = 10, which is below 20, so
                // the keyboard is hidden.
                float x = ev.getRawX() + v.getLeft() - scrcoords[0];
                float y = ev.getRawY() + v.getTop() - scrcoords[1];

                if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                    ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            (this.getWindow().getDecorView().getApplicationWindowToken()), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The event is always dispatched, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True when no journey uid was passed; onAffordabilityCalculated saves immediately only in
     * this case and only with a token.
     */
    public boolean isNewCalculation() {
        return userJourneyUid == null;
    }

    /**
     * Builds the pager holding just the start fragment. Later pages are appended by onStepComplete
     * and onAffordabilityCalculated, and removed by onBackPressed and by step 2.
     */
    public final void setupPager(FragmentManager fragmentManager) {

        startFragment = AffordabilityCalStartFragment.newInstance();

        // The start options are prefilled only from a stored calculator; otherwise fields stays
        // null until step 0 reads it from the fragment.
        if(calculator!=null) {
            fields = startFragment.createFields();
            fields.setFirstHDBBuyer(calculator.isFirstTimeBuyer());
            fields.setTakingSecondLoan(calculator.isTakingSecondLoan());
            fields.setBuyingWithWho(calculator.getBuyingType());
            startFragment.setFields(fields);
        }

        viewPager = (CustomViewPager) findViewById(IdRes.view_pager);

        pagerAdapter = new TitledFragmentAdapter( fragmentManager);

        pagerAdapter.addFragment(startFragment, AffordabilityCalStartFragment.TAG);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        pagerAdapter.notifyDataSetChanged();

        // With swiping off, the user cannot reach a page that has not been validated by a step
        // event.
        viewPager.setAllowedSwipeDirection(CustomViewPager.SwipeDirection.none);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(final int position) {
                currentPage = position;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) weightedView.getLayoutParams();
                // Example: on the result page, position 2, the weight becomes 25 * 3 = 75.
                layoutParams.weight = 25f * (position + 1);
                weightedView.setLayoutParams(layoutParams);
                try {
                    // Hides the keyboard left open by the previous page's input; any failure is
                    // only logged so the page change still completes.
                    if (getCurrentFocus() != null) {
                        InputMethodManager inputManager = (InputMethodManager)
                                getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.hideSoftInputFromWindow(getCurrentFocus().
                                getWindowToken(), 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reconfigures the disclaimer panel and bottom bar for the newly visible page.
                refreshPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * An expanded panel is collapsed first. Page 0 leaves the activity. On any other page the
     * pager moves back one page and the page just left is removed, so the pages behave as a stack
     * of steps.
     */
    @Override
    public void onBackPressed() {
        if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else {
            if (currentPage == 0)
                super.onBackPressed();
            else {
                // Read before setCurrentItem because the page-change listener updates currentPage;
                // reading afterwards would pick the page being returned to.
                Fragment fragment = pagerAdapter.getItem(currentPage);
                viewPager.setCurrentItem(currentPage - 1);
                // Each fragment type is removed under its own tag, matching the tag it was added
                // with.
                if (fragment instanceof AffordabilityCalStartFragment) {
                    pagerAdapter.removeFragment(fragment, AffordabilityCalStartFragment.TAG);
                } else if (fragment instanceof OwnersFragment) {
                    pagerAdapter.removeFragment(fragment, OwnersFragment.TAG);
                } else if (fragment instanceof OwnerParticularsFragment) {
                    pagerAdapter.removeFragment(fragment, OwnerParticularsFragment.TAG);
                } else if (fragment instanceof AffordabilityResultFragment) {
                    pagerAdapter.removeFragment(fragment, AffordabilityResultFragment.SOURCE_TAG);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar up arrow behaves exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Adds up the integer earnings of every selected owner. Missing or blank values count as 0,
     * and a value that fails to parse is logged and skipped. Example: "3000", "" and "abc" sum to
     * 3000.
     */
    public final int sumEarnAmounts() {
        int sum = 0;
        synchronized (selectedOwnerKeys) {
            for (String key : selectedOwnerKeys) {
                try {
                    UserAffordabilityOwnerParticulars p = ownerParticulars.get(key);
                    if (p != null && p.getEarnAmount() != null && !p.getEarnAmount().isEmpty())
                        sum += Integer.valueOf(p.getEarnAmount());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return sum;
    }


    /**
     * Action 1 adds and action 2 removes the owner's position key from the selection; any other
     * action is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOwnerSelectionChanged(com.welsavo.ui.affordcal.OwnersFragment.OwnersChangedEvent event) {
        try {
            switch (event.getAction()) {
                case 1: // owner added
                    synchronized (selectedOwnerKeys) {
                        selectedOwnerKeys.add("" + event.getOwner().getPosition());
                    }

                    break;
                case 2: // owner removed
                    synchronized (selectedOwnerKeys) {
                        selectedOwnerKeys.remove("" + event.getOwner().getPosition());
                    }

                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the flow forward based on the step (pager index) and the tag of the fragment that
     * posted the event. Both collections are locked in the same order as in
     * loadOwnersFromCalculator, and any exception ends in a call_error snackbar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStepComplete(AffordCalculatorEvent calEvent) {
        try {
            synchronized (ownerParticulars) {
                synchronized (selectedOwnerKeys) {
                    switch (calEvent.getStep()) {
                        case 0://start
                            // The start fragment's current options become the options used for
                            // params, disclaimers and saving.
                            fields = startFragment.getFields();
                            // Any buying type other than 1 goes to the owners page, while type 1
                            // goes straight to a single owner's particulars.
                            if (fields.getBuyingWithWho() != 1) {
                                //go to owners
                                OwnersFragment ownersFragment = OwnersFragment.newInstance();
                                // Rebuilds owner rows from the earlier selection so returning to
                                // this page keeps those owners; an owner whose particulars lookup
                                // throws is logged and left out.
                                if (selectedOwnerKeys.size() > 0) {
                                    ArrayList<OwnersFragment.Owner> owners = new ArrayList<>();
                                    for (String key : selectedOwnerKeys) {
                                        try {
                                            OwnersFragment.Owner owner = ownersFragment.createOwner();
                                            UserAffordabilityOwnerParticulars particulars = ownerParticulars.get(key);
                                            owner.setPosition(particulars.getPos());
                                            owner.setOwnerName(particulars.getName());
                                            if (particulars.get_id() != null)
                                                owner.setOwnerId(particulars.get_id().intValue());
                                            owners.add(owner);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    ownersFragment.setOwners(owners);
                                }
                                pagerAdapter.addFragment(ownersFragment, OwnersFragment.TAG);
                                pagerAdapter.notifyDataSetChanged();
                            } else {
                                //go to particulars
                                OwnerParticularsFragment ownerParticularsFragment = OwnerParticularsFragment.newInstance(1,
                                        fields.isFirstHDBBuyer(), fields.isTakingSecondLoan(), 0, 0,
                                        1);

                                UserAffordabilityOwnerParticulars particulars;
                                // The single owner always uses key "0", reusing any particulars
                                // entered earlier.
                                if (ownerParticulars.get("0") == null) {
                                    particulars = new UserAffordabilityOwnerParticulars();
                                    particulars.setPos(0);
                                    particulars.setName("Owner 1");
                                    ownerParticulars.put("0", particulars);
                                } else
                                    particulars = ownerParticulars.get("0");

                                // The selection is reduced to owner "0" so that owners picked in
                                // an earlier multi-owner pass no longer count in sums or params.
                                selectedOwnerKeys.clear();
                                selectedOwnerKeys.add("0");

                                ownerParticularsFragment.setParticulars(particulars);
                                pagerAdapter.addFragment(ownerParticularsFragment, OwnerParticularsFragment.TAG);
                                pagerAdapter.notifyDataSetChanged();
                            }

                            // Page 1 is whichever of the two fragments was just added.
                            viewPager.setCurrentItem(1);

                            break;

                        case 1://owners
                            // Step 1 events come either from OwnersFragment or, on the
                            // single-owner path, from OwnerParticularsFragment sitting at page 1.
                            if (calEvent.getTag().equals(OwnersFragment.TAG)) {
                                // A buying person means the user chose to edit one owner; without
                                // one, the event asks to calculate.
                                if (calEvent.getBuyingPerson() != null) {
                                    UserAffordabilityOwnerParticulars particulars;
                                    if (ownerParticulars.get("" + calEvent.getBuyingPerson().getPosition()) == null) {
                                        particulars = new UserAffordabilityOwnerParticulars();
                                        particulars.setPos(calEvent.getBuyingPerson().getPosition());
                                        particulars.setName(calEvent.getBuyingPerson().getOwnerName());
                                        ownerParticulars.put("" + calEvent.getBuyingPerson().getPosition(), particulars);
                                    } else
                                        particulars = ownerParticulars.get("" + calEvent.getBuyingPerson().getPosition());

                                    //go to ownerParticularsFragment

                                    int eA = sumEarnAmounts();
                                    if (particulars != null) {
                                        try {
                                            if (particulars.getEarnAmount() != null && !particulars.getEarnAmount().trim().isEmpty())
                                                eA -= Integer.valueOf(particulars.getEarnAmount().trim());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    OwnerParticularsFragment ownerParticularsFragment =
                                            OwnerParticularsFragment.newInstance(
                                                    2, fields.isFirstHDBBuyer(), fields.isTakingSecondLoan(), eA, calEvent.getBuyingPerson().getPosition(), selectedOwnerKeys.size());

                                    ownerParticularsFragment.setParticulars(particulars);

                                    pagerAdapter.addFragment(ownerParticularsFragment, OwnerParticularsFragment.TAG);
                                    pagerAdapter.notifyDataSetChanged();

                                    // Particulars for a multi-owner run always sit at page 2; step
                                    // 2 removes them again after saving.
                                    viewPager.setCurrentItem(2);
                                } else {
                                    //fetch list and evaluate
                                    if (calEvent.isProceedToResult()) {

                                        // Page 1 is the owners page on this path; its current list
                                        // replaces the selection built from add and remove events.
                                        OwnersFragment fragment = (OwnersFragment) pagerAdapter.getItem(calEvent.getStep());
                                        ArrayList<OwnersFragment.Owner> owners = fragment.getOwners();
                                        selectedOwnerKeys.clear();
                                        for (OwnersFragment.Owner owner : owners) {
                                            selectedOwnerKeys.add("" + owner.getPosition());
                                        }

                                        //check minimum earnings before calculating or show error msg
                                        if (selectedOwnerKeys.size() > 1 && sumEarnAmounts() < 2000) {
                                            SnackbarUtils.showSnackbar(rootLayout, getString(
                                                    StringRes.min_affordability_2_earn), null, -1);
                                        } else if (selectedOwnerKeys.size() == 1 && sumEarnAmounts() < 1500) {
                                            SnackbarUtils.showSnackbar(rootLayout, getString(
                                                    StringRes.min_affordability_earn), null, -1);
                                        } else {
                                            progressDialog.show();

                                            // The activity is held through a WeakReference; the
                                            // result arrives in onAffordabilityCalculated.
                                            CalculatorApi.getInstance().calculateAffordability(new WeakReference<>(this), countryCode,
                                                    buildAffordabilityParams(), AppBase.getInstance2().getToken(), TAG4, this);
                                        }

                                    } else
                                        SnackbarUtils.showSnackbar(rootLayout, getResources().getString(StringRes.call_error), null);
                                }
                            } else if (calEvent.getTag().equals(OwnerParticularsFragment.TAG)) {
                                //from OwnerParticularsFragment
                                OwnerParticularsFragment fragment = (OwnerParticularsFragment) pagerAdapter.getItem(calEvent.getStep());
                                // Single-owner path: stores this owner's particulars, makes it the
                                // only selected owner and requires at least 1500 before
                                // calculating.
                                UserAffordabilityOwnerParticulars ownerDetails = fragment.getParticulars();
                                ownerParticulars.put("" + ownerDetails.getPos(), ownerDetails);
                                selectedOwnerKeys.clear();
                                selectedOwnerKeys.add("" + ownerDetails.getPos());

                                int i = sumEarnAmounts();

                                if (i < 1500) {
                                    SnackbarUtils.showSnackbar(rootLayout, getString(
                                            StringRes.min_affordability_earn), null, -1);
                                } else {
                                    progressDialog.show();

                                    CalculatorApi.getInstance().calculateAffordability(new WeakReference<>(this), countryCode,
                                            buildAffordabilityParams(), AppBase.getInstance2().getToken(), TAG4, this);
                                }
                            } else {
                                // A step 1 event with any other tag is reported as an internal
                                // error.
                                SnackbarUtils.showSnackbar(rootLayout, getResources().getString(StringRes.internal_error), null);
                            }
                            break;
                        case 2://owner particulars | affordability result
                            // Stores the owner's particulars and returns to the owners page. The
                            // pager moves to page 1 before page 2 is removed so the visible page
                            // is never the one being removed, and the next owner edit appends a
                            // fresh page at index 2.
                            if (calEvent.getTag().equals(OwnerParticularsFragment.TAG)) {
                                //from OwnerParticularsFragment
                                OwnerParticularsFragment fragment = (OwnerParticularsFragment) pagerAdapter.getItem(calEvent.getStep());
                                UserAffordabilityOwnerParticulars ownerDetails = fragment.getParticulars();
                                ownerParticulars.put("" + ownerDetails.getPos(), ownerDetails);
                                viewPager.setCurrentItem(1);//back to owners fragment
                                pagerAdapter.removeFragmentAt(calEvent.getStep());//remove fragment
                                pagerAdapter.notifyDataSetChanged();
                            } else if (calEvent.getTag().equals(AffordabilityResultFragment.SOURCE_TAG)) {
                                // Save request from the result page; without a needed login it
                                // saves right away.
                                if (!calEvent.isNeedToLogin()) {
                                    progressDialog.show();

                                    UserAffordabilityCalculator userAffordabilityCalculator = buildCalculator();
                                    // The result's max loan is cast to int and stored as text, and
                                    // the term is copied as is.
                                    userAffordabilityCalculator.setMaxLoanAmount(String.valueOf((int) affordabilityResult.getMaxLoan()));
                                    userAffordabilityCalculator.setMaxLoanTermYears(affordabilityResult.getMaxLoanTerm());

                                    if (userAffordabilityCalculator.get_uid() == null) //make sure it doesnt overwrite existing records
                                        CalculatorApi.getInstance().upsertAffordabilityCalculator(new WeakReference<>(this), countryCode, userAffordabilityCalculator,
                                                AppBase.getInstance2().getToken(), TAG4, (response, tag) -> {
                                                    if (response.isSuccessful() && (response.get_data() != null) &&
                                                            (response.get_data().getSgAffordabilityCalculator() != null)) {
                                                        calculator = response.get_data().getSgAffordabilityCalculator();//reload
                                                        progressDialog.dismissDelayed();
                                                        setResult(RESULT_OK);
                                                        finish();
                                                    } else {// error
                                                        progressDialog.dismissDelayed();
                                                        Toast.makeText(AffordCalculatorActivity.this,
                                                                getString(StringRes.error_save_affordability_cal),
                                                                Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                    else
                                        CalculatorApi.getInstance().createAffordabilityCalculator(new WeakReference<>(this), countryCode, userAffordabilityCalculator.get_uid(), userAffordabilityCalculator,
                                                AppBase.getInstance2().getToken(), TAG4, (response, tag) -> {
                                                    if (response.isSuccessful() && (response.get_data() != null) &&
                                                            (response.get_data().getSgAffordabilityCalculator() != null)) {
                                                        calculator = response.get_data().getSgAffordabilityCalculator();//reload
                                                        progressDialog.dismissDelayed();
                                                        setResult(RESULT_OK);
                                                        finish();
                                                    } else {// error
                                                        progressDialog.dismissDelayed();
                                                        Toast.makeText(AffordCalculatorActivity.this, getString(StringRes.error_save_affordability_cal),
                                                                Toast.LENGTH_SHORT).show();
                                                    }
                                                });

                                } else {
                                    // After login, request 1100 sets editMode and fetchCalculators,
                                    // which ends in submitCalculation.
                                    showAuthBottomSheet(null);
                                }
                            } else {
                                SnackbarUtils.showSnackbar(rootLayout, getResources().getString(StringRes.call_error), null);
                            }
                            break;

                        default:
                            // Any step other than 0, 1 or 2 is reported as an internal error.
                            SnackbarUtils.showSnackbar(rootLayout, getResources().getString(StringRes.internal_error), null);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            // Shows a generic error snackbar for any failure in the handler, so a failing step
            // leaves the user on the current page.
            e.printStackTrace();
            SnackbarUtils.showSnackbar(rootLayout, getResources().getString(StringRes.call_error), null);
        }
    }

    /**
     * Makes every stored owner selected and renumbers positions by list index, overwriting each
     * stored pos. Example: three users become keys "0", "1" and "2". The maps are not cleared
     * first, so matching keys are replaced and other keys are kept.
     */
    public final void loadOwnersFromCalculator() {

        synchronized (ownerParticulars) {
            synchronized (selectedOwnerKeys) {
                if (calculator != null) {
                    for (int i = 0; i < calculator.getUsers().size(); i++) {
                        UserAffordabilityOwnerParticulars particulars = calculator.getUsers().get(i);
                        particulars.setPos(i);
                        selectedOwnerKeys.add("" + i);
                        ownerParticulars.put("" + i, particulars);
                    }
                }
            }
        }
    }

    @Override
    public void onStop() {
        // Dismisses the loading dialog when the activity stops.
        if (progressDialog != null)
            progressDialog.dismissDelayed();

        super.onStop();
    }

    /**
     * Builds the calculator to save from the start page options and the selected owners.
     */
    public final UserAffordabilityCalculator buildCalculator() {
        // Returns null until the start options are known, that is before step 0 or a stored
        // calculator.
        if (fields == null)
            return null;

        synchronized (fields) {
            synchronized (selectedOwnerKeys) {

                UserAffordabilityCalculator userAffordabilityCalculator = new UserAffordabilityCalculator();

                // The server identity is carried over only when the current calculator has a uid,
                // so the save targets that record.
                if (calculator != null && calculator.get_uid() != null) {
                    userAffordabilityCalculator.set_id(calculator.get_id());
                    userAffordabilityCalculator.setSgAffordabilityCalculator_id(calculator.get_id());
                    userAffordabilityCalculator.set_uid(calculator.get_uid());
                }

                userAffordabilityCalculator.setBuyingType(fields.getBuyingWithWho());
                userAffordabilityCalculator.setFirstTimeBuyer(fields.isFirstHDBBuyer());
                userAffordabilityCalculator.setTakingSecondLoan(fields.isTakingSecondLoan());
                userAffordabilityCalculator.setUserJourney_uid(userJourneyUid);

                ArrayList<UserAffordabilityOwnerParticulars> users = new ArrayList<>();
                // Users follow HashSet iteration order, not owner position order.
                for (String key : selectedOwnerKeys) {
                    UserAffordabilityOwnerParticulars user;
                    if (ownerParticulars.get(key) != null) {
                        // The map's own object is used, so the offset amounts set to "0" below
                        // also change the stored particulars.
                        user = ownerParticulars.get(key);
                    } else {
                        user = new UserAffordabilityOwnerParticulars();
                        // A selected key without particulars becomes a placeholder owner aged 21
                        // with zero earnings.
                        user.setAge(21);
                        user.setEarnAmount("0");
                    }
                    user.setCashOffsetAmount("0");
                    user.setCpfOffsetAmount("0");
                    users.add(user);
                }

                userAffordabilityCalculator.setUsers(users);
                return userAffordabilityCalculator;
            }
        }
    }

    /**
     * Builds one calculation user per selected key with age, earnings and the three loan amounts.
     * A key without particulars gives age 21 and earnings "0" with the loans left unset. The order
     * follows HashSet iteration.
     */
    public final AffordabilityCalculationParams buildAffordabilityParams() {
        synchronized (selectedOwnerKeys) {
            AffordabilityCalculationParams params = new AffordabilityCalculationParams();

            ArrayList<AffordabilityCalculationUserField> users = new ArrayList<>();

            for (String key : selectedOwnerKeys) {
                AffordabilityCalculationUserField field = new AffordabilityCalculationUserField();
                if (ownerParticulars.get(key) != null) {

                    UserAffordabilityOwnerParticulars particulars = ownerParticulars.get(key);
                    field.setAge(particulars.getAge());
                    field.setEarnAmount(particulars.getEarnAmount());
                    field.setCarLoan(particulars.getCarLoan());
                    field.setHomeLoan(particulars.getHomeLoan());
                    field.setOtherLoan(particulars.getOtherLoan());
                } else {
                    field.setAge(21);
                    field.setEarnAmount("0");
                }
                users.add(field);
            }

            params.setUsers(users);

            return params;
        }
    }

    @Override
    public void onAffordabilityCalculated(SGAffordabilityCalculationResultResponse response, String tag) {
        // The dialog shown before the request is dismissed whether or not the calculation
        // succeeded.
        progressDialog.dismissDelayed();

        if (response.isSuccessful() && (response.get_data() != null)) {
            // Success requires both the success flag and a data payload; otherwise only a toast is
            // shown and no result page is added.
            affordabilityResult = new AffordabilityResult();
            affordabilityResult.setMaxLoanTerm(response.get_data().getMaxLoanTermYears());
            try {
                // The amount text is parsed as a double and rounded, so "350000.6" becomes 350001.
                // A parse failure is logged, and the result page is still shown.
                affordabilityResult.setMaxLoan(Math.round(Double.valueOf(response.get_data().getMaxLoanAmount())));
            } catch (Exception e) {
                e.printStackTrace();
            }

            //save now
            if (isNewCalculation() &&
                    !android.text.TextUtils.isEmpty(AppBase.getInstance2().getToken())) {
                submitCalculation();
            }

            // Added at index 2 because the pages are start, then owners or single particulars,
            // then result; in the multi-owner path step 2 has already removed the particulars page
            // at that index.
            AffordabilityResultFragment fragment = AffordabilityResultFragment.newInstance(2,
                    affordabilityResult, userJourneyUid != null ? "userJourney" : "calculator");

            pagerAdapter.addFragment(fragment, AffordabilityResultFragment.SOURCE_TAG);
            pagerAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(2);
        } else {
            Toast.makeText(this, getString(StringRes.error_affordability), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Saves the current inputs and result, so it needs fields and a successful
     * affordabilityResult. A uid-less calculator goes through the upsert call and its analytics;
     * one with a uid goes through the create call straight to handleSaveResponse.
     */
    public final void submitCalculation() {
        UserAffordabilityCalculator calculator = buildCalculator();

        calculator.setMaxLoanAmount("" + (int) affordabilityResult.getMaxLoan());
        calculator.setMaxLoanTermYears(affordabilityResult.getMaxLoanTerm());

        // In edit mode the active user calculator's id and uid are taken over, so the save targets
        // that record instead of the one built from current state.
        if (editMode) {//if edit / replace user calculator
            AffordabilityUserCalRealm realm =
                    CalculatorRealmRepository.getInstance()
                            .findActiveUserAffordability();
            if (realm != null) {
                calculator.set_id(realm.getId());
                calculator.set_uid(realm.getUid());
            }
        }

        if (calculator.get_uid() == null)
            CalculatorApi.getInstance().upsertAffordabilityCalculator(new WeakReference<>(this), countryCode, calculator,
                    AppBase.getInstance2().getToken(), TAG4, (affordabilityUserCalculatorResponse, tag) ->
                            onCalculatorCreated(affordabilityUserCalculatorResponse, tag));
        else
            CalculatorApi.getInstance().createAffordabilityCalculator(new WeakReference<>(this), countryCode, calculator.get_uid(), calculator,
                    AppBase.getInstance2().getToken(),
                    TAG4, (affordabilityUserCalculatorResponse, tag) -> handleSaveResponse(affordabilityUserCalculatorResponse));
    }

    /**
     * Logs an analytics event for the new calculator, then always hands the response to
     * handleSaveResponse.
     */
    private void onCalculatorCreated(SGAffordabilityCalculatorResponse response, String tag) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", "" + response.get_data().getSgAffordabilityCalculator().get_id());
            bundle.putString("user_id", "" + AppBase.getInstance2().getLoginUserId());
            // refreshUser is called again for the user type, which is added only when both the
            // user data and its user are present.
            if (AppBase.getInstance2().refreshUser() != null && AppBase.getInstance2().refreshUser().getUser() != null) {
                bundle.putString("user_type", "" + AppBase.getInstance2().refreshUser().getUser().getUserType());
            }
            bundle.putString("content_type", "affordability");
            bundle.putString("country_code", countryCode);
            // Logging only when Play services are present matches the condition under which
            // onCreate created analytics.
            if (AppHelper.isGooglePlayAvailable(this))
                analytics.logEvent("affordability_created", bundle);
        } catch (Exception e) {
            // analytics is best effort
        }
        // Runs outside the try, so an analytics failure never blocks the save handling.
        handleSaveResponse(response);
    }

    /**
     * On success, dismisses the dialog and stores the server's calculator; only edit mode then
     * finishes the activity, otherwise the user stays on the result page. On failure, shows an
     * error snackbar.
     */
    public final void handleSaveResponse(SGAffordabilityCalculatorResponse response) {
        if (response.isSuccessful() && (response.get_data() != null) &&
                (response.get_data().getSgAffordabilityCalculator() != null)) {
            progressDialog.dismissDelayed();
            //refresh fields
            this.calculator = response.get_data().getSgAffordabilityCalculator();
            if (editMode) {
                setResult(RESULT_OK);
                finish();
            }
        } else {//error
            progressDialog.dismissDelayed();
            SnackbarUtils.showSnackbar(rootLayout, getString(StringRes.error_submit_affordability_cal), null, -1);
        }
    }


    /**
     * Every call first resets the panel to collapsed, non-touchable, default height and empty, so
     * nothing from the previous page lingers; then it applies the settings for the visible
     * fragment type.
     */
    public final void refreshPage(int position) {
        {
            panelContainer.removeAllViews();
            slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            slidingPanel.setTouchEnabled(false);
            slidingPanel.setPanelHeight(getResources().getDimensionPixelSize(DimenRes.panel_height));
            try {
                Fragment f = pagerAdapter.getItem(position);
                if (f instanceof AffordabilityResultFragment) {
                    // A zero height hides the panel completely, and the bottom bar goes with it on
                    // the result page.
                    slidingPanel.setPanelHeight(0);//hide the panel on the result page
                    pageName = "Affordability Partners Page";
                    bottomBar.setVisibility(View.GONE);
                } else if (f instanceof AffordabilityCalStartFragment) {
                    // The start page shows the start disclaimer layout and allows dragging the
                    // panel open.
                    panelTitle.setText(getString(StringRes.disclaimer));

                    View v = getLayoutInflater().inflate(ResourceIdsPrimary.layout_start_disclaimer, null);

                    panelContainer.addView(v);

                    slidingPanel.setTouchEnabled(true);

                    pageName = "Affordability Calculator Start Page";
                    bottomBar.setVisibility(View.VISIBLE);
                } else if (f instanceof OwnersFragment) {
                    // The owners page sets only a title; the panel stays empty and cannot be
                    // dragged.
                    slidingPanel.setTouchEnabled(false);

                    panelTitle.setText(getString(StringRes.disclaimer2));
                    pageName = "Affordability Partners Page";
                    bottomBar.setVisibility(View.VISIBLE);
                } else if (f instanceof OwnerParticularsFragment) {

                    View v = getLayoutInflater().inflate(ResourceIdsPrimary.layout_particulars_disclaimer, null);

                    TextView disclaimer2 = (TextView) v.findViewById(IdRes.disclaimer2);
                    disclaimer2.setClickable(true);
                    // LinkMovementMethod makes links inside the text respond to taps.
                    disclaimer2.setMovementMethod(LinkMovementMethod.getInstance());

                    TextView disclaimer3 = (TextView) v.findViewById(IdRes.disclaimer3);
                    TextView disclaimer3a = (TextView) v.findViewById(IdRes.disclaimer3a);
                    TextView disclaimer3b = (TextView) v.findViewById(IdRes.disclaimer3b);
                    TextView disclaimer3c = (TextView) v.findViewById(IdRes.disclaimer3c);
                    disclaimer3a.setClickable(true);
                    disclaimer3a.setMovementMethod(LinkMovementMethod.getInstance());

                    // The extra disclaimer lines appear only when options are known and the buyer
                    // is not a first-time buyer; null options hide them.
                    if (fields != null && !fields.isFirstHDBBuyer()) {
                        disclaimer3.setVisibility(View.VISIBLE);
                        disclaimer3a.setVisibility(View.VISIBLE);
                        disclaimer3b.setVisibility(View.VISIBLE);
                        disclaimer3c.setVisibility(View.VISIBLE);
                    } else {
                        disclaimer3.setVisibility(View.GONE);
                        disclaimer3a.setVisibility(View.GONE);
                        disclaimer3b.setVisibility(View.GONE);
                        disclaimer3c.setVisibility(View.GONE);
                    }

                    panelContainer.addView(v);

                    panelTitle.setText(getString(StringRes.disclaimer3));

                    slidingPanel.setTouchEnabled(true);

                    pageName = "Affordability Particulars Page";
                    bottomBar.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Re-registers with the bus after onPause, checking first because EventBus rejects registering
     * the same subscriber twice, as after onCreate. Each preference write has its own try so that
     * one failure does not skip the other.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (!eventBus2.isRegistered(AffordCalculatorActivity.this))
                eventBus2.register(AffordCalculatorActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 128);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 128);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        try {
            // Clears the current-activity marker set in onResume; the last-activity marker is
            // kept.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            eventBus2.unregister(AffordCalculatorActivity.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    /**
     * Only request 1100 with RESULT_OK is acted on; other results and cancelled logins change
     * nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            //login activity result
            case 1100:
                if (resultCode == RESULT_OK) {
                    // editMode is set before fetching so that submitCalculation reuses the active
                    // calculator and handleSaveResponse finishes afterwards.
                    editMode = true;
                    fetchCalculators();
                }
                break;
        }
    }

    /**
     * Requests page 0 of the user's calculators on an io thread and handles the result on the main
     * thread. The shown dialog is dismissed by onCalculatorsError, or else by handleSaveResponse,
     * which submitCalculation's save reaches.
     */
    public final void fetchCalculators() {
        progressDialog.show();
        CompositeDisposable disposables = this.disposables;
        Observable<SGAffordabilityCalculatorsResponse> call =
                CalculatorApi.getInstance().getAffordabilityCalculators(
                        new WeakReference<>(this),
                        countryCode,
                        0,
                        AppBase.getInstance2().getUid(),
                        AppBase.getInstance2().getToken()
                );
        disposables.add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onCalculatorsLoaded, this::onCalculatorsError));
    }

    /**
     * Caches page 0 and starts fetching any further pages at the same time. submitCalculation runs
     * after the last page completes, or after page 0 is saved when there is only one page; an
     * unsuccessful response submits at once without caching.
     */
    private void onCalculatorsLoaded(SGAffordabilityCalculatorsResponse sgAffordabilityCalculatorsResponse) throws Exception {
        if (sgAffordabilityCalculatorsResponse.isSuccessful()
                && (sgAffordabilityCalculatorsResponse.get_data() != null) && (sgAffordabilityCalculatorsResponse.get_data().getSgAffordabilityCalculators() != null)) {
            final ArrayList<Integer> pagesToFetch = new ArrayList<>();
            // Example: page size 10, page number 0, total 25 gives 10 < 25, so more pages exist;
            // the loop adds 1 (10 < 25) and 2 (20 < 25) and stops at 3 (30).
            if (sgAffordabilityCalculatorsResponse.get_data().getPagSize()*(sgAffordabilityCalculatorsResponse.get_data().getPagNumber() + 1)
                    < sgAffordabilityCalculatorsResponse.get_data().getPagTotal()) {//pending pages to fetch
                for (int i = 1; sgAffordabilityCalculatorsResponse.get_data().getPagSize() * i < sgAffordabilityCalculatorsResponse.get_data().getPagTotal(); i++)
                    pagesToFetch.add(i);

                fetchRemainingPages(pagesToFetch);
            }
            CalculatorRealmRepository.getInstance()
                    .saveUserAffordabilityCalculatorsAsync(sgAffordabilityCalculatorsResponse.get_data().getSgAffordabilityCalculators(),
                            //success
                            () -> onFirstPagesLoaded(pagesToFetch));
        } else {
            submitCalculation();
        }
    }

    /**
     * Only the dialog is dismissed; nothing is saved and editMode stays true.
     */
    private void onCalculatorsError(Throwable throwable) throws Exception {
        progressDialog.dismissDelayed();
    }

    private void onFirstPagesLoaded(ArrayList pendingPages) {

        // With pages still pending, submission is left to the remaining-page callbacks.
        if (pendingPages.isEmpty()) submitCalculation();
    }

    /**
     * Fires one request per page, all at once. The shared received list counts each page as it
     * finishes, whether saved, unsuccessful or failed, and submitCalculation runs when the count
     * reaches the number of pages.
     */
    public final void fetchRemainingPages(ArrayList<Integer> pages) {
        ArrayList reveivedPages = new ArrayList<>();
        for (final Integer i : pages) {
            CompositeDisposable disposables = this.disposables;
            Observable<SGAffordabilityCalculatorsResponse> call =
                    CalculatorApi.getInstance().getAffordabilityCalculators(
                            new WeakReference<>(this),
                            countryCode,
                            i,
                            AppBase.getInstance2().getUid(),
                            AppBase.getInstance2().getToken()
                    );
            disposables.add(call.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> onRemainingPageResult(reveivedPages, i, pages, s),
                            t -> onRemainingPageError(reveivedPages, i, pages, t)));
        }
    }

    /**
     * A successful page is counted only after its save completes; an unsuccessful one is counted
     * right away.
     */
    private void onRemainingPageResult(ArrayList reveivedPages, Integer i, ArrayList pages, SGAffordabilityCalculatorsResponse sgAffordabilityCalculatorsResponse) throws Exception {
        if (sgAffordabilityCalculatorsResponse.isSuccessful()
                && (sgAffordabilityCalculatorsResponse.get_data() != null)
                && (sgAffordabilityCalculatorsResponse.get_data().getSgAffordabilityCalculators() != null)) {
            CalculatorRealmRepository.getInstance().saveUserAffordabilityCalculatorsAsync(sgAffordabilityCalculatorsResponse.get_data().getSgAffordabilityCalculators(),
                    //success
                    () -> {
                        onRemainingPageSaved(reveivedPages, i, pages);
                    });
        } else {//Silently ignore errors
            // Adding and checking under one lock means two completions cannot both see the final
            // count.
            synchronized (reveivedPages) {
                reveivedPages.add(i);
                if (reveivedPages.size() >= pages.size()) {
                    submitCalculation();//all remaining pages done
                }
            }
        }
    }

    /**
     * A failed request counts as done, so one failing page does not stop the save.
     */
    private void onRemainingPageError(ArrayList reveivedPages, Integer i, ArrayList pages, Throwable throwable) throws Exception {//silently ignore errors.

        synchronized (reveivedPages) {
            reveivedPages.add(i);
            if (reveivedPages.size() >= pages.size()) {
                submitCalculation();//all remaining pages done
            }
        }
    }

    /**
     * Counts a saved page; the callback that brings the count up to the number of pages starts
     * submitCalculation.
     */
    private void onRemainingPageSaved(ArrayList reveivedPages, Integer i, ArrayList pages) {
        synchronized (reveivedPages) {
            reveivedPages.add(i);
            if (reveivedPages.size() >= pages.size()) {
                submitCalculation();//all remaining pages done
            }
        }
    }

    @Override
    public void onDestroy() {
        // Disposing the fetches stops their callbacks from reaching a destroyed activity.
        if (this.disposables != null && !this.disposables.isDisposed()) {
            this.disposables.dispose();
        }
        super.onDestroy();
    }

    /**
     * Posted by the pager fragments and handled by onStepComplete. step is the pager index the
     * event comes from and tag names the sending fragment; the remaining fields tell the handler
     * which branch to take.
     */
    public static class AffordCalculatorEvent {
        public int step;//keeps track of current pager step
        public String tag;//from what fragment
        public OwnersFragment.Owner buyingPerson;
        public OwnersFragment.Owner removedPerson;
        public boolean proceedToResult;
        public boolean needToLogin;

        /**
         * Used by the result page, where needToLogin chooses between saving and showing the login
         * sheet.
         */
        public AffordCalculatorEvent(int step, boolean needToLogin, String tag) {
            this.step = step;
            this.tag = tag;
            this.needToLogin = needToLogin;
        }

        /**
         * needToLogin and proceedToResult stay false and buyingPerson stays null until set.
         */
        public AffordCalculatorEvent(int step, String tag) {
            this.step = step;
            this.tag = tag;
        }

        public OwnersFragment.Owner getBuyingPerson() {
            return buyingPerson;
        }

        public int getStep() {
            return step;
        }

        public String getTag() {
            return tag;
        }

        public boolean isNeedToLogin() {
            return needToLogin;
        }

        public boolean isProceedToResult() {
            return proceedToResult;
        }

        public void setBuyingPerson(OwnersFragment.Owner buyingPerson) {
            this.buyingPerson = buyingPerson;
        }

        public void setProceedToResult(boolean proceedToResult) {
            this.proceedToResult = proceedToResult;
        }

        @Override
        public String toString() {
            return "AffordabilityCalStepsEvent{" +
                    "step=" + step +
                    ", tag='" + tag + '\'' +
                    ", buyingPerson=" + buyingPerson +
                    ", removedPerson=" + removedPerson +
                    ", proceedToResult=" + proceedToResult +
                    ", needToLogin=" + needToLogin +
                    '}';
        }
    }
}

/*
 * Runs a four-step cash proceeds form (selling price, loan, CPF refunds, costs) in a pager that
 * cannot be swiped, then adds a fifth result page and saves the inputs to a server. On create it
 * builds the step fragments, fills them from a calculator record in the local Realm repository,
 * and shows a help panel for the current page in a sliding bottom sheet. Step fragments post
 * StepCompleteEvent on the EventBus, and the handler validates the step, moves the pager and, on
 * the last steps, builds the result or saves. buildResult must run before saveCalculator, because
 * it stores the per-step field snapshots that the save reads. A RESULT_OK for request 1100 first
 * pulls every page of stored calculators into Realm and only then saves.
 */
package com.welsavo.ui.calculators;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsavo.custom.view.CustomViewPager;
import com.welsavo.models.pojo.calculator.CashProceedsResult;
import com.welsavo.models.pojo.calculator.UserCashProceedsCalculator;
import com.welsavo.models.pojo.calculator.UserCashProceedsCalculatorUpsertParams;
import com.welsavo.models.realm.CashProceeds2CalRealm;
import com.welsavo.models.realm.CashProceedsCalRealm;
import com.welsavo.models.responses.SGCashProceedResponse;
import com.welsavo.models.responses.SGCashProceeds2Response;
import com.welsavo.ui.AuthActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import api2.CashProceedsCalculatorManager;
import api2.CalculatorApi;

import app.repository.CalculatorRealmRepository;

import app.resources.AppBase;
import app.resources.IdRes;
import core.LayoutRes;
import app.resources.StringRes;

import app.listing.ui.TitledFragmentAdapter;

import app.pin.LoadingDialog;

import util2.AppHelper;
import util2.AppPreferences;
import util2.CashProceedsCalculator;
import util2.DebugLog;
import util2.ModelMapper;
import util2.SnackbarUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;

public class CashProceedsCalculatorActivity extends AuthActivity {
   public static final String TAG = CashProceedsCalculatorActivity.class.getSimpleName();

   /**
    * Index of the page shown in the pager, kept in step by onPageSelected. The validators and the
    * back handling compare against it, so it must match the visible page.
    */
   public int currentPage = 0;

   public CustomViewPager viewPager;

   public TitledFragmentAdapter pagerAdapter;

   public ImageView expandIcon;

   public TextView titleText;

   public FrameLayout contentContainer;


   /**
    * Snapshots of each step's inputs, taken by buildResult. buildCalculator and saveCalculator
    * read these fields rather than asking the fragments again.
    */
   public CalCashProceedStep1Fragment.Fields step1Fields;
   public CalCashProceedStep2Fragment.Fields step2Fields;
   public ArrayList<CalCashProceedStep3Fragment.Fields> step3Fields;
   public CalCashProceedStep4Fragment.Fields step4Fields;

   public View stepIndicatorView;

   /**
    * Set by a step's listener callback while that step is on screen, and reset when the step
    * completes. A later step's flag set early by the validators marks that step as already
    * unlocked, so it is unlocked only once.
    */
   public boolean step1Validated = false;
   public boolean step2Validated = false;
   public boolean step3Validated = false;
   public boolean step4Validated = false;

   /**
    * Page requested through the intent extra, where -1 means none and page 0 is shown.
    */
   public int initialPage = -1;

   public CashProceedsResult result;

   public Toolbar toolbar;

   public String userJourneyUid;

   /**
    * Stored calculator loaded in onCreate, or null when none was found. While it is null, the
    * validators unlock later steps, and saveCalculator takes ids from it when it is set.
    */
   public UserCashProceedsCalculator calculator;
   public io.reactivex.disposables.CompositeDisposable disposables;
   public LoadingDialog progressDialog;

   public org.greenrobot.eventbus.EventBus eventBus = org.greenrobot.eventbus.EventBus.getDefault();

   public FirebaseAnalytics analytics;

   public String screenName = "Cash Proceeds Calculator Flat Selling Price Page";
   public String countryCode = "SGP";

   public View footerView;

   public SlidingUpPanelLayout slidingPanel;

   /**
    * Set from the step-4 event's recalculate value. It is kept in a field because the asynchronous
    * fetch path calls saveCalculator later with it.
    */
   public boolean hasSubsequentLoan;

   public CalCashProceedStep1Fragment step1Fragment;
   public CalCashProceedStep2Fragment step2Fragment;
   public CalCashProceedStep3Fragment step3Fragment;
   public CalCashProceedStep4Fragment step4Fragment;

   /**
    * The result page currently in the adapter, or null. It is replaced on each recalculation so
    * the adapter holds at most one result page.
    */
   public CashProceedsDetailFragment resultFragment;

   @Override
   public void onCreate(Bundle savedInstance) {
      super.onCreate(savedInstance);
      // Runs the setup in order: views, then pager and fragments, then loading stored data into
      // those fragments, then the first help panel. populateFieldsFromCalculator writes into the
      // fragments, so setupPager must come before it.
      setContentView(LayoutRes.activity_cash_proceeds_calculator);

      toolbar = findViewById(IdRes.cashproceedscalculator_toolbar);
      userJourneyUid = getIntent().getStringExtra("intent_user_journey_uid");

      disposables = new io.reactivex.disposables.CompositeDisposable();
      footerView = findViewById(IdRes.cashproceedscalculator_footer);

      slidingPanel = findViewById(IdRes.sliding_layout);

      expandIcon = findViewById(IdRes.icon_view);

      titleText = findViewById(IdRes.cashproceedscalculator_current_title);

      contentContainer = findViewById(IdRes.calculator_content);

      // Swaps the header between the expand icon (panel open) and the page title (panel closed).
      // Intermediate states such as dragging leave both views as they were.
      slidingPanel.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
         @Override
         public void onPanelSlide(View view, float v) {
         }

         @Override
         public void onPanelStateChanged(View view, SlidingUpPanelLayout.PanelState previous, SlidingUpPanelLayout.PanelState current) {
            if (current == SlidingUpPanelLayout.PanelState.EXPANDED) {
               expandIcon.setVisibility(View.VISIBLE);
               titleText.setVisibility(View.GONE);
            } else if (current == SlidingUpPanelLayout.PanelState.COLLAPSED) {
               titleText.setVisibility(View.VISIBLE);
               expandIcon.setVisibility(View.GONE);
            }
         }
      });

      initialPage = getIntent().getIntExtra("intent_xtra_cpc_page", -1);

      stepIndicatorView = findViewById(IdRes.cashproceedscalculator_step_indicator);
      // Starts the progress bar at weight 20, the same width onPageSelected gives page 0.
      LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) stepIndicatorView.getLayoutParams();
      lp.weight = 20;
      stepIndicatorView.setLayoutParams(lp);


      setSupportActionBar(toolbar);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setHomeButtonEnabled(true);
      getSupportActionBar().setDisplayShowTitleEnabled(true);
      getSupportActionBar().setTitle("");

      setupPager(getSupportFragmentManager());



      // Registered here as well as in onResume. onResume only registers when not already
      // registered, so the two calls do not clash.
      eventBus.register(this);

      // Inside a journey the calculator is looked up by journey uid. Otherwise the stored
      // record saved outside a journey is used, or the active one.
      if (userJourneyUid != null) {
         CashProceedsCalRealm existingCProceed = CalculatorRealmRepository.getInstance().findCashProceedsByJourneyUid(userJourneyUid);
         DebugLog.logError(TAG, "getting cash proceeds for journey " + userJourneyUid);
         if (existingCProceed != null) {
            calculator = ModelMapper.toUserCashProceedsCalculatorFromRealm(existingCProceed);
            populateFieldsFromCalculator();
         }
      } else {
         // the one just saved, before the active one (which may hold the save before)
         CashProceedsCalRealm saved = CalculatorRealmRepository.getInstance().findUserCashProceeds();
         CashProceeds2CalRealm existingCashProceeds = saved == null ? CalculatorRealmRepository.getInstance().findActiveCashProceeds2() : null;
         if (saved != null) {
            calculator = ModelMapper.toUserCashProceedsCalculatorFromRealm(saved);
            populateFieldsFromCalculator();
         } else if (existingCashProceeds != null) {
            calculator = ModelMapper.toUserCashProceedsCalculator(existingCashProceeds);
            populateFieldsFromCalculator();
         }

      }
      // inflatePage is called directly so the help panel is filled even if no page-change callback
      // runs for the requested page.
      if (initialPage > -1) {
         viewPager.setCurrentItem(initialPage);
         inflatePage(initialPage);
      } else {
         inflatePage(0);
      }


      progressDialog = new LoadingDialog(this);

      // analytics stays null without Play services. Each logEvent call below repeats the same
      // availability check before using it.
      if (AppHelper.isGooglePlayAvailable(this))
         analytics = FirebaseAnalytics.getInstance(this);

   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Request 1100 with RESULT_OK reloads the stored calculators and then saves. Any other result
      // does nothing.
      if (requestCode == 1100){
         if (resultCode == RESULT_OK) {
            fetchCalculator();
         }
      }
   }


   @Override
   public void onPause() {
      try {
         // Writes the activity marker -1 while paused. Each preference write and the unregister
         // sits in its own try, so a failure in one does not skip the others or super.onPause().
         AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
      } catch (Exception e) {
         e.printStackTrace();
      }

      try {
         eventBus.unregister(this);
      } catch (Exception e) {
         e.printStackTrace();
      }
      super.onPause();
   }

   @Override
   public void onResume() {
      super.onResume();

      try {
         if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
         }
      } catch (Exception e) {
         e.printStackTrace();
      }



      try {
         // Records this screen's fixed code 124 as both the current and the last activity. onPause
         // resets only the current value.
         AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 124);
      } catch (Exception e) {
         e.printStackTrace();
      }
      try {
         AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 124);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   @Override
   public void onStop() {
      if (progressDialog != null) {
         progressDialog.dismissDelayed();
      }
      super.onStop();
   }

   @Override
   public void onDestroy() {
      DebugLog.logError(TAG, "onDestroy");
      // Disposing the subscriptions keeps pending fetch callbacks from running against this
      // destroyed activity.
      if (disposables != null && !disposables.isDisposed()) {
         disposables.dispose();
      }
      super.onDestroy();
   }

   /**
    * Fetches page 0 of the stored calculators for the country on an IO thread and handles the
    * reply on the main thread. The dialog shown here is dismissed only by the failure handler or
    * by the save callbacks.
    */
   public final void fetchCalculator() {
      progressDialog.show();
      Observable<SGCashProceeds2Response> fet = CashProceedsCalculatorManager.getInstance()
              .fetchCashProceeds2(new WeakReference<>(this),
                      countryCode,
                      0,
                      AppBase.getInstance().getUid(),
                      AppBase.getInstance().getToken());
      disposables.add(fet.subscribeOn(io.reactivex.schedulers.Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(this::handleCalculatorsPage, this::onFetchFailed));
   }

   /**
    * Stores page 0 in Realm and, if more pages exist, fetches them in parallel. A reply that
    * fails, or that has no data or no list, goes straight to saveCalculator, so a save is always
    * attempted. Example: size 20, page 0, total 45 gives 20 < 45, so pages 1 and 2 are queued (40
    * < 45, but 60 is not).
    */
   private void handleCalculatorsPage(SGCashProceeds2Response response) throws Exception {
      if (response.isSuccessful()
              && response.get_data() != null
              && response.get_data().getSgCashProceedsCalculators() != null) {

         // Filled before fetchRemainingPages starts and never changed afterwards. Its size is the
         // count that the page handlers wait for.
         final ArrayList<Integer> pendingPages = new ArrayList<>();
         if ((response.get_data().getPagSize() * (response.get_data().getPagNumber() + 1)) < response.get_data().getPagTotal()) {
            // every page after the first one that still starts before the total
            for (int page = 1; response.get_data().getPagSize() * page < response.get_data().getPagTotal(); page++) {
               pendingPages.add(page);
            }
            fetchRemainingPages(pendingPages);
         }

         // This callback saves only when no extra pages were queued. Otherwise the last extra page
         // to finish triggers the save, so the save happens once in either case.
         CalculatorRealmRepository.getInstance().saveCashProceedsCalculators2Async(response.get_data().getSgCashProceedsCalculators(), () -> onPagesLoaded(pendingPages));
      } else {
         saveCalculator(hasSubsequentLoan);
      }
   }

   private void onPagesLoaded(ArrayList<Integer> pendingPages) {
      if (pendingPages.isEmpty()) {
         saveCalculator(hasSubsequentLoan);
      }
   }

   /**
    * Dismisses the dialog without saving or showing any message.
    */
   private void onFetchFailed(Throwable throwable) throws Exception {
      progressDialog.dismissDelayed();
   }

   /**
    * Starts one request per pending page at the same time. They share completedPages, which each
    * success, empty reply or error adds to. The save runs when its size reaches the number of
    * pending pages, whatever order the replies arrive in.
    */
   public final void fetchRemainingPages(ArrayList<Integer> pendingPages) {
      final ArrayList<Integer> completedPages = new ArrayList<>();

      for (Integer pag : pendingPages) {
         Observable<SGCashProceeds2Response> fet = CashProceedsCalculatorManager.getInstance()
                 .fetchCashProceeds2(new WeakReference<>(this),
                         countryCode,
                         pag,
                         AppBase.getInstance().getUid(),
                         AppBase.getInstance().getToken());
         disposables.add(fet.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(response -> handlePageResponse(completedPages, pag, pendingPages, response), throwable -> handlePageError(completedPages, pag, pendingPages, throwable)));

      }
   }

   private void handlePageResponse(ArrayList<Integer> completedPages, Integer pag, ArrayList<Integer> pendingPages, SGCashProceeds2Response response) throws Exception {
      if (response.isSuccessful()
              && response.get_data() != null
              && response.get_data().getSgCashProceedsCalculators() != null) {

         CalculatorRealmRepository.getInstance().saveCashProceedsCalculators2Async(response.get_data().getSgCashProceedsCalculators(), () -> {
            // Locked because this Realm save callback may run on a different thread from the other
            // page handlers that touch the same list.
            synchronized (completedPages) {
               completedPages.add(pag);
               if (completedPages.size() >= pendingPages.size()) {
                  saveCalculator(hasSubsequentLoan);
               }
            }
         });
      } else {
         // A page with no usable data still counts as done, or the save would never be reached.
         synchronized (completedPages) {
            completedPages.add(pag);
            if (completedPages.size() >= pendingPages.size()) {
               saveCalculator(hasSubsequentLoan);
            }
         }
      }

   }

   private void handlePageError(ArrayList<Integer> completedPages, Integer pag, ArrayList<Integer> pendingPages, Throwable throwable) throws Exception {
      // A failed page counts as done too, so a single network error cannot block the save.
      synchronized (completedPages) {
         completedPages.add(pag);
         if (completedPages.size() >= pendingPages.size()) {
            saveCalculator(hasSubsequentLoan);
         }
      }
   }

   /**
    * Pushes a stored calculator into all four step fragments. The selling price is handed to step
    * 4 before its fields are built, so the fee banding below sees the same price. Step 4's fields
    * start from createEmptyFields, and only the stored values are overwritten.
    */
   public final void populateFieldsFromCalculator() {
      fillSellingPrice(Integer.valueOf(calculator.getSellingPrice()));
      fillLoanFields(calculator.getLoanType(), SnackbarUtils.parseNumber(calculator.getLoanAmount()).intValue());
      fillCpfRefunds(calculator.getOwnersCPFRefund());
      try {
         int sellingPrice = Integer.valueOf(calculator.getSellingPrice());
         step4Fragment.setSellingPrice(sellingPrice);
         CalCashProceedStep4Fragment.Fields newFields = step4Fragment.createEmptyFields();
         newFields.setFlatType(calculator.getAdminFeeType());
         newFields.setHdbAdminFees(SnackbarUtils.parseNumber(calculator.getAdminFeeAmount()).intValue());
         newFields.setLegalFeesType(calculator.getLegalFeeType());
         newFields.setLegalFees(SnackbarUtils.parseNumber(calculator.getLegalFeeAmount()).intValue());
         newFields.setProfFeesType(calculator.getAgentServiceType());

         // Agent service type 1 uses a fixed fee banded by selling price, and the stored amount is
         // ignored. It is CalCashProceedStep4Fragment's table: up to 380000 gives 2888, each
         // further 100000 band adds 1000, anything above 980000 gives 9888. Example: 612000 gives 5888.
         if (calculator.getAgentServiceType() == 1) {
            // Bounds are inclusive, so exactly 480000 still gives 3888 and 480001 gives 4888.
            if (sellingPrice <= 380000) {
               newFields.setProfFees(2888);
            } else if (sellingPrice <= 480000) {
               newFields.setProfFees(3888);
            } else if (sellingPrice <= 580000) {
               newFields.setProfFees(4888);
            } else if (sellingPrice <= 680000) {
               newFields.setProfFees(5888);
            } else if (sellingPrice <= 780000) {
               newFields.setProfFees(6888);
            } else if (sellingPrice <= 880000) {
               newFields.setProfFees(7888);
            } else if (sellingPrice <= 980000) {
               newFields.setProfFees(8888);
            } else {
               newFields.setProfFees(9888);
            }
         } else {
            newFields.setProfFees(SnackbarUtils.parseNumber(calculator.getAgentServiceAmount()).intValue());
         }

         // Bit 0x8 of the stored flags turns on the resale levy and bit 0x4 turns on upgrading
         // fees. The amounts below are parsed only when the stored string is non-empty, so an
         // empty value keeps the empty-field default.
         newFields.setHasResaleLevy((calculator.getFlags() & 0x8) > 0);
         newFields.setHasUpgradingFees((calculator.getFlags() & 0x4) > 0);
         if (calculator.getResaleLevyAmount() != null && !calculator.getResaleLevyAmount().isEmpty()) {
            newFields.setResaleLevy(SnackbarUtils.parseNumber(calculator.getResaleLevyAmount()).intValue());
         }

         if (calculator.getUpgradingFeeAmount() != null && !calculator.getUpgradingFeeAmount().isEmpty()) {
            newFields.setUpgradingFees(SnackbarUtils.parseNumber(calculator.getUpgradingFeeAmount()).intValue());
         }

         step4Fragment.setFields(newFields);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Builds step 1's fields from the fragment and sets only the price. Any failure is printed and
    * leaves step 1 as it was.
    */
   public final void fillSellingPrice(int price) {
      try {
         CalCashProceedStep1Fragment.Fields step1 = step1Fragment.createFields();
         step1.setSellingPrice(price);
         step1Fragment.updateFields(step1);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * A loan type of 0 or below leaves fresh fields that mean no loan. A positive type sets the
    * amount, the type and the has-loan flag together.
    */
   public final void fillLoanFields(int loanType, int loanAmount) {
      try {

         CalCashProceedStep2Fragment.Fields step2 = step2Fragment.newFields();
         if (loanType > 0) {
            step2.setLoanAmt(loanAmount);
            step2.setLoanType(loanType);
            step2.setHavingLoan(true);
         }
         step2Fragment.setFields(step2);
         if (calculator != null) {
            // Sets bit 0x1 when a loan type is given. It only ORs the bit in and never clears it,
            // so a flag already set stays set.
            calculator.setFlags(calculator.getFlags() | (loanType == 0 ? 0 : 0x1));
         }


      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * A null or empty list leaves step 3 untouched. The list index is used as the owner id even
    * when blank entries are skipped, so ["1000", " ", "2500"] gives owners 0 and 2. An entry that
    * fails to parse is dropped on its own without stopping the rest.
    */
   public final void fillCpfRefunds(ArrayList<String> refunds) {
      try {
         if (refunds != null && refunds.size() > 0) {
            ArrayList<CalCashProceedStep3Fragment.Fields> step3 = new ArrayList<>();
            for (int i = 0; i < refunds.size(); i++) {
               try {
                  if (!refunds.get(i).trim().isEmpty()) {
                     CalCashProceedStep3Fragment.Fields cpfFields = step3Fragment.createFields();
                     cpfFields.setOwnerId(i);
                     cpfFields.setRefundAmt(SnackbarUtils.parseNumber(refunds.get(i).trim()).intValue());
                     step3.add(cpfFields);
                  }
               } catch (Exception e) {
                  e.printStackTrace();
               }

            }
            step3Fragment.setFields(step3);
         }

      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Each step fragment's listener calls the matching validator. Swiping is disabled, so the page
    * changes only through setCurrentItem from step events or back handling.
    */
   public final void setupPager(FragmentManager supportFragmentManager) {
      step1Fragment = CalCashProceedStep1Fragment.newInstance(null);
      step1Fragment.setListener(position -> validateStep1Flow(position));

      step2Fragment = CalCashProceedStep2Fragment.newInstance(null);
      step2Fragment.setListener(position -> validateStep2Flow(position));

      step3Fragment = CalCashProceedStep3Fragment.newInstance(null);
      step3Fragment.setListener(position -> validateStep3Flow(position));

      step4Fragment = CalCashProceedStep4Fragment.newInstance(null);
      step4Fragment.setListener(position -> validateStep4Flow(position));
      viewPager = findViewById(IdRes.cashproceedscalculator_pager);



      pagerAdapter = new TitledFragmentAdapter(supportFragmentManager);
      pagerAdapter.addFragment(step1Fragment, CalCashProceedStep1Fragment.TAG);
      pagerAdapter.addFragment(step2Fragment, CalCashProceedStep2Fragment.TAG);
      pagerAdapter.addFragment(step3Fragment, CalCashProceedStep3Fragment.TAG);
      pagerAdapter.addFragment(step4Fragment, CalCashProceedStep4Fragment.TAG);
      viewPager.setAdapter(pagerAdapter);


      viewPager.setCurrentItem(0);
      pagerAdapter.notifyDataSetChanged();

      viewPager.setAllowedSwipeDirection(CustomViewPager.SwipeDirection.none);

      viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
         @Override
         public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

         }

         @Override
         public void onPageSelected(int position) {
            currentPage = position;
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) stepIndicatorView.getLayoutParams();
            // Grows the progress indicator by 20 per page: page 0 gives 20, and the result page 4
            // gives 100.
            lp.weight = 20 * (position + 1);
            stepIndicatorView.setLayoutParams(lp);

            try {
               // Hides the keyboard left open by the previous step's input field.
               if (getCurrentFocus() != null) {
                  InputMethodManager imm

                          = (InputMethodManager) getSystemService(
                          Context.INPUT_METHOD_SERVICE);
                  imm.hideSoftInputFromWindow(
                          getCurrentFocus().getWindowToken(), 0);
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            inflatePage(position);
         }

         @Override
         public void onPageScrollStateChanged(int state) {

         }
      });
   }

   /**
    * Acts only when step 1 is the visible, resumed page, so a callback from an off-screen fragment
    * is ignored. With no stored calculator it unlocks steps 2 to 4 once each. The same unlocking
    * happens whether or not a journey uid is set.
    */
   private void validateStep1Flow(int position) {
      if (currentPage == 0 && step1Fragment.isFragmentResumed()) {
         step1Validated = true;
         if (userJourneyUid != null) {
            if (!step2Validated && calculator == null) {
               step2Validated = true;
               step2Fragment.onVisibilityChanged(true);
            }

            if (!step3Validated && calculator == null) {
               step3Validated = true;
               step3Fragment.onFocusChangedStub(true);
            }

            if (!step4Validated && calculator == null) {
               step4Validated = true;
               step4Fragment.setEditable(true);
            }

         } else {

            if (!step2Validated && calculator == null) {
               step2Validated = true;
               step2Fragment.onVisibilityChanged(true);
            }

            if (!step3Validated && calculator == null) {
               step3Validated = true;
               step3Fragment.onFocusChangedStub(true);
            }


            if (!step4Validated && calculator == null) {
               step4Validated = true;
               step4Fragment.setEditable(true);
            }



         }
      }
   }

   /**
    * Same pattern as step 1, unlocking steps 3 and 4 when no stored calculator was loaded.
    */
   private void validateStep2Flow(int position) {
      if (currentPage == 1 && step2Fragment.hasResumed()) {
         step2Validated = true;
         if (userJourneyUid != null) {

            if (!step3Validated && calculator == null) {
               step3Validated = true;
               step3Fragment.onFocusChangedStub(true);
            }

            if (!step4Validated && calculator == null) {
               step4Validated = true;
               step4Fragment.setEditable(true);
            }

         } else {

            if (!step3Validated && calculator == null) {
               step3Validated = true;
               step3Fragment.onFocusChangedStub(true);
            }

            if (!step4Validated && calculator == null) {
               step4Validated = true;
               step4Fragment.setEditable(true);
            }

         }
      }
   }

   /**
    * Same pattern, unlocking step 4 only.
    */
   private void validateStep3Flow(int position) {
      if (currentPage == 2 && step3Fragment.hasResumed()) {
         step3Validated = true;
         if (userJourneyUid != null) {
            if (!step4Validated && calculator == null) {
               step4Validated = true;
               step4Fragment.setEditable(true);
            }

         } else {
            if (!step4Validated && calculator == null) {
               step4Validated = true;
               step4Fragment.setEditable(true);
            }
         }
      }
   }

   /**
    * Step 4 unlocks nothing further. It only records that it was on screen and resumed.
    */
   private void validateStep4Flow(int position) {

      if (currentPage == 3 && step4Fragment.isResumedState()) {
         step4Validated = true;
      }
   }

   @Override
   public void onBackPressed() {
      // Back first closes an open help panel, then steps back one page. Only page 0 leaves the
      // activity, so from the result page back goes to step 4.
      if (slidingPanel.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
         slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
      } else {
         if (currentPage == 0) {
            super.onBackPressed();
         } else {
            viewPager.setCurrentItem(currentPage - 1);
         }
      }
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // The toolbar's up arrow behaves like the back button.
      if (item.getItemId() == android.R.id.home) {
         onBackPressed();
         return true;
      }
      return super.onOptionsItemSelected(item);
   }

   @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
   public void onCashProceedsStepComplete(StepCompleteEvent event) {
      try {
         switch (event.getStep()) {
            case 0:
               if (step1Fragment.validateInput(true)) {
                  try {
                     step4Fragment.setSellingPrice(step1Fragment.getSyncedFields().getSellingPrice());
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
                  viewPager.setCurrentItem(1);
                  step1Validated = false;
               }
               break;
            case 1:
               if (step2Fragment.isStepValid(true)) {
                  try {
                     step4Fragment.setSellingPrice(step1Fragment.getSyncedFields().getSellingPrice());
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
                  viewPager.setCurrentItem(2);
                  step2Validated = false;
               }
               break;
            case 2:
               if (step3Fragment.normalizeFields(true)) {
                  try {
                     step4Fragment.setSellingPrice(step1Fragment.getSyncedFields().getSellingPrice());
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
                  viewPager.setCurrentItem(3);
                  step3Validated = false;
               }
               break;
            case 3:
               // Step 3 repeats step 3's normalizeFields check before the result is built.
               if (step3Fragment.normalizeFields(true)) {
                  if (resultFragment != null) {
                     pagerAdapter.removeFragment(resultFragment, CashProceedsDetailFragment.TAG);
                  }
                  // The result must be assigned before setCurrentItem(4), because the page change
                  // calls inflatePage(4), which locks on and reads result.
                  result = buildResult();
                  if (calculator != null)
                     result.setHasNextPurchase((calculator.getFlags() & 0x10) > 0);
                  resultFragment = CashProceedsDetailFragment.newInstance(result);

                  pagerAdapter.addFragment(resultFragment, CashProceedsDetailFragment.TAG);
                  pagerAdapter.notifyDataSetChanged();
                  viewPager.setCurrentItem(4);
                  step4Validated = false;
                  step3Validated = false;
               }
               break;
            case 4:
               // The recalculate value is kept in a field for the later fetch path. Refresh opens
               // the auth sheet instead of saving at once.
               hasSubsequentLoan = event.isRecalculate();
               if (event.isRefresh()) {
                  showAuthBottomSheet(null);
               } else {
                  saveCalculator(hasSubsequentLoan);
               }
               break;
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Takes the current fields of all four steps into the activity fields, then computes the result
    * from a calculator built from them. saveCalculator depends on these snapshots, so a save
    * without this call reads null fields.
    */
   public final CashProceedsResult buildResult() {
      step1Fields = step1Fragment.getSyncedFields();
      step2Fields = step2Fragment.getCurrentFields();
      step3Fields = step3Fragment.getFields();
      step4Fields = step4Fragment.currentFields();

      UserCashProceedsCalculator calc = buildCalculator();
      return CashProceedsCalculator.calculateCashProceeds(calc);
   }

   /**
    * Each step is copied in its own try, so a missing snapshot leaves only that step's properties
    * unset. Values are stored as strings, for example 500000 becomes "500000".
    */
   public final UserCashProceedsCalculator buildCalculator() {
      UserCashProceedsCalculator calc = new UserCashProceedsCalculator();

      try {
         calc.setSellingPrice(step1Fields.getSellingPrice() + "");
      } catch (Exception e) {
         e.printStackTrace();
      }

      try {
         calc.setLoanAmount(step2Fields.getLoanAmt() + "");
         calc.setLoanType(step2Fields.getLoanType());
      } catch (Exception e) {
         e.printStackTrace();
      }

      try {
         ArrayList<String> cpfRefunds = new ArrayList<>();
         for (CalCashProceedStep3Fragment.Fields field : step3Fields) {
            cpfRefunds.add(field.getRefundAmt() + "");
         }
         calc.setOwnersCPFRefund(cpfRefunds);
      } catch (Exception e) {
         e.printStackTrace();
      }

      try {
         // The agent fee is copied only when both its amount and its type are positive, and the
         // legal fee only when its type is positive. Otherwise those properties keep their
         // defaults.
         if (step4Fields.getProfFees() > 0 && step4Fields.getProfFeesType() > 0) {
            calc.setAgentServiceAmount(step4Fields.getProfFees() + "");
            calc.setAgentServiceType(step4Fields.getProfFeesType());

         }

         if (step4Fields.getLegalFeesType() > 0) {
            calc.setLegalFeeAmount(step4Fields.getLegalFees() + "");
            calc.setLegalFeeType(step4Fields.getLegalFeesType());
         }

         calc.setAdminFeeType(step4Fields.getFlatType());
         calc.setAdminFeeAmount(step4Fields.getHdbAdminFees() + "");

         // Upgrading fees and resale levy are set only when positive, so zero or negative amounts
         // stay unset here.
         if (step4Fields.getUpgradingFees() > 0)
            calc.setUpgradingFeeAmount(step4Fields.getUpgradingFees() + "");
         if (step4Fields.getResaleLevy() > 0)
            calc.setResaleLevyAmount(step4Fields.getResaleLevy() + "");
      } catch (Exception e) {
         e.printStackTrace();
      }

      return calc;
   }

   /**
    * Replaces the bottom-sheet help with the panel for the given page and sets the header title
    * and screenName. Page 3 leaves screenName at its previous value. Pages outside 0 to 4 fall
    * back to the selling-price panel.
    */
   public final void inflatePage(int page) {
      contentContainer.removeAllViews();
      switch (page) {
         case 0:
            titleText.setText(getString(StringRes.title_selling_price));
            View helpView00 = getLayoutInflater().inflate(LayoutRes.help_selling_price, null);
            TextView link00 = helpView00.findViewById(IdRes.selling_price_help_link);
            link00.setClickable(true);
            // LinkMovementMethod makes the links inside the help text open when tapped.
            link00.setMovementMethod(LinkMovementMethod.getInstance());
            contentContainer.addView(helpView00);
            screenName = "Cash Proceeds Calculator Flat Selling Price Page";
            break;
         case 1:
            titleText.setText(getString(StringRes.title_loan));
            View helpView01 = getLayoutInflater().inflate(LayoutRes.help_loan, null);
            TextView link01 = helpView01.findViewById(IdRes.loan_help_link);
            link01.setClickable(true);
            link01.setMovementMethod(LinkMovementMethod.getInstance());
            contentContainer.addView(helpView01);
            screenName = "Cash Proceeds Calculator Loan Page";
            break;
         case 2:
            titleText.setText(getString(StringRes.title_cpf_refund));
            View helpView02 = getLayoutInflater().inflate(LayoutRes.help_cpf_refund, null);
            TextView link02 = helpView02.findViewById(IdRes.cpf_refund_help_link);
            link02.setClickable(true);
            link02.setMovementMethod(LinkMovementMethod.getInstance());
            contentContainer.addView(helpView02);
            screenName = "Cash Proceeds Calculator CPF Refund Page";
            break;
         case 3:
            titleText.setText(getString(StringRes.title_costs));
            View helpView03 = getLayoutInflater().inflate(LayoutRes.help_costs, null);
            contentContainer.addView(helpView03);
            break;
         case 4:
            try {
               titleText.setText(getString(StringRes.title_result));


               // The result layout depends on result.getType(): 1, 2 or anything else. If result
               // is null the lock throws, the error is printed and the panel stays empty.
               synchronized (result) {
                  if (result.getType() == 1) {
                     View helpView04 = getLayoutInflater().inflate(LayoutRes.help_result_type_1, null);
                     contentContainer.addView(helpView04);

                  } else if (result.getType() == 2) {
                     View helpView04 = getLayoutInflater().inflate(LayoutRes.help_result_type_2, null);
                     contentContainer.addView(helpView04);
                  } else {
                     View helpView04 = getLayoutInflater().inflate(LayoutRes.help_result_default, null);
                     contentContainer.addView(helpView04);

                  }
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
            screenName = "Cash Proceeds Calculator Results Page";
            break;
         default:
            titleText.setText(getString(StringRes.title_selling_price));
            View default01 = getLayoutInflater().inflate(LayoutRes.help_selling_price, null);
            TextView linkx01 = default01.findViewById(IdRes.selling_price_help_link);
            linkx01.setClickable(true);
            linkx01.setMovementMethod(LinkMovementMethod.getInstance());
            contentContainer.addView(default01);
            screenName = "Cash Proceeds Calculator Flat Selling Price Page";
            break;
   }
   }




   /**
    * Builds upsert params from the snapshots stored by buildResult and sends them. With a journey
    * uid, ids are copied only when both a result and a stored calculator exist. Without one, ids
    * come from the stored calculator, or else from the active Realm record. A null uid takes the
    * first request branch and its reply goes to handleCreateResponse; otherwise the reply goes to
    * handleUpsertResponse.
    */
   public final void saveCalculator(boolean subsequentHdbLoan) {
      UserCashProceedsCalculatorUpsertParams upsertParams = new UserCashProceedsCalculatorUpsertParams();

      if (userJourneyUid != null) {
         if (result != null && calculator != null) {
            upsertParams.set_id(calculator.get_id());
            upsertParams.setSgCashProceedsCalculator_id(calculator.get_id());
            upsertParams.set_uid(calculator.get_uid());
         }
         upsertParams.setUserJourney_uid(userJourneyUid);

         try {
            upsertParams.setSellingPrice(step1Fields.getSellingPrice() + "");
            upsertParams.setSellingAmount(step1Fields.getSellingPrice() + "");
         } catch (Exception e) {
            e.printStackTrace();
         }


      } else {
         if (calculator != null) {
            upsertParams.set_id(calculator.get_id());
            upsertParams.set_uid(calculator.get_uid());
         } else {
            CashProceeds2CalRealm existingCalculator = CalculatorRealmRepository.getInstance().findActiveCashProceeds2();
            if (existingCalculator != null) {
               upsertParams.set_id(existingCalculator.getId());
               upsertParams.set_uid(existingCalculator.getUid());
            }
         }
         // Outside any try, so in this branch step1Fields must already be set by buildResult.
         upsertParams.setSellingPrice(step1Fields.getSellingPrice() + "");
         upsertParams.setSellingAmount(step1Fields.getSellingPrice() + "");
      }

      try {
         upsertParams.setLoanType(step2Fields.getLoanType());
         upsertParams.setLoanAmount(step2Fields.getLoanAmt() + "");
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Any non-zero loan type counts as an outstanding loan.
      upsertParams.setHavingOutstandingLoan(step2Fields.getLoanType() != 0);

      try {
         ArrayList<String> cpfRefunds = new ArrayList<>();
         String cpfText = "";

         // Refunds are sent in owner order, one string per step-3 entry.
         for (CalCashProceedStep3Fragment.Fields field : step3Fields) {
            if (cpfText.trim().length() == 0) {
               cpfText += field.getRefundAmt();
            } else {
               cpfText += ";" + field.getRefundAmt();
            }
            cpfRefunds.add(field.getRefundAmt() + "");
         }
         upsertParams.setOwnersCPFRefund(cpfRefunds);
      } catch (Exception e) {
         e.printStackTrace();
      }

      try {
         if (step4Fields.getProfFees() > 0 && step4Fields.getProfFeesType() > 0) {
            upsertParams.setAgentServiceAmount(step4Fields.getProfFees() + "");
            upsertParams.setAgentServiceType(step4Fields.getProfFeesType());
         }

         // The agent-service flag follows only the fee type, even when the amount was too small to
         // be copied above.
         upsertParams.setUsingAgentServices(step4Fields.getProfFeesType() != 0);
         if (step4Fields.getLegalFeesType() > 0) {
            upsertParams.setLegalFeeAmount(step4Fields.getLegalFees() + "");
            upsertParams.setLegalFeeType(step4Fields.getLegalFeesType());
         }

         upsertParams.setAdminFeeType(step4Fields.getFlatType());
         upsertParams.setAdminFeeAmount(step4Fields.getHdbAdminFees() + "");

         // Unlike buildCalculator, a zero or negative amount here is sent explicitly as flag false
         // with amount "0".
         if (step4Fields.getUpgradingFees() > 0) {
            upsertParams.setUpgradingFeeAmount(step4Fields.getUpgradingFees() + "");
            upsertParams.setHavingBuildingUpgrading(true);
         } else {
            upsertParams.setHavingBuildingUpgrading(false);
            upsertParams.setUpgradingFeeAmount("0");
         }

         if (step4Fields.getResaleLevy() > 0) {
            upsertParams.setPayingResaleLevy(true);
            upsertParams.setResaleLevyAmount(step4Fields.getResaleLevy() + "");
         } else {
            upsertParams.setPayingResaleLevy(false);
            upsertParams.setResaleLevyAmount("0");
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

      // The flag passed in is hasSubsequentLoan from the step-4 event or from the fetch path.
      upsertParams.setTakingSubsequentHDBLoan(subsequentHdbLoan);

      progressDialog.show();
      if (upsertParams.get_uid() == null) {
         CalculatorApi.getInstance().upsertCashProceeds(new WeakReference<>(this),
                 countryCode,
                 upsertParams,
                 AppBase.getInstance().getToken(), TAG,
                 (response, requestId) -> handleCreateResponse(response, requestId));
      } else {
         CalculatorApi.getInstance().createCashProceeds(new WeakReference<>(this),
                 countryCode,
                 upsertParams.get_uid(),
                 upsertParams,
                 AppBase.getInstance().getToken(), TAG,
                 (response, requestId) -> handleUpsertResponse(upsertParams, response, requestId));
      }
   }

   /**
    * Dismisses the dialog, then on success logs a cash_proceeds_created event. Failures while
    * logging are swallowed so they cannot block the result. It finishes with RESULT_OK only when
    * the reply holds a calculator. Otherwise it shows save_failed, or the server message when the
    * call itself failed.
    */
   private void handleCreateResponse(SGCashProceedResponse response, String requestId) {
      progressDialog.dismissDelayed();
      if (response.isSuccessful()) {

         try {
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_ID, response.get_data().getSgCashProceedsCalculator().get_id() + "");
            params.putString("user_id", AppBase.getInstance().getLoginUserId() + "");
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "cash_proceeds");
            if (AppBase.getInstance().refreshUser() != null && AppBase.getInstance().refreshUser().getUser() != null) {
               params.putString("user_type", AppBase.getInstance().refreshUser().getUser().getUserType() + "");
            }
            params.putString("country_code", countryCode);

            if (AppHelper.isGooglePlayAvailable(this))
               analytics.logEvent("cash_proceeds_created", params);
         } catch (Exception e) {

         }

         if (response.isSuccessful() &&
                 response.get_data() != null
                 && response.get_data().getSgCashProceedsCalculator() != null) {
            setResult(RESULT_OK);
            finish();
         } else {
            Toast.makeText(this, getString(StringRes.save_failed), Toast.LENGTH_SHORT).show();
         }
      } else {
         Toast.makeText(this, response.get_message(), Toast.LENGTH_SHORT).show();
      }
   }

   private void handleUpsertResponse(UserCashProceedsCalculatorUpsertParams upsertParams, SGCashProceedResponse response, String requestId) {
      progressDialog.dismissDelayed();
      if (response.isSuccessful()) {
         if (response.isSuccessful() &&
                 response.get_data() != null
                 && response.get_data().getSgCashProceedsCalculator() != null) {
            // The created event is logged only when the params carried no positive id. Updates of
            // an existing record with a positive id finish without logging.
            if (upsertParams.get_id() == null || upsertParams.get_id() <= 0) {
               try {
                  Bundle params = new Bundle();
                  params.putString(FirebaseAnalytics.Param.ITEM_ID, response.get_data().getSgCashProceedsCalculator().get_id() + "");
                  params.putString("user_id", AppBase.getInstance().getLoginUserId() + "");
                  params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "cash_proceeds");
                  if (AppBase.getInstance().refreshUser() != null && AppBase.getInstance().refreshUser().getUser() != null) {
                     params.putString("user_type", AppBase.getInstance().refreshUser().getUser().getUserType() + "");
                  }
                  params.putString("country_code", countryCode);

                  if (AppHelper.isGooglePlayAvailable(this))
                     analytics.logEvent("cash_proceeds_created", params);
               } catch (Exception e) {

               }
            }
            setResult(RESULT_OK);
            finish();
         } else {
            Toast.makeText(this, getString(StringRes.save_failed), Toast.LENGTH_SHORT).show();
         }
      } else {
         Toast.makeText(this, response.get_message(), Toast.LENGTH_SHORT).show();
      }
   }

   /**
    * Posted by the step fragments. step is the page index 0 to 4. refresh and recalculate matter
    * only for step 4, and the one-argument constructor leaves both false.
    */
   public static class StepCompleteEvent {
      public int step;
      public boolean recalculate;
      public boolean refresh;

      public StepCompleteEvent(int step) {
         this.step = step;
      }

      /**
       * The arguments come in the order refresh, then recalculate, which is not the order the
       * fields are declared in.
       */
      public StepCompleteEvent(int step, boolean refresh, boolean recalculate) {
         this.step = step;
         this.recalculate = recalculate;
         this.refresh = refresh;
      }

      public int getStep() {
         return step;
      }

      public boolean isRefresh() {
         return refresh;
      }

      public boolean isRecalculate() {
         return recalculate;
      }
   }

}

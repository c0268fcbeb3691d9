/*
 * Shows a paged list of resale transactions near the listing passed in the launching intent, with
 * five filter rows where at most one is shown as checked. onCreate binds the views, calls the
 * subclass's setupLayout partway through, and wires the filter clicks and a scroll listener;
 * onResume starts the first load while currentPage is still -1. Every load goes through
 * loadTransactions, which numbers each request so only the newest callback updates currentPage,
 * the list and the loading flag. showTransactions rebuilds the adapter for page 0 and appends for
 * later pages. filterType is shared state, read by every request and changed by the click
 * handlers.
 */
package app.listing.detail;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.pojo.ResaleTransaction;
import com.welsavo.ui.AuthActivity;
import com.welsavo.ui.listing.PastTransactionsActivity;

import api2.ResaleTransactionsApi;

import androidx.core.util.Pair;

import androidx.core.content.ContextCompat;

import util2.AppHelper;
import util2.AppPreferences;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.resources.AnimRes;
import app.resources.AppBase;
import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.ResourceIds;
import app.resources.StringRes;

import app.listing.ui.ResaleTransactionAdapter;

import app.pin.LoadingDialog;

public abstract class PastTransactionsBaseActivity extends AuthActivity

{
    /**
     * Passed as the request tag on every fetch, and built from PastTransactionsActivity's simple
     * name rather than this class's.
     */
    public static final String TAG14 = PastTransactionsActivity.class.getSimpleName();

    public Toolbar toolbar;
    public RelativeLayout topLayout;
    public RelativeLayout contentLayout;

    /**
     * Read in onCreate from the "intent_xtra_listing_parc" extra; its type, room type and
     * coordinates go into every request.
     */
    public ListingParcelable listing;


    public LinearLayout filterOneLayout;
    public LinearLayout filterTwoLayout;
    public LinearLayout filterThreeLayout;
    public LinearLayout filterFourLayout;
    public LinearLayout filterFiveLayout;


    public TextView filterOneCheck;
    public TextView filterTwoCheck;
    public TextView filterThreeCheck;
    public TextView filterFourCheck;
    public TextView filterFiveCheck;

    public RecyclerView recyclerView;

    public AppBarLayout appBar;
    public TextView addressText;

    public ResaleTransactionAdapter adapter;

    public ArrayList<ResaleTransaction> transactions;

    /**
     * Holds 1 to 5 for the selected filter, or the negated number after the selected row is tapped
     * again. onCreate sets it to 1, and each request sends it unchanged.
     */
    public int filterType;
    public LinearLayoutManager layoutManager;

    /**
     * Stays -1 until a response succeeds. onResume uses -1 to start the first load, and the scroll
     * listener asks for currentPage + 1.
     */
    public int currentPage;

    public LoadingDialog loadingHelper;

    public TextView summaryText1;
    public TextView summaryText2;
    public TextView summaryText3;
    public TextView summaryText4;
    public TextView summaryText5;

    /**
     * Set before each request and cleared in the callback of the latest request. While set,
     * scrolling does not request another page.
     */
    public boolean loading;

    /**
     * Increased by each loadTransactions call and captured by that call's callback. After calls 3
     * and 4, only the response tagged 4 updates the list and clears loading; the response for 3 is
     * ignored.
     */
    private int latestRequest;


    public Pair<Double, Double> defaultLocation =
            new Pair<>(1.352083, 103.819836);
    public final float defaultZoom = 16f;






    public PastTransactionsBaseActivity()
    {
        super();

        // The -1 start value makes the first onResume load page 0.
        currentPage = -1;
    }


    /**
     * Subclass hook called from onCreate after the content view and app bar behavior are set, and
     * before the summary, filter and address views are looked up.
     */
    public abstract void setupLayout();


    /**
     * Tapping an unselected row selects it: it hides every check, then shows this one. Tapping it
     * again sets -1 and marks it unchecked but leaves it visible. Either way the list reloads from
     * page 0 behind the loading dialog.
     */
    private void onFilterOneClicked(View view)
    {
        if (filterType != 1)
        {
            filterType = 1;
            // Must run before this row's check is made visible, or resetFilterChecks would hide it
            // again.
            resetFilterChecks();
            filterOneCheck.setVisibility(View.VISIBLE);
            filterOneCheck.setText(StringRes.past_transactions_checked);

        }
        else
        {
            filterType = -1;
            filterOneCheck.setText(StringRes.past_transactions_unchecked);
        }

        loadingHelper.show();
        loadTransactions(0);
    }




    /**
     * Same pattern as filter one with 2 and -2. Three taps in a row give 2, -2, then 2 again,
     * because -2 != 2.
     */
    private void onFilterTwoClicked(View view)
    {
        if (filterType != 2)
        {
            filterType = 2;
            resetFilterChecks();
            filterTwoCheck.setVisibility(View.VISIBLE);
            filterTwoCheck.setText(StringRes.past_transactions_checked);
        }
        else
        {
            filterType = -2;
            filterTwoCheck.setText(StringRes.past_transactions_unchecked);
        }

        loadingHelper.show();
        loadTransactions(0);
    }


    /**
     * Same pattern with 4 and -4.
     */
    private void onFilterFourClicked(View view)
    {
        if (filterType != 4)
        {
            filterType = 4;
            resetFilterChecks();
            filterFourCheck.setVisibility(View.VISIBLE);
            filterFourCheck.setText(StringRes.past_transactions_checked);
        }

        else
        {
            filterType = -4;
            filterFourCheck.setText(StringRes.past_transactions_unchecked);
        }

        loadingHelper.show();
        loadTransactions(0);
    }


    /**
     * Same pattern with 3 and -3.
     */
    private void onFilterThreeClicked(View view)
    {
        if (filterType != 3)
        {
            filterType = 3;
            resetFilterChecks();
            filterThreeCheck.setVisibility(View.VISIBLE);
            filterThreeCheck.setText(StringRes.past_transactions_checked);
        }
        else
        {
            filterType = -3;
            filterThreeCheck.setText(StringRes.past_transactions_unchecked);
        }

        loadingHelper.show();
        loadTransactions(0);
    }


    /**
     * Same pattern with 5 and -5.
     */
    private void onFilterFiveClicked(View view)
    {
        if (filterType != 5)
        {
            filterType = 5;
            resetFilterChecks();
            filterFiveCheck.setVisibility(View.VISIBLE);
            filterFiveCheck.setText(StringRes.past_transactions_checked);
        }
        else
        {
            filterType = -5;
            filterFiveCheck.setText(StringRes.past_transactions_unchecked);
        }

        loadingHelper.show();
        loadTransactions(0);
    }


    /**
     * Hides all five checks; each caller then shows only the chosen one.
     */
    public final void resetFilterChecks()
    {
        filterOneCheck.setVisibility(View.GONE);
        filterTwoCheck.setVisibility(View.GONE);
        filterFourCheck.setVisibility(View.GONE);
        filterThreeCheck.setVisibility(View.GONE);
        filterFiveCheck.setVisibility(View.GONE);
    }



    public final void loadTransactions(int page)
    {
        try
        {
            // Stays true until the latest request's callback runs, successful or not.
            loading = true;
            final int request = ++latestRequest;

            // Sends the listing's fields, the current filterType, the page, the session token
            // (null without a session) and the stored "spk_country" value. The activity is held
            // through a WeakReference.
            ResaleTransactionsApi.getInstance().fetchResaleTransactions(new WeakReference<>(this),
                    listing.getType(),
                    listing.getRoomType(),
                    filterType,
                    listing.getLatitude(),
                    listing.getLongitude(),
                    200,
                    page,
                    AppBase.getInstance().getSession() != null
                            ? AppBase.getInstance().getSession().getAuthToken() : null,
                    AppPreferences.getInstance(this).getString("spk_country"),
                    TAG14,
                    (response, output) ->
                    {
                        // Responses from superseded requests, such as an older filter's page,
                        // change nothing.
                        if (request == latestRequest)
                        {
                            // A failed response leaves currentPage and the list as they were. It
                            // still falls through to dismiss the dialog and clear loading, so the
                            // next scroll can ask for the same page again.
                            if (response.isSuccessful())
                            {
                                // currentPage only moves forward on success, so paging never skips
                                // a page whose fetch failed.
                                currentPage = page;
                                showTransactions(response.get_data().getRecords(), currentPage);
                            }

                            loadingHelper.dismissDelayed();
                            loading = false;
                        }
                    });

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }




    /**
     * Page 0 builds a fresh list and a new adapter, which drops the rows from the previous filter;
     * null records leave the list empty. Later pages append through the adapter that page 0
     * created.
     */
    public void showTransactions(ArrayList<ResaleTransaction> records, int page)
    {
        if (page == 0)
        {
            transactions = new ArrayList<>();

            if (records != null)
                for (ResaleTransaction tx : records)
                    transactions.add(tx);

            adapter = new ResaleTransactionAdapter(this, transactions);
            adapter.notifyDataSetChanged();
            recyclerView.setAdapter(adapter);
        }
        else if (records != null)
            for (ResaleTransaction tx : records)
                adapter.addTransaction(tx);
    }


    @Override
    public void onBackPressed()
    {
        finish();
        // Plays the exit animation after finish instead of the default transition.
        overridePendingTransition(0, AnimRes.back_exit);
    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.activity_past_transactions);

        toolbar  = findViewById(IdRes.toolbar);

        setSupportActionBar(toolbar);
        // The empty string keeps the bar blank even though title display is enabled below.
        getSupportActionBar().setTitle("");

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);

        Drawable upArrow = ContextCompat.getDrawable(this, ResourceIds.home_up_indicator);
        // Tints the up arrow with the primary text color before it becomes the navigation icon.
        upArrow.setColorFilter(ContextCompat.getColor(this, ColorRes.primary_text), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationIcon(upArrow);

        listing = getIntent().getParcelableExtra("intent_xtra_listing_parc");

        // Without a listing the user gets a toast and the activity finishes.
        if (listing == null)
        {
            Toast.makeText(this, getString(StringRes.past_transactions_listing_unavailable), Toast.LENGTH_SHORT).show();
            finish();
        }

        appBar         = findViewById(IdRes.app_bar);
        recyclerView   = findViewById(IdRes.transactions_list);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);


        // The app bar cannot be dragged by touch
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
        AppBarLayout.Behavior behavior = new AppBarLayout.Behavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback()
        {
            @Override
            public boolean canDrag(AppBarLayout appBarLayout)
            {
                return false;
            }
        });

        // Reassigning the params applies the new behavior to the app bar.
        params.setBehavior(behavior);
        appBar.setLayoutParams(params);


        setupLayout();

        addressText = findViewById(IdRes.address_text);

        topLayout      = findViewById(IdRes.top_layout);
        contentLayout  = findViewById(IdRes.content_layout);

        summaryText1   = findViewById(IdRes.summary_text_1);
        summaryText2   = findViewById(IdRes.summary_text_2);
        summaryText3   = findViewById(IdRes.summary_text_3);
        summaryText4   = findViewById(IdRes.summary_text_4);
        summaryText5   = findViewById(IdRes.summary_text_5);

        filterOneCheck   = findViewById(IdRes.filter_one_check);
        filterTwoCheck   = findViewById(IdRes.filter_two_check);
        filterFourCheck  = findViewById(IdRes.filter_four_check);
        filterThreeCheck = findViewById(IdRes.filter_three_check);
        filterFiveCheck  = findViewById(IdRes.filter_five_check);

        filterOneLayout   = findViewById(IdRes.filter_one_layout);
        filterTwoLayout   = findViewById(IdRes.filter_two_layout);
        filterFourLayout  = findViewById(IdRes.filter_four_layout);
        filterThreeLayout = findViewById(IdRes.filter_three_layout);
        filterFiveLayout  = findViewById(IdRes.filter_five_layout);

        // Filter one starts selected; only its text is set here, not its visibility.
        filterType = 1;
        filterOneCheck.setText(StringRes.past_transactions_checked);
        filterOneLayout.setOnClickListener(view -> onFilterOneClicked(view));
        filterTwoLayout.setOnClickListener(view -> onFilterTwoClicked(view));
        filterFourLayout.setOnClickListener(view -> onFilterFourClicked(view));
        filterThreeLayout.setOnClickListener(view -> onFilterThreeClicked(view));
        filterFiveLayout.setOnClickListener(view -> onFilterFiveClicked(view));


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
            }


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                super.onScrolled(recyclerView, dx, dy);

                // Only downward scrolls can trigger paging.
                if (dy > 0)
                {
                    // poi counts the attached rows and lastPoi is the first visible position, so
                    // their sum approximates the index just past the last visible row.
                    int poi = layoutManager.getChildCount();
                    int itemCount = layoutManager.getItemCount();
                    int lastPoi = layoutManager.findFirstVisibleItemPosition();

                    // Fetch the next page once the list is within 10 items of its end
                    if (!loading && poi + lastPoi >= itemCount - 10 && lastPoi >= 0)
                        loadTransactions(currentPage + 1);
                }
            }
        });


        // Posting defers the margin change until after layout, when topLayout.getBottom() has its
        // measured value.
        topLayout.post(() -> adjustTopMargin());


        String address = listing != null
                ? AppHelper.formatAddress(listing.getAddress(), listing.getPropertyType())
                : "";

        // The address is uppercased, and a blank result falls back to the default title.
        address = address.toUpperCase();

        if (!address.trim().equals(""))
            addressText.setText(getString(StringRes.past_transactions_address_title, address));
        else
            addressText.setText(getString(StringRes.past_transactions_default_title));

        // Created last in onCreate; the filter handlers and onResume, which call show on it, only
        // run after onCreate.
        loadingHelper = new LoadingDialog(this);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The toolbar's up button behaves like back, including the exit animation.
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }



    // Places the content below the top layout once it has been laid out
    private void adjustTopMargin()
    {
        // The cast expects contentLayout's params to be CollapsingToolbarLayout.LayoutParams. The
        // top margin is set to topLayout's bottom edge.
        ViewGroup.MarginLayoutParams ll = (CollapsingToolbarLayout.LayoutParams) contentLayout.getLayoutParams();
        ll.setMargins(0, topLayout.getBottom(), 0, 0);

        contentLayout.setLayoutParams(ll);
    }



    @Override
    public void onPause()
    {
        super.onPause();

        try
        {
            // Sets -1 on pause; onResume stores 131 under this key and under "spk_last_activity".
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    @Override
    public void onResume()
    {
        super.onResume();

        try
        {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 131);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 131);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        try
        {
            // Loads only while nothing has loaded successfully yet, so a failed first load is
            // retried on the next resume and a later resume keeps the list as it is.
            if (currentPage == -1)
            {
                loadingHelper.show();
                loadTransactions(0);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}

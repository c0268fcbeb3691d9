/*
 * Shows a paged list of shout-outs loaded through ShoutOutApi for the current country and a shared
 * ShoutoutFilterSortParams, with pull-to-refresh, paging as the list scrolls, sort dialogs, a
 * filter screen and event-bus actions on list items. The fields page, totalCount, loading,
 * filterParams, adapter and disposables are shared by every load path. onCreate reads the
 * arguments and the country list. onCreateView builds the views and a fresh CompositeDisposable.
 * onResume then reloads the user and, while refreshOnResume is set, calls resetAndFetch.
 * resetAndFetch requests page "0" into a new adapter, and fetchShoutOuts requests page + 1 and
 * appends the results.
 */
package app.shoutout;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.welsavo.models.eventbus.LocalTriggerActionEvent;
import com.welsavo.models.eventbus.ShoutOutActionEvent;
import com.welsavo.models.pojo.ShoutoutFilterSortParams;
import com.welsavo.models.pojo.User;
import com.welsavo.models.realm.UserRealm;
import com.welsavo.models.responses.ShoutOutResponse;
import com.welsavo.models.responses.ShoutOutsResponse;
import com.welsavo.models.responses.data.DataShoutOutList;
import com.welsavo.models.view.ShoutoutViewItem;
import com.welsavo.ui.mainnavi.MainNewActivity;
import com.welsavo.ui.mainnavi.shoutouts.ShoutOutFiltersActivity;
import com.welsavo.ui.mainnavi.shoutouts.ShoutoutDetailsActivity;

import api2.ShoutOutApi;

import app.repository.UserRealmHelper;

import app.resources.ArrayRes;
import app.resources.AppBase;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import app.listing.ui.ShoutoutAdapter;

import app.callback2.UniformSpacingDecoration;

import app.pin.LoadingDialog;

import dialog.MessageDialog;
import dialog.SingleChoiceDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import util2.AppHelper;
import util2.AppPreferences;
import util2.DebugLog;
import util2.JsonFileStore;
import util2.ModelMapper;
import util2.SnackbarUtils;

public class ShoutOutsFragment extends Fragment {
    /**
     * Passed to the repost call and used as the log tag.
     */
    private static final String TAG = "e0";

    // pagination
    private int page = 0;
    /**
     * Total item count from the server; the scroll listener stops fetching once the adapter holds
     * this many items.
     */
    private int totalCount = 0;
    /**
     * Set before each request and cleared in every success and failure handler, so pull-to-refresh
     * and the scroll listener never start a second load while one is pending.
     */
    private boolean loading = false;

    // view widgets
    private AppBarLayout appBarLayout;
    private TextView titleText, subtitleText, descriptionText, sortLabel, countLabel;
    private RelativeLayout listContainer, emptyLayout;
    private RecyclerView shoutOutList;
    private SwipeRefreshLayout swipeRefresh;
    private LinearLayout filterLayout;
    private LinearLayout sortLayout;
    private FloatingActionButton fab;
    private LinearLayoutManager layoutManager;
    private LoadingDialog progressDialog;

    // etc
    private String countryCode = "SGP";
    private String userId;
    private String userJwt;
    private User user;
    private CompositeDisposable disposables;
    private EventBus eventBus = EventBus.getDefault();
    private ShoutoutAdapter adapter;
    /**
     * Set again in each onCreateView and cleared by resetAndFetch, so onResume reloads once per
     * created view unless setRefreshOnResume(true) is called in between.
     */
    private boolean refreshOnResume = true;
    private ShoutoutFilterSortParams filterParams;

    /**
     * Country entries keyed by their "code" field, passed to AppHelper.buildShoutOutDescription
     * when list items are built.
     */
    private HashMap<String, JSONObject> countryMap = new HashMap<>();

    /**
     * Creates a new instance of the fragment.
     *
     * @param userId  the user id
     * @param userJwt the user jwt
     * @param params  the params
     * @return the fragment
     */
    public static ShoutOutsFragment newInstance(String userId, String userJwt, ShoutoutFilterSortParams params) {
        // The argument keys "userId", "userJWT" and "filter" are read back in onCreate;
        // loadUserInfo and setFilterParams write the same keys, so a recreated fragment starts
        // from the latest values.
        ShoutOutsFragment fragment = new ShoutOutsFragment();

        Bundle arg = new Bundle();
        arg.putString("userId", userId);
        arg.putString("userJWT", userJwt);
        arg.putParcelable("filter", params);

        fragment.setArguments(arg);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            userId = getArguments().getString("userId");
            userJwt = getArguments().getString("userJWT");
            filterParams = getArguments().getParcelable("filter");
        }

        // The user is read from local storage first, so a default created in onCreate follows the
        // user type.
        if (filterParams == null) {
            // Without a userId the lookup is skipped, user stays null and initDefaultFilter falls
            // back to types ["1"].
            if (userId != null) {
                UserRealm realmUser = UserRealmHelper.getInstance().getUserRealm(null, userId);

                if (realmUser != null)
                    user = ModelMapper.toUser(realmUser);
            }

            initDefaultFilter();
        }

        // Each country entry is parsed on its own, so a bad entry is skipped; if the file or its
        // "countries" array fails to load, the map stays empty.
        try {
            countryMap = new HashMap<>();
            JSONObject countryJson = JsonFileStore.loadCountries(getActivity().getApplicationContext());
            JSONArray countries = countryJson.getJSONArray("countries");
            if (countries != null) {
                for (int i = 0; i < countries.length(); i++) {
                    try {
                        JSONObject obj = countries.getJSONObject(i);
                        countryMap.put(obj.getString("code"), obj);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourceIdsPrimary.fragment_shoutouts, container, false);

        // A view recreated on the same fragment instance drops subscriptions made for the previous
        // view before a new container is made.
        if (disposables != null)
            disposables.dispose();

        disposables = new CompositeDisposable();

        countryCode = AppPreferences.getInstance(AppBase.getInstance2()).getString("spk_country");

        if (countryCode == null)
            countryCode = "SGP";

        refreshOnResume = true;
        progressDialog = new LoadingDialog(getActivity());

        // view component initializations
        appBarLayout = view.findViewById(IdRes.app_bar);
        titleText =  view.findViewById(IdRes.sord_title_lbl);
        subtitleText = view.findViewById(IdRes.sord_subtitle_lbl);
        listContainer =  view.findViewById(IdRes.sord_list_ctn);
        filterLayout =  view.findViewById(IdRes.filter_ctn);
        descriptionText = view.findViewById(IdRes.filter_sub_title_lbl2);
        sortLayout =  view.findViewById(IdRes.sort_ctn);
        sortLabel =  view.findViewById(IdRes.filter_sub_title_lbl);
        countLabel =  view.findViewById(IdRes.sord_count_lbl);
        emptyLayout =  view.findViewById(IdRes.empty_ctn);

        swipeRefresh = view.findViewById(IdRes.refresh_layout);
        swipeRefresh.setColorSchemeResources(ColorRes.refresh_color_primary, ColorRes.refresh_color_secondary, ColorRes.refresh_color_accent);
        // Builds a default filter if none exists, and skips the reload while a load is pending so
        // the current request is not restarted.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (filterParams == null)
                    initDefaultFilter();

                synchronized (filterParams) {
                    if (!loading)
                        resetAndFetch();
                }
            }
        });

        // The user is read again here because onCreate only reads it when no filter was passed in.
        if (userId != null) {
            UserRealm realmUser = UserRealmHelper.getInstance().getUserRealm(null, userId);

            if (realmUser != null)
                user = ModelMapper.toUser(realmUser);
        }

        if (filterParams == null)
            initDefaultFilter();

        // initialize list view
        shoutOutList =  view.findViewById(IdRes.sord_list_rv);

        layoutManager = new LinearLayoutManager(getActivity());
        shoutOutList.setLayoutManager(layoutManager);

        // Starts empty; resetAndFetch replaces this adapter before any data is shown.
        adapter = new ShoutoutAdapter(getActivity(), new ArrayList<ShoutoutViewItem>(), -1L);
        shoutOutList.setAdapter(adapter);

        // Removes the decoration at index 0 if there is one, so only the spacing decoration below
        // is applied to the list.
        if (shoutOutList.getItemDecorationCount() > 0)
            shoutOutList.removeItemDecorationAt(0);

        shoutOutList.addItemDecoration(new UniformSpacingDecoration(
                getResources().getDimensionPixelSize(DimenRes.list_item_side_spacing),
                0,
                getResources().getDimensionPixelSize(DimenRes.list_item_side_spacing),
                getResources().getDimensionPixelSize(DimenRes.list_item_bottom_spacing)
        ));

        filterLayout.setOnClickListener(this::onFilterLayoutClick);
        sortLayout.setOnClickListener(this::onSortLayoutClick);

        // Registration is guarded because onResume also registers; onPause unregisters, so events
        // reach the fragment only between resume and pause.
        if (!eventBus.isRegistered(this))
            eventBus.register(this);

        // load the next page once the list is scrolled past half of its items
        shoutOutList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: 5 visible children, first visible position 6 and 20 items gives 5 + 6 =
                // 11 >= 20 / 2 = 10. A fetch starts if the adapter holds fewer than totalCount
                // items.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                if (!loading) {
                    if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount / 2 && firstVisibleItemPosition >= 0) {
                        if (adapter != null) {
                            int listSize = adapter.getItemCount();

                            if (listSize < totalCount)
                                fetchShoutOuts();
                        }
                    }
                }
            }
        });


        appBarLayout.post(() -> {
            doNothing();
        });

        // The page view is tracked with the country code; any failure is ignored so it cannot stop
        // the view from being built.
        try {
            JSONObject props = new JSONObject();
            props.put("countryCode", countryCode);

            AppBase.getInstance2().trackEvent("shoutouts_page", props, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
        } catch (Exception e) {
        }


        titleText.setPadding(titleText.getPaddingLeft(), titleText.getPaddingTop(), titleText.getPaddingRight(), titleText.getPaddingBottom());
        // Adds the padding height SnackbarUtils reports to the list's existing bottom padding.
        shoutOutList.setPadding(shoutOutList.getPaddingLeft(), shoutOutList.getPaddingTop(), shoutOutList.getPaddingRight(), SnackbarUtils.getBottomPadding(getActivity()) + shoutOutList.getPaddingBottom());

        return view;
    }

    @Override
    public void onDestroy() {
        if (disposables != null && !disposables.isDisposed())
            disposables.dispose();

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            // Unregistering while paused stops shout-out action events from being handled until
            // onResume registers again.
            eventBus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes userId and userJwt before any reload so the request and the FAB use the
        // current login.
        loadUserInfo();

        try {
            if (!eventBus.isRegistered(this))
                eventBus.register(this);
        } catch (Exception e) {
        }

        try {
            if (refreshOnResume) {
                synchronized (filterParams) {
                    resetAndFetch();
                }
            }
        } catch (Exception e) {
        }

        // Runs on every resume because the FAB is looked up in the host activity's layout, not in
        // this fragment's view.
        setupFab();
    }

    /**
     * Runs on the main thread. Action type 1 logs an analytics event and opens the details screen;
     * type 5 asks the owner to confirm a repost; any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShoutOutActionEvent(ShoutOutActionEvent event) {
        try {
            switch (event.getActionType()) {
                case 1: {
                    JSONObject props = new JSONObject();
                    try {
                        props.put("shoutout_id", event.getTarget().get_id());
                        props.put("countryCode", countryCode);
                        props.put("owner_id", event.getTarget().getUser_id());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    AppBase.getInstance2().trackEvent("view_shoutout", props, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);

                    Intent i = new Intent(getActivity(), ShoutoutDetailsActivity.class);
                    i.putExtra("intent_xtra_shout_out_id", event.getTarget().get_uid());
                    i.putExtra("intent_xtra_shout_out", event.getTarget());
                    i.putExtra("intent_xtra_shoutout_summary_text", event.getSummary());
                    // Started from the activity with request code 0x93, so the result is delivered
                    // to the activity rather than to this fragment.
                    getActivity().startActivityForResult(i, 0x93);
                }
                break;

                case 5: {
                    try {
                        // only the owner may repost
                        if (userId != null && event.getTarget().getUser_id() == Long.parseLong(userId)) {
                            MessageDialog confirmBox = new MessageDialog()
                                    .setTitle(getActivity().getString(StringRes.repost_dialog_title))
                                    .setContent(getActivity().getString(StringRes.repost_dialog_message))
                                    .setPositive(getActivity().getString(StringRes.repost_dialog_confirm), (d) -> {
                                        // The confirm button runs deleteShoutOut, which calls the
                                        // repost API.
                                        deleteShoutOut(event, d);
                                    })
                                    .setNegative(getActivity().getString(StringRes.repost_dialog_cancel), ((d) -> {
                                        dismissDialog(d);
                                    }));

                            confirmBox.show(getActivity().getSupportFragmentManager(), confirmBox.getTag());
                        } else
                            Toast.makeText(getActivity(), "ShoutOut has expired.", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();

                        Toast.makeText(getActivity(), "ShoutOut has expired.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses the confirmation, shows the loading dialog, and calls ShoutOutApi.repostShoutOut
     * with the item's uid and the user's JWT. The loading dialog is dismissed on every result, but
     * the list is reloaded from the first page only when the response reports success.
     */
    private void deleteShoutOut(ShoutOutActionEvent event, Dialog d) {
        d.dismiss();

        try {
            progressDialog.show();

            // The activity is passed as a WeakReference, so this request holds only a weak
            // reference to it.
            ShoutOutApi.getInstance().repostShoutOut(new WeakReference<>(getActivity()), countryCode, event.getTarget().get_uid(), userJwt, TAG, new ShoutOutApi.RepostCallback() {
                @Override
                public void onResult(ShoutOutResponse response, String errorMsg) {
                    progressDialog.dismissDelayed();

                    if (!response.isSuccessful())
                        return;

                    resetAndFetch();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void dismissDialog(Dialog d) {
        d.dismiss();
    }

    private static void doNothing() {
    }

    //--------------------------------------------------------
    // data retrieval

    private void fetchShoutOuts() {
        loading = true;
        disposables.clear();

        // Example: after the server reports page 2, this requests "3". A fresh list starts from
        // page 0, so the first scroll fetch requests "1" unless the server reported a different
        // first page.
        filterParams.setPage(new ArrayList<String>() {{
            add("" + (page + 1));
        }});

        disposables.add(ShoutOutApi.getInstance().getShoutOuts(new WeakReference<>(getActivity()), countryCode, filterParams, AppBase.getInstance2().getToken())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (resp) -> onPageLoaded(resp),
                        (error) -> onPageLoadFailed(error)
                )
        );
    }

    /**
     * Appends the new items to the adapter, or creates one if there is none. page advances only
     * when the response had items, so an empty page leaves page unchanged and the same page is
     * requested again on the next scroll. totalCount is always refreshed, and loading is cleared
     * even when parsing throws.
     */
    private void onPageLoaded(ShoutOutsResponse response) throws Exception {
        AtomicReference<ArrayList<ShoutoutViewItem>> newList = new AtomicReference<ArrayList<ShoutoutViewItem>>();

        try {
            if (response.isSuccessful() && response.get_data() != null) {
                if (response.get_data().getList() != null)
                    newList.set(buildViewItems(response.get_data().getList()));
                else
                    newList.set(new ArrayList<>());

                if (adapter == null) {
                    adapter = new ShoutoutAdapter(getActivity(), newList.get(), -1L);

                    shoutOutList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else
                    adapter.addItems(newList.get());

                if (newList.get().size() > 0)
                    page = response.get_data().getPagination().getPage();

                totalCount = response.get_data().getPagination().getTotal();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        DebugLog.logError(TAG, "Server autocomplete #done");
        loading = false;
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Clearing loading lets a later scroll retry; page is unchanged, so the same page is requested
     * again.
     */
    private void onPageLoadFailed(Throwable error) throws Exception {
        Toast.makeText(getActivity(), "Unable to fetch ShoutOuts.", Toast.LENGTH_SHORT).show();

        DebugLog.logError(TAG, "fetch shoutouts - error - " + error.getMessage());

        loading = false;
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Sets the header texts from the filter types, then clears the list and requests page "0".
     * When types hold "2" the texts for that type are used; otherwise the default texts are shown.
     */
    public void resetAndFetch() {
        if (filterParams != null && filterParams.getTypes().contains("2")) {
            titleText.setText(StringRes.shoutouts_title_agent);

            subtitleText.setText(StringRes.shoutouts_subtitle_agent);
            descriptionText.setText(StringRes.shoutouts_description_agent);
        } else {
            titleText.setText(StringRes.shoutouts_title);
            subtitleText.setText(StringRes.shoutouts_subtitle);
            descriptionText.setText(StringRes.shoutouts_description);

            // Sort keys "3" and "-3" come only from the extended sort dialog, so a filter without
            // type "2" falls back to sort "1" and its label.
            if (filterParams != null && filterParams.getSorting() != null && (filterParams.getSorting().contains("3") || filterParams.getSorting().contains("-3"))) {
                filterParams.setSorting(new ArrayList<String>() {{
                    add("1");
                }});

                sortLabel.setText(StringRes.sort_label_1);
            }
        }

        // Clearing refreshOnResume stops the next onResume from reloading again right after this
        // load.
        page = 0;
        loading = true;
        refreshOnResume = false;
        swipeRefresh.setRefreshing(true);

        // A new empty adapter clears the old items at once, before the first page arrives.
        adapter = new ShoutoutAdapter(getActivity(), new ArrayList<ShoutoutViewItem>(), -1L);
        shoutOutList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        filterParams.setPage(new ArrayList<String>() {{
            add("0");
        }});

        // Cancels any pending page fetch so its results cannot be appended to the new adapter.
        disposables.clear();
        disposables.add(ShoutOutApi.getInstance().getShoutOuts(new WeakReference<>(getActivity()), countryCode, filterParams, AppBase.getInstance2().getToken())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        (resp) -> onFirstPageLoaded(resp),
                        (error) -> onFirstPageFailed(error)
                )
        );
    }

    /**
     * Lets the host decide whether the next onResume reloads the list; the flag is cleared again
     * by resetAndFetch.
     */
    public void setRefreshOnResume(boolean refreshOnResume) {
        this.refreshOnResume = refreshOnResume;
    }

    /**
     * Looks up the shared FAB in the host activity, sets the shout-out icon, hides and re-shows
     * it, and routes clicks to onFabClick; any failure is printed and ignored.
     */
    private void setupFab() {
        try {
            fab = getActivity().findViewById(IdRes.main_fab);

            fab.setImageResource(ResourceIds.ic_shoutout_fab);

            fab.hide();
            fab.show();

            if (fab != null)
                fab.setOnClickListener(this::onFabClick);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the current user and filter to the filter screen, started from the activity with
     * request code 0x94. REORDER_TO_FRONT brings an existing instance of that screen forward
     * instead of stacking a new one.
     */
    private void onFilterLayoutClick(View view) {
        Intent i = new Intent(getActivity(), ShoutOutFiltersActivity.class);
        i.putExtra("intent_user_id", userId);
        i.putExtra("intent_user_jwt", userJwt);
        i.putExtra("intent_xtra_shoutout_filters", filterParams);
        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        getActivity().startActivityForResult(i, 0x94);
    }

    /**
     * Replaces the adapter with the first page and updates page and totalCount in the same way as
     * onPageLoaded. It also sets the plural count label from totalCount and shows the empty layout
     * when no items were loaded.
     */
    private void onFirstPageLoaded(ShoutOutsResponse response) throws Exception {
        try {
            if (response.isSuccessful() && response.get_data() != null) {
                ArrayList<ShoutoutViewItem> newList;

                if (response.get_data().getList() != null)
                    newList = buildViewItems(response.get_data().getList());
                else
                    newList = new ArrayList<>();

                adapter = new ShoutoutAdapter(getActivity(), newList, -1L);

                shoutOutList.setAdapter(adapter);
                adapter.notifyDataSetChanged();

                if (newList.size() > 0)
                    page = response.get_data().getPagination().getPage();

                totalCount = response.get_data().getPagination().getTotal();
                countLabel.setText(getResources().getQuantityString(com.welsavo.R.plurals.shoutouts_count, totalCount, totalCount));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        loading = false;
        swipeRefresh.setRefreshing(false);

        // The empty layout is hidden first and shown again only when the adapter has no items,
        // which also covers an unsuccessful response.
        emptyLayout.setVisibility(View.GONE);

        if (adapter != null) {
            synchronized (adapter) {
                if (adapter.getItemCount() == 0)
                    emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Unlike the success path, the empty layout is not hidden first; it is only made visible when
     * the adapter is empty.
     */
    private void onFirstPageFailed(Throwable error) throws Exception {
        Toast.makeText(getActivity(), "Unable to fetch ShoutOuts.", Toast.LENGTH_SHORT).show();

        loading = false;
        swipeRefresh.setRefreshing(false);

        if (adapter != null) {
            synchronized (adapter) {
                if (adapter.getItemCount() == 0)
                    emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Filters whose types contain "2" get the extended sort options; other filters, and a null
     * filter, get the simple list.
     */
    private void showSortDialog() {
        try {
            if (filterParams == null || !filterParams.getTypes().contains("2"))
                showSimpleSortDialog();
            else
                showExtendedSortDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSimpleSortDialog() {
        String[] items = getActivity().getResources().getStringArray(ArrayRes.shoutout_sort_options);

        new SingleChoiceDialog()
                .setItems(Arrays.asList(items))
                .setDismissListener(ShoutOutsFragment::onSortDialogCancel)
                .setItemListener(this::applySimpleSort)
                .setTitle("Sort By")
                .show(getActivity().getSupportFragmentManager(), "sort_dialog");

    }

    private void showExtendedSortDialog() {
        String[] items = getActivity().getResources().getStringArray(ArrayRes.shoutout_sort_options_extended);

        new SingleChoiceDialog()
                .setItems(Arrays.asList(items))
                .setDismissListener(ShoutOutsFragment::onExtendedSortDialogCancel)
                .setItemListener(this::applyExtendedSort)
                .setTitle("Sort By")
                .show(getActivity().getSupportFragmentManager(), "sort_dialog");
    }

    /**
     * Closing the sort dialog without a choice leaves the current sort as it is.
     */
    private static void onSortDialogCancel(DialogInterface d) {
    }

    private static void onExtendedSortDialogCancel(DialogInterface d) {
    }

    /**
     * Maps the chosen row to a sort key: 0 to "-2", 1 to "2", 2 to "3", 3 to "-3", 5 to "-1", and
     * any other index, including 4, to "1". It then updates the label, reloads from page 0 and
     * dismisses the dialog. The reload runs even if setting the sort throws.
     */
    private void applyExtendedSort(int index, Dialog dialog) {
        try {
            if (filterParams == null)
                initDefaultFilter();

            synchronized (filterParams) {
                switch (index) {
                    case 0:
                        filterParams.setSorting(new ArrayList<String>() {{
                            add("-2");
                        }});

                        sortLabel.setText(StringRes.sort_label_2_reverse);

                        break;

                    case 1:
                        filterParams.setSorting(new ArrayList<String>() {{
                            add("2");
                        }});

                        sortLabel.setText(StringRes.sort_label_2);

                        break;

                    case 2:
                        filterParams.setSorting(new ArrayList<String>() {{
                            add("3");
                        }});

                        sortLabel.setText(StringRes.sort_label_3);

                        break;

                    case 3:
                        filterParams.setSorting(new ArrayList<String>() {{
                            add("-3");
                        }});

                        sortLabel.setText(StringRes.sort_label_3_reverse);

                        break;

                    case 5:
                        filterParams.setSorting(new ArrayList<String>() {{
                            add("-1");
                        }});

                        sortLabel.setText(StringRes.sort_label_1_reverse);

                        break;

                    default:
                        filterParams.setSorting(new ArrayList<String>() {{
                            add("1");
                        }});

                        sortLabel.setText(StringRes.sort_label_1);

                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // reload list
        resetAndFetch();

        dialog.dismiss();
    }

    /**
     * Maps the chosen row to a sort key: 0 to "-2", 1 to "2", 3 to "-1", and any other index,
     * including 2, to "1". It then reloads from page 0 and dismisses the dialog.
     */
    private void applySimpleSort(int index, Dialog dialog) {

        try {
            if (filterParams == null)
                initDefaultFilter();

            synchronized (filterParams) {
                switch (index) {
                    case 0:

                        filterParams.setSorting(new ArrayList<String>() {{
                            add("-2");
                        }});

                        sortLabel.setText(StringRes.sort_label_2_reverse);

                        break;

                    case 1:
                        filterParams.setSorting(new ArrayList<String>() {{
                            add("2");
                        }});

                        sortLabel.setText(StringRes.sort_label_2);

                        break;

                    case 3:
                        filterParams.setSorting(new ArrayList<String>() {{
                            add("-1");
                        }});

                        sortLabel.setText(StringRes.sort_label_1_reverse);

                        break;

                    default:
                        filterParams.setSorting(new ArrayList<String>() {{
                            add("1");
                        }});

                        sortLabel.setText(StringRes.sort_label_1);

                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // reload list
        resetAndFetch();

        dialog.dismiss();
    }

    private void onSortLayoutClick(View view) {
        showSortDialog();
    }


    /**
     * Takes the user from AppBase's refreshed session; without a user both userId and userJwt
     * become null. Both values are written back into the arguments so that onCreate reads them
     * after the fragment is recreated.
     */
    private void loadUserInfo() {
        try {
            user = AppBase.getInstance2().refreshUser().getUser();

            if (user != null) {
                userId = AppBase.getInstance2().refreshUser().getUser().get_id() + "";
                userJwt = AppBase.getInstance2().refreshUser().getAuthToken();
            } else {
                userId = null;
                userJwt = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (getArguments() != null)
                getArguments().putString("userJWT", userJwt);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (getArguments() != null)
                getArguments().putString("userId", userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // utils
    private ArrayList<ShoutoutViewItem> buildViewItems(List<DataShoutOutList> dataList) {
        ArrayList<ShoutoutViewItem> viewList = new ArrayList<>();

        try {
            // Current time in milliseconds since the epoch; an item counts as expired when its
            // expiredAt is earlier than this.
            long now = Calendar.getInstance().getTime().getTime();

            for (DataShoutOutList dataShoutOutList : dataList) {
                ShoutoutViewItem vi = new ShoutoutViewItem();

                if ("PHL".equals(AppPreferences.getInstance(getContext()).getString("spk_country")))
                    vi.setShoutoutViewType(7);
                else if ("MYS".equals(AppPreferences.getInstance(getContext()).getString("spk_country")))
                    vi.setShoutoutViewType(3);
                else
                    vi.setShoutoutViewType(1);

                vi.setShoutOut(dataShoutOutList.getObj());
                vi.setOwner_id(dataShoutOutList.getObj().getUser_id());

                if (dataShoutOutList.getObj().getUser() != null) {
                    vi.setOwnerProfileName(dataShoutOutList.getObj().getUser().getFirstName());
                    vi.setOwnerProfileUrl(dataShoutOutList.getObj().getUser().getProfileUrl());
                }

                vi.setSummaryText(AppHelper.buildShoutOutDescription(getActivity(), dataShoutOutList.getObj(), countryMap));
                vi.setExpired(dataShoutOutList.getObj().getExpiredAt() < now);

                viewList.add(vi);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return viewList;
    }

    /**
     * Users of type 3 or 4 get types ["2"]; every other user, including a null user, gets ["1"].
     * The chosen type later decides the header texts and which sort dialog is shown.
     */
    private void initDefaultFilter() {
        filterParams = new ShoutoutFilterSortParams();

        if (user != null && (user.getUserType() == 3 || user.getUserType() == 4)) {
            filterParams.setTypes(new ArrayList<String>() {{
                add("2");
            }});
        } else {
            filterParams.setTypes(new ArrayList<String>() {{
                add("1");
            }});
        }
    }

    /**
     * With no JWT, or one that is only whitespace, the host MainNewActivity handles the shout-out
     * attempt. Otherwise a LOCAL_POST_SHOUTOUT event with source "shoutouts" is posted on the
     * default event bus.
     */
    private void onFabClick(View view) {
        if (userJwt == null || "".equals(userJwt.trim())) {
            if (getActivity() instanceof MainNewActivity) {
                ((MainNewActivity) getActivity())
                        .attemptShoutout(null);
            }
        } else {
            HashMap<String, String> data = new HashMap<>();
            data.put("source", "shoutouts");

            LocalTriggerActionEvent event = new LocalTriggerActionEvent(MainNewActivity.TAG15,
                    LocalTriggerActionEvent.LOCAL_POST_SHOUTOUT,
                    null,
                    null,
                    null,
                    data);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Stores the new filter and saves it in the arguments, but does not reload; the list changes
     * on the next resetAndFetch, such as an onResume while refreshOnResume is set.
     */
    public void setFilterParams(ShoutoutFilterSortParams params) {
        filterParams = params;

        try {
            if (getArguments() != null)
                getArguments().putParcelable("filter", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

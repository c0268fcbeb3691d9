/*
 * Lets the user change quantities on a list of items sent by the launching intent, and hands that
 * list back as the result when the confirm view is tapped. onCreate reads the items, title, screen
 * tag, quantity limit and limit message from the intent extras. It then sums the quantities the
 * items already hold and gives the list, limit and sum to a stackable adapter shown in a vertical
 * list. The adapter and the result use the same list instance, so the caller gets whatever state
 * those items hold when confirm is tapped. onResume records a fixed code for this screen as both
 * current and last activity in preferences, and onPause resets the current one to -1.
 */
package com.welsavo.ui.mainnavi.shoutouts;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsavo.models.view.MultiQtySelectViewItem;
import com.welsavo.ui.AuthActivity;

import app.listing.ui.MultiQtyStackableAdapter;
import resources.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import util2.AppPreferences;
import util2.SnackbarUtils;

import java.util.ArrayList;

public class MultiQtySelectActivity extends AuthActivity{

    /**
     * Never null after onCreate, since a missing extra is replaced by an empty list; the same
     * instance goes to the adapter and into the result.
     */
    public ArrayList<MultiQtySelectViewItem> selectedItems;

    public MultiQtyStackableAdapter adapter;

    public TextView confirmButton;

    public RecyclerView recyclerView;

    public String screenTag;

    public String maxLimitErrorMessage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceIdsPrimary.activityMultiQtySelect);

        Intent intent = getIntent();
        selectedItems = intent.getParcelableArrayListExtra("intent_xtra_multi_qty_select_items");
        screenTag = intent.getStringExtra("intent_screen_tag");
        maxLimitErrorMessage = intent.getStringExtra("intent_xtra_multi_qty_max_limit_excd_err_msg");
        // Defaults to 0 when the caller sends no limit; the value is handed to the adapter
        // unchanged.
        int maxLimit = intent.getIntExtra("intent_xtra_multi_qty_max_limit", 0);
        // Keeps the sum loop and the adapter working when the caller sent no items, giving an
        // empty list instead.
        if(selectedItems == null){
            selectedItems = new ArrayList<>();
        }

        String title = intent.getStringExtra("intent_xtra_title");

        confirmButton = (TextView) findViewById(IdRes.multiQtySelectDone);
        TextView screenTitle = (TextView) findViewById(IdRes.multiQtySelectTitle);
        // Without a title extra, the title view keeps whatever text the layout gives it.
        if(title != null){
            screenTitle.setText(title);
        }

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This handler is the only place in this class that sets a result.
                Intent resultIntent = new Intent();
                resultIntent.putExtra("intent_xtra_multi_qty_select_items", selectedItems);
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        });

        Toolbar toolbar = (Toolbar) findViewById(IdRes.multiQtySelectToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("");
        // Runs after the home-as-up display is enabled, so the toolbar has a navigation icon to
        // tint.
        toolbar.getNavigationIcon().setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.toolbarIcon), PorterDuff.Mode.SRC_ATOP);

        SnackbarUtils.setLightStatusBar(this, true);

        recyclerView = (RecyclerView) findViewById(IdRes.multiQtySelectRecycler);

        // The starting total given to the adapter with maxLimit; for example, items holding
        // quantities 2 and 3 give 5, and an empty list gives 0.
        int totalSelectedMasterQtyCount = 0;
        for(MultiQtySelectViewItem item : selectedItems){
            totalSelectedMasterQtyCount = totalSelectedMasterQtyCount + item.getQty();
        }

        adapter = new MultiQtyStackableAdapter(this, selectedItems, maxLimit, totalSelectedMasterQtyCount);
        adapter.setWarningMessage(maxLimitErrorMessage);
        recyclerView.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow acts like back, so leaving this way returns no items.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            // Clears the current-activity marker while the screen is not in the foreground; a
            // preference failure is only logged.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        /** Store current activity as a shared preference */
        try {
            // Each write has its own try block, so a failure storing the current marker does not
            // skip storing the last one.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 151);
        } catch (Exception e) {
            e.printStackTrace();
        }

        /** Store last activity as a shared preference */
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 151);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

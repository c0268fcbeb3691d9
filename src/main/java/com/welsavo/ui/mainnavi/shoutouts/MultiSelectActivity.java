/*
 * Lets the user pick items from a list sent by the launching intent, and returns that same list as
 * the result when the confirm view is tapped. onCreate reads the items, title and screen tag from
 * the intent extras and sets the title when one is given. It styles the toolbar and shows the
 * items through a unique-selection adapter in a vertical list. The adapter gets only the list,
 * with no limit or starting total. onResume stores this screen's fixed code as both current and
 * last activity in preferences, and onPause resets the current one to -1.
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

import app.listing.ui.MultiQtyUniqueAdapter;
import resources.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import util2.AppPreferences;
import util2.SnackbarUtils;

import java.util.ArrayList;

public class MultiSelectActivity extends AuthActivity{

    /**
     * Never null after onCreate; this instance is both shown by the adapter and put into the
     * result.
     */
    public ArrayList<MultiQtySelectViewItem> selectedItems;

    public MultiQtyUniqueAdapter adapter;

    public TextView confirmButton;

    public RecyclerView recyclerView;

    public String screenTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceIdsPrimary.activityMultiSelect);

        Intent intent = getIntent();
        selectedItems = intent.getParcelableArrayListExtra("intent_xtra_multi_qty_select_items");
        screenTag = intent.getStringExtra("intent_screen_tag");
        // Replaces a missing extra with an empty list, so the adapter and the result never receive
        // null.
        if(selectedItems == null){
            selectedItems = new ArrayList<>();
        }

        String title = intent.getStringExtra("intent_xtra_title");

        TextView screenTitle = (TextView) findViewById(IdRes.multiSelectTitle);
        // The layout's own title text stays when no title extra is sent.
        if(title != null){
            screenTitle.setText(title);
        }

        confirmButton = (TextView) findViewById(IdRes.multiSelectDone);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Puts the items in under the same extra key they arrived with, so the caller
                // reads the result the same way it built the request.
                Intent resultIntent = new Intent();
                resultIntent.putExtra("intent_xtra_multi_qty_select_items", selectedItems);
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        });

        Toolbar toolbar = (Toolbar) findViewById(IdRes.multiSelectToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("");
        // Must follow enabling home-as-up, which gives the toolbar a navigation icon to tint.
        toolbar.getNavigationIcon().setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.toolbarIcon), PorterDuff.Mode.SRC_ATOP);

        SnackbarUtils.setLightStatusBar(this, true);

        recyclerView = (RecyclerView) findViewById(IdRes.multiSelectRecycler);

        for(MultiQtySelectViewItem item : selectedItems){
            item.getQty();
        }
        // Unlike the quantity screen, this adapter receives no maximum and no starting total.
        adapter = new MultiQtyUniqueAdapter(this, selectedItems);
        recyclerView.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up arrow behaves as back, which finishes without setting a result here.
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
            // A failure writing the preference is logged and does not stop the pause.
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
            // The current and last markers are written in separate try blocks so one failing write
            // does not skip the other.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 152);
        } catch (Exception e) {
            e.printStackTrace();
        }

        /** Store last activity as a shared preference */
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 152);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

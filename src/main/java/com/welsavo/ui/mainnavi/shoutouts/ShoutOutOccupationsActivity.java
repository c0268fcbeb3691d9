/*
 * Edits a single occupation text and returns it trimmed when the done frame is tapped. onCreate
 * fills the input from an intent extra, puts the cursor at its end and focuses it, and makes a tap
 * on the surrounding container focus the field and show the keyboard. A one-time layout listener
 * stores the done frame's bottom edge on screen in keyboardBottom. Whenever the keyboard shows or
 * hides, a visibility listener compares that stored edge with the bottom of the visible window
 * area. It pins the frame to the parent's bottom while the keyboard covers it, and otherwise puts
 * it back below the anchor. dispatchTouchEvent hides the keyboard when a touch ends or moves
 * outside the focused text field, and onResume and onPause write this screen's activity markers to
 * preferences.
 */
package com.welsavo.ui.mainnavi.shoutouts;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.welsavo.ui.AuthActivity;

import resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import util2.AppPreferences;
import util2.SnackbarUtils;

public class ShoutOutOccupationsActivity extends AuthActivity{

    public EditText occupationInput;

    public LinearLayout inputContainer;

    public TextView titleView;

    /**
     * The tappable frame that returns the result; its layout rules are switched between sitting
     * below the anchor and aligning to the parent bottom.
     */
    public FrameLayout contentFrame;

    /**
     * The view the done frame is placed below whenever the keyboard is not covering it.
     */
    public LinearLayout anchorLayout;

    /**
     * Stays 0 until the first layout pass; while it is 0, no visible bottom can be smaller, so the
     * frame keeps its position below the anchor.
     */
    public int keyboardBottom = 0; /** The bottom edge of the content frame on screen */

    public String screenTag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(ResourceIdsPrimary.activityShoutOutOccupations);

        final Intent intent = getIntent();

        occupationInput = (EditText) findViewById(IdRes.shoutOutOccupationInput);
        inputContainer = (LinearLayout) findViewById(IdRes.shoutOutOccupationInputContainer);
        contentFrame = (FrameLayout) findViewById(IdRes.shoutOutOccupationDone);
        anchorLayout = (LinearLayout) findViewById(IdRes.shoutOutOccupationAnchor);

        String occupation = intent.getStringExtra("intent_xtra_shoutout_occupation");
        screenTag = intent.getStringExtra("intent_screen_tag");

        if(occupation != null){
            occupationInput.setText(occupation);
        }

        // Puts the cursor after the last character, for example after position 7 for a prefilled
        // "Teacher", or at 0 when no occupation was sent.
        occupationInput.setSelection(occupationInput.getText().length());

        titleView = (TextView) findViewById(IdRes.shoutOutOccupationTitle);

        /**
         * Launches keyboard when user touches anywhere along the input
         */
        inputContainer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Focus comes before showing the keyboard so the keyboard opens for this field.
                occupationInput.requestFocus();
                SnackbarUtils.showKeyboard(ShoutOutOccupationsActivity.this, occupationInput);
            }
        });

        /**
         * Measure frameLayout height
         */
        contentFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //Remove the global layout listener
                contentFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int[] position = {0, 0};
                contentFrame.getLocationOnScreen(position);
                // For example, a frame whose top is at screen y 1500 with height 150 gives
                // keyboardBottom 1650.
                keyboardBottom = position[1] + contentFrame.getMeasuredHeight();
            }
        });

        /** Close user activity when done button is tapped */
        contentFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent data = new Intent();
                // Trimmed, so "  Nurse " comes back as "Nurse"; an empty field returns an empty
                // string.
                data.putExtra("intent_xtra_shoutout_occupation", occupationInput.getText().toString().trim());
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });

        Toolbar toolbar = (Toolbar) findViewById(IdRes.shoutOutOccupationToolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("");
        // Done after home-as-up is enabled so the navigation icon exists to tint.
        toolbar.getNavigationIcon().setColorFilter(androidx.core.content.ContextCompat.getColor(this, ColorRes.toolbarIcon), PorterDuff.Mode.SRC_ATOP);

        SnackbarUtils.setLightStatusBar(this, true);

        /** Focus the occupation input */
        occupationInput.requestFocus();

        /** Move the done frame above the keyboard while the keyboard covers it */
        KeyboardVisibilityEvent.setEventListener(this, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                Rect r = new Rect();
                contentFrame.getRootView().getWindowVisibleDisplayFrame(r);
                // This is the bottom edge of the visible window area in screen coordinates, which
                // the keyboard raises; for example, 1100 against a stored 1650 means the frame is
                // covered.
                int heightDiff = r.bottom;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentFrame.getLayoutParams();

                if(visible && heightDiff < keyboardBottom){
                    // Passing 0 clears the BELOW rule, so the frame is laid out only by its bottom
                    // alignment and bottom margin.
                    layoutParams.addRule(RelativeLayout.BELOW, 0);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    layoutParams.setMargins(getResources().getDimensionPixelSize(DimenRes.doneHorizontalMargin), 0, getResources().getDimensionPixelSize(DimenRes.doneHorizontalMargin),
                            getResources().getDimensionPixelSize(DimenRes.doneBottomMargin));
                }else{
                    // Restores the position below the anchor with a top margin, and clears the
                    // bottom alignment so the two rules do not both apply.
                    layoutParams.addRule(RelativeLayout.BELOW, anchorLayout.getId());
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
                    layoutParams.setMargins(getResources().getDimensionPixelSize(DimenRes.doneHorizontalMargin), getResources().getDimensionPixelSize(DimenRes.doneTopMargin),
                            getResources().getDimensionPixelSize(DimenRes.doneHorizontalMargin), 0);
                }

                // Setting the params again makes the view lay out anew with the changed rules and
                // margins.
                contentFrame.setLayoutParams(layoutParams);

            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Nothing is checked when no view has focus; the event is still passed on.
        View v = getCurrentFocus();

        if (v != null) {
            try {
                // Only up and move events on a focused EditText are checked, and web views are
                // excluded.
                if ((ev.getAction() == MotionEvent.ACTION_UP
                        || ev.getAction() == MotionEvent.ACTION_MOVE)
                        && v instanceof EditText
                        && !v.getClass().getName().startsWith("android.webkit.")) {
                    int scrcoords[] = new int[2];
                    v.getLocationOnScreen(scrcoords);
                    // Turns raw screen coordinates into the view's parent coordinates so they can
                    // be compared with getLeft and getRight; for example, with the view at screen
                    // x 100, left 20 and a touch at raw x 50, x is -30, which is left of 20, so
                    // the keyboard is hidden.
                    float x = ev.getRawX() + v.getLeft() - scrcoords[0];
                    float y = ev.getRawY() + v.getTop() - scrcoords[1];
                    if (x < v.getLeft() || x > v.getRight() || y < v.getTop()
                            || y > v.getBottom())
                        hideKeyboard(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Always passed on, so touches still reach their targets after the keyboard is hidden.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Hide the keyboard on the designated activity
     * @param act Activity
     */
    public static void hideKeyboard(Activity act) {
        try {
            // Checks the activity, window and decor view for null so the window token can be read;
            // any other exception is only logged.
            if (act != null && act.getWindow() != null && act.getWindow().getDecorView() != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) act
                        .getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(act.getWindow().getDecorView().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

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
            // Resets the current-activity marker when the screen leaves the foreground; a failure
            // is only logged.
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
            // Separate try blocks keep a failure storing the current marker from skipping the
            // last-activity write.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 143);
        } catch (Exception e) {
            e.printStackTrace();
        }

        /** Store last activity as a shared preference */
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 143);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}

/*
 * Edits one block of note text with a live remaining-character counter and hands it back to the
 * caller. onCreate reads the limit, hint and starting text from intent extras. It then installs a
 * length filter and a text watcher that keeps the counter current. The done button trims the text,
 * cuts it to the limit and finishes with RESULT_OK and the text under
 * "intent_xtra_shoutout_notes". Touches outside the focused field hide the soft keyboard, and the
 * resume and pause hooks record this screen's number through AppPreferences.
 */
package com.welsavo.ui.telrevex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import util2.AppPreferences;
import util2.SnackbarUtils;

import app.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import com.welsavo.ui.AuthActivity;

public class PostListingImageNotesActivity extends AuthActivity {
    public EditText notesInput;
    public View clearButton;
    public TextView counterView;
    public TextView doneButton;
    /**
     * Character limit for the note. onCreate replaces it with the "intent_xtra_max_chars" extra,
     * and defaultMaxChars is the fallback when that extra is absent.
     */
    public int maxChars = 150;
    public int defaultMaxChars = 150;
    public String screenTag;

    /**
     * Asks the input method manager to hide the soft keyboard for the activity's decor view window
     * token. It does nothing when the activity, window or decor view is null, and any exception is
     * printed rather than thrown.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
                ((InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Hides the keyboard when a touch lands outside the focused text field.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View focused = this.getCurrentFocus();
        if (focused != null) {
            try {
                // Only finger-up and move events on a focused EditText are checked, and fields
                // whose class name is in the android.webkit package are skipped.
                if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) && focused instanceof EditText && !focused.getClass().getName().startsWith("android.webkit.")) {
                    int[] location = new int[2];
                    focused.getLocationOnScreen(location);
                    // Converts the raw screen touch into the field's parent coordinates so it can
                    // be compared with getLeft/getRight. For example, with left 20, right 320 and
                    // the field on screen at x 20, a touch at raw x 400 gives 20 + 400 - 20 = 400,
                    // which is past 320, so the keyboard is hidden.
                    float x = (float)focused.getLeft() + event.getRawX() - (float)location[0];
                    float y = (float)focused.getTop() + event.getRawY() - (float)location[1];
                    if (x < (float)focused.getLeft() || x > (float)focused.getRight() || y < (float)focused.getTop() || y > (float)focused.getBottom()) {
                        hideKeyboard(this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The event is always passed on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(ResourceIdsPrimary.activity_post_listing_image_notes);
        Toolbar toolbar = (Toolbar)this.findViewById(IdRes.notes_toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);
        this.getSupportActionBar().setDisplayShowTitleEnabled(true);
        this.getSupportActionBar().setTitle("");
        toolbar.getNavigationIcon().setColorFilter(ContextCompat.getColor(this, ColorRes.toolbar_icon_tint), PorterDuff.Mode.SRC_ATOP);
        SnackbarUtils.setLightStatusBar(this, true);
        Intent intent = this.getIntent();
        this.counterView = (TextView)this.findViewById(IdRes.notes_counter);
        this.notesInput = (EditText)this.findViewById(IdRes.notes_input);
        this.doneButton = (TextView)this.findViewById(IdRes.notes_done);
        this.clearButton = this.findViewById(IdRes.notes_clear);
        this.screenTag = intent.getStringExtra("intent_screen_tag");
        // An absent limit extra falls back to defaultMaxChars, which is 150.
        this.maxChars = intent.getIntExtra("intent_xtra_max_chars", this.defaultMaxChars);
        String placeholder = intent.getStringExtra("intent_xtra_placeholder");
        intent.getIntExtra("intent_xtra_field_identifier", 0);
        String description = intent.getStringExtra("intent_xtra_listing_attachment_desc");
        // Existing text is loaded before the length filter is installed, so a longer description
        // is not cut here and the counter can go negative. For example, 160 characters with a 150
        // limit shows -10.
        if (description != null) {
            this.notesInput.setText(description);
        }

        if (placeholder != null) {
            this.notesInput.setHint(placeholder);
        }

        // Puts the cursor after any prefilled text.
        this.notesInput.setSelection(this.notesInput.getText().length());
        // From here on, typing or pasting cannot grow the text past maxChars.
        this.notesInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.maxChars)});
        this.counterView.setText(this.getString(StringRes.charactersRemaining, new Object[]{this.maxChars - this.notesInput.length()}));
        this.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent result = new Intent();
                // Trims surrounding whitespace, then cuts to maxChars, which keeps an over-long
                // prefilled text within the limit. For example, "  ok  " becomes "ok", and 160
                // characters with a 150 limit become the first 150.
                String notes = PostListingImageNotesActivity.this.notesInput.getText().toString().trim();
                notes = notes.substring(0, Math.min(notes.length(), PostListingImageNotesActivity.this.maxChars));
                // Callers read the note back under this key; PostListingImageOverviewActivity does
                // so for request code 144.
                result.putExtra("intent_xtra_shoutout_notes", notes);
                PostListingImageNotesActivity.this.setResult(Activity.RESULT_OK, result);
                PostListingImageNotesActivity.this.finish();
            }
        });
        this.notesInput.requestFocus();
        this.notesInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputes the remaining count after every change. For example, a 150 limit with
                // 12 characters shows 138.
                if (PostListingImageNotesActivity.this.maxChars - editable.length() > 1) {
                    PostListingImageNotesActivity.this.counterView.setText(PostListingImageNotesActivity.this.getString(StringRes.charactersRemaining, new Object[]{PostListingImageNotesActivity.this.maxChars - editable.length()}));
                } else {
                    PostListingImageNotesActivity.this.counterView.setText(PostListingImageNotesActivity.this.getString(StringRes.charactersRemaining, new Object[]{PostListingImageNotesActivity.this.maxChars - editable.length()}));
                }

            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through onBackPressed, and this class sets no result on that
        // path.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * On leaving, the current-screen key is set to -1, while the last-screen key keeps the value
     * written in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();

        try {
            AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Writes 193 under both screen keys. Each write has its own try, so a failure in the first
     * still lets the second run.
     */
    @Override
    public void onResume() {
        super.onResume();

        try {
            AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_curr_activity", 193);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_last_activity", 193);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

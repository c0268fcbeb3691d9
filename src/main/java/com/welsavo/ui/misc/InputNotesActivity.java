/*
 * Collects a short free-text note and returns it to the launching activity as a result. onCreate
 * reads the starting text, hint, length limit and a field identifier from the intent, caps typing
 * with a length filter, and keeps a remaining-characters counter current through a text watcher.
 * The submit view trims the text, clips it to the limit and returns it with RESULT_OK, together
 * with the field identifier it was given. A touch outside the focused field closes the soft
 * keyboard, and resume and pause write this screen's number into shared preferences.
 */
package com.welsavo.ui.misc;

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

import com.welsavo.ui.AuthActivity;

import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import util2.AppPreferences;
import util2.SnackbarUtils;

public class InputNotesActivity extends AuthActivity {

    /**
     * maxChars starts at this default of 150, and onCreate replaces it with the intent's value,
     * falling back to 150 when the extra is absent.
     */
    public int defaultMaxChars = 150;
    public int maxChars = defaultMaxChars;
    /**
     * Read from the launch intent and put back unchanged into the result; it is null when the
     * caller sent none.
     */
    public String fieldIdentifier;


    public String screenTag;

    public EditText notesInput;
    public TextView submitButton;
    public View footerView;
    public TextView counterView;


    /**
     * Closes the soft keyboard using the decor view's window token. A null activity or window
     * skips the call, and any exception is printed rather than thrown, so callers need no
     * handling.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            if (activity != null && activity.getWindow() != null && activity.getWindow().getDecorView() != null) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Hides the keyboard when a touch lands outside the focused text field
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        if (v != null) {
            try {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Only plain text fields count; editable views whose class is in the
                    // android.webkit package are left alone.
                    if (v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
                        int[] location = new int[2];
                        v.getLocationOnScreen(location);
                        // Converts the raw screen point into the view's parent coordinates. For
                        // example, a view at screen x 100 with left 20 and a touch at raw x 50
                        // gives 50 + 20 - 100 = -30, which is below left 20, so the keyboard
                        // hides.
                        float viewX = event.getRawX() + v.getLeft() - location[0];
                        float viewY = event.getRawY() + v.getTop() - location[1];
                        if (viewX < v.getLeft() || viewX > v.getRight() || viewY < v.getTop() || viewY > v.getBottom())
                            hideKeyboard(this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The event always goes on to the normal dispatch, so the touch still reaches its target
        // after the keyboard is hidden.
        return super.dispatchTouchEvent(event);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsPrimary.activityInputNotes);
        Intent intent = getIntent();

        counterView = (TextView) findViewById(IdRes.notesCounter);
        notesInput = (EditText) findViewById(IdRes.notesInput);
        submitButton = (TextView) findViewById(IdRes.notesSubmit);
        footerView = findViewById(IdRes.notesFooter);

        String shoutoutNotes = intent.getStringExtra("intent_xtra_shoutout_notes");
        screenTag = intent.getStringExtra("intent_screen_tag");
        maxChars = intent.getIntExtra("intent_xtra_max_chars", defaultMaxChars);
        String placeholder = intent.getStringExtra("intent_xtra_placeholder");
        fieldIdentifier = intent.getStringExtra("intent_xtra_field_identifier");

        if (shoutoutNotes != null) {
            notesInput.setText(shoutoutNotes);
        }
        if (placeholder != null) {
            notesInput.setHint(placeholder);
        }
        // Puts the cursor after any prefilled text.
        notesInput.setSelection(notesInput.getText().length());
        // Filters act only on later edits, and this one is added after setText. Prefilled text
        // longer than maxChars therefore stays whole, and the submit handler clips it.
        notesInput.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxChars)
        });
        // Shows the starting count. For example, a limit of 150 with 40 prefilled characters shows
        // 110.
        counterView.setText(getString(StringRes.charactersRemaining, (maxChars - notesInput.length())));

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent data = new Intent();
                String notes = notesInput.getText().toString().trim();
                // Math.min keeps the substring in range for short text. With a limit of 150, a
                // 160-character trimmed note returns only its first 150 characters.
                notes = notes.substring(0, Math.min(notes.length(), maxChars));
                data.putExtra("intent_xtra_shoutout_notes", notes);
                data.putExtra("intent_xtra_field_identifier", fieldIdentifier);
                // The result must be set before finish so that the caller receives it.
                setResult(RESULT_OK, data);
                finish();
            }
        });

        Toolbar toolbar = (Toolbar) findViewById(IdRes.notesToolbar);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("");

        toolbar.getNavigationIcon().setColorFilter(androidx.core.content.ContextCompat.getColor(this,
                ColorRes.toolbarIcon), PorterDuff.Mode.SRC_ATOP);

        SnackbarUtils.setLightStatusBar(this, true);

        notesInput.requestFocus();
        final InputNotesActivity that = this;
        notesInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Recomputes the count from the current length after each edit. For example, with
                // a limit of 150, 149 characters show 1.
                if (maxChars - s.length() > 1) {
                    counterView.setText(that.getString(StringRes.charactersRemaining, (maxChars - s.length())));
                } else {
                    counterView.setText(that.getString(StringRes.charactersRemaining, (maxChars - s.length())));
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves like back and sets no result, so the caller sees no RESULT_OK.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        try {
            // Pairs with onResume, so that spk_curr_activity holds 144 only while this screen is
            // in the foreground.
            AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_curr_activity",
                    -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_curr_activity",
                    144);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_last_activity",
                    144);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}

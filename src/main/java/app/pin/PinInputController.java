/*
 * Shows a PIN typed into one EditText (pinInput) across four one-character boxes. When any box
 * gains focus, focus moves to pinInput and the keyboard opens, so all typing lands there. The
 * TextWatcher then copies each character into digit1..digit4, highlights the next empty box and
 * reports the full text to the PinListener. A delete key on pinInput trims the text directly, and
 * the change comes back through the same watcher. A global layout listener on the root view
 * separately recomputes highlights from keyboard visibility.
 */
package app.pin;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import app.resources.IdRes;
import app.resources.ResourceIds;

import util2.SnackbarUtils;

/**
 * One instance is the focus and key listener for the boxes and the text watcher for pinInput, so
 * each callback branches on the view id or the text length.
 */
public class PinInputController implements
        View.OnFocusChangeListener,
        View.OnKeyListener,
        TextWatcher
{

    public Activity activity;
    public View view;

    /**
     * Holds the actual PIN text; the four digit fields only mirror it, one character each.
     */
    public EditText pinInput;
    public EditText digit1;
    public EditText digit2;
    public EditText digit3;
    public EditText digit4;

    /**
     * Called after every text change of pinInput, including changes made by setPin and by the
     * delete-key handler; may be null, in which case changes go unreported.
     */
    public PinListener listener;
    public String savedPin;

    // =====================================================================
    // INTERFACE
    // =====================================================================

    public interface PinListener {
        /**
         * Receives the whole text of pinInput, which nothing in this class limits to four
         * characters.
         */
        void onPinChanged(String pin);
    }

    // =====================================================================
    // CONSTRUCTOR
    // =====================================================================

    public PinInputController(Activity activity, View view){

        this.activity = activity;
        this.view = view;

        digit1 = view.findViewById(IdRes.fieldOneId);
        digit2 = view.findViewById(IdRes.fieldTwoId);
        digit3 = view.findViewById(IdRes.fieldThreeId);
        digit4 = view.findViewById(IdRes.fieldFourId);
        // The constructor expects the view to contain all five fields, since attachListeners calls
        // methods on each of them.
        pinInput = view.findViewById(IdRes.fieldFiveId);

        // Starting state before any listener is attached: no box is highlighted until the text
        // changes or the layout listener runs.
        setNormalBackground(digit1);
        setNormalBackground(digit2);
        setNormalBackground(digit3);
        setNormalBackground(digit4);

        // Listeners go on before any restored text is set, so the watcher renders that text into
        // the boxes.
        attachListeners();
        installLayoutListener();

        if (savedPin != null) {
            pinInput.setText(savedPin);
        }
    }

    // =====================================================================
    // PUBLIC API
    // =====================================================================

    public void setListener(PinListener listener){
        this.listener = listener;
    }

    /**
     * Setting the text fires the TextWatcher, so the boxes update and the listener gets pin just
     * as if it had been typed. An exception from setText is printed and swallowed, and savedPin
     * keeps the new value even then.
     */
    public void setPin(String pin){
        savedPin = pin;
        try {
            pinInput.setText(pin);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Applies to the four display boxes only, not to pinInput.
     */
    public void setDigitColor(int color){
        try {
            digit1.setTextColor(color);
            digit2.setTextColor(color);
            digit3.setTextColor(color);
            digit4.setTextColor(color);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    // =====================================================================
    // LISTENERS
    // =====================================================================

    public final void attachListeners(){

        // Only pinInput drives the display; the digit boxes get text only from onTextChanged.
        pinInput.addTextChangedListener(this);

        // Focus on a box is moved to pinInput in onFocusChange.
        digit1.setOnFocusChangeListener(this);
        digit2.setOnFocusChangeListener(this);
        digit3.setOnFocusChangeListener(this);
        digit4.setOnFocusChangeListener(this);

        digit1.setOnKeyListener(this);
        digit2.setOnKeyListener(this);
        digit3.setOnKeyListener(this);
        digit4.setOnKeyListener(this);

        // The boxes also get the key listener, but onKey acts only on pinInput's id, so for them
        // it returns false and the key is handled normally.
        pinInput.setOnKeyListener(this);
    }

    // =====================================================================
    // FOCUS
    // =====================================================================

    @Override
    public void onFocusChange(View v, boolean hasFocus){

        int id = v.getId();

        // All four boxes behave the same: gaining focus moves focus to pinInput and opens the
        // keyboard, and losing focus does nothing.
        if(id == IdRes.fieldOneId){

            if(hasFocus){
                focusEditText(pinInput);
                showKeyboard(pinInput);
            }

        } else if(id == IdRes.fieldTwoId){

            if(hasFocus){
                focusEditText(pinInput);
                showKeyboard(pinInput);
            }

        } else if(id == IdRes.fieldThreeId){

            if(hasFocus){
                focusEditText(pinInput);
                showKeyboard(pinInput);
            }

        } else if(id == IdRes.fieldFourId){

            if(hasFocus){
                focusEditText(pinInput);
                showKeyboard(pinInput);
            }

        }
    }

    // =====================================================================
    // KEY HANDLING
    // =====================================================================

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event){

        // Only key-down is handled; key-up and other actions fall through to false.
        if(event.getAction() == KeyEvent.ACTION_DOWN){

            // Delete is handled here and consumed. Example with "123": length 3 clears digit3, the
            // text becomes "12", and the cursor moves to index 2.
            if(v.getId() == IdRes.fieldFiveId && keyCode == KeyEvent.KEYCODE_DEL){

                // Clears the box of the last character; for lengths above 4 no box is cleared
                // here, but the trim below still removes one character.
                if(pinInput.getText().length() == 4){
                    digit4.setText("");
                }
                else if(pinInput.getText().length() == 3){
                    digit3.setText("");
                }
                else if(pinInput.getText().length() == 2){
                    digit2.setText("");
                }
                else if(pinInput.getText().length() == 1){
                    digit1.setText("");
                }

                // The guard keeps subSequence from getting an end of -1 on empty text. This
                // setText fires onTextChanged, which rewrites all four boxes again.
                if(pinInput.length() > 0){
                    pinInput.setText(pinInput.getText()
                            .subSequence(0, pinInput.length() - 1));
                }

                // Puts the cursor at the end so the next digit is appended after the remaining
                // ones.
                pinInput.setSelection(pinInput.getText().length());

                // Returning true stops pinInput's own delete handling, which would otherwise
                // remove a second character.
                return true;
            }
        }

        // Any other key, or any view other than pinInput, is left to default handling.
        return false;
    }

    // =====================================================================
    // TEXT WATCHER
    // =====================================================================

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count){

        // All highlights are reset first, so each branch below only sets the active one.
        setNormalBackground(digit1);
        setNormalBackground(digit2);
        setNormalBackground(digit3);
        setNormalBackground(digit4);

        // The length picks which box to highlight: the one after the last character. For example,
        // "12" fills digit1 and digit2 and highlights digit3. Boxes beyond the text are emptied,
        // so shorter text clears them. Text longer than four leaves the box texts unchanged and no
        // box highlighted.
        if(s.length() == 0){
            setActiveBackground(digit1);
            digit1.setText("");
            digit2.setText("");
            digit3.setText("");
            digit4.setText("");
        }

        else if(s.length() == 1){
            setActiveBackground(digit2);
            digit1.setText(s.charAt(0) + "");
            digit2.setText("");
            digit3.setText("");
            digit4.setText("");
        }

        else if(s.length() == 2){
            setActiveBackground(digit3);
            digit1.setText(s.charAt(0) + "");
            digit2.setText(s.charAt(1) + "");
            digit3.setText("");
            digit4.setText("");
        }

        else if(s.length() == 3){
            setActiveBackground(digit4);
            digit1.setText(s.charAt(0) + "");
            digit2.setText(s.charAt(1) + "");
            digit3.setText(s.charAt(2) + "");
            digit4.setText("");
        }

        else if(s.length() == 4){

            // With all four boxes filled, none is highlighted and the keyboard is hidden below.
            setNormalBackground(digit4);

            digit1.setText(s.charAt(0) + "");
            digit2.setText(s.charAt(1) + "");
            digit3.setText(s.charAt(2) + "");
            digit4.setText(s.charAt(3) + "");

            hideKeyboard(digit4);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void afterTextChanged(Editable s){

        // Runs after onTextChanged, so the boxes already show the new text when the listener is
        // called.
        if(listener != null){
            listener.onPinChanged(s.toString());
        }
    }

    // =====================================================================
    // BACKGROUND
    // =====================================================================

    public final void setNormalBackground(EditText view){
        // The drawable is looked up again on each call; a null view or drawable is skipped in
        // setBackgroundSafely.
        setBackgroundSafely(view,
                ContextCompat.getDrawable(activity, ResourceIds.digitBackgroundNormal));
    }

    public final void setActiveBackground(EditText view){
        setBackgroundSafely(view,
                ContextCompat.getDrawable(activity, ResourceIds.digitBackgroundActive));
    }

    public void setBackgroundSafely(View view, Drawable drawable){

        if(view != null && drawable != null){
            view.setBackground(drawable);
        }
    }

    // =====================================================================
    // KEYBOARD
    // =====================================================================

    public void hideKeyboard(EditText editText){
        // Keyboard handling goes through SnackbarUtils with the activity; hide is called from
        // onTextChanged once four characters are present.
        SnackbarUtils.hideKeyboard(activity, editText);
    }

    public void showKeyboard(EditText editText){
        SnackbarUtils.showKeyboard(activity, editText);
    }

    // =====================================================================
    // FOCUS HELPER
    // =====================================================================

    public static void focusEditText(EditText editText){

        // A null argument is ignored rather than thrown.
        if(editText == null){
            return;
        }

        // requestFocus has no effect on a view that cannot take focus, so both focus flags are set
        // first.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    // =====================================================================
    // LAYOUT LISTENER
    // =====================================================================

    public final void installLayoutListener(){

        // Without a root view no layout listener is installed, and highlights change only through
        // onTextChanged.
        View rootView = SnackbarUtils.getRootView(activity);

        if(rootView != null){

            rootView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {

                                // Called on each layout pass of the root view's tree, so
                                // highlights are recomputed whenever layout happens, not only when
                                // the text changes.
                                @Override
                                public void onGlobalLayout() {

                                    // Highlight the next digit only while the keyboard is shown
                                    if(SnackbarUtils
                                            .isKeyboardVisible(activity)){

                                        // Read from pinInput, not from the boxes, so the highlight
                                        // matches the text that onTextChanged renders.
                                        int len =
                                                pinInput
                                                        .getText()
                                                        .toString()
                                                        .length();

                                        switch (len){

                                            case 0:
                                                setActiveBackground(digit1);
                                                setNormalBackground(digit2);
                                                setNormalBackground(digit3);
                                                setNormalBackground(digit4);
                                                break;

                                            case 1:
                                                setNormalBackground(digit1);
                                                setActiveBackground(digit2);
                                                setNormalBackground(digit3);
                                                setNormalBackground(digit4);
                                                break;

                                            case 2:
                                                setNormalBackground(digit1);
                                                setNormalBackground(digit2);
                                                setActiveBackground(digit3);
                                                setNormalBackground(digit4);
                                                break;

                                            case 3:
                                                setNormalBackground(digit1);
                                                setNormalBackground(digit2);
                                                setNormalBackground(digit3);
                                                setActiveBackground(digit4);
                                                break;

                                            // A full PIN keeps digit4 highlighted here while the
                                            // keyboard is visible. Lengths above 4 match no case
                                            // and leave the backgrounds unchanged.
                                            case 4:
                                                setNormalBackground(digit1);
                                                setNormalBackground(digit2);
                                                setNormalBackground(digit3);
                                                setActiveBackground(digit4);
                                                break;
                                        }

                                    } else {

                                        // With the keyboard hidden, no box is highlighted,
                                        // whatever the length.
                                        setNormalBackground(digit1);
                                        setNormalBackground(digit2);
                                        setNormalBackground(digit3);
                                        setNormalBackground(digit4);
                                    }
                                }
                            });
        }
    }
}

/*
 * Wraps an optional country selection listener. A picked country is first bound into the given
 * phone text view and flag image through AppHelper.bindPhoneView, then passed on; a cancel is only
 * passed on.
 */
package util2;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;

import app.pin.CountryPickerDialog;

public class ViewFillCallback implements CountryPickerDialog.CountrySelectionListener {

    public final TextView textView;
    public final Activity activity;
    public final ImageView imageView;
    public final CountryPickerDialog.CountrySelectionListener listener;

    public ViewFillCallback(TextView textView, Activity activity, ImageView profileCountryFlag, CountryPickerDialog.CountrySelectionListener listener) {
        this.textView = textView;
        this.activity = activity;
        this.imageView = profileCountryFlag;
        this.listener =  listener;
    }

    @Override
    public void onCountrySelected(JSONObject item) {
        // If the binding throws, the stack trace is printed and the wrapped listener is not told
        // of the selection.
        try {
            AppHelper.bindPhoneView(item, textView, activity, imageView);
            if (listener != null) {
                listener.onCountrySelected(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }
}

/*
 * Handles a choice in the ethnicity dialog: it shows the picked label on the activity and sets the
 * activity's ethnicity code by position (0 chinese, 1 malay, 2 indian, 3 others), which are the
 * same codes loadProfile derives. It then sets hasChanges, shows the save bar and closes the
 * dialog. Any other position changes only the label.
 */
package app.address;

import android.app.Dialog;
import android.view.View;

import dialog.SingleChoiceDialog;

public class EthnicitySelectListener implements SingleChoiceDialog.ItemClickListener {

    private final BaseProfileEditActivity activity;
    private final String[] ethnicityArray;

    public EthnicitySelectListener(BaseProfileEditActivity activity, String[] ethnicityArray) {
        this.activity = activity;
        this.ethnicityArray = ethnicityArray;
    }

    @Override
    public void onItemClick(int position, Dialog dialog) {
        activity.ethnicityText.setText(ethnicityArray[position]);
        try {
            switch(position) {
                case 0:
                    activity.ethnicity = "chinese";
                    break;
                case 1:
                    activity.ethnicity = "malay";
                    break;
                case 2:
                    activity.ethnicity = "indian";
                    break;
                case 3:
                    activity.ethnicity = "others";
                    break;
            }
            activity.hasChanges = true;
            activity.saveLayout.setVisibility(View.VISIBLE);
        } catch(Exception e) {
            e.printStackTrace();
        }

        dialog.dismiss();
    }
}

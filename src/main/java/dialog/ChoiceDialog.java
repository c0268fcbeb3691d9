/*
 * Presents a two-button choice in a bottom sheet and reports confirm, cancel and dismissal to a
 * ChoiceListener. setupDialog inflates the layout, wires both buttons and registers a callback
 * that dismisses the fragment when the sheet is swiped hidden. The buttons only notify the
 * listener, while onDismiss reports every dismissal.
 */
package dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.resources.IdRes;
import app.resources.LayoutRes;

public class ChoiceDialog extends BottomSheetDialogFragment {

    public ChoiceListener listener;
    /**
     * Acts only on STATE_HIDDEN, turning a swipe-away into a fragment dismissal; failures are
     * swallowed.
     */
    public BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                try {
                    ChoiceDialog.this.dismissAllowingStateLoss();
                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * The button callbacks do not close the sheet in this class; the listener decides whether to
     * dismiss, and onDismiss follows if it does.
     */
    public interface ChoiceListener {
        void onDismiss();
        void onConfirm();
        void onCancel();
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View contentView = View.inflate(getContext(), LayoutRes.bottom_sheet_choice, null);
        dialog.setContentView(contentView);
        TextView btn = (TextView) contentView.findViewById(IdRes.choiceConfirm);
        TextView cancelBtn = (TextView) contentView.findViewById(IdRes.choiceCancel);
        // If the behavior cannot be found through the content's parent, the exception is dropped
        // silently and swiping hidden is not tied to dismissal.
        try {
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();
            if(behavior != null && behavior instanceof BottomSheetBehavior) {
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
                bottomSheetBehavior.addBottomSheetCallback(sheetCallback);
            }
        } catch (Exception e) {
        }

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener both buttons do nothing.
                if(listener != null)
                    listener.onConfirm();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null)
                    listener.onCancel();
            }
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Called for any dismissal, including one the listener itself triggers after confirm or
        // cancel.
        if(listener != null)
            listener.onDismiss();
    }

    /**
     * The field is read at click and dismiss time, so setting it after showing also takes effect.
     */
    public void setListener(ChoiceListener listener) {
        this.listener = listener;
    }
}

/*
 * Asks the user to confirm in a bottom sheet, choosing one of two message texts by a numeric
 * variant, and reports confirm, cancel and dismissal to a ConfirmListener. setupDialog inflates
 * the layout, registers a sheet callback that dismisses the fragment when it is swiped hidden,
 * picks the message and wires the two buttons. The buttons only notify, while onDismiss forwards
 * every dismissal.
 */
package dialog;

import android.annotation.SuppressLint;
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
import app.resources.StringRes;

public class ConfirmDialog extends BottomSheetDialogFragment {
    public ConfirmListener listener;
    /**
     * Picks the message: 1 selects the variant string, and any other value, including the default
     * 0, selects the default message.
     */
    public int variant;

    /**
     * cancel comes only from the cancel button, onConfirm only from the confirm button, and
     * onDismissed from every dismissal path.
     */
    public interface ConfirmListener {
        void onDismissed();
        void onConfirm();
        void cancel();
    }

    /**
     * Only STATE_HIDDEN is handled, so swiping the sheet away dismisses the fragment.
     */
    public BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                try {
                    ConfirmDialog.this.dismissAllowingStateLoss();
                } catch (Exception e) {
                }
            }
        }
    };

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View contentView = View.inflate(getContext(), LayoutRes.bottomSheetConfirm, null);
        dialog.setContentView(contentView);
        TextView text = (TextView) contentView.findViewById(IdRes.confirmMessage);
        TextView cancelBtn = (TextView) contentView.findViewById(IdRes.confirmCancel);
        TextView confirmBtn = (TextView) contentView.findViewById(IdRes.confirmOk);
        try {
            // The content's parent is the sheet container whose CoordinatorLayout params hold the
            // behavior; any failure is ignored and only the hide callback is lost.
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();
            if(behavior != null && behavior instanceof BottomSheetBehavior) {
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
                bottomSheetBehavior.addBottomSheetCallback(sheetCallback);
            }
        } catch (Exception e) {
        }
        // Read once while the dialog is built, so setVariant must come before showing. For
        // example, variant 1 shows confirmMessageVariant, while variant 2 falls to the else branch
        // and shows confirmMessageDefault.
        if (variant == 1) {
            text.setText(StringRes.confirmMessageVariant);
        } else {
            text.setText(StringRes.confirmMessageDefault);
        }
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicks do not dismiss here; with no listener they do nothing.
                if(listener != null)
                    listener.onConfirm();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null)
                    listener.cancel();
            }
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after super, so the fragment's own dismissal is complete before the listener is
        // told.
        if(listener != null)
            listener.onDismissed();
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Stored only; it takes effect the next time setupDialog runs.
     */
    public void setVariant(int variant) {
        this.variant = variant;
    }
}

/*
 * Lets the user pick two counts in a bottom sheet with minus and plus controls. Each count stays
 * at or above 0, and their sum stays at or below maxTotal. Each tap changes firstCount or
 * secondCount, updates the matching text and calls updateColors, which dims controls that cannot
 * act. The confirm view reports both counts to the listener, and any dismissal reports
 * onDismissed. Starting counts must be set before setupDialog, which creates the views.
 */
package dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import androidx.core.content.ContextCompat;
import resources.ColorRes;
import app.resources.IdRes;
import resources.LayoutRes;

public class QuantityDialog extends BottomSheetDialogFragment {
    /**
     * maxTotal caps the sum of the two counts, not each count; both counts start at 0.
     */
    public int maxTotal = 10, firstCount, secondCount;
    public TextView titleView, firstMinusView, firstPlusView, secondCountView, secondMinusView, secondPlusView;
    public QuantityListener listener;

    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(View view, float slideOffset) {

        }

        @Override
        public void onStateChanged(View view, int newState) {
            // 5: the sheet was swiped away
            if (newState == 5) {
                try {
                    dismissAllowingStateLoss();
                } catch (Exception ignored) {

                }
            }
        }
    };

    public void setListener(QuantityListener listener) {
        this.listener = listener;
    }

    /**
     * Dims each minus control whose count is 0, and both plus controls once the sum reaches
     * maxTotal. For example, counts 6 and 4 with maxTotal 10 sum to 10, so both plus controls turn
     * inactive. Needs the views from setupDialog and an attached context.
     */
    public final void updateColors() {
        if (firstCount == 0) {
            firstMinusView.setTextColor(ContextCompat.getColor(getContext(), ColorRes.inactiveText));
        } else {
            firstMinusView.setTextColor(ContextCompat.getColor(getContext(), ColorRes.activeText));
        }

        if (secondCount == 0) {
            secondMinusView.setTextColor(ContextCompat.getColor(getContext(), ColorRes.inactiveText));
        } else {
            secondMinusView.setTextColor(ContextCompat.getColor(getContext(), ColorRes.activeText));
        }

        if (firstCount + secondCount >= maxTotal) {
            firstPlusView.setTextColor(ContextCompat.getColor(getContext(), ColorRes.inactiveText));
            secondPlusView.setTextColor(ContextCompat.getColor(getContext(), ColorRes.inactiveText));
        } else {
            firstPlusView.setTextColor(ContextCompat.getColor(getContext(), ColorRes.activeText));
            secondPlusView.setTextColor(ContextCompat.getColor(getContext(), ColorRes.activeText));
        }
    }

    /**
     * Stores the value without clamping or refreshing views. If the sum exceeds maxTotal, both
     * plus controls stay inactive until minus taps bring it down.
     */
    public void setSecondCount(int count) {
        secondCount = count;
    }

    public void setFirstCount(int count) {
        firstCount = count;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), LayoutRes.quantityDialog, null);
        dialog.setContentView(contentView);
        final TextView confirmButton = contentView.findViewById(IdRes.quantityConfirm);
        // titleView displays firstCount.
        titleView = contentView.findViewById(IdRes.quantityFirstCount);
        firstMinusView = contentView.findViewById(IdRes.quantityFirstMinus);
        firstPlusView = contentView.findViewById(IdRes.quantityFirstPlus);
        secondCountView = contentView.findViewById(IdRes.quantitySecondCount);
        secondMinusView = contentView.findViewById(IdRes.quantitySecondMinus);
        secondPlusView = contentView.findViewById(IdRes.quantitySecondPlus);

        // A failed behavior lookup is ignored, and hiding the sheet then does not dismiss through
        // the callback.
        try {
            ViewParent parent = contentView.getParent();
            View parentView = ((View) parent);
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) parentView.getLayoutParams();
            CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
            if (behavior != null && behavior instanceof BottomSheetBehavior) {
                ((BottomSheetBehavior) behavior).addBottomSheetCallback(bottomSheetCallback);
            }
        }
        catch (Exception ignored) {

        }
        // Concatenating with an empty string turns the int into its decimal text.
        titleView.setText("" + firstCount);
        secondCountView.setText("" + secondCount);
        firstMinusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at 0; a tap at 0 changes nothing but still refreshes the colours.
                if (firstCount > 0) {
                    --firstCount;
                    titleView.setText("" + firstCount);
                }
                updateColors();
            }
        });
        firstPlusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the sum before adding. From a total of 9 with maxTotal 10, one tap
                // reaches 10 and the next is ignored.
                if (firstCount + secondCount < maxTotal) {
                    ++firstCount;
                    titleView.setText("" + firstCount);
                }
                updateColors();
            }
        });
        secondMinusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (secondCount > 0) {
                    --secondCount;
                    secondCountView.setText("" + secondCount);
                }
                updateColors();
            }
        });

        secondPlusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same cap as the first plus control, so both counts share one budget.
                if (firstCount + secondCount < maxTotal) {
                    ++secondCount;
                    secondCountView.setText("" + secondCount);
                }
                updateColors();
            }
        });
        // Sets the starting colours for the counts just shown.
        updateColors();
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Confirming does not dismiss the sheet in this class.
                    listener.onConfirmed(firstCount, secondCount);
                }
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Fires on every dismissal, whether after a confirm, a swipe or a cancel.
        if (listener != null) {
            listener.onDismissed();
        }
    }

    public interface QuantityListener {
        void onConfirmed(int firstCount, int secondCount);
        void onDismissed();
    }
}

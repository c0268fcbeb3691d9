/*
 * Shows a bottom sheet with up to three option cards and a cancel view, forwarding each tap to one
 * OptionsListener. The three show flags decide which cards appear. They are read only in
 * setupDialog, and each starts false, hiding its card. setupDialog also ties the sheet's hidden
 * state to dismissing the fragment. After the first layout it sets the peek height to the
 * content's measured height, so the collapsed sheet shows all the content.
 */
package dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.resources.IdRes;
import resources.LayoutRes;

public class OptionsDialog extends BottomSheetDialogFragment {
    public TextView cancelView;
    public CardView firstCard;
    public CardView secondCard;
    public CardView thirdCard;

    /**
     * Read at tap time, so it may be set or replaced after the sheet is built.
     */
    public OptionsListener listener;

    public boolean showThird;
    public boolean showFirst;
    public boolean showSecond;

    /**
     * Hiding the sheet (state 5) dismisses the fragment while allowing state loss; exceptions are
     * ignored.
     */
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(View view, float slideOffset) {

        }

        @Override
        public void onStateChanged(View view, int newState) {
            if (newState == 5) {
                try {
                    dismissAllowingStateLoss();
                } catch (Exception ignored) {

                }


// Bottom Sheet Dialog Fragment gets dismissed
            }
        }
    };

    public void setListener(OptionsListener listener) {
        this.listener = listener;
    }

    /**
     * This and the other two show setters take effect only at the next setupDialog; a sheet
     * already on screen keeps its card visibility.
     */
    public void setShowFirst(boolean showFirst) {
        this.showFirst = showFirst;
    }

    public void setShowSecond(boolean showSecond) {
        this.showSecond = showSecond;
    }

    public void setShowThird(boolean showThird) {
        this.showThird = showThird;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Each card lookup below must find its view, because the visibility code uses the cards
        // directly.
        View contentView = View.inflate(getContext(), LayoutRes.dialog_options, null);
        dialog.setContentView(contentView);
        cancelView = contentView.findViewById(IdRes.optionsCancel);
        firstCard = contentView.findViewById(IdRes.optionsFirstCard);
        secondCard = contentView.findViewById(IdRes.optionsSecondCard);
        thirdCard = contentView.findViewById(IdRes.optionsThirdCard);

        // Any failure here is swallowed, leaving the sheet without the dismiss callback and the
        // custom peek height.
        try {
            ViewParent parent = contentView.getParent();
            View parentView = ((View) parent);
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) parentView.getLayoutParams();
            CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
            if (behavior != null && behavior instanceof BottomSheetBehavior) {
                ((BottomSheetBehavior) behavior).addBottomSheetCallback(bottomSheetCallback);
            }
            // The peek height is set from a global layout listener because the measured height
            // stays 0 until the first layout pass.
            if (behavior != null && behavior instanceof BottomSheetBehavior) {
                // once laid out, hand the measured content height to the sheet
                contentView.getViewTreeObserver ().addOnGlobalLayoutListener (new ViewTreeObserver.OnGlobalLayoutListener ()
                {
                    @Override
                    public void onGlobalLayout ()
                    {
                        // Removed on its first call so that later layouts do not reset the peek
                        // height.
                        contentView.getViewTreeObserver ().removeOnGlobalLayoutListener (this);
                        int contentHeight = contentView.getMeasuredHeight ();
                        ((BottomSheetBehavior) behavior).setPeekHeight (contentHeight);
                    }
                });
            }
        }
        catch (Exception ignored)
        {

        }



        // Only notifies the listener; the tap does not dismiss the sheet.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onCancelClicked();
            }
        });
        // A hidden card gets no click listener; a shown card reports to its matching listener
        // method.
        if (showFirst) {
            firstCard.setVisibility(View.VISIBLE);
            firstCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onFirstClicked();
                }
            });
        }
        else
            firstCard.setVisibility(View.GONE);

        if (showSecond) {
            secondCard.setVisibility(View.VISIBLE);
            secondCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onSecondClicked();
                }
            });
        }
        else
            secondCard.setVisibility(View.GONE);

        if (showThird) {
            thirdCard.setVisibility(View.VISIBLE);
            thirdCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onThirdClicked();
                }
            });
        }
        else
            thirdCard.setVisibility(View.GONE);
    }

    public interface OptionsListener {
        void onFirstClicked();
        void onSecondClicked();
        void onThirdClicked();
        void onCancelClicked();
    }
}

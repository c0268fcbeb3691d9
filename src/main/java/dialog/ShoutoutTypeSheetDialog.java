/*
 * Shows a bottom sheet with two choice cards, highlights one of them according to mode, and
 * forwards taps and dismissal to an ActionListener. mode is read only in setupDialog, so set it
 * before the sheet is built. Hiding the sheet dismisses the fragment through bottomSheetCallback.
 */
package dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import androidx.core.content.ContextCompat;
import resources.ColorRes;
import resources.DrawableRes;
import app.resources.IdRes;
import resources.LayoutRes;

public class ShoutoutTypeSheetDialog extends BottomSheetDialogFragment
{
    /**
     * The value 2 highlights the second card; every other value, including the default 0,
     * highlights the first.
     */
    public int mode;
    public ActionListener listener;

    /**
     * Dismisses the fragment, allowing state loss, once the sheet reaches the hidden state (5);
     * exceptions are dropped.
     */
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback ()
    {
        @Override
        public void onSlide (View view, float slideOffset)
        {

        }

        @Override
        public void onStateChanged (View view, int newState)
        {
            if (newState == 5)
            {
                try
                {
                    dismissAllowingStateLoss ();
                }
                catch (Exception ignored)
                {

                }


// Bottom Sheet Dialog Fragment gets dismissed
            }
        }
    };

    public void setListener (ActionListener listener)
    {
        this.listener = listener;
    }

    /**
     * Takes effect at the next setupDialog; a sheet already shown keeps its highlight.
     */
    public void setMode (int mode)
    {
        this.mode = mode;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog (Dialog dialog, int style)
    {
        super.setupDialog (dialog, style);
        View contentView = View.inflate (getContext (), LayoutRes.actionSheetDialog, null);
        dialog.setContentView (contentView);
        final FrameLayout firstCard = contentView.findViewById (IdRes.actionFirstCard);
        final FrameLayout secondCard = contentView.findViewById (IdRes.actionSecondCard);
        final TextView firstButton = contentView.findViewById (IdRes.actionFirstText);
        final TextView secondButton = contentView.findViewById (IdRes.actionSecondText);

        // If the behavior cannot be found, the exception is ignored and the callback is not
        // attached.
        try
        {
            ViewParent parent = contentView.getParent ();
            View parentView = ((View) parent);
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) parentView.getLayoutParams ();
            CoordinatorLayout.Behavior behavior = layoutParams.getBehavior ();
            if (behavior != null && behavior instanceof BottomSheetBehavior)
            {
                ((BottomSheetBehavior) behavior).addBottomSheetCallback (bottomSheetCallback);
            }
        }
        catch (Exception ignored)
        {

        }
        // One card gets the selected text colour and background, and the other gets the unselected
        // pair; for example, mode 2 highlights secondCard.
        if (mode != 2)
        {
            firstButton.setTextColor (ContextCompat.getColor (getContext (), ColorRes.selectedText));
            firstCard.setBackgroundResource (DrawableRes.selectedBackground);
            secondButton.setTextColor (ContextCompat.getColor (getContext (), ColorRes.unselectedText));
            secondCard.setBackgroundResource (DrawableRes.unselectedBackground);
        }
        else
        {
            secondButton.setTextColor (ContextCompat.getColor (getContext (), ColorRes.selectedText));
            secondCard.setBackgroundResource (DrawableRes.selectedBackground);
            firstButton.setTextColor (ContextCompat.getColor (getContext (), ColorRes.unselectedText));
            firstCard.setBackgroundResource (DrawableRes.unselectedBackground);
        }

        // Taps on secondCard go to onFirstClicked, while taps on firstCard go to onSecondClicked.
        // Neither tap dismisses the sheet.
        secondCard.setOnClickListener (new View.OnClickListener ()
        {
            @Override
            public void onClick (View v)
            {
                if (listener != null)
                    listener.onFirstClicked ();
            }
        });

        firstCard.setOnClickListener (new View.OnClickListener ()
        {
            @Override
            public void onClick (View v)
            {
                if (listener != null)
                    listener.onSecondClicked ();
            }
        });
    }

    @Override
    public void onDismiss (DialogInterface dialog)
    {
        super.onDismiss (dialog);
        // Runs on every dismissal, including one triggered by the hidden-state callback.
        if (listener != null)
            listener.onDismissed ();
    }

    public interface ActionListener
    {
        void onDismissed ();

        void onFirstClicked ();

        void onSecondClicked ();
    }
}

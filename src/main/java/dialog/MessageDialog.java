/*
 * Shows a bottom sheet with an optional title, an optional message and up to two buttons, and
 * reports button taps and cancellation through separate listeners. The setters keep each value in
 * a field, and all except setCancelListener also copy their text into the fragment's arguments;
 * setupDialog builds the view from the fields alone. onCreateDialog makes the sheet expand as soon
 * as it is shown, and bottomSheetCallback dismisses the fragment when the sheet is hidden. The
 * dismissed flag limits cancelListener to one report between one setupDialog and the next.
 */
package dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.ui.res.MaterialIds;
import app.resources.IdRes;
import resources.LayoutRes;
import util2.DebugLog;

public class MessageDialog extends BottomSheetDialogFragment
{
    public static final String TAG = "l";
    /**
     * Cleared in setupDialog and set by whichever of onCancel or onDismiss runs first, so the
     * second call stays silent.
     */
    public boolean dismissed;
    public String title, content, positiveText, negativeText;
    public TextView positiveButton, negativeButton;
    public FrameLayout positiveContainer, negativeContainer;
    public PositiveListener positiveListener;
    public NegativeListener negativeListener;
    public CancelListener cancelListener;

    /**
     * Added to the sheet's behavior in setupDialog. Reaching the hidden state (5) dismisses the
     * fragment while allowing state loss, and any exception is ignored.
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

    /**
     * Used as the dialog's show listener. The dialog must be a BottomSheetDialog whose view with
     * id MaterialIds.bottomSheet is a FrameLayout carrying a BottomSheetBehavior; otherwise
     * BottomSheetBehavior.from throws.
     */
    public static void expandSheet (DialogInterface dialog)
    {
        BottomSheetBehavior<FrameLayout> bottomSheetBehavior = BottomSheetBehavior.from ((FrameLayout) ((BottomSheetDialog) dialog).findViewById (MaterialIds.bottomSheet));
        bottomSheetBehavior.setState (3);
    }

    public String getTitle ()
    {
        return title;
    }


    /**
     * Each text setter creates the arguments bundle on first use and stores its text under its own
     * key. Setting arguments fails once the fragment is added and its state saved, so call these
     * before showing the dialog.
     */
    public MessageDialog setContent (String content)
    {
        this.content = content;
        if (getArguments () == null)
            setArguments (new Bundle ());

        getArguments ().putString ("arg_content", content);
        return this;
    }

    /**
     * A null label hides the negative button when setupDialog runs.
     */
    public MessageDialog setNegative (String negativeText, NegativeListener listener)
    {
        this.negativeText = negativeText;
        this.negativeListener = listener;
        if (getArguments () == null)
            setArguments (new Bundle ());

        getArguments ().putString ("arg_neg_btn_txt", negativeText);
        return this;
    }

    /**
     * The one setter that writes nothing to the arguments bundle.
     */
    public MessageDialog setCancelListener (CancelListener listener)
    {
        this.cancelListener = listener;
        return this;
    }

    /**
     * A null label hides the positive button when setupDialog runs.
     */
    public MessageDialog setPositive (String positiveText, PositiveListener listener)
    {
        this.positiveText = positiveText;
        this.positiveListener = listener;
        if (getArguments () == null)
            setArguments (new Bundle ());

        getArguments ().putString ("arg_pos_btn_txt", positiveText);
        return this;
    }

    public MessageDialog setTitle (String title)
    {
        this.title = title;

        if (getArguments () == null)
            setArguments (new Bundle ());

        getArguments ().putString ("arg_title", title);
        return this;
    }

    @Override
    public void onCancel (DialogInterface dialog)
    {
        super.onCancel (dialog);
        // Cancelling a dialog is followed by a dismiss, so both callbacks reach this guard; only
        // the first one notifies.
        if (!dismissed)
        {
            dismissed = true;
            if (cancelListener != null)
                cancelListener.onCancelled (getDialog ());
        }
    }

    @Override
    public Dialog onCreateDialog (Bundle savedInstanceState)
    {
        // The superclass builds a BottomSheetDialog, so the cast holds. expandSheet takes a single
        // DialogInterface, which is why it fits as the show listener.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog (savedInstanceState);
        // expand the sheet as soon as it is shown
        bottomSheetDialog.setOnShowListener (MessageDialog::expandSheet);

        return bottomSheetDialog;
    }

    @Override
    public void onDismiss (DialogInterface dialog)
    {
        super.onDismiss (dialog);
        // Every dismissal, including one after a button tap, is reported through cancelListener
        // unless onCancel has already done so.
        if (!dismissed)
        {
            dismissed = true;
            if (cancelListener != null)
                cancelListener.onCancelled (getDialog ());
        }
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog (final Dialog dialog, int style)
    {
        super.setupDialog (dialog, style);
        DebugLog.logError (TAG, "onCreateDialog");
        View contentView = View.inflate (getContext (), LayoutRes.messageDialog, null);
        dialog.setContentView (contentView);
        final TextView titleView = contentView.findViewById (IdRes.messageTitle);
        final TextView contentView2 = contentView.findViewById (IdRes.messageContent);
        positiveContainer = contentView.findViewById (IdRes.messagePositiveContainer);
        negativeContainer = contentView.findViewById (IdRes.messageNegativeContainer);

        positiveButton = contentView.findViewById (IdRes.messagePositiveText);
        negativeButton = contentView.findViewById (IdRes.messageNegativeText);

        // Re-arms the one-time cancel report for the newly built dialog.
        dismissed = false;

        // Keeps this fragment instance, with its listeners and texts, across configuration
        // changes.
        setRetainInstance (true);
        if (title != null)
            titleView.setText (title);

        if (content != null)
            contentView2.setText (content);

        // With no positive label, the positive container is removed from the row and the negative
        // container's side margins are zeroed so it stands alone; the negative branch below
        // mirrors this. Both containers must use LinearLayout params. If both labels are null,
        // both containers are gone.
        if (positiveContainer != null && positiveText != null)
            positiveButton.setText (positiveText);
        else
        {
            positiveContainer.setVisibility (View.GONE);
            ((LinearLayout.LayoutParams) negativeContainer.getLayoutParams ()).leftMargin = 0;
            ((LinearLayout.LayoutParams) negativeContainer.getLayoutParams ()).rightMargin = 0;

        }

        if (negativeContainer != null && negativeText != null)
            negativeButton.setText (negativeText);
        else
        {
            negativeContainer.setVisibility (View.GONE);
            ((LinearLayout.LayoutParams) positiveContainer.getLayoutParams ()).leftMargin = 0;
            ((LinearLayout.LayoutParams) positiveContainer.getLayoutParams ()).rightMargin = 0;

        }
        // A failed behavior lookup is swallowed, leaving the sheet without the hide-to-dismiss
        // callback; the show listener still expands it.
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
        // Taps land on the containers rather than the text views, pass getDialog() to the listener
        // and do not dismiss the sheet.
        positiveContainer.setOnClickListener (new View.OnClickListener ()
        {
            @Override
            public void onClick (View v)
            {
                if (positiveListener != null)
                    positiveListener.onPositiveClicked (MessageDialog.this.getDialog ());
            }});
        negativeContainer.setOnClickListener (new View.OnClickListener ()
        {
            @Override
            public void onClick (View v)
            {
                if (negativeListener != null)
                    negativeListener.onNegativeClicked (MessageDialog.this.getDialog ());
            }});


    }

    public interface CancelListener
    {
        void onCancelled (Dialog dialog);
    }

    public interface PositiveListener
    {
        void onPositiveClicked (Dialog dialog);
    }

    public interface NegativeListener
    {
        void onNegativeClicked (Dialog dialog);
    }
}

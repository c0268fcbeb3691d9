/*
 * Shows a list of actions in a Material bottom sheet that opens fully expanded, without a heading.
 * Items are set by the caller before showing. setupDialog inflates the layout, binds an
 * ActionSheetAdapter to a vertical list and registers a sheet callback that dismisses the fragment
 * when the sheet is swiped hidden. onCreateDialog's show listener forces the expanded state, and
 * onDismiss forwards dismissals to an optional listener.
 */
package dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welsavo.models.view.BottomSheetActionViewItem;

import java.util.ArrayList;

import app.listing.ui.ActionSheetAdapter;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.ui.res.MaterialIds;

public class ActionSheetDialog extends BottomSheetDialogFragment {
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * Optional; notified from onDismiss after the fragment has handled the dismissal itself.
     */
    public DialogInterface.OnDismissListener dismissListener;

    /**
     * Stores the caller's list as given; it is read once in setupDialog, so set it before showing.
     */
    public void setItems(ArrayList<BottomSheetActionViewItem> items) {
        this.items = items;
    }

    public ArrayList<BottomSheetActionViewItem> items;

    /**
     * Reacts only to STATE_HIDDEN, so hiding the sheet by swipe also ends the fragment.
     */
    public BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                try {
                    // Allows dismissal even after the host state is saved; any other exception is
                    // ignored so the callback cannot crash.
                    ActionSheetDialog.this.dismissAllowingStateLoss();
                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * Static so it fits a show listener. Requires a BottomSheetDialog (the cast throws otherwise),
     * finds the sheet container by the Material id and sets it expanded instead of the peek
     * height.
     */
    public static void expandSheet(DialogInterface dialog) {
        BottomSheetDialog d = (BottomSheetDialog)dialog;
        FrameLayout bottomSheet = d.findViewById(MaterialIds.bottomSheet);
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }


    /**
     * Only delegates to the superclass; no state is restored from the bundle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // Expansion waits for the show listener, when the sheet container is part of the dialog.
        dialog.setOnShowListener( (d) -> expandSheet(d) );

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Returns the superclass result unchanged; the real content is installed in setupDialog
        // through dialog.setContentView.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        return contentView;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Null check lets the sheet be used without a dismiss listener.
        if (dismissListener != null)
            dismissListener.onDismiss(dialog);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(final Dialog dialog, final int style) {
        super.setupDialog(dialog, style);

        // Inflated without a parent; setContentView wraps it in the sheet container, which is why
        // the behavior is looked up through its parent.
        View contentView = View.inflate(this.getContext(), LayoutRes.postimages_bottom_sheet_action_list, null);

        dialog.setContentView(contentView);

        recyclerView = (RecyclerView) contentView.findViewById(IdRes.actionList);

        layoutManager = new LinearLayoutManager(this.getContext());

        recyclerView.setLayoutManager(layoutManager);

        // The adapter also receives this fragment along with the context and items.
        ActionSheetAdapter adapter = new ActionSheetAdapter(this.getContext(), items, this);

        recyclerView.setAdapter(adapter);

        try {
            // The content's parent is the sheet container; its CoordinatorLayout params hold the
            // BottomSheetBehavior. Any failure here only prints the stack trace and leaves the
            // hide callback unregistered.
            final CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();
            if(behavior != null && behavior instanceof BottomSheetBehavior) {
                ((BottomSheetBehavior) behavior).addBottomSheetCallback(sheetCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

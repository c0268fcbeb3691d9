/*
 * Shows a list of actions in a Material bottom sheet, with an optional heading, and opens it fully
 * expanded. The caller sets the items and title before showing. setupDialog inflates the layout,
 * binds a BottomSheetActionAdapter to a vertical list and registers a sheet callback that
 * dismisses the fragment once the sheet is swiped hidden. onCreateDialog's show listener forces
 * the expanded state, and onDismiss passes every dismissal on to an optional external listener.
 */
package dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welsavo.models.view.BottomSheetNewActionViewItem;

import java.util.ArrayList;

import app.listing.ui.BottomSheetActionAdapter;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.ui.res.MaterialIds;

public class ActionListDialog extends BottomSheetDialogFragment {
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public DialogInterface.OnDismissListener dismissListener;
    public TextView titleView;
    /**
     * Optional heading, read only in setupDialog, so it must be set before the dialog is built;
     * null hides the title view instead of showing an empty line.
     */
    public String title;

    /**
     * Keeps the caller's list as given; setupDialog hands it to the adapter, so it has to be set
     * before showing.
     */
    public void setItems(ArrayList<BottomSheetNewActionViewItem> items) {
        this.items = items;
    }

    public ArrayList<BottomSheetNewActionViewItem> items;
    /**
     * Returns this so the title can be chained onto construction before show.
     */
    public ActionListDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Only STATE_HIDDEN is acted on: a swipe that hides the sheet also ends the fragment, rather
     * than leaving a hidden dialog attached.
     */
    public BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                try {
                    // dismissAllowingStateLoss still works after the host's state has been saved;
                    // any remaining exception is swallowed so a late callback cannot crash the
                    // app.
                    ActionListDialog.this.dismissAllowingStateLoss();
                } catch (Exception e) {
                }
            }
        }
    };

    /**
     * Static so it can serve directly as a show listener. The dialog must be a BottomSheetDialog
     * or the cast throws; it looks up the sheet container by the Material id and jumps straight to
     * STATE_EXPANDED, skipping the collapsed peek state.
     */
    public static void expandSheet(DialogInterface dialog) {
        BottomSheetDialog d = (BottomSheetDialog)dialog;
        FrameLayout bottomSheet = d.findViewById(MaterialIds.bottomSheet);
        BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        // Expansion is deferred to the show listener, when the sheet container exists in the
        // dialog's view hierarchy.
        dialog.setOnShowListener( (d) -> expandSheet(d) );

        return dialog;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(final Dialog dialog, final int style) {
        super.setupDialog(dialog, style);

        // Inflated without a parent; setContentView then places it inside the sheet container,
        // which is why the behavior is reached through the content's parent below.
        View contentView = View.inflate(this.getContext(), LayoutRes.bottomSheetActionList, null);

        dialog.setContentView(contentView);

        recyclerView = (RecyclerView) contentView.findViewById(IdRes.actionList);
        titleView = (TextView) contentView.findViewById(IdRes.actionTitle);

        layoutManager = new LinearLayoutManager(this.getContext());

        recyclerView.setLayoutManager(layoutManager);

        // Non-null title is shown; null collapses the view with GONE so it takes no space.
        if (title != null) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        // The adapter receives the items and this fragment as well as the context.
        BottomSheetActionAdapter adapter = new BottomSheetActionAdapter(this.getContext(), items, this);
        recyclerView.setAdapter(adapter);

        try {
            // The content's parent is the sheet container, whose CoordinatorLayout params carry
            // the BottomSheetBehavior. A failing cast or missing parent lands in the catch and
            // leaves only the hide callback unregistered.
            final CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();
            if(behavior != null && behavior instanceof BottomSheetBehavior) {
                ((BottomSheetBehavior) behavior).addBottomSheetCallback(sheetCallback);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after super, so the fragment has finished its own dismissal before the external
        // listener is told.
        if (dismissListener != null)
            dismissListener.onDismiss(dialog);
    }
}

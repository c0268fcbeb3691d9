/*
 * Shows a plain string list in a bottom sheet and reports the tapped position, with the dialog, to
 * an ItemClickListener. Chained setters set the items, title and listeners before showing.
 * setupDialog builds the list, retains the fragment instance and sizes the peek height to the
 * content. onCancel and onDismiss both route to the dismiss listener, and the dismissed flag lets
 * it fire at most once per instance.
 */
package dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.listing.ui.StringListAdapter;
import app.resources.IdRes;
import app.resources.LayoutRes;

public class SingleChoiceDialog extends BottomSheetDialogFragment {
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public DialogInterface.OnDismissListener dismissListener;
    public List<String> items;
    public TextView titleView;
    public String title;
    /**
     * Shared by onCancel and onDismiss so the dismiss listener runs only once, since a cancel is
     * followed by a dismiss.
     */
    public boolean dismissed;

    /**
     * Only STATE_HIDDEN is handled, turning a swipe-away into a fragment dismissal; exceptions are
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
                    SingleChoiceDialog.this.dismissAllowingStateLoss();
                } catch (Exception e) {
                }
            }
        }
    };

    public ItemClickListener itemListener;

    /**
     * Receives the tapped position and the dialog; this class does not dismiss on tap, so the
     * listener decides whether to close it.
     */
    public interface ItemClickListener {
        void onItemClick(int position, Dialog dialog);
    }

    public SingleChoiceDialog setItemListener(ItemClickListener listener) {
        itemListener = listener;
        return this;
    }

    /**
     * Read in setupDialog; null there is replaced by an empty list.
     */
    public SingleChoiceDialog setItems(List<String> items) {
        this.items = items;
        return this;
    }

    /**
     * The listener is picked up through the fragment callbacks below, also when the dialog already
     * exists.
     */
    public SingleChoiceDialog setDismissListener(DialogInterface.OnDismissListener lis) {
        dismissListener = lis;
        return this;
    }

    public SingleChoiceDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (!dismissed) {
            dismissed = true;
            if (dismissListener != null)
                dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Also covers dismissals that skip onCancel, such as a programmatic dismiss or the hide
        // callback.
        if (!dismissed) {
            dismissed = true;
            if (dismissListener != null)
                dismissListener.onDismiss(dialog);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(final Dialog dialog, final int style) {
        super.setupDialog(dialog, style);

        View contentView = View.inflate(this.getContext(), LayoutRes.bottom_sheet_single_choice, null);

        dialog.setContentView(contentView);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Retaining the instance keeps this fragment object, with its items and listeners, across
        // configuration changes instead of recreating it empty.
        setRetainInstance(true);

        recyclerView = (RecyclerView) contentView.findViewById(IdRes.choiceList);
        titleView = (TextView) contentView.findViewById(IdRes.choiceTitle);

        layoutManager = new LinearLayoutManager(this.getContext());

        recyclerView.setLayoutManager(layoutManager);

        if (items == null)
            items = new ArrayList<String>();
        // With no title, the title view keeps whatever text the layout defines.
        if (title != null) {
            titleView.setText(title);
        }
        StringListAdapter adapter = new StringListAdapter(this.getContext(), items, new StringListAdapter.StringItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The listener is read at tap time, so one set after showing is still used; the
                // dialog passed on is the one captured from setupDialog.
                if (getItemListener(SingleChoiceDialog.this) != null)
                    getItemListener(SingleChoiceDialog.this).onItemClick(position, dialog);
            }
        });
        recyclerView.setAdapter(adapter);

        try {
            // The content's parent is the sheet container; its CoordinatorLayout params hold the
            // behavior. Any failure is swallowed and skips both the hide callback and the peek
            // sizing.
            final CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();
            if(behavior != null && behavior instanceof BottomSheetBehavior) {
                ((BottomSheetBehavior) behavior).addBottomSheetCallback(sheetCallback);
                // Runs once, removing itself on the first layout, then sets the peek height to the
                // measured content height so the collapsed sheet shows the whole list.
                contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int height = contentView.getMeasuredHeight();
                        ((BottomSheetBehavior) behavior).setPeekHeight(height);
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    /**
     * Static accessor used by the adapter callback to read the current item listener.
     */
    public static ItemClickListener getItemListener(SingleChoiceDialog dialog) {
        return dialog.itemListener;
    }
}

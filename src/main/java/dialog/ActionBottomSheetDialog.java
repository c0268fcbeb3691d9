/*
 * Shows a bottom sheet listing action items under an optional title and description. newInstance
 * packs the title, description, items and decorator flag into the arguments, and onCreate reads
 * them back into fields. onCreate also restores any click or dismiss listener that was stored
 * there as a Serializable. onCreateView builds the list, and each click goes through
 * handleItemClick, which runs a handler and then dismisses the sheet. On show the sheet is forced
 * to the expanded state, and hiding it by swipe dismisses the fragment. The cancelled flag is
 * shared by onCancel and onDismiss so that one close reaches the dismiss listener only once.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.welsavo.models.view.BottomSheetActionViewItemNew;

import util2.DebugLog;

import java.io.Serializable;
import java.util.ArrayList;

import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;

import app.listing.ui.BottomSheetActionNewAdapter;

import app.callback2.VerticalEdgeSpacingDecoration;

import app.ui.res.MaterialIds;

public class ActionBottomSheetDialog extends BottomSheetDialogFragment {
    /**
     * Both are read from the arguments in onCreate; a null value hides the matching TextView in
     * onCreateView instead of showing empty text.
     */
    public String title, desc;
    /**
     * When true, onCreateView adds a vertical spacing decoration to the list.
     */
    public boolean hasDecorator;
    /**
     * Never null once onCreate has run, since a missing list is replaced by an empty one there.
     */
    public ArrayList<BottomSheetActionViewItemNew> items;
    public static String ARG_TITLE = "param_title";
    public static String ARG_DESC = "param_desc";
    public static String ARG_ITEMS = "param_items";
    public static String ARG_HAS_DECORATOR = "param_has_decorator";
    /**
     * The two listener keys hold Serializable values, so a listener placed in the arguments is
     * read back by onCreate along with the other values.
     */
    public static String ARG_ITEM_CLICKED_LISTENER = "param_item_clicked_listener";
    public static String ARG_DISMISS_LISTENER = "param_dismiss_listener";

    /**
     * Raw types, so the activity handed to the listener is whatever getActivity returns at click
     * time, with no check against the listener's type parameter.
     */
    public ItemClickListener itemClickListener;
    public DismissListener dismissListener;
    /** Set by a cancel, which has already notified dismissListener, so the dismiss that follows it does not. */
    public boolean cancelled;

    /**
     * Listeners are not part of this call; set them on the returned fragment before it is shown so
     * they land in the same arguments bundle.
     */
    public static ActionBottomSheetDialog newInstance(String title, String desc, ArrayList<BottomSheetActionViewItemNew> items, boolean hasDecorator) {
        ActionBottomSheetDialog f = new ActionBottomSheetDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_DESC, desc);
        args.putParcelableArrayList(ARG_ITEMS, items);
        args.putBoolean(ARG_HAS_DECORATOR, hasDecorator);
        f.setArguments(args);
        return f;
    }

    public interface ItemClickListener<T extends Activity> extends Serializable {
        void onItemClicked(T activity, BottomSheetActionViewItemNew item, int position);
    }

    public interface DismissListener<T extends Activity> extends Serializable {
        void onSheetDismissed(T activity, Dialog dialog);
    }


    /**
     * Writes the listener to both the field and the arguments, creating a Bundle when none exists.
     * onCreate then finds the same listener, including on a later recreation from the arguments.
     */
    public <T extends Activity> void setItemClickListener(ItemClickListener<T> callBack) {
        itemClickListener = callBack;
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        if (getArguments() != null) {
            getArguments().putSerializable(ARG_ITEM_CLICKED_LISTENER, callBack);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(ARG_TITLE);
            desc = getArguments().getString(ARG_DESC);
            items = getArguments().getParcelableArrayList(ARG_ITEMS);
            DebugLog.logDebug("SHEET","items "+(items == null ? 0 : items.size()));
            // Only a value of the right interface is taken; with no such entry the field keeps
            // what setItemClickListener put there.
            if (getArguments().getSerializable(ARG_ITEM_CLICKED_LISTENER) != null && getArguments().getSerializable(ARG_ITEM_CLICKED_LISTENER) instanceof ItemClickListener) {
                itemClickListener = (ItemClickListener) getArguments().getSerializable(ARG_ITEM_CLICKED_LISTENER);
            }
            if (getArguments().getSerializable(ARG_DISMISS_LISTENER) != null && getArguments().getSerializable(ARG_DISMISS_LISTENER) instanceof DismissListener) {
                dismissListener = (DismissListener) getArguments().getSerializable(ARG_DISMISS_LISTENER);
            }
            // Reads false when the key is absent, so the decoration is off by default.
            hasDecorator = getArguments().getBoolean(ARG_HAS_DECORATOR);
        } else {
            // Gives the fragment an empty Bundle so later getArguments calls on it find one.
            setArguments(new Bundle());
        }

        // The adapter and the decoration both read items, so an empty list keeps them from failing
        // on null.
        if (items == null) {
            items = new ArrayList<>();
        }
    }

    // Dismisses the fragment once the sheet has been swiped away.
    public BottomSheetBehavior.BottomSheetCallback behaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // STATE_HIDDEN is reached when the user swipes the sheet away. Using
            // dismissAllowingStateLoss lets this run even after state has been saved; any failure
            // is ignored.
            if ((newState == BottomSheetBehavior.STATE_HIDDEN)) {
                try {
                    dismissAllowingStateLoss();
                } catch (Exception ignored) {
                }
            }
        }
    };

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        BottomSheetDialog d = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Runs on every show, so the sheet opens fully expanded rather than at its peek height.
        d.setOnShowListener(dialog -> expandSheet(dialog));

        return d;
    }

    /**
     * Looks up the sheet container by MaterialIds.design_bottom_sheet and relies on it having a
     * BottomSheetBehavior attached.
     */
    public static void expandSheet(DialogInterface dialog) {
        BottomSheetDialog ds = (BottomSheetDialog) dialog;
        FrameLayout bottomSheet = (FrameLayout) ds.findViewById(MaterialIds.design_bottom_sheet);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Does nothing for a null behavior or one of another type, so it can be posted without checks.
     */
    public static void expandBehavior(CoordinatorLayout.Behavior behavior) {
        if (behavior != null) {
            if ((behavior instanceof BottomSheetBehavior)) {
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    /**
     * The listener set on the sheet takes precedence. The item's own OnClickListener is used only
     * when there is no sheet listener, and only while the row at position has a view in the list.
     * The sheet is dismissed after every click, even when neither handler ran.
     */
    private void handleItemClick(RecyclerView itemsList, BottomSheetActionViewItemNew item, int position) {
        if (item != null && itemClickListener != null) {
            itemClickListener.onItemClicked(getActivity(), item, position);
        } else if (item != null && item.getOnClickListener() != null) {
            // Returns null when that row is not laid out, for example when it is scrolled out of
            // view, and the click is then dropped.
            RecyclerView.ViewHolder holder = itemsList.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                item.getOnClickListener().onClick(holder.itemView);
            }
        }
        // Dismiss errors are swallowed so a click never throws out of the adapter.
        try {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the view has no parent when this method returns it.
        View view = inflater.inflate(ResourceIdsPrimary.bottom_sheet_list, null);
        TextView tvTitle = (TextView) view.findViewById(IdRes.tvTitle);
        if (title != null) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        TextView tvDesc = (TextView) view.findViewById(IdRes.tvDesc);
        if (desc != null) {
            tvDesc.setText(desc);
        } else {
            tvDesc.setVisibility(View.GONE);
        }

        RecyclerView itemsList = ((RecyclerView) view.findViewById(IdRes.itemsList));
        // The adapter gets this fragment as well as the click lambda; the lambda captures
        // itemsList so handleItemClick can find the clicked row's view.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new BottomSheetActionNewAdapter(getContext(), items, this, (item, position) -> {
            handleItemClick(itemsList, item, position);
        });
        itemsList.setLayoutManager(new LinearLayoutManager(getContext()));
        itemsList.setAdapter(adapter);

        try {
            if (hasDecorator) {
                // Clears the decoration at index 0 first so that running this setup again does not
                // stack a second spacing decoration.
                if (itemsList.getItemDecorationCount() > 0) {
                    itemsList.removeItemDecorationAt(0);
                }

                // The small_space dimension is truncated to whole pixels, and the item count is
                // fixed at this moment, so later changes to items are not reflected in the
                // decoration.
                itemsList.addItemDecoration(new VerticalEdgeSpacingDecoration((int) getContext().getResources().getDimension(DimenRes.small_space), 0, 0, items.size()));
                adapter.notifyDataSetChanged();
            }
        } catch (Exception ignored) {

        }

        // When the view has no parent yet, or the parent's params are not CoordinatorLayout
        // params, the exception is printed and the view is still returned; the show listener then
        // does the expanding.
        try {
            View parent = (View) view.getParent();
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
            CoordinatorLayout.Behavior behavior = params.getBehavior();
            if (behavior != null) {
                if ((behavior instanceof BottomSheetBehavior)) {
                    BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
                    bottomSheetBehavior.addBottomSheetCallback(behaviorCallback);
                }
            }
            // Posting defers expansion until after the list has been attached and laid out.
            itemsList.post(() -> expandBehavior(behavior));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cancelling a dialog also dismisses it; onCancel has then told the listener already, so
        // one close reaches it once. Nothing is reported once the fragment has no activity.
        super.onDismiss(dialog);
        if (dismissListener != null && getActivity() != null && !cancelled) {
            dismissListener.onSheetDismissed(getActivity(), getDialog());
        }
        // Resets the flag so that a later show and dismiss of the same fragment is reported again.
        cancelled = false;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Set before notifying, so the dismiss that follows this cancel skips its own report.
        cancelled = true;
        if (dismissListener != null && getActivity() != null) {
            dismissListener.onSheetDismissed(getActivity(), getDialog());
        }
    }
}

/*
 * Shows a bottom sheet that lists items under an optional title and description, configured either
 * through newInstance or through chained setters. Every setter writes its value both to a field
 * and to the arguments, because onCreate reloads all fields from the arguments and would otherwise
 * overwrite values set earlier. onCreateView uses a caller-supplied adapter if one was set, and
 * otherwise a default adapter whose clicks go through handleItemClick. That method calls the sheet
 * listener or the item's own handler and then dismisses. The sheet opens expanded and dismisses
 * itself when swiped hidden. The cancelled flag keeps one close from reaching the dismiss listener
 * twice.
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
import com.welsavo.models.view.BottomSheetListViewItem;

import java.io.Serializable;
import java.util.ArrayList;

import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;

import app.listing.ui.BottomSheetListAdapter;

import app.callback2.VerticalEdgeSpacingDecoration;

import app.ui.res.MaterialIds;

public class ListBottomSheetDialog extends BottomSheetDialogFragment {
    public String title, desc;
    public boolean hasDecorator;
    /**
     * Never null after onCreate; onCreateView replaces null again, which covers setItems(null)
     * being called later.
     */
    public ArrayList<BottomSheetListViewItem> items;
    public static String ARG_TITLE = "param_title";
    public static String ARG_DESC = "param_desc";
    public static String ARG_ITEMS = "param_items";
    public static String ARG_HAS_DECORATOR = "param_has_decorator";
    public static String ARG_ITEM_CLICKED_LISTENER = "param_item_clicked_listener";
    public static String ARG_DISMISS_LISTENER = "param_dismiss_listener";

    public ItemClickListener itemClickListener;
    public DismissListener dismissListener;
    /** Set by a cancel, which has already notified dismissListener, so the dismiss that follows it does not. */
    public boolean cancelled;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment, which then
     * gets its state from the arguments.
     */
    public ListBottomSheetDialog() {
    }

    /**
     * Listeners and a custom adapter are not set here; add them with the setters on the returned
     * instance.
     */
    public static ListBottomSheetDialog newInstance(String title, String desc, ArrayList<BottomSheetListViewItem> items, boolean hasDecorator) {
        ListBottomSheetDialog f = new ListBottomSheetDialog();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_DESC, desc);
        args.putParcelableArrayList(ARG_ITEMS, items);
        args.putBoolean(ARG_HAS_DECORATOR, hasDecorator);
        f.setArguments(args);
        return f;
    }

    public interface ItemClickListener<T extends Activity> extends Serializable {
        void onItemClicked(T activity, BottomSheetListViewItem item, int position);
    }

    public interface DismissListener<T extends Activity> extends Serializable {
        void onSheetDismissed(T activity, Dialog dialog);
    }

    /**
     * Stores the listener in the field and in the arguments, creating the Bundle if needed, so
     * onCreate restores the same object.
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

    /**
     * Same storage rule as setItemClickListener, and returns this so it can be chained with the
     * other setters.
     */
    public <T extends Activity> ListBottomSheetDialog setDismissListener(DismissListener<T> callBack) {
        dismissListener = callBack;
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        if (getArguments() != null) {
            getArguments().putSerializable(ARG_DISMISS_LISTENER, callBack);
        }
        return this;
    }

    /**
     * Called before onCreate, the value survives because onCreate reads it back from the
     * arguments. Called after onCreateView, it only updates state and does not change the title
     * already on screen.
     */
    public ListBottomSheetDialog setTitle(String aTitle) {
        title = aTitle;
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        if (getArguments() != null) {
            getArguments().putString(ARG_TITLE, title);
        }
        return this;
    }

    /**
     * Same rules as setTitle; a null description makes onCreateView hide the description view.
     */
    public ListBottomSheetDialog setDesc(String description) {
        desc = description;
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        if (getArguments() != null) {
            getArguments().putString(ARG_DESC, desc);
        }
        return this;
    }

    /**
     * Stored as a Parcelable list in the arguments, so every item must be parcelable for the
     * fragment's state to be saved.
     */
    public ListBottomSheetDialog setItems(ArrayList<BottomSheetListViewItem> aItems) {
        items = aItems;
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        if (getArguments() != null) {
            getArguments().putParcelableArrayList(ARG_ITEMS, items);
        }
        return this;
    }

    /**
     * Sets the flag that makes onCreateView add the spacing decoration.
     */
    public ListBottomSheetDialog setHasDecorator(boolean hasDivider) {
        hasDecorator = hasDivider;
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        if (getArguments() != null) {
            getArguments().putBoolean(ARG_HAS_DECORATOR, hasDecorator);
        }
        return this;
    }

    /**
     * Kept only in this field and not in the arguments, so a fragment recreated from its arguments
     * falls back to the default adapter.
     */
    public RecyclerView.Adapter adapter;

    /**
     * Before the view exists the adapter is only stored for onCreateView. Once the view exists, it
     * is swapped into the list at once and refreshed. Any exception along the way is printed, not
     * thrown.
     */
    public ListBottomSheetDialog setAdapter(RecyclerView.Adapter anAdapter) {
        adapter = anAdapter;
        try {
            if (getView() != null) {
                RecyclerView itemsList = ((RecyclerView) getView().findViewById(IdRes.itemsList));
                if (itemsList != null) {
                    itemsList.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(ARG_TITLE);
            desc = getArguments().getString(ARG_DESC);
            items = getArguments().getParcelableArrayList(ARG_ITEMS);
            // A listener of the wrong type is ignored, leaving the field as it was.
            if (getArguments().getSerializable(ARG_ITEM_CLICKED_LISTENER) != null && getArguments().getSerializable(ARG_ITEM_CLICKED_LISTENER) instanceof ItemClickListener) {
                itemClickListener = (ItemClickListener) getArguments().getSerializable(ARG_ITEM_CLICKED_LISTENER);
            }
            if (getArguments().getSerializable(ARG_DISMISS_LISTENER) != null && getArguments().getSerializable(ARG_DISMISS_LISTENER) instanceof DismissListener) {
                dismissListener = (DismissListener) getArguments().getSerializable(ARG_DISMISS_LISTENER);
            }
            // False when absent, so no decoration unless requested.
            hasDecorator = getArguments().getBoolean(ARG_HAS_DECORATOR);
        } else {
            // Gives later setters and getArguments calls a Bundle to use.
            setArguments(new Bundle());
        }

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
            // Swiping the sheet away reaches STATE_HIDDEN. The fragment then removes itself, even
            // after state has been saved; failures are ignored.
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
        // Expands on every show, so the sheet does not stop at its peek height.
        d.setOnShowListener(dialog -> expandSheet(dialog));

        return d;
    }

    /**
     * Needs the sheet container found by MaterialIds.design_bottom_sheet to carry a
     * BottomSheetBehavior.
     */
    public static void expandSheet(DialogInterface dialog) {
        BottomSheetDialog ds = (BottomSheetDialog) dialog;
        FrameLayout bottomSheet = (FrameLayout) ds.findViewById(MaterialIds.design_bottom_sheet);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Tolerates a null or foreign behavior by doing nothing.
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
     * The sheet's listener wins over the item's own handler. The item handler runs only when
     * the row at position has a view in the list. The dialog is dismissed after every click.
     */
    private void handleItemClick(RecyclerView itemsList, BottomSheetListViewItem item, int position) {
        if (item != null && itemClickListener != null) {
            itemClickListener.onItemClicked(getActivity(), item, position);
        } else if (item != null && item.getOnClickListener() != null) {
            // A row that is not laid out gives null here, and the item's handler is then skipped.
            RecyclerView.ViewHolder holder = itemsList.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                item.getOnClickListener().onClick(holder.itemView);
            }
        }
        // Errors from dismiss are swallowed so the adapter's click path cannot throw.
        try {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null root means the view is not attached to any parent while this method runs.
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

        itemsList.setLayoutManager(new LinearLayoutManager(getContext()));
        if (items == null) {
            items = new ArrayList<>();
        }
        // A custom adapter given through setAdapter is used as is and does not route clicks
        // through handleItemClick.
        if (adapter == null) {
            adapter = new BottomSheetListAdapter(getContext(), items, (item, position) -> {
                handleItemClick(itemsList, item, position);
            });
        }
        itemsList.setAdapter(adapter);

        try {
            if (hasDecorator) {
                // Ensures at most one spacing decoration from this code, even if the setup runs
                // again on the same list.
                if (itemsList.getItemDecorationCount() > 0) {
                    itemsList.removeItemDecorationAt(0);
                }

                // Spacing is small_space truncated to whole pixels. The last argument is the item
                // count at creation, even when a custom adapter shows different data.
                itemsList.addItemDecoration(new VerticalEdgeSpacingDecoration((int) getContext().getResources().getDimension(DimenRes.small_space), 0, 0, items.size()));
                adapter.notifyDataSetChanged();
            }
        } catch (Exception ignored) {

        }

        try {
            // Reads the parent's behavior only when the parent exists with CoordinatorLayout
            // params; otherwise expansion is left to the show listener.
            if (view.getParent() != null && ((View) view.getParent()).getLayoutParams() instanceof CoordinatorLayout.LayoutParams) {
                View parent = (View) view.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) (parent).getLayoutParams();
                CoordinatorLayout.Behavior behavior = params.getBehavior();
                if (behavior != null) {
                    if ((behavior instanceof BottomSheetBehavior)) {
                        BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
                        bottomSheetBehavior.addBottomSheetCallback(behaviorCallback);
                    }
                }
                // Posted so the state change happens after the list has been laid out.
                itemsList.post(() -> expandBehavior(behavior));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // A cancel also leads to a dismiss, which then sends nothing, so one close notifies the
        // listener once. Nothing is sent without an activity.
        if (dismissListener != null && getActivity() != null && !cancelled) {
            dismissListener.onSheetDismissed(getActivity(), getDialog());
        }
        // Clears the flag so the next show and close of this fragment is reported again.
        cancelled = false;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Raised before the listener runs, so the dismiss that follows this cancel does not report
        // a second time.
        cancelled = true;
        if (dismissListener != null && getActivity() != null) {
            dismissListener.onSheetDismissed(getActivity(), getDialog());
        }
    }
}

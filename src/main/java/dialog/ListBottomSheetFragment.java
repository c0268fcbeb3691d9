/*
 * Shows a list of items in a bottom sheet and reports clicks and closes to an ItemCallback. The
 * callback is found in onAttach, from the target fragment if it implements the interface and
 * otherwise from the host context. Each call passes the fragment's tag, so one host can tell
 * several sheets apart. Title, description, items and the decorator flag travel through the
 * arguments and are reloaded in onCreate; the callback is not stored there. The sheet opens
 * expanded, dismisses itself when swiped hidden, and uses the cancelled flag so one close calls
 * onSheetDismissed once.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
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

import java.util.ArrayList;

import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;

import app.listing.ui.BottomSheetListAdapter;

import app.callback2.VerticalEdgeSpacingDecoration;

import app.ui.res.MaterialIds;

public class ListBottomSheetFragment extends BottomSheetDialogFragment {
    public String title, desc;
    public boolean hasDecorator;
    /**
     * Never null after onCreate, which replaces a missing list with an empty one.
     */
    public ArrayList<BottomSheetListViewItem> items;
    public static String ARG_TITLE = "param_title";
    public static String ARG_DESC = "param_desc";
    public static String ARG_ITEMS = "param_items";
    public static String ARG_HAS_DECORATOR = "param_has_decorator";

    /**
     * Filled in onAttach; stays null when neither the target fragment nor the context implements
     * ItemCallback, and then clicks and closes go unreported.
     */
    public ItemCallback callback;
    /** Set by a cancel, which has already called onSheetDismissed, so the dismiss that follows it does not. */
    public boolean cancelled;

    public ListBottomSheetFragment() {
    }

    /**
     * No callback is passed here; the host receives events by implementing ItemCallback itself.
     */
    public static ListBottomSheetFragment newInstance(String title, String desc, ArrayList<BottomSheetListViewItem> items, boolean hasDecorator) {
        ListBottomSheetFragment f = new ListBottomSheetFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_DESC, desc);
        args.putParcelableArrayList(ARG_ITEMS, items);
        args.putBoolean(ARG_HAS_DECORATOR, hasDecorator);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString(ARG_TITLE);
            desc = getArguments().getString(ARG_DESC);
            items = getArguments().getParcelableArrayList(ARG_ITEMS);
            // False when the key is absent, so no decoration by default.
            hasDecorator = getArguments().getBoolean(ARG_HAS_DECORATOR);
        } else {
            setArguments(new Bundle());
        }

        if (items == null) {
            items = new ArrayList<>();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The target fragment takes precedence over the host context; any exception leaves the
            // callback as it was.
            if (getTargetFragment() != null && getTargetFragment() instanceof ItemCallback) {
                callback = (ItemCallback) getTargetFragment();
            } else if (context instanceof ItemCallback) {
                callback = (ItemCallback) context;
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * The tag argument is this fragment's tag, which is null when it was shown without one.
     */
    public interface ItemCallback {
        void onItemClicked(BottomSheetListViewItem item, int position, String tag);

        void onSheetDismissed(Dialog dialog, String tag);
    }

    // Dismisses the fragment once the sheet has been swiped away.
    public BottomSheetBehavior.BottomSheetCallback behaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            // Reached when the user swipes the sheet away; dismissAllowingStateLoss works even
            // after state has been saved, and failures are ignored.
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
        // Expands on each show so the sheet opens at full height.
        d.setOnShowListener(dialog -> expandSheet(dialog));

        return d;
    }

    /**
     * Relies on the container found by MaterialIds.design_bottom_sheet having a
     * BottomSheetBehavior.
     */
    public static void expandSheet(DialogInterface dialog) {
        BottomSheetDialog ds = (BottomSheetDialog) dialog;
        FrameLayout bottomSheet = (FrameLayout) ds.findViewById(MaterialIds.design_bottom_sheet);
        BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public static void expandBehavior(CoordinatorLayout.Behavior behavior) {
        if (behavior != null) {
            if ((behavior instanceof BottomSheetBehavior)) {
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) behavior;
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    /**
     * Has no setter in this class; assigning it before onCreateView replaces the default adapter,
     * and that adapter then bypasses handleItemClick.
     */
    public RecyclerView.Adapter adapter;

    /**
     * The item is passed on without a null check. The sheet is dismissed after every click, even
     * when there is no callback.
     */
    private void handleItemClick(BottomSheetListViewItem item, int position) {
        if (callback != null) {
            callback.onItemClicked(item, position, this.getTag());
        }
        try {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The null root leaves the view unattached until this method returns.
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
        // Guards against items having been set to null after onCreate.
        if (items == null) {
            items = new ArrayList<>();
        }
        if (adapter == null) {
            adapter = new BottomSheetListAdapter(getContext(), items, (item, position) -> {
                handleItemClick(item, position);
            });
        }
        itemsList.setAdapter(adapter);

        try {
            if (hasDecorator) {
                // Removes the decoration at index 0 so repeated setup does not add a second
                // spacing decoration.
                if (itemsList.getItemDecorationCount() > 0) {
                    itemsList.removeItemDecorationAt(0);
                }

                // Uses small_space truncated to whole pixels, and the item count as it is at this
                // moment.
                itemsList.addItemDecoration(new VerticalEdgeSpacingDecoration((int) getContext().getResources().getDimension(DimenRes.small_space), 0, 0, items.size()));
                adapter.notifyDataSetChanged();
            }
        } catch (Exception ignored) {

        }

        try {
            // The parent's behavior is read only when the view is already inside a
            // CoordinatorLayout; otherwise the show listener does the expanding.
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
                // Posted so expansion runs after the list has been laid out.
                itemsList.post(() -> expandBehavior(behavior));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Cancelling also dismisses; onCancel has then called onSheetDismissed already, so a
        // single close calls it once.
        super.onDismiss(dialog);
        if (callback != null && !cancelled) {
            callback.onSheetDismissed(getDialog(), this.getTag());
        }
        // Clears the flag so a later close of the same fragment is reported again.
        cancelled = false;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Raised before the callback runs, so the dismiss that follows this cancel stays silent.
        cancelled = true;
        if (callback != null) {
            callback.onSheetDismissed(getDialog(), this.getTag());
        }
    }
}

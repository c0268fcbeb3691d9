/*
 * Shows a bottom sheet with an optional title and text above a GridLayout of views supplied by the
 * caller, and reports taps on those views and the sheet's dismissal to listeners. addItem keeps
 * each item in items. If the grid already exists, the item's view is attached at once; otherwise
 * setupDialog attaches every stored item when it builds the layout. setupDialog also registers
 * bottomSheetCallback so that hiding the sheet dismisses the fragment, and posts an expansion so
 * the sheet opens fully. Title and text are read only when setupDialog runs, while setColumnCount
 * also updates a grid that is already built.
 */
package dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.gridlayout.widget.GridLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

import app.resources.DimenRes;
import app.resources.IdRes;
import resources.LayoutRes;

public class GridDialog extends BottomSheetDialogFragment {
    public static final String TAG = "n";

    public ItemListener itemListener;
    public DismissListener dismissListener;

    /**
     * Applied to the grid in setupDialog, and again by setColumnCount when the grid exists.
     */
    public int columnCount = 2;

    public String title, content;
    public ArrayList<GridItem> items = new ArrayList<> ();

    /**
     * Registered on the sheet's behavior in setupDialog. When the sheet reaches the library's
     * hidden state (5), the fragment is dismissed while allowing state loss, and any exception
     * from that call is dropped.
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

    /**
     * Moves the sheet to the library's expanded state (3); anything that is not a
     * BottomSheetBehavior, null included, is ignored.
     */
    public static void expandSheet(CoordinatorLayout.Behavior behavior) {
        if (behavior != null && behavior instanceof BottomSheetBehavior) {
            ((BottomSheetBehavior) behavior).setState(3);
        }
    }

    /**
     * Stores the item and, once setupDialog has built grid, attaches its view right away using the
     * current dialog; before that, the item waits in items. Returns this for chaining. The span
     * argument becomes the item's start and rowSpan becomes its span; addItemView shows how each
     * is used.
     */
    public GridDialog addItem(final int id, View view, int span, int rowSpan, Rect rowSpec) {
        // Holds the list's lock across both the add and the immediate attach.
        synchronized (items) {
            GridItem item = new GridItem(id, view, span, rowSpan, rowSpec);
            items.add(item);
            if (grid != null)
                addItemView(getDialog(), item);
        }
        return this;
    }

    public GridLayout grid;

    /**
     * Adds item.view to grid, so grid must already be non-null. A width of 0 combined with a
     * column weight lets the weight decide the view's width. The click handler keeps the dialog
     * passed in and checks itemListener at tap time, so a listener set later still receives taps.
     */
    public final void addItemView(final Dialog dialog, final GridItem item) {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = 0;
        params.height = GridLayout.LayoutParams.WRAP_CONTENT;
        // GridLayout picks the start column; item.start is used both as the number of columns
        // spanned and as the weight. For example, start 2 in a 2-column grid fills a whole row
        // with weight 2.
        params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, item.start, GridLayout.FILL, item.start);
        // The value stored in item.span is passed as the view's gravity.
        params.setGravity(item.span);
        params.setMargins(item.margins.left, item.margins.top, item.margins.right, item.margins.bottom);
        grid.addView(item.view, params);
        item.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null)
                    itemListener.onItemClicked (dialog, item);
            }
        });
    }

    /**
     * Stores the count for the next setupDialog and, if the grid is already built, applies it and
     * requests a new layout.
     */
    public GridDialog setColumnCount(int count) {
        this.columnCount = count;
        if (grid != null) {
            grid.setColumnCount(count);
            grid.requestLayout();
        }
        return this;
    }

    public GridDialog setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    public GridDialog setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
        return this;
    }

    public GridDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public GridDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(final Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Inflated without a parent; setContentView places it inside the sheet container whose
        // behavior is read below.
        View contentView = View.inflate(getContext(), LayoutRes.grid_dialog, null);
        dialog.setContentView(contentView);

        final TextView titleView = contentView.findViewById(IdRes.gridTitle);
        final TextView contentView2 = contentView.findViewById(IdRes.gridContent);
        grid = contentView.findViewById(IdRes.gridContainer);
        grid.setColumnCount(columnCount);
        if (items == null)
            items = new ArrayList<>();

        if (title != null)
            titleView.setText(title);

        if (content != null)
            contentView2.setText(content);

        int defaultRowHeight = getResources().getDimensionPixelSize(DimenRes.gridRowHeight);


        // Re-attaches every stored item. A view can have only one parent, so a view still held by
        // an earlier grid, for example when the dialog is rebuilt, is detached first; otherwise
        // addView would throw.
        for (GridItem item: items) {
            if (item.view.getParent() instanceof ViewGroup)
                ((ViewGroup) item.view.getParent()).removeView(item.view);
            addItemView(dialog, item);
        }

        // The content view's parent must carry CoordinatorLayout layout params. If the cast or
        // lookup fails, the stack trace is printed and the sheet gets neither the callback nor the
        // expansion.
        try {
            ViewParent parent = contentView.getParent();
            View parentView = ((View) parent);
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) parentView.getLayoutParams();
            final CoordinatorLayout.Behavior behavior = layoutParams.getBehavior();
            if (behavior != null && behavior instanceof BottomSheetBehavior) {
                ((BottomSheetBehavior) behavior).addBottomSheetCallback(bottomSheetCallback);
            }

            // Posting defers the expansion until after the current layout pass, when the sheet is
            // attached.
            grid.post(new Runnable() {
                @Override
                public void run() {
                    expandSheet(behavior);
                }
            });
        }
        catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Forwards getDialog() rather than the DialogInterface argument.
        if (dismissListener != null)
            dismissListener.onDismissed (getDialog());
    }

    public interface ItemListener {
        void onItemClicked (Dialog dialog, GridItem item);
    }

    public interface DismissListener {
        void onDismissed (Dialog dialog);
    }

    /**
     * Non-static, so each item belongs to the GridDialog whose addItem created it. The constructor
     * maps column to start, row to span and rowSpec to margins. addItemView reads margins as left,
     * top, right and bottom, so margins must be non-null.
     */
    public class GridItem {
        public int id, start, span;
        public Rect margins;
        public View view;

        public GridItem (int id, View view, int column, int row, Rect rowSpec) {
            this.id = id;
            this.view = view;
            this.start = column;
            this.span = row;
            this.margins = rowSpec;
        }

        public int getId() {
            return id;
        }
    }
}

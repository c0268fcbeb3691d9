/*
 * Lets the user tick entries of a string list in a bottom sheet and reports the sorted selection,
 * as indices and labels, to a SelectionListener. Callers configure it with chained setters before
 * showing, and setupDialog reads those fields to build the list, the optional top and bottom
 * cards, and the sheet behavior hooks. selectedIndices is the shared state: the checkbox handler
 * edits it, and notifySelection sorts it in place and hands it out. After the first layout the
 * peek height is set to the measured content height.
 */
package dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.listing.ui.CheckboxListAdapter;
import app.resources.IdRes;
import app.resources.LayoutRes;

public class MultiChoiceDialog extends BottomSheetDialogFragment {

    public interface Tag {

    }

    public interface DialogActionListener {
        void onAction(Dialog dialog);
    }

    /**
     * The returned boolean is passed back by notifySelection; in multiChoice mode false makes the
     * checkbox handler undo the change it just made. selectedIndices arrives sorted ascending, and
     * selectedItems holds labels only for indices inside the item range, so the two arrays can
     * differ in length.
     */
    public interface SelectionListener {
        boolean onSelection(MultiChoiceDialog dialog, Integer[] selectedIndices, CharSequence[] selectedItems);
    }

    /**
     * Run by a tap on the top card, after the current selection has been offered to the selection
     * listener.
     */
    public DialogActionListener actionListener;
    public RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    public DialogInterface.OnDismissListener dismissListener;
    public List<String> items;
    public SelectionListener selectionListener;
    /**
     * Kept as passed; syncSelectedIndices copies its values into a new list, so later ticks do not
     * change this array.
     */
    public Integer[] initialSelection = null;
    public TextView titleView, topLabel, bottomLabel;
    public CardView topCard, bottomCard;
    public String title, topText, bottomText;
    /**
     * Live selection, mutated by the checkbox handler and sorted in place by notifySelection;
     * getSelectedIndices returns this same list, not a copy.
     */
    public List<Integer> selectedIndices = new ArrayList<Integer>();
    /**
     * When true, each tick is offered to the selection listener at once and rolled back if it
     * returns false; when false, ticks only update selectedIndices and the checkbox.
     */
    public boolean multiChoice = false;

    public BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        }

        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            // Turns a swipe that hides the sheet into a fragment dismissal; exceptions are
            // swallowed.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                try {
                    MultiChoiceDialog.this.dismissAllowingStateLoss();
                } catch (Exception e) {
                }
            }
        }
    };

    public List<Integer> getSelectedIndices() {
        return selectedIndices;
    }

    /**
     * Replaces selectedIndices with a fresh list of the initial values. initialSelection must be
     * non-null and hold no null elements, or iterating or unboxing throws NullPointerException.
     */
    public final void syncSelectedIndices() {
        List<Integer> l = new ArrayList<Integer>();
        for (Integer i : initialSelection) {
            l.add(i.intValue());
        }
        selectedIndices = l;
    }

    /**
     * Discards any current selection. For example, passing {2, 0} gives selectedIndices [2, 0],
     * which becomes [0, 2] at the next notifySelection.
     */
    public MultiChoiceDialog setSelection(Integer[] initialSelection, SelectionListener l) {
        this.initialSelection = initialSelection;
        selectionListener = l;
        syncSelectedIndices();
        return this;
    }

    /**
     * Returns false when no listener is set. Otherwise it sorts selectedIndices in place and
     * builds labels, skipping out-of-range indices. For example, with items [a, b, c] and
     * selection [3, 1], the listener gets indices [1, 3] and labels [b].
     */
    public final boolean notifySelection() {
        if (selectionListener == null)
            return false;
        Collections.sort(selectedIndices);
        List<CharSequence> labels = new ArrayList<CharSequence>();

        // items must be non-null here; setupDialog substitutes an empty list, but a call before
        // that with no items set throws.
        for (int i : selectedIndices) {
            if (i < 0 || i > (items.size() - 1))
                continue;

            labels.add(items.get(i));
        }

        return selectionListener.onSelection(this, selectedIndices.toArray(new Integer[selectedIndices.size()]), labels.toArray(new CharSequence[labels.size()]));
    }

    public MultiChoiceDialog setItems(List<String> items) {
        this.items = items;
        return this;
    }

    public MultiChoiceDialog setDismissListener(DialogInterface.OnDismissListener lis) {
        dismissListener = lis;
        return this;
    }

    /**
     * The title here labels the top card; the heading text comes from setTopText.
     */
    public MultiChoiceDialog setTopAction(String title, DialogActionListener listener) {
        this.title = title;
        this.actionListener = listener;
        return this;
    }

    public MultiChoiceDialog setTopText(String text) {
        this.topText = text;
        return this;
    }

    @Override
    public void setupDialog(final Dialog dialog, final int style) {
        super.setupDialog(dialog, style);

        View contentView = View.inflate(this.getContext(), LayoutRes.bottom_sheet_multi_choice, null);

        dialog.setContentView(contentView);
        // Clears the window background so only the inflated layout's own backgrounds are drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        recyclerView = (RecyclerView) contentView.findViewById(IdRes.choiceList);
        titleView = (TextView) contentView.findViewById(IdRes.choiceTitle);
        topCard = (CardView) contentView.findViewById(IdRes.topCard);
        bottomCard = (CardView) contentView.findViewById(IdRes.bottomCard);
        topLabel = (TextView) contentView.findViewById(IdRes.topLabel);
        bottomLabel = (TextView) contentView.findViewById(IdRes.bottomLabel);

        layoutManager = new LinearLayoutManager(this.getContext());

        recyclerView.setLayoutManager(layoutManager);

        // Empty-list fallback keeps the adapter and notifySelection working when no items were
        // set.
        if (items == null)
            items = new ArrayList<String>();
        if (topText != null) {
            titleView.setText(topText);
        }
        // With no top-card title, the top card is hidden and the bottom card's margins are zeroed,
        // so no gap is left where the card was.
        if (topCard == null || title == null) {
            topCard.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)bottomCard.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
        } else {
            topLabel.setText(title);
        }
        // The bottom card shows only when bottomText is set; otherwise it is hidden and the top
        // card's margins are zeroed.
        if (bottomCard == null || bottomText == null) {
            bottomCard.setVisibility(View.GONE);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)topCard.getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
        } else {
            bottomLabel.setText(bottomText);
        }
        // The handler leaves a disabled box untouched and returns false; for an enabled box it
        // toggles the position in selectedIndices and returns true.
        CheckboxListAdapter adapter = new CheckboxListAdapter(this, items, new CheckboxListAdapter.OnItemCheckListener() {
            @Override
            public boolean onItemChecked(CheckBox checkBox, int position, String item, boolean isChecked) {
                if (checkBox.isEnabled()) {
                    // For example, ticking unselected position 2 with multiChoice true adds 2,
                    // then asks the listener. True checks the box; false removes 2 again, so the
                    // list and the checkbox stay in agreement.
                    if (!selectedIndices.contains(position)) {
                        selectedIndices.add(position);
                        if (multiChoice) {
                            if (tryConfirm(MultiChoiceDialog.this)) {
                                checkBox.setChecked(true);
                            } else {
                                // Integer.valueOf forces remove-by-value; remove(position) with an
                                // int would remove by index instead.
                                selectedIndices.remove(Integer.valueOf(position));
                            }
                        } else {
                            checkBox.setChecked(true);
                        }
                    } else {
                        // Untick path mirrors the tick path: remove first, ask the listener in
                        // multiChoice mode, and re-add the position if it refuses.
                        selectedIndices.remove(Integer.valueOf(position));
                        if (multiChoice) {
                            if (tryConfirm(MultiChoiceDialog.this)) {
                                checkBox.setChecked(false);
                            } else {
                                selectedIndices.add(position);
                            }
                        } else {
                            checkBox.setChecked(false);
                        }

                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        recyclerView.setAdapter(adapter);

        try {
            // The content's parent is the sheet container whose CoordinatorLayout params carry the
            // BottomSheetBehavior; any failure is swallowed and skips both the hide callback and
            // the peek sizing.
            final CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) ((View) contentView.getParent()).getLayoutParams()).getBehavior();
            if(behavior != null && behavior instanceof BottomSheetBehavior) {
                ((BottomSheetBehavior) behavior).addBottomSheetCallback(sheetCallback);
                // One-shot listener: it removes itself on the first layout pass, then uses the
                // measured content height as the peek height, so the collapsed sheet shows all of
                // the content.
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
        // Acts only when a top action is set. The selection is offered to the selection listener
        // first, with its result ignored, and then the action receives the current dialog.
        topCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActionListener(MultiChoiceDialog.this) != null) {
                    tryConfirm(MultiChoiceDialog.this);
                    getActionListener(MultiChoiceDialog.this).onAction(getDialog());
                }
            }
        });
        bottomCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTag(MultiChoiceDialog.this);
            }
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null)
            dismissListener.onDismiss(dialog);
    }

    public static Tag getTag(MultiChoiceDialog dialog) {
        return null;
    }

    /**
     * Static accessor used by the click handlers to read the fragment's current action listener.
     */
    public static DialogActionListener getActionListener(MultiChoiceDialog dialog) {
        return dialog.actionListener;
    }

    /**
     * Static wrapper around notifySelection; returns false when no selection listener is set.
     */
    public static boolean tryConfirm(MultiChoiceDialog dialog) {
        return dialog.notifySelection();
    }
}

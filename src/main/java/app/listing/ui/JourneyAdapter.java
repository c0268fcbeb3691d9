/*
 * Feeds a RecyclerView with the user's journeys, where each item's own view type picks either a
 * journey row or a row that starts a new journey. Journey rows show a completion bar and
 * percentage, a title, a selection background and a swipe-revealed delete button, all registered
 * with one shared SwipeRevealManager. Row taps go to the JourneyClickListener, while the create
 * row and a confirmed delete are posted as UserJourneyClickEvent on the default EventBus.
 * removeJourney, selectJourney, updateCompletion and addJourney edit the list in place and notify
 * only the positions they touch, so list changes should go through them to keep rows and data in
 * step.
 */
package app.listing.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.pin.SwipeRevealManager;
import app.resources.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import com.welsavo.custom.view.MSwipeRevealLayout;
import com.welsavo.models.eventbus.UserJourneyClickEvent;
import com.welsavo.models.view.JourneyListViewItem;

import dialog.MessageDialog;

import java.util.ArrayList;

public class JourneyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    public JourneyClickListener listener;
    public ArrayList<JourneyListViewItem> journeys = new ArrayList<>();
    public LayoutInflater inflater;
    /**
     * One manager serves every row. Each swipe layout is registered under its journey id as a
     * string, so a recycled view is re-keyed to whichever journey it is bound to.
     */
    public final SwipeRevealManager swipeHelper = new SwipeRevealManager();
    public int selectedPosition = -1;

    public interface JourneyClickListener {
        void onJourneyClick(JourneyListViewItem journeyListViewItem);
    }

    public class CreateJourneyViewHolder extends RecyclerView.ViewHolder {
        public CreateJourneyViewHolder(View itemView) {
            super(itemView);
            // The whole create row is the tap target, and it posts an event instead of calling the
            // adapter's listener.
            this.itemView.setOnClickListener(view -> onViewClicked(view));
        }

        private void onViewClicked(View view) {
            openCreateJourney();
        }

        public void openCreateJourney() {
            // Only the action code is set; both payload slots are null.
            org.greenrobot.eventbus.EventBus.getDefault().post(new UserJourneyClickEvent(UserJourneyClickEvent.ADD_USER_JOURNEY, null, null));
        }
    }

    public class JourneyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout itemContent;
        public FrameLayout deleteBackground;
        public TextView deleteButton;
        public TextView percentText;
        public ProgressBar progressBar;
        public TextView subtitleText;
        public TextView titleText;

        public JourneyViewHolder(View itemView) {
            super(itemView);
            this.progressBar = (ProgressBar) itemView.findViewById(IdRes.progressBar);
            this.percentText = (TextView) itemView.findViewById(IdRes.percentText);
            this.titleText = (TextView) itemView.findViewById(IdRes.titleText);
            this.subtitleText = (TextView) itemView.findViewById(IdRes.subtitleText);
            this.deleteButton = (TextView) itemView.findViewById(IdRes.delete_button);
            this.deleteBackground = (FrameLayout) itemView.findViewById(IdRes.delete_background);
            this.itemContent = (LinearLayout) itemView.findViewById(IdRes.item_content);
        }
    }

    /**
     * Keeps the caller's list itself rather than a copy, so the add and remove methods below also
     * change the caller's list.
     */
    public JourneyAdapter(Context context, ArrayList<JourneyListViewItem> journeys, JourneyClickListener listener) {
        this.journeys = journeys;
        this.context = context;
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        this.swipeHelper.setGlobalLock(true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 2 is the entry that starts a new journey
        if (viewType != JourneyListViewItem.JOURNEY_LIST_TYPE_ADD_BTN) {
            return new JourneyViewHolder(this.inflater.inflate(ResourceIdsPrimary.item_journey, parent, false));
        }
        return new CreateJourneyViewHolder(this.inflater.inflate(ResourceIdsPrimary.item_journey_create, parent, false));
    }

    /**
     * Only journey rows are bound; for create rows the method only reads the item.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        try {
            JourneyListViewItem journey = this.journeys.get(position);
            if (h.getItemViewType() != JourneyListViewItem.JOURNEY_LIST_TYPE_ADD_BTN) {
                JourneyViewHolder holder = (JourneyViewHolder) h;
                // The cast needs the root of item_journey to be an MSwipeRevealLayout; otherwise
                // the exception is caught below and the rest of the row stays unbound.
                this.swipeHelper.registerLayout((MSwipeRevealLayout) h.itemView, "" + journey.getUserJourneyId());
                holder.progressBar.setIndeterminate(false);
                // setProgress with an animate flag exists from API 24 (N); older devices get the
                // plain call, which sets the value without animation.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.progressBar.setProgress((int) journey.getCompletion(), true);
                } else {
                    holder.progressBar.setProgress((int) journey.getCompletion());
                }
                // With a maximum of 100 the completion value reads as a percentage, e.g.
                // completion 40 fills two fifths of the bar.
                holder.progressBar.setMax(100);
                holder.percentText.setText(journey.getCompletion() + "%");
                holder.titleText.setText(journey.getUserJourneyTitle());
                // The tag carries the journey to onItemClicked, which is a shared handler; the
                // delete lambda captures the journey directly instead.
                holder.itemContent.setTag(journey);
                holder.itemContent.setOnClickListener(view -> onItemClicked(view));
                holder.deleteButton.setOnClickListener(view -> showDeleteDialog(journey, view));
                // Both branches set a colour because holders are recycled; without the else branch
                // a row could keep a previous journey's highlight.
                if (journey.isSelected()) {
                    holder.itemContent.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this.context, ColorRes.selected_background));
                } else {
                    holder.itemContent.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this.context, ColorRes.default_background));
                }
            }
        } catch (Exception e) {
            // A bind failure is only logged, leaving the row showing whatever the holder held
            // before.
            e.printStackTrace();
        }
    }

    /**
     * Posts the removal request with the journey and closes the dialog. The adapter's list is left
     * as is here; removeJourney is the method that drops the row.
     */
    public static void confirmDelete(JourneyListViewItem journey, Dialog dialog) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new UserJourneyClickEvent(UserJourneyClickEvent.REMOVE_USER_JOURNEY, journey, null));
        dialog.dismiss();
    }

    public static void dismissDialog(Dialog dialog) {
        dialog.dismiss();
    }

    public static void onDialogCancelled(Dialog dialog) {
    }

    /**
     * Finds the first journey with the given id by linear search and removes it with a
     * single-position notify, so the rows after it move up. An unknown id changes nothing.
     */
    public void removeJourney(long journeyId) {
        int index = -1;
        for (int i = 0; i < this.journeys.size(); i++) {
            if (this.journeys.get(i).getUserJourneyId() == journeyId) {
                index = i;
                break;
            }
        }
        if (index > -1 && index < this.journeys.size()) {
            this.journeys.remove(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * Clears the flag on each previously selected journey it visits and sets it on the journey
     * with the given id, notifying each changed position so onBindViewHolder redraws its
     * background. An index error ends the scan quietly.
     */
    public void selectJourney(long journeyId) {
        int i = 0;
        while (true) {
            try {
                if (i >= this.journeys.size() - 1) {
                    return;
                }
                if (this.journeys.get(i).isSelected()) {
                    this.journeys.get(i).setSelected(false);
                    notifyItemChanged(i);
                }
                if (this.journeys.get(i).getUserJourneyId() == journeyId) {
                    this.journeys.get(i).setSelected(true);
                    notifyItemChanged(i);
                }
                i++;
            } catch (Exception e) {
                return;
            }
        }
    }

    /**
     * Updates only the first journey with the id, then returns; unknown ids are ignored. The new
     * value appears when that row is rebound.
     */
    public void updateCompletion(long journeyId, int completion) {
        for (int i = 0; i < this.journeys.size(); i++) {
            if (this.journeys.get(i).getUserJourneyId() == journeyId) {
                this.journeys.get(i).setCompletion(completion);
                notifyItemChanged(i);
                return;
            }
        }
    }

    /**
     * ArrayList.add accepts indices 0 through size. Any other index throws, and the exception is
     * swallowed, so neither the list nor the view changes. E.g. with 3 journeys, index 3 appends
     * and index 5 is ignored.
     */
    public void addJourney(JourneyListViewItem journey, int index) {
        try {
            this.journeys.add(index, journey);
            notifyItemInserted(index);
        } catch (Exception e) {
        }
    }

    /**
     * Returns null instead of throwing for an index outside the list.
     */
    public JourneyListViewItem getJourney(int index) {
        try {
            return this.journeys.get(index);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return this.journeys == null ? 0 : this.journeys.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the item itself, and this is what routes a position to the
        // create layout or the journey layout in onCreateViewHolder.
        return this.journeys.get(position).getViewType();
    }

    /**
     * Reads back the journey stored as the tag during binding. With no listener set, the tap does
     * nothing.
     */
    private void onItemClicked(View view) {
        JourneyListViewItem journey = (JourneyListViewItem) view.getTag();
        if (this.listener != null) {
            this.listener.onJourneyClick(journey);
        }
    }

    /**
     * Builds a confirm/cancel dialog for one journey. Confirm posts the removal event and
     * dismisses, cancel only dismisses, and cancelling by other means runs onDialogCancelled.
     */
    private void showDeleteDialog(JourneyListViewItem journey, View view) {
        MessageDialog messageDialog = new MessageDialog().setTitle(this.context.getString(StringRes.delete_journey_title)).setContent(this.context.getString(StringRes.delete_journey_message)).setPositive(this.context.getString(StringRes.dialog_confirm), dialog -> confirmDelete(journey, dialog)).setNegative(this.context.getString(StringRes.dialog_cancel), dialog -> dismissDialog(dialog)).setCancelListener(dialog -> onDialogCancelled(dialog));
        // Requires the adapter's context to be an AppCompatActivity, since the dialog is shown
        // through its support fragment manager; any other context makes this cast throw.
        messageDialog.show(((AppCompatActivity) this.context).getSupportFragmentManager(), messageDialog.getTag());
    }
}

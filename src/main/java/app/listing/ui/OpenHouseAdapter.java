/*
 * Shows open-house dates as selectable rows, each split into weekday, day and month text. Binding
 * colours a row according to the item's selected flag. A tap marks that item selected, clears the
 * flag on every other item, rebinds the changed rows and posts an OpenHouseSelEvent on the default
 * EventBus. The selection lives in the items themselves, so after each rebind the flags decide how
 * each row looks.
 */
package app.listing.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welsavo.models.eventbus.OpenHouseSelEvent;
import com.welsavo.models.view.OpenHouseViewItem;

import util2.SnackbarUtils;

import java.util.ArrayList;
import java.util.Date;

import app.resources.ColorRes;
import app.resources.LayoutRes;
import app.resources.IdRes;

import app.listing.detail.ListingDetailsBaseActivity;

public class OpenHouseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list, so taps change the selected flags on
     * the caller's own objects.
     */
    public ArrayList<OpenHouseViewItem> items = new ArrayList<>();
    public LayoutInflater inflater;
    public Context context;

    public OpenHouseAdapter(Context context, ArrayList<OpenHouseViewItem> history) {
        this.items = history;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View view;

        view = inflater.inflate(LayoutRes.item_open_house_date,
                parent, false);
        return new OpenHouseAdapter.OpenHouseViewHolder(view);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            holder.getItemViewType();
            OpenHouseAdapter.OpenHouseViewHolder openhouseViewHolder = (OpenHouseAdapter.OpenHouseViewHolder) holder;
            OpenHouseViewItem viewItem = items.get(position);
            // Stores the current adapter index on the item at every bind, so the item follows its
            // row's latest position.
            viewItem.setPosition(position);

            // One Date is built from the item's stored value and then formatted three times, with
            // the patterns EEE, dd and MMM, for the three text views.
            Date date = new Date(viewItem.getOpenhouseDate());


            String dayOfTheWeek = SnackbarUtils.formatDate(date, "EEE");
            String day = SnackbarUtils.formatDate(date, "dd");
            String month = SnackbarUtils.formatDate(date, "MMM");

            openhouseViewHolder.dayOfWeekView.setText(dayOfTheWeek);
            openhouseViewHolder.dayView.setText(day);
            openhouseViewHolder.monthView.setText(month);


            // Both branches set the state and colour of every view, because a recycled row may
            // still carry the opposite state from its previous item.
            if (viewItem.isSelected()) {
                // Setting the selected state on itemView lets any state-dependent background
                // follow the flag.
                openhouseViewHolder.itemView.setSelected(true);
                openhouseViewHolder.dayOfWeekView.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.text_selected));
                openhouseViewHolder.dayView.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.text_selected));
                openhouseViewHolder.monthView.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.text_selected));
            } else {
                openhouseViewHolder.itemView.setSelected(false);
                openhouseViewHolder.dayOfWeekView.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.text_unselected));
                openhouseViewHolder.dayView.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.text_unselected));
                openhouseViewHolder.monthView.setTextColor(androidx.core.content.ContextCompat.getColor(context, ColorRes.text_unselected));
            }


            // The position is written to the tag at every bind, so the click listener reads the
            // row's current index from the view.
            openhouseViewHolder.itemView.setTag(position);
            openhouseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Select the tapped date, clear any other selection and announce the choice
                        int p = (int) view.getTag();
                        OpenHouseViewItem obj = items.get(p);
                        obj.setSelected(true);
                        view.setSelected(true);
                        // Rebinds the tapped row so it is drawn with the selected colours.
                        notifyItemChanged(p);
                        // Clears every other selected item, so after a tap only index p is
                        // selected, and each cleared row is rebound with the unselected colours.
                        // Example: if item 1 is selected and item 3 is tapped, both item 3 and
                        // item 1 are notified.
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).isSelected() && i != p) {
                                items.get(i).setSelected(false);
                                notifyItemChanged(i);
                            }
                        }

                        // Subscribers receive the chosen date value together with
                        // ListingDetailsBaseActivity.TAG12. If an earlier step in the handler
                        // throws, the exception is printed and no event is posted.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new OpenHouseSelEvent(obj.getOpenhouseDate(), ListingDetailsBaseActivity.TAG12));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static class OpenHouseViewHolder extends RecyclerView.ViewHolder {
        public TextView dayOfWeekView, dayView, monthView;

        public OpenHouseViewHolder(View view) {
            super(view);
            dayOfWeekView = (TextView) view.findViewById(IdRes.tv_day_of_week);
            dayView = (TextView) view.findViewById(IdRes.tv_day);
            monthView = (TextView) view.findViewById(IdRes.tv_month);
        }
    }
}

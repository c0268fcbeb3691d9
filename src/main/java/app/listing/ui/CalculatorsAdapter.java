/*
 * Binds a list of calculator entries to swipe-reveal rows in the host calculators screen and sends
 * taps to the matching calculator screen. Each row shows a name and a description. A row also
 * shows a formatted price when its price is not -1, and only priced rows can be dragged open. A
 * tap on the open area picks the target activity by checking which localized calculator title the
 * entry's name contains. For the affordability and cash proceeds calculators it opens a summary
 * screen instead when a saved record and a token both exist. Every launch goes through the host's
 * startActivityForResult.
 */
package app.listing.ui;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welsavo.custom.view.MSwipeRevealLayout;
import com.welsavo.models.view.CalculatorViewItem;
import com.welsavo.ui.affordcal.AffordCalNewSummaryActivity;
import com.welsavo.ui.affordcal.AffordCalculatorActivity;
import com.welsavo.ui.buyerstamp.BuyerStampDutyActivity;
import com.welsavo.ui.calculators.CalculatorsActivity;
import com.welsavo.ui.calculators.CashProceedsCalSummaryActivity;
import com.welsavo.ui.calculators.CashProceedsCalculatorActivity;
import com.welsavo.ui.sellerstamp.SellerStampDutyActivity;
import com.welsavo.ui.tenacystampduty.TenancyStampDutyActivity;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.pin.SwipeRevealManager;
import app.repository.CalculatorRealmRepository;
import app.resources.AppBase;
import com.welsavo.R;

public class CalculatorsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Host screen used for string lookups, the info-button callback and as the Intent context for
     * every launch.
     */
    public CalculatorsActivity activity;
    public LayoutInflater inflater;

    public ArrayList<CalculatorViewItem> calculators;
    /**
     * Set from the list size once in the constructor. Later changes to the list do not update it.
     */
    public int count = 0;
    public final long animationDuration = 1500;
    public final SwipeRevealManager animationHelper = new SwipeRevealManager();

    /**
     * Keeps the caller's list by reference, not a copy, so getItemCount follows later changes to
     * that list.
     */
    public CalculatorsAdapter(CalculatorsActivity activity, ArrayList<CalculatorViewItem> items) {
        this.calculators = items;
        count = items.size();
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        // Turned on once here and never turned off in this class.
        animationHelper.setGlobalLock(true);
    }

    @Override
    public int getItemCount() {
        return calculators.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int idx) {
        try {
            int viewType = holder.getItemViewType();
            final CalculatorViewHolder viewHolder = (CalculatorViewHolder) holder;

            final CalculatorViewItem item = calculators.get(idx);

            // price
            if (item.getPropertyPrice() != -1) {
                // A priced row shows the price and unlocks dragging, and an unpriced row hides it
                // and locks dragging. Both branches set both because holders are recycled between
                // entries.
                viewHolder.priceView.setVisibility(View.VISIBLE);
                // The price is rounded up before it is formatted with the device locale's
                // grouping. For example, 1234567.2 becomes 1,234,568 in an English locale and is
                // then placed into the price format string.
                viewHolder.priceView.setText(activity.getString(R.string.property_price_format, NumberFormat.getNumberInstance(Locale.getDefault()).format(Math.ceil(item.getPropertyPrice()))));
                ((MSwipeRevealLayout)holder.itemView).setLockDrag(false);
            }
            else {
                viewHolder.priceView.setVisibility(View.GONE);
                ((MSwipeRevealLayout)holder.itemView).setLockDrag(true);
            }

            viewHolder.nameView.setText(item.getCalculatorName());
            viewHolder.descriptionView.setText(item.getCalculatorDescription());

            // Listeners are set again on every bind, so a recycled holder always acts on the entry
            // it currently shows.
            viewHolder.infoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the entry's display name, not its position, to the host's delete
                    // confirmation.
                    activity.showDeleteConfirmation(item.getCalculatorName());
                }
            });

            viewHolder.openContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent stampIntent;

                    // Titles are tested as substrings in this order. A name that contains two
                    // titles goes to the first match, and a name that matches none launches
                    // nothing.
                    if (item.getCalculatorName().contains(activity.getString(R.string.seller_stamp_duty))) {
                        stampIntent = new Intent(getActivity(CalculatorsAdapter.this), SellerStampDutyActivity.class);
                        activity.startActivityForResult(stampIntent, 10013);
                    }
                    else if (item.getCalculatorName().contains(activity.getString(R.string.buyer_stamp_duty))) {
                        stampIntent = new Intent(getActivity(CalculatorsAdapter.this), BuyerStampDutyActivity.class);
                        activity.startActivityForResult(stampIntent, 10013);
                    }

                    else if (item.getCalculatorName().contains(activity.getString(R.string.tenancy_stamp_duty))) {
                        stampIntent = new Intent(getActivity(CalculatorsAdapter.this), TenancyStampDutyActivity.class);
                        activity.startActivityForResult(stampIntent, 10013);
                    }

                    else if (item.getCalculatorName().contains(activity.getString(R.string.affordability_calculator))) {
                        Intent affordCalSummary;
                        // Opens the summary screen only when an active affordability record exists
                        // and the app holds a token. Otherwise it opens the input screen.
                        if (CalculatorRealmRepository.getInstance().findActiveUserAffordability() != null && AppBase.getInstance2().getToken() != null) {
                            affordCalSummary = new Intent(getActivity(CalculatorsAdapter.this), AffordCalNewSummaryActivity.class);
                        } else {
                            affordCalSummary = new Intent(getActivity(CalculatorsAdapter.this), AffordCalculatorActivity.class);
                        }
                        // Only the affordability launch carries this extra.
                        affordCalSummary.putExtra("intent_xtra_should_finish_activity", true);
                        activity.startActivityForResult(affordCalSummary, 10013);

                    }
                    else if (item.getCalculatorName().contains(activity.getString(R.string.cash_proceeds_calculator))) {
                        Intent cashProceed = null;
                        // Follows the same rule as the affordability branch: an active cash
                        // proceeds record plus a token selects the summary screen.
                        if (CalculatorRealmRepository.getInstance().findActiveCashProceeds2() != null && AppBase.getInstance2().getToken() != null) {
                            cashProceed = new Intent(getActivity(CalculatorsAdapter.this), CashProceedsCalSummaryActivity.class);
                        } else {
                            cashProceed = new Intent(getActivity(CalculatorsAdapter.this), CashProceedsCalculatorActivity.class);
                        }
                        activity.startActivityForResult(cashProceed, 10013);
                    }
                }
            });

            ((MSwipeRevealLayout)holder.itemView).close(false);

        } catch (Exception e) {
            // Any failure while binding, including a row view that is not an MSwipeRevealLayout,
            // is printed, and the row keeps whatever was set before it.
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_calculator, parent, false);
        return new CalculatorViewHolder(v);
    }

    /**
     * Returns the adapter's host. The click listeners use it as the Intent context.
     */
    public static CalculatorsActivity getActivity(CalculatorsAdapter calculatorsAdapter) {
        return calculatorsAdapter.activity;
    }

    /**
     * Non-static inner holder that only caches the row's child views by id.
     */
    public class CalculatorViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout openContainer;

        public TextView nameView;
        public TextView priceView;
        public TextView descriptionView;
        public LinearLayout infoButton;

        public CalculatorViewHolder(View itemView) {
            super(itemView);

            priceView = itemView.findViewById(R.id.priceView);
            nameView = itemView.findViewById(R.id.nameView);
            descriptionView = itemView.findViewById(R.id.descriptionView);
            infoButton = itemView.findViewById(R.id.infoButton);

            openContainer = itemView.findViewById(R.id.openContainer);
        }
    }
}

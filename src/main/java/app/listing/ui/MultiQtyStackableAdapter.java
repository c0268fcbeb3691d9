/*
 * Shows selectable items in a RecyclerView. Tapping a row adds one to that item's quantity, and
 * tapping the minus control clears it back to zero. A running total, selectedQty, is shared by
 * every row's click handlers and is checked against maxQty before each increment, so the cap
 * applies to the sum across all items rather than to any single one. Each change mutates the bound
 * MultiQtySelectViewItem in place, notifies the optional OnQtyChangeListener, then rebinds just
 * that row so its count and minus control refresh.
 */
package app.listing.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welsavo.models.view.MultiQtySelectViewItem;

import util2.SnackbarUtils;

import java.util.ArrayList;

import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;
import app.resources.IdRes;

public class MultiQtyStackableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    public ArrayList<MultiQtySelectViewItem> items = new ArrayList<>();
    public LayoutInflater inflater;
    public Context context;
    /**
     * A value of -1 means no cap, because the click handler only enforces the limit when maxQty
     * differs from -1.
     */
    public int maxQty = -1;
    /**
     * Holds the sum of quantities across all items. Callers pass in the starting total, and the
     * adapter then adjusts it on every add or clear without recounting the items.
     */
    public int selectedQty = 0;
    public String warningMessage;

    public MultiQtyStackableAdapter(Context context, ArrayList<MultiQtySelectViewItem> items, int maxQty, int selectedQty) {
        this.items = items;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.maxQty = maxQty;
        this.selectedQty = selectedQty;
        // Defaults to the stock warning text. setWarningMessage can replace it, and a null or
        // blank message makes a capped tap silently do nothing.
        warningMessage = context.getString(StringRes.maxQtyWarning);
    }

    public void setWarningMessage(String warningMessage) {
        this.warningMessage = warningMessage;
    }

    public interface OnQtyChangeListener{
        void onQtyChanged(int pos, MultiQtySelectViewItem changedItem);
    }

    public MultiQtyStackableAdapter.OnQtyChangeListener itemClickListener;

    public void setListener(final MultiQtyStackableAdapter.OnQtyChangeListener mItemClickListener) {
        this.itemClickListener = mItemClickListener;
    }

    //Required Methods.
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemLayout = inflater.inflate(ResourceIdsPrimary.multiQtySelectItem, parent, false);
        RecyclerView.ViewHolder holder = new MultiQtyStackableAdapter.MultiQtyViewHolder(itemLayout);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            final int viewType = holder.getItemViewType();
            final MultiQtyStackableAdapter.MultiQtyViewHolder viewHolder = (MultiQtyStackableAdapter.MultiQtyViewHolder) holder;
            // The index is fixed at bind time. Both handlers report and refresh this index, and
            // the rebind after each change installs fresh handlers.
            final int pos = position;
            final MultiQtySelectViewItem selectedItem = items.get(position);
            if(selectedItem.getQty() > 0){
                //set visible when quantity is greater than 0
                viewHolder.minusButton.setVisibility(View.VISIBLE);
                viewHolder.minusButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing removes the item's whole quantity from the shared total. For
                        // example, a total of 5 with this item at 3 drops to 2, so later taps on
                        // any row can add again.
                        selectedQty -= selectedItem.getQty();
                        selectedItem.setQty(0);
                        if(itemClickListener != null){
                            itemClickListener.onQtyChanged(pos,selectedItem);
                        }
                        // Rebinding this row takes the zero-quantity branch, which hides the minus
                        // control and the count.
                        notifyItemChanged(pos);
                    }
                });
                viewHolder.qtyText.setVisibility(View.VISIBLE);
                viewHolder.qtyText.setText(context.getString(StringRes.qtyFormat,selectedItem.getQty()));
            }else{
                viewHolder.minusButton.setVisibility(View.INVISIBLE);
                viewHolder.minusButton.setOnClickListener(null);
                viewHolder.qtyText.setVisibility(View.INVISIBLE);
                viewHolder.itemView.setOnClickListener(null);
            }

            viewHolder.titleText.setText(selectedItem.getTitle());

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // At the cap, for example maxQty 4 with selectedQty 4, the tap shows the
                    // warning and leaves every quantity unchanged. With maxQty -1 this check never
                    // stops a tap.
                    if(selectedQty >= maxQty && maxQty != -1){
                        if(warningMessage != null && !warningMessage.trim().isEmpty()){
                            SnackbarUtils.showSnackbar(v.getRootView(),warningMessage,context.getString(StringRes.maxQtyWarningAction), -1);
                        }
                        return;

                    }
                    // The total and the item's count rise together, so the shared total moves in
                    // step with each item's quantity.
                    selectedQty++;
                    selectedItem.setQty(selectedItem.getQty() + 1 );
                    if(itemClickListener != null){
                        itemClickListener.onQtyChanged(pos,selectedItem);
                    }
                    notifyItemChanged(pos);
                }
            });

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(final int position) {
        // There is a single view type, and onCreateViewHolder ignores viewType and always inflates
        // the same row layout.
        return 1;
    }

    public static class MultiQtyViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public TextView minusButton;
        public TextView qtyText;

        public MultiQtyViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(IdRes.multiQtyTitle);
            minusButton = (TextView) itemView.findViewById(IdRes.multiQtyRemove);
            qtyText = (TextView)itemView.findViewById(IdRes.multiQtyCount);
        }
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }
}

/*
 * Fills one row per resale transaction with price, block, floor area, storey range and month.
 * Binding reads the transaction at the row's position and sets each field inside its own try
 * block. addTransaction appends to the same list the caller passed in and announces the new last
 * index.
 */
package app.listing.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welsavo.models.pojo.ResaleTransaction;

import util2.SnackbarUtils;

import java.util.ArrayList;
import java.util.Calendar;

import app.resources.LayoutRes;
import app.resources.IdRes;
import app.resources.StringRes;

/**
 * Lists resale transactions, one row each. A field whose value cannot be shown keeps whatever the
 * recycled row last displayed, except the price, which is cleared.
 */
public class PostListingResaleTransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The constructor replaces this with the caller's list, so addTransaction also grows that
     * list.
     */
    public ArrayList<ResaleTransaction> transactions = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;

    public PostListingResaleTransactionAdapter(Context context, ArrayList<ResaleTransaction> transactions) {
        this.transactions = transactions;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    public void addTransaction(ResaleTransaction transaction) {
        transactions.add(transaction);
        // After the add, size - 1 is the new item's index. For example, with 4 items already
        // present, the fifth is inserted at index 4.
        notifyItemInserted(transactions.size() - 1);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemViewType(int position) {
        // Even positions report type 2 and odd positions report type 1, while onCreateViewHolder
        // inflates the same layout and holder for both.
        if (position % 2 == 0) {
            return 2;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View view = inflater.inflate(LayoutRes.item_resale_transaction, parent, false);
        return new PostListingResaleTransactionAdapter.ResaleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            ResaleViewHolder viewHolder = (ResaleViewHolder) holder;
            ResaleTransaction info = transactions.get(position);

            // Each field is filled on its own so that one bad value does not blank the row
            try {
                // The price string goes through Double.valueOf. A non-numeric value throws, and
                // the price field is cleared.
                viewHolder.priceView.setText(context.getString(StringRes.resale_price_prefix) + SnackbarUtils.formatPrice(Double.valueOf(info.getResalePrice()), -1));
            } catch (Exception e) {
                viewHolder.priceView.setText("");
            }

            try {
                viewHolder.blockView.setText(info.getBlock());
            } catch (Exception e) {
            }

            try {
                // Floor area is placed into a format string resource. If this fails, the field
                // keeps its previous text.
                viewHolder.areaView.setText(context.getString(StringRes.floor_area_sqm_format, info.getFloorAreaSqm()));
            } catch (Exception e) {
            }

            try {
                // The storey range is split on single spaces, and the first and third words are
                // joined with a dash, so 07 TO 09 becomes 07 - 09. A range with fewer than three
                // words, or a null range, throws, and the field keeps its previous text.
                viewHolder.storeyView.setText(info.getStoreyRange().split(" ")[0] + " - " + info.getStoreyRange().split(" ")[2]);
            } catch (Exception e) {
            }

            try {
                Calendar cal = Calendar.getInstance();
                // Avoid rolling into the next month when today's day does not exist in the target month
                cal.set(Calendar.DAY_OF_MONTH, 1);
                // Calendar months count from zero, so a stored month of 3 becomes Calendar.MONTH
                // 2. A non-numeric month or year throws, and the date field keeps its previous
                // text.
                cal.set(Calendar.MONTH, Integer.valueOf(info.getMonth()) - 1);
                cal.set(Calendar.YEAR, Integer.valueOf(info.getYear()));
                String month = SnackbarUtils.formatDate(cal.getTime(), "MMM yy");
                viewHolder.dateView.setText(month);
            } catch (Exception e) {
            }

        } catch (Exception e) {
            // Reached only when the holder cast or the list lookup fails, since each field already
            // catches its own exceptions.
            e.printStackTrace();
        }
    }

    public static class ResaleViewHolder extends RecyclerView.ViewHolder {
        public TextView priceView, blockView, areaView, storeyView, dateView;
        public LinearLayout rowLayout;

        public ResaleViewHolder(View view) {
            super(view);
            rowLayout = (LinearLayout) view.findViewById(IdRes.layout_resale_row);
            priceView = (TextView) view.findViewById(IdRes.tv_resale_price);
            blockView = (TextView) view.findViewById(IdRes.tv_resale_block);
            areaView = (TextView) view.findViewById(IdRes.tv_resale_area);
            storeyView = (TextView) view.findViewById(IdRes.tv_resale_storey);
            dateView = (TextView) view.findViewById(IdRes.tv_resale_date);
        }
    }
}

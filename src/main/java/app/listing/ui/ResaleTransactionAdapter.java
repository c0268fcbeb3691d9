/*
 * Lists resale transactions in a RecyclerView and formats price, block, floor area, storey range
 * and month into text views. getItemViewType picks the row type from the position, and
 * onCreateViewHolder inflates the matching layout. The list given to the constructor is kept by
 * reference. addTransaction appends to that list and announces only the new last row.
 */
package app.listing.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import com.welsavo.models.pojo.ResaleTransaction;

import util2.SnackbarUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Rows alternate between two layouts. Each field is bound in its own try, so a bad field leaves
 * only that view unchanged, except the price, which is cleared.
 */
public class ResaleTransactionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public ArrayList<ResaleTransaction> transactions = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;

    public ResaleTransactionAdapter(Context context, ArrayList<ResaleTransaction> transactions) {
        this.transactions = transactions;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 gives type 2 and the even layout, and position 1 gives type 1 and the odd
        // layout. onCreateViewHolder checks only for 2, so every other value inflates the odd
        // layout.
        if (position % 2 == 0)
            return 2;

        return 1;
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == 2)
            view = this.inflater.inflate(ResourceIdsPrimary.itemResaleTransactionEven, parent, false);
        else
            view = this.inflater.inflate(ResourceIdsPrimary.itemResaleTransactionOdd, parent, false);

        return new ResaleViewHolder(view);
    }

    public void addTransaction(ResaleTransaction transaction) {
        transactions.add(transaction);
        // The new item is always last, so after the add its index is size minus one.
        notifyItemInserted(transactions.size() - 1);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int index) {
        try {
            final ResaleViewHolder viewHolder = (ResaleViewHolder) holder;
            final ResaleTransaction transaction = transactions.get(index);

            try {
                // The resale price is read through Double.valueOf and grouped with the device
                // locale's number format, so 450000 becomes 450,000 in an English locale. The
                // result is then placed into the price format string. On failure the text is
                // blanked so that a recycled row does not keep the previous row's price.
                viewHolder.priceText.setText(context.getString(StringRes.resalePriceFormat, NumberFormat.getNumberInstance(Locale.getDefault()).format(Double.valueOf(transaction.getResalePrice()).doubleValue())));
            } catch (Exception ignored) {
                viewHolder.priceText.setText("");
            }

            try {
                viewHolder.blockText.setText(transaction.getBlock());
            } catch (Exception ignored) {
            }

            try {
                viewHolder.areaText.setText(context.getString(StringRes.floorAreaFormat, transaction.getFloorAreaSqm()));
            } catch (Exception ignored) {
            }

            try {
                // Takes the first and third space-separated tokens of the storey range, so "10 TO
                // 12" shows as "10 - 12". A range with fewer than three tokens throws, and the
                // view keeps its old text.
                viewHolder.storeyText.setText(transaction.getStoreyRange().split(" ")[0] + " - " + transaction.getStoreyRange().split(" ")[2]);
            } catch (Exception ignored) {
            }

            try {
                // Setting the day to 1 keeps the month from rolling over. On the 31st, for
                // example, setting the month to April without it would give a date in May.
                Calendar transactionCalendar = Calendar.getInstance();
                // Calendar months are zero-based, so month "3" becomes Calendar.MARCH. The day is
                // set to the first and the time stays at the current value.
                transactionCalendar.set(Calendar.DAY_OF_MONTH, 1);
                transactionCalendar.set(Calendar.MONTH, Integer.valueOf(transaction.getMonth()).intValue()-1);
                transactionCalendar.set(Calendar.YEAR, Integer.valueOf(transaction.getYear()).intValue());
                // A month or year string that is not numeric throws in Integer.valueOf and leaves
                // the date text unchanged.
                viewHolder.dateText.setText(SnackbarUtils.formatDate(transactionCalendar.getTime(), "MMM yy"));
            } catch (Exception ignored) {
            }

        } catch (Exception e) {
            // A holder of another class or an index outside the list ends up here, and the error
            // is only logged.
            e.printStackTrace();
        }
    }

    /**
     * The same holder class serves both layouts, so both layouts must contain these ids.
     */
    public static class ResaleViewHolder extends RecyclerView.ViewHolder {

        public TextView priceText, blockText, areaText, storeyText, dateText;
        public LinearLayout container;

        public ResaleViewHolder(View itemView) {
            super(itemView);

            container = (LinearLayout) itemView.findViewById(IdRes.resaleContainer);
            priceText = (TextView) itemView.findViewById(IdRes.resalePrice);
            blockText = (TextView) itemView.findViewById(IdRes.resaleBlock);
            areaText = (TextView) itemView.findViewById(IdRes.resaleFloorArea);
            storeyText = (TextView) itemView.findViewById(IdRes.resaleStorey);
            dateText = (TextView) itemView.findViewById(IdRes.resaleDate);
        }
    }
}

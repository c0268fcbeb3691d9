/*
 * Pages through resale transactions in a ViewPager, inflating a fresh view for each position and
 * removing it when the pager destroys that page. Each page shows month and year, a
 * locale-formatted price, the upper-cased block and street, a storey range and the floor area.
 * Fields that fail to parse are printed and left at the layout's defaults, while the others still
 * show. A click reports the transaction and its position to the listener set with
 * setItemClickListener, and no adapter state is saved.
 */
package app.listing.ui;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.StringRes;

import com.welsavo.models.pojo.ResaleTransaction;

import util2.SnackbarUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class ResaleTransactionPagerAdapter extends PagerAdapter {
    // Declare Variables
    public ArrayList<ResaleTransaction> transactions = new ArrayList<>();
    public Context context;
    public ResaleTransactionClickListener itemClickListener;


    public ResaleTransactionPagerAdapter(Context context, ArrayList<ResaleTransaction> transactions) {
        this.transactions = transactions;
        this.context = context;
    }

    @Override
    public int getCount() {
        return transactions.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the page object, so an identity
        // comparison is enough.
        return (view == object);
    }

    public void setItemClickListener(ResaleTransactionClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Declared outside the try so the catch can still attach a view that was inflated before a
        // later step threw.
        View view = null;
        try {
            final ResaleTransaction item = transactions.get(position);

            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(LayoutRes.resale_transaction_verticalpager_item_1, null);

            TextView monthYearText = view.findViewById(IdRes.resale_month_year_text);
            TextView transactionPriceText = view.findViewById(IdRes.resale_price_text);
            TextView addressText = view.findViewById(IdRes.resale_address_text);
            TextView storeyRange = view.findViewById(IdRes.resale_storey_range_text);
            TextView floorAreaText = view.findViewById(IdRes.resale_floor_area_text);

            try {
                Calendar cal = Calendar.getInstance();
                // The day is set to 1 first so that changing the month cannot roll over. For
                // example, a current date of 31 January set to month index 1 would otherwise
                // resolve into March.
                cal.set(Calendar.DAY_OF_MONTH, 1);
                // Calendar months start at 0, so a month string of "3" becomes 2, which is March.
                cal.set(Calendar.MONTH, Integer.valueOf(item.getMonth()) - 1);
                cal.set(Calendar.YEAR,Integer.valueOf(item.getYear()));
                monthYearText.setText(SnackbarUtils.formatDate(cal.getTime(), "MMM yyyy"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Grouped in the device locale, so 450000 shows as 450,000 in an English locale. A
            // failure here skips the remaining fields and goes to the outer catch.
            transactionPriceText.setText(context.getString(StringRes.resale_price_format, NumberFormat.getNumberInstance(Locale.getDefault()).format(Double.valueOf(item.getResalePrice()).doubleValue())));

            addressText.setText((context.getString(StringRes.resale_block_prefix) + item.getBlock() + " " + item.getStreetName()).toUpperCase());
            try{
                // Keeps the first and third space-separated tokens, so "04 TO 06" becomes "04 -
                // 06". A value with fewer than three tokens throws, and the storey text stays
                // unset.
                storeyRange.setText(context.getString(StringRes.resale_storey_prefix) +item.getStoreyRange().split(" ")[0] + " - " + item.getStoreyRange().split(" ")[2]);
            }
            catch (Exception e){
                e.printStackTrace();
            }
            floorAreaText.setText(context.getString(StringRes.resale_floor_area_format, item.getFloorAreaSqm()));

            // The position is stored on the view so the click handler reads the index back from
            // the clicked view.
            view.setTag(position);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if (itemClickListener != null)
                            itemClickListener.onTransactionClicked(transactions.get((Integer) view.getTag()), (Integer) view.getTag());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            ((ViewPager) container).addView(view);
        } catch (Exception e) {
            e.printStackTrace();
            // If inflation worked but binding threw, the partly filled view is still attached, so
            // the pager has a child for the object returned. If inflation failed, null is
            // returned.
            if (view != null && view.getParent() == null)
                ((ViewPager) container).addView(view);
        }


        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Remove the page view from the ViewPager
        ((ViewPager) container).removeView((View) object);

    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager keeps no adapter state to restore.
        return null;
    }

    public interface ResaleTransactionClickListener {
        void onTransactionClicked(ResaleTransaction transaction, int position);
    }

}

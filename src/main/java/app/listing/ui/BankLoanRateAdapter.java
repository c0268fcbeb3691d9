/*
 * Shows a list of bank loan rates as cards, one of which can be expanded at a time. The adapter
 * tracks the expanded card in selectedPosition, which starts at 0, and a tap on a card swaps which
 * one is expanded. Each filled card gets its figures from the shared loanResult (price, loan
 * amount, tenure), fed through CashProceedsCalculator. Cards with a creation time of 0 are drawn
 * as grey placeholder blocks instead. The contact and info buttons start other screens, or a
 * browser, from the context, so that context must be an Activity.
 */
package app.listing.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welsavo.models.pojo.BankLoanRate;
import com.welsavo.models.pojo.calculator.MonthlyLoanResult;
import com.welsavo.ui.services.MonthlyLoanBankFormActivity;
import com.welsavo.ui.services.MonthlyLoanBankRateInfoActivity;

import androidx.core.content.ContextCompat;
import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import util2.AppHelper;
import util2.CashProceedsCalculator;
import util2.AppPreferences;

import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.LayoutRes;
import app.resources.ResourceIds;
import app.resources.StringRes;
import app.resources.AppBase;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

public class BankLoanRateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Cast to Activity in every click handler that starts a screen, so passing any other Context
     * makes those taps fail.
     */
    public Context context;
    public ArrayList<BankLoanRate> rates;
    /**
     * Index of the expanded card, or -1 when every card is collapsed; it is 0 at construction, so
     * the first card starts expanded.
     */
    public int selectedPosition;

    public LayoutInflater inflater;
    /**
     * Shared by every row: its property price, loan amount and tenure feed each calculation, and
     * it is passed on as an extra to both follow-up screens.
     */
    public MonthlyLoanResult loanResult;
    public long listingId;
    /**
     * Read once from preferences when the adapter is built and sent only with the contact-bank
     * analytics event.
     */
    public String countryCode;

    public BankLoanRateAdapter(long listingId, Context context, ArrayList<BankLoanRate> rates, MonthlyLoanResult loanResult) {
        this.listingId = listingId;
        this.rates = rates;
        this.loanResult = loanResult;
        this.context = context;
        selectedPosition = 0;
        inflater = LayoutInflater.from(context);

        countryCode = AppPreferences.getInstance(context).getString("spk_country");
    }

    @Override
    public int getItemViewType(int position) {

        // All rows share the single card layout, so one constant view type is enough.
        return 1;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutRes.item_bank_loan_rate, parent, false);
        return new BankRateViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        try {
            final BankLoanRate rate = rates.get(position);

            BankRateViewHolder d_ = (BankRateViewHolder) holder;

            // A rate with creation time 0 is an unloaded slot; the strings of spaces give the text
            // views width so their coloured backgrounds show as skeleton bars, and the early
            // return skips the price, listener and payment binding.
            if (rate.get_createdAt() == 0) { //0 -> empty rate
                d_.logo.setImageResource(ColorRes.bank_rate_placeholder_dark);

                d_.rateName.setText("");
                d_.rateName.setBackgroundResource(ColorRes.bank_rate_placeholder_light);
                d_.rateText.setText("                       ");
                d_.rateText.setBackgroundResource(ColorRes.bank_rate_placeholder_dark);
                d_.detailText.setText("                                            ");
                d_.detailText.setBackgroundResource(ColorRes.bank_rate_placeholder_light);

                return;
            }

            // Holders are recycled, so a card that last showed a placeholder must have its
            // skeleton backgrounds cleared here.
            d_.rateName.setBackgroundResource(ColorRes.bank_rate_no_fill);
            d_.rateText.setBackgroundResource(ColorRes.bank_rate_no_fill);
            d_.detailText.setBackgroundResource(ColorRes.bank_rate_no_fill);

            // Only the card at index 0 shows the badge, whatever its expanded state.
            if (position == 0) {
                d_.badgeLayout.setVisibility(View.VISIBLE);
            } else {
                d_.badgeLayout.setVisibility(View.GONE);
            }

            // Must run before the branch below, because the collapsed branch copies the
            // monthly-payment text that this call writes into detailText.
            bindMonthlyPayment(d_, rate);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) d_.badgeLayout.getLayoutParams();

            // Passing 0 removes each rule, so rules left from the other state on a recycled holder
            // cannot combine with the ones added below.
            layoutParams.addRule(RelativeLayout.ALIGN_TOP, 0);
            layoutParams.addRule(RelativeLayout.RIGHT_OF, 0);
            layoutParams.addRule(RelativeLayout.BELOW, 0);

            // Expanded: large logo and title, detail line hidden, and the badge sits right of the
            // rate text and below the title.
            if (position == selectedPosition) { //expand

                d_.expandedLayout.setVisibility(View.VISIBLE);
                d_.arrowIcon.setRotation(90);

                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) d_.logo.getLayoutParams();

                lp.height = context.getResources().getDimensionPixelSize(DimenRes.bank_logo_expanded_size);
                lp.width = context.getResources().getDimensionPixelSize(DimenRes.bank_logo_expanded_size);

                d_.logo.setLayoutParams(lp);

                d_.logo.setScaleType(ImageView.ScaleType.CENTER);

                d_.rateName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(DimenRes.rate_name_expanded_text_size));

                d_.detailText.setVisibility(View.GONE);

                // Positions the badge for the expanded layout; the rules were cleared above, so
                // only these two apply.
                layoutParams.addRule(RelativeLayout.RIGHT_OF, d_.rateText.getId());
                layoutParams.addRule(RelativeLayout.BELOW, d_.rateName.getId());

                d_.badgeLayout.setLayoutParams(layoutParams);

                d_.rateName.setText(rate.getRateName());

            } else {

                d_.expandedLayout.setVisibility(View.GONE);
                d_.arrowIcon.setRotation(270);

                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) d_.logo.getLayoutParams();

                lp.height = context.getResources().getDimensionPixelSize(DimenRes.bank_logo_collapsed_size);
                lp.width = context.getResources().getDimensionPixelSize(DimenRes.bank_logo_collapsed_size);

                d_.logo.setLayoutParams(lp);

                d_.logo.setScaleType(ImageView.ScaleType.CENTER);

                d_.rateName.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(DimenRes.rate_name_collapsed_text_size));

                d_.detailText.setVisibility(View.VISIBLE);

                // Collapsed: the badge sits on the title's row, to its right, aligned with its
                // top.
                layoutParams.addRule(RelativeLayout.RIGHT_OF, d_.rateName.getId());
                layoutParams.addRule(RelativeLayout.ALIGN_TOP, d_.rateName.getId());

                d_.badgeLayout.setLayoutParams(layoutParams);

                // Swaps the lines: the title shows the monthly payment that bindMonthlyPayment put
                // in detailText, and detailText shows the rate name underneath.
                d_.rateName.setText(d_.detailText.getText());
                d_.detailText.setText(rate.getRateName());

            }

            // The logo request asks for an image sized from the width and height dimensions, so
            // the server returns a matching size.
            String logo_url = AppHelper.buildImageUrl(rate.getBankImageUrl(), context.getResources().getDimensionPixelSize(DimenRes.bank_logo_request_width),
                    context.getResources().getDimensionPixelSize(DimenRes.bank_logo_request_height));

            // A failed load leaves the dark placeholder colour in the logo view instead of a stale
            // image from a recycled holder.
            Glide.with(context).load(logo_url)
                    .apply(RequestOptions.centerInsideTransform()
                            .error(ColorRes.bank_rate_placeholder_dark)
                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                            .dontAnimate())
                    .into(d_.logo);

            // A null or empty rate list shows the "not available" text in both the header and the
            // expanded rate field.
            if (rate.getInterestRates() == null || rate.getInterestRates().size() == 0) {
                d_.rateText.setText(context.getString(StringRes.rate_not_available));
                d_.rateValue.setText(context.getString(StringRes.rate_not_available));
            } else {
                try {
                    // Only the first listed rate is shown, formatted with the suffix string in the
                    // header and with a percent sign in the expanded view.
                    d_.rateText.setText(context.getString(StringRes.interest_rate_format, rate.getInterestRates().get(0)) + context.getString(StringRes.interest_rate_suffix));
                    d_.rateValue.setText(rate.getInterestRates().get(0) + "%");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            d_.lockInText.setText(rate.getLockInPeriod());
            d_.rateTypeText.setText(rate.getRateTypeName());


            // The position is stored as a string tag and parsed back in the click handler, rather
            // than using the position captured when the listener was made.
            d_.itemView.setTag(position + "");
            d_.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int pos = Integer.valueOf((String) view.getTag());

                    int previousSelected = selectedPosition;

                    // Tapping the expanded card collapses it and leaves none expanded; tapping
                    // another, say card 5 while 2 is open, sets selectedPosition to 5 and rebinds
                    // both 2 and 5.
                    if (previousSelected == pos) {
                        selectedPosition = -1;
                        notifyItemChanged(previousSelected);
                    } else {
                        selectedPosition = pos;
                        notifyItemChanged(previousSelected);
                        notifyItemChanged(pos);
                    }


                }
            });

            // flag 2: the bank is contacted through an external link
            if ((rate.getContactMethodFlags() & 2) != 0) {
                d_.contactButton.setText(context.getString(StringRes.contact_bank_link));
                d_.contactButton.setBackgroundResource(ResourceIds.contact_link_bg);
                d_.contactButton.setTextColor(ContextCompat.getColor(context, ColorRes.contact_link_text));
                d_.contactButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try{
                            // Any failure, such as no installed app able to open the link, is
                            // caught and shown as a short toast.
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(rate.getContactLink()));
                            ((Activity)context).startActivity(browserIntent);
                        }catch (Exception e){
                            Toast.makeText(context, context.getString(StringRes.unable_to_open_link), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }

                    }
                });

            }else{

                d_.contactButton.setText(context.getString(StringRes.contact_bank));
                d_.contactButton.setBackgroundResource(ResourceIds.contact_form_bg);
                d_.contactButton.setTextColor(ContextCompat.getColor(context, ColorRes.contact_form_text));
                d_.contactButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Cards without the link flag open the bank form screen instead.
                        startLoanForm(rate, view);
                    }
                });

            }

            // Adds up a year of monthly payments for each listed rate, with the last rate covering
            // the rest of the tenure. For 25 years and rates [2.0, 2.5, 3.0]: 12 payments at 2.0,
            // 12 at 2.5, then 23×12 at 3.0. Each payment is computed over the full tenure at that
            // rate.
            double totalInterest = 0;

            // Years of tenure not yet covered; it drops by one per rate, and the loop stops at 0,
            // so a 2-year tenure with three rates uses only the first two.
            int needFillRepaymentCount = loanResult.getTenureYears();
            int monthCount = 12;

            if (rate.getInterestRates() != null) {

                for (int i = 0; i < rate.getInterestRates().size(); i++) {

                    try{
                        double interestRate = Double.valueOf(rate.getInterestRates().get(i)) / 100;

                        double monthlyLoan = CashProceedsCalculator.calculateMonthlyLoan(
                                loanResult.getPropertyPrice(),
                                loanResult.getLoanAmt(),
                                loanResult.getTenureYears(),
                                interestRate).getMonthlyLoan();

                        // the last rate applies to all remaining years
                        if (i == rate.getInterestRates().size() - 1) {
                            totalInterest += needFillRepaymentCount * monthCount * monthlyLoan;
                        } else {
                            totalInterest += monthCount * monthlyLoan;
                        }

                        // An entry that fails to parse throws before this line, so it adds nothing
                        // and does not use up a year.
                        needFillRepaymentCount--;

                        if (needFillRepaymentCount == 0)
                            break;
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }
            }

            d_.infoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Request code 126 marks results coming back from the rate info screen; the
                    // form screen uses 127.
                    Intent intent = new Intent((Activity) context, MonthlyLoanBankRateInfoActivity.class);
                    intent.putExtra("intent_xtra_listing_id", listingId);
                    intent.putExtra("intent_xtra_monthly_loan_result", loanResult);
                    intent.putExtra("intent_xtra_monthly_loan_bank_rate", rate);
                    ((Activity) context).startActivityForResult(intent, 126);
                }
            });


            // The total is cast to int, so any fractional part is dropped before locale grouping.
            d_.totalInterestText.setText(context.getString(StringRes.amount_format, NumberFormat.getNumberInstance(Locale.getDefault()).format((int) totalInterest)));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the contact event first; any analytics failure is caught so the form still opens, with
     * request code 127.
     */
    private void startLoanForm(BankLoanRate rate, View view){

        try{
            JSONObject params = new JSONObject();
            params.put("contact_bank", rate.getBankName());
            params.put("countryCode", countryCode);
            AppBase.getInstance2().trackEvent("bank_loanpackage_contactbank", params, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
        }catch (Exception e){e.printStackTrace(); }

        Intent intent = new Intent((Activity) context, MonthlyLoanBankFormActivity.class);
        intent.putExtra("intent_xtra_listing_id", listingId);
        intent.putExtra("intent_xtra_monthly_loan_result", loanResult);
        intent.putExtra("intent_xtra_monthly_loan_bank_rate", rate);

        ((Activity) context).startActivityForResult(intent, 127);
    }

    /**
     * Fills the monthly payment, the principal and interest amounts and the split bar from the
     * first listed rate; any failure falls back to the "not available" text.
     */
    public final void bindMonthlyPayment(BankRateViewHolder holder, BankLoanRate rate){

        try{
            // Only the first rate drives the monthly figures. A null or empty list throws here and
            // is caught, which clears the payment texts and hides the bars.
            double interestRate = Double.valueOf(rate.getInterestRates().get(0)) / 100;

            MonthlyLoanResult result = CashProceedsCalculator.calculateMonthlyLoan(
                    loanResult.getPropertyPrice(),
                    loanResult.getLoanAmt(),
                    loanResult.getTenureYears(),
                    interestRate);

            holder.detailText.setText(context.getString(StringRes.monthly_payment_format, NumberFormat.getNumberInstance(Locale.getDefault()).format((int) result.getMonthlyLoan())));
            holder.monthlyPaymentText.setText(context.getString(StringRes.monthly_payment_format, NumberFormat.getNumberInstance(Locale.getDefault()).format((int) result.getMonthlyLoan())));

            // Share of each payment that is principal, for example 800 of 1000 gives 0.8: the
            // principal bar gets 80% of the width and the interest bar the remaining 20%.
            float principalRatio = (float)(result.getPrincipal() / result.getMonthlyLoan());

            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) holder.principalBar.getLayoutParams();
            lp.matchConstraintPercentWidth = principalRatio;

            holder.principalBar.setLayoutParams(lp);

            lp = (ConstraintLayout.LayoutParams) holder.interestBar.getLayoutParams();
            lp.matchConstraintPercentWidth = 1 - principalRatio;

            holder.interestBar.setLayoutParams(lp);

            holder.principalText.setText(context.getString(StringRes.amount_format, NumberFormat.getNumberInstance(Locale.getDefault()).format((int) result.getPrincipal())));
            holder.interestText.setText(context.getString(StringRes.amount_format, NumberFormat.getNumberInstance(Locale.getDefault()).format((int) result.getInterest())));
            holder.barContainer.setVisibility(View.VISIBLE);


        }catch (Exception e){
            holder.detailText.setText(context.getString(StringRes.rate_not_available));
            holder.monthlyPaymentText.setText(context.getString(StringRes.rate_not_available));
            // INVISIBLE rather than GONE keeps the bars' space, so the card height does not
            // change.
            holder.barContainer.setVisibility(View.INVISIBLE);
            e.printStackTrace();
        }


    }

    @Override
    public int getItemCount() {
        // Counts placeholder entries too, so skeleton cards take up rows like loaded ones.
        return rates.size();
    }

    /**
     * Looks up every view of one card once, so binding only sets values.
     */
    public class BankRateViewHolder extends RecyclerView.ViewHolder {

        public ImageView logo;
        public TextView rateName;
        public TextView rateText;
        public TextView caption;
        public LinearLayout badgeLayout;
        public ImageView arrowIcon;
        public TextView detailText;

        public TextView monthlyPaymentText;
        public View barContainer;
        public View principalBar;
        public View interestBar;
        public TextView principalText;
        public TextView interestText;

        public TextView infoButton;
        public LinearLayout expandedLayout;
        public TextView contactButton;
        public TextView rateValue;
        public TextView rateTypeText;
        public TextView lockInText;
        public TextView totalInterestText;



        public BankRateViewHolder(View v) {
            super(v);

            logo = (ImageView) v.findViewById(IdRes.bank_logo);
            rateName = (TextView) v.findViewById(IdRes.rate_name);
            rateText = (TextView) v.findViewById(IdRes.rate_text);
            caption = (TextView) v.findViewById(IdRes.rate_caption);
            badgeLayout = (LinearLayout) v.findViewById(IdRes.badge_layout);
            arrowIcon = (ImageView) v.findViewById(IdRes.arrow_icon);
            detailText = (TextView) v.findViewById(IdRes.detail_text);

            monthlyPaymentText = (TextView) v.findViewById(IdRes.monthly_payment_text);

            barContainer = v.findViewById(IdRes.bar_container);

            // These four are looked up inside the bar container, so the layout must nest them
            // there.
            principalBar = barContainer.findViewById(IdRes.principal_bar);
            interestBar = barContainer.findViewById(IdRes.interest_bar);
            principalText = (TextView) barContainer.findViewById(IdRes.principal_text);
            interestText = (TextView) barContainer.findViewById(IdRes.interest_text);

            infoButton = (TextView) v.findViewById(IdRes.info_button);
            expandedLayout = (LinearLayout) v.findViewById(IdRes.expanded_layout);
            contactButton = (TextView) v.findViewById(IdRes.contact_button);
            rateValue = (TextView) v.findViewById(IdRes.rate_value);
            rateTypeText = (TextView) v.findViewById(IdRes.rate_type_text);
            lockInText = (TextView) v.findViewById(IdRes.lock_in_text);
            totalInterestText = (TextView) v.findViewById(IdRes.total_interest_text);

        }
    }

}

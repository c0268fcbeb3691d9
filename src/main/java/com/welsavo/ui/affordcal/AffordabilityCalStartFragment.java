/*
 * Shows the opening step of the affordability calculator: two mutually exclusive option tiles and
 * two switches, with their state kept in a parcelable Fields object. onCreateView either restores
 * the tiles and switches from an existing Fields (given earlier through setFields) or creates one
 * with defaults. It then attaches listeners that write each change back into that same object
 * while holding its monitor. Other code can read the choices through getFields. Tapping the
 * calculate card only posts an AffordCalculatorEvent on the default EventBus; nothing is computed
 * here.
 */
package com.welsavo.ui.affordcal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.welsavo.R;

import org.greenrobot.eventbus.EventBus;

public class AffordabilityCalStartFragment extends Fragment {
    public static final String TAG = "AffordabilityCalStartFragment";
    public ImageView optionOneImage;
    public ImageView optionTwoImage;
    /**
     * False from each onCreateView until the next onResume, so it tells whether the fragment has
     * resumed since its view was last built.
     */
    public boolean resumed = false;
    /**
     * Survives view recreation because it is a field; onCreateView only replaces it when it is
     * null, so earlier answers are shown again.
     */
    public Fields calcFields;
	public LinearLayout loanSection;

    /**
     * Attaches an empty argument Bundle; nothing is put into it, and onCreate reads it without
     * using the result.
     */
    public static AffordabilityCalStartFragment newInstance(){
        AffordabilityCalStartFragment fragment = new AffordabilityCalStartFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Holds the start-step answers. buyingWithWho is 1 for the first option tile and 2 for the
     * second; 0, the int default, matches neither and leaves both tile images as the layout draws
     * them when restored.
     */
    public static class Fields implements Parcelable{
        public int buyingWithWho;
        public boolean isFirstHDBBuyer;
        public boolean isTakingSecondLoan;

        public int getBuyingWithWho() {
            return buyingWithWho;
        }

        public boolean isFirstHDBBuyer() {
            return isFirstHDBBuyer;
        }

        public boolean isTakingSecondLoan() {
            return isTakingSecondLoan;
        }

        public void setBuyingWithWho(int buyingWithWho) {
            this.buyingWithWho = buyingWithWho;
        }

        public void setFirstHDBBuyer(boolean firstHDBBuyer) {
            isFirstHDBBuyer = firstHDBBuyer;
        }

        public void setTakingSecondLoan(boolean takingSecondLoan) {
            isTakingSecondLoan = takingSecondLoan;
        }

        @Override
        public String toString() {
            return "Fields{" +
                    "buyingWithWho=" + buyingWithWho +
                    ", isFirstHDBBuyer=" + isFirstHDBBuyer +
                    ", isTakingSecondLoan=" + isTakingSecondLoan +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in Fields(Parcel): the int first, then
            // each boolean as 1 or 0. Swapping them would restore values into the wrong fields.
            dest.writeInt(this.buyingWithWho);
            dest.writeInt(this.isFirstHDBBuyer ? 1 : 0);
            dest.writeInt(this.isTakingSecondLoan ? 1 : 0);
        }

        /**
         * Leaves both booleans false and buyingWithWho at 0; onCreateView sets the defaults it
         * needs.
         */
        public Fields(){

        }

        public Fields(Parcel in) {
            this.buyingWithWho = in.readInt();
            // Any non-zero int reads as true, mirroring the 1 or 0 written by writeToParcel.
            this.isFirstHDBBuyer = in.readInt() != 0;
            this.isTakingSecondLoan = in.readInt() != 0;
        }

        public static final Parcelable.Creator<Fields> CREATOR = new Parcelable.Creator<Fields>() {
            @Override
            public Fields createFromParcel(Parcel source) {
                return new Fields(source);
            }

            @Override
            public Fields[] newArray(int size) {
                return new Fields[size];
            }
        };
    }
    /**
     * Returns a new, empty Fields without storing it; setFields must be called for the fragment to
     * use it.
     */
    public Fields createFields(){
        return new Fields();
    }
    /**
     * Must be called before onCreateView for the values to be shown; after that, the listeners
     * still write to whichever object this field holds when they fire.
     */
    public void setFields(Fields fields){
        this.calcFields = fields;
    }
    /**
     * Reads the field once into a local; when that is non-null it locks the object and returns the
     * field's current value. A caller gets null only when no Fields has been set or created yet.
     */
    public Fields getFields(){
        final Fields fields = calcFields;
        if(fields!=null) {
            synchronized (fields) {
                return calcFields;
            }
        }
        return fields;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        resumed = false;
        final View view = inflater.inflate(R.layout.fragment_afford_gfragment, container, false);
        final RelativeLayout optionOne = view.findViewById(R.id.option_one_layout);
        optionOneImage = view.findViewById(R.id.option_one_image);
        final RelativeLayout optionTwo = view.findViewById(R.id.option_two_layout);
        optionTwoImage = view.findViewById(R.id.option_two_image);
        final CardView calcButton = view.findViewById(R.id.calculate_card);
        final SwitchCompat isFirstHDBSwitch = view.findViewById(R.id.first_hdb_buyer_switch);
        loanSection = view.findViewById(R.id.second_loan_layout);
        final SwitchCompat takingSecondLoanSwitch = view.findViewById(R.id.second_loan_switch);

        // Restore branch: the setChecked calls below run before any listener is attached, so they
        // change the switches without firing the write-back or visibility callbacks.
        if(calcFields!=null){
            // Already filled up previous fields
            if(calcFields.getBuyingWithWho()==1){
                optionOneImage.setBackgroundResource(R.drawable.option_selected_background);
                optionOneImage.setImageResource(R.drawable.ic_check_circle_black_24px);
                optionTwoImage.setBackgroundResource(R.drawable.option_unselected_background);
                optionTwoImage.setImageResource(android.R.color.transparent);
            }else if(calcFields.getBuyingWithWho()==2){
                optionTwoImage.setBackgroundResource(R.drawable.option_selected_background);
                optionTwoImage.setImageResource(R.drawable.ic_check_circle_black_24px);
                optionOneImage.setBackgroundResource(R.drawable.option_unselected_background);
                optionOneImage.setImageResource(android.R.color.transparent);
            }
			
			isFirstHDBSwitch.setChecked(calcFields.isFirstHDBBuyer());

			// The second-loan section is shown only when the user is not a first-time buyer; for
			// example, isFirstHDBBuyer false makes it VISIBLE.
			if(!calcFields.isFirstHDBBuyer()){
				loanSection.setVisibility(View.VISIBLE);
			}
			else{
				loanSection.setVisibility(View.GONE);
			}

			takingSecondLoanSwitch.setChecked(calcFields.isTakingSecondLoan());
        }else{
            calcFields = new Fields();
            // Set defaults
            optionOneImage.setBackgroundResource(R.drawable.option_selected_background);
            optionOneImage.setImageResource(R.drawable.ic_check_circle_black_24px);
            optionTwoImage.setBackgroundResource(R.drawable.option_unselected_background);
            optionTwoImage.setImageResource(android.R.color.transparent);
            calcFields.setBuyingWithWho(1);

            // Default answers: the first option, first-time buyer true, and second loan false,
            // which is left at the Fields default.
            calcFields.setFirstHDBBuyer(true);
            isFirstHDBSwitch.setChecked(calcFields.isFirstHDBBuyer());

            takingSecondLoanSwitch.setChecked(calcFields.isTakingSecondLoan());
        }

        // Each tile click redraws both images so that one looks selected, then records 1 or 2. The
        // null check covers a setFields(null) made after the view was built.
        optionOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionOneImage.setBackgroundResource(R.drawable.option_selected_background);
                optionOneImage.setImageResource(R.drawable.ic_check_circle_black_24px);
                optionTwoImage.setBackgroundResource(R.drawable.option_unselected_background);
                optionTwoImage.setImageResource(android.R.color.transparent);
                if(calcFields ==null){
                    calcFields = new Fields();
                }
                synchronized (calcFields){
                    calcFields.setBuyingWithWho(1);
                }
            }
        });
        optionTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionTwoImage.setBackgroundResource(R.drawable.option_selected_background);
                optionTwoImage.setImageResource(R.drawable.ic_check_circle_black_24px);
                optionOneImage.setBackgroundResource(R.drawable.option_unselected_background);
                optionOneImage.setImageResource(android.R.color.transparent);
                if(calcFields ==null){
                    calcFields = new Fields();
                }
                synchronized (calcFields){
                    calcFields.setBuyingWithWho(2);
                }
            }
        });
        // Keeps the section's visibility in step with the switch (unchecking shows it) and stores
        // the new value under the Fields lock.
        isFirstHDBSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(!isChecked){
					loanSection.setVisibility(View.VISIBLE);
				}
				else{
					loanSection.setVisibility(View.GONE);
				}
                synchronized (calcFields){
                    calcFields.setFirstHDBBuyer(isChecked);
                }
            }
        });
        takingSecondLoanSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                synchronized (calcFields){
                    calcFields.setTakingSecondLoan(isChecked);
                }
            }
        });
        // Posts event code 0 tagged with this fragment's TAG; the receiver decides what happens
        // next and can read the answers through getFields.
        calcButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new AffordCalculatorActivity.AffordCalculatorEvent(0, TAG));
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        resumed = true;
        super.onResume();
    }
}

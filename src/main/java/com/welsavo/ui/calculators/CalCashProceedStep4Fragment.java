/*
 * Collects one step's fee inputs for a cash proceeds calculation and keeps them in a Parcelable
 * Fields object. newInstance places Fields in the arguments, onCreate reads them with any stored
 * selling price, and onCreateView binds the views, attaches text watchers and click and switch
 * listeners, then calls populateViews to copy Fields into the widgets. Each user action parses the
 * typed text to a whole number, writes it into fields, then writes fields back into the arguments
 * bundle; for typed amounts it also tells the FieldChangeListener which field changed. The
 * initialized flag stays false until onResume, which keeps the switch listeners from writing to
 * fields while populateViews sets them up. A host can replace the data through setFields and the
 * price through setSellingPrice, and both also refresh the views.
 */
package com.welsavo.ui.calculators;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import com.welsavo.R;

import util2.SnackbarUtils;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CalCashProceedStep4Fragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CalCashProceedStep4Fragment extends Fragment {

	public static final String TAG = "CalCashProceedStep4Fragment";

	// fragment argument keys
	private static final String ARG_FIELDS = "fields";
	/**
	 * Key under which setSellingPrice keeps the latest price in the arguments bundle, so onCreate
	 * reads it back when the fragment is recreated; newInstance never sets it, so a fresh instance
	 * starts with 0 until setSellingPrice is called.
	 */
	private static final String ARG_SELLING_PRICE = "sellingPrice";
	/**
	 * False from the start of onCreateView until onResume. The two fee switches change fields only
	 * while this is true, so the setChecked calls that populateViews makes during view creation
	 * change the widgets without overwriting the stored amounts.
	 */
	public boolean initialized = false;
	/**
	 * When true at onCreateView, the restored or supplied fields are thrown away for a new empty
	 * Fields; onResume clears it, so it affects a single view creation.
	 */
	public boolean forceReset = false;



	public LinearLayout optionOneRow;
	public LinearLayout optionTwoRow;
	public TextView optionOneLabel;
	public TextView optionTwoLabel;

	public ImageView optionOneIcon;
	public ImageView optionTwoIcon;

	public TextView optionOneUnitLabel;
	public TextView optionTwoUnitLabel;

	public EditText optionTwoInput;
	public EditText optionOneInput;

	public LinearLayout flatTypeTwoRow;
	public LinearLayout flatTypeOneRow;

	public ImageView flatTypeOneIcon;
	public ImageView flatTypeTwoIcon;

	public TextView flatTypeOneLabel;
	public TextView flatTypeTwoLabel;

	// hdb admin fees
	public TextView hdbAdminFeesTitle;
	public TextView hdbAdminFeesLabel;


	public SwitchCompat profFeesSwitch;
	public LinearLayout profFeesRow;
	public LinearLayout profFeesOneRow;
	public TextView profFeesTitle;
	public ImageView profFeesOneIcon;

	public LinearLayout profFeesTwoRow;
	public TextView profFeesLabel;
	public ImageView profFeesTwoIcon;

	public LinearLayout profFeesThreeRow;
	/**
	 * Bound to the prof fees amount view despite its name; it is shown when the custom prof fees
	 * input has text, and it is coloured along with that input when the third prof fees option is
	 * picked or left.
	 */
	public TextView hdbAdminFeesAmount;
	public EditText profFeesInput;
	public ImageView profFeesThreeIcon;

	public SwitchCompat upgradingFeesSwitch;
	public EditText upgradingFeesInput;
	public TextView upgradingFeesLabel;

	public SwitchCompat resaleLevySwitch;
	public EditText resaleLevyInput;
	public TextView resaleLevyLabel;

	public CardView infoCard;


	/**
	 * Receives a numeric code after a typed amount is stored: 1 upgrading fees, 2 legal fees
	 * option one, 3 legal fees option two, 5 custom prof fees, 6 resale levy. Switch toggles, prof
	 * fees tier taps and flat type taps update fields without calling it. May be null.
	 */
	public FieldChangeListener listener;
	/**
	 * Single shared state of the fragment. Every change is written both here and back into the
	 * arguments bundle under ARG_FIELDS, and the object itself is the lock for the synchronized
	 * blocks in the watchers, populateViews, currentFields and setFields.
	 */
	public Fields fields;
	/**
	 * Drives both the fixed tier fee and the two percent default for the custom prof fees input;
	 * it is 0 until read from the arguments or set by setSellingPrice.
	 */
	public int sellingPrice;

	/**
	 * Only the Fields object goes into the arguments; the selling price has to be supplied
	 * afterwards through setSellingPrice.
	 */
	public static CalCashProceedStep4Fragment newInstance(Fields fields) {
		CalCashProceedStep4Fragment fragment = new CalCashProceedStep4Fragment();
		Bundle args = new Bundle();
		args.putParcelable(ARG_FIELDS, fields);
		fragment.setArguments(args);
		return fragment;
	}

	public CalCashProceedStep4Fragment() {
		// Required empty public constructor
	}

	/**
	 * Returns the current reference, or null when none has been set. Entering the block only waits
	 * for any other holder of the lock on the same object to finish; the caller gets the live
	 * object itself.
	 */
	public Fields currentFields() {

		if (this.fields != null) {
			synchronized (this.fields) {
				return this.fields;
			}
		}

		return this.fields;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments carry the latest fields, because each edit writes them back, so a
		// recreated fragment resumes with the last stored values.
		if (getArguments() != null) {
			fields = getArguments().getParcelable(ARG_FIELDS);
			sellingPrice = getArguments().getInt(ARG_SELLING_PRICE, 0);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Cleared first so that the switch listeners, which setChecked inside populateViews will
		// fire, treat this pass as setup rather than a user change.
		initialized = false;
		// Inflate the layout for this fragment
		View view = inflater.inflate(R.layout.fragment_cal_cash_proceed_step4, container, false);

		optionOneLabel = view.findViewById(R.id.cal_cash_proceeds_step4_legal_option_1_label);
		optionTwoLabel = view.findViewById(R.id.cal_cash_proceeds_step4_legal_option_2_label);

		optionOneRow = view.findViewById(R.id.cal_cash_proceeds_step4_legal_option_1_row);
		optionTwoRow = view.findViewById(R.id.cal_cash_proceeds_step4_legal_option_2_row);

		optionOneIcon = view.findViewById(R.id.cal_cash_proceeds_step4_legal_option_1_icon);
		optionTwoIcon = view.findViewById(R.id.cal_cash_proceeds_step4_legal_option_2_icon);

		optionOneUnitLabel = view.findViewById(R.id.cal_cash_proceeds_step4_legal_option_1_percentage_label);
		optionTwoUnitLabel = view.findViewById(R.id.cal_cash_proceeds_step4_legal_option_2_fixed_label);

		optionTwoInput = view.findViewById(R.id.cal_cash_proceeds_step4_legal_option_2_input);

		optionOneInput = view.findViewById(R.id.cal_cash_proceeds_step4_legal_option_1_input);

		flatTypeTwoRow = view.findViewById(R.id.cal_cash_proceeds_step4_hdb_admin_fees_2_row);
		flatTypeOneRow = view.findViewById(R.id.cal_cash_proceeds_step4_hdb_admin_fees_1_row);



		flatTypeOneIcon = view.findViewById(R.id.cal_cash_proceeds_step4_hdb_admin_fees_1_icon);
		flatTypeTwoIcon = view.findViewById(R.id.cal_cash_proceeds_step4_hdb_admin_fees_2_icon);

		flatTypeOneLabel = view.findViewById(R.id.cal_cash_proceeds_step4_hdb_admin_fees_1_label);
		flatTypeTwoLabel = view.findViewById(R.id.cal_cash_proceeds_step4_hdb_admin_fees_2_label);

		hdbAdminFeesTitle = view.findViewById(R.id.cal_cash_proceeds_step4_hdb_admin_fees_title);
		hdbAdminFeesLabel = view.findViewById(R.id.cal_cash_proceeds_step4_hdb_admin_fees_label);

		profFeesSwitch = view.findViewById(R.id.cal_cash_proceeds_step4_prof_fees_switch);
		profFeesRow = view.findViewById(R.id.cal_cash_proceeds_step4_prof_fees_row);

		profFeesOneRow = view.findViewById(R.id.cal_cash_proceeds_step4_prof_fees_1_row);
		profFeesTitle = view.findViewById(R.id.cal_cash_proceeds_step4_prof_fees_1_title);
		profFeesOneIcon = view.findViewById(R.id.cal_cash_proceeds_step4_prof_fees_1_icon);

		profFeesTwoRow = view.findViewById(R.id.cal_cash_proceeds_step4_prof_fees_2_row);
		profFeesLabel = view.findViewById(R.id.cal_cash_proceeds_step4_prof_fees_2_label);
		profFeesTwoIcon = view.findViewById(R.id.cal_cash_proceeds_step4_prof_fees_2_icon);

		profFeesThreeRow = view.findViewById(R.id.cal_cash_proceeds_step4_prof_fees_3_row);

		hdbAdminFeesAmount = view.findViewById(R.id.cal_cash_proceeds_step4_prof_fees_1_amount);
		profFeesInput = view.findViewById(R.id.cal_cash_proceeds_step4_prof_fees_3_custom_input);
		profFeesThreeIcon = view.findViewById(R.id.cal_cash_proceeds_step4_prof_fees_3_icon);

		upgradingFeesSwitch = view.findViewById(R.id.cal_cash_proceeds_step4_upgrading_fees_switch);
		upgradingFeesInput = view.findViewById(R.id.cal_cash_proceeds_step4_upgrading_fees_input);
		upgradingFeesLabel = view.findViewById(R.id.cal_cash_proceeds_step4_upgrading_fees_label);

		resaleLevySwitch = view.findViewById(R.id.cal_cash_proceeds_step4_resale_levy_switch);
		resaleLevyInput = view.findViewById(R.id.cal_cash_proceeds_step4_resale_levy_input);
		resaleLevyLabel = view.findViewById(R.id.cal_cash_proceeds_step4_resale_levy_label);

		infoCard = view.findViewById(R.id.cal_cash_proceeds_step4_info_card);

		// fields is null when the arguments were missing, and forceReset discards whatever was
		// restored. In either case the views below are populated from an all-zero Fields.
		if (fields == null || forceReset) {
			fields = new Fields();
		}

		SnackbarUtils.setupAmountInput(upgradingFeesInput);
		SnackbarUtils.setupAmountInput(profFeesInput);
		SnackbarUtils.setupAmountInput(optionTwoInput);
		SnackbarUtils.setupAmountInput(optionOneInput);
		SnackbarUtils.setupAmountInput(resaleLevyInput);

		// Upgrading fees input. The amount is stored and listener code 1 sent only while
		// hasUpgradingFees is true, so typing while the switch is off changes only the label.
		// setText also fires this watcher, so populateViews reaches it too.
		upgradingFeesInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Locks on whichever object fields points to when the watcher runs, the same lock
				// that populateViews and setFields take.
				synchronized (fields) {
					if (fields.hasUpgradingFees()) {
						int upgradingFees = 0;
						try {
							// Trim, strip commas, parse as a double and truncate: typing 12,500.90
							// stores 12500. Empty text stays 0. Text that fails to parse also
							// leaves 0 once the exception is printed, and that 0 is still stored
							// below.
							if (editable.toString().trim().length() > 0)
								upgradingFees = Double.valueOf(editable.toString().trim().replace(",","")).intValue();
						} catch (Exception e) {
							e.printStackTrace();
						}
						fields.setUpgradingFees(upgradingFees);
						try {
							// Writing back keeps the arguments bundle in step, so onCreate after a
							// recreation sees this edit.
							if (getArguments() != null)
								getArguments().putParcelable(ARG_FIELDS, fields);
						} catch (Exception e) { e.printStackTrace(); }
						if (listener != null) {
							listener.onFieldChanged(1);
						}
					}

				}

				// The label follows whether the box has text, regardless of the switch and of what
				// was stored.
				if (editable.toString().trim().length() == 0) {
					upgradingFeesLabel.setVisibility(View.GONE);
				} else {
					upgradingFeesLabel.setVisibility(View.VISIBLE);
				}

			}
		});

		// Resale levy input, handled like the upgrading fees watcher: gated by hasResaleLevy and
		// reporting listener code 6.
		resaleLevyInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				synchronized (fields) {
					if (fields.hasResaleLevy()) {
						int resaleLevy = 0;
						try {
							if (editable.toString().trim().length() > 0)
								resaleLevy = Double.valueOf(editable.toString().trim().replace(",","")).intValue();
						} catch (Exception e) {
							e.printStackTrace();
						}
						fields.setResaleLevy(resaleLevy);
						try {
							if (getArguments() != null)
								getArguments().putParcelable(ARG_FIELDS, fields);
						} catch (Exception e) { e.printStackTrace(); }
						if (listener != null) {
							listener.onFieldChanged(6);
						}
					}

				}

				if (editable.toString().trim().length() == 0) {
					resaleLevyLabel.setVisibility(View.GONE);
				} else {
					resaleLevyLabel.setVisibility(View.VISIBLE);
				}


			}
		});

		// Both legal fee inputs write the single legalFees value, so each watcher acts only when
		// its own option is the selected legalFeesType: here type 1, reporting code 2. The guard
		// stops the hint text that populateViews places in the unselected box from being parsed
		// into the chosen fee.
		optionOneInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				synchronized (fields) {
					if (fields.getLegalFeesType() == 1) {
						int fee = 0;
						try {
							if (editable.toString().trim().length() > 0)
								fee = Double.valueOf(editable.toString().trim().replace(",","")).intValue();
						} catch (Exception e) {
							e.printStackTrace();
						}
						fields.setLegalFees(fee);
						try {
							if (getArguments() != null)
								getArguments().putParcelable(ARG_FIELDS, fields);
						} catch (Exception e) { e.printStackTrace(); }
						if (listener != null) {
							listener.onFieldChanged(2);
						}
					}

				}

				if (editable.toString().trim().length() == 0) {
					optionOneUnitLabel.setVisibility(View.GONE);
				} else {
					optionOneUnitLabel.setVisibility(View.VISIBLE);
				}


			}
		});

		// Option two counterpart: acts only when legalFeesType is 2 and reports code 3.
		optionTwoInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				synchronized (fields) {
					if (fields.getLegalFeesType() == 2) {
						int fee = 0;
						try {
							if (editable.toString().trim().length() > 0)
								fee = Double.valueOf(editable.toString().trim().replace(",","")).intValue();
						} catch (Exception e) {
							e.printStackTrace();
						}
						fields.setLegalFees(fee);
						try {
							if (getArguments() != null)
								getArguments().putParcelable(ARG_FIELDS, fields);
						} catch (Exception e) { e.printStackTrace(); }
						if (listener != null) {
							listener.onFieldChanged(3);
						}
					}

				}


				if (editable.toString().trim().length() == 0) {
					optionTwoUnitLabel.setVisibility(View.GONE);
				} else {
					optionTwoUnitLabel.setVisibility(View.VISIBLE);
				}
			}
		});

		// Custom prof fees input. Unless the selected type is 3, the return leaves straight from
		// inside the synchronized block. That releases the lock and skips both the listener call
		// with code 5 and the visibility update below.
		profFeesInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable editable) {

				synchronized (fields) {
					if (fields.getProfFeesType() != 3)
						return;

					int fee = 0;
					try {
						if (editable.toString().trim().length() > 0)
							fee = Double.valueOf(editable.toString().trim().replace(",","")).intValue();
					} catch (Exception e) {
						e.printStackTrace();
					}
					fields.setProfFees(fee);
					try {
						if (getArguments() != null)
							getArguments().putParcelable(ARG_FIELDS, fields);
					} catch (Exception e) { e.printStackTrace(); }
				}


				if (listener != null) {
					listener.onFieldChanged(5);
				}

				if (editable.toString().trim().length() == 0) {
					hdbAdminFeesAmount.setVisibility(View.GONE);
				} else {
					hdbAdminFeesAmount.setVisibility(View.VISIBLE);
				}
			}
		});

		// Checking only reveals the options row and picks no type; a type needs a row tap.
		// Unchecking hides the row and applies type 0, which zeroes profFeesType and profFees.
		// populateViews only ever checks this switch, so setup never reaches the reset branch.
		profFeesSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

				if (isChecked) {
					profFeesRow.setVisibility(View.VISIBLE);
				} else {
					profFeesRow.setVisibility(View.GONE);
					applyProfFeesType(0);
				}

			}
		});

		// When switched on after setup, whatever is in the levy box is parsed and stored together
		// with hasResaleLevy, because the watcher ignored typing while the flag was false.
		// Switching off stores 0 and false. The enabled state, colours, focus and keyboard are
		// updated whether or not fields changed.
		resaleLevySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton cb, boolean isChecked) {

				if (isChecked) {

					if (fields != null && initialized) {

						synchronized (fields) {
							// try to parse the input, and update fields object if possible
							int val = 0;
							try {
								if (resaleLevyInput.getText().toString().trim().length() > 0) {
									val = Double.valueOf(resaleLevyInput.getText().toString().trim().replace(",", "")).intValue();
								}

							} catch (Exception e) {

								e.printStackTrace();
							}

							fields.setResaleLevy(val);
							fields.setHasResaleLevy(true);
							try {
								if (getArguments() != null)
									getArguments().putParcelable(ARG_FIELDS, fields);
							} catch (Exception e) { e.printStackTrace(); }
						}
					}


					resaleLevyInput.setEnabled(true);
					resaleLevyInput.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryText));
					resaleLevyLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryText));

					resaleLevyInput.requestFocus();
					SnackbarUtils.showKeyboard(getActivity(), resaleLevyInput);


				} else {

					if (fields != null && initialized) {

						synchronized (fields) {
							fields.setResaleLevy(0);
							fields.setHasResaleLevy(false);
							try {
								if (getArguments() != null)
									getArguments().putParcelable(ARG_FIELDS, fields);
							} catch (Exception e) { e.printStackTrace(); }

						}

					}
					resaleLevyInput.setEnabled(false);
					resaleLevyInput.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFourthText));
					resaleLevyLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFourthText));

				}

			}
		});

		// Same on and off handling as the resale levy switch, applied to upgrading fees and
		// hasUpgradingFees.
		upgradingFeesSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton cb, boolean isChecked) {

				if (isChecked) {

					if (fields != null && initialized) {

						synchronized (fields) {
							int upgradingFees = 0;
							try {
								if (upgradingFeesInput.getText().toString().trim().length() > 0)
									upgradingFees = Double.valueOf(upgradingFeesInput.getText().toString().trim().replace(",","")).intValue();
							} catch (Exception e) {
								e.printStackTrace();
							}
							fields.setUpgradingFees(upgradingFees);
							fields.setHasUpgradingFees(true);
							try {
								if (getArguments() != null)
									getArguments().putParcelable(ARG_FIELDS, fields);
							} catch (Exception e) { e.printStackTrace(); }
						}

					}
					upgradingFeesInput.setEnabled(true);
					upgradingFeesInput.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryText));
					upgradingFeesLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryText));

					upgradingFeesInput.requestFocus();
					SnackbarUtils.showKeyboard(getActivity(), upgradingFeesInput);


				} else {

					if (fields != null && initialized) {

						synchronized (fields) {
							fields.setUpgradingFees(0);
							fields.setHasUpgradingFees(false);
							try {
								if (getArguments() != null)
									getArguments().putParcelable(ARG_FIELDS, fields);
							} catch (Exception e) { e.printStackTrace(); }

						}

					}
					upgradingFeesInput.setEnabled(false);
					upgradingFeesInput.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFourthText));
					upgradingFeesLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFourthText));

				}
			}
		});

		// Tapping the tier row that is already selected deselects it through applyProfFeesType(0)
		// and returns. Otherwise the type is stored and applyProfFeesType(1) sets the fee from the
		// selling price tier. With fields null, only the row visuals change.
		profFeesOneRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (fields !=null) {
					if (fields.getProfFeesType() == 1) {
						applyProfFeesType(0);
						return;
					} else {
						fields.setProfFeesType(1);
						try {
							if (getArguments() != null)
								getArguments().putParcelable(ARG_FIELDS, fields);
						} catch (Exception e) { e.printStackTrace(); }
					}
				}

				applyProfFeesType(1);
			}
		});

		// Same toggle for the second option, whose fee applyProfFeesType(2) fixes at 988.
		profFeesTwoRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (fields !=null) {
					if (fields.getProfFeesType() == 2) {
						applyProfFeesType(0);
						return;
					} else {
						fields.setProfFeesType(2);
						try {
							if (getArguments() != null)
								getArguments().putParcelable(ARG_FIELDS, fields);
						} catch (Exception e) { e.printStackTrace(); }
					}
				}

				applyProfFeesType(2);
			}
		});

		// Same toggle for the custom option; applyProfFeesType(3) enables the input and stores
		// whatever number it currently holds.
		profFeesThreeRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (fields !=null) {
					if (fields.getProfFeesType() == 3) {
						applyProfFeesType(0);
						return;
					} else {
						fields.setProfFeesType(3);
						try {
							if (getArguments() != null)
								getArguments().putParcelable(ARG_FIELDS, fields);
						} catch (Exception e) { e.printStackTrace(); }
					}
				}

				applyProfFeesType(3);
			}
		});

		// Stores hdbAdminFees 80 with flatType 2, clears flatTypeOneIcon, ticks flatTypeTwoIcon
		// and colours the admin fee title and label as active. populateViews performs this click
		// for any flatType other than 1, so a new Fields with flatType 0 ends up with 80 and 2.
		flatTypeOneRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				if (fields != null) {
					synchronized (fields) {
						fields.setHdbAdminFees(80);
						fields.setFlatType(2);
						try {
							if (getArguments() != null)
								getArguments().putParcelable(ARG_FIELDS, fields);
						} catch (Exception e) { e.printStackTrace(); }
					}
				}

				flatTypeOneIcon.setBackgroundResource(R.drawable.background_prof_fees_row_unchecked);
				flatTypeOneIcon.setImageResource(android.R.color.transparent);
				flatTypeOneLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFourthText));
				flatTypeTwoLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFourthText));

				hdbAdminFeesTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryText));
				hdbAdminFeesLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryText));

				flatTypeTwoIcon.setBackgroundResource(R.drawable.background_prof_fees_row_checked);
				flatTypeTwoIcon.setImageResource(R.drawable.ic_check_white_12dp);
			}
		});

		// Stores hdbAdminFees 40 with flatType 1, the pairing populateViews restores when flatType
		// is 1; it ticks flatTypeOneIcon and greys the admin fee title and label.
		flatTypeTwoRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (fields != null) {

					synchronized (fields) {
						fields.setHdbAdminFees(40);
						fields.setFlatType(1);

						try {
							if (getArguments() != null)
								getArguments().putParcelable(ARG_FIELDS, fields);
						} catch (Exception e) { e.printStackTrace(); }
					}
				}
				flatTypeTwoIcon.setBackgroundResource(R.drawable.background_prof_fees_row_unchecked);
				flatTypeTwoIcon.setImageResource(android.R.color.transparent);
				hdbAdminFeesTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFourthText));
				hdbAdminFeesLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFourthText));

				flatTypeOneLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryText));
				flatTypeTwoLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryText));

				flatTypeOneIcon.setBackgroundResource(R.drawable.background_prof_fees_row_checked);
				flatTypeOneIcon.setImageResource(R.drawable.ic_check_white_12dp);
			}
		});

		// Both legal fee rows go through selectFeesOption, which also re-reads the chosen option's
		// input into legalFees.
		optionOneRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selectFeesOption(1);
			}
		});

		optionTwoRow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selectFeesOption(2);
			}
		});

		// Tapping the info card posts a StepCompleteEvent carrying 3 on the default EventBus for
		// any registered subscriber; nothing in fields changes.
		infoCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				EventBus.getDefault().post(new CashProceedsCalculatorActivity.StepCompleteEvent(3));
			}
		});

		// Runs while initialized is still false, so the switch listeners it triggers leave fields
		// alone; the text watchers attached above still fire for each setText.
		populateViews();


		return view;

	}

	/**
	 * Saves the latest fields into the arguments as the fragment leaves the foreground, so the
	 * bundle holds current values if the fragment is later recreated.
	 */
	@Override
	public void onPause() {
		super.onPause();


		try {
			if (getArguments() != null)
				getArguments().putParcelable(ARG_FIELDS, fields);
		} catch (Exception e) { e.printStackTrace(); }
	}

	/**
	 * Marks setup as finished, so from now on the switches write to fields. forceReset is cleared
	 * so that a later onCreateView keeps the data.
	 */
	@Override
	public void onResume() {
		initialized = true;
		forceReset = false;
		super.onResume();
	}




	/**
	 * True once onResume has run after the latest onCreateView; pausing does not clear it.
	 */
	public boolean isResumedState() {
		return initialized;
	}

	/**
	 * Returns a Fields with every amount and type at 0 and both flags false. populateViews treats
	 * that as legal fees option one, no prof fees type and the flat type row that stores 80.
	 */
	public Fields createEmptyFields() {
		return new Fields();
	}



	/**
	 * Copies fields into every widget, then re-applies the selections. It needs fields non-null
	 * and the views bound, which is why only onCreateView calls it, or setFields when the fragment
	 * is visible. Several steps also write back to fields: selectFeesOption reparses the chosen
	 * legal fee box, applyProfFeesType recomputes profFees, and the flat type click rewrites
	 * hdbAdminFees and flatType.
	 */
	public final void populateViews() {

		synchronized (fields) {
			// Only the box of the selected option gets the stored value. The other box gets the
			// hint string resource text, which its watcher ignores because of the type guard.
			if (fields.getLegalFeesType() == 2) {
				optionTwoInput.setText(getString(R.string.cal_cash_proceeds_custom_fees_value, fields.getLegalFees()));
				selectFeesOption(2);
			} else
				optionTwoInput.setText(getString(R.string.cal_cash_proceeds_custom_fees_hint));

			if (fields.getLegalFeesType() == 1) {
				optionOneInput.setText(getString(R.string.cal_cash_proceeds_custom_fees_value, fields.getLegalFees()));
				selectFeesOption(1);
			} else
				optionOneInput.setText(getString(R.string.cal_cash_proceeds_custom_fees_hint_option_1));
			// Type 0 falls through both branches and selects option one. That stores type 1
			// together with whatever number parses from the text just placed in that box, or 0 if
			// it does not parse.
			if (fields.getLegalFeesType() == 0) {
				selectFeesOption(1);
			}

			// Text is set before setChecked so that, when setFields calls this after onResume, the
			// switch listener re-reads the same value it is about to store. When the flag is
			// false, the switch is left as it is and the label is forced visible.
			if (fields.hasResaleLevy()) {
				resaleLevyInput.setText(getString(R.string.cal_cash_proceeds_custom_fees_value, fields.getResaleLevy()));
				resaleLevySwitch.setChecked(true);
			} else {
				resaleLevyLabel.setVisibility(View.VISIBLE);
				resaleLevyInput.setText(getString(R.string.cal_cash_proceeds_custom_fees_hint_resale_levy));
			}

			if (fields.hasUpgradingFees()) {
				upgradingFeesInput.setText(getString(R.string.cal_cash_proceeds_custom_fees_value, fields.getUpgradingFees()));
				upgradingFeesSwitch.setChecked(true);
			} else {
				upgradingFeesLabel.setVisibility(View.VISIBLE);
				upgradingFeesInput.setText(getString(R.string.cal_cash_proceeds_custom_fees_hint_upgrading));

			}


			// Two percent of the selling price, truncated: 500000 gives 10000, and any price below
			// 50 gives 0. A positive stored custom fee under type 3 is shown as it is. Otherwise
			// the input shows this default, or is emptied when the default is 0; under type 3 the
			// watcher then parses that text into profFees.
			int maxFees = (int) (sellingPrice * 0.02);
			if (fields.getProfFees() > 0 && fields.getProfFeesType() == 3) {
				hdbAdminFeesAmount.setVisibility(View.VISIBLE);
				profFeesInput.setText(getString(R.string.cal_cash_proceeds_custom_fees_value, fields.getProfFees()));
			} else {
				if (maxFees == 0) {
					profFeesInput.setText("");
				} else {
					hdbAdminFeesAmount.setVisibility(View.VISIBLE);
					profFeesInput.setText(getString(R.string.cal_cash_proceeds_custom_fees_value, maxFees));
				}
			}

			// Fixed fee tiers by selling price, with inclusive bounds. Up to 380000 gives 2888,
			// each further 100000 band adds 1000, and anything above 980000 gives 9888. For
			// example, 480000 gives 3888 and 480001 gives 4888. The same table appears in
			// applyProfFeesType case 1, in setSellingPrice and in the activity's
			// populateFieldsFromCalculator, and all four must change together
			// or the title and the stored fee disagree.
			if (sellingPrice <= 380000) {
				profFeesTitle.setText(getString(R.string.cal_cash_proceeds_custom_fees_value_with_currency, 2888));
			} else if (sellingPrice <= 480000) {
				profFeesTitle.setText(getString(R.string.cal_cash_proceeds_custom_fees_value_with_currency, 3888));
			} else if (sellingPrice <= 580000) {
				profFeesTitle.setText(getString(R.string.cal_cash_proceeds_custom_fees_value_with_currency, 4888));
			} else if (sellingPrice <= 680000) {
				profFeesTitle.setText(getString(R.string.cal_cash_proceeds_custom_fees_value_with_currency, 5888));
			} else if (sellingPrice <= 780000) {
				profFeesTitle.setText(getString(R.string.cal_cash_proceeds_custom_fees_value_with_currency, 6888));
			} else if (sellingPrice <= 880000) {
				profFeesTitle.setText(getString(R.string.cal_cash_proceeds_custom_fees_value_with_currency, 7888));
			} else if (sellingPrice <= 980000) {
				profFeesTitle.setText(getString(R.string.cal_cash_proceeds_custom_fees_value_with_currency, 8888));
			} else {
				profFeesTitle.setText(getString(R.string.cal_cash_proceeds_custom_fees_value_with_currency, 9888));
			}
				// Re-applies the stored prof fees type so the icons and the fee match the current
				// selling price. Type 1 recomputes the tier fee, type 3 reparses the input just
				// filled, and any other value resets type and fee to 0.
				applyProfFeesType(fields.getProfFeesType());
				// flatType 1 restores the 40 row; every other value, including the 0 of a new
				// Fields, takes the 80 row and stores flatType 2.
				if (fields.getFlatType() == 1) {
					flatTypeTwoRow.performClick();
				} else {
					flatTypeOneRow.performClick();
				}

			// Checking the switch after applyProfFeesType keeps the chosen type, because the
			// switch listener's checked branch only shows the row. With type 0 the switch is left
			// untouched.
			if (fields.getProfFeesType() == 1 || fields.getProfFeesType() == 2 || fields.getProfFeesType() == 3)
				profFeesSwitch.setChecked(true);
		}



	}

	/**
	 * Option 1 marks option one and any other value marks option two. The chosen input is enabled,
	 * focused and parsed into legalFees, the other is disabled and greyed, and legalFeesType is
	 * set to match. No listener code is sent from here.
	 */
	public final void selectFeesOption(int option) {

		if (option == 1) {
			optionOneIcon.setBackgroundResource(R.drawable.background_prof_fees_row_checked);
			optionOneIcon.setImageResource(R.drawable.ic_check_white_12dp);

			optionTwoIcon.setBackgroundResource(R.drawable.background_prof_fees_row_unchecked);
			optionTwoIcon.setImageResource(android.R.color.transparent);

			optionOneLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFourthText));
			optionTwoUnitLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFourthText));
			optionTwoInput.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFourthText));
			optionTwoInput.setEnabled(false);

			optionOneInput.setEnabled(true);
			optionOneUnitLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryText));
			optionTwoLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryText));
			optionOneInput.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryText));

			optionOneInput.requestFocus();
			SnackbarUtils.showKeyboard(getActivity(), optionOneInput);

			// Without fields, only the widgets change.
			if (fields != null) {
				int legalFees = 0;
				try {
					if (optionOneInput.getText().toString().trim().length() > 0)
						legalFees = Double.valueOf(optionOneInput.getText().toString().trim().replace(",", "")).intValue();
				} catch (Exception e) {
					e.printStackTrace();
				}
				fields.setLegalFees(legalFees);
				fields.setLegalFeesType(1);

				try {
					if (getArguments() != null)
						getArguments().putParcelable(ARG_FIELDS, fields);
				} catch (Exception e) { e.printStackTrace(); }
			}

		} else {

			optionTwoIcon.setBackgroundResource(R.drawable.background_prof_fees_row_checked);
			optionTwoIcon.setImageResource(R.drawable.ic_check_white_12dp);

			optionOneIcon.setBackgroundResource(R.drawable.background_prof_fees_row_unchecked);
			optionOneIcon.setImageResource(android.R.color.transparent);

			optionTwoLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFourthText));
			optionOneUnitLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFourthText));
			optionOneInput.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFourthText));
			optionOneInput.setEnabled(false);

			optionTwoInput.setEnabled(true);
			optionTwoUnitLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryText));
			optionOneLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryText));
			optionTwoInput.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryText));

			optionTwoInput.requestFocus();
			SnackbarUtils.showKeyboard(getActivity(), optionTwoInput);

			// The amount comes from the box just enabled: if it holds 1,500, this stores legalFees
			// 1500 and then type 2.
			if (fields != null) {
				int legalFees = 0;
				try {
					if (optionTwoInput.getText().toString().trim().length() > 0)
						legalFees = Double.valueOf(optionTwoInput.getText().toString().trim().replace(",", "")).intValue();
				} catch (Exception e) {
					e.printStackTrace();
				}
				fields.setLegalFees(legalFees);
				fields.setLegalFeesType(2);
				try {
					if (getArguments() != null)
						getArguments().putParcelable(ARG_FIELDS, fields);
				} catch (Exception e) { e.printStackTrace(); }
			}
		}
	}

	/**
	 * Sets the three tier icons and whether the custom input is enabled, then stores the type and
	 * a fee. That fee is the tier fee for 1, a flat 988 for 2 and the parsed custom input for 3;
	 * any other value stores 0 with type 0. It never calls the listener, and with fields null only
	 * the widgets change.
	 */
	public final void applyProfFeesType(int type) {

		switch (type) {
			case 1:
				profFeesOneIcon.setBackgroundResource(R.drawable.background_prof_fees_row_checked);
				profFeesOneIcon.setImageResource(R.drawable.ic_check_white_12dp);

				profFeesTwoIcon.setBackgroundResource(R.drawable.background_prof_fees_row_unchecked);
				profFeesTwoIcon.setImageResource(android.R.color.transparent);

				profFeesThreeIcon.setBackgroundResource(R.drawable.background_prof_fees_row_unchecked);
				profFeesThreeIcon.setImageResource(android.R.color.transparent);

				profFeesTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryText));

				profFeesLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFourthText));
				profFeesInput.setEnabled(false);
				profFeesInput.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFourthText));
				hdbAdminFeesAmount.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFourthText));

				if (fields != null) {
					fields.setProfFeesType(type);
					int legalFees = 0;
					// Same inclusive tier table as the title. A selling price of 600000 is above
					// 580000 and not above 680000, so 5888 is stored as profFees, and a price of 0
					// falls in the first tier.
					if (sellingPrice <= 380000) {
						legalFees = 2888;
					} else if (sellingPrice <= 480000) {
						legalFees = 3888;
					} else if (sellingPrice <= 580000) {
						legalFees = 4888;
					} else if (sellingPrice <= 680000) {
						legalFees = 5888;
					} else if (sellingPrice <= 780000) {
						legalFees = 6888;
					} else if (sellingPrice <= 880000) {
						legalFees = 7888;
					} else if (sellingPrice <= 980000) {
						legalFees = 8888;
					} else {
						legalFees = 9888;
					}

					fields.setProfFees(legalFees);

					try {
						if (getArguments() != null)
							getArguments().putParcelable(ARG_FIELDS, fields);
					} catch (Exception e) { e.printStackTrace(); }
				}


				break;
			case 2:
				profFeesTwoIcon.setBackgroundResource(R.drawable.background_prof_fees_row_checked);
				profFeesTwoIcon.setImageResource(R.drawable.ic_check_white_12dp);

				profFeesOneIcon.setBackgroundResource(R.drawable.background_prof_fees_row_unchecked);
				profFeesOneIcon.setImageResource(android.R.color.transparent);

				profFeesThreeIcon.setBackgroundResource(R.drawable.background_prof_fees_row_unchecked);
				profFeesThreeIcon.setImageResource(android.R.color.transparent);

				profFeesTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFourthText));
				profFeesLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryText));
				profFeesInput.setEnabled(false);
				profFeesInput.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFourthText));
				hdbAdminFeesAmount.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFourthText));


				if (fields != null) {
					fields.setProfFeesType(type);
					// Option two always stores 988, whatever the selling price.
					fields.setProfFees(988);
					try {
						if (getArguments() != null)
							getArguments().putParcelable(ARG_FIELDS, fields);
					} catch (Exception e) { e.printStackTrace(); }
				}


				break;
			case 3:

				profFeesThreeIcon.setBackgroundResource(R.drawable.background_prof_fees_row_checked);
				profFeesThreeIcon.setImageResource(R.drawable.ic_check_white_12dp);

				profFeesTwoIcon.setBackgroundResource(R.drawable.background_prof_fees_row_unchecked);
				profFeesTwoIcon.setImageResource(android.R.color.transparent);

				profFeesOneIcon.setBackgroundResource(R.drawable.background_prof_fees_row_unchecked);
				profFeesOneIcon.setImageResource(android.R.color.transparent);

				profFeesLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFourthText));
				profFeesTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFourthText));
				profFeesInput.setEnabled(true);
				profFeesInput.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryText));
				hdbAdminFeesAmount.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimaryText));

				// Focus moves to the custom input before it is parsed. An empty box stores 0, and
				// from then on the watcher stores each typed amount.
				profFeesInput.requestFocus();
				SnackbarUtils.showKeyboard(getActivity(), profFeesInput);


				if (fields != null) {
					fields.setProfFeesType(type);
					int profFees = 0;
					try {
						if (profFeesInput.getText().toString().trim().length() > 0)
							profFees = Double.valueOf(profFeesInput.getText().toString().trim().replace(",",""))
									.intValue();
					} catch (Exception e) {
						e.printStackTrace();
					}
					fields.setProfFees(profFees);

					try {
						if (getArguments() != null)
							getArguments().putParcelable(ARG_FIELDS, fields);
					} catch (Exception e) { e.printStackTrace(); }
				}



				break;

			// Reached for 0 and for any unknown type: every icon is greyed and both type and fee
			// are cleared. A second tap on a selected row and turning the switch off both rely on
			// this.
			default:

				profFeesOneIcon.setBackgroundResource(R.drawable.background_prof_fees_row_unchecked);
				profFeesOneIcon.setImageResource(android.R.color.transparent);

				profFeesTwoIcon.setBackgroundResource(R.drawable.background_prof_fees_row_unchecked);
				profFeesTwoIcon.setImageResource(android.R.color.transparent);

				profFeesThreeIcon.setBackgroundResource(R.drawable.background_prof_fees_row_unchecked);
				profFeesThreeIcon.setImageResource(android.R.color.transparent);

				hdbAdminFeesAmount.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFourthText));
				profFeesTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFourthText));
				profFeesInput.setEnabled(false);
				profFeesInput.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFourthText));
				profFeesLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFourthText));


				if (fields != null) {
					fields.setProfFeesType(0);
					fields.setProfFees(0);
					try {
						if (getArguments() != null)
							getArguments().putParcelable(ARG_FIELDS, fields);
					} catch (Exception e) { e.printStackTrace(); }
				}

				break;
		}


	}

	/**
	 * Swaps in a new Fields while holding the old object's lock, so a block already working on the
	 * old object finishes first. The new object is written to the arguments and, only when the
	 * fragment is visible and attached, pushed into the views at once.
	 */
	public void setFields(Fields fields) {
		if (this.fields != null) {
			synchronized (this.fields) {
				this.fields = fields;
			}
		} else {
			this.fields = fields;
		}

		try {
			if (getArguments() != null)
				getArguments().putParcelable(ARG_FIELDS, fields);
		} catch (Exception e) { e.printStackTrace(); }
		// initialized may already be true here, so the switch listeners run by populateViews can
		// write to fields as well.
		if (isVisible() && !isDetached() && !isRemoving() && getActivity() != null)
			populateViews();
	}

	public void setListener(FieldChangeListener listener) { this.listener = listener; }

	/**
	 * Callback for stored typed amounts; the listener field lists the codes.
	 */
	public interface FieldChangeListener {
		void onFieldChanged(int field);
	}


	public void setEditable(boolean editable) {

	}

	/**
	 * Called when the price changes. If the views exist and the price differs, the custom input is
	 * overwritten with plain digits for two percent, 750000 giving 15000, and its watcher stores
	 * that only under type 3. The title tier is refreshed, but a type 1 profFees already in fields
	 * keeps its old tier until applyProfFeesType(1) runs again.
	 */
	public void setSellingPrice(int sellingPrice) {
		try {
			// Compares against the previous price, so the assignment to this.sellingPrice has to
			// stay at the end.
			if (profFeesInput != null && sellingPrice != this.sellingPrice) {
				profFeesInput.setText("" + (int) (sellingPrice * 0.02));
				hdbAdminFeesAmount.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			// Kept in the arguments so onCreate can restore it after a recreation.
			if (getArguments() != null)
				getArguments().putInt(ARG_SELLING_PRICE, sellingPrice);
		} catch (Exception e) { e.printStackTrace(); }

		// set the fixed prof fees amount for the selling price
		try {
			// profFeesTitle is null before onCreateView. In that case only the argument and the
			// field are updated, and populateViews sets the title later from sellingPrice.
			if (profFeesTitle != null) {
				if (sellingPrice <= 380000) {
					profFeesTitle.setText(getString(R.string.cal_cash_proceeds_custom_fees_value_with_currency, 2888));
				} else if (sellingPrice <= 480000) {
					profFeesTitle.setText(getString(R.string.cal_cash_proceeds_custom_fees_value_with_currency, 3888));
				} else if (sellingPrice <= 580000) {
					profFeesTitle.setText(getString(R.string.cal_cash_proceeds_custom_fees_value_with_currency, 4888));
				} else if (sellingPrice <= 680000) {
					profFeesTitle.setText(getString(R.string.cal_cash_proceeds_custom_fees_value_with_currency, 5888));
				} else if (sellingPrice <= 780000) {
					profFeesTitle.setText(getString(R.string.cal_cash_proceeds_custom_fees_value_with_currency, 6888));
				} else if (sellingPrice <= 880000) {
					profFeesTitle.setText(getString(R.string.cal_cash_proceeds_custom_fees_value_with_currency, 7888));
				} else if (sellingPrice <= 980000) {
					profFeesTitle.setText(getString(R.string.cal_cash_proceeds_custom_fees_value_with_currency, 8888));
				} else {
					profFeesTitle.setText(getString(R.string.cal_cash_proceeds_custom_fees_value_with_currency, 9888));
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		this.sellingPrice = sellingPrice;
	}

	/**
	 * Mutable holder for this step's values, passed between the fragment, its host and the
	 * arguments bundle. legalFeesType 1 or 2 picks the legal fee box and 0 means none yet.
	 * profFeesType 1 to 3 picks tier, fixed or custom prof fees, and the two flat type rows set
	 * flatType to 1 or 2. The has flags decide whether typed amounts are stored.
	 */
	public static class Fields implements Parcelable {

		public int legalFees, legalFeesType, flatType, hdbAdminFees, profFees, upgradingFees, resaleLevy;

		public int profFeesType;
		public boolean hasUpgradingFees, hasResaleLevy;

		/**
		 * Every int is 0 and both flags are false.
		 */
		public Fields() {}


		public int getLegalFees() {
			return legalFees;
		}

		public int getLegalFeesType() {
			return legalFeesType;
		}

		public int getFlatType() {
			return flatType;
		}

		public int getHdbAdminFees() {
			return hdbAdminFees;
		}

		public boolean hasUpgradingFees() {
			return hasUpgradingFees;
		}

		public int getUpgradingFees() {
			return upgradingFees;
		}

		public boolean hasResaleLevy() {
			return hasResaleLevy;
		}

		public int getResaleLevy() {
			return resaleLevy;
		}

		public int getProfFeesType() {
			return profFeesType;
		}

		public int getProfFees() {
			return profFees;
		}




		public void setLegalFees(int legalFees) {
			this.legalFees = legalFees;
		}

		public void setLegalFeesType(int legalFeesType) {
			this.legalFeesType = legalFeesType;
		}

		public void setFlatType(int flatType) {
			this.flatType = flatType;
		}

		public void setHdbAdminFees(int hdbAdminFees) { this.hdbAdminFees = hdbAdminFees; }


		public void setHasUpgradingFees(boolean hasUpgradingFees) {
			this.hasUpgradingFees = hasUpgradingFees;
		}

		public void setUpgradingFees(int upgradingFees) {
			this.upgradingFees = upgradingFees;
		}

		public void setHasResaleLevy(boolean hasResaleLevy) {
			this.hasResaleLevy = hasResaleLevy;
		}

		public void setResaleLevy(int resaleLevy) {
			this.resaleLevy = resaleLevy;
		}

		public void setProfFeesType(int profFeesType) {
			this.profFeesType = profFeesType;
		}

		public void setProfFees(int profFees) {
			this.profFees = profFees;
		}




		/**
		 * Reads in exactly the order writeToParcel writes. Adding or moving a member means
		 * changing both methods, or every later value lands in the wrong member. Booleans travel
		 * as one byte, where non-zero means true.
		 */
		public Fields(Parcel in) {
			legalFees = in.readInt();
			legalFeesType = in.readInt();
			flatType = in.readInt();
			hdbAdminFees = in.readInt();
			profFees = in.readInt();
			hasUpgradingFees = in.readByte() != 0;
			upgradingFees = in.readInt();
			hasResaleLevy = in.readByte() != 0;
			resaleLevy = in.readInt();
			profFeesType = in.readInt();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(legalFees);
			dest.writeInt(legalFeesType);
			dest.writeInt(flatType);
			dest.writeInt(hdbAdminFees);
			dest.writeInt(profFees);
			dest.writeByte((byte) (hasUpgradingFees ? 1 : 0));
			dest.writeInt(upgradingFees);
			dest.writeByte((byte) (hasResaleLevy ? 1 : 0));
			dest.writeInt(resaleLevy);
			dest.writeInt(profFeesType);
		}

		/**
		 * Used by Bundle.getParcelable to rebuild a Fields from a Parcel, for example when
		 * arguments are restored.
		 */
		@SuppressWarnings("unused")
		public static final Creator<Fields> CREATOR = new Creator<Fields>() {
			@Override
			public Fields createFromParcel(Parcel in) {
				return new Fields(in);
			}

			@Override
			public Fields[] newArray(int size) {
				return new Fields[size];
			}
		};

		@Override
		public String toString() {
			return "Fields{" +

					", legalFees=" + legalFees +
					", legalFeesType=" + legalFeesType +
					", flatType=" + flatType +
					", hdbAdminFees=" + hdbAdminFees +
					", profFees=" + profFees +
					", hasUpgradingFees=" + hasUpgradingFees +
					", upgradingFees=" + upgradingFees +
					", hasResaleLevy=" + hasResaleLevy +
					", resaleLevy=" + resaleLevy +
					", profFeesType=" + profFeesType +
					", CREATOR=" + CREATOR +
					'}';
		}
	}
}

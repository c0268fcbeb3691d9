/*
 * Shows one owner's page of an affordability calculator form and keeps a
 * UserAffordabilityOwnerParticulars model in step with what is typed: age, monthly earnings,
 * optional car, home and other loan amounts, and CPF and cash figures. newInstance packs the page
 * and owner settings into the fragment arguments, onCreate reads them back, onCreateView finds the
 * views and attaches listeners, and onResume switches on the viewsInitialized gate and copies the
 * model into the views through bindParticulars. Every text, toggle and row listener writes to the
 * model only while that gate is on and while holding the model's monitor, so the clearing done by
 * resetViews does not overwrite stored values. Submit checks the age and, on the last owner, the
 * income threshold, then either posts an event naming the page or shows an error and focuses the
 * field at fault.
 */
package com.welsavo.ui.affordcal;

import android.os.Bundle;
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

import com.welsavo.models.pojo.calculator.UserAffordabilityOwnerParticulars;

import org.greenrobot.eventbus.EventBus;

import util2.DebugLog;
import util2.SnackbarUtils;

import res.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

public class OwnerParticularsFragment extends Fragment
{
	/**
	 * Serves both as the log tag and as the sender label carried by the submit event.
	 */
	public static final String TAG = "b";
	/**
	 * Gate for every listener: while false, the setText and setChecked calls made by resetViews
	 * fire the watchers but nothing reaches the model. It is cleared in onCreate and set in
	 * onResume.
	 */
	public boolean viewsInitialized = false;

	public LinearLayout rootLayout;
	public TextView nameLabel;
	public TextView ageLabel;
	public EditText ageInput;
	public TextView ageWarning;
	public TextView earnLabel;
	public EditText earnInput;
	public TextView earnWarning;
	public SwitchCompat loanToggle;
	public LinearLayout loanDetailsLayout;
	public LinearLayout carLoanRow;
	public LinearLayout homeLoanRow;
	public LinearLayout otherLoanRow;
	public ImageView carLoanIcon;
	public ImageView homeLoanIcon;
	public ImageView otherLoanIcon;
	public TextView carLoanLabel;
	public TextView homeLoanLabel;
	public TextView otherLoanLabel;
	public EditText carLoanInput;
	public EditText homeLoanInput;
	public EditText otherLoanInput;
	public LinearLayout cashSectionRow;
	public LinearLayout cpfRefundRow;
	public LinearLayout cpfOrdinaryRow;
	public LinearLayout cashProceedsRow;
	public EditText cpfOrdinaryInput;
	public EditText cpfRefundInput;
	public EditText cashProceedsInput;
	public EditText cashContributionInput;
	public CardView submitCard;

	/**
	 * The model this page edits; it is the monitor that all listeners, binding and toggling
	 * synchronize on. It is created empty in onCreateView or setParticulars when none was
	 * supplied.
	 */
	public UserAffordabilityOwnerParticulars particulars;

	public int page;
	public boolean firstTimeHdbBuyer;
	public boolean takingSecondHdbLoan;
	/**
	 * Income figure received from the arguments; this owner's earnings are added to it before
	 * comparing against the income thresholds.
	 */
	public int combinedIncome;
	/**
	 * Zero-based position of this owner; the income error on submit applies only when this equals
	 * totalOwners - 1.
	 */
	public int ownerIndex;
	public int totalOwners;

	/**
	 * Argument keys shared by newInstance and onCreate; a value put under one key must be read
	 * back under the same key.
	 */
	public static String KEY_PAGE = "page";
	public static String KEY_FIRST_TIME_HDB_BUYER = "firstTimeHDBBuer";
	public static String KEY_TAKING_SECOND_HDB_LOAN = "takingSecondHDBLoan";
	public static String KEY_COMBINED_INCOME = "combinedIncome";
	public static String KEY_OWNER_INDEX = "ownerIndex";
	public static String KEY_TOTAL_OWNERS = "totalOwners";

	/**
	 * Creates a fragment for the given page and owner details.
	 */
	public static OwnerParticularsFragment newInstance(int page, boolean isFirstTimeHDBBuyer, boolean isTaking2ndHDBLoan, int combinedIncome, int ownerIndex, int totalOwners)
	{
		// Values go into the arguments Bundle rather than fields, because the framework restores
		// fragment arguments when it recreates the fragment.
		OwnerParticularsFragment thisFrag = new OwnerParticularsFragment();
		Bundle args = new Bundle();
		args.putInt(KEY_PAGE, page);
		DebugLog.log(TAG, "newInstance - isFirstTimeHDBBuyer " + isFirstTimeHDBBuyer + " isTaking2ndHDBLoan " + isTaking2ndHDBLoan + " combinedIncome " + combinedIncome + " ownerIndex " + ownerIndex + " totalOwners " + totalOwners);
		args.putBoolean(KEY_FIRST_TIME_HDB_BUYER, isFirstTimeHDBBuyer);
		args.putBoolean(KEY_TAKING_SECOND_HDB_LOAN, isTaking2ndHDBLoan);
		args.putInt(KEY_COMBINED_INCOME, combinedIncome);
		args.putInt(KEY_OWNER_INDEX, ownerIndex);
		args.putInt(KEY_TOTAL_OWNERS, totalOwners);
		thisFrag.setArguments(args);
		return thisFrag;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (getArguments() != null)
		{
			// Defaults when a key is absent: page 1, first-time buyer, no second loan, income -1,
			// owner 0 of 1. If there are no arguments at all, the fields keep Java defaults (0 and
			// false), so the CPF rows would show.
			page = getArguments().getInt(KEY_PAGE, 1);
			firstTimeHdbBuyer = getArguments().getBoolean(KEY_FIRST_TIME_HDB_BUYER, true);
			takingSecondHdbLoan = getArguments().getBoolean(KEY_TAKING_SECOND_HDB_LOAN, false);
			combinedIncome = getArguments().getInt(KEY_COMBINED_INCOME, -1);
			ownerIndex = getArguments().getInt(KEY_OWNER_INDEX, 0);
			totalOwners = getArguments().getInt(KEY_TOTAL_OWNERS, 1);
			DebugLog.log(TAG, "OnCreate - isFirstTimeHDBBuyer " + firstTimeHdbBuyer + " isTaking2ndHDBLoan " + takingSecondHdbLoan + " combinedIncome " + combinedIncome + " ownerIndex " + ownerIndex + " totalOwners " + totalOwners);
		}
		// Listeners stay inert until onResume has run at least once.
		viewsInitialized = false;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState)
	{
		DebugLog.log(TAG, "OnCreate - isFirstTimeHDBBuyer " + firstTimeHdbBuyer + " isTaking2ndHDBLoan " + takingSecondHdbLoan + " combinedIncome " + combinedIncome + " ownerIndex " + ownerIndex + " totalOwners " + totalOwners);
		// Inflate the layout for this fragment
		View mView = inflater.inflate(ResourceIdsPrimary.fragmentOwnerParticulars, container, false);

		rootLayout = (LinearLayout) mView.findViewById(IdRes.rootLayout);
		nameLabel = (TextView) mView.findViewById(IdRes.nameLabel);
		ageLabel = (TextView) mView.findViewById(IdRes.ageLabel);
		ageInput = (EditText) mView.findViewById(IdRes.ageInput);
		ageWarning = (TextView) mView.findViewById(IdRes.ageWarning);
		earnLabel = (TextView) mView.findViewById(IdRes.earnLabel);
		earnInput = (EditText) mView.findViewById(IdRes.earnInput);
		earnWarning = (TextView) mView.findViewById(IdRes.earnWarning);
		loanToggle = (SwitchCompat) mView.findViewById(IdRes.loanToggle);
		loanDetailsLayout = (LinearLayout) mView.findViewById(IdRes.loanDetailsLayout);
		carLoanRow = (LinearLayout) mView.findViewById(IdRes.carLoanRow);
		homeLoanRow = (LinearLayout) mView.findViewById(IdRes.homeLoanRow);
		otherLoanRow = (LinearLayout) mView.findViewById(IdRes.otherLoanRow);
		carLoanIcon = (ImageView) mView.findViewById(IdRes.carLoanIcon);
		homeLoanIcon = (ImageView) mView.findViewById(IdRes.homeLoanIcon);
		otherLoanIcon = (ImageView) mView.findViewById(IdRes.otherLoanIcon);
		carLoanLabel = (TextView) mView.findViewById(IdRes.carLoanLabel);
		homeLoanLabel = (TextView) mView.findViewById(IdRes.homeLoanLabel);
		otherLoanLabel = (TextView) mView.findViewById(IdRes.otherLoanLabel);
		carLoanInput = (EditText) mView.findViewById(IdRes.carLoanInput);
		homeLoanInput = (EditText) mView.findViewById(IdRes.homeLoanInput);
		otherLoanInput = (EditText) mView.findViewById(IdRes.otherLoanInput);
		cashSectionRow = (LinearLayout) mView.findViewById(IdRes.cashSectionRow);
		cpfRefundRow = (LinearLayout) mView.findViewById(IdRes.cpfRefundRow);
		cpfOrdinaryRow = (LinearLayout) mView.findViewById(IdRes.cpfOrdinaryRow);
		cashProceedsRow = (LinearLayout) mView.findViewById(IdRes.cashProceedsRow);
		cpfOrdinaryInput = (EditText) mView.findViewById(IdRes.cpfOrdinaryInput);
		cpfRefundInput = (EditText) mView.findViewById(IdRes.cpfRefundInput);
		cashProceedsInput = (EditText) mView.findViewById(IdRes.cashProceedsInput);
		cashContributionInput = (EditText) mView.findViewById(IdRes.cashContributionInput);
		submitCard = (CardView) mView.findViewById(IdRes.submitCard);

		// Each amount field goes through the same helper; the age field is excluded and is clamped
		// by its own watcher instead.
		SnackbarUtils.setupAmountInput(earnInput);
		SnackbarUtils.setupAmountInput(carLoanInput);
		SnackbarUtils.setupAmountInput(homeLoanInput);
		SnackbarUtils.setupAmountInput(otherLoanInput);
		SnackbarUtils.setupAmountInput(cpfOrdinaryInput);
		SnackbarUtils.setupAmountInput(cpfRefundInput);
		SnackbarUtils.setupAmountInput(cashProceedsInput);
		SnackbarUtils.setupAmountInput(cashContributionInput);

		// Keeps a model handed in through setParticulars before the view existed; otherwise starts
		// with an empty one so the synchronized blocks never lock on null.
		if (particulars == null)
		{
			particulars = new UserAffordabilityOwnerParticulars();
		}
		// Runs before any listener is attached, so clearing the fields here triggers no watcher at
		// all.
		resetViews();

		ageInput.addTextChangedListener(new TextWatcher()
		{
			// Set just before the watcher rewrites the field itself: setText inside
			// afterTextChanged calls this watcher again, and the flag makes that nested call
			// return at once instead of validating a second time.
			public boolean skipNextChange = false;

			@Override
			public void beforeTextChanged(CharSequence s, final int start, final int count, final int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, final int start, final int before, final int count)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{

				if (skipNextChange)
				{
					skipNextChange = false;
				}
				else
				{
					if (viewsInitialized)
					{
						synchronized (particulars)
						{
							int ageInt = SnackbarUtils.parseInt(s.toString());
							// Below the minimum the text is left as typed so the user can keep
							// typing (for example "3" on the way to "35"), but the warning shows
							// and the model holds 21.
							if (ageInt < 21)
							{
								ageWarning.setText(getString(StringRes.minAgeWarning));
								ageWarning.setVisibility(View.VISIBLE);
								ageInt = 21;
								particulars.setAge(ageInt);
							}
							else if (ageInt >= 65)
							{
								ageInt = 64;
								skipNextChange = true;
								ageInput.setText("" + ageInt);
								ageInput.setSelection(ageInput.getText().toString().length());
								ageWarning.setText(getString(StringRes.maxAgeWarning));
								ageWarning.setVisibility(View.VISIBLE);
							}
							else
							{
								ageWarning.setVisibility(View.GONE);
							}
							particulars.setAge(ageInt);
						}
					}
				}
			}
		});

		earnInput.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, final int start, final int count, final int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, final int start, final int before, final int count)
			{

			}

			@Override 
			public void afterTextChanged(Editable s)
			{
				if (viewsInitialized)
				{
					synchronized (particulars)
					{
						int earnAmountInt = SnackbarUtils.parseInt(s.toString());
						// Example: with combinedIncome 1200 and 700 typed, 1900 is below 2000, so
						// a multi-owner page shows the joint warning; a single-owner page compares
						// the same sum against 1500 instead.
						if (totalOwners > 1 && combinedIncome + earnAmountInt < 2000)
						{
							earnWarning.setText(getString(StringRes.jointIncomeWarning));
							earnWarning.setVisibility(View.VISIBLE);
						}
						else if (totalOwners == 1 && combinedIncome + earnAmountInt < 1500)
						{
							earnWarning.setText(getString(StringRes.singleIncomeWarning));
							earnWarning.setVisibility(View.VISIBLE);
						}
						else 
						{
							earnWarning.setVisibility(View.GONE);
						}
						// The parsed number is stored back as text, so the model holds the
						// normalized integer rather than the raw field content.
						particulars.setEarnAmount(earnAmountInt + "");
					}
				}
			}
		});

		carLoanInput.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, final int start, final int count, final int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, final int start, final int before, final int count)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				if (viewsInitialized)
				{
					synchronized (particulars)
					{
						// Typed amounts are stored only while this loan is selected; while
						// deselected the model keeps the default amount set by toggleLoan.
						if (particulars.isHavingCarLoan() != null && particulars.isHavingCarLoan())
						{
							int value = SnackbarUtils.parseInt(s.toString());
							particulars.setCarLoan(value + "");
						}
					}
				}
			}
		});

		homeLoanInput.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, final int start, final int count, final int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, final int start, final int before, final int count)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				if (viewsInitialized)
				{
					synchronized (particulars)
					{
						if (particulars.isHavingHomeLoan() != null && particulars.isHavingHomeLoan())
						{
							int value = SnackbarUtils.parseInt(s.toString());
							particulars.setHomeLoan(value + "");
						}
					}
				}
			}
		});

		otherLoanInput.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, final int start, final int count, final int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, final int start, final int before, final int count)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				if (viewsInitialized)
				{
					synchronized (particulars)
					{
						if (particulars.isHavingOtherLoan() != null && particulars.isHavingOtherLoan())
						{
							int value = SnackbarUtils.parseInt(s.toString());
							particulars.setOtherLoan(value + "");
						}
					}
				}
			}
		});

		loanToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked)
			{
				if (viewsInitialized)
				{
					synchronized (particulars)
					{
						// Turning the switch on re-reads each selected loan's field, because text
						// typed while the section was hidden is still in the views. Turning it off
						// resets all three amounts but leaves the per-loan selection flags as they
						// were.
						if (isChecked)
						{
							loanDetailsLayout.setVisibility(View.VISIBLE);
							if (particulars.isHavingCarLoan() != null && particulars.isHavingCarLoan())
							{
								int value = SnackbarUtils.parseInt(carLoanInput.getText().toString().trim());
								particulars.setCarLoan(value + "");
							}
							if (particulars.isHavingHomeLoan() != null && particulars.isHavingHomeLoan())
							{
								int value = SnackbarUtils.parseInt(homeLoanInput.getText().toString().trim());
								particulars.setHomeLoan(value + "");
							}
							if (particulars.isHavingOtherLoan() != null && particulars.isHavingOtherLoan())
							{
								int value = SnackbarUtils.parseInt(otherLoanInput.getText().toString().trim());
								particulars.setOtherLoan(value + "");
							}
						}
						else
						{
							loanDetailsLayout.setVisibility(View.GONE);
							particulars.setCarLoan(getString(StringRes.defaultLoanAmount));
							particulars.setHomeLoan(getString(StringRes.defaultLoanAmount));
							particulars.setOtherLoan(getString(StringRes.defaultLoanAmount));
						}
						// Written last, after the amounts, so the commitment flag and the amounts
						// change together under the same lock.
						particulars.setHavingMonthlyLoanCommitments(isChecked);
					}
				}
			}
		});

		// Rows pass 1, 2 and 3 to toggleLoan for car, home and other loans; that method has no
		// case for any other number.
		carLoanRow.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(final View v)
			{
				if (viewsInitialized)
				{
					toggleLoan(1);
				}
			}
		});

		homeLoanRow.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(final View v)
			{
				if (viewsInitialized)
				{
					toggleLoan(2);
				}
			}
		});

		otherLoanRow.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(final View v)
			{
				if (viewsInitialized)
				{
					toggleLoan(3);
				}
			}
		});

		cpfOrdinaryInput.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, final int start, final int count, final int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, final int start, final int before, final int count)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				if (viewsInitialized)
				{
					synchronized (particulars)
					{
						int ordinaryInt = SnackbarUtils.parseInt(s.toString());
						particulars.setCpfOrdinaryAccountAmount(ordinaryInt + "");
					}
				}
			}
		});

		cpfRefundInput.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, final int start, final int count, final int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, final int start, final int before, final int count)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				if (viewsInitialized)
				{
					synchronized (particulars)
					{
						int refundInt = SnackbarUtils.parseInt(s.toString());
						particulars.setCpfRefundAmount(refundInt + "");
					}
				}
			}
		});

		cashProceedsInput.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, final int start, final int count, final int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, final int start, final int before, final int count)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				if (viewsInitialized)
				{
					synchronized (particulars)
					{
						int proceedsInt = SnackbarUtils.parseInt(s.toString());
						particulars.setCashProceedsAmount(proceedsInt + "");
					}
				}
			}
		});

		cashContributionInput.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, final int start, final int count, final int after)
			{

			}

			@Override
			public void onTextChanged(CharSequence s, final int start, final int before, final int count)
			{

			}

			@Override
			public void afterTextChanged(Editable s)
			{
				if (viewsInitialized)
				{
					synchronized (particulars)
					{
						int contributionInt = SnackbarUtils.parseInt(s.toString());
						// The flag is derived from the same parsed value, so amount and flag
						// cannot disagree after an edit.
						particulars.setCashContributionAmount(contributionInt + "");
						// A positive amount marks additional cash as contributed; an empty field
						// or zero clears that flag.
						particulars.setHavingAdditionalCashToContribute(contributionInt > 0);
					}
				}
			}
		});

		// The CPF ordinary and refund rows show only when the owner is not a first-time buyer; the
		// cash rows are not affected.
		if (!firstTimeHdbBuyer)
		{
			cpfRefundRow.setVisibility(View.VISIBLE);
			cpfOrdinaryRow.setVisibility(View.VISIBLE);
		}
		else
		{
			cpfRefundRow.setVisibility(View.GONE);
			cpfOrdinaryRow.setVisibility(View.GONE);
		}

		// Validation reads the field text, not the model: an age such as "18" stays in the field
		// as typed while the model holds 21, so it is still caught here.
		submitCard.setOnClickListener((View v) ->
		{
			// Bit 1: age out of range, bit 2: income below the minimum for the last owner
			int errorCode = 0;
			try
			{
				int ageInt = SnackbarUtils.parseInt(ageInput.getText().toString());
				if (ageInt < 21 || ageInt >= 65)
				{
					errorCode |= 1;
				}
				int earnAmountInt = SnackbarUtils.parseInt(earnInput.getText().toString());
				// The income check applies only on the last owner's page; for example with 3
				// owners it runs only when ownerIndex is 2, because earlier pages do not yet have
				// the full sum.
				if (totalOwners > 1 && combinedIncome + earnAmountInt < 2000 
						 && ownerIndex == totalOwners - 1) 
				{
					errorCode |= 1 << 1;
				} 
				else if (totalOwners == 1 && (earnAmountInt + combinedIncome) < 1500
						&& ownerIndex == totalOwners - 1)
				{
					errorCode |= 1 << 1;
				}
			}
			catch (Exception e)
			{

			}
			// Success is signalled only through the event bus with this page number; which page
			// comes next is left to the event's receiver.
			if (errorCode == 0)
			{
				EventBus.getDefault().post(new AffordCalculatorActivity.AffordCalculatorEvent(page, TAG));
			}
			else
			{
				SnackbarUtils.showSnackbar(rootLayout, getString(StringRes.formErrorMessage), null, -1);
				// When both bits are set, the age branch wins and only the age field gets focus
				// and the keyboard.
				if ((errorCode & 1) > 0)
				{
					if (ageInput != null)
					{
						// Reporting the label as the focused child up its parent chain gives a
						// scrolling ancestor the chance to bring the field's heading into view
						// before the input takes focus.
						ageLabel.getParent().requestChildFocus(ageLabel, ageLabel);
						ageInput.requestFocus();
						SnackbarUtils.showKeyboard(getActivity(), ageInput);
					}
				}
				else if ((errorCode & (1 << 1)) > 0)
				{
					if (earnInput != null)
					{
						earnLabel.getParent().requestChildFocus(earnLabel, earnLabel);
						earnInput.requestFocus();
						SnackbarUtils.showKeyboard(getActivity(), earnInput);
					}
				}
			}
		});
		return mView;
	}

	/**
	 * Returns the live model, not a copy, so changes made by the caller and by this page's
	 * listeners land on the same object. It is null only before onCreateView or setParticulars has
	 * run.
	 */
	public UserAffordabilityOwnerParticulars getParticulars()
	{
		if (particulars != null)
		{
			synchronized (particulars)
			{
				return particulars;
			}
		}
		else
		{
			return particulars;
		}
	}

	/**
	 * Requires the views found in onCreateView and an attached fragment for getString and
	 * getContext. It clears text, greys out and disables all three loan inputs and unchecks the
	 * switch, but does not touch the model or the CPF row visibility.
	 */
	public final void resetViews()
	{
		nameLabel.setText(getString(StringRes.defaultOwnerTitle));
		ageInput.setText("");
		earnInput.setText("");
		carLoanInput.setText("");
		carLoanInput.setEnabled(false);
		carLoanIcon.setBackgroundResource(ResourceIds.loanOptionUnselectedBackground);
		carLoanIcon.setImageResource(android.R.color.transparent);
		carLoanLabel.setTextColor(ContextCompat.getColor(getContext(), ColorRes.textInactive));
		carLoanInput.setTextColor(ContextCompat.getColor(getContext(), ColorRes.textInactive));
		homeLoanInput.setText("");
		homeLoanIcon.setBackgroundResource(ResourceIds.loanOptionUnselectedBackground);
		homeLoanIcon.setImageResource(android.R.color.transparent);
		homeLoanLabel.setTextColor(ContextCompat.getColor(getContext(), ColorRes.textInactive));
		homeLoanInput.setEnabled(false);
		homeLoanInput.setTextColor(ContextCompat.getColor(getContext(), ColorRes.textInactive));
		otherLoanInput.setText("");
		otherLoanIcon.setBackgroundResource(ResourceIds.loanOptionUnselectedBackground);
		otherLoanIcon.setImageResource(android.R.color.transparent);
		otherLoanLabel.setTextColor(ContextCompat.getColor(getContext(), ColorRes.textInactive));
		otherLoanInput.setEnabled(false);
		otherLoanInput.setTextColor(ContextCompat.getColor(getContext(), ColorRes.textInactive));
		loanToggle.setChecked(false);
		loanDetailsLayout.setVisibility(View.GONE);
		cpfOrdinaryInput.setText("");
		cpfRefundInput.setText("");
		cashProceedsInput.setText("");
		cashContributionInput.setText("");
	}

	public void setParticulars(UserAffordabilityOwnerParticulars particulars)
	{
		// The assignment is done under the old model's lock so it cannot happen in the middle of a
		// listener still writing to that object.
		if (this.particulars != null)
		{
			synchronized (this.particulars)
			{
				this.particulars = particulars;
			}
		}
		else
		{
			this.particulars = particulars;
		}
		// A null argument is replaced by an empty model, so later synchronized blocks always have
		// a monitor.
		if (this.particulars == null)
		{
			this.particulars = new UserAffordabilityOwnerParticulars();
		}
		synchronized (this.particulars)
		{
			try
			{
				// Views are refreshed only while the page is on screen and attached; otherwise the
				// new model is bound at the next onResume.
				if (this.isVisible() && !this.isDetached() && !this.isRemoving() && getActivity() != null)
				{
					boolean wasInitialized = viewsInitialized;
					// The gate is turned off during the reset so that clearing the fields does not
					// write blanks into the new model, then restored so the text set by
					// bindParticulars passes through the watchers again (a stored age of 70 would
					// come back as 64).
					viewsInitialized = false;
					resetViews();
					viewsInitialized = wasInitialized;
					bindParticulars();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onResume()
	{
		try
		{
			// The reset runs only while the gate is still off; once it is on, each resume just
			// rebinds the model over the current views.
			if (!viewsInitialized)
			{
				resetViews();
			}
			// Turned on before binding so the values set by bindParticulars flow through the
			// watchers back into the model in their normalized form.
			viewsInitialized = true;
			bindParticulars();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		super.onResume();
	}

	/**
	 * Only turns loan rows on: rows the model has not selected keep whatever look resetViews gave
	 * them, so a reset is expected beforehand. The model must be non-null, since locking on null
	 * throws.
	 */
	public final void bindParticulars()
	{
		synchronized (particulars)
		{
			if (particulars.getName() != null)
			{
				nameLabel.setText(getString(StringRes.ownerTitle, particulars.getName()));
			}
			// An age of 0 or less is treated as unset and shows 21; a missing earnings value shows
			// 0.
			if (particulars.getAge() > 0)
			{
				ageInput.setText(getString(StringRes.integerFormat, particulars.getAge()));
			}
			else
			{
				ageInput.setText(getString(StringRes.integerFormat, 21));
			}
			if (particulars.getEarnAmount() != null)
			{
				earnInput.setText(particulars.getEarnAmount().trim());
			}
			else
			{
				earnInput.setText(getString(StringRes.integerFormat, 0));
			}
			if (particulars.isHavingMonthlyLoanCommitments() != null && particulars.isHavingMonthlyLoanCommitments())
			{
				if (particulars.isHavingCarLoan() != null && particulars.isHavingCarLoan())
				{
					carLoanIcon.setBackgroundResource(ResourceIds.loanOptionSelectedBackground);
					carLoanIcon.setImageResource(ResourceIds.loanOptionSelectedIcon);
					carLoanLabel.setTextColor(ContextCompat.getColor(getContext(), ColorRes.textActive));
					carLoanInput.setEnabled(true);
					carLoanInput.setTextColor(ContextCompat.getColor(getContext(), ColorRes.textActive));
				}
				// Amount text is filled in even for loans that are not selected, so a later
				// selection starts from the remembered value.
				if (particulars.getCarLoan() != null)
				{
					carLoanInput.setText(particulars.getCarLoan().trim());
				}
				else
				{
					carLoanInput.setText("");
				}
				if (particulars.isHavingHomeLoan() != null && particulars.isHavingHomeLoan())
				{
					homeLoanIcon.setBackgroundResource(ResourceIds.loanOptionSelectedBackground);
					homeLoanIcon.setImageResource(ResourceIds.loanOptionSelectedIcon);
					homeLoanLabel.setTextColor(ContextCompat.getColor(getContext(), ColorRes.textActive));
					homeLoanInput.setEnabled(true);
					homeLoanInput.setTextColor(ContextCompat.getColor(getContext(), ColorRes.textActive));
				}
				if (particulars.getHomeLoan() != null)
				{
					homeLoanInput.setText(particulars.getHomeLoan().trim());
				}
				else
				{
					homeLoanInput.setText("");
				}
				if (particulars.isHavingOtherLoan() != null && particulars.isHavingOtherLoan())
				{
					otherLoanIcon.setBackgroundResource(ResourceIds.loanOptionSelectedBackground);
					otherLoanIcon.setImageResource(ResourceIds.loanOptionSelectedIcon);
					otherLoanLabel.setTextColor(ContextCompat.getColor(getContext(), ColorRes.textActive));
					otherLoanInput.setEnabled(true);
					otherLoanInput.setTextColor(ContextCompat.getColor(getContext(), ColorRes.textActive));
				}
				if (particulars.getOtherLoan() != null)
				{
					otherLoanInput.setText(particulars.getOtherLoan().trim());
				}
				else
				{
					otherLoanInput.setText("");
				}
				// The switch is set after the three amount fields, so if checking it fires the
				// toggle listener, that listener reads the text just bound rather than stale
				// values.
				loanToggle.setChecked(true);
				loanDetailsLayout.setVisibility(View.VISIBLE);
			}
			else
			{
				loanToggle.setChecked(false);
				loanDetailsLayout.setVisibility(View.GONE);
			}
			// The CPF and cash fields are filled whether or not their rows are visible.
			if (particulars.getCpfRefundAmount() != null)
			{
				cpfRefundInput.setText(particulars.getCpfRefundAmount().trim());
			}
			else
			{
				cpfRefundInput.setText("");
			}
			if (particulars.getCpfOrdinaryAccountAmount() != null)
			{
				cpfOrdinaryInput.setText(particulars.getCpfOrdinaryAccountAmount().trim());
			}
			else
			{
				cpfOrdinaryInput.setText("");
			}
			if (particulars.getCashProceedsAmount() != null)
			{
				cashProceedsInput.setText(particulars.getCashProceedsAmount().trim());
			}
			else
			{
				cashProceedsInput.setText("");
			}
			if (particulars.getCashContributionAmount() != null)
			{
				cashContributionInput.setText(particulars.getCashContributionAmount().trim());
			}
			else
			{
				cashContributionInput.setText("");
			}
		}
	}

	/**
	 * Flips one loan between selected and not selected, in both the views and the model.
	 * Deselecting disables the field and stores the default amount. Selecting enables it, stores
	 * the parsed current text, then focuses it and opens the keyboard. Any exception is printed
	 * and swallowed.
	 */
	public final void toggleLoan(int dropdownId)
	{
		try
		{
			synchronized (particulars)
			{
				switch (dropdownId)
				{
					case 1:
						if (particulars.isHavingCarLoan() != null && particulars.isHavingCarLoan())
						{
							carLoanIcon.setBackgroundResource(ResourceIds.loanOptionUnselectedBackground);
							carLoanIcon.setImageResource(android.R.color.transparent);
							carLoanLabel.setTextColor(ContextCompat.getColor(getContext(), ColorRes.textInactive));
							carLoanInput.setEnabled(false);
							carLoanInput.setTextColor(ContextCompat.getColor(getContext(), ColorRes.textInactive));
							particulars.setHavingCarLoan(false);
							particulars.setCarLoan(getString(StringRes.defaultLoanAmount));
						}
						else
						{
							carLoanIcon.setBackgroundResource(ResourceIds.loanOptionSelectedBackground);
							carLoanIcon.setImageResource(ResourceIds.loanOptionSelectedIcon);
							carLoanLabel.setTextColor(ContextCompat.getColor(getContext(), ColorRes.textActive));
							carLoanInput.setEnabled(true);
							carLoanInput.setTextColor(ContextCompat.getColor(getContext(), ColorRes.textActive));
							particulars.setHavingCarLoan(true);
							// Stores what the field already holds, since the watcher ignored edits
							// while the loan was deselected.
							particulars.setCarLoan(SnackbarUtils.parseInt(carLoanInput.getText().toString().trim()) + "");
							carLoanInput.requestFocus();
							SnackbarUtils.showKeyboard(getActivity(), carLoanInput);
						}
						break;
					case 2:
						if (particulars.isHavingHomeLoan() != null && particulars.isHavingHomeLoan())
						{
							homeLoanIcon.setBackgroundResource(ResourceIds.loanOptionUnselectedBackground);
							homeLoanIcon.setImageResource(android.R.color.transparent);
							homeLoanLabel.setTextColor(ContextCompat.getColor(getContext(), ColorRes.textInactive));
							homeLoanInput.setEnabled(false);
							homeLoanInput.setTextColor(ContextCompat.getColor(getContext(), ColorRes.textInactive));
							particulars.setHavingHomeLoan(false);
							particulars.setHomeLoan(getString(StringRes.defaultLoanAmount));
						}
						else
						{
							homeLoanIcon.setBackgroundResource(ResourceIds.loanOptionSelectedBackground);
							homeLoanIcon.setImageResource(ResourceIds.loanOptionSelectedIcon);
							homeLoanLabel.setTextColor(ContextCompat.getColor(getContext(), ColorRes.textActive));
							homeLoanInput.setEnabled(true);
							homeLoanInput.setTextColor(ContextCompat.getColor(getContext(), ColorRes.textActive));
							particulars.setHavingHomeLoan(true);
							particulars.setHomeLoan(SnackbarUtils.parseInt(homeLoanInput.getText().toString().trim()) + "");
							homeLoanInput.requestFocus();
							SnackbarUtils.showKeyboard(getActivity(), homeLoanInput);
						}
						break;
					case 3:
						if (particulars.isHavingOtherLoan() != null && particulars.isHavingOtherLoan())
						{
							otherLoanIcon.setBackgroundResource(ResourceIds.loanOptionUnselectedBackground);
							otherLoanIcon.setImageResource(android.R.color.transparent);
							otherLoanLabel.setTextColor(ContextCompat.getColor(getContext(), ColorRes.textInactive));
							otherLoanInput.setEnabled(false);
							otherLoanInput.setTextColor(ContextCompat.getColor(getContext(), ColorRes.textInactive));
							particulars.setHavingOtherLoan(false);
							particulars.setOtherLoan(getString(StringRes.defaultLoanAmount));
						}
						else
						{
							otherLoanIcon.setBackgroundResource(ResourceIds.loanOptionSelectedBackground);
							otherLoanIcon.setImageResource(ResourceIds.loanOptionSelectedIcon);
							otherLoanLabel.setTextColor(ContextCompat.getColor(getContext(), ColorRes.textActive));
							otherLoanInput.setEnabled(true);
							otherLoanInput.setTextColor(ContextCompat.getColor(getContext(), ColorRes.textActive));
							particulars.setHavingOtherLoan(true);
							particulars.setOtherLoan(SnackbarUtils.parseInt(otherLoanInput.getText().toString().trim()) + "");
							otherLoanInput.requestFocus();
							SnackbarUtils.showKeyboard(getActivity(), otherLoanInput);
						}
						break;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}

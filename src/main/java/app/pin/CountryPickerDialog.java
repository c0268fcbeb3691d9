/*
 * Builds a full-width dialog listing country JSON objects, with a search box that filters the list
 * by name or phone prefix. The countries come from the caller, or from the bundled country file
 * when none are given. Both constructors go through init, which fills countries and then inflates
 * the layout and wires the views in bindViews. A tap on a row reports that object to the listener
 * and dismisses the dialog, while the close icon reports onCancel instead. setListener returns
 * this so it can be chained before show.
 */
package app.pin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listing.ui.ContactListAdapter;

import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;

import util2.AppPreferences;
import util2.JsonFileStore;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CountryPickerDialog {
	public Dialog dialog;
	public Context context;
	/**
	 * Optional; every callback site checks it for null, so the dialog works without one.
	 */
	public CountrySelectionListener listener;

	public CountryPickerDialog(Activity context) {
		init(context, null);
	}

	public CountryPickerDialog(Activity context, ArrayList<JSONObject> countries) {
		init(context, countries);
	}

	public interface CountrySelectionListener {
		public void onCountrySelected(JSONObject country);

		public void onCancel();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	/**
	 * Runs from both constructors. When countries is null it loads the file list; otherwise the
	 * caller's list is used as given and no reordering happens. countries must be set before
	 * bindViews, because both the initial adapter and the search filter read it.
	 */
	public final void init(Activity context, ArrayList<JSONObject> countries) {
		this.context = context;
		this.dialog = new Dialog(context);
		this.countries = countries;

		if(countries == null) {
			this.countries = new ArrayList<JSONObject>();

			// The stored preference decides which entry, if any, is promoted to the first row.
			AppPreferences mSharedPreferences = AppPreferences.getInstance(context.getApplicationContext());
			String alternate = mSharedPreferences.getString("spk_country");

			// The stored country (SGP, MYS or PHL) is moved to the top of the list
			int singapore = -1;
			try {
				JSONObject countriesRaw = JsonFileStore.loadCountries(this.context.getApplicationContext());
				JSONArray data2 = countriesRaw.getJSONArray("countries");
				if (data2 != null) {
					// Each element is added whether or not it matches, and a failure reading one
					// element is logged before the loop moves on. If more than one element
					// matches, the last matching index wins.
					for (int i = 0; i < data2.length(); i++) {
						try {
							this.countries.add(data2.getJSONObject(i));
							if (((alternate != null && alternate.equalsIgnoreCase("SGP") && data2.getJSONObject(i).getString("code").equalsIgnoreCase("SGP")) ||
									(alternate != null && alternate.equalsIgnoreCase("MYS") && data2.getJSONObject(i).getString("code").equalsIgnoreCase("MYS"))) ||
									(alternate != null && alternate.equalsIgnoreCase("PHL") && data2.getJSONObject(i).getString("code").equalsIgnoreCase("PHL"))) {
								singapore = i;
							}
						} catch (Exception e) { e.printStackTrace(); }
					}
				}
			} catch (Exception e) { e.printStackTrace(); }
			// Example: with the preference MYS found at index 5, that entry is removed from 5 and
			// reinserted at 0, which shifts entries 0–4 down by one.
			if (singapore > -1) {
				JSONObject obj = this.countries.remove(singapore);
				this.countries.add(0, obj);
			}
		}

		this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = context.getLayoutInflater();
		View view = inflater.inflate(ResourceIdsPrimary.dialogCountryPicker, null);
		bindViews(view);
		this.dialog.setContentView(view);
	}

	public CountryPickerDialog setListener(CountrySelectionListener listener) {
		this.listener = listener;
		return this;
	}

	/**
	 * Backing list for the initial adapter and for every search pass; the filter only reads it and
	 * never modifies it.
	 */
	public ArrayList<JSONObject> countries;

	public final void bindViews(View view) {
		final EditText searchBox = (EditText) view.findViewById(IdRes.countrySearchInput);
		TextView clearButton = (TextView) view.findViewById(IdRes.countrySearchClear);
		ImageView closeButton = (ImageView) view.findViewById(IdRes.countryPickerClose);
		final RecyclerView list = (RecyclerView) view.findViewById(IdRes.countryList);

		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (CountryPickerDialog.this.listener != null) {
					CountryPickerDialog.this.listener.onCancel();
				}

				dismiss();
			}
		});

		clearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchBox.setText("");
			}
		});

		searchBox.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			// Rebuilds the visible rows from the full countries list on each edit. A row matches
			// when the trimmed, lower-cased query is a prefix of its name or of its trimmed phone
			// value, and an empty query keeps every row. For example, typing "si" keeps names
			// starting with "Si", and "65" keeps phone values beginning with 65. An exception
			// partway, such as a row lacking name or phone, ends the loop and shows only the rows
			// matched so far.
			@Override
			public void afterTextChanged(Editable s) {
				ArrayList<JSONObject> filteredCountries = new ArrayList<>();
				try {
					for (JSONObject country : countries) {
						if (country.getString("name").toLowerCase().startsWith(s.toString().trim().toLowerCase()) ||
								s.toString().trim().equals("") ||
								country.getString("phone").trim().toLowerCase().startsWith(s.toString().trim().toLowerCase())) {
							filteredCountries.add(country);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// A fresh adapter is built for each keystroke instead of updating the existing
				// one; its selection handler mirrors the initial one.
				RecyclerView.Adapter<?> adapter2 = new ContactListAdapter(context, filteredCountries, new ContactListAdapter.ContactSelectListener() {
					@Override
					public void onContactSelected(JSONObject contact) {
						// Listener exceptions are caught so the dialog is still dismissed after a
						// selection.
						if (listener != null) try { listener.onCountrySelected(contact); } catch (Exception ex) { ex.printStackTrace(); }
						dismiss();
					}
				});
				list.setAdapter(adapter2);
				adapter2.notifyDataSetChanged();
			}
		});

		// The list needs a layout manager to display rows; the initial adapter shows the full list
		// before anything is typed.
		list.setLayoutManager(new LinearLayoutManager(this.context));
		RecyclerView.Adapter<?> adapter = new ContactListAdapter(this.context, countries, new ContactListAdapter.ContactSelectListener() {
			@Override
			public void onContactSelected(JSONObject contact) {
				if (listener != null) try { listener.onCountrySelected(contact); } catch (Exception ex) { ex.printStackTrace(); }
				dismiss();
			}
		});
		list.setAdapter(adapter);
	}

	public void show(){
		dialog.show();
		// The window size is set after show, so the dialog spans the screen width and wraps its
		// content height.
		dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	}
}

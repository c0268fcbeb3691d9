/*
 * Reads and saves the user's chosen country through CountryManager, falling back to "SGP" when
 * nothing is saved. The chosenCountry and countryViewItems properties recompute their values on
 * each read. updateCountrySelection works only on the list it is given.
 */
package com.welsavo.models.viewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver

import com.welsavo.models.view.CountryViewItem

import java.util.ArrayList

import app.resources.AppBase
import app.repository2.CountryManager

class CountryViewModel(private val application: AppBase) : AndroidViewModel(application), LifecycleObserver  {

    private var countryRepository = CountryManager(application)

    /** The same values as getChosenCountry() and getCountryViewItems(), as the screens read them. */
    val chosenCountry: String @JvmName("chosenCountry") get() = getChosenCountry()
    val countryViewItems: ArrayList<CountryViewItem> @JvmName("countryViewItems") get() = getCountryViewItems()

    fun getChosenCountry(): String {
        // Falls back to "SGP" when the repository returns null.
        return countryRepository.getSavedCountry(application.applicationContext) ?: "SGP"
    }

    fun getChosenCountryObj(): CountryViewItem? {
        return countryRepository.findCountryByCode(application.applicationContext, getChosenCountry())
    }

    /**
     * A null code returns null without querying the repository.
     */
    fun getCountry(countryCode : String?) : CountryViewItem? {
        var countryViewItem: CountryViewItem? = null
        countryCode?.let {
            countryViewItem = countryRepository.findCountryByCode(application.applicationContext, it)
        }
        return countryViewItem
    }

    fun getCountryViewItems() : ArrayList<CountryViewItem> {
        return countryRepository.getCountries()
    }

    fun saveChosenCountry(country : String) {
        countryRepository.setCountry(country, application.applicationContext)
    }


    /**
     * Mutates and returns the same list. If the country is already present the list is left as it
     * is; otherwise it becomes just that country, so ["A","B"] with "C" yields ["C"].
     */
    fun updateCountrySelection(country: String, countryList: ArrayList<String>): ArrayList<String> {
        if(!countryList.contains(country)) {
            countryList.clear()
            countryList.add(country)
        }
        return countryList
    }
}

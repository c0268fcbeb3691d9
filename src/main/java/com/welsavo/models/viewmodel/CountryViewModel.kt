package com.welsavo.models.viewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.v_2

import com.welsavo.models.view.CountryViewItem

import java.util.ArrayList

import app.resources.AppBase
import app.repository2.CountryManager

class CountryViewModel(private val application: AppBase) : AndroidViewModel(application), v_2  {

    private var countryRepository = CountryManager(application)

    fun getChosenCountry(): String {
        // Falls back to "SGP" when no saved country comes back.
        return countryRepository.getSavedCountry(application.applicationContext) ?: "SGP"
    }

    fun getChosenCountryObj(): CountryViewItem? {
        return countryRepository.findCountryByCode(application.applicationContext, getChosenCountry())
    }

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
     * Mutates and returns the given list. ["SGP","MYS"] with "MYS" is left unchanged, while with
     * "HKG" it becomes ["HKG"].
     */
    fun updateCountrySelection(country: String, countryList: ArrayList<String>): ArrayList<String> {
        if(!countryList.contains(country)) {
            countryList.clear()
            countryList.add(country)
        }
        return countryList
    }
}

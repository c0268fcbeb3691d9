/*
 * Keeps three built-in country items, built once at construction, and reads and writes the chosen
 * country in AppPreferences under "spk_country". findCountryByCode instead searches a JSON country
 * list loaded through JsonFileStore and builds a fresh item for the match. setCountry stores the
 * code and also changes the process-wide default Locale. getCountries hands out the internal
 * mutable list itself, so changes a caller makes to it are seen by this manager.
 */
package app.repository2

import android.content.Context
import app.resources.ResourceIds
import com.welsavo.models.view.CountryViewItem
import util2.AppPreferences
import util2.JsonFileStore
import java.util.Locale

class CountryManager(context: Context) {
    private val countries: ArrayList<CountryViewItem> = ArrayList()

    /**
     * Returns the raw stored value, which may be null; unlike getCurrentCountry it applies no
     * fallback.
     */
    fun getSavedCountry(context: Context): String? {
        val apps = AppPreferences.getInstance(context)
        return apps.getString("spk_country")
    }

    fun getCountries(): ArrayList<CountryViewItem> {
        return countries
    }

    /**
     * find country by code
     */
    fun findCountryByCode(context: Context,
                          countryCode: String?): CountryViewItem? {
        try {
            // If loading yields null, the !! throws and the outer catch makes the method return
            // null.
            val `object` = JsonFileStore.loadCountries(context)!!
            val countryArray = `object`.getJSONArray("countries")
            if (countryArray != null) {
                for (i in 0 until countryArray.length()) {
                    // A malformed entry, such as one missing a key, is printed and skipped, so the
                    // search continues with the next entry.
                    try {
                        val infoArray = countryArray.getJSONObject(i)
                        // A null countryCode never matches. The comparison ignores case, so "sgp"
                        // matches an entry with code "SGP".
                        if (countryCode != null &&
                                countryCode.equals(infoArray.getString("code"),
                                        ignoreCase = true)) {
                            // The match is a new GenericCountryItem, not one from countries, so
                            // ic_res and ic_circle_res are left unset.
                            val countryItem: CountryViewItem = GenericCountryItem()
                            countryItem.img = infoArray.getString("img")
                            countryItem.name = infoArray.getString("name")
                            countryItem.code = infoArray.getString("code")
                            countryItem.phone = infoArray.getString("phone")
                            return countryItem
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getCurrentCountry(context: Context): String {
        // A missing or empty preference falls back to "SG". A stored value is returned exactly as
        // setCountry saved it, for example "SGP".
        if (AppPreferences.getInstance(context).getString("spk_country") != null) {
            val currentCountry: String = AppPreferences.getInstance(context).getString("spk_country")!!
            if (currentCountry.isNotEmpty()) return AppPreferences.getInstance(context).getString("spk_country")!!
        }
        return "SG" // return Singapore as default country
    }

    fun addDefaultCountries(context: Context) {
        // Singapore
        if (countries.size == 0) {
            val sp: CountryViewItem = Singapore()
            sp.img = "https://assets.example/static/SGP.png"
            sp.name = "Singapore"
            sp.code = "SGP"
            sp.phone = "65"
            sp.ic_res = ResourceIds.singaporeIcon
            sp.ic_circle_res = ResourceIds.singaporeCircleIcon
            countries.add(sp)

            // Malaysia
            val my: CountryViewItem = Malaysia()
            my.img = "https://assets.example/static/MYS.png"
            my.name = "Malaysia"
            my.code = "MYS"
            my.phone = "60"
            my.ic_res = ResourceIds.malaysiaIcon
            my.ic_circle_res = ResourceIds.malaysiaCircleIcon
            countries.add(my)

            // Philippines
            val ph: CountryViewItem = Philippines()
            ph.name = "Philippines"
            ph.code = "PHL"
            ph.phone = "63"
            ph.ic_res = ResourceIds.philippinesIcon
            ph.ic_circle_res = ResourceIds.philippinesCircleIcon
            countries.add(ph)
        }
    }

    /**
     * These subclasses add no members. They only give each built-in item its own runtime type.
     */
    internal class Singapore : CountryViewItem()
    private class Malaysia : CountryViewItem()
    private class Philippines : CountryViewItem()
    private class GenericCountryItem : CountryViewItem()

    fun setCountry(country: String, context: Context) {
        /**
         * Only the Locale's country is remapped: "SGP" becomes "SG" and "MYS" becomes "my". Other
         * codes pass through, so "PHL" gives Locale("en", "PHL").
         */
        val c =
                if (country.equals("SGP", ignoreCase = true)) {
                    "SG"
                } else if (country.equals("MYS", ignoreCase = true)) {
                    "my"
                } else {
                    country
                }
        Locale.setDefault(Locale("en", c))
        AppPreferences.getInstance(context).putString("spk_language", "en")
        /**
         * The original argument is stored, not the mapped c. After setCountry("SGP"),
         * getCurrentCountry returns "SGP".
         */
        AppPreferences.getInstance(context).putString("spk_country", country)
    }

    init {
        // This init block sits below the countries initializer, so the list already exists when
        // the defaults are added.
        addDefaultCountries(context)
    }
}

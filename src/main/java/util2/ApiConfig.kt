/*
 * Builds the app's server base URLs, API keys and a user-agent string from one singleton. Most
 * base URLs go through hostOr, so setting apiHost sends them all to one root with a per-service
 * path prefix, and leaving it null returns fixed defaults. Several getters only delegate to
 * others, so changing getApiRootUrl, getMsUrl or getAppApiUrl also changes what their aliases
 * return. Country-specific site and blog URLs fall back to the en-sg path for null or unknown
 * codes.
 */
package util2

import android.content.Context
import android.os.Build
import com.welsavo.R
import useragent.UserAgent

/**
 * This class returns most of the URLs that are used in the project
 */

object ApiConfig {

    @JvmField
    val TAG: String = ApiConfig::class.java.simpleName

    /**
     * One setting for every server base: when set (system property "api.host" or by code), each
     * base URL below is this root plus the base's path prefix ("", "ms/", "aux/", "es/").
     */
    @JvmStatic
    var apiHost: String? = System.getProperty("api.host")

    private fun hostOr(prefix: String, url: String): String =
        apiHost?.let { it.trimEnd('/') + "/" + prefix } ?: url

    @JvmStatic
    fun getBaseUrl(): String {
        // The default has no trailing slash, unlike the aux and ms defaults, but an overridden
        // value ends in "es/".
        return hostOr("es/", "https://search.example")
    }

    @JvmStatic
    fun getGoogleMapsApiKey(context: Context): String {
        // Keys come from string resources, so any Context that can reach the app's resources
        // works.
        return context.resources.getString(R.string.google_api_key)
    }

    @JvmStatic
    fun getApi2Key(context: Context): String {
        return context.resources.getString(R.string.api_2_key_prod)
    }

    @JvmStatic
    fun getApi3Key(context: Context): String {
        return context.resources.getString(R.string.api_3_key_prod)
    }


    @JvmStatic
    fun getAuxUrl(): String {
        return hostOr("aux/", "https://api.property.example/aux/")
    }

    @JvmStatic
    fun getMsUrl(): String {
        return hostOr("ms/", "https://api.property.example/ms/")
    }

    /** The OneMap address search. */
    @JvmStatic
    fun getOneMapUrl(): String {
        return hostOr("onemap/", "https://developers.onemap.sg/")
    }

    @JvmStatic
    fun getApiRootUrl(): String {
        // trimEnd drops the slash hostOr adds for the empty prefix, so the root never ends in "/"
        // and getOmhAppUrl can append exactly one.
        return hostOr("", "https://api.property.example").trimEnd('/')
    }

    /** The main app API (signed calls); ends with a slash. */
    @JvmStatic
    fun getOmhAppUrl(): String {
        return getApiRootUrl() + "/"
    }

    @JvmStatic
    fun getSignedApiBaseUrl(): String {
        return getOmhAppUrl()
    }

    @JvmStatic
    fun getApiBaseUrl(): String {
        return getMsUrl()
    }

    @JvmStatic
    fun getWelsavoUrl(): String {
        return getMsUrl()
    }


    @JvmStatic
    fun getAppApiUrl(): String {
        // With apiHost set this shares the same root as getApiRootUrl, since both use the empty
        // prefix.
        return hostOr("", "https://api.propertyapp.example").trimEnd('/')
    }

    @JvmStatic
    fun getAppUrl(): String {
        return getAppApiUrl() + "/"
    }

    @JvmStatic
    fun getAppBaseUrl(): String {
        return getAppUrl()
    }

    @JvmStatic
    fun getCountrySiteUrl(country: String?): String {
        // Null and every code other than "PHL" and "MYS" give the en-sg URL.
        return when (country) {
            "PHL" -> "https://property.example/en-ph"
            "MYS" -> "https://property.example/en-my"
            else -> "https://property.example/en-sg"
        }
    }

    @JvmStatic
    fun getAppVersionInfo(context: Context): String {
        val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val appVersion = String.format("%s", pInfo.versionCode)
        // Throws if the package has no versionName.
        val appName = pInfo.versionName!!
        val androidVersion = Build.VERSION.SDK_INT.toString()
        val deviceName = Build.MANUFACTURER
        val deviceModel = Build.MODEL
        // The version code, version name, SDK level, manufacturer and model are handed to
        // UserAgent, whose toString gives the result.
        return UserAgent(appVersion, appName, androidVersion, deviceName, deviceModel).toString()
    }

    /**
     * Get blog page URL for country.
     *
     * @param country country code
     * @return blog URL
     */
    fun getBlogUrlForCountry(country: String?): String {
        // Without @JvmStatic, Java callers reach this through ApiConfig.INSTANCE.
        return when (country) {
            "PHL" -> "https://blog.property.example/en-ph/"
            "MYS" -> "https://blog.property.example/en-my/"
            else -> "https://blog.property.example/en-sg/"
        }
    }


    fun getSiteUrlForCountry(country: String?): String {
        return when (country) {
            "PHL" -> "https://property.example/en-ph"
            "MYS" -> "https://property.example/en-my"
            else -> "https://property.example/en-sg"
        }
    }
}

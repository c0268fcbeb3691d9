/*
 * Captures, once at construction, the values that injection rules are checked against: the app
 * version name and code, the refreshed user's userType and flags (-1 each when there is no user),
 * the shout-out count passed in, and the number of the login user's MYS listings (0 when there is
 * no login id). The MapStats getters return these fixed values under other names, so a new
 * snapshot is needed to reflect any change.
 */
package app.home

import android.content.pm.PackageInfo
import app.repository.ListingRepository
import app.resources.AppBase as MApplication
import go.MapStats

class HomeSnapshot(info: PackageInfo, shoutOutCount: Int) : MapStats {
    private val versionInfo: Pair<String, Int>
    private var userType = 0
    private var flags = 0
    private var shoutOutCount: Int
    private var servicesCount: Int

    init {
        val versionName = info.versionName
        val versionCode = info.versionCode
        versionInfo = Pair(versionName, versionCode)
        userType = if (MApplication.instance?.refreshUser()?.user == null) {
            -1
        } else {
            MApplication.instance?.refreshUser()!!.user!!.userType
        }
        flags = if (MApplication.instance?.refreshUser()?.user == null) {
            -1
        } else {
            MApplication.instance?.refreshUser()!!.user!!.flags
        }
        this.shoutOutCount = shoutOutCount
        servicesCount = MApplication.instance?.loginUserId?.let {
            ListingRepository.getInstance().getUserListingsByCountry(
                it,
                "MYS"
            ).size
        } ?: 0
    }

    override fun getMinValue(): Int {
        return servicesCount
    }

    override fun getMaxValue(): Int {
        return shoutOutCount
    }

    override fun getLabels(): Pair<String, Int> {
        return versionInfo
    }

    override fun getStepCount(): Int {
        return flags
    }

    override fun getCurrentValue(): Int {
        return userType
    }
}

/*
 * Starts the app's Koin container by giving KoinSetup a readable device name, fixed release
 * settings, a country lookup and the list of dependency modules. The same version string is used
 * for the app id, the network module and getAppId.
 */
package com.welsavo.core

import android.os.Build
import app.di.AppModules
import app.di.SingpassModule
import app.di.ClientModule
import app.di.ListingModule
import app.di.RepositoryModule
import app.di.ServiceModule
import app.di.SessionModule
import app.di.ViewModelModule
import app.di.createNetworkModule
import app.di2.KoinSetup
import app.resources.AppBase
import com.welsavo.models.viewmodel.projectdetails.getCountry
import util2.AppPreferences
import util2.capitalize

class OmhApplication : AppBase() {

    override fun createKoinApp(): org.koin.core.KoinApplication {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // The manufacturer is added in front only when the model does not already begin with it,
        // so a model string that already names its maker is not doubled; the check is
        // case-sensitive.
        val device = if (model.startsWith(manufacturer)) capitalize(model) else capitalize(manufacturer) + " " + model
        return KoinSetup.startApp(
            this@OmhApplication,
            enableCrashlytics = true,
            appId = "3.14.12",
            device = device,
            buildVariant = "release",
            buildFlavor = "GMS",
            enableLog = false,
            { AppPreferences.getInstance(this).getCountry() ?: "SGP" },
            listOf(
                AppModules,
                createNetworkModule("3.14.12"),
                SessionModule,
                ListingModule,
                ClientModule,
                ViewModelModule,
                RepositoryModule,
                SingpassModule,
                ServiceModule
            )
        )
    }

    override fun getAppId(): String = "3.14.12"

    override fun getManufacturer(): String = Build.MANUFACTURER

    override fun getModel(): String = Build.MODEL
}

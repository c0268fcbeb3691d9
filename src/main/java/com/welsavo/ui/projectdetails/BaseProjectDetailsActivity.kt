package com.welsavo.ui.projectdetails

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.resources.AppBase
import app.resources.IdRes
import app.resources.LayoutRes
import app.resources.ResourceIds
import com.welsavo.models.network.Status
import com.welsavo.models.pojo.ListingInfrastructure
import com.welsavo.models.pojo.Project
import com.welsavo.models.viewmodel.CountryViewModel
import com.welsavo.models.viewmodel.ProjectViewModel
import com.welsavo.ui.AuthActivity

/**
 * The older project page's base (written from what ProjectDetailsActivity uses of it): loads the
 * project of the intent (intent_xtra_parcelable, or its id in intent_xtra_project_id) through
 * ProjectViewModel, shows its name, and hands the map part to the subclass: refreshMapView when
 * the project arrives, then the nearby places (setNearbyPlaces, or showNoNearbyPlaces when there
 * are none); openNearbyPlacesActivity opens the project's nearby places screen.
 */
abstract class BaseProjectDetailsActivity : AuthActivity() {

    lateinit var projectViewModel: ProjectViewModel
    lateinit var countryViewModel: CountryViewModel

    /** The map's position before the project arrives (Singapore). */
    val defaultLatLng = Pair(1.352083, 103.819836)
    val mapZoom = 11f
    var mapMarkerDrawable: Drawable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutRes.activity_project_details)
        mapMarkerDrawable = ContextCompat.getDrawable(this, ResourceIds.marker_default)

        val project: Project? = intent.getParcelableExtra("intent_xtra_parcelable")
        val projectId = intent.getLongExtra("intent_xtra_project_id", -1L)
        val app = application as AppBase
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return if (modelClass == CountryViewModel::class.java) CountryViewModel(app) as T
                else ProjectViewModel(app, project, projectId, countryViewModel.getChosenCountry()) as T
            }
        }
        countryViewModel = ViewModelProvider(this, factory).get(CountryViewModel::class.java)
        projectViewModel = ViewModelProvider(this, factory).get(ProjectViewModel::class.java)

        projectViewModel.getProjectDetailsLiveData()!!.observe(this) { resource ->
            val data = resource.data
            if (resource.status != Status.SUCCESS || data == null) {
                return@observe
            }
            findViewById<TextView>(IdRes.project_details_name).text = projectViewModel.projectName
            refreshMapView()
            // The argument goes out as the infrastructure type (InfrastructureApi): 2, the train
            // stations, the first of the kinds the nearby places screen loads.
            projectViewModel.getNearbyPlaces(2)
            projectViewModel.getInfrastructuresLiveData()!!.observe(this) { places ->
                if (places.status != Status.SUCCESS) {
                    return@observe
                }
                val nearby = projectViewModel.getNearbyPlaces()
                if (nearby.isEmpty()) showNoNearbyPlaces() else setNearbyPlaces(nearby)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        refreshOnResume()
    }

    /** Opens the nearby places around the loaded project. */
    fun openNearbyPlacesActivity() {
        val project = projectViewModel.getProjectDetailsLiveData()?.value?.data ?: return
        val intent = Intent(this, ProjectNearbyPlacesActivity::class.java)
        intent.putExtra("intent_xtra_parcelable", project)
        intent.putExtra("intent_xtra_listing_price", project.minAmount?.toDoubleOrNull() ?: 0.0)
        startActivity(intent)
    }

    abstract fun refreshOnResume()

    abstract fun refreshMapView()

    abstract fun setNearbyPlaces(infrastructures: ArrayList<ListingInfrastructure>)

    abstract fun showNoNearbyPlaces()
}

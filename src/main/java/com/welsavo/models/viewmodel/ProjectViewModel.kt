/*
 * Backs a project detail screen by loading a project's details and similar projects, and later its
 * nearby infrastructure, through a ProjectRepository3 that shares this ViewModel's
 * CompositeDisposable. Construction resolves the project id and starts the details and first-page
 * similar-project requests. The other members read the current value of those LiveData fields
 * synchronously, so order matters: details must have arrived before latitude, longitude,
 * getFloorPlans or getNearbyPlaces(Int) are used, and nearby places must be loaded before
 * getNearbyPlaces() or populateInfastructures. Banner lists, floor plans and the POI map are kept
 * here as state that later calls read or append to.
 */
package com.welsavo.models.viewmodel

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleObserver
import io.reactivex.disposables.CompositeDisposable
import app.callback2.ImageTextView
import app.repository2.ProjectRepository3
import app.resources.AppBase
import app.resources.DimenRes
import com.google.android.gms.maps.model.LatLng
import com.welsavo.models.network.Resource
import com.welsavo.models.pojo.Facility
import com.welsavo.models.pojo.FloorPlan
import com.welsavo.models.pojo.Gallery
import com.welsavo.models.pojo.Highlight
import com.welsavo.models.pojo.Image
import com.welsavo.models.pojo.ListingInfrastructure
import com.welsavo.models.pojo.Project
import com.welsavo.models.pojo.Vicinity
import com.welsavo.models.view.ListingImageViewItem
import util2.AppHelper
import util2.JsonFileStore
import com.google.maps.android.SphericalUtil
import java.lang.ref.WeakReference

/**
 * A passed project takes precedence over project_id for the id; country goes to the repository,
 * the similar-projects request and the helpline lookup.
 */
class ProjectViewModel(
    private val application: AppBase,
    private val project: Project?,
    private val project_id: Long?,
    private val country: String = "SGP"
) : AndroidViewModel(application), LifecycleObserver {

    private var mutableListSimilarProjects: List<Project>? = null

    /**
     * Holds the repository's LiveData for the project's details; each getProjDetails call replaces
     * it, so observers must re-read it through getProjectDetailsLiveData.
     */
    private var projectDetailsLiveData: LiveData<Resource<Project?>>? = null
        private set

    private var nearbyPlacesLiveData: LiveData<Resource<ArrayList<ListingInfrastructure>?>>? = null
    private var similarProjectsLiveData: LiveData<Resource<List<Project>?>>? = null

    /**
     * The same container is handed to the repository below and cleared in onCleared, which ends
     * the repository subscriptions added to it.
     */
    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()
    private var projectRepository: ProjectRepository3 =
        ProjectRepository3(country, WeakReference(application.applicationContext), compositeDisposable)


    /**
     * Both banner lists only grow: getImageBanners and getVicinities append to them and nothing
     * here clears them, so calling either twice duplicates every entry.
     */
    var imageBanners = ArrayList<ListingImageViewItem>()
    var vicinityBanners = ArrayList<ListingImageViewItem>()

    /**
     * Keys are infrastructure types as strings, and values are the places of that type with
     * computed distances; populateInfastructures rebuilds it.
     */
    var mapNearestPOI: HashMap<String, java.util.ArrayList<ListingInfrastructure>>? = HashMap()
        private set

    private var nearbyPlacesList = ArrayList<ListingInfrastructure>()
    private var floorPlans = ArrayList<FloorPlan>()

    /**
     * The -1 default is always overwritten in init.
     */
    private var projectId: Long? = -1L

    /**
     * projectId must be set before getProjDetails, which unwraps it with !!; if both project and
     * project_id are null, construction throws there.
     */
    init {
        projectId = if (project != null) project._id else project_id
        getProjDetails()
        // Page 0 with no hash; the id goes as a string, so an id of 42 is sent as "42".
        getSimilarProjects(projectId.toString(), 0, null)
    }

    fun getSimilarProjects(
        id: String,
        page: Int,
        hash: String?
    ): LiveData<Resource<List<Project>?>> {
        // The country argument is the one the constructor received. Each
        // call replaces the LiveData, so observers of the earlier one see no later pages.
        similarProjectsLiveData = projectRepository.getLatestProjects(
            application.token,
            country,
            id,
            page,
            hash
        )
        return similarProjectsLiveData!!
    }

    /**
     * Non-null after construction because init always calls getSimilarProjects.
     */
    fun getSimilarProjectsLiveData(): LiveData<Resource<List<Project>?>> {
        return similarProjectsLiveData!!
    }

    /**
     * Builds a non-clickable icon showing the facility title, with the image URL sized to the icon
     * width and height dimension resources; generateIcon does the same for a Highlight.
     */
    fun generateFacIcon(facility: Facility): ImageTextView {
        val assetIcon =
            ImageTextView(getApplication<AppBase>().applicationContext)
        assetIcon.isClickable = false

        assetIcon.text = facility.title
        assetIcon.imageURL = (
            AppHelper.buildImageUrl(
                facility.iconUrl,
                getApplication<AppBase>().resources.getDimensionPixelSize(DimenRes.iconWidth),
                getApplication<AppBase>().resources.getDimensionPixelSize(DimenRes.iconHeight)
            )
        )

        return assetIcon
    }

    fun generateIcon(highlight: Highlight): ImageTextView {
        val assetIcon =
            ImageTextView(getApplication<AppBase>().applicationContext)
        assetIcon.isClickable = false

        assetIcon.text = highlight.title
        assetIcon.imageURL = (
            AppHelper.buildImageUrl(
                highlight.iconUrl,
                getApplication<AppBase>().resources.getDimensionPixelSize(DimenRes.iconWidth),
                getApplication<AppBase>().resources.getDimensionPixelSize(DimenRes.iconHeight)
            )
        )

        return assetIcon
    }

    /**
     * Returns a new list, so callers can change it without touching floorPlans; with 5 plans it
     * holds plans 0 to 2, with 2 plans it holds both. It reads whatever getFloorPlans last built.
     */
    val firstThreeFloorPlans: ArrayList<FloorPlan>
        get() {
            val first3List = java.util.ArrayList<FloorPlan>()
            if (floorPlans.size > 3) {
                first3List.addAll(floorPlans.subList(0, 3))
            } else {
                first3List.addAll(floorPlans)
            }
            return first3List
        }
    /**
     * Same rule over the list getNearbyPlaces() last built.
     */
    val firstThreeNearbyPlaces: ArrayList<ListingInfrastructure>
        get() {
            val first3List = java.util.ArrayList<ListingInfrastructure>()
            if (nearbyPlacesList.size > 3) {
                first3List.addAll(nearbyPlacesList.subList(0, 3))
            } else {
                first3List.addAll(nearbyPlacesList)
            }
            return first3List
        }

    /**
     * Rebuilds floorPlans from the loaded project by copying each plan's fields into a new
     * FloorPlan; with no details, a null list or an empty list it returns an empty list.
     */
    fun getFloorPlans(): ArrayList<FloorPlan> {
        floorPlans = ArrayList()

        if (projectDetailsLiveData?.value?.data?.floorPlans == null || projectDetailsLiveData?.value?.data?.floorPlans!!.isEmpty()) {
            return floorPlans
        }
        val floorplans = projectDetailsLiveData?.value?.data?.floorPlans

        for (i in floorplans!!.indices) try {
            val floorPlan = FloorPlan()
            floorPlan.unit = projectDetailsLiveData!!.value!!.data!!.floorPlans!![i].unit
            floorPlan.description =
                projectDetailsLiveData!!.value!!.data!!.floorPlans!![i].description
            floorPlan.imageUrl =
                projectDetailsLiveData!!.value!!.data!!.floorPlans!![i].imageUrl
            floorPlan.isSoldOut = projectDetailsLiveData!!.value!!.data!!.floorPlans!![i].isSoldOut
            floorPlan.minAmount =
                projectDetailsLiveData!!.value!!.data!!.floorPlans!![i].minAmount
            floorPlan.size = projectDetailsLiveData!!.value!!.data!!.floorPlans!![i].size
            floorPlan.amountCurrencyType =
                projectDetailsLiveData!!.value!!.data!!.floorPlans!![i].amountCurrencyType
            floorPlans.add(floorPlan)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return floorPlans
    }

    /**
     * Only "PHL" reads the PH links file; every other country, including the default "SGP", reads
     * the other file. The value is the "helpline" string under "misc".
     */
    val helpLine: String
        get() {
            if (country == "PHL") {
                return JsonFileStore.loadJsonFile(
                    getApplication<AppBase>().applicationContext,
                    "internal_links_ph.json"
                ).getJSONObject("misc").getString("helpline")

            } else
                return JsonFileStore.loadJsonFile(
                    getApplication<AppBase>().applicationContext,
                    "internal_links_my.json"
                ).getJSONObject("misc").getString("helpline")

        }

    fun getInfrastructuresLiveData(): LiveData<Resource<ArrayList<ListingInfrastructure>?>>? {
        return nearbyPlacesLiveData
    }

    /**
     * Throws if the details LiveData or its value is null, or if the address or latitude is null;
     * returns "" only when the loaded data itself is null.
     */
    val latitude: String
        get() {
            val latitude: String
            val project = projectDetailsLiveData!!.value!!.data
            latitude = if (project != null)
                project.address!!.latitude!!
            else
                ""
            return latitude
        }


    val longitude: String
        get() {
            val longitude: String
            val project = projectDetailsLiveData!!.value!!.data
            longitude = if (project != null)
                project.address!!.longitude!!
            else
                ""

            return longitude
        }

    /**
     * Copies the current similar projects into a new list; throws if none have been delivered yet.
     */
    val mutableList: List<Project>?
        get() {
            val projects = java.util.ArrayList<Project>()
            for (i in 0 until similarProjectsLiveData!!.value!!.data!!.size) projects.add(
                similarProjectsLiveData!!.value!!.data!!.get(i)
            )
            return projects
        }

    fun getProjectId(): String {
        return projectId.toString()
    }


    /**
     * Prefers the name of the project passed in, then the name from loaded details, otherwise
     * null.
     */
    val projectName: String?
        get() = when {
            project?.name != null -> project.name
            projectDetailsLiveData?.value?.data?.name != null -> projectDetailsLiveData!!.value!!.data!!.name
            else -> null
        }

    /**
     * Adds one banner per image of every vicinity, in order; two vicinities with 3 and 2 images
     * add 5 items. The vicinity title is used for both title and description.
     */
    fun getVicinities(vicinities: Array<Vicinity>): ArrayList<ListingImageViewItem> {
        for (i in vicinities.indices) {
            for (j in vicinities[i].images!!.indices) {

                val img: Image = vicinities[i].images!![j]
                val imageViewItem = ListingImageViewItem()
                imageViewItem.imageURL = img.imageUrl
                imageViewItem.isCoverPage = false
                imageViewItem.itemType = 2
                imageViewItem.id = -1

                imageViewItem.title = vicinities[i].title
                imageViewItem.description = vicinities[i].title
                vicinityBanners.add(imageViewItem)
            }
        }
        return vicinityBanners
    }

    /**
     * Flattens every gallery's images into banners in gallery order, using each image's own
     * description.
     */
    fun getImageBanners(galleries: Array<Gallery>): java.util.ArrayList<ListingImageViewItem> {

        for (gallery in galleries) {
            for (image in gallery.images!!) {
                val imageViewItem = ListingImageViewItem()
                imageViewItem.imageURL = image.imageUrl
                imageViewItem.isCoverPage = false
                imageViewItem.itemType = 2
                imageViewItem.id = -1
                imageViewItem.description = image.description
                imageBanners.add(imageViewItem)
            }
        }
        return imageBanners
    }


    /**
     * Replaces the details LiveData, so it only takes projectId!! at call time.
     */
    fun getProjDetails() {
        projectDetailsLiveData = projectRepository.getProject(projectId!!)
    }

    /**
     * Measures each nearby place's distance from the project with SphericalUtil, writing it onto
     * the item and collecting the items into a fresh nearbyPlacesList.
     */
    fun getNearbyPlaces(): ArrayList<ListingInfrastructure> {
        nearbyPlacesList = ArrayList()
        // latitude and longitude must parse as numbers here; otherwise the method throws before
        // any item is processed.
        val origin = LatLng(latitude.toDouble(), longitude.toDouble())

        // Throws if no infrastructure request has been made or it has no value yet; a null data
        // list returns the empty list.
        val listingInfrastructures = nearbyPlacesLiveData!!.value!!.data
            ?: return nearbyPlacesList
        for (i in listingInfrastructures.indices) {
            try {
                val item = listingInfrastructures[i]
                val pair = item.address
                // A missing coordinate defaults to "0.0", so the distance is then measured to that
                // point instead of skipping the item.
                val destination = LatLng(
                    (pair?.latitude ?: "0.0").toDouble(),
                    (item.address?.longitude ?: "0.0").toDouble()
                )

                item.distance = SphericalUtil.computeDistanceBetween(origin, destination)
                nearbyPlacesList.add(item)

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        return nearbyPlacesList
    }

    /**
     * Loads the points of interest around the project location.
     */
    fun getNearbyPlaces(percentageRadius: Int) {
        // Needs loaded project details for latitude and longitude; the fixed "1500" and
        // percentageRadius are forwarded unchanged to the repository.
        nearbyPlacesLiveData = projectRepository.getInfrastructures(
            latitude,
            longitude,
            "1500",
            percentageRadius
        )

    }

    fun getProjectDetailsLiveData(): LiveData<Resource<Project?>>? {
        return projectDetailsLiveData
    }

    public override fun onCleared() {
        super.onCleared()
        // clear disposes every subscription in the container but leaves the container usable.
        compositeDisposable?.clear()
    }

    /**
     * Rebuilds mapNearestPOI: clears it, returns with it empty if no infrastructure data exists,
     * then computes distances as getNearbyPlaces() does and groups each place under its type.
     */
    fun populateInfastructures() {
        mapNearestPOI!!.clear()

        val listingInfrastructures =
            nearbyPlacesLiveData?.value?.data ?: return


        val currentLocation = LatLng(latitude.toDouble(), longitude.toDouble())

        for (i in listingInfrastructures.indices) {
            try {

                val listingInfrastructure = listingInfrastructures[i];
                val pAddress = listingInfrastructure.address;

                val lat = pAddress?.latitude ?: "0.0"
                val lng = listingInfrastructure.address?.longitude ?: "0.0"
                val distance = SphericalUtil
                    .computeDistanceBetween(
                        currentLocation,
                        LatLng(lat.toDouble(), lng.toDouble())
                    )
                listingInfrastructure.distance = distance
                // String concatenation turns a null type into the key "null" instead of failing.
                val type = "" + listingInfrastructure.type
                // The first place of each type creates that type's list; later ones append to it
                // in input order.
                if (mapNearestPOI!![type] == null) {
                    mapNearestPOI!!.put(type, java.util.ArrayList<ListingInfrastructure>())
                }
                mapNearestPOI!![type]!!.add(listingInfrastructure)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

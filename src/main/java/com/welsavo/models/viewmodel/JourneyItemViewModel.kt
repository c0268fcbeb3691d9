/*
 * Builds the data for a user journey screen: it loads a journey, turns the journey's JSON
 * configuration into a flat list of section headers and step items, and posts step completion
 * updates. getJourneyViewItems maps the repository's config LiveData into view items through a
 * chain of helpers. parsingHTMLContent splits each step's HTML into text entries, isStepDone reads
 * completion from journey.statusFlags, and initActionButton, initHorzImages and initAdvert build
 * each step's extra items. All repository calls share one CompositeDisposable, which onCleared
 * clears. They also pass the application context wrapped in a WeakReference and the app's token.
 */
package com.welsavo.models.viewmodel

import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import api2.ConfigApi
import api2.UserJourneyRemote
import api2.UserService
import app.resources.AppBase
import app.ColorRes
import io.reactivex.disposables.CompositeDisposable
import com.welsavo.models.network.Resource
import com.welsavo.models.network.Status
import com.welsavo.models.pojo.UserJourney2
import com.welsavo.models.responses.BaseResponse
import com.welsavo.models.responses.UserJourney2Response
import com.welsavo.models.retrofit.params.UserJourney2StatusFlagsParams
import com.welsavo.models.view.UserJourneyStepViewItem
import app.repository.UserJourneyRepository
import org.json.JSONArray
import org.json.JSONObject
import app.repository2.JourneyRepository
import util2.DebugLog
import java.lang.ref.WeakReference

class JourneyItemViewModel(private val application: AppBase, var country: String = "SGP") : AndroidViewModel(application), LifecycleObserver {
    /**
     * Declared before journeyRepository because properties initialise in order, so this instance
     * already exists when it is passed to the repository constructor below.
     */
    private var compositeDisposable: CompositeDisposable? = CompositeDisposable()

    /**
     * The repository receives the same CompositeDisposable that onCleared clears, so clearing here
     * acts on anything registered on that instance from either side.
     */
    private var journeyRepository: JourneyRepository = JourneyRepository(UserJourneyRepository.getInstance(), UserJourneyRemote.getInstance(),
                                               UserService.getInstance(), ConfigApi.getInstance(), compositeDisposable)
    /**
     * Replaced on every getJourney call, and only readable from outside.
     */
    var userJourneyLiveData: LiveData<Resource<UserJourney2>>? = null
        private set
    /**
     * Replaced on every getJourneyViewItems call. Observers of an earlier value are not moved to
     * the new one.
     */
    var userJourneyStepsLiveData:LiveData<Resource<List<UserJourneyStepViewItem>>>? = null
        private set

    override fun onCleared() {
        super.onCleared()
        // Clears the disposable but keeps it, so it can still accept new subscriptions.
        if (compositeDisposable != null) compositeDisposable!!.clear()
    }

    /**
     * Returns null when btnObj is null, when "linkType" is missing (getString throws and the catch
     * swallows it), when linkType is neither "inApp" nor "webLink", or when an in-app link name is
     * unknown.
     */
    private fun initActionButton(btnObj: JSONObject?, item: UserJourneyStepViewItem, order: Int): UserJourneyStepViewItem.ActionButton? {
        if (btnObj != null) {
            try {
                var link: String? = null
                if (btnObj.getString("linkType") == "inApp") {

                    // Only the listed in-app link names produce a route key. Any other name leaves
                    // link null, so no button is made.
                    link = when (btnObj.optString("link")) {
                        "searchMap" -> "local_search"
                        "searchMapSelling" -> "local_search_sell"
                        "searchMapRentalHouse" -> "local_search_rent"
                        "loanCalculatorPage" -> "local_home_loan_calcilator"
                        "buyerStampDuty" -> "local_buyer_stamp_calculator"
                        "cashProceedCalculatorPage" -> "local_calculate_cash_proceeds"
                        "affordabilityCalculatorPage" -> "local_calculate_affordability"
                        "postListing" -> "local_post_listing"
                        "sellerStampDutyCalculatorPage" -> "local_seller_stamp_calculator"
                        "viewShoutOuts" -> "view_shoutouts"
                        "viewShoutOutsBuy" -> "view_shoutouts_buying"
                        "viewShoutOutsRent" -> "view_shoutouts_renting"
                        "postShoutOut" -> "post_shoutout"
                        else -> null
                    }
                } else if (btnObj.getString("linkType") == "webLink") {
                    // optString yields an empty string when "link" is absent, so a webLink button
                    // can still be built with an empty link.
                    link = btnObj.optString("link")
                }
                if (link != null) {
                    // The button colour comes from ColorRes.actionButton through the application
                    // context. order is the button's index within the step's extraItems array.
                    return item.initActionBtn(btnObj.optString("title"),
                            androidx.core.content.ContextCompat.getColor(application.applicationContext, ColorRes.actionButton),
                            link, order).setItemClickListener {
                        // Runs on each click and sends one "journey_button_click" event. Failures
                        // while building or sending the event are only printed, so the click
                        // itself is not interrupted.
                        try {
                            val properties = JSONObject()
                            properties.put("buttonName", btnObj.optString("buttonName"))
                            // Records the raw link value from the config, not the mapped route
                            // key.
                            properties.put("link", btnObj.optString("link"))
                            properties.put("journey_id", item.getUserJourney_id())
                            properties.put("journeyType", item.getUserJourney_type())
                            properties.put("step", item.getStep_number())
                            properties.put("stepName", item.getStep_title())
                            properties.put("countryCode", country)
                            // user_type is added only when refreshUser() returns a user.
                            if (application.refreshUser()?.user != null) {
                                properties.put("user_type", application.refreshUser()?.user?.userType)
                            }
                            // The two flags are OR-ed, so the event is routed to both analytics
                            // targets.
                            application.trackEvent("journey_button_click", properties, AppBase.FLAG_ANALYTICS or AppBase.FLAG_MOENGAGE)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    } as UserJourneyStepViewItem.ActionButton
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
        return null
    }

    /**
     * Always returns an advert. When advertObj is null, the advert is left as initAdvert() made it
     * and its order is not set.
     */
    private fun initAdvert(advertObj: JSONObject?, item: UserJourneyStepViewItem, order: Int): UserJourneyStepViewItem.Advert {
        val advert = item.initAdvert()
        if (advertObj != null) {

            // Missing string keys become empty strings through optString, and a missing "cardType"
            // becomes 0 through optInt.
            advert.setButtonTitle(advertObj.optString("buttonTitle"))
            advert.setLink(advertObj.optString("link"))
            advert.setLinkType(advertObj.optString("linkType"))
            advert.setCardName(advertObj.optString("cardName"))
            advert.setDescription(advertObj.optString("content"))
            advert.setImageType(advertObj.optString("imageType"))
            advert.setImageUrl(advertObj.optString("imageUrl"))
            advert.setTitle(advertObj.optString("title"))
            advert.setCardType(advertObj.optInt("cardType"))
            advert.order = order
        }
        return advert
    }

    /**
     * A header shares the journey id and type with its steps but gets no step number or done
     * state.
     */
    private fun initHeader(journey: UserJourney2, title: String): UserJourneyStepViewItem {
        val item = UserJourneyStepViewItem()
        item.setUserJourney_id(journey._id)
        item.setUserJourney_type(journey.type)
        // item type of a section header
        item.setItemType(0)
        item.setStep_title(title)
        return item
    }

    /**
     * Always returns an images layout. When imagesObj is null, it keeps only what
     * initImagesLayout(null, order) set.
     */
    private fun initHorzImages(imagesObj: JSONObject?, item: UserJourneyStepViewItem, order: Int): UserJourneyStepViewItem.HorizontalImages {
        val images = item.initImagesLayout(null, order)

        if (imagesObj != null) {
            val images_array: ArrayList<String> = arrayListOf()
            // A missing "images" array is treated as empty, so the loop body never runs.
            val imagesJsonArray = imagesObj.optJSONArray("images") ?: JSONArray()

            for (a in  0..imagesJsonArray.length() - 1) {
                // Each entry is parsed on its own, so one malformed entry is skipped without
                // losing the others.
                try {
                    val imgObj = imagesJsonArray.getJSONObject(a)
                    when {
                        // Local images are kept only when imageUrl is one of the three names
                        // matched below. Any other local name is dropped.
                        imgObj.optString("imageType") == "local" -> {
                            when {
                                imgObj.optString("imageUrl") == "nego_1" -> images_array.add(imgObj.getString("imageUrl"))
                                imgObj.optString("imageUrl") == "nego_2" -> images_array.add(imgObj.getString("imageUrl"))
                                imgObj.optString("imageUrl") == "nego_3" -> images_array.add(imgObj.getString("imageUrl"))
                            }
                        }
                        imgObj.optString("imageType") == "remote" -> {
                            // Remote images are kept only when the URL is not blank.
                            if (!imgObj.optString("imageUrl").isNullOrBlank()) {
                                images_array.add(imgObj.getString("imageUrl"))
                            }
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            images.setOrder(order)
            images.setImagesURL(images_array)

        }
        return images
    }

    /**
     * Tests bit stepPos of flags, with bit 0 as the lowest. For example, flags = 5 gives "101",
     * which reversed is "101": steps 0 and 2 are done and step 1 is not. A stepPos at or beyond
     * the binary length returns false.
     */
    private fun isStepDone(stepPos: Int, flags: Int): Boolean {
        val bits = Integer.toBinaryString(flags)
        // Reversing puts the lowest bit at index 0, so the index equals the step position.
        val binary = StringBuffer(bits).reverse()
        for (i in 0 until binary.length) {
            if (stepPos == i) {
                return binary[i] == '1'
            }
        }

        return false
    }

    /**
     * Splits content on "<p>" so each paragraph is handled alone. Any text before the first "<p>"
     * counts as its own piece. In each paragraph, text before a list becomes one entry, each
     * non-blank <li> becomes its own entry with a number or bullet prefix, and text after the list
     * becomes another entry. Every entry's order is its index in the result. For example,
     * "<p>Do:<ol><li>A</li><li>B</li></ol>end</p>" gives "Do:", "1. A", "2. B", "end".
     */
    private fun parsingHTMLContent(content: String, item: UserJourneyStepViewItem): ArrayList<UserJourneyStepViewItem.ExpandableText> {
        val expandables = ArrayList<UserJourneyStepViewItem.ExpandableText>()

        try {
            val strArray = content.split("<p>")
            for (str1 in strArray) {
                var str = str1
                // Only the last "</p>" in the piece is removed (4 characters).
                val idxPair = str.lastIndexOf("</p>")
                if (idxPair > -1) {
                    str = str.removeRange(idxPair, idxPair + 4).toString()
                }

                val idxOLstart = str.indexOf("<ol>")
                val idxOLend = str.indexOf("</ol>")
                // Only the first <ol> block in a paragraph is split out. A later one stays inside
                // the remaining text.
                if (idxOLstart != -1 && idxOLend != -1) {
                    val sub = str.substring(idxOLstart, idxOLend + 5)
                    // Splitting on "<li>" leaves an empty first element, which the blank check
                    // below skips.
                    val olArr_Ene = sub.removePrefix("<ol>").removeSuffix("</ol>").split("<li>")
                    val ene = str.substring(0, idxOLstart)
                    if (!ene.isNullOrBlank()) {
                        expandables.add(item.initExpandableText(ene, expandables.size))
                    }
                    // +5 is the length of "</ol>". The rest of the paragraph continues on to the
                    // <ul> check and the plain text check.
                    str = if ((idxOLend + 5) < str.length) str.substring(idxOLend + 5) else ""
                    // Numbering restarts at 1 for each list and counts only non-blank items.
                    var counter = 1
                    for (i in olArr_Ene.indices) {
                        val des = olArr_Ene[i].removeSuffix("</li>")
                        if (!des.isNullOrBlank()) {
                            expandables.add(item.initExpandableText(olArr_Ene[i].removeSuffix("</li>"), "" + counter + ". ", 2, 1, expandables.size))
                            counter++
                        }
                    }
                }

                val idxULstart = str.indexOf("<ul>")
                val idxULend = str.indexOf("</ul>")
                if (idxULstart != -1 && idxULend != -1) {
                    val subUL = str.substring(idxULstart, idxULend + 5)
                    val ulArr_Ene = subUL.removePrefix("<ul>").removeSuffix("</ul>").split("<li>")
                    val eneUL = str.substring(0, idxULstart)
                    if (!eneUL.isNullOrBlank()) {
                        expandables.add(item.initExpandableText(eneUL, expandables.size))
                    }
                    // +5 is the length of "</ul>". The same steps as the <ol> case apply, but
                    // items get a bullet prefix instead of a number.
                    str = if ((idxULend + 5) < str.length) str.substring(idxULend + 5) else ""
                    for (i in ulArr_Ene.indices) {
                        val des = ulArr_Ene[i].removeSuffix("</li>")
                        if (!des.isNullOrBlank()) {
                            expandables.add(item.initExpandableText(des, "\u2022 ", 2, 1, expandables.size))
                        }
                    }
                }

                if (!str.isNullOrBlank()) {
                    expandables.add(item.initExpandableText(str, expandables.size))
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return expandables
    }

    /**
     * Each call asks the repository for a new LiveData and stores it in userJourneyLiveData.
     */
    fun getJourney(uj_id: Long): LiveData<Resource<UserJourney2>> {
        userJourneyLiveData = journeyRepository.getUserJourney(WeakReference(application.applicationContext), uj_id)
        return userJourneyLiveData!!
    }

    /**
     * Requires application.token to be non-null, because the !! throws otherwise. The result lists
     * one header per section followed by that section's steps, in config order.
     */
    fun getJourneyViewItems(journey: UserJourney2): LiveData<Resource<List<UserJourneyStepViewItem>>> {
        userJourneyStepsLiveData = journeyRepository.getJourneyConfig(WeakReference<Context?>(application.applicationContext), country, journey.type, application.token!!).map { input: Resource<JSONObject> ->
            if(input.status != Status.SUCCESS && input.data == null) {
                // Builds items when there is data even if the status is still loading. With no
                // data, it returns an error carrying the message, or returns loading.
                return@map if (input.status == Status.ERROR) Resource.error(input.errorMessage) else Resource.loading()
            }
            journey.let {
                DebugLog.debug("JourneyItemViewModel", "getJourneyViewItems - There is data or status is success ${input.status}")
                var journeyObj = input.data
                var viewItems:ArrayList<UserJourneyStepViewItem>? = null
                journeyObj?.let {

                    DebugLog.debug("JourneyItemViewModel", "getJourneyViewItems - There is data $journeyObj")
                    viewItems = arrayListOf()
                    try {
                        val sections = it.getJSONArray("journey")

                        // Runs across all sections, so step numbers continue from one section to
                        // the next and match the bit positions in journey.statusFlags. A step that
                        // throws is skipped without advancing it, so the next step takes its
                        // number.
                        var stepNumberRunningCounter = 0
                        for (section in 0..sections.length() - 1) {
                            try {
                                val categoryObj = sections.getJSONObject(section)
                                val title = categoryObj.getString("title")

                                // The header is added before the steps are checked, so a section
                                // with no steps still shows its title.
                                viewItems?.add(initHeader(journey, title))

                                val steps = categoryObj.optJSONArray("steps")
                                if (steps != null) {

                                    // An empty steps array skips straight to the next section.
                                    if (steps.length() - 1 < 0) continue

                                    for (step in 0..steps.length() - 1) {
                                        try {
                                            val stepObj = steps.getJSONObject(step)

                                            val item = UserJourneyStepViewItem()
                                            item.setUserJourney_id(journey._id)
                                            item.setUserJourney_type(journey.type)
                                            item.setStep_number(stepNumberRunningCounter)
                                            item.setStep_title(stepObj.getString("title"))

                                            val textHTML = stepObj.getString("content")
                                            // The first parsed entry becomes the description and
                                            // is removed from the list, so the expandable list
                                            // holds only the entries that follow it.
                                            val expandables = parsingHTMLContent(textHTML, item)
                                            // the first paragraph becomes the step description
                                            if (expandables.size > 0) {
                                                item.setStep_description(expandables[0].text)
                                                expandables.removeAt(0)
                                            }
                                            item.setExpandableTexts(expandables)

                                            item.setDone(isStepDone(stepNumberRunningCounter, journey.statusFlags))

                                            var extraItems = stepObj.optJSONArray("extraItems")
                                            if (extraItems != null) {
                                                var btns: ArrayList<UserJourneyStepViewItem.ActionButton>? = arrayListOf()
                                                var imagesLayout: ArrayList<UserJourneyStepViewItem.HorizontalImages>? = arrayListOf()
                                                var adverts: ArrayList<UserJourneyStepViewItem.Advert>? = arrayListOf()
                                                // The index aa is shared across all item types. A
                                                // button, images layout or advert therefore takes
                                                // its position in extraItems as its order. Null
                                                // entries and unknown itemType values are skipped.
                                                for (aa in 0..extraItems.length() - 1) {

                                                    val extraBtn = extraItems.optJSONObject(aa)

                                                    when (extraBtn?.optString("itemType")) {
                                                        "button" -> {
                                                            val ab = initActionButton(extraBtn, item, aa)
                                                            ab?.let { btns?.add(it) }
                                                        }
                                                        "horizontalImages" -> {
                                                            val hi = initHorzImages(extraBtn, item, aa)
                                                            hi?.let { imagesLayout?.add(it) }
                                                        }
                                                        "advert" -> {
                                                            val advert = initAdvert(extraBtn, item, aa)
                                                            advert?.let { adverts?.add(it) }
                                                        }
                                                    }
                                                }

                                                // These lists are set only when the step has an
                                                // "extraItems" array.
                                                item.setActionBtns(btns)
                                                item.setImagesLayout(imagesLayout)
                                                item.setAdverts(adverts)
                                            }

                                            viewItems?.add(item)

                                            stepNumberRunningCounter++
                                        } catch (ex: Exception) {
                                            ex.printStackTrace()
                                        }
                                    }
                                }
                            } catch (ex: Exception) {
                                ex.printStackTrace()
                                // A section that fails stops all later sections, but the items
                                // already built are still returned.
                                break
                            }
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

                // When the response has no JSON object, viewItems stays null, so this becomes a
                // success with null data.
                return@map Resource.success(viewItems?.toList())
            }
        }

        return userJourneyStepsLiveData!!
    }

    /**
     * Requires application.token to be non-null. The returned LiveData reports whether the server
     * accepted the update.
     */
    fun updateJourneySteps(uid: String, params: UserJourney2StatusFlagsParams): LiveData<Resource<BaseResponse>> {
        return journeyRepository.updateJourneySteps(WeakReference<Context?>(application.applicationContext),
                country, uid, params, application.token!!).map { input: Resource<UserJourney2Response> ->
            if (input.status == Status.SUCCESS) {
                val journeyResp = input.data
                // A status code of 1 counts as accepted. Any other code, or missing data, is still
                // reported as a success but carries the server message and -1, so callers must
                // check the code rather than only the status.
                return@map when {
                    journeyResp?.get_statusCode() == 1 -> Resource.success(BaseResponse("", 1))
                    else -> Resource.success(BaseResponse(journeyResp?.get_message(), -1))
                }
            } else if (input.status == Status.ERROR) {
                return@map Resource.error<BaseResponse>(input.errorMessage)
            }
            // Any status other than success or error is reported as loading.
            Resource.loading<BaseResponse>()
        }
    }
}

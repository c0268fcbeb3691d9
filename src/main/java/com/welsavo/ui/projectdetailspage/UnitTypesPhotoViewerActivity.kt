/*
 * Shows a full-screen photo viewer for one unit type, which is read lazily from the launching
 * intent and drives everything else. Its image list becomes the base viewer's attachments. Its
 * fields fill two overlay bars inflated from view stubs: a top bar with the title and a back icon,
 * and a bottom summary with area, bathrooms, bedrooms, price, unit count and a page counter.
 * Tapping an image toggles both bars, and selecting a page rewrites the counter. Both bindings are
 * lateinit, so the stubs must be inflated before any tap or page change is handled.
 */
package com.welsavo.ui.projectdetailspage

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewStub
import com.welsavo.models.domain.Unit
import com.welsavo.models.pojo.Attachment
import androidx.core.content.ContextCompat
import app.binding.PhotoItemBinding
import app.binding.SummaryBinding
import app.gallery.BaseImageViewerActivity
import androidx.core.view.ViewCompat
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import res.ColorRes
import app.resources.DimenRes
import res.LayoutRes
import app.resources.ResourceIdsTriple
import app.resources.StringRes
import ui.compose.utility.formatDecimal
import ui.compose.utility.formatPrice

class UnitTypesPhotoViewerActivity : BaseImageViewerActivity() {

    /**
     * Builds one attachment per image URL, with the unit title in both title slots and the other
     * fields left null.
     */
    override val attachments: List<Attachment> by lazy {
        unitType.images.map {
            Attachment(null, null, null, unitType.title, it, null, null, unitType.title, null, null, 2)
        }
    }

    private val unitType : Unit by lazy {
        // The !! throws if the activity was started without this extra, so it should be launched
        // through createIntent.
        intent.getParcelableExtra<Unit>(KEY_UNIT_TYPE)!!
    }

    /**
     * Assigned in initTopViewStub; onImageTapped reads it, so that method must not run before the
     * stub is inflated.
     */
    private lateinit var topBinding : PhotoItemBinding

    /**
     * Assigned in initBottomViewStub; onImageTapped and onPageSelected both read it.
     */
    private lateinit var bottomBinding : SummaryBinding


    private val firstAttachment by lazy {
        // Needs at least one image, because index 0 throws on an empty list.
        attachments[0]
    }


    /**
     * Returns the first image's attachment whatever page is showing; onPageSelected does not
     * change it.
     */
    override val currentAttachment: Attachment
        get() = firstAttachment





    override fun initTopViewStub(viewStub: ViewStub) {
        viewStub.setLayoutResource(LayoutRes.item_photo)
        topBinding = PhotoItemBinding.bind(viewStub.inflate())
        topBinding.label.text = unitType.title
        // The icon closes the viewer the same way the system back action does.
        topBinding.icon.setOnClickListener { onBackPressed() }
    }


    override fun initBottomViewStub(viewStub: ViewStub) {
        viewStub.setLayoutResource(LayoutRes.item_summary)
        bottomBinding = SummaryBinding.bind(viewStub.inflate())
        // Rounded background behind the page counter
        val outlineDrawable = MaterialShapeDrawable(ShapeAppearanceModel().toBuilder().setAllCorners(0,resources.getDimension(DimenRes.photo_counter_corner_radius)).build())
        outlineDrawable.setFillColor(
                ContextCompat.getColorStateList(
                    this,
                    ColorRes.photo_counter_background
                )
            )
        // The counter view gets this rounded background, and onPageSelected writes the counter
        // text into it.
        ViewCompat.setBackground(bottomBinding.fourthValue,outlineDrawable)
        // Binding comes after the inflate, because bindUnitDetails writes into bottomBinding.
        bindUnitDetails(unitType)
        // Fills the counter for the page already showing; with 5 images on page 0, it passes 1 and
        // 5 to photo_counter.
        onPageSelected(binding.imagePager.currentItem)
    }


    private fun bindUnitDetails(unit: Unit) {
        bottomBinding.fifthValue.text = unit.title
        // A missing unit count removes the row with GONE, so it takes no space.
        if (unit.totalUnits==null)
            bottomBinding.seventhValue.visibility = View.GONE
        else {
            // The count serves as both the plural selector and the format argument.
            bottomBinding.seventhValue.text = resources.getQuantityString(ResourceIdsTriple.resTripleC,unit.totalUnits!!,unit.totalUnits)
            bottomBinding.seventhValue.visibility = View.VISIBLE
        }
        val smallTextPx = resources.getDimensionPixelSize(DimenRes.price_text_size)
        val price = formatPrice(this, unit.startingPrice)
        bottomBinding.sixthValue.text = SpannableStringBuilder().apply {
            append(getString(StringRes.starting_from))
            append(" ")
            append(price)
            // Only the trailing price gets the size from price_text_size; with a 5-character
            // price, the span covers the last 5 characters of the builder.
            setSpan(AbsoluteSizeSpan(smallTextPx), length - price.length, length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        bottomBinding.thirdValue.text =
                if (unit.bedrooms <= 0)
                    getString(StringRes.no_bedrooms)
                else
                    resources.getQuantityString(ResourceIdsTriple.resTripleB,unit.bedrooms,unit.bedrooms)
        if (unit.bathrooms!=null){
            bottomBinding.secondValue.visibility =View.VISIBLE
            bottomBinding.secondValue.text =
                    resources.getQuantityString(ResourceIdsTriple.resTripleA,unit.bathrooms!!,unit.bathrooms)

        }
        else {
            // Unlike the unit count, a missing bathroom count uses INVISIBLE, which keeps the
            // view's space in the layout.
            bottomBinding.secondValue.visibility = View.INVISIBLE
        }
        val totalArea = unit.totalArea
        bottomBinding.firstValue.text =
                when(totalArea){
                    null -> getString(
                        StringRes.area_unavailable
                    )
                    else -> formatDecimal(totalArea.total) +" "+ totalArea.unit.lowercase()
                }

    }

    override fun onImageTapped() {
        // Each bar flips on its own, and any state other than VISIBLE becomes VISIBLE.
        topBinding.root.visibility =
                if (topBinding.root.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
        bottomBinding.root.visibility =
                if (bottomBinding.root.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
    }

    override fun onPageSelected(position: Int) {
        // The page position is zero-based, so position 2 of 8 images passes 3 and 8.
        bottomBinding.fourthValue.text = getString(StringRes.photo_counter,position+1,attachments.size)
    }


    companion object {


        private const val KEY_UNIT_TYPE = "UnitType"

        /**
         * Stores the unit under the one key the activity reads it back from.
         */
        fun createIntent(context: Context, unitType: Unit): Intent {
            val intent = Intent(context,UnitTypesPhotoViewerActivity::class.java)
            intent.putExtra(KEY_UNIT_TYPE,unitType)
            return intent
        }

    }
}

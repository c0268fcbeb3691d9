/*
 * Pages through site map images full screen, with a header showing the current map's title and a
 * page counter below. The selected map and the full list arrive as Intent extras from createIntent
 * and are converted lazily into Attachments for the base viewer, each keeping its description.
 * Tapping an image shows or hides both overlays together. onPageSelected updates the header and
 * the counter, so both overlay bindings have to be set before it runs.
 */
package com.welsavo.ui.projectdetailspage

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewStub
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.welsavo.models.domain.SiteMap
import com.welsavo.models.pojo.Attachment
import app.binding.FrameTextBinding
import app.binding.ThumbnailItemBinding
import app.gallery.BaseImageViewerActivity
import resources.ColorRes
import app.resources.DimenRes
import resources.LayoutRes
import app.resources.StringRes

class SiteMapPhotoViewerActivity : BaseImageViewerActivity() {

    /**
     * Each Parcelable is cast back to SiteMap, and a wrong type throws; the order is kept so that
     * a pager position indexes this list.
     */
    override val attachments by lazy {
        intent.getParcelableArrayExtra("SiteMaps")!!.map {
            (it as SiteMap).toAttachment()
        }
    }

    /**
     * The !! throws if "SelectedSiteMap" is absent; currentAttachment returns this value.
     */
    private val selectedSiteMap by lazy {
        intent.getParcelableExtra<SiteMap>("SelectedSiteMap")!!.toAttachment()
    }

    private lateinit var topViewBinding: ThumbnailItemBinding
    private lateinit var bottomViewBinding: FrameTextBinding

    private fun SiteMap.toAttachment() = Attachment(
        null, null, null, title, imageUrl, null, null, title, description, null, 2
    )

    override fun initBottomViewStub(viewStub: ViewStub) {
        viewStub.setLayoutResource(LayoutRes.frame_text)
        bottomViewBinding = FrameTextBinding.bind(viewStub.inflate())

        val background = MaterialShapeDrawable(
            ShapeAppearanceModel()
                .toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, resources.getDimension(DimenRes.photo_counter_corner_radius))
                .build()
        ).apply {
            fillColor = ContextCompat.getColorStateList(this@SiteMapPhotoViewerActivity, ColorRes.photo_counter_background)
        }
        ViewCompat.setBackground(bottomViewBinding.messageText, background)

        // This call also writes topViewBinding, so it throws if initTopViewStub has not run yet;
        // when both are ready, it fills the title and counter for the current page.
        onPageSelected(binding.imagePager.currentItem)
    }

    override fun initTopViewStub(viewStub: ViewStub) {
        viewStub.setLayoutResource(LayoutRes.thumbnail_item)
        topViewBinding = ThumbnailItemBinding.bind(viewStub.inflate())
        // No label is set here, because the title depends on the page and onPageSelected fills it
        // in.
        topViewBinding.icon.setOnClickListener { onBackPressed() }
    }

    override fun onImageTapped() {
        // Both overlays toggle independently between VISIBLE and INVISIBLE, so they stay in step
        // only while they start in the same state.
        topViewBinding.root.visibility = if (topViewBinding.root.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
        bottomViewBinding.root.visibility = if (bottomViewBinding.root.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
    }

    override fun onPageSelected(position: Int) {
        // Each site map carries its own title, so the header follows the current page
        topViewBinding.label.text = attachments[position].title
        // Position is zero-based: on page 0 of 3 maps the string receives 1 and 3. An out-of-range
        // position has already failed on the line above.
        bottomViewBinding.messageText.text = getString(StringRes.photo_counter, position + 1, attachments.size)
    }

    override val currentAttachment get() = selectedSiteMap

    companion object {

        fun createIntent(context: Context, selectedSiteMap: SiteMap, siteMaps: List<SiteMap>): Intent {
            val intent = Intent(context, SiteMapPhotoViewerActivity::class.java)
            intent.putExtra("SelectedSiteMap", selectedSiteMap)
            // Converted to an array so it is stored as a Parcelable array, which is the form
            // attachments reads back.
            intent.putExtra("SiteMaps", siteMaps.toTypedArray())
            return intent
        }
    }
}

/*
 * Shows a set of project photos in a full-screen pager with a title bar on top and a page counter
 * below. The photos, the chosen photo and the title travel as Intent extras written by
 * createIntent and are read lazily on first use. Each Gallery.Photo is turned into an Attachment,
 * which is the form the base viewer pages through. The two stub callbacks inflate the overlays, a
 * tap shows or hides both, and each page change rewrites the counter.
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
import com.welsavo.models.domain.Gallery
import com.welsavo.models.pojo.Attachment
import app.binding.FrameTextBinding
import app.binding.ThumbnailItemBinding
import app.gallery.BaseImageViewerActivity
import resources.ColorRes
import app.resources.DimenRes
import resources.LayoutRes
import app.resources.StringRes

class ProjectPhotoViewerActivity : BaseImageViewerActivity() {

    /**
     * Read on first access; the !! throws if the "Title" extra is missing, so the key must match
     * the one createIntent writes.
     */
    private val titleValue by lazy {
        intent.getStringExtra("Title")!!
    }

    /**
     * Extras come back as a Parcelable array, so each element is cast back to Gallery.Photo (a
     * ClassCastException if it is something else). The list order is kept, so a pager position is
     * an index into this list.
     */
    override val attachments by lazy {
        intent.getParcelableArrayExtra("Photos")!!.map {
            (it as Gallery.Photo).toAttachment()
        }
    }

    /**
     * The photo the viewer was opened on, converted the same way as the list; currentAttachment
     * returns it.
     */
    private val selectedAttachment by lazy {
        intent.getParcelableExtra<Gallery.Photo>("SelectedPhoto")!!.toAttachment()
    }

    /**
     * lateinit: reading either binding before its stub callback has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var topViewBinding: ThumbnailItemBinding
    private lateinit var bottomViewBinding: FrameTextBinding

    // The photo title is used both as the attachment's display title and in the fourth slot
    private fun Gallery.Photo.toAttachment() = Attachment(
        null, null, null, title, imageUrl, null, null, title, null, null, 2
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
            fillColor = ContextCompat.getColorStateList(this@ProjectPhotoViewerActivity, ColorRes.photo_counter_background)
        }
        ViewCompat.setBackground(bottomViewBinding.messageText, background)

        // onPageSelected writes to bottomViewBinding, so it can only run once that binding is set
        // here; calling it now fills the counter for the pager's current page, e.g. item 0 of 5
        // gives 1 and 5.
        onPageSelected(binding.imagePager.currentItem)
    }

    override fun initTopViewStub(viewStub: ViewStub) {
        viewStub.setLayoutResource(LayoutRes.thumbnail_item)
        topViewBinding = ThumbnailItemBinding.bind(viewStub.inflate())
        topViewBinding.label.text = titleValue
        topViewBinding.icon.setOnClickListener { onBackPressed() }
    }

    override fun onImageTapped() {
        // Each overlay switches between VISIBLE and INVISIBLE, so the layout keeps its space; any
        // state other than VISIBLE, GONE included, turns into VISIBLE.
        topViewBinding.root.visibility = if (topViewBinding.root.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
        bottomViewBinding.root.visibility = if (bottomViewBinding.root.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
    }

    override fun onPageSelected(position: Int) {
        // Pager positions start at zero, so one is added for display; position 2 of 7 photos
        // passes 3 and 7 to the string.
        bottomViewBinding.messageText.text = getString(StringRes.photo_counter, position + 1, attachments.size)
    }

    override val currentAttachment get() = selectedAttachment

    companion object {

        fun createIntent(context: Context, title: String, selectedPhoto: Gallery.Photo, photos: List<Gallery.Photo>): Intent {
            val intent = Intent(context, ProjectPhotoViewerActivity::class.java)
            intent.putExtra("Title", title)
            intent.putExtra("SelectedPhoto", selectedPhoto)
            // The list becomes an array so it is stored through the Parcelable array overload that
            // attachments reads back.
            intent.putExtra("Photos", photos.toTypedArray())
            return intent
        }
    }
}

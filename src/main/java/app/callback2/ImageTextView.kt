/*
 * A LinearLayout that combines an icon with a label inflated from a binding. Each of the three
 * properties re-renders when assigned: text drives refreshText, and imageResource and imageURL
 * both drive refreshImage, where a non-null URL wins over the drawable. XML attributes are read
 * once in init and passed through the same setters, so a view configured in XML ends up as if
 * those properties were set in code.
 */
package app.callback2

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.binding.ImageTextBinding
import app.resources.StyleableIds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import svg.SvgDrawableTranscoder
import util2.SnackbarUtils

class ImageTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned at the start of init, before any property setter runs, because the setters and
     * refresh methods all use it.
     */
    private val binding: ImageTextBinding
    var text: String? = null
        set(value) {
            field = value
            refreshText()
        }

    var imageResource: Drawable? = null
        set(value) {
            field = value
            refreshImage()
        }

    var imageURL: String? = null
        set(value) {
            field = value
            refreshImage()
        }

    init {
        binding = ImageTextBinding.inflate(LayoutInflater.from(context), this, true)

        context.theme.obtainStyledAttributes(
                attrs,
                StyleableIds.ImageTextView,
                defStyleAttr,
                0
        ).apply {
            try {
                // These assignments go through the setters, so each one renders immediately, and
                // refreshImage runs twice during construction.
                text = getString(StyleableIds.ImageTextView_text)

                imageResource = getDrawable(StyleableIds.ImageTextView_imageResource)

                imageURL = getString(StyleableIds.ImageTextView_imageURL)
            } finally {
                recycle()
            }
        }
    }

    fun refreshImage() {
        try {

            // Clears any earlier Glide request on the icon when there is no URL, so a
            // late-finishing load cannot overwrite the drawable or the hidden state set below.
            if (imageURL == null) Glide.with(this).clear(binding.iconView)
            if (imageURL != null) {
                binding.iconView.visibility = View.VISIBLE

                var uri = Uri.parse(imageURL)
                // URLs on these two hosts always take the plain Glide path, even when they end in
                // .svg.
                if (imageURL!!.startsWith("https://stg-api.host.example") ||
                        imageURL!!.startsWith("https://api.host.example")
                ) {
                    Glide.with(this)
                            .load(uri)
                            .into(binding.iconView)
                } else {
                    // The extension test runs on the result of removeParamsFromURL, not on the raw
                    // URL string.
                    if (SnackbarUtils.removeParamsFromURL(imageURL!!)
                                    .endsWith(".svg")
                    ) {
                        // SVGs are decoded as PictureDrawable with a crossfade,
                        // SvgDrawableTranscoder is attached as the request listener, and only the
                        // decoded resource is cached on disk.
                        Glide.with(context)
                                .`as`(PictureDrawable::class.java)
                                .transition(DrawableTransitionOptions.withCrossFade())
                                .listener(
                                        SvgDrawableTranscoder()
                                )
                                .apply(
                                        com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf(
                                                com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE
                                        )
                                )
                                .load(uri)
                                .into(binding.iconView)
                    } else {
                        Glide.with(this)
                                .load(uri)
                                .into(binding.iconView)
                    }
                }
            } else
                if (imageResource != null) {
                    // Without a URL, the drawable is shown if set; with neither, the icon is
                    // hidden and emptied so it takes no space.
                    binding.iconView.visibility = View.VISIBLE
                    binding.iconView.setImageDrawable(imageResource)
                } else {
                    binding.iconView.visibility = View.GONE
                    binding.iconView.setImageDrawable(null)
                }
            binding.iconView.invalidate()
            binding.iconView.requestLayout()
        } catch (e: Exception) {
            // Any exception while setting up the image hides the icon rather than escaping a
            // setter or the constructor.
            binding.iconView.visibility = View.GONE
        }
    }

    fun refreshText() {
        // A null text clears the label rather than leaving the previous value showing.
        text?.let {
            binding.labelView.text = it
        } ?: run {
            binding.labelView.text = ""
        }
        binding.labelView.invalidate()
        binding.labelView.requestLayout()
    }
}

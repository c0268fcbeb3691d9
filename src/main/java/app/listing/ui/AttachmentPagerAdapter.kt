/*
 * Gives a view pager one fragment per attachment. Each page shows either a video or a photo,
 * chosen from the attachment's type and video URL.
 */
package app.listing.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.photo.PhotoViewFragment
import app.video.VideoViewFragment
import com.welsavo.models.pojo.Attachment

class AttachmentPagerAdapter(fm: FragmentManager, val attachments: Array<Attachment>) :
    FragmentStatePagerAdapter(fm) {

    override fun getCount(): Int {
        return attachments.size
    }


    override fun getItem(position: Int): Fragment {
        // Only type 3 with a non-null videoUrl gets a VideoViewFragment. Type 3 without a URL, and
        // every other type, falls back to PhotoViewFragment.
        when (attachments[position].type) {
            3 -> {
                if (attachments[position].videoUrl != null) {
                    val item = attachments[position]
                    return VideoViewFragment.newInstance(
                        item, item.videoUrl!!, false, 0, 0L, false, 0)
                } else {
                    return PhotoViewFragment.newInstance(attachments[position])
                }

            }
            else -> {
                return PhotoViewFragment.newInstance(attachments[position])
            }
        }
    }


    // Recreate every page when the data set changes
    override fun getItemPosition(`object`: Any): Int {
        // -2 is the pager's POSITION_NONE value.
        return -2
    }

    override fun getPageTitle(position: Int): CharSequence {
        // A missing url gives an empty title instead of null.
        return attachments[position].url ?: ""
    }
}

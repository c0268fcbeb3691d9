/*
 * Builds ViewPager pages from an array of attachments. instantiateItem creates one page per
 * position and destroyItem removes it. Type 2 pages are zoomable PhotoViews loaded through Glide
 * from the sized URL that resizeUrl produces. Type 3 pages with a video URL inflate a layout and
 * add a VideoViewFragment under a position-based tag. Every other page is a plain ImageView loaded
 * from the unmodified URL. The attachments and context fields must be set before paging starts,
 * and video pages cast context to FragmentActivity to reach the fragment manager.
 */
package app.listing.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.welsavo.models.pojo.Attachment;

import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;

import app.video.VideoViewFragment;

import com.github.chrisbanes.photoview.PhotoViewAttacher;
import com.bumptech.glide.Glide;
import util2.AppHelper;
import util2.DebugLog;
import utils.UrlExtKt;

public class AttachmentPagerAdapter2 extends PagerAdapter {
    public static final String TAG = "y7";
    /**
     * getCount returns this array's length, and instantiateItem indexes it by position without a
     * bounds check.
     */
    public Attachment[] attachments;
    public Context context;

    @Override
    public int getCount() {
        return this.attachments.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        final Attachment attachment = attachments[position];

        View view = null;
        // Only this branch passes the URL through resizeUrl; the final else branch loads getUrl()
        // as it is.
        if (attachment.getType().intValue() == 2) {
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            new PhotoViewAttacher(photoView);


            Glide.with(this.context).load(resizeUrl(attachment.getUrl()))
                    .apply( com.bumptech.glide.request.RequestOptions.fitCenterTransform()
                            .error(ResourceIds.placeHolderMidGray)
                            .dontAnimate())
                    .into(photoView);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view = photoView;
        } else if (attachment.getType().intValue() == 3 && attachment.getVideoUrl() != null) {

            DebugLog.e(TAG, "This is a a video " + position + " attachment " + attachment);
            // Inflated with a null parent; the page gets its match-parent size from the addView
            // call further down.
            view =  LayoutInflater.from(container.getContext()).inflate(ResourceIdsPrimary.layoutVideoViewer, null);

            VideoViewFragment fragment = VideoViewFragment.Companion.newInstance(attachment, attachment.getVideoUrl(), false,
                     0, 0L, Boolean.FALSE, 0);
            FragmentManager fragmentManager = ((FragmentActivity)this.context).getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            View videoContainer = view.findViewById(IdRes.videoContainer);
            // Replaces the layout's shared id with a freshly generated one, so the id handed to
            // the transaction belongs to this page's container alone.
            videoContainer.setId(View.generateViewId());
            fragmentTransaction.add(videoContainer.getId(),
                    fragment, "video_viewer_fragment_" + position);
            // commit() runs asynchronously, so the container view is added to the pager below
            // before the fragment attaches to it.
            fragmentTransaction.commit();
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            Glide.with(this.context).load(attachment.getUrl())
                    .apply( com.bumptech.glide.request.RequestOptions.fitCenterTransform()
                            .error(ResourceIds.placeHolderMidGray)
                            .dontAnimate())
                    .into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view = imageView;
        }
        // Each page type gets the same listener, which forwards the attachment and its position to
        // onItemClick.
        view.setOnClickListener((view1)->{
            onItemClick(attachment, position, view1);

        });

        return view;
    }


    private void onItemClick(Attachment attachment, int position, View view) {
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object view) {
        // Only a FragmentActivity context can hold the video fragments; for image pages no
        // fragment has the tag, so only the view is removed.
        if (this.context instanceof FragmentActivity) {
            FragmentManager fragmentManager = ((FragmentActivity) this.context).getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentByTag("video_viewer_fragment_" + position);
            if (fragment != null) {
                fragmentManager.beginTransaction().remove(fragment).commit();
            }
        }
        container.removeView((View) view);
    }


    /**
     * Returns an empty string for a null URL. A URL that already has an h, w or c query parameter
     * is returned unchanged. Otherwise AppHelper.buildImageUrl gets the fullImageWidth and
     * fullImageHeight dimensions in pixels from the context's resources.
     */
    public final String resizeUrl(String url) {
        if (url == null) {
            return "";
        }
        boolean isDim = UrlExtKt.hasUrlParameter(url, "h") || UrlExtKt.hasUrlParameter(url, "w") || UrlExtKt.hasUrlParameter(url, "c");
        if (!isDim) {
            url = AppHelper.buildImageUrl(url, context.getResources().getDimensionPixelSize(DimenRes.fullImageWidth), context.getResources().getDimensionPixelSize(DimenRes.fullImageHeight));
        }
        return url;
    }
}

/*
 * Shows a listing's images in a ViewPager, one CENTER_CROP ImageView per item, and opens a
 * full-screen viewer when an image is tapped. instantiateItem picks the source for each page: an
 * SVG or plain image from the item's URI path, or else a resized remote URL through loadImage.
 * Every Glide listener here ends a postponed enter transition on both success and failure when
 * postponeTransition is set, so the host activity is never left waiting. Each view is tagged with
 * its position, which lets getItemPosition keep the pages listed in invalidPositions and rebuild
 * every other page on notifyDataSetChanged.
 */
package app.listing.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.engine.GlideException;

import com.welsavo.models.pojo.Attachment;
import com.welsavo.models.view.ListingImageViewItem;
import com.welsavo.ui.listing.ListingDetailsActivity;
import com.welsavo.ui.misc.ImageViewerOverlayActivity;

import com.bumptech.glide.Glide;

import app.resources.AppBase;
import app.resources.DimenRes;
import app.resources.ResourceIds;

import svg.SvgDrawableTranscoder;

import util2.AppHelper;
import util2.AppPreferences;
import util2.SnackbarUtils;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONObject;

public class ListingImagePagerAdapter extends PagerAdapter {

  public ArrayList<ListingImageViewItem> items = new ArrayList<>();
  public Context context;
  /**
   * Positions whose pages getItemPosition reports as unchanged; while this is null, every page is
   * reported as POSITION_NONE and rebuilt.
   */
  public Set<Integer> invalidPositions;
  /**
   * Read only in instantiateItem, so a change affects pages created after it, not pages already
   * shown.
   */
  public boolean clickDisabled;
  /**
   * Must be set before pages load, because only the Glide callbacks check it; the context must
   * then be an Activity.
   */
  public boolean postponeTransition = false;


  public ListingImagePagerAdapter(Context context, ArrayList<ListingImageViewItem> items) {
    this.items = items;
    this.context = context;
  }

  /**
   * Logs an analytics event (only when hosted by ListingDetailsActivity), then starts
   * ImageViewerOverlayActivity with every item converted to an Attachment, opening at pos. Any
   * failure, including a context that is not an Activity, is caught and printed, so a tap then
   * does nothing.
   */
  private void openImageViewer(int pos, ListingImageViewItem item, View v) {
    try {
      if (context instanceof ListingDetailsActivity) {
        try {
          JSONObject jsonObject = new JSONObject();

          jsonObject.put("countryCode", AppPreferences.getInstance(context).getString("spk_country"));

          // refreshUser() is called twice and both results must be non-null; with no logged-in
          // user, the event is sent without user_type and user_id.
          if (AppBase.getInstance2().refreshUser() != null
              && AppBase.getInstance2().refreshUser().getUser() != null) {
            jsonObject.put("user_type", AppBase.getInstance2().getUserType());
            jsonObject.put("user_id", AppBase.getInstance2().getLoginUserId());
          }

          jsonObject.put("position", pos);

          jsonObject.put("image_url", item.getImageURL());
          // Item type 3 is reported as "video"; every other type is reported as "image".
          jsonObject.put("attachment_type", (item.getItemType() == 3 ? "video" : "image"));

          jsonObject.put("listing_id", item.getListing_id());
          jsonObject.put("listing_type", item.getListing_type());

          AppBase.getInstance2().trackEvent("listing_attachment_gallery_click", jsonObject, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      // The whole list is rebuilt on each tap, so the viewer can page through all items. Each
      // attachment carries the tapped item's listing id and type, not its own.
      ArrayList<Attachment> attachments = new ArrayList<>();
      for (ListingImageViewItem imageViewItem : items) {
        Attachment attachment = new Attachment(Long.valueOf(imageViewItem.getId()),
            imageViewItem.getItemType(), null, null,
            imageViewItem.getImageURL(), null, imageViewItem.getVideoUrl(), null,
            imageViewItem.getDescription() != null ? imageViewItem.getDescription().trim() : "",
            Long.valueOf(item.getListing_id()), item.getListing_type());
        attachments.add(attachment);
      }
      Intent imagePopIntent = new Intent(context, ImageViewerOverlayActivity.class);
      imagePopIntent.putExtra("intent_xtra_attachments", attachments);
      imagePopIntent.putExtra("intent_xtra_images_init_pos", pos);
      // REORDER_TO_FRONT brings an already running viewer instance to the front instead of
      // stacking a second one.
      imagePopIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

      ((Activity) context).startActivityForResult(imagePopIntent, 122);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Maps a position onto the list index by modulo; with 5 items, position 12 maps to 2. It needs a
   * non-empty list, since size 0 would divide by zero.
   */
  public int getRealPosition(int position) {
    return position % items.size();
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    ((ViewPager) container).removeView((View) object);
  }

  public ArrayList<ListingImageViewItem> getItems() {
    return items;
  }

  public void setInvalidPositions(Set<Integer> invalidPositions) {
    this.invalidPositions = invalidPositions;
  }

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public int getItemPosition(Object object) {
    try {
      // When invalidPositions is null, or the object is not a position-tagged ImageView, the
      // exception is swallowed and the code falls through to POSITION_NONE.
      if (invalidPositions != null) {
        // The tag is the Integer position set in instantiateItem.
        int pos = ((Integer) ((ImageView) object).getTag()).intValue();
        boolean isInvalid = invalidPositions.contains(pos);
        if (isInvalid) {
          return POSITION_UNCHANGED;
        }
      }
    } catch (Exception e) {

    }
    return POSITION_NONE;
  }

  @Override
  public boolean isViewFromObject(View view, Object o) {
    // Pages are the ImageViews themselves, so identity comparison is enough.
    return view == ((ImageView) o);
  }

  /**
   * Only swaps the reference; the pager picks up the new list after notifyDataSetChanged.
   */
  public void setItems(ArrayList<ListingImageViewItem> items) {
    this.items = items;
  }

  /**
   * Loads a remote image into imgView, or the default listing drawable when the URL is null or
   * blank.
   */
  public final void loadImage(ImageView imgView, String imgUrl) {

    if (imgUrl == null || imgUrl.trim().equals("")) {
      // load the default image
      Glide.with(context)
          .load(ResourceIds.defaultListingImage)
          .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform().dontAnimate())
          .addListener(new com.bumptech.glide.request.RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isDefaultImage) {
              try {
                if (postponeTransition) {
                  Activity act = (Activity) context;
                  act.startPostponedEnterTransition();
                }
              } catch (Exception ex) {

              }
              // Returning false lets Glide go on to apply the resource or error drawable to the
              // target.
              return false;
            }

            @Override
            public boolean onResourceReady(Drawable dataSource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource2, boolean isDefaultImage) {
              try {
                if (postponeTransition) {
                  Activity act = (Activity) context;
                  act.startPostponedEnterTransition();
                }
              } catch (Exception ex) {

              }
              return false;
            }
          })
          .into(imgView);
      return;
    }

    // The URL is rebuilt for the listing image dimension resources in pixels, so the server-side
    // size matches the view.
    String resizedURL = AppHelper.buildImageUrl(imgUrl,
        context.getResources().getDimensionPixelSize(DimenRes.listingImageWidth),
        context.getResources().getDimensionPixelSize(DimenRes.listingImageHeight));

    // RESOURCE disk caching stores the decoded, transformed image; a failed load shows the default
    // listing drawable.
    Glide.with(context)
        .load(resizedURL)
        .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
            .error(ResourceIds.defaultListingImage)
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
            .dontAnimate())
        .addListener(new com.bumptech.glide.request.RequestListener<Drawable>() {
          @Override
          public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isDefaultImage) {
            try {
              if (postponeTransition) {
                Activity act = (Activity) context;
                act.startPostponedEnterTransition();
              }
            } catch (Exception ex) {

            }
            return false;
          }

          @Override
          public boolean onResourceReady(Drawable dataSource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource2, boolean isDefaultImage) {
            try {
              if (postponeTransition) {
                Activity act = (Activity) context;
                act.startPostponedEnterTransition();
              }
            } catch (Exception ex) {

            }
            return false;
          }
        })
        .into(imgView);
  }

  @Override
  public Object instantiateItem(ViewGroup container, final int position) {
    // A new view is built for every page; destroyItem removes it when the pager drops the page.
    final ImageView imgView = new ImageView(context);

    imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    // getItemPosition reads this tag back.
    imgView.setTag(Integer.valueOf(position));

    imgView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT));
    try {
      final ListingImageViewItem item = items.get(position);

      // A non-blank URI path takes priority over the item's image URL.
      if (item.getImageUriPath() != null && !item.getImageUriPath().trim().equals("")) {

        String imgUrl = SnackbarUtils.removeParamsFromURL(item.getImageUriPath());
        // SVG detection uses the path returned by SnackbarUtils.removeParamsFromURL, but the load
        // below still uses the unmodified getImageUriPath().
        if (imgUrl.endsWith(".svg")) {

          // SVGs are decoded as PictureDrawable, with SvgDrawableTranscoder attached as a
          // listener. This branch sets no error fallback, unlike the bitmap branch.
          Glide.with(context)
              .as(PictureDrawable.class)
              .dontAnimate()
              .listener(new SvgDrawableTranscoder())
              .apply(com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf(
                  com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE))
              .addListener(new com.bumptech.glide.request.RequestListener<PictureDrawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<PictureDrawable> target, boolean isDefaultImage) {
                  try {
                    if (postponeTransition) {
                      Activity act = (Activity) context;
                      act.startPostponedEnterTransition();
                    }
                  } catch (Exception ex) {

                  }
                  return false;
                }

                @Override
                public boolean onResourceReady(PictureDrawable drawable, Object model, com.bumptech.glide.request.target.Target<PictureDrawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                  try {
                    if (postponeTransition) {
                      Activity act = (Activity) context;
                      act.startPostponedEnterTransition();
                    }
                  } catch (Exception ex) {

                  }
                  return false;
                }
              }).load(item.getImageUriPath()).into(imgView);
        } else {
          Glide.with(context)
              .load(item.getImageUriPath())
              .apply(com.bumptech.glide.request.RequestOptions.centerCropTransform()
                  .error(ResourceIds.defaultListingImage)
                  .dontAnimate())
              .addListener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isDefaultImage) {
                  try {
                    if (postponeTransition) {
                      Activity act = (Activity) context;
                      act.startPostponedEnterTransition();
                    }
                  } catch (Exception ex) {

                  }
                  return false;
                }

                @Override
                public boolean onResourceReady(Drawable dataSource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource2, boolean isDefaultImage) {
                  try {
                    if (postponeTransition) {
                      Activity act = (Activity) context;
                      act.startPostponedEnterTransition();
                    }
                  } catch (Exception ex) {

                  }
                  return false;
                }
              })
              .into(imgView);
        }

      } else {
        // With no URI path, the item falls back to its image URL through loadImage, which handles
        // null or blank URLs.
        loadImage(imgView, item.getImageURL());
      }

      // Clicks capture this page's position and item for openImageViewer.
      if (!clickDisabled) {
        imgView.setOnClickListener(b -> {
          openImageViewer(position, item, b);
        });
      }
    } catch (Exception e) {
      // Even if loading or binding fails, the view is still added and returned, so the pager keeps
      // one view per position.
      e.printStackTrace();
    }

    ((ViewPager) container).addView(imgView);

    return imgView;

  }

  @Override
  public Parcelable saveState() {
    // No pager state is saved; pages are rebuilt from items after recreation.
    return null;
  }


}

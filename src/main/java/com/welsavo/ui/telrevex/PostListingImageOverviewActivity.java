/*
 * Shows one listing attachment image full screen and lets the user edit its description. The
 * attachment arrives as a parcelable extra, and the image loads from a local file uri or from a
 * sized remote url. Tapping the description opens PostListingImageNotesActivity with request code
 * 144. The returned text replaces both the attachment's name and its description. Leaving by back
 * or by the up arrow hands the possibly edited attachment back with RESULT_OK.
 */
package com.welsavo.ui.telrevex;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.github.chrisbanes.photoview.PhotoView;
import com.welsavo.models.pojo.ListingAttachment;
import com.welsavo.ui.AuthActivity;

import util2.AppHelper;
import util2.AppPreferences;

import app.resources.AnimRes;
import app.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestOptions;

import telrevex.FallbackUtils;

public class PostListingImageOverviewActivity extends AuthActivity {
    public PhotoView photoView;
    /**
     * The attachment being viewed. onActivityResult edits it in place, and onBackPressed returns
     * it.
     */
    public ListingAttachment attachment;
    public TextView descriptionView;
    public TextView titleView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 144 is the request code used when the description view opens the notes screen. The
        // returned note becomes both the attachment's name and its description and is shown at
        // once.
        if (requestCode == 144 && resultCode == RESULT_OK) {
            this.attachment.setName(data.getStringExtra("intent_xtra_shoutout_notes"));
            this.attachment.setDescription(data.getStringExtra("intent_xtra_shoutout_notes"));
            this.descriptionView.setText(data.getStringExtra("intent_xtra_shoutout_notes"));
        }

    }

    @Override
    public void onBackPressed() {
        // The attachment goes back under the same key it arrived with, with RESULT_OK whether or
        // not it was edited. The exit animation is set right after finish.
        Intent result = new Intent();
        result.putExtra("intent_xtra_parcelable", this.attachment);
        this.setResult(RESULT_OK, result);
        this.finish();
        this.overridePendingTransition(-1, AnimRes.image_overview_exit);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(ResourceIdsPrimary.activity_post_listing_image_overview);
        this.photoView = (PhotoView)this.findViewById(IdRes.overview_photo);
        this.titleView = (TextView)this.findViewById(IdRes.overview_title);
        this.descriptionView = (TextView)this.findViewById(IdRes.overview_description);
        Toolbar toolbar = (Toolbar)this.findViewById(IdRes.overview_toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);
        this.getSupportActionBar().setDisplayShowTitleEnabled(true);
        toolbar.getNavigationIcon().setColorFilter(ContextCompat.getColor(this, ColorRes.overview_toolbar_icon_tint), PorterDuff.Mode.SRC_ATOP);
        // Reads the attachment only when the parcelable extra is present.
        if (this.getIntent().getParcelableExtra("intent_xtra_parcelable") != null) {
            this.attachment = (ListingAttachment)this.getIntent().getParcelableExtra("intent_xtra_parcelable");
        }

        // An explicit "image_desc" extra wins. Otherwise the text comes from
        // FallbackUtils.firstNonNull over the attachment's name and an empty string.
        if (this.getIntent().getStringExtra("image_desc") != null) {
            this.descriptionView.setText(this.getIntent().getStringExtra("image_desc"));
        } else {
            this.descriptionView.setText((CharSequence)FallbackUtils.firstNonNull(this.attachment.getName(), ""));
        }

        // Local files load from their uri, remote images from a sized url.
        String imageUrl;
        if (this.attachment.getUri() != null) {
            imageUrl = "file://" + this.attachment.getUri();
        } else {
            // Remote images are requested through AppHelper.buildImageUrl, with the same
            // overview_image_size pixel value passed for both width and height.
            imageUrl = AppHelper.buildImageUrl(this.attachment.getUrl(), this.getResources().getDimensionPixelSize(DimenRes.overview_image_size), this.getResources().getDimensionPixelSize(DimenRes.overview_image_size));
        }

        try {
            // Shows a placeholder color while loading and an error image on failure.
            // DiskCacheStrategy.RESOURCE caches the decoded, transformed image rather than the
            // source data, and dontAnimate drops the fade-in.
            Glide.with(this).load(imageUrl).centerCrop().apply(RequestOptions.fitCenterTransform().placeholder(ColorRes.image_placeholder).error(ResourceIds.imageError).diskCacheStrategy(DiskCacheStrategy.RESOURCE).dontAnimate()).into(this.photoView);
        } catch (Exception e) {
        }

        this.descriptionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the notes editor with the description hint and the current name as
                // starting text. No limit extra is sent, so the editor uses its 150-character
                // default.
                Intent notesIntent = new Intent(PostListingImageOverviewActivity.this, PostListingImageNotesActivity.class);
                notesIntent.putExtra("intent_xtra_placeholder", PostListingImageOverviewActivity.this.getResources().getString(StringRes.image_description_hint));
                notesIntent.putExtra("intent_xtra_listing_attachment_desc", PostListingImageOverviewActivity.this.attachment.getName());
                PostListingImageOverviewActivity.this.startActivityForResult(notesIntent, 144);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow routes through onBackPressed, so it also returns the attachment with
        // RESULT_OK.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Here the current-screen key is cleared to -1 before the superclass pause runs.
     */
    @Override
    public void onPause() {
        try {
            AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        // Records 122 under both the current and the last screen keys, each write in its own try.
        super.onResume();

        try {
            AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_curr_activity", 122);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            AppPreferences.getInstance(this.getApplicationContext()).putInt("spk_last_activity", 122);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

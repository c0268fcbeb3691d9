/*
 * Shows a swipeable full-screen gallery of the image and video attachments passed in the intent,
 * starting at a given index, with a caption and a close button. Changing the page updates
 * currentPosition and the caption, pauses players on the other pages, and logs analytics. Back
 * first leaves fullscreen mode if inFullscreen is set; otherwise it closes the screen and returns
 * the last viewed index as the result. Activity results are forwarded only to the Player fragment
 * that shows the current attachment.
 */
package com.welsavo.ui.misc;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welsavo.custom.view.HackyImageViewPager;
import com.welsavo.models.pojo.Attachment;
import com.welsavo.ui.AuthActivity;

import go.AttachmentFragmentListener;
import go.Player;

import util2.AppHelper;
import util2.AppPreferences;
import util2.DebugLog;

import app.listing.ui.AttachmentPagerAdapter;

import app.resources.AnimRes;
import app.resources.AppBase;
import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Activity to view attachments (images/videos) larger
 */
public class ImageViewerOverlayActivity extends AuthActivity implements AttachmentFragmentListener {

    public static String logTag = ImageViewerOverlayActivity.class.getSimpleName();

    public ArrayList<Attachment> attachments;
    public HackyImageViewPager viewPager;
    public RelativeLayout controlsLayout;
    public FrameLayout fragmentContainer;
    public ImageView closeButton;
    public TextView descriptionView;

    public AttachmentPagerAdapter pagerAdapter;
    /**
     * This index into attachments is shared by the page listener, the result forwarding, the pause
     * logic and the back result.
     */
    public int currentPosition;
    /**
     * While true, back leaves fullscreen through exitFullscreen instead of closing the screen.
     */
    public boolean inFullscreen = false;
    public FirebaseAnalytics analytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsPrimary.activity_image_viewer_overlay);

        if(AppHelper.isGooglePlayAvailable(this)) {
            analytics = FirebaseAnalytics.getInstance(this);
        }
        // The system UI is hidden here and again each time the window regains focus.
        hideSystemUi();

        // Unpack
        Intent it = getIntent();
        try {
            // Unpacking errors are ignored, which leaves attachments null so the check below
            // closes the screen.
            attachments = it.getParcelableArrayListExtra("intent_xtra_attachments");
            currentPosition = it.getIntExtra("intent_xtra_images_init_pos", 0);
        } catch (Exception e) {
        }

        // With nothing to show, the screen returns RESULT_OK without a position extra and closes
        // with the exit animation.
        if(attachments == null || attachments.size() == 0) {
            Toast.makeText(this, getString(StringRes.attachments_unavailable), Toast.LENGTH_SHORT).show();
            setResult(RESULT_OK);
            finish();
            overridePendingTransition(0, AnimRes.activity_exit);
            return;
        }

        controlsLayout = findViewById(IdRes.image_viewer_controls);
        closeButton = findViewById(IdRes.image_viewer_close);
        descriptionView = findViewById(IdRes.image_viewer_description);
        viewPager = findViewById(IdRes.image_viewer_pager);
        fragmentContainer = findViewById(IdRes.image_viewer_fullscreen_container);

        pagerAdapter = new AttachmentPagerAdapter(getSupportFragmentManager(), attachments.toArray(new Attachment[attachments.size()]));
        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The position is stored first because the following calls read it.
                currentPosition = position;
                updateDescription(currentPosition);
                pauseInactiveFragments(position);
                logGalleryView(currentPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The explicit calls below cover the starting page, including position 0, where no page
        // change is reported.
        viewPager.setCurrentItem(currentPosition, true);
        closeButton.setOnClickListener(this::onCloseClicked);
        updateDescription(currentPosition);
        logGalleryView(currentPosition);

        // After 150 ms, pauseInactiveFragments runs for the starting position, by which time the
        // pager has had a chance to create its fragments.
        new Handler().postDelayed(() -> pauseCurrentFragment(), 150);
    }

    @Override
    public void onPause() {
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        }catch (Exception e) {
            e.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // 122 marks this screen while it is resumed, and onPause sets -1.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 122);
        }catch (Exception e) {
            e.printStackTrace();
        }
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 122);
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        DebugLog.logError(logTag, "startActivityForResult - ");
        super.startActivityForResult(intent, requestCode);
        // Every activity started for a result from here uses the enter/exit animations.
        overridePendingTransition(AnimRes.activity_enter, AnimRes.activity_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        DebugLog.logError(logTag, "onActivityResult - " + requestCode + " " + resultCode);
        // The result goes to the first Player fragment whose attachment id matches the current
        // attachment; if none matches, the result is dropped.
        if(getSupportFragmentManager().getFragments() != null) {
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof Player) {
                    if (((Player) fragment).getItem() != null && ((Player) fragment).getItem() instanceof Attachment) {
                        if (Objects.equals(((Attachment) ((Player) fragment).getItem()).get_id(), attachments.get(currentPosition).get_id())) {
                            fragment.onActivityResult(requestCode, resultCode, data);
                            return;
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (inFullscreen) {
            // Back in fullscreen returns to portrait and keeps the gallery open.
            exitFullscreen(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            Intent intent = new Intent();
            // The caller receives the index that was last viewed.
            intent.putExtra("intent_xtra_position", currentPosition);
            setResult(RESULT_OK, intent);
            finish();
            overridePendingTransition(0, AnimRes.activity_exit);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus) {
            hideSystemUi();
        }
    }

    private void onCloseClicked(View view) {
        onBackPressed();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void exitFullscreen(int orientation) {
        inFullscreen = false;
        // The orientation is requested only when it differs from the current one.
        if (orientation != getRequestedOrientation()) {
            setRequestedOrientation(orientation);
        }
        try {
            if (fragmentContainer != null) {
                fragmentContainer.setVisibility(View.GONE);
                // Hides the fullscreen container and removes the fragment it holds; if this fails,
                // it is logged and the controls are still restored in the next block.
                getSupportFragmentManager().beginTransaction().remove(getSupportFragmentManager().findFragmentById(IdRes.image_viewer_fullscreen_container)).commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (controlsLayout != null) {
                controlsLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void pauseCurrentFragment() {
        // Applies the same handling as a page change to the current position.
        pauseInactiveFragments(currentPosition);
    }

    public final void pauseInactiveFragments(int currentPosition) {
        try {
            if (getSupportFragmentManager().getFragments() != null) {
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof Player) {
                        if (((Player) fragment).getItem() != null && ((Player) fragment).getItem() instanceof Attachment) {
                            // The Player showing the current attachment gets setSource(null);
                            // every other Player, including those whose item is not an Attachment,
                            // is paused. The parameter shadows the field of the same name.
                            if (Objects.equals(((Attachment) ((Player) fragment).getItem()).get_id(), attachments.get(currentPosition).get_id())) {
                                ((Player) fragment).setSource(null);
                            } else {
                                ((Player) fragment).pause();
                            }
                        } else {
                            ((Player) fragment).pause();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void logGalleryView(int currentPosition) {
        try {
            // Attachments with a listing id of 0 or less log nothing at all.
            if (attachments.get(currentPosition).getListing_id() <= 0) {
                return;
            }
            JSONObject params = new JSONObject();
            params.put("countryCode", AppPreferences.getInstance(this).getString("spk_country"));
            if (AppBase.getInstance().refreshUser() != null && AppBase.getInstance().refreshUser().getUser() != null) {
                params.put("user_type", AppBase.getInstance().getUserType());
                params.put("user_id", AppBase.getInstance().getLoginUserId());
            }
            params.put("position", currentPosition);
            params.put("image_url", attachments.get(currentPosition).getUrl());
            params.put("video_url", attachments.get(currentPosition).getVideoUrl());
            // Type 3 is reported as "video" and every other type as "image".
            params.put("attachment_type", attachments.get(currentPosition).getType() == 3 ? "video" : "image");
            params.put("listing_id", attachments.get(currentPosition).getListing_id());
            params.put("listing_type", attachments.get(currentPosition).getListing_type());
            AppBase.getInstance().trackEvent("listing_attachment_gallery_page", params, AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);

            // A separate Firebase event is logged per type; analytics is null without Play
            // services, hence the check.
            if (attachments.get(currentPosition).getType() == 3) {
                if (AppHelper.isGooglePlayAvailable(this)) {
                    analytics.logEvent("ListingDetailsGalleryVideo",
                            null);
                }
            } else {
                if (AppHelper.isGooglePlayAvailable(this)) {
                    analytics.logEvent("ListingDetailsGalleryImage",
                            null);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateDescription(int position) {

        String description = null;
        // Only the upper bound is checked; any exception while reading the description leaves it
        // null.
        if (attachments != null && position < attachments.size()) {
            try {
                description = attachments.get(position).getDescription();
            } catch (Exception e) {
            }
        }

        // A null or whitespace-only caption is hidden with INVISIBLE, which keeps its space in the
        // layout.
        if(description != null && !description.trim().isEmpty()) {
            descriptionView.setText(description);
            descriptionView.setVisibility(View.VISIBLE);
        } else {
            descriptionView.setText("");
            descriptionView.setVisibility(View.INVISIBLE);
        }
    }
}

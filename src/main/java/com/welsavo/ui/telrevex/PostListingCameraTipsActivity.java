/*
 * Shows full-screen camera tips with two images and closes itself when the user taps the screen or
 * the device turns sideways, setting RESULT_OK with an empty intent. An OrientationEventListener,
 * enabled in onResume and disabled in onPause, rotates one image to follow the device and calls
 * finishCapture at sideways angles. onConfigurationChanged also calls finishCapture for a
 * landscape configuration. finishCapture disables the listener first, so later angle reports
 * cannot call it again. While resumed the screen records 192 as the current and last activity, and
 * onPause resets the current value to -1.
 */
package com.welsavo.ui.telrevex;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.welsavo.ui.AuthActivity;

import util2.AppPreferences;

import app.resources.AnimRes;
import resources.ColorRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.RequestOptions;

public class PostListingCameraTipsActivity extends AuthActivity {

    /**
     * Created in onCreate, so onResume and onPause can rely on it being non-null.
     */
    public OrientationEventListener orientationListener;

    public ImageView rotatingImage;
    public RelativeLayout rootLayout;
    public ImageView tipImage;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this precedes
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(ResourceIdsPrimary.activityCameraTips);
        rotatingImage = findViewById(IdRes.rotatingImage);
        rootLayout = findViewById(IdRes.rootLayout);
        tipImage = findViewById(IdRes.tipImage);
        // Errors thrown while starting the load are ignored; during loading the placeholder colour
        // shows, and the error drawable replaces it if loading fails.
        try {
            Glide.with(this)
                    .load(ResourceIds.cameraTipsRotate)
                    .dontAnimate()
                    .apply(new RequestOptions()
                            .placeholder(ColorRes.imagePlaceholder)
                            .error(ResourceIds.imageError)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .centerCrop())
                    .into(rotatingImage);
        } catch (Exception ignore) {

        }
        // Unlike the rotating image, this one is not center-cropped.
        try {
            Glide.with(this)
                    .load(ResourceIds.cameraTips)
                    .dontAnimate()
                    .apply(new RequestOptions()
                            .placeholder(ColorRes.imagePlaceholder)
                            .error(ResourceIds.imageError)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(tipImage);
        } catch (Exception ignore) {

        }
        orientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int i) {
                // Rotates the tip icon with the device; turning to landscape closes the tips
                if (i == -1) {
                    return;
                }

                // Angles in degrees: 0 to 45 and 316 to 359 go upright; 90 to 135 and 251 to 315
                // rotate and close; 201 to 225 turns the image over; 46 to 89, 136 to 200 and 226
                // to 250 change nothing, e.g. 100 rotates to -90 and closes while 230 does
                // nothing.
                if ((i > 45) && (i <= 315)) {
                    if ((i >= 90) && (i <= 135)) {
                        // The rotation is absolute, so repeated reports in 201-225 stay at 180,
                        // and 0 restores the upright angle.
                        PostListingCameraTipsActivity.rotateImageTo(PostListingCameraTipsActivity.this, -90);
                        PostListingCameraTipsActivity.finishFromOrientation(PostListingCameraTipsActivity.this);
                    } else if ((i > 200) && (i <= 225)) {
                        PostListingCameraTipsActivity.rotateImageTo(PostListingCameraTipsActivity.this, 180);
                    } else if (i > 250) {
                        PostListingCameraTipsActivity.rotateImageTo(PostListingCameraTipsActivity.this, 90);
                        PostListingCameraTipsActivity.finishFromOrientation(PostListingCameraTipsActivity.this);
                    }
                } else {
                    PostListingCameraTipsActivity.rotateImageTo(PostListingCameraTipsActivity.this, 0);
                }
            }
        };
        rootLayout.setOnClickListener(this::onRootClicked);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return switch (item.getItemId()) {
            case android.R.id.home -> {
                onBackPressed();
                yield true;
            }
            default -> super.onOptionsItemSelected(item);
        };
    }

    /**
     * Update Active Controller on Pause
     */
    @Override
    public void onPause() {
        // Disabled before the superclass pause so no angle reports arrive while paused; onResume
        // re-enables it.
        orientationListener.disable();
        try {
            // Only the current-activity key is reset; the last-activity key keeps 192.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        super.onPause();

    }

    /**
     * Update Active Controller on Resume
     */
    @Override
    public void onResume() {
        super.onResume();
        orientationListener.enable();
        // Separate try blocks, so a failure writing the current-activity value does not skip the
        // last-activity write.
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 192);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        try {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 192);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape closes the tips here as well; this runs for configuration changes the activity
        // receives itself.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            finishCapture();
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Reached from a tap, the orientation listener or a configuration change; disabling the
     * listener first stops further orientation callbacks from calling it again.
     */
    public final void finishCapture() {
        orientationListener.disable();
        Intent returnIntent = new Intent();
        setResult(Activity.RESULT_OK, returnIntent);
        finish(); // Close this activity
        overridePendingTransition(-1, AnimRes.slide_down);
    }

    public final void rotateIcon(int degrees) {
        // rotation animates to an absolute angle over 500 ms.
        rotatingImage.animate().rotation(degrees).setDuration(500);
    }

    /**
     * Static wrappers let the anonymous listener call the instance methods through an explicit
     * activity argument.
     */
    public static void rotateImageTo(PostListingCameraTipsActivity activity, int degrees) {
        activity.rotateIcon(degrees);
    }

    public static void finishFromOrientation(PostListingCameraTipsActivity activity) {
        activity.finishCapture();
    }

    /**
     * Tapping anywhere on the root layout closes the tips with RESULT_OK.
     */
    private void onRootClicked(View view) {
        finishCapture();
    }

}

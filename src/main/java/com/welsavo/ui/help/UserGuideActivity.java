/*
 * Shows a six-page swipeable image guide with a row of tappable dot indicators and a Next button.
 * onCreate reads the listing id, previous-page code and skip flag from the Intent, then builds the
 * pages, the animations, the adapter and one dot per page. A page listener keeps the dots and
 * action text in step with the pager. Reaching the last page (index 5) triggers, once only, a
 * delayed animation that swaps the hint text for the hint layout. navigateAway is the exit used by
 * the last page and the Next button: it returns to the caller when previousPage is 10002 and
 * otherwise opens the main screen with the listing id.
 */
package com.welsavo.ui.help;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.welsavo.ui.AuthActivity;
import com.welsavo.ui.mainnavi.MainNewActivity;

import app.listing.ui.ViewListPagerAdapter;

import app.resources.AnimRes;
import app.resources.ColorRes;
import app.resources.DimenRes;
import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StringRes;

import dialog.MessageDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import util2.AppPreferences;
import util2.SnackbarUtils;

import java.util.ArrayList;

public class UserGuideActivity extends AuthActivity {
    public ViewPager viewPager;
    public LinearLayout indicatorContainer;
    /**
     * -1 when the extra is absent; HelpActivity passes 10002.
     */
    public int previousPage;
    public TextView actionText;
    public LinearLayout nextButton;

    /**
     * -1 when the extra is absent; forwarded unchanged to MainNewActivity by navigateAway.
     */
    public long listingId;

    public ArrayList<View> pageViews;
    public ViewListPagerAdapter pagerAdapter;

    public TextView hintText;
    public LinearLayout hintLayout;

    public Animation fadeOutAnimation;
    public Animation fadeInAnimation;
    /**
     * Makes the hint animation run at most once per activity instance, even if the user swipes
     * back to the last page again.
     */
    public boolean hintShown = false;
    /**
     * When true, Next exits from any page without the confirm dialog.
     */
    public boolean skipUserGuide = false;

    /**
     * With 10002 the activity only finishes, returning to the help screen. Any other value,
     * including the default -1, starts MainNewActivity with listingId and then finishes.
     */
    public final void navigateAway() {
        if(previousPage != 10002) {
            Intent intent = new Intent(this, MainNewActivity.class);
            intent.putExtra("intent_xtra_listing_id", listingId);
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }

    /**
     * The listeners use hintText and hintLayout, which initPages sets; they are only touched when
     * an animation actually runs.
     */
    public final void initAnimations() {
        fadeOutAnimation = AnimationUtils.loadAnimation(this, AnimRes.fadeOut);
        fadeOutAnimation.setDuration(300);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // At fade-out start the layout is hidden and the text shown, so the text is what
                // fades.
                hintLayout.setVisibility(View.GONE);
                hintText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Chains the fade-in once the text is gone; the whole swap takes 300 + 600 = 900
                // ms.
                hintText.setVisibility(View.GONE);
                hintLayout.startAnimation(fadeInAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        fadeInAnimation = AnimationUtils.loadAnimation(this, AnimRes.fadeIn);
        fadeInAnimation.setDuration(600);
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                hintLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Builds the six pages from one item layout, each loading its own image with Glide. Insertion
     * order sets the page index 0 to 5. Only the sixth page gets the hint views and a tap-to-exit
     * listener.
     */
    public final void initPages() {
        pageViews = new ArrayList<>();
        View view;
        ImageView imageView;

        view = getLayoutInflater().inflate(ResourceIdsPrimary.itemUserGuidePage, null);
        imageView = view.findViewById(IdRes.guidePageImage);
        // Placeholder and error both use the same color, and dontAnimate shows the image without a
        // fade once it loads.
        Glide.with(this)
                .load(ResourceIds.userGuidePage1)
                .apply(RequestOptions.centerCropTransform()
                        .placeholder(ColorRes.imagePlaceholder)
                        .error(ColorRes.imagePlaceholder)
                        .fitCenter()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                        .dontAnimate())
                .into(imageView);
        pageViews.add(view);

        view = getLayoutInflater().inflate(ResourceIdsPrimary.itemUserGuidePage, null);
        imageView = view.findViewById(IdRes.guidePageImage);
        Glide.with(this)
                .load(ResourceIds.userGuidePage2)
                .apply(RequestOptions.centerCropTransform()
                        .placeholder(ColorRes.imagePlaceholder)
                        .error(ColorRes.imagePlaceholder)
                        .fitCenter()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                        .dontAnimate())
                .into(imageView);
        pageViews.add(view);

        view = getLayoutInflater().inflate(ResourceIdsPrimary.itemUserGuidePage, null);
        imageView = view.findViewById(IdRes.guidePageImage);
        Glide.with(this)
                .load(ResourceIds.userGuidePage3)
                .apply(RequestOptions.centerCropTransform()
                        .placeholder(ColorRes.imagePlaceholder)
                        .error(ColorRes.imagePlaceholder)
                        .fitCenter()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                        .dontAnimate())
                .into(imageView);
        pageViews.add(view);

        view = getLayoutInflater().inflate(ResourceIdsPrimary.itemUserGuidePage, null);
        imageView = view.findViewById(IdRes.guidePageImage);
        Glide.with(this)
                .load(ResourceIds.userGuidePage4)
                .apply(RequestOptions.centerCropTransform()
                        .placeholder(ColorRes.imagePlaceholder)
                        .error(ColorRes.imagePlaceholder)
                        .fitCenter()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                        .dontAnimate())
                .into(imageView);
        pageViews.add(view);

        view = getLayoutInflater().inflate(ResourceIdsPrimary.itemUserGuidePage, null);
        imageView = view.findViewById(IdRes.guidePageImage);
        Glide.with(this)
                .load(ResourceIds.userGuidePage5)
                .apply(RequestOptions.centerCropTransform()
                        .placeholder(ColorRes.imagePlaceholder)
                        .error(ColorRes.imagePlaceholder)
                        .fitCenter()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                        .dontAnimate())
                .into(imageView);
        pageViews.add(view);

        // Sixth page, index 5. Tapping anywhere on it exits through navigateAway, and the hint
        // views taken here are the ones animated later.
        view = getLayoutInflater().inflate(ResourceIdsPrimary.itemUserGuidePage, null);
        imageView = view.findViewById(IdRes.guidePageImage);
        hintText = view.findViewById(IdRes.guidePageHintText);
        // Starts visible; the delayed fade-out in onPageSelected hides it and reveals hintLayout.
        hintText.setVisibility(View.VISIBLE);
        hintLayout = view.findViewById(IdRes.guidePageHintLayout);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateAway();
            }
        });
        Glide.with(this)
                .load(ResourceIds.userGuidePage6)
                .apply(RequestOptions.centerCropTransform()
                        .placeholder(ColorRes.imagePlaceholder)
                        .error(ColorRes.imagePlaceholder)
                        .fitCenter()
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                        .dontAnimate())
                .into(imageView);
        pageViews.add(view);
    }

    /**
     * Back skips navigateAway, so it never opens the main screen, whatever previousPage holds.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIdsPrimary.activityUserGuide);
        SnackbarUtils.setLightStatusBar(this, true);

        // Defaults to -1 when the caller passes no listing id.
        listingId = getIntent().getLongExtra("intent_xtra_listing_id", -1);

        viewPager = findViewById(IdRes.userGuidePager);
        indicatorContainer = findViewById(IdRes.userGuideIndicators);
        previousPage = getIntent().getIntExtra("intent_xtra_prev_page", -1);

        skipUserGuide = getIntent().getBooleanExtra("intent_xtra_skip_user_guide", false);

        actionText = findViewById(IdRes.userGuideActionText);
        nextButton = findViewById(IdRes.userGuideNext);

        // The text switches to the last-page wording only while page 5 is selected.
        actionText.setText(getString(StringRes.userGuideActionDefault));

        // Pages must exist before the adapter wraps pageViews. The animations must exist before
        // the last page is selected, since the delayed runnable starts fadeOutAnimation.
        initPages();
        initAnimations();

        pagerAdapter = new ViewListPagerAdapter(this, pageViews);

        // One dot per page, with dot 0 marked selected to match the pager's starting item. Each
        // click listener captures its own index in page.
        for (int i = 0; i < pageViews.size(); i++) {
            final int page = i;
            ImageView indicatorImage = new ImageView(this);
            if(i == 0) {
                indicatorImage.setImageResource(ResourceIds.indicatorSelected);
            } else {
                indicatorImage.setImageResource(ResourceIds.indicatorUnselected);
            }
            indicatorImage.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // Dimensions are truncated to whole pixels; the dot is square, and its padding insets
            // the image inside it.
            int viewSize = (int) getResources().getDimension(DimenRes.indicatorSize);
            int viewPadding = (int) getResources().getDimension(DimenRes.indicatorPadding);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(viewSize, viewSize);
            indicatorImage.setPadding(viewPadding, viewPadding, viewPadding, viewPadding);
            indicatorImage.setLayoutParams(params);
            indicatorImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page, true);
                }
            });
            indicatorContainer.addView(indicatorImage);
        }

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                synchronized (viewPager) {
                    try {
                        if (indicatorContainer.getChildCount() > 0) {
                            // Marks only the dot whose index equals position. For example,
                            // position 2 selects child 2 and unselects the other five. The cast
                            // expects every child to be an ImageView; a failure is only logged.
                            for (int i = 0; i < indicatorContainer.getChildCount(); i++) {
                                ImageView indicator = (ImageView) indicatorContainer.getChildAt(i);
                                if(i == position) {
                                    indicator.setImageResource(ResourceIds.indicatorSelected);
                                } else {
                                    indicator.setImageResource(ResourceIds.indicatorUnselected);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }

                // 5 is the last index of the six pages; the Next handler uses the same number, so
                // both must change if the page count does.
                if(position == 5) {
                    actionText.setText(getString(StringRes.userGuideActionLast));
                    if(!hintShown) {
                        hintShown = true;

                        // Waits 1000 ms, then cancels both animations before starting the
                        // fade-out, so the run begins from a clean state.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    fadeInAnimation.cancel();
                                    fadeOutAnimation.cancel();
                                    hintText.startAnimation(fadeOutAnimation);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 1000);
                    }
                } else {
                    actionText.setText(getString(StringRes.userGuideActionDefault));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Next on the last page, or with the skip flag, exits at once. Otherwise a confirm
                // dialog asks first: confirm exits, cancel just closes the dialog.
                if(viewPager.getCurrentItem() == 5) {
                    navigateAway();
                } else if (skipUserGuide) {
                    navigateAway();
                } else {
                    MessageDialog messageDialog = new MessageDialog()
                            .setTitle(getString(StringRes.userGuideExitTitle))
                            .setContent(getString(StringRes.userGuideExitMessage))
                            .setPositive(getString(StringRes.dialogConfirm), dialog -> {
                                navigateAway();
                                dialog.dismiss();
                            })
                            .setNegative(getString(StringRes.dialogCancel), dialog -> {
                                dialog.dismiss();
                            });
                    messageDialog.show(getSupportFragmentManager(), messageDialog.getTag());
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // -1 clears the current-screen code while paused; onResume writes 120 again.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", -1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        try
        {
            // 120 is recorded as both the current and the last screen code while the guide is in
            // front.
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_curr_activity", 120);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try
        {
            AppPreferences.getInstance(getApplicationContext()).putInt("spk_last_activity", 120);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}

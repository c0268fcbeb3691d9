/*
 * Shows a transparent, title-less loading indicator with a bobbing logo and a pulsing ring, and
 * keeps it on screen for a minimum time. The constructor inflates the layout and builds both
 * repeating animations once. show restarts the animations and records when the dialog appeared.
 * dismissDelayed reads that time to decide whether to close at once or later.
 */
package app.pin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import java.util.Date;

import app.resources.IdRes;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import app.resources.StyleIds;

public class LoadingDialog {
	public ImageView logoImage;
	public View ringView;
	public Dialog dialog;
	public Context context;
	public ScaleAnimation scaleAnimation;
	public TranslateAnimation translateAnimation;
	/**
	 * Wall-clock milliseconds of the last effective show; it only matters while the dialog is
	 * showing.
	 */
	public long lastShownTime;

	public LoadingDialog(Activity context) {
		this.context = context;
		this.dialog = new Dialog(context, StyleIds.loadingDialogTheme);
		this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		LayoutInflater layoutInflater = context.getLayoutInflater();
		View view = layoutInflater.inflate(ResourceIdsPrimary.dialogLoading,(ViewGroup) context.findViewById(android.R.id.content), false);
		logoImage = (ImageView) view.findViewById(IdRes.loadingLogoImage);
		ringView = view.findViewById(IdRes.loadingRingView);

		// Moves the logo from 0 to 20% of its own height and back, endlessly, taking 400 ms each
		// way.
		this.translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.2f);
		this.translateAnimation.setDuration(400);
		this.translateAnimation.setRepeatCount(Animation.INFINITE);
		this.translateAnimation.setRepeatMode(Animation.REVERSE);
		this.translateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

		// Scales the ring's width from 0.2 to 0.75 and back around its centre with the height
		// fixed, in step with the logo.
		this.scaleAnimation = new ScaleAnimation(0.2f, 0.75f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		this.scaleAnimation.setDuration(400);
		this.scaleAnimation.setRepeatCount(Animation.INFINITE);
		this.scaleAnimation.setRepeatMode(Animation.REVERSE);
		this.scaleAnimation.setInterpolator(new AccelerateDecelerateInterpolator());

		logoImage.setImageResource(ResourceIds.loadingLogo);
		dialog.setContentView(view);
	}

	/**
	 * Used by the delayed path, where the dialog or its activity may be gone by the time it runs,
	 * so a failure is only logged.
	 */
	private void dismissQuietly() {
		try {
			dialog.dismiss();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	// Keeps the dialog visible for at least 600 ms
	public void dismissDelayed() {
		try {
			if (dialog.isShowing()) {
				long time = new Date().getTime();
				// Example: a dialog shown 250 ms ago gets its dismiss posted 350 ms later, and at
				// 600 ms or more it closes at once. Nothing happens if the dialog is not showing.
				if (time - lastShownTime < 600) {
					// The no-argument Handler binds to the calling thread's Looper, so this must
					// run on a thread that has one.
					new Handler().postDelayed(() -> dismissQuietly(), 600 - (time - lastShownTime));
				} else {
					dialog.dismiss();
				}
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public Dialog getDialog() {
		return dialog;
	}

	public void show() {
		try {
			// Returns early while visible, so the animations and the start time are not reset by a
			// repeated call.
			if (dialog.isShowing() == true) {
				return;
			}

			logoImage.clearAnimation();
			logoImage.startAnimation(translateAnimation);
			ringView.clearAnimation();
			ringView.startAnimation(scaleAnimation);

			dialog.show();
			// Recorded after show, so the minimum display time counts from when the dialog
			// actually appeared.
			lastShownTime = new Date().getTime();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}

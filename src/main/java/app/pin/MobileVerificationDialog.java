/*
 * Presents a dialog that confirms a mobile number by one-time PIN, driving two user-service calls
 * and reporting progress through VerificationListener. The resend button submits the mobile number
 * and country code, and the reply's token is stored. The verify button sends the typed PIN with
 * the current token. The token field starts as the request token passed in and is replaced by each
 * resend reply received while a listener is set. Every dismissal reaches onDismissed.
 */
package app.pin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsavo.models.responses.UserResponse;
import com.welsavo.models.retrofit.params.UserUpdateMobileParams;
import com.welsavo.models.retrofit.params.UserUpdateOTPParams;

import api2.UserService;

import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;

import java.lang.ref.WeakReference;

public class MobileVerificationDialog {
	public VerificationListener listener;
	public Context context;
	public Dialog dialog;
	public String userId;
	public String apiKey;
	public String verificationId;
	public String mobile;
	public String countryCode;

	/**
	 * Sent with every PIN check; it is replaced in onTokenReceived only when a listener is set.
	 */
	public String token;

	public MobileVerificationDialog(Activity context, String userId, String apiKey, String verificationId, String mobile2, String countryCode, String requestToken) {
		this.context = context;
		this.dialog = new Dialog(context);
		this.userId = userId;
		this.apiKey = apiKey;
		this.verificationId = verificationId;
		this.mobile = mobile2;
		this.countryCode = countryCode;
		this.token = requestToken;

		this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = context.getLayoutInflater();
		View view = inflater.inflate(ResourceIdsPrimary.dialogMobileVerification, null);
		bindViews(view);
		this.dialog.setContentView(view);

		// Fires for the close button and for any other dismissal, so onDismissed is reported
		// whatever the cause.
		this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				if (listener != null) listener.onDismissed();
			}
		});
	}

	public void dismiss() {
		dialog.dismiss();
	}

	public void setListener(VerificationListener listener) {
		this.listener = listener;
	}

	public interface VerificationListener {
		public void onTokenReceived(UserResponse response);
		public void onDismissed();
		public void onOtpVerified(UserResponse response);
		public void onOtpVerifying();
		public void onMobileSubmitting();
	}

	public static final String TAG = "l";

	/**
	 * The token is updated only while a listener is set; without one the reply is dropped and the
	 * old token stays. Both response and its data are dereferenced here.
	 */
	private void onTokenReceived(UserResponse response, String message) {
		if (listener != null) {
			token = response.get_data().getToken();
			listener.onTokenReceived(response);
		}
	}

	/**
	 * onMobileSubmitting fires before the request so the caller can show progress. The context is
	 * passed weakly, so the pending call does not keep the activity reachable.
	 */
	private void requestMobileOtp(View view) {
		try {
			if (listener != null) listener.onMobileSubmitting();

			UserUpdateMobileParams params = new UserUpdateMobileParams();
			params.setMobile(mobile);
			params.setCountryCode(countryCode);

			UserService.getInstance().updateUserMobile(new WeakReference<>(context), verificationId, userId, params, apiKey, TAG, (response, message) -> {
				onTokenReceived(response, message);
			});
		} catch (Exception e) { e.printStackTrace(); }
	}

	private void onOtpVerified(UserResponse response, String message) {
		if (listener != null) {
			listener.onOtpVerified(response);
		}
	}

	/**
	 * Reads the PIN text at click time and pairs it with the current token. Exceptions while
	 * building or sending the request are only logged, and no listener callback reports them.
	 */
	private void verifyOtp(EditText pinCode, View view) {
		try {
			if (listener != null) listener.onOtpVerifying();

			UserUpdateOTPParams params = new UserUpdateOTPParams();
			params.setPin(pinCode.getText().toString());
			params.setToken(token);

			// The reply is forwarded to onOtpVerified and the dialog stays open, so closing it is
			// left to the listener.
			UserService.getInstance().verifyOtp(new WeakReference<>(context), verificationId, params, userId, apiKey, TAG, (response, message) -> {
				onOtpVerified(response, message);
			});
		} catch (Exception e) { e.printStackTrace(); }
	}

	/**
	 * Views are looked up once here, and the verify lambda captures pinCode, so each click reads
	 * its current text.
	 */
	public final void bindViews(View view) {
		EditText pinCode = (EditText) view.findViewById(IdRes.pinCodeInput);
		ImageView closeButton = (ImageView) view.findViewById(IdRes.verificationClose);
		LinearLayout verifyButton = (LinearLayout) view.findViewById(IdRes.verifyButton);
		TextView resendButton = (TextView) view.findViewById(IdRes.resendButton);

		resendButton.setOnClickListener(v -> requestMobileOtp(v));
		verifyButton.setOnClickListener(v -> verifyOtp(pinCode, v));

		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	public void show() {
		dialog.show();
	}
}

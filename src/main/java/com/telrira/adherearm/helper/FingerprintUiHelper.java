/*
 * Runs a fingerprint authentication and shows its outcome on the icon and text view it is given,
 * passing success and hard errors to a Callback. Instances come only from the nested builder,
 * which fixes the FingerprintManager. startListening begins a scan with a new CancellationSignal,
 * and stopListening cancels it. A failed read only changes the icon and leaves the user free to
 * retry, while an error also ends the attempt through the callback.
 */
package com.telrira.adherearm.helper;

import android.annotation.TargetApi;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrira.adherearm.R;

/**
 * Listens to the fingerprint sensor and shows its state on the icon and text it is given.
 */
@TargetApi(Build.VERSION_CODES.M)
public class FingerprintUiHelper extends FingerprintManager.AuthenticationCallback {

	public interface Callback {
		void onAuthenticated();

		void onError();
	}

	private final FingerprintManager mFingerprintManager;
	private final ImageView mIcon;
	private final TextView mErrorTextView;
	private final Callback mCallback;
	private CancellationSignal mCancellationSignal;

	private FingerprintUiHelper(FingerprintManager fingerprintManager, ImageView icon, TextView errorTextView, Callback callback) {
		mFingerprintManager = fingerprintManager;
		mIcon = icon;
		mErrorTextView = errorTextView;
		mCallback = callback;
	}

	/**
	 * With no manager, no sensor or no enrolled finger, nothing starts and this helper never calls
	 * its callback.
	 */
	public void startListening() {
		if (mFingerprintManager == null || !mFingerprintManager.isHardwareDetected()
				|| !mFingerprintManager.hasEnrolledFingerprints()) {
			return;
		}
		mCancellationSignal = new CancellationSignal();
		// Passes no crypto object, no flags and a null handler, so the results are delivered on
		// the main looper.
		mFingerprintManager.authenticate(null, mCancellationSignal, 0, this, null);
	}

	public void stopListening() {
		if (mCancellationSignal != null) {
			mCancellationSignal.cancel();
			// Cleared so that a second stop call does nothing.
			mCancellationSignal = null;
		}
	}

	@Override
	public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
		mIcon.setImageResource(R.drawable.ic_success);
		mCallback.onAuthenticated();
	}

	@Override
	public void onAuthenticationFailed() {
		// A finger that does not match keeps the sensor listening, so only the icon changes.
		mIcon.setImageResource(R.drawable.ic_failed);
	}

	@Override
	public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
		mErrorTextView.setText(helpString);
	}

	@Override
	public void onAuthenticationError(int errorCode, CharSequence errString) {
		// An error ends this attempt; startListening must be called again to retry.
		mIcon.setImageResource(R.drawable.ic_failed);
		mErrorTextView.setText(errString);
		mCallback.onError();
	}

	public static class FingerprintUiHelperBuilder {
		private final FingerprintManager mFingerprintManager;

		public FingerprintUiHelperBuilder(FingerprintManager fingerprintManager) {
			mFingerprintManager = fingerprintManager;
		}

		public FingerprintUiHelper build(ImageView icon, TextView errorTextView, Callback callback) {
			return new FingerprintUiHelper(mFingerprintManager, icon, errorTextView, callback);
		}
	}
}

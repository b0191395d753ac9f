/*
 * Drives a fingerprint prompt's icon and status text from FingerprintManager callbacks.
 * startListening begins an authentication with a fresh CancellationSignal, and stopListening
 * cancels it. On help or failure, the callbacks show a warning that a delayed runnable later
 * resets to the hint. On success, they show a confirmation and call Callback.onAuthenticated after
 * a short delay. All delayed work is posted on the icon and text views.
 */
package tr.com.pelrino.fta.mhrs.util.auth;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.widget.ImageView;
import android.widget.TextView;

import tr.com.pelrino.fta.mhrs.R;

public class FingerprintUiHelper extends FingerprintManager.AuthenticationCallback {

    /**
     * How long an error stays visible before the hint returns.
     */
    private static final long ERROR_TIMEOUT_MILLIS = 1800;
    /**
     * Pause between showing success and notifying the callback, so the user sees the confirmation.
     */
    private static final long SUCCESS_DELAY_MILLIS = 1300;

    private final Context context;
    private final FingerprintManager mFingerprintManager;
    private final ImageView mIcon;
    private final TextView mErrorTextView;
    private final Callback mCallback;
    private CancellationSignal mCancellationSignal;

    public FingerprintUiHelper(FingerprintManager fingerprintManager,
                               ImageView icon,
                               TextView errorTextView,
                               Callback callback) {
        mFingerprintManager = fingerprintManager;
        // The context is taken from the icon, so the icon must be non-null; that context supplies
        // the too-fast help string.
        this.context = icon.getContext();
        mIcon = icon;
        mErrorTextView = errorTextView;
        mCallback = callback;
    }

    private boolean isFingerprintAuthAvailable() {
        return mFingerprintManager.isHardwareDetected()
                && mFingerprintManager.hasEnrolledFingerprints();
    }

    public void startListening(FingerprintManager.CryptoObject cryptoObject) {
        // Without hardware or an enrolled fingerprint, this returns silently and no callback
        // fires, so the caller gets no notice.
        if (!isFingerprintAuthAvailable()) {
            return;
        }
        mCancellationSignal = new CancellationSignal();
        mFingerprintManager
                .authenticate(cryptoObject, mCancellationSignal, 0 /* flags */, this, null);
        mIcon.setImageResource(R.drawable.login_parmakizi);
    }

    public void stopListening() {
        if (mCancellationSignal != null) {
            mCancellationSignal.cancel();
            // Clearing the field makes a second call a no-op.
            mCancellationSignal = null;
        }
    }


    /**
     * Errors, including the cancellation that stopListening triggers, leave the UI unchanged.
     */
    @Override
    public void onAuthenticationError(int errMsgId, final CharSequence errString) {

    }


    @Override
    public void onAuthenticationHelp(int helpMsgId, final CharSequence helpString) {
        // Help id 5 shows the app's own error_fingerprint_too_fast text; any other id shows the
        // system's help string.
        if (helpMsgId == 5) showError(context.getString(R.string.error_fingerprint_too_fast));
        else showError(helpString);
    }


    @Override
    public void onAuthenticationFailed() {
        showError(mIcon.getResources().getString(R.string.fingerprint_not_recognized));
    }


    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // Removes any pending reset so it cannot overwrite the success text within the next 1800
        // ms.
        mErrorTextView.removeCallbacks(mResetErrorTextRunnable);
        mIcon.setImageResource(R.drawable.okey);
        mErrorTextView.setTextColor(
                mErrorTextView.getResources().getColor(R.color.success_color, null));
        mErrorTextView.setText(
                mErrorTextView.getResources().getString(R.string.fingerprint_success));
        mIcon.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCallback.onAuthenticated();
            }
        }, SUCCESS_DELAY_MILLIS);
    }

    /**
     * Removing any earlier reset before posting restarts the timer. After two errors 1000 ms
     * apart, the hint returns 1800 ms after the second one, not the first.
     */
    private void showError(CharSequence error) {
        mIcon.setImageResource(R.drawable.unlem);
        mErrorTextView.setText(error);
        mErrorTextView.setTextColor(
                mErrorTextView.getResources().getColor(R.color.warning_color, null));
        mErrorTextView.removeCallbacks(mResetErrorTextRunnable);
        mErrorTextView.postDelayed(mResetErrorTextRunnable, ERROR_TIMEOUT_MILLIS);
    }

    /**
     * Although it is declared after the constructor, this field initializer runs before the
     * constructor body. It reads mErrorTextView and mIcon only when it runs.
     */
    private Runnable mResetErrorTextRunnable = new Runnable() {
        @Override
        public void run() {
            mErrorTextView.setTextColor(
                    mErrorTextView.getResources().getColor(R.color.hint_color, null));
            mErrorTextView.setText(
                    mErrorTextView.getResources().getString(R.string.fingerprint_hint));
            mIcon.setImageResource(R.drawable.login_parmakizi);
        }
    };

    /**
     * Implemented by the screen hosting the prompt. onAuthenticated runs on the icon's thread
     * after SUCCESS_DELAY_MILLIS.
     */
    public interface Callback {

        void onAuthenticated();

        void onError();
    }
}

/*
 * Runs the CALL_PHONE permission flow for HospitalDetailActivity. requestCallPhonePermission calls
 * callPhone directly when the permission is held. Otherwise it shows the rationale if the system
 * advises one, or asks the system. The system's answer comes back through the activity's
 * onRequestPermissionsResult into handleCallPhonePermissionResult.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class HospitalDetailActivityPermissionsDispatcher {

    /**
     * The request code that lets the result handler recognise its own request.
     */
    private static final int REQUEST_CALLPHONE = 3;

    private static final String[] PERMISSION_CALLPHONE = {Manifest.permission.CALL_PHONE};

    private HospitalDetailActivityPermissionsDispatcher() {
    }

    static void requestCallPhonePermission(HospitalDetailActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALLPHONE)) {
            target.callPhone();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALLPHONE)) {
                target.showCallPhoneRationale(new CallPhonePermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
            }
        }
    }

    static void handleCallPhonePermissionResult(HospitalDetailActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALLPHONE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.callPhone();
                } else {
                    // After a denial, no rationale flag means the prompt will not be shown again.
                    // With the flag set, it is an ordinary denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CALLPHONE)) {
                        target.onCallPhoneNeverAskAgain();
                    } else {
                        target.onCallPhoneDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handed to the rationale handler, then acted on by the user's choice. The weak reference
     * keeps a pending snackbar from holding a destroyed activity, and both actions do nothing once
     * the activity is gone.
     */
    static final class CallPhonePermissionRequest implements PermissionRequest {

        private final WeakReference<HospitalDetailActivity> weakTarget;

        private CallPhonePermissionRequest(HospitalDetailActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            HospitalDetailActivity target = weakTarget.get();
            if (target == null) return;
            // Proceeding sends the same system request as the direct path, so the answer lands in
            // the same result handler.
            ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
        }

        @Override
        public void cancel() {
            HospitalDetailActivity target = weakTarget.get();
            if (target == null) return;
            target.onCallPhoneDenied();
        }
    }
}

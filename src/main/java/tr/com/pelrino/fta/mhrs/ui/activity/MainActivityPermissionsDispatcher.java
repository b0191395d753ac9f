/*
 * Runs MainActivity's location and notification permission flows with the PermissionsDispatcher
 * library. showNearbyHospitalsWithCheck opens nearby hospitals at once if location permission is
 * held. Otherwise it shows MainActivity's rationale or asks the system directly. The system's
 * answer must be forwarded to onRequestPermissionsResult, which matches it to a flow by request
 * code. Rationale requests hold MainActivity through a WeakReference, so a pending request does
 * not keep a destroyed activity alive.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MainActivityPermissionsDispatcher {
  /**
   * Each request code ties a system permission result back to its flow in
   * onRequestPermissionsResult, so the codes must stay distinct.
   */
  private static final int REQUEST_SHOWNEARBYHOSPİTALS = 4;

  private static final int REQUEST_SHOWNOTİFİCATİONS = 5;

  private static final String[] PERMISSION_SHOWNEARBYHOSPİTALS = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

  private static final String[] PERMISSION_SHOWNOTİFİCATİONS = new String[] {"android.permission.NFC"};

  private MainActivityPermissionsDispatcher() {
  }

  static void showNearbyHospitalsWithCheck(MainActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWNEARBYHOSPİTALS)) {
      target.openNearbyHospitals();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWNEARBYHOSPİTALS)) {
        target.showLocationRationale(new ShowNearbyHospitalsPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHOWNEARBYHOSPİTALS, REQUEST_SHOWNEARBYHOSPİTALS);
      }
    }
  }

  /**
   * On denial, a false shouldShowRequestPermissionRationale after a request means the user chose
   * not to be asked again, so the never-ask callback runs; otherwise the plain denial callback
   * runs. Unknown request codes are ignored.
   */
  static void onRequestPermissionsResult(MainActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWNEARBYHOSPİTALS:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.openNearbyHospitals();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWNEARBYHOSPİTALS)) {
            target.onLocationNeverAskAgain();
          } else {
            target.onLocationPermissionDenied();
          }
        }
        break;
      case REQUEST_SHOWNOTİFİCATİONS:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.enableNotifications();
        } else {
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWNOTİFİCATİONS)) {
            target.onNotificationNeverAskAgain();
          } else {
            target.onNotificationPermissionDenied();
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * Handed to showLocationRationale. proceed re-sends the location request with the same code, and
   * cancel reports a denial. Both do nothing once the activity has been collected.
   */
  static final class ShowNearbyHospitalsPermissionRequest implements PermissionRequest {
    private final WeakReference<MainActivity> weakTarget;

    private ShowNearbyHospitalsPermissionRequest(MainActivity target) {
      this.weakTarget = new WeakReference<MainActivity>(target);
    }

    @Override
    public void proceed() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWNEARBYHOSPİTALS, REQUEST_SHOWNEARBYHOSPİTALS);
    }

    @Override
    public void cancel() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      target.onLocationPermissionDenied();
    }
  }

  /**
   * The notification counterpart: proceed requests with the notification code, and cancel reports
   * a notification denial, again only while the activity is still reachable.
   */
  static final class ShowNotificationsPermissionRequest implements PermissionRequest {
    private final WeakReference<MainActivity> weakTarget;

    private ShowNotificationsPermissionRequest(MainActivity target) {
      this.weakTarget = new WeakReference<MainActivity>(target);
    }

    @Override
    public void proceed() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWNOTİFİCATİONS, REQUEST_SHOWNOTİFİCATİONS);
    }

    @Override
    public void cancel() {
      MainActivity target = weakTarget.get();
      if (target == null) return;
      target.onNotificationPermissionDenied();
    }
  }
}

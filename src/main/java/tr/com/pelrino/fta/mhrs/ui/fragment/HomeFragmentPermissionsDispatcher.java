/*
 * Routes runtime permission results for HomeFragment to its callback methods. Request code 6
 * covers fine location for the nearby-hospitals action, and request code 7 covers the permission
 * array used for notifications. dispatchPermissionResult must receive the request code and grant
 * results from the fragment's permission result callback, and ShowNearbyHospitalsPermissionRequest
 * lets a rationale UI later resume or abandon the location request.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class HomeFragmentPermissionsDispatcher {
  private static final int REQUEST_SHOWNEARBYHOSPİTALS = 6;

  private static final int REQUEST_SHOWNOTİFİCATİONS = 7;

  private static final String[] PERMISSION_SHOWNEARBYHOSPİTALS = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

  private static final String[] PERMISSION_SHOWNOTİFİCATİONS = new String[] {"android.permission.NFC"};

  private HomeFragmentPermissionsDispatcher() {
  }

  static void dispatchPermissionResult(HomeFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWNEARBYHOSPİTALS:
        // If granted, the action runs; if denied while a rationale may still be shown, it counts
        // as a plain denial; otherwise the user chose never to be asked again.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.showNearbyHospitals();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWNEARBYHOSPİTALS)) {
          target.onLocationPermissionDenied();
        } else {
          target.onLocationPermissionNeverAskAgain();
        }
        break;
      case REQUEST_SHOWNOTİFİCATİONS:
        // A refused notification request has no callback.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.syncNotificationApproval();
        }
        break;
      default:
        break;
    }
  }

  static final class ShowNearbyHospitalsPermissionRequest implements PermissionRequest {
    /**
     * The weak reference lets the fragment be collected while a rationale is pending; proceed and
     * cancel then do nothing.
     */
    private final WeakReference<HomeFragment> weakTarget;

    private ShowNearbyHospitalsPermissionRequest(HomeFragment target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      HomeFragment target = weakTarget.get();
      if (target == null) return;
      PermissionUtils.requestPermissions(target, PERMISSION_SHOWNEARBYHOSPİTALS, REQUEST_SHOWNEARBYHOSPİTALS);
    }

    @Override
    public void cancel() {
      HomeFragment target = weakTarget.get();
      if (target == null) return;
      target.onLocationPermissionDenied();
    }
  }
}

/*
 * Decides whether the hospital list fragment may run its distance lookup, which needs fine
 * location access. checkGetDistanceForListPermission calls locateAndLoadDistance at once when
 * access is held; otherwise it shows a rationale with a request object or asks the system
 * directly. The system's answer comes back through handleGetDistanceForListPermissionResult, which
 * recognises it by request code 8. The request object holds the fragment weakly, so proceed and
 * cancel do nothing once the fragment has been collected.
 */
package tr.com.pelrino.fta.mhrs.ui.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class HospitalListFragmentPermissionsDispatcher {
  /**
   * Request code that tags the location request; the result handler ignores results carrying any
   * other code.
   */
  private static final int REQUEST_GETDİSTANCEFORLİST = 8;

  private static final String[] PERMISSION_GETDİSTANCEFORLİST = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

  private HospitalListFragmentPermissionsDispatcher() {
  }

  static void checkGetDistanceForListPermission(HospitalListFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_GETDİSTANCEFORLİST)) {
      target.locateAndLoadDistance();
    } else {
      // When a rationale is due, the fragment shows it and later calls proceed or cancel on the
      // request object instead of the system being asked here.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETDİSTANCEFORLİST)) {
        target.showLocationRationale(new GetDistanceForListPermissionRequest(target));
      } else {
        PermissionUtils.requestPermissions(target, PERMISSION_GETDİSTANCEFORLİST, REQUEST_GETDİSTANCEFORLİST);
      }
    }
  }

  static void handleGetDistanceForListPermissionResult(HospitalListFragment target,
      int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_GETDİSTANCEFORLİST:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.locateAndLoadDistance();
        } else {
          // After a denial, no pending rationale means the user chose never to ask again, so that
          // message is shown rather than the plain denial.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_GETDİSTANCEFORLİST)) {
            target.showLocationNeverAskAgain();
          } else {
            target.showLocationPermissionDenied();
          }
        }
        break;
      default:
        break;
    }
  }

  static final class GetDistanceForListPermissionRequest implements PermissionRequest {
    /**
     * Weak so that a rationale dialog holding this request does not keep a destroyed fragment
     * alive.
     */
    private final WeakReference<HospitalListFragment> weakTarget;

    private GetDistanceForListPermissionRequest(HospitalListFragment target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      HospitalListFragment target = weakTarget.get();
      if (target == null) return;
      PermissionUtils.requestPermissions(target, PERMISSION_GETDİSTANCEFORLİST, REQUEST_GETDİSTANCEFORLİST);
    }

    @Override
    public void cancel() {
      HospitalListFragment target = weakTarget.get();
      if (target == null) return;
      target.showLocationPermissionDenied();
    }
  }
}

/*
 * Puts the activity's addToCalendar call behind the WRITE_CALENDAR runtime permission. The
 * activity starts with addToCalendarWithPermissionCheck and must pass its permission result on to
 * onAddToCalendarPermissionResult. Both use request code 1 so the result can be matched. When a
 * rationale is due, an AddToCalendarPermissionRequest lets the activity's rationale UI either
 * resume or abandon the request.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AppDetailActivityPermissionsDispatcher {
  /**
   * Passed to requestPermissions and checked in the result handler; results with any other code
   * are ignored.
   */
  private static final int REQUEST_ADDTOCALENDAR = 1;

  private static final String[] PERMISSION_ADDTOCALENDAR = new String[] {"android.permission.WRITE_CALENDAR"};

  private AppDetailActivityPermissionsDispatcher() {
  }

  /**
   * Three outcomes: if already granted, addToCalendar runs at once; if a rationale is due,
   * showCalendarRationale gets a request object and no system dialog appears yet; otherwise the
   * system dialog is shown immediately.
   */
  static void addToCalendarWithPermissionCheck(AppDetailActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ADDTOCALENDAR)) {
      target.addToCalendar();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ADDTOCALENDAR)) {
        target.showCalendarRationale(new AddToCalendarPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_ADDTOCALENDAR, REQUEST_ADDTOCALENDAR);
      }
    }
  }

  /**
   * Acts only on code 1. On denial, the rationale check tells a refusal with "don't ask again"
   * (rationale now false, so onCalendarNeverAskAgain) from a plain refusal
   * (onCalendarPermissionDenied).
   */
  static void onAddToCalendarPermissionResult(AppDetailActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ADDTOCALENDAR:
      if (PermissionUtils.verifyPermissions(grantResults)) {
          target.addToCalendar();
        } else {
            if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ADDTOCALENDAR)) {
              target.onCalendarNeverAskAgain();
            } else {
            target.onCalendarPermissionDenied();
          }
        }
      break;
      default:
    }
  }

  static final class AddToCalendarPermissionRequest implements PermissionRequest {
    /**
     * Weak so a pending rationale does not keep a finished activity from being collected; proceed
     * and cancel do nothing once it is gone.
     */
    private final WeakReference<AppDetailActivity> weakTarget;

    private AddToCalendarPermissionRequest(AppDetailActivity target) {
      this.weakTarget = new WeakReference<AppDetailActivity>(target);
    }

    /**
     * Shows the system dialog with the same request code, so the answer comes back through
     * onAddToCalendarPermissionResult.
     */
    @Override
    public void proceed() {
      AppDetailActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_ADDTOCALENDAR, REQUEST_ADDTOCALENDAR);
    }

    /**
     * Declining the rationale is reported exactly like a plain denial, without any system dialog
     * being shown.
     */
    @Override
    public void cancel() {
      AppDetailActivity target = weakTarget.get();
      if (target == null) return;
      target.onCalendarPermissionDenied();
    }
  }
}

/*
 * Runs the storage-permission flow for adding images to a note. checkAddImagePermission opens the
 * picker directly, shows a rationale, or asks the system. onAddImagePermissionResult handles the
 * system's answer. AddImagePermissionRequest lets the rationale snackbar resume or drop the
 * request later without keeping the activity alive.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AppNoteActivityPermissionsDispatcher {
  /**
   * Used for both the request and the match in onAddImagePermissionResult, so the two must stay
   * the same.
   */
  private static final int REQUEST_ADDIMAGE = 2;

  private static final String[] PERMISSION_ADDIMAGE = new String[] {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};

  private AppNoteActivityPermissionsDispatcher() {
  }

  static void checkAddImagePermission(AppNoteActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ADDIMAGE)) {
      target.pickImageFromGallery();
    } else {
      // The rationale appears only when the system reports that the user denied the permission
      // before.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ADDIMAGE)) {
        target.showAddImageRationale(new AddImagePermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_ADDIMAGE, REQUEST_ADDIMAGE);
      }
    }
  }

  static void onAddImagePermissionResult(AppNoteActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_ADDIMAGE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.pickImageFromGallery();
      } else {
        // A denial with no rationale flag is treated as never-ask-again.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ADDIMAGE)) {
          target.onAddImagePermissionNeverAskAgain();
        } else {
          target.onAddImagePermissionDenied();
        }
      }
      break;
      // Results for other request codes are ignored.
      default:
      break;
    }
  }

  static final class AddImagePermissionRequest implements PermissionRequest {
    /**
     * Weak, so a snackbar that is still showing does not keep a destroyed activity alive; proceed
     * and cancel do nothing once it has been collected.
     */
    private final WeakReference<AppNoteActivity> weakTarget;

    private AddImagePermissionRequest(AppNoteActivity target) {
      this.weakTarget = new WeakReference<AppNoteActivity>(target);
    }

    @Override
    public void proceed() {
      AppNoteActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_ADDIMAGE, REQUEST_ADDIMAGE);
    }

    @Override
    public void cancel() {
      AppNoteActivity target = weakTarget.get();
      if (target == null) return;
      target.onAddImagePermissionDenied();
    }
  }
}

/*
 * Runs the permission flow for AnnouncementDetailActivity's share action, using the
 * PermissionsDispatcher library helpers. requestSharePermissionWithPermissionCheck shares at once
 * if WRITE_EXTERNAL_STORAGE is already held. Otherwise it shows the rationale or asks the system
 * under REQUEST_SHARE, and handleShareResult then handles the answer for that code.
 * SharePermissionRequest lets the rationale snackbar resume or abandon the request later.
 */
package tr.com.pelrino.fta.mhrs.ui.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class AnnouncementDetailActivityPermissionsDispatcher {
  /**
   * Request code 0; handleShareResult ignores results that carry any other code.
   */
  private static final int REQUEST_SHARE = 0;

  private static final String[] PERMISSION_SHARE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private AnnouncementDetailActivityPermissionsDispatcher() {
  }

  static void requestSharePermissionWithPermissionCheck(AnnouncementDetailActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHARE)) {
      target.share();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHARE)) {
        target.showStorageRationale(new SharePermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_SHARE, REQUEST_SHARE);
      }
    }
  }

  static void handleShareResult(AnnouncementDetailActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHARE:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.share();
      } else {
        // After a denial, a false rationale flag is the never-ask-again case and leads to
        // showNeedStoragePermission; otherwise showCanEditInSettings is called.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHARE)) {
          target.showNeedStoragePermission();
        } else {
          target.showCanEditInSettings();
        }
      }
      break;
      default:
      break;
    }
  }

  static final class SharePermissionRequest implements PermissionRequest {
    /**
     * A weak reference, so a pending snackbar does not keep a destroyed activity alive; once the
     * activity is collected, proceed and cancel do nothing.
     */
    private final WeakReference<AnnouncementDetailActivity> weakTarget;

    private SharePermissionRequest(AnnouncementDetailActivity target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      AnnouncementDetailActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_SHARE, REQUEST_SHARE);
    }

    @Override
    public void cancel() {
      AnnouncementDetailActivity target = weakTarget.get();
      if (target == null) return;
      target.showCanEditInSettings();
    }
  }
}

/*
 * Shows long-duration Snackbars for the runtime permission flow driven by the
 * PermissionsDispatcher library. Each rationale method takes the pending PermissionRequest and
 * gives it a Permit action. Tapping that action calls proceed(), so the system permission dialog
 * appears only after the user agrees. If the Snackbar times out, nothing is called on the request.
 * Each need-permission method offers a Settings action instead, which opens this application's
 * details screen so the user can grant the permission by hand.
 */
package tr.com.pelrino.fta.mhrs.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.view.View;

import permissions.dispatcher.PermissionRequest;

import tr.com.pelrino.fta.mhrs.R;

/**
 * All members are static and the class holds no state. Each method needs a View attached to a
 * window, because Snackbar.make must find a parent layout to show in.
 */
public class SnackbarUtils {

    /**
     * The storage rationale uses rationale_read_write, which is the same text that
     * showNeedStoragePermission shows.
     */
    public static void showStorageRationale(View view, final PermissionRequest request) {
        Snackbar
                .make(view, R.string.rationale_read_write, Snackbar.LENGTH_LONG)
                .setAction(R.string.action_permit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Resumes the paused permission request; the request is captured from the
                        // final parameter when the Snackbar is built.
                        request.proceed();
                    }
                })
                .show();
    }


    /**
     * Calendar rationale using rationale_calendar_write; it works the same way as
     * showStorageRationale.
     */
    public static void showCalendarRationale(View view, final PermissionRequest request) {
        Snackbar
                .make(view, R.string.rationale_calendar_write, Snackbar.LENGTH_LONG)
                .setAction(R.string.action_permit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        request.proceed();
                    }
                })
                .show();
    }

    /**
     * No action is attached, so this only displays the permission_can_be_changed text and needs no
     * request.
     */
    public static void showCanEditInSettings(View view) {
        Snackbar
                .make(view, R.string.permission_can_be_changed, Snackbar.LENGTH_LONG)
                .show();
    }

    /**
     * Shows the storage text with a Settings action instead of Permit, for cases where there is no
     * PermissionRequest left to proceed.
     */
    public static void showNeedStoragePermission(View view) {
        Snackbar.make(view, R.string.rationale_read_write, Snackbar.LENGTH_LONG)
                .setAction(R.string.action_settings, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The context is taken from the clicked view when it is tapped, not
                        // stored, so no context outlives the Snackbar.
                        Context context = v.getContext();
                        // ACTION_APPLICATION_DETAILS_SETTINGS with a package: URI opens the system
                        // page for one app. The package id is written out here and in every
                        // Settings action below, so each copy must stay in step with the
                        // application id.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:tr.com.pelrino.fta.mhrs"));
                        context.startActivity(intent);
                    }
                })
                .show();
    }


    /**
     * Same message, action and Settings target as showNeedCalendarPermission below.
     */
    public static void showNeedCalendarePermission(View view) {
        Snackbar.make(view, R.string.rationale_calendar_write, Snackbar.LENGTH_LONG)
                .setAction(R.string.action_settings, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Context context = v.getContext();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:tr.com.pelrino.fta.mhrs"));
                        context.startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * Calendar counterpart of showNeedStoragePermission, using rationale_calendar_write.
     */
    public static void showNeedCalendarPermission(View view) {
        Snackbar.make(view, R.string.rationale_calendar_write, Snackbar.LENGTH_LONG)
                .setAction(R.string.action_settings, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Context context = v.getContext();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:tr.com.pelrino.fta.mhrs"));
                        context.startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * Location rationale using rationale_fine_location, with the same Permit behaviour as the
     * other rationales.
     */
    public static void showFineLocationRationale(View view, final PermissionRequest request) {
        Snackbar
                .make(view, R.string.rationale_fine_location, Snackbar.LENGTH_LONG)
                .setAction(R.string.action_permit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        request.proceed();
                    }
                })
                .show();
    }

    /**
     * Location counterpart of showNeedStoragePermission.
     */
    public static void showNeedFineLocationPermission(View view) {
        Snackbar.make(view, R.string.rationale_fine_location, Snackbar.LENGTH_LONG)
                .setAction(R.string.action_settings, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Context context = v.getContext();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:tr.com.pelrino.fta.mhrs"));
                        context.startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * Phone-call rationale using rationale_phone_call.
     */
    public static void showPhoneCallRationale(View view, final PermissionRequest request) {
        Snackbar
                .make(view, R.string.rationale_phone_call, Snackbar.LENGTH_LONG)
                .setAction(R.string.action_permit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        request.proceed();
                    }
                })
                .show();
    }

    /**
     * Phone-call counterpart of showNeedStoragePermission.
     */
    public static void showNeedPhonePermission(View view) {
        Snackbar.make(view, R.string.rationale_phone_call, Snackbar.LENGTH_LONG)
                .setAction(R.string.action_settings, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Context context = v.getContext();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:tr.com.pelrino.fta.mhrs"));
                        context.startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * Notification rationale. Its text comes from notification_fine_location, not from a
     * rationale_ resource like the others.
     */
    public static void showFineNotificationRationale(View view, final PermissionRequest request) {
        Snackbar
                .make(view, R.string.notification_fine_location, Snackbar.LENGTH_LONG)
                .setAction(R.string.action_permit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        request.proceed();
                    }
                })
                .show();
    }

    /**
     * Settings variant of the notification prompt; it shares the notification_fine_location text.
     */
    public static void showNeedFineNotificationPermission(View view) {
        Snackbar.make(view, R.string.notification_fine_location, Snackbar.LENGTH_LONG)
                .setAction(R.string.action_settings, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Context context = v.getContext();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:tr.com.pelrino.fta.mhrs"));
                        context.startActivity(intent);
                    }
                })
                .show();
    }
}

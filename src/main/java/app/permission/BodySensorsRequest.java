/*
 * Handles background body sensors as one step in a chain of permission requests. It drops the
 * permission below API 33 and finishes if it is not requested, already granted, or if foreground
 * BODY_SENSORS is not held. Otherwise it launches the fragment's background body-sensors launcher.
 * The fragment gets the builder and this task before launch so that its result callback can resume
 * the chain.
 */
package app.permission;

import android.os.Build;

import java.util.List;

import util.AppContext;

public final class BodySensorsRequest extends BasePermissionRequest {
    public BodySensorsRequest(PermissionRequestBuilder builder) {
        super(builder);
    }

    @Override
    public final void checkPermissions() {
        PermissionRequestBuilder builder = this.builder;
        if (builder.requestedPermissions.contains("android.permission.BODY_SENSORS_BACKGROUND")) {
            // Not requested separately below API 33
            if (Build.VERSION.SDK_INT < 33) {
                builder.requestedPermissions.remove("android.permission.BODY_SENSORS_BACKGROUND");
                // Recorded as skipped instead of being requested, and the step ends with no
                // prompt.
                builder.skippedPermissions.add("android.permission.BODY_SENSORS_BACKGROUND");
                finish();
                return;
            }
            if (AppContext.isGranted(builder.getContext(), "android.permission.BODY_SENSORS_BACKGROUND")) {
                finish();
            } else if (AppContext.isGranted(builder.getContext(), "android.permission.BODY_SENSORS")) {
                PermissionRequestBuilder requestBuilder = this.builder;
                PermissionFragment fragment = requestBuilder.getPermissionFragment();
                // Must be set before launch because the fragment's result callbacks read pb and
                // task.
                fragment.pb = requestBuilder;
                fragment.task = this;
                fragment.backgroundBodySensorsLauncher.launch("android.permission.BODY_SENSORS_BACKGROUND");
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    public final void onRationaleAccepted(List list) {
        PermissionRequestBuilder requestBuilder = this.builder;
        PermissionFragment fragment = requestBuilder.getPermissionFragment();
        fragment.pb = requestBuilder;
        fragment.task = this;
        fragment.backgroundBodySensorsLauncher.launch("android.permission.BODY_SENSORS_BACKGROUND");
    }
}

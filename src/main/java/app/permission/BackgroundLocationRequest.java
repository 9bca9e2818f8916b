/*
 * Handles background location as one step in a chain of permission requests. It drops the
 * permission below API 29 and finishes if the permission is absent or already granted. It also
 * finishes if neither fine nor coarse location is held, and otherwise launches the fragment's
 * background-location launcher. The fragment is handed the builder and this task before launch so
 * that its result callback can find them.
 */
package app.permission;

import android.os.Build;

import java.util.List;

import util.AppContext;

public final class BackgroundLocationRequest extends BasePermissionRequest {
    public BackgroundLocationRequest(PermissionRequestBuilder builder) {
        super(builder);
    }

    @Override
    public final void checkPermissions() {
        PermissionRequestBuilder builder = this.builder;
        if (builder.requestedPermissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION")) {
            // Not requested separately below API 29
            if (Build.VERSION.SDK_INT < 29) {
                builder.requestedPermissions.remove("android.permission.ACCESS_BACKGROUND_LOCATION");
                // The permission moves from requested to skipped rather than simply vanishing, and
                // the step ends without a prompt.
                builder.skippedPermissions.add("android.permission.ACCESS_BACKGROUND_LOCATION");
                finish();
                return;
            }
            if (AppContext.isGranted(builder.getContext(), "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                finish();
                return;
            }
            boolean fineGranted = AppContext.isGranted(builder.getContext(), "android.permission.ACCESS_FINE_LOCATION");
            boolean coarseGranted = AppContext.isGranted(builder.getContext(), "android.permission.ACCESS_COARSE_LOCATION");
            // Background location is requested only when fine or coarse location is already
            // granted. With neither held, control falls through to finish() below.
            if (fineGranted || coarseGranted) {
                PermissionRequestBuilder requestBuilder = this.builder;
                PermissionFragment fragment = requestBuilder.getPermissionFragment();
                // pb and task must be set before the launch because the fragment's result
                // callbacks read both.
                fragment.pb = requestBuilder;
                fragment.task = this;
                fragment.backgroundLocationLauncher.launch("android.permission.ACCESS_BACKGROUND_LOCATION");
                return;
            }
        }
        finish();
    }

    @Override
    public final void onRationaleAccepted(List list) {
        PermissionRequestBuilder requestBuilder = this.builder;
        PermissionFragment fragment = requestBuilder.getPermissionFragment();
        fragment.pb = requestBuilder;
        fragment.task = this;
        fragment.backgroundLocationLauncher.launch("android.permission.ACCESS_BACKGROUND_LOCATION");
    }
}

package app.permission;

import androidx.activity.result.ActivityResult;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;

import app.actions.DeferredAction;
import app.utils.AppUtilsKt;
import callback.ConsentCallback;

/**
 * Routes permission and activity results back to a PermissionFragment. The type value fixed at
 * construction selects the route. Types 0, 1 and 7 wrap the permission map or granted flag in an
 * action, and types 2 to 6 ignore the ActivityResult and post a PermissionStepAction with a fixed
 * step number. Any other type resumes the current request after a rationale. Every case except the
 * default hands its action to owner.postCallback instead of running it in place.
 */
public final class ResultCallback implements ConsentCallback {
    public final int type;
    public final PermissionFragment owner;

    /**
     * i must match the kind of result the registered launcher delivers: a Map, a Boolean or an
     * ActivityResult. Otherwise the cast in onActivityResult throws ClassCastException.
     */
    public ResultCallback(PermissionFragment owner, int i) {
        this.type = i;
        this.owner = owner;
    }

    @Override // callback.ConsentCallback
    public final void onActivityResult(Object result) {
        int i = this.type;
        PermissionFragment owner = this.owner;
        switch (i) {
            case 0: 
                Map map = (Map) result;
                int i2 = PermissionFragment.REQUEST_CODE;
                AppUtilsKt.checkParameterNotNull(owner, "this$0");
                // The permission map is wrapped in a DeferredAction with code 1, alongside the
                // fragment.
                owner.postCallback(new DeferredAction(1, owner, map));
                return;
            case 1: 
                Boolean isGranted = (Boolean) result;
                int i3 = PermissionFragment.REQUEST_CODE;
                AppUtilsKt.checkParameterNotNull(owner, "this$0");
                // The Boolean result is passed on with code 0. Type 7 does the same with code 1,
                // so the two single-permission launchers stay distinguishable.
                owner.postCallback(new PermissionResultAction(owner, isGranted, 0));
                return;
            case 2: 
                ActivityResult activityResult = (ActivityResult) result;
                int i4 = PermissionFragment.REQUEST_CODE;
                AppUtilsKt.checkParameterNotNull(owner, "this$0");
                // The ActivityResult itself is never read; only the step number travels to the
                // fragment. Here type 2 gives step 7, and types 3, 4, 5 and 6 give steps 8, 5, 4
                // and 6.
                owner.postCallback(new PermissionStepAction(owner, 7));
                return;
            case 3: 
                ActivityResult activityResult2 = (ActivityResult) result;
                int i5 = PermissionFragment.REQUEST_CODE;
                AppUtilsKt.checkParameterNotNull(owner, "this$0");
                owner.postCallback(new PermissionStepAction(owner, 8));
                return;
            case 4: 
                ActivityResult activityResult3 = (ActivityResult) result;
                int i6 = PermissionFragment.REQUEST_CODE;
                AppUtilsKt.checkParameterNotNull(owner, "this$0");
                owner.postCallback(new PermissionStepAction(owner, 5));
                return;
            case 5: 
                ActivityResult activityResult4 = (ActivityResult) result;
                int i7 = PermissionFragment.REQUEST_CODE;
                AppUtilsKt.checkParameterNotNull(owner, "this$0");
                owner.postCallback(new PermissionStepAction(owner, 4));
                return;
            case 6: 
                ActivityResult activityResult5 = (ActivityResult) result;
                int i8 = PermissionFragment.REQUEST_CODE;
                AppUtilsKt.checkParameterNotNull(owner, "this$0");
                owner.postCallback(new PermissionStepAction(owner, 6));
                return;
            case 7: 
                Boolean isGranted2 = (Boolean) result;
                int i9 = PermissionFragment.REQUEST_CODE;
                AppUtilsKt.checkParameterNotNull(owner, "this$0");
                owner.postCallback(new PermissionResultAction(owner, isGranted2, 1));
                return;
            default: 
                ActivityResult activityResult6 = (ActivityResult) result;
                int i10 = PermissionFragment.REQUEST_CODE;
                AppUtilsKt.checkParameterNotNull(owner, "this$0");
                // A detached fragment ignores the result, so nothing resumes after the fragment is
                // gone.
                if (owner.isAttached()) {
                    BasePermissionRequest basePermissionRequest = owner.task;
                    if (basePermissionRequest != null) {
                        PermissionRequestBuilder permissionRequestBuilder = owner.pb;
                        if (permissionRequestBuilder != null) {
                            LinkedHashSet set = permissionRequestBuilder.pendingPermissions;
                            // The pending permissions are copied into a new ArrayList, in
                            // insertion order, before being handed to the current request.
                            basePermissionRequest.onRationaleAccepted(new ArrayList(set));
                            return;
                        }
                        // A null pb or task reaches throwUninitialized, and the throw null after
                        // it makes the branch end in an exception either way.
                        AppUtilsKt.throwUninitialized("pb");
                        throw null;
                    }
                    AppUtilsKt.throwUninitialized("task");
                    throw null;
                }
                return;
        }
    }
}

/*
 * Handles a failed Google Play services task by its status code. Code 6 starts the exception's own
 * resolution flow from ActNewEvent with request code 100, code 8502 shows a toast, and every other
 * code is ignored.
 */
package calendar.planner.meetingschedule.activities;

import android.content.IntentSender;
import android.widget.Toast;

import calendar.planner.meetingschedule.R;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.tasks.OnFailureListener;

public final class ResolutionFailureListener implements OnFailureListener {
    public final /* synthetic */ BaseActivity activity;

    public ResolutionFailureListener(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exception) {
        // The failure must be an ApiException, and for code 6 a ResolvableApiException, or these
        // casts throw.
        int statusCode = ((ApiException) exception).getStatusCode();
        BaseActivity activity = this.activity;
        if (statusCode == 6) {
            try {
                ResolvableApiException resolvableApiException = (ResolvableApiException) exception;
                ActNewEvent context = (ActNewEvent) activity;
                // The outcome arrives in the activity's result callback under request code 100.
                resolvableApiException.startResolutionForResult(context, 100);
                return;
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
                return;
            }
        }
        if (statusCode != 8502) {
            return;
        }
        // Like the code 6 branch, this one needs the activity to be an ActNewEvent.
        String resolutionFixText = ((ActNewEvent) activity).getString(R.string.location_settings_are_inadequate_and_cannot_be_fixed_here_fix_in_settings);
        Toast.makeText((ActNewEvent) activity, resolutionFixText, Toast.LENGTH_SHORT).show();
    }
}

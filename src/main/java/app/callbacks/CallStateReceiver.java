package app.callbacks;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

/**
 * Follows the phone state from PHONE_STATE broadcasts and reports each finished call to the
 * subclass with its number, start and end time and type ("Incoming", "Outgoing" or "Missed").
 */
public abstract class CallStateReceiver extends BroadcastReceiver {
    public static boolean isCallActive;
    static int lastState = TelephonyManager.CALL_STATE_IDLE;
    static boolean isIncoming;
    static long callStartTime;
    static String savedNumber;

    /** Call end while an overlay view is shown over the call. */
    public abstract void onCallEnded(WindowManager windowManager, View view, Context context, String mobileNumber, long startTime, long endTime, String callTypeStr);

    /** Call end with no overlay view. */
    public abstract void onIncomingCall(Context context, String mobileNumber, long startTime, long endTime, String callTypeStr);

    @Override
    public void onReceive(Context context, Intent intent) {
        String stateStr = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        String number = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        int state = TelephonyManager.EXTRA_STATE_RINGING.equals(stateStr) ? TelephonyManager.CALL_STATE_RINGING
                : TelephonyManager.EXTRA_STATE_OFFHOOK.equals(stateStr) ? TelephonyManager.CALL_STATE_OFFHOOK : TelephonyManager.CALL_STATE_IDLE;
        // Each change may arrive twice (with and without the number); only the change is handled.
        if (number != null) savedNumber = number;
        if (state == lastState) return;
        long now = System.currentTimeMillis();
        if (state == TelephonyManager.CALL_STATE_RINGING) {
            isIncoming = true;
            callStartTime = now;
            isCallActive = true;
        } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
            // Off-hook without ringing first is an outgoing call.
            if (lastState != TelephonyManager.CALL_STATE_RINGING) {
                isIncoming = false;
                callStartTime = now;
            }
            isCallActive = true;
        } else {
            String type = lastState == TelephonyManager.CALL_STATE_RINGING ? "Missed" : isIncoming ? "Incoming" : "Outgoing";
            onIncomingCall(context, savedNumber == null ? "" : savedNumber, callStartTime, now, type);
            savedNumber = null;
        }
        lastState = state;
    }
}

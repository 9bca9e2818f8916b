/*
 * Handles clicks on dialogs shown from the home activity, with a mode fixed at construction
 * choosing one of three actions. Modes 0 and 1 treat the payload as a ResolutionFailureListener;
 * when one is present, its activity is closed along with the whole process. Before that, mode 1
 * opens a feedback mail or the store page. Any other mode treats the payload as a BillingClient
 * and asks it for subscription details, handing the result to SkuDetailsHandler together with the
 * same home activity and dialog.
 */
package calendar.planner.meetingschedule.activities;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetailsParams;

import java.util.ArrayList;

import helpers.CalendarHelper;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick and also sets the type the payload must have:
     * ResolutionFailureListener for 0 and 1, BillingClient otherwise; a mismatch fails with
     * ClassCastException on click.
     */
    public final /* synthetic */ int mode;
    public final /* synthetic */ ActHome home;
    public final /* synthetic */ Dialog dialog;
    public final /* synthetic */ Object payload;

    public /* synthetic */ ActionClickListener(ActHome actHome, Object obj, Dialog dialog, int i) {
        this.mode = i;
        this.home = actHome;
        this.payload = obj;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        ActHome home = this.home;
        Dialog dialog = this.dialog;
        Object payload = this.payload;
        switch (i) {
            case 0:
                ResolutionFailureListener resolutionFailureListener = (ResolutionFailureListener) payload;
                // System.exit does not return, so the dismiss below runs only when no listener was
                // passed.
                if (resolutionFailureListener != null) {
                    ((ActHome) resolutionFailureListener.activity).finishAffinity();
                    System.exit(0);
                }
                dialog.dismiss();
                return;
            case 1:
                home.getClass();
                // The recipient comes from the saved preference, with a placeholder as default; it
                // is wrapped in an array because the EMAIL extra takes a list of recipients.
                String email = CalendarHelper.getStringPref("emailid", "your_email@example.com");
                String[] strArr = {email};
                PackageManager packageManager = home.getPackageManager();
                // Without Gmail the store page is opened instead of composing the mail
                boolean gmailInstalled = true;
                try {
                    // Only the package's existence is probed; the thrown NameNotFoundException is
                    // what signals that it is missing.
                    packageManager.getPackageInfo("com.google.android.gm", 0);
                } catch (PackageManager.NameNotFoundException unused) {
                    gmailInstalled = false;
                    try {
                        home.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gm")));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (gmailInstalled) {
                    try {
                        Intent intent = new Intent("android.intent.action.SEND");
                        intent.setType("text/plain");
                        // Pinning the package keeps the send intent on that one mail app, so the
                        // chooser offers only its targets.
                        intent.setPackage("com.google.android.gm");
                        intent.putExtra("android.intent.extra.EMAIL", strArr);
                        intent.putExtra("android.intent.extra.SUBJECT", "Feedback on your Experience");
                        home.startActivity(Intent.createChooser(intent, "choose one"));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                ResolutionFailureListener resolutionFailureListener2 = (ResolutionFailureListener) payload;
                if (resolutionFailureListener2 != null) {
                    ((ActHome) resolutionFailureListener2.activity).finishAffinity();
                    System.exit(0);
                }
                dialog.dismiss();
                return;
            default:
                BillingClient billingClient = (BillingClient) payload;
                TextView labelView = ActHome.titleView;
                home.getClass();
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add("calendar.eventplanner.monthly");
                // The query asks for a single subscription product; adding ids to arrayList widens
                // it, and the type string must stay subs for subscription products.
                SkuDetailsParams build = SkuDetailsParams.newBuilder().setSkusList(arrayList).setType("subs").build();
                // Without a client there is nothing to query, so only a still-showing dialog is
                // closed.
                if (billingClient != null) {
                    billingClient.querySkuDetailsAsync(build, new SkuDetailsHandler(billingClient, home, dialog));
                    return;
                } else if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    return;
                } else {
                    return;
                }
        }
    }
}

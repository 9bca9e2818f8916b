/*
 * Handles a click on one of the activity's buttons, choosing its action by the mode given at
 * construction. Modes 0 and 1 close the activity. Any other mode reads the typed message and sends
 * the user into the messaging app named by the activity's selectedPackage. For a few packages it
 * tries a deep link built from the activity's recipientId, and falls back to the activity's
 * openApp when the recipient is empty or no app can handle the link. All state it reads lives on
 * the activity: binding, selectedPackage and recipientId.
 */
package calendar.planner.meetingschedule.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

public final class SocialClickListener implements View.OnClickListener {

    /**
     * Picks the click action: 0 and 1 both finish the activity, and every other value runs the
     * send path.
     */
    public final int mode;
    /**
     * The owning activity, whose fields supply the message, the target package and the recipient.
     */
    public final ActivitySoical activity;


    public SocialClickListener(ActivitySoical activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivitySoical activity = this.activity;
        // The int switch runs first, so the package switch and its lookups only run for a send
        // click.
        switch (this.mode) {
            case 0:
                activity.finish();
                return;
            case 1:
                activity.finish();
                return;
            default:
                // The message is read before the package is known, so it is fetched even for
                // packages whose branch never uses it.
                String message = ((EditText) activity.getBinding().messageInput).getText().toString();
                // Apps with a known deep link open the chat directly; all others fall back to opening the app.
                switch (activity.selectedPackage) {
                    case "com.whatsapp.w4b":
                        // An empty recipientId skips the link, because the link would name no
                        // chat; the app is launched plainly instead.
                        if (activity.recipientId.length() > 0) {
                            try {
                                // Uri.encode percent-escapes the message so spaces, '&' or '?'
                                // cannot break the query string; for example "hi there" becomes
                                // "hi%20there".
                                Uri uri = Uri.parse("https://wa.me/" + activity.recipientId + "?text=" + Uri.encode(message));
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                // setPackage limits resolution to this one app, so the link does
                                // not open in a browser; if the app is absent, startActivity
                                // throws ActivityNotFoundException and the catch falls back to
                                // openApp.
                                intent.setPackage("com.whatsapp.w4b");
                                // FLAG_ACTIVITY_NEW_TASK starts the chat in its own task rather
                                // than on top of this activity's task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                activity.openApp("com.whatsapp.w4b");
                            }
                        } else {
                            activity.openApp("com.whatsapp.w4b");
                        }
                        break;
                    case "org.telegram.messenger":
                        if (activity.recipientId.length() > 0) {
                            try {
                                // This link carries only the recipient; the typed message is not
                                // passed to this app.
                                Uri uri = Uri.parse("https://t.me/" + activity.recipientId);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.setPackage("org.telegram.messenger");
                                activity.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                activity.openApp("org.telegram.messenger");
                            }
                        } else {
                            activity.openApp("org.telegram.messenger");
                        }
                        break;
                    case "com.viber.voip":
                        activity.openApp("com.viber.voip");
                        break;
                    case "com.whatsapp":
                        if (activity.recipientId.length() > 0) {
                            try {
                                Uri uri = Uri.parse("https://wa.me/" + activity.recipientId + "?text=" + Uri.encode(message));
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.setPackage("com.whatsapp");
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                activity.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                activity.openApp("com.whatsapp");
                            }
                        } else {
                            activity.openApp("com.whatsapp");
                        }
                        break;
                    case "jp.naver.line.android":
                        activity.openApp("jp.naver.line.android");
                        break;
                    case "com.discord":
                        activity.openApp("com.discord");
                        break;
                    case "com.tencent.mm":
                        activity.openApp("com.tencent.mm");
                        break;
                    case "org.thoughtcrime.securesms":
                        activity.openApp("org.thoughtcrime.securesms");
                        break;
                    case "im.thebot.messenger":
                        activity.openApp("im.thebot.messenger");
                        break;
                    case "com.enflick.android.TextNow":
                        activity.openApp("com.enflick.android.TextNow");
                        break;
                    case "com.tencent.mobileqq":
                        activity.openApp("com.tencent.mobileqq");
                        break;
                    case "com.facebook.orca":
                        if (activity.recipientId.length() > 0) {
                            try {
                                // A custom-scheme user link that carries only the recipient id and
                                // no message text.
                                Uri uri = Uri.parse("fb-messenger://user/" + activity.recipientId);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.setPackage("com.facebook.orca");
                                activity.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                activity.openApp("com.facebook.orca");
                            }
                        } else {
                            activity.openApp("com.facebook.orca");
                        }
                        break;
                    case "com.Slack":
                        activity.openApp("com.Slack");
                        break;
                    case "com.kakao.talk":
                        activity.openApp("com.kakao.talk");
                        break;
                    case "com.microsoft.teams":
                        activity.openApp("com.microsoft.teams");
                        break;
                    case "com.snapchat.android":
                        activity.openApp("com.snapchat.android");
                        break;
                    // A package with no matching case does nothing, and the activity stays open.
                    default:
                        break;
                }
                return;
        }
    }
}

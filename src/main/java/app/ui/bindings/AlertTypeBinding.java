/*
 * Inflates activity_alert_type without a parent and takes the stream row and the light, medium and
 * strong vibration rows from alertRow0 to alertRow3. Every row repeats the alertText, alertIcon
 * and alertImage ids, so each lookup runs inside its own row.
 */
package app.ui.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import calendar.planner.meetingschedule.R;

/** Views of the alert type screen: header, the audio stream row and the three vibration rows. */
public final class AlertTypeBinding {
    public View rootView;
    public View ivBack;
    public View ivPremium;
    public TextView tvTitle;
    public View streamRow, lightRow, mediumRow, strongRow;
    public TextView reminderAudioStream;
    public ImageView imgLight, imgLightCheck, imgMedium, imgMediumCheck, imgStrong, imgStrongCheck;

    public static AlertTypeBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_alert_type, null, false);
        AlertTypeBinding b = new AlertTypeBinding();
        b.rootView = root;
        b.ivBack = root.findViewById(R.id.ivBack);
        b.ivPremium = root.findViewById(R.id.ivPremium);
        b.tvTitle = root.findViewById(R.id.tvTitle);
        b.streamRow = root.findViewById(R.id.alertRow0);
        b.lightRow = root.findViewById(R.id.alertRow1);
        b.mediumRow = root.findViewById(R.id.alertRow2);
        b.strongRow = root.findViewById(R.id.alertRow3);
        // The stream row shows its value as text, and its alertIcon is hidden at inflate time. The
        // vibration rows keep theirs as imgLightCheck, imgMediumCheck and imgStrongCheck.
        b.reminderAudioStream = b.streamRow.findViewById(R.id.alertText);
        b.streamRow.findViewById(R.id.alertIcon).setVisibility(View.GONE);
        // Each vibration row yields two views from the same pair of inner ids: its alertImage and
        // its alertIcon.
        b.imgLight = b.lightRow.findViewById(R.id.alertImage);
        b.imgLightCheck = b.lightRow.findViewById(R.id.alertIcon);
        b.imgMedium = b.mediumRow.findViewById(R.id.alertImage);
        b.imgMediumCheck = b.mediumRow.findViewById(R.id.alertIcon);
        b.imgStrong = b.strongRow.findViewById(R.id.alertImage);
        b.imgStrongCheck = b.strongRow.findViewById(R.id.alertIcon);
        return b;
    }
}

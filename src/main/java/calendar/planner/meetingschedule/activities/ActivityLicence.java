/*
 * Fills seven rows with names from the licence_names array and gives each a LicenceClickListener
 * with its 1-based number; the back arrow gets 0. showLicence maps the number back to the array
 * index to title a dialog.
 */
package calendar.planner.meetingschedule.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import calendar.planner.meetingschedule.R;

/** The open-source libraries the app uses; a row shows that library's licence (LicenceClickListener). */
public final class ActivityLicence extends BaseActivity {
    /**
     * The order of these rows must follow licence_names. That array needs at least seven entries,
     * or names[i] throws.
     */
    private static final int[] ROWS = {R.id.licence1, R.id.licence2, R.id.licence3, R.id.licence4, R.id.licence5, R.id.licence6, R.id.licence7};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_licence);
        findViewById(R.id.ivBack).setOnClickListener(new LicenceClickListener(this, 0));
        String[] names = getResources().getStringArray(R.array.licence_names);
        for (int i = 0; i < ROWS.length; i++) {
            TextView row = findViewById(ROWS[i]);
            row.setText(names[i]);
            row.setOnClickListener(new LicenceClickListener(this, i + 1));
        }
    }

    /** Shows the licence of library number (1-7, as a string). */
    public final void showLicence(String number) {
        String[] names = getResources().getStringArray(R.array.licence_names);
        // "3" maps to names[2]. Every library shows the same licence_apache text, and a
        // non-numeric string throws NumberFormatException.
        new AlertDialog.Builder(this).setTitle(names[Integer.parseInt(number) - 1])
                .setMessage(R.string.licence_apache).setPositiveButton(R.string.ok, null).show();
    }
}

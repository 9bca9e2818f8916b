/*
 * Shows a dialog of seven weekday checkboxes whose checked states mirror the bits of a week mask,
 * with OK and Cancel buttons. The constructor inflates a vertical layout and fills it with the
 * checkboxes. It reorders them for a Sunday-first week when the config asks for it, then shows the
 * dialog. The same fields are also formatted by toString as QR encoding data when the kind is 2.
 */
package app.accounts;

import android.view.View;
import android.widget.LinearLayout;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.activities.ActNewEvent;
import calendar.planner.meetingschedule.activities.DialogClickListener;
import calendar.planner.meetingschedule.activities.EventActionHandler;

import com.simplemobiletools.commons.views.MyAppCompatCheckbox;

import androidx.appcompat.app.AlertDialog;
import app.dispatch.AdsConsentHolder;
import app.share.SettingsHelper;
import app.utils.AppUtilsKt;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.decoder.Mode;
import com.google.zxing.qrcode.decoder.Version;
import com.google.zxing.qrcode.encoder.ByteMatrix;

import java.util.ArrayList;
import java.util.Iterator;

public final class WeekdayPickerDialog {
  /**
   * Selects the toString format; the constructor always sets 0, so instances it builds use the
   * default formatting.
   */
  public final int kind;
  /**
   * Bit i (value 2 to the power i) stands for the weekday at index i of the week_days array.
   */
  public final int weekMask;
  public final Object layoutHolder;
  public final Object activity;
  public final Object listener;
  public final Object dialog;

  public WeekdayPickerDialog(final ActNewEvent activity, final int weekMask, final EventActionHandler listener) {
    this.kind = 0;
    this.activity = activity;
    this.weekMask = weekMask;
    this.listener = listener;
    final View inflate =
        activity.getLayoutInflater().inflate(R.layout.dialog_vertical_linear_layout, null, false);
    // Fails fast with a NullPointerException naming rootView rather than casting null below.
    if (inflate == null) {
      throw new NullPointerException("rootView");
    }
    this.layoutHolder = new AdsConsentHolder(17, (LinearLayout) inflate, (LinearLayout) inflate);
    final String[] stringArray = activity.getResources().getStringArray(R.array.week_days);
    final ArrayList<MyAppCompatCheckbox> list = new ArrayList<MyAppCompatCheckbox>(7);
    for (int i = 0; i <= 6; ++i) {
      // Exact power of two for i from 0 to 6, giving 1, 2, 4 up to 64; it is both the mask bit
      // tested and the checkbox id.
      final int n = (int) Math.pow(2.0, i);
      final MyAppCompatCheckbox myAppCompatCheckbox =
          (MyAppCompatCheckbox) activity.getLayoutInflater().inflate(R.layout.my_checkbox, null);
      // Example: weekMask 5 (binary 101) checks only the boxes for i = 0 and i = 2.
      myAppCompatCheckbox.setChecked((this.weekMask & n) != 0x0);
      myAppCompatCheckbox.setText(stringArray[i]);
      myAppCompatCheckbox.setId(n);
      list.add(myAppCompatCheckbox);
    }
    if (SettingsHelper.getConfig(activity).isSundayFirst()) {
      // Moves the last day in array order to the front; ids stay the same, so only the display
      // order changes.
      list.add(0, list.remove(6));
    }
    final Iterator<MyAppCompatCheckbox> iterator = list.iterator();
    while (iterator.hasNext()) {
      ((LinearLayout) ((AdsConsentHolder) this.layoutHolder).container).addView(iterator.next());
    }
    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
    // The OK handler gets this instance and code 4; Cancel has no listener and just dismisses.
    alertDialogBuilder.setPositiveButton(R.string.ok, new DialogClickListener(this, 4));
    alertDialogBuilder.setNegativeButton(R.string.cancel, null);
    final AlertDialog alertDialog = alertDialogBuilder.create();
    final int holderKind = ((AdsConsentHolder) this.layoutHolder).kind;
    LinearLayout linearLayout = null;
    // Both branches take the holder's root, so the inflated layout becomes the dialog content
    // whatever the kind.
    switch (holderKind) {
      case 16: {
        linearLayout = (LinearLayout) ((AdsConsentHolder) this.layoutHolder).root;
        break;
      }
      default: {
        linearLayout = (LinearLayout) ((AdsConsentHolder) this.layoutHolder).root;
        break;
      }
    }
    AppUtilsKt.showDialogWithTitle(activity, linearLayout, alertDialog, 0, "", null);
    this.dialog = alertDialog;
  }

  @Override
  public final String toString() {
    // Kind 2 reads the fields as QR encoding parts (mode, error correction level, version, mask
    // pattern and matrix); every other kind falls back to Object.toString.
    switch (this.kind) {
      default: {
        return super.toString();
      }
      case 2: {
        final StringBuilder sb = new StringBuilder(200);
        sb.append("<<\n mode: ");
        sb.append((Mode) this.activity);
        sb.append("\n ecLevel: ");
        sb.append((ErrorCorrectionLevel) this.listener);
        sb.append("\n version: ");
        sb.append((Version) this.dialog);
        sb.append("\n maskPattern: ");
        sb.append(this.weekMask);
        // A null matrix prints an explicit null line instead of appending the object.
        if ((ByteMatrix) this.layoutHolder == null) {
          sb.append("\n matrix: null\n");
        } else {
          sb.append("\n matrix:\n");
          sb.append((ByteMatrix) this.layoutHolder);
        }
        sb.append(">>\n");
        return sb.toString();
      }
    }
  }
}

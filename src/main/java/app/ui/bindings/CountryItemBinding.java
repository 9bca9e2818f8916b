/*
 * Binds a country list row to its views and, using the same fields differently, adds calendar rows
 * to a selection dialog. bind searches the given view for four children in a fixed order and
 * stores them with the root, stopping at the first one missing. addCalendarItem instead casts
 * rootView and relativeRow to an activity and a view group. An instance filled by bind holds a
 * LinearLayout in rootView, so addCalendarItem's BaseActivity cast would throw on it.
 */
package app.ui.bindings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.activities.BaseActivity;

import com.simplemobiletools.commons.views.MySwitchCompat;

import app.dispatch.TaggedClickListener;
import app.utils.AppUtilsKt;

public final class CountryItemBinding {
  /**
   * The fields are typed Object so one class can hold either the row views set by bind or the pair
   * read by addCalendarItem; each read must cast to whatever the filling code stored.
   */
  public Object rootView;
  public Object countryName;
  public Object selectImage;
  public Object thumbImage;
  public Object relativeRow;

  /**
   * Lookups run country_name, imgSelect, relative, thumb_country, and the first null ends the
   * search; e.g. with country_name present but imgSelect absent, the NullPointerException names
   * imgSelect's resource and thumb_country is never looked up.
   */
  public static CountryItemBinding bind(View view) {
    TextView countryNameView = (TextView) AppUtilsKt.findViewByIdRecursive(view, R.id.country_name);
    if (countryNameView != null) {
      ImageView selectImageView = (ImageView) AppUtilsKt.findViewByIdRecursive(view, R.id.imgSelect);
      if (selectImageView != null) {
        RelativeLayout relativeLayoutRow = (RelativeLayout) AppUtilsKt.findViewByIdRecursive(view, R.id.relative);
        if (relativeLayoutRow != null) {
          ImageView thumbImageView = (ImageView) AppUtilsKt.findViewByIdRecursive(view, R.id.thumb_country);
          if (thumbImageView != null) {
            // This cast comes only after all four children are found; if the root is not a
            // LinearLayout it throws ClassCastException.
            LinearLayout linearLayoutRow = (LinearLayout) view;
            CountryItemBinding bindings = new CountryItemBinding();
            bindings.rootView = linearLayoutRow;
            bindings.countryName = countryNameView;
            bindings.selectImage = selectImageView;
            bindings.relativeRow = relativeLayoutRow;
            bindings.thumbImage = thumbImageView;
            return bindings;
          } else {
            // Each message appends the full resource name from getResources().getResourceName for
            // the missing id, not the raw integer.
            throw new NullPointerException("Missing required view with ID: ".concat(
                  view.getResources().getResourceName(R.id.thumb_country)));
          }
        } else {
          throw new NullPointerException("Missing required view with ID: ".concat(
                view.getResources().getResourceName(R.id.relative)));
        }
      } else {
        throw new NullPointerException("Missing required view with ID: ".concat(
              view.getResources().getResourceName(R.id.imgSelect)));
      }
    } else {
        throw new NullPointerException("Missing required view with ID: ".concat(
              view.getResources().getResourceName(R.id.country_name)));
    }
  }

  /**
   * Inflates either a calendar switch row or an account header and appends it to the
   * calendar holder; here rootView holds the activity and relativeRow the dialog view.
   */
  public final void addCalendarItem(boolean isCalendarData, String title, int tagId, boolean isChecked) {
    // The holder is passed as parent with attachToRoot false, so the new row gets the holder's
    // layout params but is not attached yet; the explicit addView at the end attaches it.
    View inflatedView = ((BaseActivity) rootView).getLayoutInflater().inflate(
      isCalendarData ? R.layout.calendar_item_calendar : R.layout.account_cal,
      (LinearLayout)((ViewGroup) relativeRow).findViewById(R.id.dialog_select_calendars_holder),
      false
    );

    // A true flag builds a toggleable calendar row; a false flag builds a plain account header
    // with only a title.
    if (isCalendarData) {
      MySwitchCompat switchCalendar = inflatedView.findViewById(R.id.switch_cal);
      // tagId is autoboxed to an Integer tag on the switch, so click handling can read which
      // calendar the switch stands for.
      switchCalendar.setTag(tagId);
      switchCalendar.setText(title);
      switchCalendar.setChecked(isChecked);

      // Clicks anywhere on the inflated row go to a TaggedClickListener built with the value 5,
      // this binding and the switch, not only clicks on the switch itself.
      inflatedView.setOnClickListener(new TaggedClickListener(5, this, switchCalendar));
    } else {
      // Account headers get only their text: no tag, checked state or click listener.
      TextView itemAccount = inflatedView.findViewById(R.id.item_account);
      itemAccount.setText(title);
    }

    ((LinearLayout)((ViewGroup)relativeRow).findViewById(R.id.dialog_select_calendars_holder)).addView(inflatedView);
  }
}

/*
 * Receives row selections for either ActLanguage or ActivityTimeZone, with actionId choosing which
 * and owner cast to match. For ActLanguage it records the row index and maps it to a language
 * code, which LanguageClickListener later saves and applies. For ActivityTimeZone it publishes the
 * choice through static AppUtils fields and closes the screen.
 */
package calendar.planner.meetingschedule.activities;

import calendar.planner.meetingschedule.model.TimeZoneItem;
import app.billing.AppUtils;
import listeners.OnItemSelectListener;
import app.utils.AppUtilsKt;

public final class SelectionListener implements OnItemSelectListener {
    public final int actionId;
    public final BaseActivity owner;

    /**
     * owner must be an ActLanguage when actionId is 0 and an ActivityTimeZone otherwise, or the
     * cast in onItemSelect throws ClassCastException.
     */
    public SelectionListener(BaseActivity owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }

    @Override // listeners.OnItemSelectListener
    public final void onItemSelect(int position, String value) {
        int actionId = this.actionId;
        BaseActivity owner = this.owner;
        switch (actionId) {
            case 0: {
                ActLanguage actLanguage = (ActLanguage) owner;
                int requestCode = ActLanguage.requestCode;
                AppUtilsKt.checkParameterNotNull(actLanguage, "this$0");
                // selectedIndex is updated for every position, but languageCode only for positions
                // 0 to 13. A position of 14 or more leaves the previous choice's code in effect.
                actLanguage.selectedIndex = position;
                switch (position) {
                    // Each row maps to a fixed ISO 639-1 code; for example, tapping row 3 sets
                    // "ar", and row 13 sets "vi".
                    case 0:
                        actLanguage.languageCode = "en";
                        break;
                    case 1:
                        actLanguage.languageCode = "hi";
                        break;
                    case 2:
                        actLanguage.languageCode = "es";
                        break;
                    case 3:
                        actLanguage.languageCode = "ar";
                        break;
                    case 4:
                        actLanguage.languageCode = "ja";
                        break;
                    case 5:
                        actLanguage.languageCode = "fr";
                        break;
                    case 6:
                        actLanguage.languageCode = "ru";
                        break;
                    case 7:
                        actLanguage.languageCode = "pt";
                        break;
                    case 8:
                        actLanguage.languageCode = "de";
                        break;
                    case 9:
                        actLanguage.languageCode = "mr";
                        break;
                    case 10:
                        actLanguage.languageCode = "ta";
                        break;
                    case 11:
                        actLanguage.languageCode = "tr";
                        break;
                    case 12:
                        actLanguage.languageCode = "te";
                        break;
                    case 13:
                        actLanguage.languageCode = "vi";
                        break;
                    default:
                        break;
                }
                return;
            }
            default: {
                ActivityTimeZone activityTimeZone = (ActivityTimeZone) owner;
                int requestCode = ActivityTimeZone.requestCode;
                AppUtilsKt.checkParameterNotNull(activityTimeZone, "this$0");
                // These static fields are how the choice leaves this screen, and finish() follows
                // right after they are set.
                AppUtils.timeZoneSelected = true;
                // The label comes from the callback's value and the zone id from the shown (maybe
                // filtered) rows at the same position.
                AppUtils.timeZoneId = value;
                // position indexes the adapter's current items, so it must be a valid row of that
                // list, or get throws IndexOutOfBoundsException.
                AppUtils.timeZoneName = ((TimeZoneItem) activityTimeZone.adapter.items.get(position)).getZoneName();
                activityTimeZone.finish();
                return;
            }
        }
    }
}

/*
 * Handles page changes for five pager holders with a single listener class; holderType picks the
 * owner's concrete type. On each selection it stores the page's item in the owner: a day code
 * string, a timestamp in seconds, or a year number. Except for the day holder, it also updates
 * ActHome's shared title view and AppUtils.currentTitle. It calls ActHome.setTodayVisible only
 * when the owner's not-today state changes, caching the last value in an owner field. items must
 * be the same list that backs the pager's adapter, so that index i names the shown page.
 */
package app.dayview;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import calendar.planner.meetingschedule.activities.ActHome;

import app.billing.AppUtils;

import androidx.viewpager.widget.ViewPager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class DayPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * 0 is a DaysHolderFragment, 1 a MonthsDaysHolderFragment, 2 a WeekFragment, 3 a
     * TimestampFragment, and any other value a YearsHolderFragment; a mismatch fails at the cast.
     */
    public final int holderType;
    public final BaseMonthsFragment owner;
    /**
     * Holds day code strings for types 0 to 2, seconds timestamps for type 3, and year numbers for
     * the default branch.
     */
    public final List items;

    public DayPageChangeListener(BaseMonthsFragment monthsFragment, ArrayList arrayList, int i) {
        this.holderType = i;
        this.owner = monthsFragment;
        this.items = arrayList;
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {}

    @Override
    public final void onPageScrollStateChanged(int i) {}

    @Override
    public final void onPageSelected(int i) {
        int type = this.holderType;
        List list = this.items;
        BaseMonthsFragment monthsFragment = this.owner;
        switch (type) {
            case 0:
                // Saves the page index globally; DaysHolderFragment.setupPager reads it to reopen
                // on the same page. Only types 0 and 1 record it.
                AppUtils.selectedIndex = i;
                DaysHolderFragment daysHolderFragment = (DaysHolderFragment) monthsFragment;
                daysHolderFragment.dayCode = (String) list.get(i);
                boolean dayNotToday = daysHolderFragment.isNotToday();
                // wasToday stores the last isNotToday result, so the activity is told only when
                // that result flips, not on every swipe.
                if (daysHolderFragment.wasToday != dayNotToday) {
                    FragmentActivity requireActivity = daysHolderFragment.requireActivity();
                    // The today button is updated only when the host activity is ActHome; any
                    // other host is skipped.
                    ActHome dayHome = (ActHome) (requireActivity instanceof ActHome ? requireActivity : null);
                    if (dayHome != null) {
                        dayHome.setTodayVisible(dayNotToday);
                    }
                    daysHolderFragment.wasToday = dayNotToday;
                    return;
                }
                return;
            case 1:
                AppUtils.selectedIndex = i;
                MonthsDaysHolderFragment monthsDaysHolderFragment = (MonthsDaysHolderFragment) monthsFragment;
                monthsDaysHolderFragment.selectedDayCode = (String) list.get(i);
                // Both formats use Locale.US, so a yyyyMMdd code becomes an English full month
                // name followed by a four-digit year.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MMMM yyyy", Locale.US);
                try {
                    String format = simpleDateFormat2.format(simpleDateFormat.parse(((MonthsDaysHolderFragment) monthsFragment).selectedDayCode));
                    ActHome.titleView.setText(format);
                    AppUtils.currentTitle = format;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                boolean monthNotToday = monthsDaysHolderFragment.isNotToday();
                // For this holder, pagerInitialized holds the last not-today value that was sent
                // to the activity.
                if (monthsDaysHolderFragment.pagerInitialized != monthNotToday) {
                    FragmentActivity monthActivity = monthsFragment.getActivity();
                    if (!(monthActivity instanceof ActHome)) {
                        monthActivity = null;
                    }
                    ActHome monthHome = (ActHome) monthActivity;
                    if (monthHome != null) {
                        monthHome.setTodayVisible(monthNotToday);
                    }
                    monthsDaysHolderFragment.pagerInitialized = monthNotToday;
                    return;
                }
                return;
            case 2:
                WeekFragment weekFragment = (WeekFragment) monthsFragment;
                weekFragment.selectedDayCode = (String) list.get(i);
                SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("yyyyMMdd", Locale.US);
                SimpleDateFormat simpleDateFormat4 = new SimpleDateFormat("MMMM yyyy", Locale.US);
                try {
                    String format2 = simpleDateFormat4.format(simpleDateFormat3.parse(((WeekFragment) monthsFragment).selectedDayCode));
                    ActHome.titleView.setText(format2);
                    AppUtils.currentTitle = format2;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                boolean weekNotToday = weekFragment.isNotToday();
                if (weekFragment.wasToday != weekNotToday) {
                    FragmentActivity weekActivity = monthsFragment.getActivity();
                    if (!(weekActivity instanceof ActHome)) {
                        weekActivity = null;
                    }
                    ActHome weekHome = (ActHome) weekActivity;
                    if (weekHome != null) {
                        weekHome.setTodayVisible(weekNotToday);
                    }
                    weekFragment.wasToday = weekNotToday;
                    return;
                }
                return;
            case 3:
                TimestampFragment timestampFragment = (TimestampFragment) monthsFragment;
                timestampFragment.selectedTimestamp = ((Number) list.get(i)).longValue();
                // The stored timestamp is in seconds and Date takes milliseconds; for example
                // 86400 becomes 86400000.
                String format3 = new SimpleDateFormat("MMMM yyyy", Locale.US).format(new Date(timestampFragment.selectedTimestamp * 1000));
                ActHome.titleView.setText(format3);
                AppUtils.currentTitle = format3;
                boolean isNotToday = timestampFragment.isNotToday();
                if (timestampFragment.wasToday != isNotToday) {
                    FragmentActivity timestampActivity = timestampFragment.getActivity();
                    if (!(timestampActivity instanceof ActHome)) {
                        timestampActivity = null;
                    }
                    ActHome timestampHome = (ActHome) timestampActivity;
                    if (timestampHome != null) {
                        timestampHome.setTodayVisible(isNotToday);
                    }
                    timestampFragment.wasToday = isNotToday;
                    return;
                }
                return;
            default:
                YearsHolderFragment yearsHolderFragment = (YearsHolderFragment) monthsFragment;
                yearsHolderFragment.currentYear = ((Number) list.get(i)).intValue();
                try {
                    TextView textView = ActHome.titleView;
                    Object[] formatArgs = new Object[1];
                    int year = ((YearsHolderFragment) monthsFragment).currentYear;
                    formatArgs[0] = Integer.valueOf(year);
                    // %04d pads the year to four digits, so 987 shows as "0987".
                    textView.setText(String.format("%04d", formatArgs));
                    Calendar instance = Calendar.getInstance();
                    // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, so currentTitle
                    // names January of the selected year.
                    instance.set(1, ((YearsHolderFragment) monthsFragment).currentYear);
                    instance.set(2, 0);
                    instance.set(5, 1);
                    AppUtils.currentTitle = new SimpleDateFormat("MMMM yyyy", Locale.US).format(instance.getTime());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                boolean yearNotToday = yearsHolderFragment.isNotToday();
                // pendingRefresh holds the last not-today value that was sent to the activity for
                // the years holder.
                if (yearsHolderFragment.pendingRefresh != yearNotToday) {
                    FragmentActivity yearActivity = yearsHolderFragment.getActivity();
                    if (!(yearActivity instanceof ActHome)) {
                        yearActivity = null;
                    }
                    ActHome yearHome = (ActHome) yearActivity;
                    if (yearHome != null) {
                        yearHome.setTodayVisible(yearNotToday);
                    }
                    yearsHolderFragment.pendingRefresh = yearNotToday;
                    return;
                }
                return;
        }
    }
}

/*
 * Builds and shows a single-choice list of the colors that the calendar provider offers for the
 * calendar's account. The constructor queries CalendarContract.Colors into a SparseIntArray,
 * copies its values into a list without duplicates, and adds one colored radio row per color to
 * the radio group. Each row's click listener receives the row's index, which also serves as the
 * radio button's id. The list index therefore maps back to colors. When the provider returns no
 * colors, a free-form ColorDialog opens on top instead.
 */
package app.accounts;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.provider.CalendarContract;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.BranchCallback;

import app.adapter.DayClickListener;
import app.adapter.EventViewBinder;
import app.async.ActionClickListener;
import androidx.appcompat.app.AlertDialog;
import dialogs.ColorDialog;
import calendar.planner.meetingschedule.helperclass.ContactHelper;
import app.dispatch.ContactBinding;
import app.share.SettingsHelper;
import app.utils.AppUtilsKt;
import app.views.ActionDialog;

import calendar.planner.meetingschedule.R;
import calendar.planner.meetingschedule.model.CaldavCalendar;

import com.simplemobiletools.commons.views.MyCompatRadioButton;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class ColorPickerDialog {
    @NonNull
    public final ArrayList colors;
    @NonNull
    public final Activity activity;
    @NonNull
    public final CaldavCalendar eventType;
    @NonNull
    public final Function1 callback;
    @NonNull
    public final AlertDialog dialog;
    @NonNull
    public final RadioGroup colorGroup;
    /**
     * Set only after every color row has been added.
     */
    public final boolean initialized;

    public ColorPickerDialog(@NonNull Activity activity2, @NonNull CaldavCalendar eventEntity, @NonNull DispatchCallback callback) {
        this.activity = activity2;
        this.eventType = eventEntity;
        this.callback = callback;

        SparseIntArray sparseIntArray = new SparseIntArray();

        ContactHelper holder = SettingsHelper.getCalDAVHelper(activity2);

        Uri uri = CalendarContract.Colors.CONTENT_URI;
        String[] selectionArgs = new String[2];
        // "0" selects calendar colors (CalendarContract.Colors.TYPE_CALENDAR) rather than event
        // colors.
        selectionArgs[0] = String.valueOf(0);
        selectionArgs[1] = eventType.getCaldavEmail();
        Context context = (Context) holder.context;
        AppUtilsKt.checkExpressionNotNull(uri, "uri");
        // The row callback receives the SparseIntArray, and the code below reads the colors back
        // from it. Only colors for the calendar's account name are selected.
        AppUtilsKt.queryCursor(context, uri, new String[]{"color", "color_index"}, "color_type = ? AND account_name = ?", selectionArgs, false, new BranchCallback(holder, sparseIntArray, 4));

        ArrayList<Integer> list = new ArrayList<Integer>(sparseIntArray.size());

        // Reads keys 0 through size-1 with get(), which returns 0 for any key not present; a 0 is
        // labeled as transparent below.
        IntIterator range = RangesKt.until(0, sparseIntArray.size()).iterator();
        while (range.hasNext()) {
            list.add(sparseIntArray.get(range.nextInt()));
        }

        if (!list.isEmpty()) {
            // distinct keeps the first occurrence, so [5, 9, 5] becomes [5, 9].
            list = (ArrayList) CollectionsKt.toMutableList(CollectionsKt.distinct(list));
        }

        colors = list;

        View view = this.activity.getLayoutInflater().inflate(R.layout.dialog_select_event_type_color, null, false);

        // missingId always holds the view id currently being looked up, so the exception at the
        // end names the first view the layout lacks.
        int missingId = R.id.dialog_select_event_type_color_radio;
        RadioGroup radioGroup = (RadioGroup) AppUtilsKt.findChildViewById(view, R.id.dialog_select_event_type_color_radio);
        if (radioGroup != null) {
            ScrollView scrollView = (ScrollView) view;
            missingId = R.id.dialog_select_event_type_other_divider;
            ImageView divider = (ImageView) AppUtilsKt.findChildViewById(view, R.id.dialog_select_event_type_other_divider);
            if (divider != null) {
                missingId = R.id.dialog_select_event_type_other_holder;
                RelativeLayout otherHolder = (RelativeLayout) AppUtilsKt.findChildViewById(view, R.id.dialog_select_event_type_other_holder);
                if (otherHolder != null) {
                    missingId = R.id.dialog_select_event_type_other_value;
                    TextView otherValue = (TextView) AppUtilsKt.findChildViewById(view, R.id.dialog_select_event_type_other_value);
                    if (otherValue != null) {
                        ContactBinding binding = new ContactBinding(scrollView, radioGroup, scrollView, divider, otherHolder, otherValue, 2);

                        colorGroup = radioGroup;

                        otherValue.setOnClickListener(new ActionClickListener(this, 2));

                        int index = 0;
                        for (Object obj : colors) {
                            // index can only be negative after int overflow; the guard throws
                            // instead of assigning a negative id.
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            int color = ((Number)obj).intValue();

                            Activity currentActivity = this.activity;

                            ActionDialog action = ActionDialog.inflate(currentActivity.getLayoutInflater());

                            currentActivity.getLayoutInflater().inflate(R.layout.radio_button_with_color, null);

                            String s;
                            // A color of exactly 0 is labeled with the transparent string instead
                            // of a hex code.
                            if (color == 0) {
                                s = currentActivity.getString(R.string.transparent);
                            } else {
                                // Masking drops alpha: 0xFF3366CC becomes 0x3366CC and prints
                                // "#3366CC"; %06X pads, so 0xFF0000FF prints "#0000FF".
                                s = String.format("#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(0xFFFFFF & color)}, 1));
                            }

                            ((MyCompatRadioButton) action.radioButton).setText(s);
                            CaldavCalendar eventEntity2 = this.eventType;
                            // The comparison uses the full int, alpha included, so the same RGB
                            // with a different alpha is not checked.
                            boolean checked = color == eventEntity2.getColor();
                            ((MyCompatRadioButton)action.radioButton).setChecked(checked);
                            ((MyCompatRadioButton)action.radioButton).setId(index);
                            ((CardView) action.colorCard).setCardBackgroundColor(color);
                            // The click listener gets the row index, which addresses colors.
                            action.getRoot().setOnClickListener(new DayClickListener(index, 1, this));
                            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                            colorGroup.addView(action.getRoot(), new RadioGroup.LayoutParams(-1, -2));
                            index += 1;
                        }

                        this.initialized = true;

                        AlertDialog.Builder builder2 = new AlertDialog.Builder(this.activity);
                        // The dialog gets no buttons; choices are made through the row listeners.
                        this.dialog = builder2.create();

                        AlertDialog alertDialog = this.dialog;
                        Activity activity3 = this.activity;
                        ScrollView root = (ScrollView) binding.root;
                        // Title resource 0 and an empty title string are passed, with no callback.
                        AppUtilsKt.showDialogWithTitle(activity3, root, alertDialog, 0, "", null);

                        // No calendar colors available: fall back to the free color picker
                        if (this.colors.isEmpty()) {
                            // Shown on top of the empty picker dialog, starting from the
                            // calendar's current color; its result goes to the EventViewBinder
                            // bound to this picker.
                            new ColorDialog(this.activity, this.eventType.getColor(), false, false, null, new EventViewBinder(this, 1));
                        }
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; getResourceName turns the id into a
        // readable name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

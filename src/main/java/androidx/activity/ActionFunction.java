/*
 * Wraps a small UI or sync action as a Kotlin Function0, choosing the action by type and casting
 * target to the class that action needs, so a type paired with the wrong target fails with
 * ClassCastException inside invoke. Type 0 returns null and every other type returns
 * Unit.INSTANCE; any type outside 0 to 5 reaches the default branch, which treats target as a
 * Context.
 */
package androidx.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import app.accounts.RepeatDialogState;
import app.dayview.TimestampFragment;
import loader.LoaderObserver;
import app.share.SettingsHelper;

import calendar.planner.meetingschedule.activities.ActAlarm;
import calendar.planner.meetingschedule.activities.BaseActivity;

import com.simplemobiletools.commons.views.MySeekBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActionFunction implements Function0 {
    public final int type;
    public final Object target;

    public ActionFunction(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                ((ComponentActivity) target).reportFullyDrawn();
                return null;
            case 1:
                ActAlarm alarm = (ActAlarm) target;
                alarm.finish();
                // Passing 0 for both animation resources closes the screen with no transition
                // animation.
                alarm.overridePendingTransition(0, 0);
                return unit;
            case 2:
                BaseActivity baseActivity = (BaseActivity) ((LoaderObserver) target).owner;
                // The scheduler observer is unregistered first; helper is then run and set to
                // null, so invoking this type again unregisters again but does not repeat the old
                // helper.
                baseActivity.getContentResolver().unregisterContentObserver(baseActivity.scheduler);
                Function0 action = baseActivity.helper;
                if (action != null) {
                    action.invoke();
                }
                baseActivity.helper = null;
                return unit;
            case 3:
                Dialog dialog = (AlertDialog) target;
                Intrinsics.checkNotNullParameter(dialog, "<this>");
                Window window = dialog.getWindow();
                // Throws if the dialog reports no window, rather than skipping the change.
                Intrinsics.checkNotNull(window);
                // 3 is SOFT_INPUT_STATE_ALWAYS_HIDDEN, so the soft keyboard stays hidden for this
                // dialog window.
                window.setSoftInputMode(3);
                return unit;
            case 4:
                View focusedView = ((RepeatDialogState) target).activity.getCurrentFocus();
                if (focusedView != null) {
                    focusedView.clearFocus();
                }
                return unit;
            case 5:
                TimestampFragment owner = (TimestampFragment) target;
                MySeekBar seekBar = (MySeekBar) owner.binding.seekBar;
                // Pins the width to the bar's current pixel width before the START_OF rule is
                // removed, so the width no longer depends on that rule; if the bar has not been
                // laid out yet, getWidth is 0 and so is the new width.
                seekBar.getLayoutParams().width = ((MySeekBar) owner.binding.seekBar).getWidth();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((MySeekBar) owner.binding.seekBar).getLayoutParams();
                params.removeRule(RelativeLayout.START_OF);
                return unit;
            default:
                SettingsHelper.syncCalendars((Context) target, SettingsHelper.getConfig((Context) target).getSyncedCalendars(), false);
                return unit;
        }
    }
}

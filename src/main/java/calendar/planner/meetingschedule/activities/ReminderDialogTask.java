/*
 * Builds and shows the reminder dialog for a new-event screen when run with kind 0; no other kind
 * has a branch, so running with any other kind does nothing. The target must be an ActNewEvent.
 */
package calendar.planner.meetingschedule.activities;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dispatch.TaggedClickListener;
import app.utils.AppUtilsKt;

import calendar.planner.meetingschedule.R;


import java.util.Objects;

/**
 * Kind 0: the bottom dialog shown after an event is validated; Save stores it (DispatchAction 6
 * reads target and enabled), Settings opens the app's notification settings.
 */
public final class ReminderDialogTask implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean enabled;

    public ReminderDialogTask(int i, Object obj, boolean z) {
        this.kind = i;
        this.target = obj;
        this.enabled = z;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ActNewEvent actNewEvent = (ActNewEvent) obj;
                Dialog dialog = new Dialog(actNewEvent);
                View inflate = ((LayoutInflater) actNewEvent.getSystemService("layout_inflater")).inflate(R.layout.item_reminderdialog, null, false);
                // i2 tracks the id being looked up, so the exception below names whichever of the
                // two views is missing.
                int i2 = R.id.btnSave;
                TextView textView = (TextView) AppUtilsKt.findViewByIdRecursive(inflate, R.id.btnSave);
                if (textView != null) {
                    i2 = R.id.btnSetting;
                    TextView textView2 = (TextView) AppUtilsKt.findViewByIdRecursive(inflate, R.id.btnSetting);
                    if (textView2 != null) {
                        // The inflated root must be a RelativeLayout, or this cast throws.
                        dialog.setContentView((RelativeLayout) inflate);
                        // The dialog can then be closed only from code, not by back or by a tap
                        // outside it.
                        dialog.setCancelable(false);
                        dialog.setCanceledOnTouchOutside(false);
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        Window window = dialog.getWindow();
                        Objects.requireNonNull(window);
                        layoutParams.copyFrom(window.getAttributes());
                        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and gravity 80 is
                        // Gravity.BOTTOM, giving a full-width sheet on the bottom edge; the copied
                        // attributes keep the window's other settings.
                        layoutParams.width = -1;
                        layoutParams.height = -2;
                        layoutParams.gravity = 80;
                        dialog.getWindow().setAttributes(layoutParams);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // Listeners are attached after show, and the Save listener receives the
                        // dialog itself along with this task.
                        dialog.show();
                        textView2.setOnClickListener(new ShortcutClickListener(this, 0));
                        textView.setOnClickListener(new TaggedClickListener(3, this, dialog));
                        return;
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
        }
    }
}

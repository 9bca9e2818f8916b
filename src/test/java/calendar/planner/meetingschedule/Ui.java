package calendar.planner.meetingschedule;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.concurrent.TimeUnit;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Drives screens as a person would: lets work run, finds shown dialogs, taps views by text. */
final class Ui {
    /** Runs the main looper until it and the app's background pools (AppExecutor, AsyncTask) are idle. */
    static void settle() throws InterruptedException {
        java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) concurrent.AppExecutor.executor;
        java.util.concurrent.ThreadPoolExecutor tasks = (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            Thread.sleep(40);
            if (i >= 4 && pool.getActiveCount() == 0 && tasks.getActiveCount() == 0 && ShadowLooper.shadowMainLooper().isIdle()) return;
        }
    }

    /** Each test starts on an empty events database (the app keeps its Room instance in a static). */
    static void freshDatabase() {
        if (calendar.planner.meetingschedule.database.Cal_EventsDatabase.instance != null) calendar.planner.meetingschedule.database.Cal_EventsDatabase.instance.close();
        calendar.planner.meetingschedule.database.Cal_EventsDatabase.instance = null;
    }

    /** Opens the events database: a new one holds its default event type (id 1) from its creation. */
    static void defaultEventType(android.content.Context context) throws Exception {
        onWorker(() -> new events.EventLoader(context).getCalendarWithId(1));
    }

    /** Runs work on a worker thread (Room refuses the main thread) and hands back its result. */
    static <T> T onWorker(java.util.concurrent.Callable<T> work) throws Exception {
        java.util.concurrent.atomic.AtomicReference<Object> result = new java.util.concurrent.atomic.AtomicReference<>();
        Thread worker = new Thread(() -> {
            try { result.set(work.call()); } catch (Throwable t) { result.set(t); }
        });
        worker.start();
        worker.join();
        if (result.get() instanceof Throwable) throw new AssertionError(result.get());
        @SuppressWarnings("unchecked") T value = (T) result.get();
        return value;
    }

    static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) throw new AssertionError("no dialog showing");
        return dialog.getWindow().getDecorView();
    }

    static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || root instanceof TextView && text.contentEquals(((TextView) root).getText()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Presses a button of the latest dialog (AlertDialog's BUTTON_POSITIVE...); its handler runs on the looper. */
    /** The clickable part of the list row that shows text (the holidays screen's country rows). */
    static View rowWithText(androidx.recyclerview.widget.RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), TextView.class, text) != null) return list.getChildAt(i).findViewById(calendar.planner.meetingschedule.R.id.relative);
        }
        throw new AssertionError("no row " + text);
    }

    static void press(int which) throws InterruptedException {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = dialog instanceof androidx.appcompat.app.AlertDialog ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(which)
                : ((android.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        settle();
    }

    /** Taps the view showing this text in the latest dialog. */
    static void tapInDialog(String text) throws InterruptedException {
        View view = find(dialogView(), View.class, text);
        if (view == null) throw new AssertionError("no \"" + text + "\" in the dialog");
        view.performClick();
        settle();
    }
}

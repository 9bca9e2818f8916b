package calendar.planner.meetingschedule;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import localserver.IpRegionServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

/**
 * "Start" the app: mvn -q test -Dtest=StartApp (not matched by surefire's default includes).
 * Starts the manifest's providers (as the system does) and the local stand-in server (IP region), launches the manifest's MAIN/LAUNCHER activity and
 * follows the route as a person would: on each screen it prints the view tree, saves
 * target/screenshots/NN-Name.png, then does what the user does there (the table below) and goes on
 * to the activity the app starts. At home it starts the app a second time (the prefs now set).
 * -Dstart.language=N picks the language row (default 0, English).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    /** What the user does on a screen (by simple class name); screens not listed route by themselves. */
    interface Step {
        void act(StartApp run, ActivityController<? extends Activity> controller, Activity activity) throws Exception;
    }

    static final String[] PERMISSIONS = {"android.permission.READ_PHONE_STATE", "android.permission.POST_NOTIFICATIONS",
            "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR", "android.permission.READ_CONTACTS"};

    final Map<String, Step> steps = new HashMap<>();
    final long idle = Long.parseLong(System.getProperty("start.idleMillis", "3000"));
    int screen;

    public StartApp() {
        steps.put("ActLanguage", (run, c, a) -> {
            RecyclerView list = a.findViewById(R.id.rvLanguage);
            int row = Integer.getInteger("start.language", 0);
            list.scrollToPosition(row);
            run.settle();
            list.findViewHolderForAdapterPosition(row).itemView.performClick();
            run.settle();
            run.save(a, "-chosen");
            a.findViewById(R.id.btnDone).performClick();
        });
        steps.put("ActivityPermission", (run, c, a) -> {
            shadowOf(a.getApplication()).grantPermissions(PERMISSIONS);
            a.findViewById(R.id.btnAllow).performClick();
        });
        steps.put("ActivityOverLay", (run, c, a) -> {
            a.findViewById(R.id.btnAllow).performClick();
            run.settle();
            // the settings screens the app opens: the user allows drawing over apps, comes back, and
            // (when the app asks for it) turns on its notification access
            System.out.println("  opened: " + shadowOf(a).getNextStartedActivity());
            ShadowSettings.setCanDrawOverlays(true);
            c.pause().resume();
            run.settle();
            Intent opened = shadowOf(a).peekNextStartedActivity();
            if (opened != null && opened.getComponent() == null) {
                System.out.println("  opened: " + shadowOf(a).getNextStartedActivity());
                Settings.Secure.putString(a.getContentResolver(), "enabled_notification_listeners",
                        a.getPackageName() + "/" + a.getPackageName() + ".receive.CallReceiver");
                c.pause().resume();
            }
        });
        steps.put("ActivityIntro", (run, c, a) -> {
            ViewPager pager = a.findViewById(R.id.viewPager);
            View next = a.findViewById(R.id.buttonHolder);
            for (int page = 0; page < pager.getAdapter().getCount() && !a.isFinishing(); page++) {
                if (page > 0) run.save(a, "-page" + (page + 1));
                // the button where the page shows it, else a swipe to the next page
                if (next.getVisibility() == View.VISIBLE) next.performClick();
                else pager.setCurrentItem(pager.getCurrentItem() + 1);
                run.settle();
            }
        });
    }

    @Test
    public void start() throws Exception {
        AppProcess.startProviders();
        IpRegionServer.start();
        Context ctx = RuntimeEnvironment.getApplication();
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        if (launch == null) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        Activity last = follow(launch, "");
        android.content.SharedPreferences prefs = ctx.getSharedPreferences("CALENDER", Context.MODE_PRIVATE);
        System.out.println("Prefs: langkeyvalue=" + prefs.getString("langkeyvalue", null) + " REGION (IP lookup)="
                + prefs.getString("REGION", null) + " splashOpenInter=" + prefs.getString("splashOpenInter", null)
                + " isLan=" + prefs.getBoolean("isLan", false) + " isPer=" + prefs.getBoolean("isPer", false)
                + " IsIntro=" + prefs.getBoolean("IsIntro", false));
        System.out.println("Second start (prefs kept): " + (last == null ? "-" : last.getClass().getSimpleName()));
        follow(launch, "-again");
    }

    /** Follows the route from one intent until a screen starts no other app screen; returns the last screen. */
    Activity follow(Intent next, String suffix) throws Exception {
        Activity activity = null;
        for (int n = 0; next != null && n < 12; n++) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, next).setup();
            activity = controller.get();
            settle();
            screen++;
            System.out.println("Screen " + screen + ": " + cls.getName() + " (locale "
                    + activity.getResources().getConfiguration().getLocales().get(0) + ")");
            save(activity, suffix);
            Step step = steps.get(cls.getSimpleName());
            if (step != null) {
                step.act(this, controller, activity);
                settle();
            }
            next = nextAppScreen(activity);
        }
        return activity;
    }

    /** The last activity of this app that the screen started (settings screens are left to the steps). */
    static Intent nextAppScreen(Activity activity) {
        Intent found = null;
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getPackageName().equals(activity.getPackageName())) found = i;
            else System.out.println("  opened: " + i);
        }
        return found;
    }

    /** Lets the main looper and the app's background threads run. */
    void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(idle / 10, TimeUnit.MILLISECONDS);
            Thread.sleep(idle / 20);
        }
    }

    /** Prints the screen's view tree and saves its PNG. */
    void save(Activity activity, String suffix) throws Exception {
        String name = String.format("%02d-%s%s", screen, activity.getClass().getSimpleName(), suffix);
        System.out.print(ViewDump.tree(activity.getWindow().getDecorView(), "  "));
        System.out.println("Screenshot: " + ViewDump.screenshot(activity, name).getAbsolutePath());
    }
}

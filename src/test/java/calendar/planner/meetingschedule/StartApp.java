package calendar.planner.meetingschedule;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * "Start" the app: mvn -q test -Dtest=StartApp (not matched by surefire's default includes).
 * Launches the manifest's MAIN/LAUNCHER activity, lets the main looper and background work run,
 * then follows each activity that the app starts by itself, printing each screen's view tree and
 * saving target/screenshots/NN-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Intent next = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        if (next == null) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        long idle = Long.parseLong(System.getProperty("start.idleMillis", "3000"));
        for (int screen = 1; next != null && next.getComponent() != null && screen <= 12; screen++) {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, next).setup().get();
            for (int i = 0; i < 10; i++) {  // main looper and the app's background threads
                ShadowLooper.idleMainLooper(idle / 10, TimeUnit.MILLISECONDS);
                Thread.sleep(idle / 20);
            }
            System.out.println("Screen " + screen + ": " + cls.getName() + " (application " + ctx.getClass().getName() + ")");
            System.out.print(ViewDump.tree(activity.getWindow().getDecorView(), "  "));
            String name = String.format("%02d-%s", screen, cls.getSimpleName());
            System.out.println("Screenshot: " + ViewDump.screenshot(activity, name).getAbsolutePath());
            next = shadowOf(activity).getNextStartedActivity();
        }
    }
}

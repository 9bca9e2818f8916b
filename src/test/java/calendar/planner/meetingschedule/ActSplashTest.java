package calendar.planner.meetingschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import calendar.planner.meetingschedule.activities.ActSplash;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActSplashTest {
    @Test
    public void launcherIsTheSplashWithItsLayout() {
        Context ctx = RuntimeEnvironment.getApplication();
        assertTrue(ctx instanceof CalendarApplication);
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        assertEquals(ActSplash.class.getName(), launch.getComponent().getClassName());
        ActSplash splash = Robolectric.buildActivity(ActSplash.class, launch).setup().get();
        assertNotNull(splash.findViewById(R.id.bannerFrame));
        assertEquals(R.id.bannerLayout, ((android.view.View) splash.binding.bannerLayout).getId());
    }
}

/*
 * Walks the app's screen flow under Robolectric. start builds and fully sets up the activity class
 * named in an intent's component; click presses a view and starts the screen that press asked for;
 * launch does the same for the package's launch intent. The tests follow launcher to the first
 * guide, the three guides to home, home to both of its screens and, on back, to the exit screen,
 * and the exit screen's two buttons.
 */
package evbevio.passportservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import evbevio.passportservices.splashexitforsmartappcorner.activity.BackActivity;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Starts the activity that the intent names, as Android would. */
    static Activity start(Intent intent) throws Exception {
        // The class comes from the intent's explicit component, so only intents that name one can
        // be started here. setup runs the activity through create, start and resume.
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Clicks the view and returns the screen that it opened. */
    static Activity click(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        // The intent that the click asked for is taken from the shadow's list of started
        // activities and built for real.
        return start(shadowOf(screen).getNextStartedActivity());
    }

    /** Starts the activity of the app's launch intent, as the launcher would. */
    static Activity launch() throws Exception {
        return start(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()));
    }

    @Test
    public void launcherOpensTheFirstGuideScreen() throws Exception {
        assertTrue(launch() instanceof Guide1_Activity);
    }

    @Test
    public void guideLeadsToHome() throws Exception {
        Activity guide2 = click(Robolectric.setupActivity(Guide1_Activity.class), R.id.next1);
        assertTrue(guide2 instanceof Guide2_Activity);
        Activity guide3 = click(guide2, R.id.next2);
        assertTrue(guide3 instanceof Guide3_Activity);
        assertTrue(click(guide3, R.id.next3) instanceof HomeActivity);
    }

    @Test
    public void homeOpensBothScreensAndBackOpensTheExitScreen() throws Exception {
        Activity home = Robolectric.setupActivity(HomeActivity.class);
        assertTrue(click(home, R.id.image) instanceof SearchFriendActivity);
        // The same home screen is clicked a second time; the first click's intent was already
        // taken.
        assertTrue(click(home, R.id.iv_direct) instanceof Direct_msg);
        home.onBackPressed();
        // The exit screen is not built here, so only the component's class name is compared.
        assertEquals(BackActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void exitScreenLeavesOrGoesBackHome() throws Exception {
        Activity leave = Robolectric.setupActivity(BackActivity.class);
        leave.findViewById(R.id.yes).performClick();
        assertTrue(leave.isFinishing());
        // The yes button starts no other screen.
        assertNull(shadowOf(leave).getNextStartedActivity());

        Activity stay = Robolectric.setupActivity(BackActivity.class);
        // click builds the screen that the no button asked for, which must be home.
        assertTrue(click(stay, R.id.no) instanceof HomeActivity);
        assertTrue(stay.isFinishing());
    }
}

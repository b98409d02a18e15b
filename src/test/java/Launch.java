/*
 * Starts the app's launcher under Robolectric and reports what it does: start resolves the
 * package's launch intent and builds that activity through setup, and next waits, drains the main
 * looper, then takes the next activity the given one started; SplashActivityTest reuses both.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

// The app's start, not a test: prints what the launcher activity shows.
@RunWith(RobolectricTestRunner.class)
public class Launch {

    static Activity start() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.vellelor.app");
        Class<?> launcher = Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity((Class<Activity>) launcher, intent).setup().get();
    }

    static Intent next(Activity activity) throws Exception {
        // Thirty 100 ms real sleeps, about 3 s, each followed by running due and delayed UI tasks,
        // give timers and background replies time to land.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(100);
            ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void run() throws Exception {
        Activity splash = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        System.out.println(dialog == null ? "No dialog" : shadowOf(dialog.getWindow().getDecorView()).innerText());
        Intent next = next(splash);
        System.out.println("Opens " + (next == null ? "nothing" : next.toUri(0)));
    }
}

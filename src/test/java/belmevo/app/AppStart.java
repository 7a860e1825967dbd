/*
 * Walks the app from its launcher screen through every activity it starts, the way the host would,
 * printing each screen's visible text.
 */
package belmevo.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import belmevo.app.activities.SplashActivity;

/**
 * The README's start command (mvn -q test -Dtest=AppStart): does the host's part, creating the
 * launcher activity and each activity the app starts next, and prints what each screen shows.
 */
public class AppStart extends AppTestCase {

    @Test
    public void start() throws ClassNotFoundException {
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(screen);
        // Advances the main looper three seconds so delayed work such as the splash timer runs and
        // its start request is recorded.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent intent;
        // Ends once the current screen has asked to start nothing further.
        while ((intent = shadowOf(screen).getNextStartedActivity()) != null) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, intent).setup().get();
            // An always-true condition idles the main looper once before printing.
            waitFor(() -> true);
            print(screen);
            VideoView video = screen.findViewById(R.id.videoViewRelative);
            if (video != null) {
                // Plays the video to its end at once, so whatever its completion listener starts
                // is found on the next pass.
                shadowOf(video).getOnCompletionListener().onCompletion(null);
            }
        }
    }

    private static void print(Activity screen) {
        System.out.println(screen.getClass().getSimpleName() + ": "
                + shown(screen.findViewById(android.R.id.content)));
    }
}

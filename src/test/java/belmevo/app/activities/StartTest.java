/*
 * Robolectric tests of app start. On a first run, after its delay, the splash screen starts the
 * video screen, and the video's completion opens the main tabs. A device set to plain Chinese with
 * no region gets zh-CN stored as its language.
 */
package belmevo.app.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.VideoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import belmevo.app.AppTestCase;
import belmevo.app.R;
import belmevo.app.tools.AppConfigPrefs;

public class StartTest extends AppTestCase {

    @Test
    public void firstRunGoesThroughTheVideoToTheMainTabs() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the main looper by three seconds runs the splash screen's delayed step.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        VideoActivity video = next(splash, VideoActivity.class);
        VideoView videoView = video.findViewById(R.id.videoViewRelative);
        // Calling the completion listener directly acts as the end of playback.
        shadowOf(videoView).getOnCompletionListener().onCompletion(null);
        MainActivity main = next(video, MainActivity.class);
        View root = main.findViewById(android.R.id.content);
        assertEquals("Home", text(root, R.id.rb_home));
        assertEquals("History", text(root, R.id.rb_history));
        assertEquals("Help", text(root, R.id.rb_help));
        assertEquals("More", text(root, R.id.rb_more));
        assertTrue(shown(root), shown(root).contains("Postal"));
    }

    @Test
    @Config(qualifiers = "+zh")
    public void plainChineseDeviceGetsSimplifiedChinese() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("zh-CN", AppConfigPrefs.getString(splash, "language", ""));
    }
}

/*
 * Plays the bundled raw "splash" video, and openMainActivity moves on to MainActivity with a fade.
 * Pressing Back, or returning to this screen after it has been paused, ends the whole process.
 */
package belmevo.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.VideoView;

import belmevo.app.R;
import belmevo.app.application.ApplicationController;

public class VideoActivity extends Activity {
    private VideoView videoView;
    /**
     * False until the first onResume; every later resume finds it true.
     */
    private boolean resumed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationController.getInstance().pushActivity(this);
        setContentView(R.layout.activity_video);
        videoView = (VideoView) findViewById(R.id.videoViewRelative);
        // Builds an android.resource URI for the raw resource named splash in this package.
        String path = "android.resource://" + getPackageName() + "/raw/splash";
        videoView.setVideoURI(Uri.parse(path));
        videoView.start();
        // VideoCompletionListener receives this activity for when playback ends.
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The first resume only sets the flag; any later resume, for example after returning from
        // another app, calls System.exit.
        if (resumed) {
            System.exit(0);
        }
        resumed = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            System.exit(0);
        }
        return super.onKeyDown(keyCode, event);
    }

    final void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        ApplicationController.getInstance().finishActivity(this);
        overridePendingTransition(R.animator.fade_in, R.animator.fade_out);
    }
}

/*
 * Completion callback that calls VideoActivity.openMainActivity once the video finishes playing.
 */
package belmevo.app.activities;

import android.media.MediaPlayer;

/**
 * 视频播放完毕监听器
 */
class VideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final VideoActivity activity;

    VideoCompletionListener(VideoActivity context) {
        this.activity = context;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.openMainActivity();
    }
}

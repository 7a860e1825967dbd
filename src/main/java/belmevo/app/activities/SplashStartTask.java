/*
 * Runnable that leaves the splash screen. The first launch goes to VideoActivity, clears the
 * isFirstOpen flag and sets up the language; later launches go to MainActivity. AppHelper.init
 * runs in both cases.
 */
package belmevo.app.activities;

import belmevo.app.tools.AppConfigPrefs;
import belmevo.app.tools.AppHelper;

/**
 * 启动任务
 */
class SplashStartTask implements Runnable {

    final SplashActivity activity;

    SplashStartTask(SplashActivity context) {
        activity = context;
    }

    @Override
    public void run() {
        // The flag defaults to true when it has never been stored.
        boolean isFirstOpen = AppConfigPrefs.getBoolean(activity, "isFirstOpen", true);
        if (isFirstOpen) {
            activity.startActivityAndFinish(VideoActivity.class);
            AppConfigPrefs.putBoolean(activity, "isFirstOpen", false);
            activity.initLanguage();
        } else {
            // 默认跳转到主Activity
            activity.startActivityAndFinish(MainActivity.class);
        }

        AppHelper.init();
    }
}

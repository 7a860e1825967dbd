/*
 * Shows the splash layout on launch, sends a version-info request and, after a fixed delay, runs
 * SplashStartTask. initLanguage resolves the UI language from a saved value or the device locale.
 * It checks that choice against the bundled word files and stores the result for other screens.
 * startActivityAndFinish and initLanguage are package-private so other classes in the package can
 * call them.
 */
package belmevo.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;

import java.io.IOException;
import java.util.Locale;

import belmevo.app.R;
import belmevo.app.application.ApplicationController;
import belmevo.app.bean.VersionInfo;
import belmevo.app.tools.AnalyticsTracker;
import belmevo.app.tools.AppConfigPrefs;
import belmevo.app.tools.GzipJsonRequest;
import belmevo.app.tools.HistoryManager;

public class SplashActivity extends Activity {
    /**
     * Delay in milliseconds before SplashStartTask runs: 3000 ms, or 3 s.
     */
    private final int splashDelay = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ApplicationController.getInstance().pushActivity(this);
        // The analytics event is the number of saved history records, sent as a string.
        AnalyticsTracker.getInstance().sendEvent(HistoryManager.getInstance().getAllHistory().size() + "");
        setContentView(R.layout.activity_splash);
        requestVersionInfo();
        Handler handler = new Handler();
        handler.postDelayed(new SplashStartTask(this), splashDelay);
    }

    private void requestVersionInfo() {
        String url = "http://mr.shipwatch.example/android/public/versionInfo.json";
        // Success goes to SplashVersionListener and failure to SplashErrorListener. The request is
        // queued on ApplicationController and runs alongside the delayed task.
        GzipJsonRequest<VersionInfo> request = new GzipJsonRequest<>(url, VersionInfo.class, new SplashVersionListener(this), new SplashErrorListener(this));
        ApplicationController.getInstance().addToRequestQueue(request);
    }

    /**
     * Starts targetClass, closes the splash through ApplicationController and fades between the
     * two screens.
     */
    final void startActivityAndFinish(Class targetClass) {
        Intent intent = new Intent(this, targetClass);
        startActivity(intent);
        ApplicationController.getInstance().finishActivity(SplashActivity.this);
        overridePendingTransition(R.animator.fade_in, R.animator.fade_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back ends the whole process rather than only this activity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            System.exit(0);
        }
        return super.onKeyDown(keyCode, event);
    }

    final void initLanguage() {
        String language = AppConfigPrefs.getString(SplashActivity.this, "appLanaguage", "");
        if (TextUtils.isEmpty(language)) {
            Locale locale = getResources().getConfiguration().locale;
            // The locale is lowercased and split on "_": "zh_CN" and a plain "zh" give "zh-CN", any
            // other "zh" region gives "zh-HK", and "en_US" gives "en".
            String lang = locale.toString().toLowerCase();
            String[] splits = lang.split("_");
            if (TextUtils.equals(splits[0], "zh")) {
                if (splits.length == 1 || TextUtils.equals(splits[1], "cn")) {
                    language = "zh-CN";
                } else {
                    language = "zh-HK";
                }
            } else {
                language = splits[0];
            }
        }
        try {
            // Opening and closing the asset only checks that a word file exists for the language.
            // For example, "fr" with no ResAppWord.fr.json falls back to "en".
            getAssets().open("Resource/AppWord/ResAppWord." + language + ".json").close();
        } catch (IOException exception) {
            language = "en";
            exception.printStackTrace();
        } finally {
            // Because this sits in finally, the result, fallback included, is always saved under
            // "language".
            AppConfigPrefs.putString(SplashActivity.this, "language", language);
        }
    }
}

/*
 * Saves the chosen language's code under the "language" preference, initialises AppHelper again,
 * restarts the app and closes the language screen.
 */
package belmevo.app.activities;

import android.view.View;

import belmevo.app.application.ApplicationController;
import belmevo.app.bean.CodeInfo;
import belmevo.app.tools.AppConfigPrefs;
import belmevo.app.tools.AppHelper;

/**
 * 保存按钮点击监听器
 */
class LanguageSaveClickListener implements View.OnClickListener {

    final SelectLanguageActivity activity;

    LanguageSaveClickListener(SelectLanguageActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View view) {
        // The selected id looks up the language entry in AppHelper.getAppCodeInfos().
        CodeInfo language = AppHelper.getAppCodeInfos().get(activity.selectedLanguageId);
        String languageCode = language.getCode();
        AppConfigPrefs.putString(AppHelper.getAppContext(), "language", languageCode);
        // 重新初始化
        AppHelper.init();
        // The restart comes after the preference write and the re-init; this activity then
        // finishes with a slide transition.
        activity.restartApp();
        ApplicationController.getInstance().finishActivity(activity);
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}

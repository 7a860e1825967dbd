/*
 * Compares the installed version code with the server's VersionInfo and records MUSTUPDATE,
 * CANUPDATE or NOUPDATE on ApplicationController for later use.
 */
package belmevo.app.activities;

import com.android.volley.Response;

import belmevo.app.application.ApplicationController;
import belmevo.app.bean.VersionInfo;
import belmevo.app.tools.AppHelper;

/**
 * 版本检测响应监听器
 */
class SplashVersionListener implements Response.Listener {

    final SplashActivity activity;

    SplashVersionListener(SplashActivity context) {
        activity = context;
    }

    @Override
    public void onResponse(Object o) {
        VersionInfo versionInfo = (VersionInfo) o;
        checkVersion(versionInfo);
    }

    /**
     * 检测版本信息
     *
     * @param versionInfo 版本信息对象
     */
    public void checkVersion(VersionInfo versionInfo) {
        int versionCode = AppHelper.getVersionCode(activity);
        // For example, installed 5 with minimum 6 forces an update; with minimum 4 and newest 7 an
        // update is offered; with newest 5 no update is needed.
        if (versionCode < versionInfo.getMinVersion()) { //当前版本小于最小版本号，强制更新
            ApplicationController.getInstance().setVersionState(ApplicationController.VersionState.MUSTUPDATE);
        } else if (versionCode < versionInfo.getNewVersion()) { //比最新版本号小，可更新
            ApplicationController.getInstance().setVersionState(ApplicationController.VersionState.CANUPDATE);
        } else { //当前版本号不小于最新版本号
            ApplicationController.getInstance().setVersionState(ApplicationController.VersionState.NOUPDATE);
        }
    }
}

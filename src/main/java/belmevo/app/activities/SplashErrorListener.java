/*
 * Volley error callback that holds the splash activity; its handler body is empty, so a failure
 * changes no state here.
 */
package belmevo.app.activities;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 版本检测错误监听器
 */
class SplashErrorListener implements Response.ErrorListener {

    final SplashActivity activity;

    SplashErrorListener(SplashActivity context) {
        activity = context;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
}

package belmevo.app.activities;

import android.view.View;

/**
 * 刷新图标点击事件监听器
 */
class DetailRefreshFlagClickListener implements View.OnClickListener {

    final DetailActivity activity;

    DetailRefreshFlagClickListener(DetailActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View view) {
        // Set before startLoading so that call sees the refresh request.
        activity.needsRefresh = true; //标记需要刷新物流信息
        activity.startLoading();
    }
}

/*
 * Opens EditOrderNameActivity with the detail screen's current name passed as the "EditName"
 * extra.
 */
package belmevo.app.activities;

import android.content.Intent;
import android.view.View;

/**
 * 编辑物流名称点击监听
 */
class DetailEditNameClickListener implements View.OnClickListener {

    final DetailActivity activity;

    DetailEditNameClickListener(DetailActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, EditOrderNameActivity.class);
        intent.putExtra("EditName", activity.editName);
        // Request code 0 sets this result apart from the postal selection, which is started with
        // code 4.
        activity.startActivityForResult(intent, 0);
    }
}

/*
 * Opens SelectPostalActivity with the detail screen's number and edit name, using request code 4
 * so DetailActivity can tell this result apart from the name editor, which uses 0.
 */
package belmevo.app.activities;

import android.content.Intent;
import android.view.View;

/**
 * 选择快递公司点击监听
 */
class DetailSelectPostalClickListener implements View.OnClickListener {

    final DetailActivity activity;

    DetailSelectPostalClickListener(DetailActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SelectPostalActivity.class);
        intent.putExtra("num", activity.getNumber());
        intent.putExtra("EditName", activity.getEditName());
        activity.startActivityForResult(intent, 4);
    }
}

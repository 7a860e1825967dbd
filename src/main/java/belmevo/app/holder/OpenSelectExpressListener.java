/*
 * Click listener that opens SelectExpressActivity for a result with request code 4. It passes a
 * scroll direction of 0, the package number from the holder's packageInfo and the activity's edit
 * name.
 */
package belmevo.app.holder;

import android.content.Intent;
import android.view.View;

import belmevo.app.activities.DetailActivity;
import belmevo.app.activities.SelectExpressActivity;

class OpenSelectExpressListener implements View.OnClickListener {
    final SuccessViewHolder holder;
    final DetailActivity activity;

    OpenSelectExpressListener(SuccessViewHolder h1, DetailActivity act) {
        this.holder = h1;
        this.activity = act;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity, SelectExpressActivity.class);
        intent.putExtra("ScrollDirection", 0);
        intent.putExtra("num", this.holder.packageInfo.getId().getNumber());
        intent.putExtra("EditName", this.activity.getEditName());
        // OpenSelectPostalListener uses the same request code 4.
        this.activity.startActivityForResult(intent, 4);
    }
}

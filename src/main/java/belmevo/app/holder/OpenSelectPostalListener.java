/*
 * Click listener that opens SelectPostalActivity for a result with request code 4, sending the
 * package number from the holder's packageInfo and the activity's edit name.
 */
package belmevo.app.holder;

import android.content.Intent;
import android.view.View;

import belmevo.app.activities.DetailActivity;
import belmevo.app.activities.SelectPostalActivity;

class OpenSelectPostalListener implements View.OnClickListener {
    final SuccessViewHolder holder;
    final DetailActivity activity;

    OpenSelectPostalListener(SuccessViewHolder h1, DetailActivity act) {
        this.holder = h1;
        this.activity = act;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity, SelectPostalActivity.class);
        // packageInfo and its id must be non-null when the click happens, or this line throws.
        intent.putExtra("num", this.holder.packageInfo.getId().getNumber());
        intent.putExtra("EditName", this.activity.getEditName());
        this.activity.startActivityForResult(intent, 4);
    }
}

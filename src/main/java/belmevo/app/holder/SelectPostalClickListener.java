/*
 * Opens SelectPostalActivity from the arrow row of a MultiSelectHolder. It passes the detail
 * activity's number and edit name as extras and starts the activity with request code 4, so the
 * hosting activity receives the choice as a result.
 */
package belmevo.app.holder;

import android.content.Intent;
import android.view.View;

import belmevo.app.activities.DetailActivity;
import belmevo.app.activities.SelectPostalActivity;

class SelectPostalClickListener implements View.OnClickListener {
    final MultiSelectHolder owner;

    SelectPostalClickListener(MultiSelectHolder multiSelectHolder) {
        owner = multiSelectHolder;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the holder's context to be a DetailActivity; any other context throws
        // ClassCastException here.
        DetailActivity activity = (DetailActivity) owner.context;
        Intent intent = new Intent(activity, SelectPostalActivity.class);
        intent.putExtra("num", activity.getNumber());
        intent.putExtra("EditName", activity.getEditName());
        activity.startActivityForResult(intent, 4);

    }
}

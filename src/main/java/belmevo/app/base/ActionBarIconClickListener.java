/*
 * Default back-icon handler, used when no custom back listener is set, that closes the owning
 * activity through closeActivity.
 */
package belmevo.app.base;

import android.view.View;

class ActionBarIconClickListener implements View.OnClickListener {
    final ActionBarActivity activity;

    ActionBarIconClickListener(ActionBarActivity hootActionBarActivity) {
        this.activity = hootActionBarActivity;
    }

    @Override
    public void onClick(View view) {
        activity.closeActivity();
    }
}

/*
 * Default back-text handler, used when no custom back listener is set, that closes the owning
 * activity through closeActivity.
 */
package belmevo.app.base;

import android.view.View;

class ActionBarTitleClickListener implements View.OnClickListener {
    final ActionBarActivity activity;

    ActionBarTitleClickListener(ActionBarActivity hootActionBarActivity) {
        this.activity = hootActionBarActivity;
    }

    @Override
    public void onClick(View view) {
        activity.closeActivity();
    }
}

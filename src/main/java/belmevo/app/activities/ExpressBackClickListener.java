/*
 * A tap closes the carrier picker by calling finishActivity on the SelectExpressActivity it was
 * built with; it keeps no other state.
 */
package belmevo.app.activities;

import android.view.View;

/**
 * Back button of the horizontal picker.
 */
class ExpressBackClickListener implements View.OnClickListener {

    final SelectExpressActivity activity;

    ExpressBackClickListener(SelectExpressActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View view) {
        activity.finishActivity();
    }
}

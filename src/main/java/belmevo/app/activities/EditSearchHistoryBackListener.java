/*
 * Closes EditSearchHistoryActivity on click, routing the close through ApplicationController
 * rather than the activity itself.
 */
package belmevo.app.activities;

import android.view.View;

import belmevo.app.application.ApplicationController;

class EditSearchHistoryBackListener implements View.OnClickListener {
    final EditSearchHistoryActivity activity;

    EditSearchHistoryBackListener(EditSearchHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ApplicationController.getInstance().finishActivity(activity);
    }
}

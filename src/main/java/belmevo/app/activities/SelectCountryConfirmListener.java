/*
 * Confirms the country choice. The selected id and the incoming EditName extra are returned with
 * RESULT_OK, then SelectCountryActivity closes with a slide animation.
 */
package belmevo.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import belmevo.app.application.ApplicationController;

class SelectCountryConfirmListener implements View.OnClickListener {
    final SelectCountryActivity activity;

    SelectCountryConfirmListener(SelectCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, DetailActivity.class);
        // selectedId is the id last set by CountryItemClickListener; SelectPostalActivity reads it
        // back under the same "countryId" key.
        intent.putExtra("countryId", activity.selectedId);
        intent.putExtra("EditName", activity.getIntent().getStringExtra("EditName"));
        activity.setResult(Activity.RESULT_OK, intent);
        ApplicationController.getInstance().finishActivity(activity);
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}

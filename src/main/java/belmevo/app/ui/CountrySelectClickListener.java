/*
 * Opens the country picker for a track summary: on click it builds an intent for
 * SelectCountryActivity, copies over every extra of the hosting DetailActivity's own intent, adds
 * the item's country id and starts the picker for a result.
 */
package belmevo.app.ui;

import android.content.Intent;
import android.view.View;

import belmevo.app.activities.DetailActivity;
import belmevo.app.activities.SelectCountryActivity;
import belmevo.app.bean.TrackSummary;

class CountrySelectClickListener implements View.OnClickListener
{
    LoadingViewDataView view;
    CountrySelectClickListener(LoadingViewDataView view, TrackSummary item)
    {
        this.view = view;
        this.item = item;
    }
    TrackSummary item;
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(view.getContext(),SelectCountryActivity.class);
        // The view's context must be a DetailActivity; any other context makes this cast throw
        // ClassCastException.
        DetailActivity activity = (DetailActivity)view.context;
        intent.putExtras(activity.getIntent().getExtras());
        intent.putExtra("countryId", item.getCountryId());
        // Request code 2 when side is 1, otherwise 3; the result comes back with the matching
        // code.
        if(item.getSide() == 1) {
            activity.startActivityForResult(intent, 2);
        } else {
            activity.startActivityForResult(intent, 3);
        }
    }
}

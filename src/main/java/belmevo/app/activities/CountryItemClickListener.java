/*
 * Handles a tap on a country row in SelectCountryActivity's list. It moves the single selection
 * mark to the tapped row and shows or hides the Done control. The listener reads and rewrites the
 * activity's selectedId, selectedPosition and selectedView, which together describe the currently
 * marked row.
 */
package belmevo.app.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import belmevo.app.R;
import belmevo.app.bean.Country;

class CountryItemClickListener implements AdapterView.OnItemClickListener {
    final SelectCountryActivity activity;

    CountryItemClickListener(SelectCountryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (activity.searchEdit.isFocused()) {
            activity.hideKeyboard(view);
        }
        TextView chooseIcon = (TextView) view.findViewById(R.id.tv_choose);
        Object o = parent.getItemAtPosition(position);
        if (o != null) {
            Country country = (Country) o;
            // The tapped id is first compared with selectedCountryId to hide Done. The branch
            // below sets Done visible again whenever the tapped id differs from selectedId. For
            // example, with selectedCountryId 5 and selectedId 7, tapping 5 leaves Done visible.
            if (country.getId() == activity.selectedCountryId) {
                activity.setDoneVisibility(View.GONE);
            } else {
                activity.setDoneVisibility(View.VISIBLE);
            }

            if (country.getId() != activity.selectedId) {
                // When the previously marked row has no live view but its position is known, a
                // fresh view is built from the adapter, so resetItemView still has something to
                // clear.
                if (activity.selectedView == null && activity.selectedPosition != -1) {
                    activity.selectedView = activity.listView.getAdapter().getView(activity.selectedPosition, null, activity.listView);
                }
                if (activity.selectedView != null) {
                    activity.resetItemView(activity.selectedView, activity.selectedPosition);
                }
                activity.selectedPosition = position;
                country.setSelected(true);
                activity.selectedView = view;
                activity.selectedId = country.getId();
                chooseIcon.setVisibility(View.VISIBLE);
                activity.setDoneVisibility(View.VISIBLE);
            }
        }
    }
}

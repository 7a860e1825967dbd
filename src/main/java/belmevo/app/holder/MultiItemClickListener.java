/*
 * Handles taps in the grid of a MultiSelectHolder and keeps at most one range selected at a time.
 * It reads and writes the holder's selectedView and selectedPosition fields. It clears the
 * previous choice through clearSelection, then marks the tapped item and shows its check glyph.
 * Finally it writes a country-and-service label into the holder's bottom bar and makes the bar
 * visible.
 */
package belmevo.app.holder;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import belmevo.app.R;
import belmevo.app.bean.MultiJson;
import belmevo.app.tools.AppHelper;

class MultiItemClickListener implements AdapterView.OnItemClickListener {
    final MultiSelectHolder owner;

    MultiItemClickListener(MultiSelectHolder multiSelectHolder) {
        owner = multiSelectHolder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TextView chooseText = (TextView) view.findViewById(R.id.tv_icon_choose);
        Object o = parent.getItemAtPosition(position);
        if (o != null) {
            MultiJson.Range item = (MultiJson.Range) o;
            // Tapping the position that is already selected does nothing, so a choice can only be
            // replaced by another one, never cleared here.
            if (position != owner.selectedPosition) {
                // -1 means nothing has been selected yet, so there is no earlier view to reset.
                if (owner.selectedPosition != -1) {
                    owner.clearSelection(owner.selectedView, owner.selectedPosition);
                }
                owner.selectedView = view;
                owner.selectedPosition = position;
                item.setSelected(true);
                chooseText.setVisibility(View.VISIBLE);
                // Label format is country name followed by the service name in parentheses. The
                // entry at this position in the holder's list supplies both keys: current indexes
                // the countries and pages indexes the services.
                owner.chosenNameText.setText(AppHelper.getCountries().get(owner.getData().get(position).getCurrent())
                        .getName() + "(" + AppHelper.getServices().get(owner.getData().get(position).getPages()).getName() + ")");
                owner.bottomLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}

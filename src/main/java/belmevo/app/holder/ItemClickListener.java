package belmevo.app.holder;

import android.view.View;

import belmevo.app.activities.DetailActivity;

/**
 * Fills the activity's own intent with the selected entry and then starts a new load.
 */
class ItemClickListener implements View.OnClickListener {
    final MultiSelectHolder holder;

    ItemClickListener(MultiSelectHolder h1) {
        this.holder = h1;
    }
    public void onClick(View v) {
        DetailActivity activity = (DetailActivity) holder.context;
        // Both extras must be written before startLoading() runs. Each reads the entry at
        // selectedPosition.
        activity.getIntent().putExtra("pt",holder.getData().get(holder.selectedPosition).getPages());
        activity.getIntent().putExtra("cm",holder.getData().get(holder.selectedPosition).getCurrent());
        activity.startLoading();
    }
}

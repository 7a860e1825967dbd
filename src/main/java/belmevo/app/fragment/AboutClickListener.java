/*
 * Opens AboutActivity when the More screen's about row is tapped; MoreFragment attaches it in
 * initData, and its host activity starts the new screen.
 */
package belmevo.app.fragment;

import android.content.Intent;
import android.view.View;

import belmevo.app.activities.AboutActivity;

class AboutClickListener implements View.OnClickListener {
    private final MoreFragment moreFragment;

    AboutClickListener(MoreFragment moreFragment) {
        this.moreFragment = moreFragment;
    }

    @Override
    public void onClick(View v) {
        Intent aboutUs = new Intent(moreFragment.getActivity(), AboutActivity.class);
        moreFragment.getActivity().startActivity(aboutUs);
    }
}

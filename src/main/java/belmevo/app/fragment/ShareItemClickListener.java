/*
 * Handles taps in the share dialog's grid: the tapped ShareInfo's type goes to ShareTools, and
 * then MoreFragment's dialog is dismissed. A null item is ignored, and the cast expects the grid's
 * adapter to hold ShareInfo objects.
 */
package belmevo.app.fragment;

import android.view.View;
import android.widget.AdapterView;

import belmevo.app.bean.ShareInfo;
import belmevo.app.tools.ShareTools;

class ShareItemClickListener implements AdapterView.OnItemClickListener {
    private final MoreFragment moreFragment;

    ShareItemClickListener(MoreFragment moreFragment) {
        this.moreFragment = moreFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object obj = parent.getItemAtPosition(position);
        if(obj != null) {
            ShareInfo info = (ShareInfo)obj;
            ShareTools.getInstance(moreFragment.getActivity()).shareTo(info.getType());
            moreFragment.shareDialog.dismiss();
        }
    }
}

/*
 * Shows TrackRecord items through the getView inherited from BaseListAdapter. Each new
 * SearchItemHolder gets the type fixed when the adapter was built, so one adapter serves a single
 * type.
 */
package belmevo.app.adapter;

import android.content.Context;

import java.util.List;

import belmevo.app.base.BaseHolder;
import belmevo.app.base.BaseListAdapter;
import belmevo.app.bean.TrackRecord;
import belmevo.app.holder.SearchItemHolder;

public class TrackItemAdapter extends BaseListAdapter<TrackRecord> {

    private int type;

    public TrackItemAdapter(Context context, List<TrackRecord> items, int type) {
        super(items, context);
        this.type = type;
    }

    @Override
    public BaseHolder createHolder() {
        return new SearchItemHolder(context, type);
    }
}

/*
 * Shows MultiJson.Range items using the getView inherited from BaseListAdapter. The only thing set
 * here is a new MultiItemHolder for each row that needs a holder.
 */
package belmevo.app.adapter;

import android.content.Context;

import java.util.List;

import belmevo.app.base.BaseHolder;
import belmevo.app.base.BaseListAdapter;
import belmevo.app.bean.MultiJson;
import belmevo.app.holder.MultiItemHolder;

public class MultiItemAdapter extends BaseListAdapter<MultiJson.Range> {

    public MultiItemAdapter(Context context, List<MultiJson.Range> items) {
        super(items, context);
    }

    @Override
    public BaseHolder createHolder() {
        return new MultiItemHolder(context);
    }
}

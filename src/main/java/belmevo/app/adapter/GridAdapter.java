/*
 * Binds Carrier items into a TwoWayGridView and gives each new ExpressGridHolder the mode passed
 * at construction. A recycled cell reuses the holder stored in its view's tag.
 */
package belmevo.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.jess.ui.TwoWayGridView;

import java.util.List;

import belmevo.app.base.BaseHolder;
import belmevo.app.base.BaseListAdapter;
import belmevo.app.bean.Carrier;
import belmevo.app.holder.ExpressGridHolder;

public class GridAdapter extends BaseListAdapter<Carrier> {
    private int mode;

    public GridAdapter(Context context, List<Carrier> items, int mode) {
        super(items, context);
        this.mode = mode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            holder = (BaseHolder) convertView.getTag();
        } else {
            holder = createHolder();
        }
        // The cast requires the parent to be a TwoWayGridView. During its measure pass the cell is
        // returned without new data, so it keeps whatever it last showed.
        if (!((TwoWayGridView) parent).isOnMeasure())
            holder.setData(items.get(position));
        return holder.getItemView();
    }

    @Override
    public BaseHolder createHolder() {
        return new ExpressGridHolder(context, mode);
    }
}

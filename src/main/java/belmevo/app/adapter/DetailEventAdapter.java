package belmevo.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import belmevo.app.base.BaseHolder;
import belmevo.app.base.BaseListAdapter;
import belmevo.app.bean.ApiResponse;
import belmevo.app.holder.DetailEventHolder;

public class DetailEventAdapter extends BaseListAdapter<ApiResponse.TrackEvent> {
    private int type;

    public DetailEventAdapter(Context context, List<ApiResponse.TrackEvent> items, int type) {
        super(items, context);
        this.type = type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view returns the holder stored in its tag.
        if (convertView != null) {
            holder = (BaseHolder) convertView.getTag();
        } else {
            holder = createHolder();
        }
        // The first and last events both get this type; a one-event list gets both
        // the first and last flags on the same holder. A recycled holder's flags are set anew.
        ((DetailEventHolder) holder).setFirst(position == 0);
        ((DetailEventHolder) holder).setLast(position == getCount() - 1);
        if (position == 0) {
            ((DetailEventHolder) holder).setType(type);
        }
        if (position == getCount() - 1) {
            ((DetailEventHolder) holder).setType(type);
        }
        holder.setData(items.get(position));

        return holder.getItemView();
    }

    @Override
    public BaseHolder createHolder() {
        return new DetailEventHolder(context);
    }
}

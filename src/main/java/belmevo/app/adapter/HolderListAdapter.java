package belmevo.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import belmevo.app.base.BaseHolder;
import belmevo.app.base.BaseListAdapter;
import belmevo.app.holder.SupportItemHolder;

public class HolderListAdapter extends BaseListAdapter {
    private int position;

    public HolderListAdapter(Context context, List items) {
        super(items, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            holder = (BaseHolder) convertView.getTag();
        } else {
            // Set before createHolder, so each holder keeps the position it was first built for,
            // even when recycled.
            this.position = position;
            holder = createHolder();
        }
        // The last row is marked chosen.
        if (position == getCount() - 1)
            ((SupportItemHolder) holder).setChosen(true);
        holder.setData(items.get(position));
        return holder.getItemView();
    }

    @Override
    public BaseHolder createHolder() {
        return new SupportItemHolder(context, position);
    }
}

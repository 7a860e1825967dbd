/*
 * Renders a list of any item type with SupportItemHolder rows, reusing the holder from a recycled
 * view's tag. Each row records its position, and only the last row hides its divider, so appending
 * items moves the hidden divider to the new end.
 */
package belmevo.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import belmevo.app.base.BaseHolder;
import belmevo.app.base.BaseListAdapter;
import belmevo.app.holder.SupportItemHolder;

public class HolderListAdapter extends BaseListAdapter {
    public HolderListAdapter(Context context, List items) {
        super(items, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            holder = (BaseHolder) convertView.getTag();
        } else {
            holder = createHolder();
        }
        // The holder keeps its row, which the click listener reads back through the view's tag.
        holder.setPosition(position);
        ((SupportItemHolder) holder).setHideDivider(position == getCount() - 1);
        // setData gets the raw, untyped item, so every element of the list must be of a type
        // SupportItemHolder can show.
        holder.setData(items.get(position));
        return holder.getItemView();
    }

    @Override
    public BaseHolder createHolder() {
        return new SupportItemHolder(context, 0);
    }
}

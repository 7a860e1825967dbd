package belmevo.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import belmevo.app.base.BaseHolder;
import belmevo.app.base.BaseListAdapter;
import belmevo.app.bean.ActionItem;
import belmevo.app.holder.AboutItemHolder;

/**
 * Lists the about entries; each getView hands the holder its row position.
 */
public class AboutListAdapter extends BaseListAdapter<ActionItem> {
    public AboutListAdapter(Context context, List<ActionItem> items) {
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
        // Only the last row hides its divider.
        ((AboutItemHolder) holder).setHideDivider(position == getCount() - 1);
        holder.setData(items.get(position));
        return holder.getItemView();
    }

    @Override
    public BaseHolder createHolder() {
        return new AboutItemHolder(context, 0);
    }
}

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
 * Lists the about entries; the holder position comes from the row that first created the view.
 */
public class AboutListAdapter extends BaseListAdapter<ActionItem> {
    private int position;

    public AboutListAdapter(Context context, List<ActionItem> items) {
        super(items, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            holder = (BaseHolder) convertView.getTag();
        } else {
            // Stored before createHolder so a new holder gets the row it was first built for;
            // recycled views keep that first position.
            this.position = position;
            holder = createHolder();
        }
        // Only the last row hides its divider.
        if (position == getCount() - 1)
            ((AboutItemHolder) holder).setHideDivider(true);
        holder.setData(items.get(position));
        return holder.getItemView();
    }

    @Override
    public BaseHolder createHolder() {
        return new AboutItemHolder(context, position);
    }
}

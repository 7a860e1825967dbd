/*
 * Shows Country items with SortHolder rows and marks the first row of each initial letter, so that
 * row's holder shows a catalog heading. letterAt and findPositionOfLetter both compare the
 * uppercased first character of each item's first code.
 */
package belmevo.app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import belmevo.app.base.BaseHolder;
import belmevo.app.base.BaseListAdapter;
import belmevo.app.bean.Country;
import belmevo.app.holder.SortHolder;

public class SortAdapter extends BaseListAdapter<Country> {
    public SortAdapter(Context context, List<Country> items) {
        super(items, context);
    }

    /**
     * Replaces the list and notifies the view, so it redraws with the new items.
     */
    public void replaceItems(List<Country> items) {
        setItems(items);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            holder = (BaseHolder) convertView.getTag();
        } else {
            holder = createHolder();
        }

        ((SortHolder) holder).setShowCatalog(position == findPositionOfLetter(letterAt(position)));
        holder.setData(items.get(position));
        return holder.getItemView();
    }

    @Override
    public BaseHolder createHolder() {
        return new SortHolder(context);
    }

    /**
     * Scans from the top and returns the first matching index, or -1 if none match. For first
     * codes A, A, B, row 1 gives letter 65, which is found at index 0, so only row 0 shows the A
     * heading. Items must be grouped by letter for each heading to appear once.
     */
    public int findPositionOfLetter(int letter) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getFirstCode().toUpperCase().charAt(0) == letter) {
                return i;
            }
        }
        return -1;
    }

    // 将当前选项转化为int类型
    public int letterAt(int position) {
        // An empty first code makes charAt(0) throw StringIndexOutOfBoundsException.
        return items.get(position).getFirstCode().toUpperCase().charAt(0);
    }
}

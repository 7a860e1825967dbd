/*
 * Adapter that reuses rows through BaseHolder. A recycled view gives back its holder from the tag;
 * otherwise createHolder makes a new one. The item at the position is then bound, and the holder's
 * view is returned.
 */
package belmevo.app.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

	public List<T> items;
	public Context context;

	public BaseListAdapter(List<T> items,Context context){
		this.context = context;
		setItems(items);
	}

	public void setItems(List<T> items){
		this.items = items;
	}

	public List<T> getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The ids are just positions, so an item's id changes when items before it are added or
		// removed.
		return position;
	}

	/**
	 * This holds only the holder used by the most recent getView call.
	 */
	public BaseHolder holder;

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		if(contentView!=null){
			holder=(BaseHolder)contentView.getTag();
		}else{
			holder=createHolder();
		}
		holder.setData(items.get(position));
		return holder.getItemView();
	}
	
	public abstract BaseHolder createHolder();
}

/*
 * Row holder for lists. The constructor builds the row view and tags it with the holder, so an
 * adapter can recover the holder from a recycled view. setData stores the item and then calls
 * bindView.
 */
package belmevo.app.base;

import android.content.Context;
import android.view.View;

/**
 * Holder 基类
 * 
 */
public abstract class BaseHolder<T> {

    private int position;

    public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * 上下文
	 */
	public final Context context;

	/**
	 * 布局视图
	 */
	public View itemView;
	
	public BaseHolder(Context context) {
		this.context = context;
		// createItemView runs inside this constructor, before subclass field initializers, so it
		// must not rely on subclass fields.
		this.itemView = createItemView();
		this.itemView.setTag(this);
	}

	/**
	 * 创建布局
	 */
	public abstract View createItemView();

	private T data;

	/**
	 * 设置显示数据
	 */
	public void setData(T data){
		this.data = data;
		bindView();
	}

	public T getData() {
		return data;
	}

	/**
	 * 绑定视图
	 */
	public abstract void bindView();

	public View getItemView() {
		return itemView;
	}
}

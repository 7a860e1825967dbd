/*
 * Shows one MenuEntry as a row of the support list. createItemView inflates the row and keeps its
 * views. bindView draws the entry's title in the icon typeface, writes its subtitle into the name
 * view, attaches the entry's listener to the whole row and shows or hides the divider. The divider
 * flag comes from the constructor as an int. It can be changed later with setHideDivider, which
 * only affects the next bindView.
 */
package belmevo.app.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import belmevo.app.R;
import belmevo.app.base.BaseHolder;
import belmevo.app.bean.MenuEntry;
import belmevo.app.tools.AppHelper;

public class SupportItemHolder extends BaseHolder<MenuEntry> {
    private TextView iconView;
    private TextView packageTypeNameView;
    private TextView chooseView;
    private boolean hideDivider = false;
    private LinearLayout itemLayout;
    //分割线
    private View dividerView;

    /**
     * Any non-zero hideDivider hides the divider when the view is bound.
     */
    public SupportItemHolder(Context context, int hideDivider) {
        super(context);
        this.setHideDivider(hideDivider != 0);
    }

    @Override
    public void bindView() {
        MenuEntry data = getData();

        iconView.setTypeface(AppHelper.getIconTypeface());
        iconView.setText(data.getTitle());

        // chooseView only gets the typeface here; its text and visibility are left as the layout
        // defines them.
        chooseView.setTypeface(AppHelper.getIconTypeface());

        packageTypeNameView.setText(data.getSubtitle());
        //设置item点击监听
        itemLayout.setOnClickListener(data.getListener());
        //判断分割线是否可见
        if (hideDivider) {
            // GONE removes the divider and the space it takes, so the row is shorter than one
            // bound with the divider visible.
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View createItemView() {
        View view = LayoutInflater.from(context).inflate(R.layout.support_listview_item, null);
        itemLayout = ((LinearLayout) view.findViewById(R.id.ll_item));
        iconView = ((TextView) view.findViewById(R.id.tv_icon));
        packageTypeNameView = ((TextView) view.findViewById(R.id.tv_package_type_name));
        chooseView = ((TextView) view.findViewById(R.id.tv_choose));
        dividerView = view.findViewById(R.id.divider);
        return view;
    }

    //为 true 时隐藏分割线
    public void setHideDivider(boolean hideDivider) {
        this.hideDivider = hideDivider;
    }

}

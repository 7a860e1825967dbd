/*
 * Binds one Carrier to a grid cell. The constructor inflates a horizontal or vertical layout,
 * depending on the type passed in, and keeps its four child views. bindView then fills those views
 * from getData(). The carrier's icon text is converted from hex with DigestTools and drawn in the
 * carrier typeface, on a background whose color comes from the carrier. A second icon is shown
 * only when the carrier is selected.
 */
package belmevo.app.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import belmevo.app.R;
import belmevo.app.base.BaseHolder;
import belmevo.app.bean.Carrier;
import belmevo.app.tools.AppHelper;
import belmevo.app.tools.DigestTools;
import belmevo.app.tools.ResourceTools;

//展开gridview的holder
public class ExpressGridHolder extends BaseHolder<Carrier> {
    //包裹图标中的图片
    private TextView iconView;
    //快递公司名
    private TextView expressNameView;
    //正在使用图标
    private TextView chooseIconView;
    //快递图标背景
    private LinearLayout iconLayout;
    //布局选择
    private int layoutType;

    public ExpressGridHolder(Context context,int type) {
        super(context);
        this.layoutType = type;
        // layoutType must be assigned before this call, because createItemView reads it to pick
        // the layout; the view fields stay null until it returns.
        itemView = createItemView();
        itemView.setTag(this);
    }

    public void bindView() {
        ResourceTools.getExpressResource();
        Carrier card = getData();
        expressNameView.setText(card.getName());
        //图标背景
        iconView.setTypeface(AppHelper.getCarrierTypeface());
        iconView.setText(DigestTools.hexToChar(card.getIconText()));
        // The cast requires the ll_tv_icon background to be a GradientDrawable, and setColor
        // changes that drawable in place.
        GradientDrawable background = (GradientDrawable) iconLayout.getBackground();
        // Color.parseColor throws IllegalArgumentException if the carrier's color string is not in
        // a form it accepts, such as "#RRGGBB".
        background.setColor(Color.parseColor(card.getIconBgColor()));
        //正在使用图标
        chooseIconView.setTypeface(AppHelper.getIconTypeface());
        // Both branches set visibility, so a view rebound from a selected carrier to an unselected
        // one does not keep the icon; GONE also frees the icon's space.
        if(getData().isSelected()){
            chooseIconView.setVisibility(View.VISIBLE);
        }else{
            chooseIconView.setVisibility(View.GONE);
        }
    }

    @Override
    public View createItemView() {
        View itemView = null;
        // Only type 1 gives the horizontal layout; every other value, including 0, falls back to
        // the vertical one.
        if (layoutType == 1) {
            //横向
            itemView = AppHelper.inflateView(R.layout.select_express_gridview_item_horizontal);
        } else {
            //竖向
            itemView = AppHelper.inflateView(R.layout.select_express_gridview_item_vertical);
        }
        iconView = ((TextView) itemView.findViewById(R.id.tv_icon));
        expressNameView = ((TextView) itemView.findViewById(R.id.tv_express_name));
        chooseIconView = ((TextView) itemView.findViewById(R.id.tv_icon_choose));
        iconLayout = ((LinearLayout) itemView.findViewById(R.id.ll_tv_icon));
        return itemView;
    }
}

package belmevo.app.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;

import belmevo.app.R;
import belmevo.app.base.BaseHolder;
import belmevo.app.bean.ServiceDetail;
import belmevo.app.bean.TrackRecord;
import belmevo.app.tools.AppHelper;

public class SearchItemHolder extends BaseHolder<TrackRecord> {
    //包裹当前状态图标
    private TextView stateIconView;
    private TextView firstIconView;
    //包裹备注
    private TextView remarksView;
    //包裹运单号
    private TextView trackingNumberView;
    //包裹最新状态
    private TextView latestEventView;
    //包裹上次更新时间
    private TextView lastUpdateTimeView;
    //包裹所属快递公司
    private TextView transNameView;
    //当前mode   0-搜索  1-为编辑方式  2-选择
    private int mode;

    public SearchItemHolder(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    @Override
    public void bindView() {
        TrackRecord item = getData();

        // Mode 0 shows the state icon, looked up by the record's package state. Modes 1 and 2 hide it and
        // show firstIconView instead, so only one of the two is ever visible.
        if (mode == 0) {
            stateIconView.setVisibility(View.VISIBLE);
            firstIconView.setVisibility(View.GONE);
            // The record's package state is expected to have an entry in the service tips, because card is
            // used directly.
            ServiceDetail card = AppHelper.getServiceTips().get(item.getPackageState());
            AppHelper.setIconText(stateIconView, card.getIconBgColor(), card.getIconText());
        } else {
            stateIconView.setVisibility(View.GONE);
            firstIconView.setVisibility(View.VISIBLE);
            firstIconView.setTypeface(AppHelper.getIconTypeface());
            if (mode == 1) {
                firstIconView.setText(AppHelper.getString(R.string.icon_minus));
            } else {
                firstIconView.setText(AppHelper.getString(R.string.icon_hook_fill));
                // Mode 2 sets the colour in both branches: green when the record is visible, gray
                // otherwise.
                if (getData().isVisible()) {
                    firstIconView.setTextColor(AppHelper.getColor(R.color.btn_green));
                } else {
                    firstIconView.setTextColor(AppHelper.getColor(R.color.tv_color_gray));
                }
            }
        }
        //包裹备注与运单号
        if(TextUtils.isEmpty(item.getEditName())){
            // With no remark, the tracking number takes the remark slot and the separate number
            // line is hidden, so the number is not shown twice.
            remarksView.setText(item.getTrackingNumber());
            trackingNumberView.setVisibility(View.GONE);
        }else{
            remarksView.setText(item.getEditName());
            trackingNumberView.setText(item.getTrackingNumber());
            trackingNumberView.setVisibility(View.VISIBLE);
        }

        //包裹上次更新时间
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // SimpleDateFormat without a locale or zone uses the device defaults.
        String time = dateFormat.format(item.getLastUpdateTime());
        lastUpdateTimeView.setText(time);

        //包裹所属快递公司
        if (item.getPackageType() != null) {
            // The package type takes precedence over the transport id; above 100000 it is a carrier found from
            // the postal screen. If both are null, the name view is emptied.
            transNameView.setText(item.getPackageType() > 100000 ? AppHelper.getCarriers().get(item.getPackageType()).getName()
                    : AppHelper.getServices().get(item.getPackageType()).getName());
        } else if (item.getTransportId() != null) {
            transNameView.setText(AppHelper.getCarriers().get(item.getTransportId()).getName());
        } else {
            transNameView.setText("");
        }
        //最新跟踪事件
        latestEventView.setText(item.getLatestEvent());
    }

    @Override
    public View createItemView() {
        // The view is inflated with no parent, so the layout_* attributes on the layout's root are
        // not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_search_list_item, null);
        stateIconView = ((TextView) view.findViewById(R.id.tv_package_state_icon));
        firstIconView = ((TextView) view.findViewById(R.id.tv_first_icon));
        remarksView = ((TextView) view.findViewById(R.id.tv_remarks));
        trackingNumberView = ((TextView) view.findViewById(R.id.tv_tracking_number));
        latestEventView = ((TextView) view.findViewById(R.id.tv_latest_event));
        lastUpdateTimeView = ((TextView) view.findViewById(R.id.tv_last_update_time));
        transNameView = ((TextView) view.findViewById(R.id.tv_trans_name));
        return view;
    }

}

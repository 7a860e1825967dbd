/*
 * Fills the success layout of a tracking detail from a TrackSummary. It shows a country line for
 * the origin or destination side and a status icon coloured by the TrackingStatus. It then shows
 * either a country picker row or the event list with its tips. setData hides the optional rows
 * first and shows only those that apply, using AppHelper's country and status tables and strings
 * from ResourceTools. setEventList later swaps the events in the adapter that setData created.
 */
package belmevo.app.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.linearlistview.LinearListView;

import java.util.List;

import belmevo.app.R;
import belmevo.app.adapter.DetailEventAdapter;
import belmevo.app.bean.ApiResponse;
import belmevo.app.bean.TrackSummary;
import belmevo.app.bean.TrackingStatus;
import belmevo.app.tools.AppHelper;
import belmevo.app.tools.DigestTools;
import belmevo.app.tools.LocalResource;
import belmevo.app.tools.ResourceTools;

public class LoadingViewDataView extends RelativeLayout {
    private TextView arrowView;
    private TextView countryView;
    private TextView countryNameView;
    private TextView selectCountryView;
    private LinearLayout countryLayout;
    private TextView noDateTipsView;
    private TextView hasDateTipsView;
    private LinearLayout hasDateTipsLayout;
    private TextView trackingStateIconView;
    private LinearListView eventList;
    /**
     * stringResources and context are only set in setData.
     */
    LocalResource stringResources;
    private LinearLayout selectCountryLayout;
    private DetailEventAdapter eventAdapter;
    Context context;

    public LoadingViewDataView(Context context) {
        super(context);
        initViews();
    }

    public LoadingViewDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LoadingViewDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        //加载布局
        View contentView = inflate(getContext(), R.layout.loading_view_successed_data, this);

        countryLayout = (LinearLayout) contentView.findViewById(R.id.rl_country);
        countryView = (TextView) contentView.findViewById(R.id.tv_country);
        countryNameView = (TextView) contentView.findViewById(R.id.tv_country_name);
        trackingStateIconView = (TextView) contentView.findViewById(R.id.tv_tracking_state_icon);
        selectCountryLayout = (LinearLayout) contentView.findViewById(R.id.ll_select_country);
        selectCountryView = (TextView) contentView.findViewById(R.id.tv_select_country);
        arrowView = (TextView) contentView.findViewById(R.id.tv_arrow_right);
        noDateTipsView = (TextView) contentView.findViewById(R.id.tv_no_date_tips);
        hasDateTipsLayout = (LinearLayout) contentView.findViewById(R.id.ll_has_date_tips);
        hasDateTipsView = (TextView) contentView.findViewById(R.id.tv_has_date_tips);
        eventList = (LinearListView) contentView.findViewById(R.id.lv_event);
    }

    public void setData(TrackSummary trackSummary, Context context) {
        stringResources = ResourceTools.getSystemResource();
        this.context = context;
        // Every optional row is hidden first, so a reused view keeps no rows from an earlier
        // summary.
        noDateTipsView.setVisibility(GONE);
        hasDateTipsLayout.setVisibility(GONE);
        trackingStateIconView.setVisibility(GONE);
        selectCountryLayout.setVisibility(GONE);
        eventList.setVisibility(GONE);

        LocalResource globalResource = ResourceTools.getSystemResource();
        // Side 1 labels the line as origin; any other value, including 0, labels it as
        // destination.
        if (trackSummary.getSide() == 1) {
            countryView.setText(globalResource.getGlobalValue("__gCountry_originSimpleTitle") + " - ");

        } else {
            countryView.setText(globalResource.getGlobalValue("__gCountry_destSimpleTitle") + " - ");
        }
        // getCountryId() must be an id present in the countries table, including 0, which selects
        // the country-picker branch below.
        countryNameView.setText(AppHelper.getCountries().get(trackSummary.getCountryId()).getName());
        selectCountryView.setText(ResourceTools.getAppWordResource().getGlobalValue("__details_selectCountry"));

        // With a package type above 100000 and side 0, only the country line is shown. No status icon
        // or click listener is set.
        if (trackSummary.getPackageType() > 100000 && trackSummary.getSide() == 0) {
            return;
        }

        // getStatusId() must be a loaded status id, including the copies at 20 to 29; otherwise the
        // lines below dereference null.
        TrackingStatus trackingStatus = AppHelper.getTrackStatuses().get(trackSummary.getStatusId());

        trackingStateIconView.setVisibility(VISIBLE);
        trackingStateIconView.setTypeface(AppHelper.getIconTypeface());
        trackingStateIconView.setText(DigestTools.hexToChar(trackingStatus.getIconText()));
        int textColor = Color.parseColor(trackingStatus.getIconColor());
        trackingStateIconView.setTextColor(textColor);

        // Status id 1 keeps the default text colour on the country line and, further down, shows
        // no tips row above a non-empty event list.
        if (trackingStatus.getId() != 1) {
            countryView.setTextColor(textColor);
            countryNameView.setTextColor(textColor);
        }

        // 设置国家选择点击事件
        countryLayout.setOnClickListener(new TrackingStatusClickListener(this));
        // The bounds differ: a package type of exactly 100000 neither returns early above nor shows the
        // picker, so it takes the events branch.
        if (trackSummary.getCountryId() == 0 && trackSummary.getPackageType() < 100000) {
            // Country 0 with a package type below 100000 shows the picker instead of events;
            // arrowView gets the icon font only here.
            selectCountryLayout.setVisibility(VISIBLE);
            selectCountryLayout.setOnClickListener(new CountrySelectClickListener(this, trackSummary));
            arrowView.setTypeface(AppHelper.getIconTypeface());
        } else {
            List<ApiResponse.TrackEvent> events = trackSummary.getEvents();
            String tips = trackingStatus.getTips();
            // getEvents() must not be null. With no events only the status tips are shown;
            // otherwise the tips row appears above the list unless the status id is 1.
            if (events.size() == 0) {
                noDateTipsView.setVisibility(VISIBLE);
                noDateTipsView.setText(tips);
            } else {
                if (trackingStatus.getId() != 1) {
                    hasDateTipsView.setText(tips);
                    hasDateTipsLayout.setVisibility(VISIBLE);
                }
                // Each call that reaches here replaces the adapter, and setEventList works on
                // whichever adapter is current.
                eventAdapter = new DetailEventAdapter(this.context, events, trackSummary.getSide());
                eventList.setAdapter(eventAdapter);
                eventList.setVisibility(VISIBLE);
            }
        }
    }

    public void setEventList(List<ApiResponse.TrackEvent> events) {
        // A null or empty list is ignored and the current events stay. Otherwise the adapter from
        // setData is updated, so setData must have reached the event branch first.
        if (events == null || events.size() == 0) {
          return;
        }
        eventAdapter.setItems(events);
        eventAdapter.notifyDataSetChanged();

    }
}

/*
 * Shows one tracking event as a row in a vertical timeline. The caller sets first, last and type
 * before each bind. bindView then chooses the row's marker background from those flags and fills
 * the time and description from the bound event. First rows pick an origin or destination marker,
 * each with a separate variant for a row that is also last. Later rows get either the generic last
 * marker or no background.
 */
package belmevo.app.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import belmevo.app.R;
import belmevo.app.base.BaseHolder;
import belmevo.app.bean.ApiResponse;
import belmevo.app.tools.AppHelper;

public class DetailEventHolder extends BaseHolder<ApiResponse.TrackEvent> {
    private boolean first = false;
    private boolean last = false;
    private ImageView iconView;
    private TextView eventTimeView;
    private TextView eventDetailView;
    /**
     * Only read for the first row: 1 selects the origin drawables and any other value selects the
     * destination drawables.
     */
    private int type;

    public DetailEventHolder(Context context) {
        super(context);
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void bindView() {
        // Worked cases: first=true, type=1, last=true gives origin_last; first=true, type=2,
        // last=false gives destination_normal; a single-row list (first and last) takes this
        // branch only.
        if (first) {
            if (type == 1) {
                if (last) {
                    iconView.setBackgroundDrawable(AppHelper.getDrawable(R.drawable.origin_last));
                } else {
                    iconView.setBackgroundDrawable(AppHelper.getDrawable(R.drawable.origin_normal));
                }
            } else {
                if (last) {
                    iconView.setBackgroundDrawable(AppHelper.getDrawable(R.drawable.destination_last));
                } else {
                    iconView.setBackgroundDrawable(AppHelper.getDrawable(R.drawable.destination_normal));
                }
            }
        }

        // A last row that is not also first gets the generic last icon. Middle rows get no
        // background, as a new row has none.
        if (last && !first) {
            iconView.setBackgroundDrawable(AppHelper.getDrawable(R.drawable.last));
        } else if (!first) {
            iconView.setBackgroundDrawable(null);
        }

        ApiResponse.TrackEvent event = getData();
        // With null data the icon is still set, but both text views keep whatever they already
        // held.
        if (event != null) {
            eventTimeView.setText(event.getTime());
            eventDetailView.setText(event.getDescription());
        }
    }

    @Override
    public View createItemView() {
        View view = AppHelper.inflateView(R.layout.detail_event_item);
        iconView = (ImageView) view.findViewById(R.id.iv);
        eventTimeView = (TextView) view.findViewById(R.id.tv_event_time);
        eventDetailView = (TextView) view.findViewById(R.id.tv_event_detail);
        // Layout params are put on the returned view here, so the row fills its parent's width and
        // wraps its content's height.
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }
}

/*
 * Shows one ActionItem as a row in a list. createItemView inflates the row and caches its label,
 * icon text, clickable container and divider. bindView fills them from getData(). The divider flag
 * comes from the constructor's int and can be changed later with setHideDivider. bindView reads
 * the flag on every call, so a change takes effect on the next bind.
 */
package belmevo.app.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import belmevo.app.R;
import belmevo.app.base.BaseHolder;
import belmevo.app.bean.ActionItem;
import belmevo.app.tools.AppHelper;

public class AboutItemHolder extends BaseHolder<ActionItem> {
    private TextView nameText;
    private TextView chooseText;
    private LinearLayout itemLayout;
    private View dividerView;
    private boolean hideDivider = false;

    /**
     * Any non-zero value hides the divider and 0 shows it, so new AboutItemHolder(ctx, 1) binds
     * with the divider GONE.
     */
    public AboutItemHolder(Context context, int hideDivider) {
        super(context);
        setHideDivider(hideDivider != 0);
    }

    @Override
    public void bindView() {
        ActionItem item = getData();
        nameText.setText(item.getLabel());
        // The whole row container, not just the label, gets the item's own click listener.
        itemLayout.setOnClickListener(item.getListener());
        chooseText.setTypeface(AppHelper.getIconTypeface());
        // Both branches set the visibility explicitly, so the result never depends on what the
        // view showed before this bind.
        if (hideDivider) {
            dividerView.setVisibility(View.GONE);
        } else {
            dividerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View createItemView() {
        View view = LayoutInflater.from(context).inflate(R.layout.activity_about_listview_item, null);
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        itemLayout = (LinearLayout) view.findViewById(R.id.ll_item);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        chooseText = (TextView) view.findViewById(R.id.tv_choose);
        dividerView = view.findViewById(R.id.divider);
        return view;
    }

    public void setHideDivider(boolean hideDivider) {
        this.hideDivider = hideDivider;
    }
}

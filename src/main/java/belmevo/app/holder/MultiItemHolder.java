/*
 * Shows one MultiJson.Range as a grid cell. The range's pages value looks up a service whose icon
 * text becomes the cell's glyph, and its current value looks up the country whose name is shown.
 * The check glyph appears only when the range's own selected flag is set. That flag is changed by
 * MultiItemClickListener and MultiSelectHolder.clearSelection, so a rebind shows their latest
 * choice.
 */
package belmevo.app.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import belmevo.app.R;
import belmevo.app.base.BaseHolder;
import belmevo.app.bean.Service;
import belmevo.app.bean.MultiJson;
import belmevo.app.tools.AppHelper;
import belmevo.app.tools.DigestTools;

public class MultiItemHolder extends BaseHolder<MultiJson.Range> {

    private TextView iconText;
    private TextView countryNameText;
    private TextView chooseIcon;
    private LinearLayout itemLayout;

    public MultiItemHolder(Context context) {
        super(context);
    }

    @Override
    public void bindView() {
        MultiJson.Range range = getData();
        // pages value 3 uses the carrier typeface, as service id 3 does in PackageTypeHolder and
        // SuccessViewHolder; every other value uses the icon typeface.
        if(range.getPages()==3)
            iconText.setTypeface(AppHelper.getCarrierTypeface());
        else
            iconText.setTypeface(AppHelper.getIconTypeface());
        Service service = AppHelper.getServices().get(range.getPages());
        // The service's icon text is passed through DigestTools.hexToChar and then drawn in the
        // typeface chosen above.
        iconText.setText(DigestTools.hexToChar(service.getIconText()));
        countryNameText.setText(AppHelper.getCountries().get(range.getCurrent()).getName());
        chooseIcon.setTypeface(AppHelper.getIconTypeface());
        // Both branches set the visibility, so a reused cell never keeps a check glyph from an
        // earlier range.
        if(range.isSelected())
            chooseIcon.setVisibility(View.VISIBLE);
        else
            chooseIcon.setVisibility(View.GONE);
    }

    @Override
    public View createItemView() {
        View view = AppHelper.inflateView(R.layout.select_multi_gridview_item);
        iconText =(TextView)view.findViewById(R.id.tv_icon);
        countryNameText = (TextView)view.findViewById(R.id.tv_country_name);
        chooseIcon = (TextView)view.findViewById(R.id.tv_icon_choose);
        itemLayout = (LinearLayout)view.findViewById(R.id.ll_multi_item);
        return view;
    }
}

/*
 * Shows one Service as a row in the package-type list: an icon glyph from its icon text, a name, a
 * check glyph and a divider. Id 0 is the automatic choice. Binding it always shows the check
 * glyph, sets selected on the service object itself, and takes the name from the system resource
 * table instead of the service. All other ids show the service's own name.
 */
package belmevo.app.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import belmevo.app.R;
import belmevo.app.base.BaseHolder;
import belmevo.app.bean.Service;
import belmevo.app.tools.AppHelper;
import belmevo.app.tools.DigestTools;
import belmevo.app.tools.ResourceTools;

public class PackageTypeHolder extends BaseHolder<Service> {
    private TextView iconText;
    private TextView typeNameText;
    private TextView chooseText;
    private View dividerView;

    public PackageTypeHolder(Context context) {
        super(context);
    }

    @Override
    public void bindView() {
        Service item = getData();

        // Id 3 uses the carrier typeface and hides the divider; other ids show it.
        if (item.getId() != 3) {
            iconText.setTypeface(AppHelper.getIconTypeface());
            dividerView.setVisibility(View.VISIBLE);
        } else {
            iconText.setTypeface(AppHelper.getCarrierTypeface());
            dividerView.setVisibility(View.GONE);
        }
        iconText.setText(DigestTools.hexToChar(item.getIconText()));

        // This has a side effect on the data: each bind of id 0 sets its selected flag to true
        // again, whatever was stored before.
        if (item.getId() == 0) {
            chooseText.setVisibility(View.VISIBLE);
            item.setSelected(true);
            typeNameText.setText(ResourceTools.getSystemResource().getGlobalValue("__gName_enumAuto"));
        } else {
            typeNameText.setText(item.getName());
        }
        // Both the typeface and the glyph text of the check are set on every bind, whether or not
        // it is visible.
        chooseText.setTypeface(AppHelper.getIconTypeface());
        chooseText.setText(AppHelper.getString(R.string.icon_hook));
    }

    @Override
    public View createItemView() {
        View view = LayoutInflater.from(context).inflate(R.layout.select_package_type_listview_item, null);
        iconText = (TextView) view.findViewById(R.id.tv_icon);
        typeNameText = (TextView) view.findViewById(R.id.tv_package_type_name);
        chooseText = (TextView) view.findViewById(R.id.tv_choose);
        dividerView = view.findViewById(R.id.divider);
        return view;
    }
}

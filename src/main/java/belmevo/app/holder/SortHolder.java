/*
 * Shows one Country as a row in a sorted country list. The caller decides with setShowCatalog
 * whether this row also shows a section header holding the country's first code. bindView shows
 * the check glyph only when the country is flagged selected. It names id 0 with the shared "auto"
 * resource string and other ids with the country's own name.
 */
package belmevo.app.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import belmevo.app.R;
import belmevo.app.base.BaseHolder;
import belmevo.app.bean.Country;
import belmevo.app.tools.AppHelper;
import belmevo.app.tools.ResourceTools;

public class SortHolder extends BaseHolder<Country> {
    private TextView titleText;
    private TextView catalogText;
    private TextView chooseText;
    /**
     * Must be set before bindView for the row; false hides the header with GONE, so it takes no
     * space.
     */
    private boolean showCatalog;

    public SortHolder(Context context) {
        super(context);
    }

    public void setShowCatalog(boolean showCatalog) {
        this.showCatalog = showCatalog;
    }

    @Override
    public void bindView() {
        if (showCatalog) {
            catalogText.setVisibility(View.VISIBLE);
            // The header text is the country's first code, so rows that share a first code can
            // group under one header.
            catalogText.setText(getData().getFirstCode());
        } else {
            catalogText.setVisibility(View.GONE);
        }

        if (getData().isSelected()) {
            chooseText.setVisibility(View.VISIBLE);
        } else {
            chooseText.setVisibility(View.GONE);
        }

        // Id 0 is the automatic entry, which has no country name of its own.
        if (getData().getId() == 0) {
            titleText.setText(ResourceTools.getSystemResource().getGlobalValue("__gName_enumAuto"));
        } else {
            titleText.setText(getData().getName());
        }
        chooseText.setTypeface(AppHelper.getIconTypeface());
    }

    @Override
    public View createItemView() {
        View view = LayoutInflater.from(context).inflate(R.layout.select_country_sort_item, null);
        titleText = (TextView) view.findViewById(R.id.title);
        catalogText = (TextView) view.findViewById(R.id.catalog);
        chooseText = (TextView) view.findViewById(R.id.tv_choose);
        return view;
    }


}

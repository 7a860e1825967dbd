/*
 * Builds a panel for choosing one range out of several. bindView shows the service at index 0 as
 * the current choice, fills texts from the resource tables and fills a grid with MultiItemAdapter
 * over the holder's list. Tap handling lives in package-private listeners that share this holder's
 * fields. MultiItemClickListener updates selectedView, selectedPosition, chosenNameText and
 * bottomLayout. SelectPostalClickListener opens the postal chooser, and ItemClickListener serves
 * the bottom bar and the done button. createItemView must run before bindView, and bindView before
 * any grid tap, because clearSelection needs the adapter that bindView creates.
 */
package belmevo.app.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import belmevo.app.R;
import belmevo.app.adapter.MultiItemAdapter;
import belmevo.app.base.BaseHolder;
import belmevo.app.bean.Service;
import belmevo.app.bean.MultiJson;
import belmevo.app.tools.AppHelper;
import belmevo.app.tools.DigestTools;
import belmevo.app.tools.ResourceTools;

public class MultiSelectHolder extends BaseHolder<List<MultiJson.Range>> {

    private TextView iconText;
    private LinearLayout arrowLayout;
    private LinearLayout iconLayer;
    private TextView chooseNameText;
    private TextView arrowIcon;
    private TextView tipsText;
    private Button doneButton;
    private GridView gridView;
    private MultiItemAdapter multiAdapter;
    /**
     * Package-private so MultiItemClickListener can show the bar once a range is chosen.
     */
    LinearLayout bottomLayout;
    /**
     * Package-private so MultiItemClickListener can write the chosen country and service label
     * into it.
     */
    TextView chosenNameText;


    /**
     * The list is stored at construction, before any bind, so bindView and the listeners can read
     * it through getData().
     */
    public MultiSelectHolder(Context context,List<MultiJson.Range> data) {
        super(context);
        setData(data);
    }

    @Override
    public void bindView() {
        // The service at index 0 supplies the header icon, and its name is shown with the shared
        // "auto" resource string.
        Service autoPackage = AppHelper.getServices().get(0);
        iconText.setTypeface(AppHelper.getIconTypeface());
        iconText.setText(DigestTools.hexToChar(autoPackage.getIconText()));
        // The cast requires the layout's icon background to be a GradientDrawable; only its fill
        // color is replaced, with the service's color.
        GradientDrawable drawable = (GradientDrawable) iconLayer.getBackground();
        drawable.setColor(Color.parseColor(autoPackage.getIconBgColor()));
        tipsText.setText(ResourceTools.getAppWordResource().getGlobalValue("__details_uiContent_multi"));
        chooseNameText.setText(ResourceTools.getSystemResource().getGlobalValue("__gName_enumAuto"));
        arrowIcon.setTypeface(AppHelper.getIconTypeface());
        arrowLayout.setOnClickListener(new SelectPostalClickListener(this));

        // A new adapter is built on each bind over the holder's own list, so the selected flags it
        // shows are the same objects the click listener changes.
        multiAdapter = new MultiItemAdapter(context,getData());
        gridView.setAdapter(multiAdapter);
        gridView.setOnItemClickListener(new MultiItemClickListener(this));

        doneButton.setText(ResourceTools.getAppWordResource().getGlobalValue("__btn_done"));
        // One listener instance serves both the bottom bar and the done button.
        ItemClickListener itemClickListener = new ItemClickListener(this);
        bottomLayout.setOnClickListener(itemClickListener);
        doneButton.setOnClickListener(itemClickListener);
    }

    /**
     * The grid cell currently showing the check glyph; it is set together with selectedPosition by
     * MultiItemClickListener.
     */
    View selectedView;
    /**
     * -1 while nothing is selected.
     */
    int selectedPosition = -1;
    /**
     * Expects view to be the previously selected cell and position to be its index. It clears the
     * data flag, hands the list to the adapter again and hides that cell's check glyph directly.
     */
    final void clearSelection(View view, int position) {
        TextView chooseText = (TextView) view.findViewById(R.id.tv_icon_choose);
        getData().get(position).setSelected(false);
        multiAdapter.setItems(getData());
        chooseText.setVisibility(View.GONE);
    }

    @Override
    public View createItemView() {
        View view = LayoutInflater.from(context).inflate(R.layout.loading_pager_distinguish_multi, null);
        iconText = (TextView) view.findViewById(R.id.tv_icon);
        arrowLayout = (LinearLayout) view.findViewById(R.id.ll_re_choose_et);
        iconLayer = (LinearLayout) view.findViewById(R.id.ll_tv_icon_layer);
        chooseNameText = (TextView) view.findViewById(R.id.tv_package_type_name);
        arrowIcon = (TextView) view.findViewById(R.id.tv_arrow_right);
        tipsText = (TextView) view.findViewById(R.id.tv_view_multi_tips);
        doneButton = (Button) view.findViewById(R.id.btn_done);
        gridView= (GridView) view.findViewById(R.id.gv_choose);
        bottomLayout = (LinearLayout) view.findViewById(R.id.ll_bottom);
        chosenNameText = (TextView) view.findViewById(R.id.tv_choose_name);
        return view;
    }
}

/*
 * Lets the user pick a carrier from two grids, international and China e-commerce, in a horizontal
 * or vertical layout chosen by the "ScrollDirection" extra. initData splits AppHelper's carriers
 * into the two grids by id range and wires the click listeners that fit the mode; only vertical
 * mode uses the done button. The selection is held in selectedExpressId, selectedPosition and
 * selectedView. resetSelection clears the check mark in whichever grid the id's range points to,
 * and returnResult sends the id back as "et", along with the "EditName" extra, before finishing.
 */
package belmevo.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jess.ui.TwoWayAdapterView;
import com.jess.ui.TwoWayGridView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import belmevo.app.R;
import belmevo.app.adapter.GridAdapter;
import belmevo.app.application.ApplicationController;
import belmevo.app.base.ActionBarActivity;
import belmevo.app.bean.Carrier;
import belmevo.app.tools.AppHelper;
import belmevo.app.tools.LocalResource;
import belmevo.app.tools.ResourceTools;

/**
 * 上线快递列表页面（两种视图展示方式）
 * 该页面可以点击选择
 *
 * @Package belmevo.app.activities
 */
public class SelectExpressActivity extends ActionBarActivity {
    /**
     * Defaults to 1 when the caller gives no "ScrollDirection" extra.
     */
    private int scrollDirection;

    private TextView internationalTitle, chinaTitle;

    private LocalResource resources;

    private TwoWayGridView internationalGrid, chinaGrid;
    private LinkedHashMap<Integer, Carrier> expressMap;
    private List<Carrier> internationalList = new ArrayList<Carrier>();
    private List<Carrier> chinaList = new ArrayList<Carrier>();

    Button doneButton;

    private TwoWayAdapterView.OnItemClickListener itemClickListener;

    private GridAdapter internationalAdapter, chinaAdapter;

    int selectedExpressId = 0;
    int selectedPosition = -1;
    View selectedView = null;

    @Override
    protected void initHeader() {
        scrollDirection = getIntent().getIntExtra("ScrollDirection", 1);
        // 1 为水平模式，否则为垂直模式
        if (scrollDirection == 1) {
            setContentView(R.layout.activity_select_express_horizontal);
            // Each layout gets its own back listener; both receive this activity.
            setBackClickListener(new ExpressBackClickListener(this));
        } else {
            setContentView(R.layout.activity_select_express_vertical);
            setBackClickListener(new ExpressDeselectClickListener(this));
        }
        internationalGrid = (TwoWayGridView) findViewById(R.id.twgv_iec);
        chinaGrid = (TwoWayGridView) findViewById(R.id.twgv_ecc);

        doneButton = (Button) findViewById(R.id.btn_done);

        internationalTitle = (TextView) findViewById(R.id.tv_international_express_courier);
        chinaTitle = (TextView) findViewById(R.id.tv_china_e_commerce_carrier);

    }

    @Override
    protected void initData() {
        // The grid titles come from the system resource, but the done label comes from the app
        // word resource.
        resources = ResourceTools.getSystemResource();
        internationalTitle.setText(resources.getGlobalValue("__gExpress_pageInternationalTitle"));
        chinaTitle.setText(resources.getGlobalValue("__gExpress_pageChinaTitle"));

        // 消除选中时背景色
        internationalGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        chinaGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));

        setupHeader(R.drawable.ic_arrow_back_white, resources.getGlobalValue("__gExpress_pageSimpleTitle"), 0);

        expressMap = AppHelper.getCarriers();
        List<Carrier> expressList = new ArrayList<Carrier>(expressMap.values());
        int count = expressMap.size();
        for (int i = 0; i < count; i++) {
            Carrier carrier = expressList.get(i);
            // Both ranges exclude their ends: 190001 to 199999 go to the China grid, 100001 to
            // 109999 to the international grid, and any other id, such as 190000, shows in
            // neither.
            if (carrier.getId() > 190000 && carrier.getId() < 200000) {
                chinaList.add(carrier);
            } else if (carrier.getId() > 100000 && carrier.getId() < 110000) {
                internationalList.add(carrier);
            }

        }
        // The scroll direction is passed on, so the adapters also know the mode.
        internationalAdapter = new GridAdapter(this, internationalList, scrollDirection);
        chinaAdapter = new GridAdapter(this, chinaList, scrollDirection);
        internationalGrid.setAdapter(internationalAdapter);
        chinaGrid.setAdapter(chinaAdapter);
        internationalGrid.setExpanded(true);
        chinaGrid.setExpanded(true);
        internationalGrid.setScrollDirectionPortrait(scrollDirection);
        chinaGrid.setScrollDirectionPortrait(scrollDirection);

        // 垂直模式下显示完成按钮
        if (scrollDirection == 0) {
            // Only vertical mode gets a done label and click handler; in horizontal mode the
            // button keeps its layout settings.
            itemClickListener = new ExpressItemClickListener(this);
            doneButton.setText(ResourceTools.getAppWordResource().getGlobalValue("__btn_done"));
            doneButton.setOnClickListener(new ExpressConfirmClickListener(this));
        } else {
            itemClickListener = new ExpressItemSelectListener(this);
        }
        internationalGrid.setOnItemClickListener(itemClickListener);
        chinaGrid.setOnItemClickListener(itemClickListener);
    }


    /**
     * Requires a non-null selectedView and a valid index. It hides the check mark, clears the
     * carrier's flag and gives the list back to the adapter.
     */
    private void resetItem(GridAdapter gridAdapter, View selectedView, List<Carrier> list, int selectedPosition) {
        ((TextView) selectedView.findViewById(R.id.tv_icon_choose)).setVisibility(View.GONE);
        list.get(selectedPosition).setSelected(false);
        gridAdapter.setItems(list);
    }


    final void resetSelection() {
        if (selectedPosition != -1) {    //已选中
            // 根据快递id是否大于190000区分所在列表
            if (selectedExpressId > 190000) {
                resetItem(chinaAdapter, selectedView, chinaList, selectedPosition);
            } else {
                resetItem(internationalAdapter, selectedView, internationalList, selectedPosition);
            }
        }
    }

    void openDetail(int itemId) {

        Intent i = new Intent(this, ExpressDetailActivity.class);
        i.putExtra("ExpressId", itemId);
        startActivity(i);
    }

    // 将选中的id传回调用页面
    final void returnResult() {
        // The selection flag and check mark are cleared before the page closes.
        resetSelection();
        // This intent serves only as result data for setResult.
        Intent returnData = new Intent(this, DetailActivity.class);
        // If nothing was picked, the id sent back is the initial 0.
        returnData.putExtra("et", selectedExpressId);
        returnData.putExtra("EditName", getIntent().getStringExtra("EditName"));
        setResult(Activity.RESULT_OK, returnData);
        finishActivity();
    }

    /***
     * 关闭当前页面
     */
    final void finishActivity() {
        // The page is finished through ApplicationController, then the slide animation replaces
        // the default transition.
        ApplicationController.getInstance().finishActivity(this);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}

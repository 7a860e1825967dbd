/*
 * Shows the details of one carrier, found by the "ExpressId" extra in AppHelper's carrier map, and
 * lets the user start a tracking search from the same screen. initHeader binds the views and
 * initData fills them, so initData relies on initHeader having run first. onSearch validates the
 * typed number and, if it passes, opens DetailActivity with the number upper-cased and the carrier
 * id.
 */
package belmevo.app.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import belmevo.app.R;
import belmevo.app.base.BaseSerachActivity;
import belmevo.app.bean.Carrier;
import belmevo.app.tools.AppHelper;
import belmevo.app.tools.LocalResource;
import belmevo.app.tools.ResourceTools;
import belmevo.app.ui.ToastUtil;

/**
 * 快递介绍页面
 * 该页面可以点击搜索
 *
 * @Package belmevo.app.activities
 */
public class ExpressDetailActivity extends BaseSerachActivity {
    TextView iconView, expressUrlView;
    private TextView expressNameView, expressDetailView;
    private Button trackButton;
    private LocalResource resources;

    @Override
    protected void initHeader() {
        // The layout has to be set before the findViewById calls below, or they find nothing.
        setContentView(R.layout.activity_express_detail);

        iconView = (TextView) findViewById(R.id.tv_icon);
        expressNameView = (TextView) findViewById(R.id.tv_express_name);
        expressUrlView = (TextView) findViewById(R.id.tv_express_url);
        expressDetailView = (TextView) findViewById(R.id.tv_express_detail);
        trackButton = (Button) findViewById(R.id.btn_tracking);
    }

    @Override
    protected void initData() {
        // onSearch also reads this field for its toast texts, so searching relies on initData
        // having run.
        resources = ResourceTools.getAppWordResource();
        // 快递id
        final int expressId = getIntent().getIntExtra("ExpressId", 100002);

        // Without the extra, the lookup uses carrier id 100002.
        final Carrier express = AppHelper.getCarriers().get(expressId);

        // The icon is drawn from the carrier's background colour and icon text, not from an image.
        AppHelper.setCarrierIcon(iconView, express.getIconBgColor(), express.getIconText());

        expressNameView.setText(express.getName());
        expressUrlView.setText(express.getUrl());
        expressDetailView.setText(express.getDetail());
        // With a ScrollingMovementMethod, detail text longer than the view scrolls inside the
        // TextView.
        expressDetailView.setMovementMethod(new ScrollingMovementMethod());

        expressUrlView.setOnClickListener(new ExpressUrlClickListener(this));

        trackButton.setText(resources.getGlobalValue("__btn_track"));
        trackButton.setOnClickListener(new ExpressDetailClickListener(this));

        ((RelativeLayout) findViewById(R.id.rl_express)).setOnTouchListener(new ExpressTouchListener(this));

    }


    @Override
    protected void onSearch(String strEdit) {
        // Empty input shows a hint and reopens the keyboard. Input that stripNonAlphanumeric would change
        // is rejected, not silently cleaned.
        if (TextUtils.isEmpty(strEdit)) {
            // The title bar height is passed in pixels as ToastUtil's third argument.
            ToastUtil.show(this, resources.getGlobalValue("__trackEdit_tips_none"), AppHelper.getDimensionPixelSize(R.dimen.title_height));
            showKeyboard();
        } else if (!strEdit.equals(stripNonAlphanumeric(strEdit))) {
            ToastUtil.show(this, resources.getGlobalValue("__trackEdit_tips_invalid"), AppHelper.getDimensionPixelSize(R.dimen.title_height));
            showKeyboard();
            // Puts the cursor after the last character so the user can go on editing the rejected
            // text.
            searchEdit.setSelection(searchEdit.length());
        } else {
            Intent intent = new Intent(this, DetailActivity.class);
            // Upper-casing turns, for example, "rr123" into "RR123" before DetailActivity receives
            // it.
            intent.putExtra("num", strEdit.toUpperCase());
            // Here a missing "ExpressId" extra gives 0, not the 100002 used in initData.
            intent.putExtra("et", getIntent().getIntExtra("ExpressId", 0));
            startActivityForResult(intent, 0);
        }
    }

}

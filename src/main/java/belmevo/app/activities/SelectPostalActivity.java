/*
 * Lets the user pick a package type and, optionally, origin and destination countries for a
 * tracking search. It then either starts a detail search for a typed number or hands the choices
 * back to the caller. initHeader binds the views, and initData fills the labels and list and
 * attaches listeners. Country picks go to SelectCountryActivity with request codes 1 and 2 and
 * come back through onActivityResult. The choices live in selectedPackageType, originCountryId and
 * destinationCountryId, and buildExtras packs them for both outgoing paths.
 */
package belmevo.app.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import belmevo.app.R;
import belmevo.app.adapter.PackageTypeAdapter;
import belmevo.app.application.ApplicationController;
import belmevo.app.base.BaseSerachActivity;
import belmevo.app.bean.Service;
import belmevo.app.tools.AppHelper;
import belmevo.app.tools.LocalResource;
import belmevo.app.tools.ResourceTools;
import belmevo.app.ui.ToastUtil;

public class SelectPostalActivity extends BaseSerachActivity implements View.OnClickListener {

    /**
     * Filled once in initData from AppHelper.getServices and shown in the package type list.
     */
    private ArrayList<Service> packageTypeItems = new ArrayList<>();
    private SparseArray<Service> packageTypeMap;
    private PackageTypeAdapter adapter;
    private LocalResource resources;
    ListView packageTypeList;
    LinearLayout selectCountryLayout;
    private LinearLayout originCountryLayout;
    private LinearLayout destinationCountryLayout;
    Button trackingButton;
    private TextView packageStateView;
    private TextView originNameView;
    private TextView destinationNameView;
    private TextView arrowRightIconView;
    private TextView arrowRightView;
    private TextView destinationView;
    private TextView originView;
    /**
     * Package type and both country ids start at 0, which buildExtras sends as the automatic
     * choice. selectedPackageType is package-private, so other classes in this package can read or
     * set it.
     */
    int selectedPackageType = 0;
    private int originCountryId = 0;
    private int destinationCountryId = 0;

    @Override
    protected void initHeader() {
        // The layout must be set before the lookups below, or findViewById returns null.
        setContentView(R.layout.activity_select_postal);
        packageTypeList = (ListView) findViewById(R.id.lv_package_type);
        selectCountryLayout = (LinearLayout) findViewById(R.id.ll_select_country);
        originCountryLayout = (LinearLayout) findViewById(R.id.ll_origin_country);
        destinationCountryLayout = (LinearLayout) findViewById(R.id.ll_destination_country);
        trackingButton = (Button) findViewById(R.id.btn_tracking);
        packageStateView = (TextView) findViewById(R.id.tv_package_state);
        originView = (TextView) findViewById(R.id.tv_origin);
        originNameView = (TextView) findViewById(R.id.tv_origin_name);
        arrowRightView = (TextView) findViewById(R.id.tv_arrow_right);
        destinationView = (TextView) findViewById(R.id.tv_destination);
        destinationNameView = (TextView) findViewById(R.id.tv_destination_name);
        arrowRightIconView = (TextView) findViewById(R.id.tv_arrow_right_icon);
    }

    @Override
    protected void initData() {
        ((RelativeLayout) findViewById(R.id.rl_postal)).setOnTouchListener(new PostalTouchOutsideListener(this));
        // Labels come from the system resource table. Both country names start as the automatic
        // text, matching the initial 0 ids.
        resources = ResourceTools.getSystemResource();
        packageStateView.setText(resources.getGlobalValue("__gEnum_packageTypeTitle"));
        originView.setText(resources.getGlobalValue("__gCountry_originTitle"));
        originNameView.setText(resources.getGlobalValue("__gName_enumAuto"));
        destinationNameView.setText(resources.getGlobalValue("__gName_enumAuto"));
        destinationView.setText(resources.getGlobalValue("__gCountry_destTitle"));
        packageTypeMap = AppHelper.getServices();
        // Copies the services in SparseArray index order, which is ascending by key; the adapter
        // shows them in that order.
        for (int i = 0, len = packageTypeMap.size(); i < len; i++) {
            packageTypeItems.add(packageTypeMap.valueAt(i));
        }
        adapter = new PackageTypeAdapter(this, packageTypeItems);
        packageTypeList.setAdapter(adapter);
        packageTypeList.setOnItemClickListener(new PostalItemClickListener(this));
        // Origin, destination and tracking button share this activity's onClick, which branches on
        // the view id.
        originCountryLayout.setOnClickListener(this);
        destinationCountryLayout.setOnClickListener(this);
        trackingButton.setOnClickListener(this);
        trackingButton.setText(ResourceTools.getAppWordResource().getGlobalValue("__btn_track"));
        arrowRightView.setTypeface(AppHelper.getIconTypeface());
        arrowRightIconView.setTypeface(AppHelper.getIconTypeface());
    }

    /**
     * Extras shared by the detail search and returnResult: "et" is always 0, "pt" is the package
     * type, "cm" the origin and "cc" the destination country id, with 0 meaning automatic.
     */
    private Bundle buildExtras() {
        Bundle bundle = new Bundle();
        bundle.putInt("et", 0);
        bundle.putInt("pt", selectedPackageType);
        bundle.putInt("cm", originCountryId);
        bundle.putInt("cc", destinationCountryId);
        return bundle;
    }

    /**
     * Hides the choose mark on the row found by using selectedPackageType as an index among the
     * list's current child views.
     */
    void hideChosenIcon(ListView listView) {
        View targetView = listView.getChildAt(selectedPackageType);
        TextView chooseIcon = (TextView) targetView.findViewById(R.id.tv_choose);
        chooseIcon.setVisibility(View.GONE);
    }


    @Override
    protected void onSearch(String search) {
        // Empty input shows the "none" tip and reopens the keyboard instead of searching.
        if (TextUtils.isEmpty(search)) {
            ToastUtil.show(this, ResourceTools.getAppWordResource().getGlobalValue("__trackEdit_tips_none"), AppHelper.getDimensionPixelSize(R.dimen.title_height));
            showKeyboard();
        } else {
            String sequence = stripNonAlphanumeric(search);
            // The text is accepted only when stripNonAlphanumeric leaves it unchanged. Any
            // difference shows the invalid tip and moves the cursor to the end for editing.
            if (search.equals(sequence)) {
                Intent intent = new Intent(this, DetailActivity.class);
                Bundle bundle = buildExtras();
                bundle.putString("num", search);
                intent.putExtras(bundle);
                // DetailActivity starts with the shared extras plus "num" under request code 3.
                // onActivityResult has no branch for 3, so its result changes nothing here.
                startActivityForResult(intent, 3);
            } else {
                ToastUtil.show(this, ResourceTools.getAppWordResource().getGlobalValue("__trackEdit_tips_invalid"), AppHelper.getDimensionPixelSize(R.dimen.title_height));
                showKeyboard();
                searchEdit.setSelection(searchEdit.length());
            }
        }
    }

    /**
     * Moves focus from the search field to the package list, hides the cursor and soft keyboard,
     * and sets the field's background alpha to 143 of 255.
     */
    void resetSearchFocus(View v) {
        packageTypeList.requestFocus();
        searchEdit.clearFocus();
        searchEdit.setCursorVisible(false);
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        searchEdit.getBackground().setAlpha(143);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // A SelectCountryActivity intent is built on every click, but only the two country
        // branches use it.
        intent = new Intent(this, SelectCountryActivity.class);
        switch (v.getId()) {
            case R.id.btn_tracking:
                // hasNumber picks the path: true returns the choices to the caller; false
                // validates and searches the typed text.
                if (hasNumber) {
                    returnResult();
                } else {
                    String num = getSearchText();
                    onSearch(num);
                }
                break;
            case R.id.ll_origin_country:
                // The current id is passed as "countryId". Request codes 1 and 2 tell
                // onActivityResult which side to update.
                intent.putExtra("countryId", originCountryId);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_destination_country:
                intent.putExtra("countryId", destinationCountryId);
                startActivityForResult(intent, 2);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results leave both ids unchanged. A returned 0 restores the automatic label;
        // any other id is looked up in AppHelper.getCountries for its name.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                originCountryId = data.getExtras().getInt("countryId", 0);
                if (originCountryId == 0)
                    originNameView.setText(resources.getGlobalValue("__gName_enumAuto"));
                else
                    originNameView.setText(AppHelper.getCountries().get(originCountryId).getName());
            } else if (requestCode == 2) {
                destinationCountryId = data.getExtras().getInt("countryId", 0);
                if (destinationCountryId == 0)
                    destinationNameView.setText(resources.getGlobalValue("__gName_enumAuto"));
                else
                    destinationNameView.setText(AppHelper.getCountries().get(destinationCountryId).getName());
            }
        }
    }

    /**
     * Returns the choices without a number: the shared extras plus the EditName received on entry,
     * with RESULT_OK, then closes with a slide.
     */
    private void returnResult() {
        Intent intent = new Intent(this, DetailActivity.class);
        intent.putExtras(buildExtras());
        intent.putExtra("EditName", getIntent().getStringExtra("EditName"));
        this.setResult(RESULT_OK, intent);
        ApplicationController.getInstance().finishActivity(this);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}

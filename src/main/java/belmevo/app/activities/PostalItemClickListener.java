/*
 * Handles taps in the package type list of SelectPostalActivity. A tap first takes focus off the
 * search box and brings back the tracking button. Choosing a different type clears the old check
 * marks, records the new id and shows this row's mark, and the country picker appears unless the
 * id is 0.
 */
package belmevo.app.activities;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import belmevo.app.R;
import belmevo.app.bean.Service;

/**
 * 选择快递公司监听器
 */
class PostalItemClickListener implements AdapterView.OnItemClickListener {

    final SelectPostalActivity activity;

    PostalItemClickListener(SelectPostalActivity context) {
        activity = context;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int idx, long l) {
        if (activity.searchEdit.isFocused()) { //如果编辑框有焦点，先取消焦点并显示按钮
            activity.resetSearchFocus(view);
            activity.trackingButton.setVisibility(View.VISIBLE);
        }
        TextView chosenIcon = (TextView) view.findViewById(R.id.tv_choose);
        Object o = adapterView.getItemAtPosition(idx);
        if (o != null) {
            Service packageType = (Service) o;
            // Tapping the type that is already chosen changes nothing.
            if (packageType.getId() != activity.selectedPackageType) { // 选择新的类型
                activity.hideChosenIcon(activity.packageTypeList);
                activity.selectedPackageType = packageType.getId();
                chosenIcon.setVisibility(View.VISIBLE); // 显示选中图标
                // Only type id 0 hides the country layout; every other id shows it.
                if (activity.selectedPackageType == 0) { // 类型为0时隐藏选择国家布局
                    activity.selectCountryLayout.setVisibility(View.GONE);
                } else {
                    activity.selectCountryLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}

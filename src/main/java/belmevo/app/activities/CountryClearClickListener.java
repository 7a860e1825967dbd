/*
 * Click handler that empties the country search box of the SelectCountryActivity it holds, through
 * the activity's searchEdit field.
 */
package belmevo.app.activities;

import android.view.View;

/**
 * 清空图标点击监听器
 */
class CountryClearClickListener implements View.OnClickListener {

    final SelectCountryActivity activity;

    CountryClearClickListener(SelectCountryActivity context) {
        activity = context;
    }

    @Override
    public void onClick(View view) {
        activity.searchEdit.setText("");
    }
}

/*
 * Text watcher for the country search box. Each edit passes the whole current text to the
 * activity's filterCountries, and once the edit is done the clear icon is shown only while text
 * remains.
 */
package belmevo.app.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 搜索框监听器
 */
class CountrySearchWatcher implements TextWatcher {

    final SelectCountryActivity activity;

    CountrySearchWatcher(SelectCountryActivity context) {
        activity = context;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Filters on the full text rather than the changed range, so pasting or deleting works the
        // same as typing.
        activity.filterCountries(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable.length() > 0) {
            activity.clearIcon.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden icon takes no layout space.
            activity.clearIcon.setVisibility(View.GONE);
        }
    }
}

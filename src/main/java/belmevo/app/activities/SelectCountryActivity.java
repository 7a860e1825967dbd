/*
 * Lets the user pick a country from a list with a letter side bar and a search box, starting with
 * the country whose id came in the "countryId" extra. fillCountries copies AppHelper's countries
 * in map order, marks the matching one selected and records its index. Typing calls
 * filterCountries, which clears any selection, hides the done button and swaps the adapter's items
 * for the countries that match. Listener classes receive the activity, and the package-private
 * fields hold the current selection.
 */
package belmevo.app.activities;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import belmevo.app.R;
import belmevo.app.adapter.SortAdapter;
import belmevo.app.base.ActionBarActivity;
import belmevo.app.bean.Country;
import belmevo.app.tools.AppHelper;
import belmevo.app.tools.ResourceTools;
import belmevo.app.ui.SideBar;

/**
 * 选择国家页面
 * 该页面可以点击选择
 *
 * @Package belmevo.app.activities
 */
public class SelectCountryActivity extends ActionBarActivity {


    /**
     * Full country list; filtering builds new lists from it, so this one keeps every country.
     */
    private List<Country> countries = new ArrayList<Country>();

    private SideBar sideBar;
    private TextView dialogText;

    ListView listView;
    SortAdapter adapter;
    EditText searchEdit;
    ImageView clearIcon;

    /**
     * Holds the id passed in, or -1 when there is no extra; filterCountries sets it back to -1.
     */
    int selectedId = 0;
    View selectedView = null;
    /**
     * Index into the adapter's current items, or -1 when nothing is selected.
     */
    int selectedPosition = -1;
    /**
     * Set only when fillCountries finds the passed id; filterCountries does not reset it.
     */
    int selectedCountryId;

    @Override
    protected void initHeader() {
        setContentView(R.layout.activity_select_country);
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialogText = (TextView) findViewById(R.id.dialog);
        listView = (ListView) findViewById(R.id.lv_country);
        searchEdit = (EditText) findViewById(R.id.editText_search);
        clearIcon = (ImageView) findViewById(R.id.iv_icon_cancel);


    }

    @Override
    protected void initData() {

        setDoneClickListener(new SelectCountryConfirmListener(this));
        setupHeader(R.drawable.ic_clear_white, "", R.drawable.ic_check_white);

        selectedId = getIntent().getIntExtra("countryId", -1);

        // The side bar shows the letter being touched in dialogText.
        sideBar.setTextView(dialogText);

        //设置右侧触摸监听
        sideBar.setOnTouchingLetterChangedListener(new SelectCountrySideBarListener(this));

        //为ListView填充数据
        listView.setOnItemClickListener(new CountryItemClickListener(this));
        // fillCountries has to run before the adapter is built, because it fills countries and
        // sets selectedPosition.
        fillCountries();
        adapter = new SortAdapter(this, countries);
        listView.setAdapter(adapter);
        // Scrolls to the preselected country; with no match the position is -1.
        listView.setSelection(selectedPosition);

        searchEdit.setHint(ResourceTools.getAppWordResource().getGlobalValue("__country_hint_search"));
        //根据输入框输入值的改变来过滤搜索
        searchEdit.addTextChangedListener(new CountrySearchWatcher(this));

        clearIcon.setOnClickListener(new CountryClearClickListener(this));

    }


    void filterCountries(String filterStr) {
        //隐藏确认按钮
        setDoneVisibility(View.GONE);

        //选中状态设置
        if (selectedView == null && selectedPosition != -1) {    //已选中
            // If no row view is held, getView builds one for the selected position so
            // resetItemView can hide its check mark.
            selectedView = listView.getAdapter().getView(selectedPosition, null, listView);
        }
        if (selectedView != null) {  //清除选中
            resetItemView(selectedView, selectedPosition);
            selectedView = null;
            selectedId = -1;
            selectedPosition = -1;
        }

        List<Country> filtered = new ArrayList<Country>();
        filtered.clear();
        for (int i = 0; i < countries.size(); i++) {
            Country c = countries.get(i);
            // Every country is deselected, including those the filter leaves out.
            c.setSelected(false);
            // An empty filter keeps all countries. Otherwise the name matches case-insensitively,
            // and the stored mnemonic is searched for the upper-cased filter; for example "ch"
            // keeps a name containing "Ch" or a mnemonic containing "CH".
            if (TextUtils.isEmpty(filterStr)
                    || c.getName().toLowerCase().contains(filterStr.toString().toLowerCase())
                    || c.getMnemonic().contains(filterStr.toString().toUpperCase())) {
                filtered.add(c);
            }
        }
        adapter.replaceItems(filtered);
        // After the items are replaced, the list scrolls back to the top.
        listView.setSelection(0);
    }


    private void fillCountries() {
        LinkedHashMap<Integer, Country> countryMap = AppHelper.getCountries();
        // The values are copied into a list for index access, in the map's insertion order.
        List<Country> contrys = new ArrayList<Country>(countryMap.values());
        int count = countryMap.size();
        for (int i = 0; i < count; i++) {
            Country country = contrys.get(i);
            if (country.getId() == selectedId) {
                // Each country is added, so the loop index is also its position in countries.
                selectedPosition = i;
                selectedCountryId = selectedId;
                country.setSelected(true);
            } else {
                country.setSelected(false);
            }
            countries.add(country);

        }
    }

    void hideKeyboard(View view) {
        // Focus is cleared before the soft keyboard is hidden through the view's window token.
        searchEdit.clearFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    final void resetItemView(View view, int position) {
        ((TextView) view.findViewById(R.id.tv_choose)).setVisibility(View.GONE);
        List<Country> list = adapter.getItems();
        // Filtered lists can be shorter than the stored position, so the flag is cleared only when
        // that index exists.
        if (list.size() > position) {
            list.get(position).setSelected(false);
            adapter.setItems(list);
            adapter.notifyDataSetChanged();
        }
    }


}

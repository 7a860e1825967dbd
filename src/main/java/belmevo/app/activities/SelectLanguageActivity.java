/*
 * Lets the user pick a language in one of two modes, set by the "State" extra. In mode 0 the list
 * comes from getCodeInfos and the current entry is the code of the stored translateLanguageId
 * (default 9). In any other mode the list comes from getAppCodeInfos and the current entry is the
 * stored "language" code. fillLanguages skips id 0, marks the matching entry and records its
 * position and id. The done button gets a confirm or a save listener by mode, and restartApp
 * relaunches MainActivity before ending the process.
 */
package belmevo.app.activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import belmevo.app.R;
import belmevo.app.adapter.TranslateLanguageAdapter;
import belmevo.app.base.ActionBarActivity;
import belmevo.app.bean.CodeInfo;
import belmevo.app.tools.AppConfigPrefs;
import belmevo.app.tools.AppHelper;

/**
 * 选择语言页面
 * 该页面可以点击选择
 *
 * @Package belmevo.app.activities
 */
public class SelectLanguageActivity extends ActionBarActivity {
    private List<CodeInfo> languages = new ArrayList<>();

    ListView listView;
    private TranslateLanguageAdapter adapter;

    /**
     * Stays 0 when no entry matches; entries with id 0 are never listed.
     */
    int selectedLanguageId = 0;
    int initialLanguageId;
    View selectedView = null;
    int selectedPosition = -1;
    private int state;

    @Override
    protected void initHeader() {
        setContentView(R.layout.activity_select_language);
        listView = (ListView) findViewById(R.id.lv_language);
        // Read in initHeader because both initData and fillLanguages branch on it.
        state = getIntent().getIntExtra("State", 0);

    }

    @Override
    protected void initData() {
        if (state == 0) {
            setDoneClickListener(new LanguageConfirmClickListener(this));
        } else {
            setDoneClickListener(new LanguageSaveClickListener(this));
        }
        setupHeader(R.drawable.ic_clear_white, "", R.drawable.ic_check_white);

        //为ListView填充数据
        listView.setOnItemClickListener(new LanguageItemClickListener(this));
        fillLanguages();
        adapter = new TranslateLanguageAdapter(this, languages);
        listView.setAdapter(adapter);
        // With no match, selectedPosition is still -1.
        listView.setSelection(selectedPosition);
    }


    private void fillLanguages() {
        LinkedHashMap<Integer, CodeInfo> codeMap;
        String abbreviation;
        if (state == 0) {
            codeMap = AppHelper.getCodeInfos();
            // The stored id, default 9, is looked up in the map to get the code to compare with.
            abbreviation = codeMap.get(AppConfigPrefs.getInt(this, "translateLanguageId", 9)).getCode();
        } else {
            codeMap = AppHelper.getAppCodeInfos();
            // With no stored value, the empty code is compared.
            abbreviation = AppConfigPrefs.getString(this, "language", "");
        }

        List<CodeInfo> codes = new ArrayList<>(codeMap.values());
        int count = codeMap.size();
        for (int i = 0; i < count; i++) {
            CodeInfo language = codes.get(i);
            // Because id-0 entries are skipped, positions index into languages, not into the map's
            // values.
            if (language.getId() == 0) {
                continue;
            }
            // TextUtils.equals also treats two null codes as equal.
            if (TextUtils.equals(language.getCode(), abbreviation)) {
                language.setSelected(true);
                // Read before the add, so it is this entry's index; for ids 0, 5 and 7 with 7
                // matching, 0 is skipped, 5 takes index 0 and 7 gets position 1.
                selectedPosition = languages.size();
                selectedLanguageId = language.getId();
                // Keeps the initially selected id after selectedLanguageId changes.
                initialLanguageId = selectedLanguageId;
            } else {
                language.setSelected(false);
            }
            languages.add(language);
        }
    }

    final void resetItemView(View view, int position) {
        ((TextView) view.findViewById(R.id.tv_choose)).setVisibility(View.GONE);
        // The position must be a valid index into languages, the same list the adapter was given.
        languages.get(position).setSelected(false);
        adapter.setItems(languages);
        adapter.notifyDataSetChanged();
    }


    /**
     * <功能描述：重启应用>
     *
     * @return void
     */
    final void restartApp() {
        Intent i = new Intent(this, MainActivity.class);
        // CLEAR_TOP and NEW_TASK are added, and startActivity is called before System.exit ends
        // the process.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        System.exit(0);
    }
}

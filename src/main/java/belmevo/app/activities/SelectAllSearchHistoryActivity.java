/*
 * Lists every saved tracking record with a delete button. initData loads the records from
 * HistoryManager, marks each one visible and gives them to TrackItemAdapter, with a divider above
 * and below the list. Item clicks and the delete button are handled by listener classes that
 * receive this activity, and deleteHistory removes one record by id.
 */
package belmevo.app.activities;

import android.widget.Button;
import android.widget.ListView;

import java.util.List;

import belmevo.app.R;
import belmevo.app.adapter.TrackItemAdapter;
import belmevo.app.base.ActionBarActivity;
import belmevo.app.bean.TrackRecord;
import belmevo.app.tools.AppHelper;
import belmevo.app.tools.HistoryManager;
import belmevo.app.tools.ResourceTools;

/**
 * 快递搜索历史页面
 * 该页面可以点击搜索
 *
 * @Package belmevo.app.activities
 */
public class SelectAllSearchHistoryActivity extends ActionBarActivity {

    private ListView listView;
    TrackItemAdapter adapter;

    private Button deleteButton;

    private HistoryManager historyManager;
    /**
     * Filled from HistoryManager.getAllHistory in initData and handed to the adapter.
     */
    private List<TrackRecord> histories;

    @Override
    protected void initHeader() {
        setContentView(R.layout.activity_select_all_edit_search_history);
        listView = (ListView) findViewById(R.id.lv_select_all_edit_search);
        deleteButton = (Button) findViewById(R.id.btn_delete);
    }

    @Override
    protected void initData() {
        setupHeader(R.drawable.ic_arrow_back_white, "", 0);

        historyManager = HistoryManager.getInstance();
        histories = historyManager.getAllHistory();
        for (TrackRecord history : histories) {
            // Every record is flagged visible before the adapter sees it.
            history.setVisible(true);
        }

        adapter = new TrackItemAdapter(this, histories, 2);

        // 首、尾添加分隔线
        listView.addHeaderView(AppHelper.inflateView(R.layout.divider_view));
        // Header and footer views are added before setAdapter, which older ListView versions
        // require.
        listView.addFooterView(AppHelper.inflateView(R.layout.divider_view));

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SelectAllItemClickListener(this));

        deleteButton.setText(ResourceTools.getAppWordResource().getGlobalValue("__btn_delete"));
        deleteButton.setOnClickListener(new SelectAllDeleteClickListener(this));

    }

    /**
     * Only HistoryManager is changed here; neither histories nor the adapter is updated by this
     * method.
     */
    void deleteHistory(Long historyId) {
        // 删除指定历史记录
        historyManager.deleteById(historyId);

    }
}

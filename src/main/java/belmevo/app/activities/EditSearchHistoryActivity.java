/*
 * Lists every stored history record with a swipe menu whose handler can call deleteHistory.
 * initData loads the records from HistoryManager into a TrackItemAdapter, and a RESULT_OK return
 * from a started activity reloads them. Divider views sit above and below the list.
 */
package belmevo.app.activities;

import android.content.Intent;
import android.view.View;

import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.List;

import belmevo.app.R;
import belmevo.app.adapter.TrackItemAdapter;
import belmevo.app.base.ActionBarActivity;
import belmevo.app.bean.TrackRecord;
import belmevo.app.tools.AppHelper;
import belmevo.app.tools.HistoryManager;
import belmevo.app.tools.ResourceTools;

public class EditSearchHistoryActivity extends ActionBarActivity {

    /**
     * Starts at 0 and is set to -1 after each reload in onActivityResult.
     */
    private int position = 0;

    TrackItemAdapter historyAdapter;
    SwipeMenuListView historyListView;
    List<TrackRecord> historyList;
    private HistoryManager historyManager;

    @Override
    protected void initHeader() {
        setContentView(R.layout.activity_edit_search_history);
        historyListView = (SwipeMenuListView) findViewById(R.id.smlv_edit_search);
    }

    @Override
    protected void initData() {

        setBackClickListener(new SelectAllClickListener(this));
        setDoneClickListener(new EditSearchHistoryBackListener(this));
        setupHeader(-1, ResourceTools.getAppWordResource().getGlobalValue("__main_funHistory"), R.drawable.ic_check_white);
        setDoneVisibility(View.VISIBLE);
        historyManager = HistoryManager.getInstance();
        historyList = historyManager.getAllHistory();

        historyAdapter = new TrackItemAdapter(this, historyList, 1);
        SwipeDeleteMenuCreator smLvCreator = new SwipeDeleteMenuCreator(this);
        historyListView.setMenuCreator(smLvCreator);
        historyListView.setOnMenuItemClickListener(new HistoryMenuItemClickListener(this));
        // A ListView header shifts positions, so adapter item i appears at list position i + 1.
        historyListView.addHeaderView(AppHelper.inflateView(R.layout.divider_view));
        historyListView.addFooterView(AppHelper.inflateView(R.layout.divider_view));

        historyListView.setAdapter(historyAdapter);
        historyListView.setOnTouchListener(new HistoryTouchListener(this));

    }

    /**
     * Removes the record from storage only; historyList and the adapter are not changed here.
     */
    void deleteHistory(Long id) {
        historyManager.deleteById(id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // The list is fetched again from storage rather than edited in place, so the adapter
            // matches what is saved.
            historyList = historyManager.getAllHistory();
            historyAdapter.setItems(historyList);
            historyAdapter.notifyDataSetChanged();
            position = -1;
        }
    }
}

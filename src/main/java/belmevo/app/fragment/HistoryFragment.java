/*
 * Lists the saved tracking queries. createView looks up the views. initData fills in localized
 * texts, adds divider header and footer rows, builds the adapter through refreshList, attaches it,
 * and wires the click listeners. onResume reloads the history, so records added on other screens
 * appear when the user returns. refreshList switches between the list and an empty-state layout
 * and hides the header's edit button when there is nothing to edit. The postal and express buttons
 * open their selection screens.
 */
package belmevo.app.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import belmevo.app.R;
import belmevo.app.activities.SelectExpressActivity;
import belmevo.app.activities.SelectPostalActivity;
import belmevo.app.adapter.TrackItemAdapter;
import belmevo.app.base.BaseFragment;
import belmevo.app.bean.TrackRecord;
import belmevo.app.tools.AppHelper;
import belmevo.app.tools.HistoryManager;
import belmevo.app.tools.LocalResource;
import belmevo.app.tools.ResourceTools;

/**
 * 显示查询历史纪录
 */
public class HistoryFragment extends BaseFragment implements View.OnClickListener {
    /**
     * 用于显示查询记录
     */
    private ListView listView;
    /**
     * 用于显示没有记录时的图标
     */
    private TextView emptyIconText;
    /**
     * 没有记录时显示的布局
     */
    private LinearLayout emptyLayout;
    /*
     * 用于显示没有记录时的提示文字
     */
    private TextView emptyTipsText;
    /**
     * 用于显示邮政查询数据列表按钮
     */
    private Button postalButton;
    /**
     * 用于显示国际快递查询数据列表按钮
     */
    private Button expressButton;
    /**
     * 存储查询记录的列表
     */
    private List<TrackRecord> historyList;
    /**
     * ListView对应的 Adapter
     */
    private TrackItemAdapter adapter;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.fragment_history, container, false);
        listView = (ListView) rootView.findViewById(R.id.search_list_view);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.ll_empty);
        emptyTipsText = (TextView) rootView.findViewById(R.id.tv_empty_view_tips);
        postalButton = (Button) rootView.findViewById(R.id.btn_postal_title_main);
        expressButton = (Button) rootView.findViewById(R.id.btn_express_title_main);
        emptyIconText = (TextView) rootView.findViewById(R.id.tv_icon);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from storage each time the fragment resumes, not only once at setup.
        refreshList();
    }

    @Override
    public void initData() {
        setDoneClickListener(new EditHistoryClickListener(this));
        LocalResource appRes = ResourceTools.getAppWordResource();
        LocalResource sysRes = ResourceTools.getSystemResource();
        setupHeader(appRes.getGlobalValue("__main_funHistory"), R.drawable.ic_mode_edit_white);
        emptyTipsText.setText(appRes.getGlobalValue("__history_uiContent_empty"));
        postalButton.setText(sysRes.getGlobalValue("__gPostal_mainTitle"));
        expressButton.setText(sysRes.getGlobalValue("__gExpress_mainTitle"));
        // The header and footer views are added before setAdapter, because on older Android
        // versions addHeaderView after setAdapter throws.
        listView.addHeaderView(AppHelper.inflateView(R.layout.divider_view));
        listView.addFooterView(AppHelper.inflateView(R.layout.divider_view));
        // This must run before setAdapter, because the first call to refreshList is what creates
        // the adapter; otherwise setAdapter would receive null.
        refreshList();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new HistoryItemClickListener(this));
        emptyIconText.setTypeface(AppHelper.getIconTypeface());
        postalButton.setOnClickListener(this);
        expressButton.setOnClickListener(this);
    }

    /**
     * 该方法用于检查和查询历史是否为空，从而完成不同的UI显示方式，然后调用 Adapter 的 notifyDataSetChanged() 方法刷新数据到 UI。
     */
    public void refreshList() {
        // The whole list is fetched again on each call and replaces the previous one instead of
        // being merged with it.
        historyList = HistoryManager.getInstance().getAllHistory();
        // The adapter is created only once; later calls hand it the new list through setItems, so
        // the ListView keeps the same adapter.
        if (adapter == null) {
            adapter = new TrackItemAdapter(getActivity(), historyList, 0);
        } else {
            adapter.setItems(historyList);
        }
        // An empty history shows the empty hint and hides both the list and the edit button, since
        // there is nothing to edit.
        if (historyList.size() == 0) {
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            setDoneVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            setDoneVisibility(View.VISIBLE);
        }
        // This runs in both branches, so rows removed since the last refresh are cleared even when
        // the list becomes empty.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Each title button opens the matching selection screen: postal goes to
        // SelectPostalActivity and express goes to SelectExpressActivity.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.btn_postal_title_main:
                intent = new Intent(getActivity(), SelectPostalActivity.class);
                break;
            case R.id.btn_express_title_main:
                intent = new Intent(getActivity(), SelectExpressActivity.class);
                break;
        }
        getActivity().startActivity(intent);
    }
}

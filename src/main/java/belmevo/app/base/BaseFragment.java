/*
 * Base fragment with a simpler header. onCreate logs a screen view and caches the host activity as
 * the context. onCreateView delegates to the subclass createView and keeps the result in rootView.
 * onActivityCreated calls the subclass initData. setupHeader hides both back controls, sets the
 * title and done icon, and attaches whatever done listener has been set by then.
 */
package belmevo.app.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import belmevo.app.R;
import belmevo.app.tools.AnalyticsTracker;

public abstract class BaseFragment extends Fragment {

    private OnClickListener doneClickListener;
    public Context context;

    private TextView backText;
    private TextView titleView;
    private ImageView doneIcon;
    private ImageView backIcon;

    /**
     * Fragment View 对象
     */
    public View rootView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        AnalyticsTracker.getInstance().sendScreenView();
        super.onCreate(savedInstanceState);
        // The fragment is attached by onCreate, so getActivity returns the host activity here.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Keeping the view lets setupHeader find header views inside the fragment's own layout
        // rather than the activity's.
        rootView = createView(inflater,container);
        return rootView;
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initData runs once both rootView and the host activity exist, so it may call
        // setupHeader.
        initData();
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 设置头部
     *
     * @param titleStr  标题文字
     * @param doneIconResourceId 确认按钮的icon
     */
    public void setupHeader(String titleStr, int doneIconResourceId) {
        // This needs rootView, so it only works after onCreateView.
        backText = (TextView) rootView.findViewById(R.id.tv_head_back);
        titleView = (TextView) rootView.findViewById(R.id.head_title);
        backIcon = (ImageView) rootView.findViewById(R.id.iv_head_back);
        doneIcon = (ImageView) rootView.findViewById(R.id.iv_head_done);
        backText.setVisibility(View.GONE);
        backIcon.setVisibility(View.GONE);
        // A null or empty title leaves the layout's text unchanged.
        if(!TextUtils.isEmpty(titleStr)) {
            titleView.setText(titleStr);
        }

        if(doneIconResourceId!=0) {
            doneIcon.setImageResource(doneIconResourceId);
        }

        // Attaches the listener held at this moment, even null, which removes any earlier one; a
        // later setDoneClickListener has no effect until this runs again.
        doneIcon.setOnClickListener(doneClickListener);
    }

    public void setDoneVisibility(int visibility){
        doneIcon.setVisibility(visibility);
    }

    public void setDoneClickListener(OnClickListener doneClickListener) {
        this.doneClickListener = doneClickListener;
    }

    public abstract void initData();

    @Override
    public void onResume() {
        super.onResume();
    }

}

/*
 * Base activity that provides a shared header bar. onCreate logs a screen view and relaunches the
 * app if the word resources are not loaded. It then registers the activity on
 * ApplicationController's stack and calls the subclass initHeader and then initData. setupHeader
 * looks up the header views by id, so the content view must be set before it runs. The back press,
 * back text and back icon all go through closeActivity, which removes the activity from the shared
 * stack as well as finishing it.
 */
package belmevo.app.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import belmevo.app.R;
import belmevo.app.application.ApplicationController;
import belmevo.app.tools.AnalyticsTracker;
import belmevo.app.tools.ResourceTools;

/**
 * Activity基类
 *
 */
public abstract class ActionBarActivity extends Activity {

    /**
     * 顶部+点击事件
     */
    private OnClickListener doneClickListener;
    /**
     * 顶部X点击事件
     */
    private OnClickListener backClickListener;

    private TextView backText;
    private TextView titleView;
    private ImageView backIcon;
    private ImageView doneIcon;
    private LinearLayout backLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AnalyticsTracker.getInstance().sendScreenView();
        super.onCreate(savedInstanceState);
        //验证字典库是否加载好
        checkAppRunning();
        // Registering lets closeActivity, finishActivityOfClass and finishAllActivities find this
        // activity later.
        ApplicationController.getInstance().pushActivity(this);
        initHeader();
        initData();
    }


    /**
     * 初始化头部
     */
    protected abstract void initHeader();

    /**
     * 设置头部
     *
     * @param backIconResourceId 返回按钮的icon，若为0，隐藏返回按钮，若为-1，显示“全部选中”文字
     * @param titleStr           标题文字
     * @param doneIconResourceId 确认按钮的icon，为0，隐藏确定按钮
     */
    public void setupHeader(int backIconResourceId, String titleStr, int doneIconResourceId) {
        // These ids are looked up in the current content view; if setContentView has not run yet,
        // they come back null.
        backText = (TextView) findViewById(R.id.tv_head_back);
        backIcon = (ImageView) findViewById(R.id.iv_head_back);
        backLayout = (LinearLayout) findViewById(R.id.ll_head_back);

        titleView = (TextView) findViewById(R.id.head_title);
        doneIcon = (ImageView) findViewById(R.id.iv_head_done);

        if (backIconResourceId == -1) {
            //显示文字，使用“全部选中”
            backText.setText(ResourceTools.getAppWordResource().getGlobalValue("__btn_selectAll"));
            backText.setVisibility(View.VISIBLE);
            backIcon.setVisibility(View.GONE);
        } else if (backIconResourceId == 0) {
            // This hides the whole back area, so neither the text nor the icon shows, even though
            // listeners are still attached below.
            backLayout.setVisibility(View.GONE);
        } else {
            backText.setVisibility(View.GONE);
            backIcon.setVisibility(View.VISIBLE);
            backIcon.setImageResource(backIconResourceId);
        }

        // A null title keeps whatever text the layout already holds.
        if (titleStr != null) {
            titleView.setText(titleStr);
        }
        if (doneIconResourceId == 0) {
            doneIcon.setVisibility(View.GONE);
        } else {
            // A non-zero id only changes the image, so the icon is visible only if the layout or
            // setDoneVisibility makes it so.
            doneIcon.setImageResource(doneIconResourceId);
        }
        // A custom back listener only takes effect if it was set before this call; without one,
        // both the text and the icon close the activity.
        if (backClickListener != null) {
            backText.setOnClickListener(backClickListener);
            backIcon.setOnClickListener(backClickListener);
        } else {
            backText.setOnClickListener(new ActionBarTitleClickListener(this));
            backIcon.setOnClickListener(new ActionBarIconClickListener(this));
        }

        // With no done listener set beforehand, the icon gets no click handler here.
        if(doneClickListener!=null) {
            doneIcon.setOnClickListener(doneClickListener);
        }
    }



    @Override
    public void onBackPressed() {
        // The back press goes through the shared stack rather than the default finish, so the
        // stack stays in step with the open screens.
        closeActivity();
    }

    /**
     * 设置返回点击事件
     *
     * @param listener 返回点击事件
     */
    public void setBackClickListener(OnClickListener listener) {
        this.backClickListener = listener;
    }

    /**
     * 设置顶部+点击事件
     *
     * @param listener 顶部+点击事件
     */
    public void setDoneClickListener(OnClickListener listener) {
        this.doneClickListener = listener;
    }

    /**
     * 设置标题文字
     */
    public void setTitle(String str) {
        // This needs setupHeader to have bound titleView. Calls with a String argument pick this
        // overload rather than Activity.setTitle(CharSequence).
        this.titleView.setText(str);
    }

    /**
     * 设置顶部+图片资源id
     */
    public void setDoneIcon(int resourceId) {
        doneIcon.setImageResource(resourceId);
    }

    /**
     * 设置顶部+可见性：View.VISIBLE、View.GONE
     */
    public void setDoneVisibility(int visibility) {
        doneIcon.setVisibility(visibility);
    }

    /**
     * 设置 返回文字/返回图标 可见性：View.VISIBLE、View.GONE
     */
    public void setBackVisibility(int visibility) {
        // Like the other header setters, this needs setupHeader to have run first.
        backLayout.setVisibility(visibility);
    }

    /**
     * 关闭页面
     */
    void closeActivity() {
        ApplicationController.getInstance().finishActivity(this);
        overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
    }

    /**
     * 数据初始化
     */
    protected abstract void initData();

    /**
     * Relaunches the app's launch activity in a new task, which CLEAR_TASK empties of existing
     * activities, and then ends the current process.
     */
    private void checkAppRunning() {
        if (!ResourceTools.getInstance().isLoaded()) {
            //字典库没有加载好，重新打开界面。
            Intent intent = getPackageManager()
                    .getLaunchIntentForPackage(getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            ApplicationController.getInstance().exitApp();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs again every time the activity returns to the foreground, not only when it
        // is created.
        checkAppRunning();
    }
}

/*
 * Hosts the app's four main tabs by pairing a RadioGroup with a ViewPager whose pages come from
 * FragmentFactory. Checking a radio button moves the pager to index 0 to 3, and selecting a page
 * checks the matching button, so both listeners must keep the same order: home, history, help,
 * more. Back returns to the home tab, and on the home tab it takes two presses within 2000 ms to
 * end the process. On create and on every resume, ensureLaunched restarts the app through its
 * launcher if resources are not loaded. Resume also may show the version dialog and logs in to
 * VKontakte through ShareTools, and destroy logs out.
 */
package belmevo.app.activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import belmevo.app.R;
import belmevo.app.application.ApplicationController;
import belmevo.app.tools.AppHelper;
import belmevo.app.tools.FragmentFactory;
import belmevo.app.tools.LocalResource;
import belmevo.app.tools.ResourceTools;
import belmevo.app.tools.ShareTools;
import belmevo.app.ui.MyViewPager;
import belmevo.app.ui.ToastUtil;

/**
 * 主Activity，用户管理4个tab页的跳转
 *
 * @Package belmevo.app.activities
 * @see FragmentFactory
 */
public class MainActivity extends AppCompatActivity {
    // 两次退出时间
    private long lastBackTime = 0;
    /**
     * Page index 0 is home, 1 history, 2 help and 3 more; TabCheckedListener and
     * PageChangeListener both rely on this order.
     */
    private MyViewPager viewPager;
    private RadioGroup tabGroup;
    private RadioButton homeButton, historyButton, helpButton, moreButton;
    /**
     * Scratch array reused by setTabIcon; after each call it holds the left, top, right and bottom
     * drawables of the last button handled.
     */
    private Drawable[] tabDrawables;
    // fragment 工厂
    private FragmentFactory fragmentFactory;
    private LocalResource resources;
    // 适配器
    private TabPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout and localized texts are set up, since those read resources that
        // may not be loaded.
        ensureLaunched();

        setContentView(R.layout.activity_main);
        ApplicationController.getInstance().pushActivity(this);

        viewPager = (MyViewPager) findViewById(R.id.content);
        tabGroup = (RadioGroup) findViewById(R.id.group);
        homeButton = (RadioButton) findViewById(R.id.rb_home);
        historyButton = (RadioButton) findViewById(R.id.rb_history);
        helpButton = (RadioButton) findViewById(R.id.rb_help);
        moreButton = (RadioButton) findViewById(R.id.rb_more);

        resources = ResourceTools.getAppWordResource();
        homeButton.setText(resources.getGlobalValue("__main_funHome"));
        historyButton.setText(resources.getGlobalValue("__main_funHistory"));
        helpButton.setText(resources.getGlobalValue("__main_funHelp"));
        moreButton.setText(resources.getGlobalValue("__main_funMore"));

        setTabIcon(homeButton);
        setTabIcon(historyButton);
        setTabIcon(helpButton);
        setTabIcon(moreButton);

        fragmentFactory = FragmentFactory.getInstance();

        // 为radio button 组注册监听
        tabGroup.setOnCheckedChangeListener(new TabCheckedListener());

        // 适配器
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        // 设置适配器
        viewPager.setAdapter(pagerAdapter);
        // 为viewpager注册监听
        viewPager.addOnPageChangeListener(new PageChangeListener());

        // 默认选中第一页面
        tabGroup.check(R.id.rb_home);

    }

    /**
     * 设置Tab图标的显示大小
     */
    private void setTabIcon(RadioButton radioButton) {
        tabDrawables = radioButton.getCompoundDrawables();
        // Only the top drawable (index 1) is resized, to a square of rg_size pixels, so each tab
        // button needs a top drawable.
        tabDrawables[1].setBounds(0, 0, AppHelper.getDimensionPixelSize(R.dimen.rg_size), AppHelper.getDimensionPixelSize(R.dimen.rg_size));
        // setCompoundDrawables draws with the bounds set just above, unlike the
        // WithIntrinsicBounds variant.
        radioButton.setCompoundDrawables(tabDrawables[0], tabDrawables[1], tabDrawables[2], tabDrawables[3]);
    }

    // 返回键时，如果当前不是首页，则跳回首页，否则执行退出逻辑
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // On any tab but home, back only switches to home; checking the button moves the pager
            // through TabCheckedListener.
            if (viewPager.getCurrentItem() != 0) {
                tabGroup.check(R.id.rb_home);
            } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                // Only the first down event of a press counts, so holding the key does not trigger
                // the exit step twice.
                exitOnBackPress();
            }
            // Returning true consumes every back event, so the default handling never finishes
            // this activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // 退出
    private void exitOnBackPress() {
        // lastBackTime starts at 0, so the first press shows the toast. Example: a press at 10000
        // ms stores 10000; a press at 11500 ms gives 1500, which is not above 2000, so the process
        // exits.
        if (System.currentTimeMillis() - lastBackTime > 2000) {
            ToastUtil.show(this, resources.getGlobalValue("__app_tips_exit"), 0);
            lastBackTime = System.currentTimeMillis();
        } else {
            // System.exit ends the whole process, not only this activity.
            System.exit(0);
        }
    }

    @Override
    protected void onDestroy() {
        ShareTools.getInstance(this).logoutVkontakte();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Checking again on resume covers a return from the background after the process lost its
        // loaded resources.
        ensureLaunched();
        showVersionDialog();
        ShareTools.getInstance(this).loginVkontakte();
        super.onResume();
    }

    @Override
    protected void onPause() {
        ShareTools.getInstance(this).logAppActivate();
        super.onPause();
    }

    /***
     * 根据当前版本类型，显示版本更新提示页
     *
     * @see VersionDialogActivity
     */
    private void showVersionDialog() {
        // The dialog is only considered when getNeedUpdate is false.
        if (!ApplicationController.getInstance().getNeedUpdate()) {
            ApplicationController.VersionState versionState = ApplicationController.getInstance().getVersionState();
            Intent i = new Intent(this, VersionDialogActivity.class);
            // A null state shows nothing, NOUPDATE returns early, CANUPDATE sends DialogType 1 and
            // MUSTUPDATE sends DialogType 0.
            if (versionState != null) {
                switch (versionState) {
                    case NOUPDATE:
                        return;
                    case CANUPDATE:
                        i.putExtra("DialogType", 1);
                        break;
                    case MUSTUPDATE:
                        i.putExtra("DialogType", 0);
                        break;
                }
                startActivity(i);
            }

        }
    }

    /**
     * FragmentPagerAdapter asks getItem only when the FragmentManager has no fragment yet for that
     * page.
     */
    private class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentFactory.getFragment(i);
        }

        @Override
        public int getCount() {
            // Four pages, one for each radio button and for each case in the two listeners.
            return 4;
        }
    }

    private class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            switch (i) {
                case R.id.rb_home:
                    viewPager.setCurrentItem(0);
                    break;
                case R.id.rb_history:
                    viewPager.setCurrentItem(1);
                    break;
                case R.id.rb_help:
                    viewPager.setCurrentItem(2);
                    break;
                case R.id.rb_more:
                    viewPager.setCurrentItem(3);
                    break;
            }
        }
    }


    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i2) {
        }

        @Override
        public void onPageSelected(int i) {
            // check() on a button fires TabCheckedListener, which asks the pager for the page
            // already being shown.
            switch (i) {
                case 0:
                    tabGroup.check(R.id.rb_home);
                    break;
                case 1:
                    tabGroup.check(R.id.rb_history);
                    break;
                case 2:
                    tabGroup.check(R.id.rb_help);
                    break;
                case 3:
                    tabGroup.check(R.id.rb_more);
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }

    /***
     * 检测资源是否初始化完成，防止直接从后台跳转过来，没有启动流程，导致资源未初始化
     *
     * @see ResourceTools
     * @see ApplicationController
     */
    private void ensureLaunched() {
        // Not loaded means the process reached this activity without going through the launch
        // flow.
        if (!ResourceTools.getInstance().isLoaded()) {  //没有启动
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            // NEW_TASK with CLEAR_TASK starts the launcher activity in a fresh task, removing the
            // activities of the current one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            ApplicationController.getInstance().exitApp();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to ShareTools after the default handling.
        ShareTools.getInstance(this).onActivityResult(requestCode, resultCode, data);
    }
}

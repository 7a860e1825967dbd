/*
 * Base search screen. onCreate registers on the shared stack and checks the word resources. It
 * then calls the subclass initHeader and initData before binding the search views. Without a "num"
 * extra, the text box gets a hint plus listeners for search, length, focus and clearing, and each
 * resume shows the keyboard after 500 ms. With a "num" extra the box is hidden and those listeners
 * are not set.
 */
package belmevo.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import belmevo.app.R;
import belmevo.app.application.ApplicationController;
import belmevo.app.tools.AnalyticsTracker;
import belmevo.app.tools.ResourceTools;

/**
 * 搜索界面基类
 * 
 */
public abstract class BaseSerachActivity extends Activity {
	        /**
	 * 输入框
     */
    public EditText searchEdit;

	/**
	 * True when the starting intent carried a non-empty "num" extra; it is set in initViews and
	 * read again on every resume.
	 */
	protected boolean hasNumber;
	ImageView clearIcon;
    private RelativeLayout searchView;

	private ImageView cancelIcon;
	private Timer timer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ApplicationController.getInstance().pushActivity(this);
		AnalyticsTracker.getInstance().sendScreenView();
		checkAppRunning();
		initHeader();
		initData();
		// initViews runs after initData, so subclass data setup cannot use searchEdit, clearIcon
		// or the other views bound there.
		initViews();
	}

	public void initViews() {
		searchView = (RelativeLayout) findViewById(R.id.search_view);
        searchEdit=(EditText)findViewById(R.id.editText_search);
		clearIcon = (ImageView) findViewById(R.id.iv_icon_cancel);
		cancelIcon = (ImageView) findViewById(R.id.iv_cancel);
        cancelIcon.setOnClickListener(new SearchCancelClickListener(this));
		String num = getIntent().getStringExtra("num");
		hasNumber = !TextUtils.isEmpty(num);
		if(hasNumber){
			searchEdit.setVisibility(View.GONE);
		}else{
			System.out.println("<font size=\"16\">" + ResourceTools.getAppWordResource().getGlobalValue("__trackEdit_hint_track") + "</font>");
			// Wrapping the hint in small makes it render smaller than typed text.
			searchEdit.setHint(Html.fromHtml("<small>" + ResourceTools.getAppWordResource().getGlobalValue("__trackEdit_hint_track") + "</small>"));
			searchEdit.requestFocus();
			searchEdit.setCursorVisible(true);
            searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
			searchEdit.addTextChangedListener(new SearchTextWatcher(this));
			searchEdit.setSelection(0);
			searchEdit.setOnFocusChangeListener(new SearchFocusChangeListener(this));
			clearIcon.setOnClickListener(new ClearTextClickListener(this));
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		checkAppRunning();
		if(!hasNumber){
			searchEdit.requestFocus();
			// A fresh Timer is made on each resume, since onPause cancels the previous one and a
			// cancelled Timer cannot schedule again.
			timer = new Timer();
			// Shows the keyboard 500 ms later on a timer thread; showKeyboard handles the move to
			// the UI thread. onPause cancels the timer and its thread.
			timer.schedule(new ShowKeyboardTask(this), 500);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (timer != null) {
			// Cancelling drops the keyboard task if the screen is left within the 500 ms delay.
			timer.cancel();
		}
	}

	/**
	 * 执行查询
	 *
	 * @param text
	 */
	protected abstract void onSearch(String text);

	@Override
	public void onBackPressed() {
		closeActivity();
	}
    void closeActivity() {
        // Uses the same close path as ActionBarActivity: leave the shared stack, finish and slide
        // out.
        ApplicationController.getInstance().finishActivity(this);
        overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.slide_out_right);
    }
	/**
	 * 获取查询字符串
	 */
	public String getSearchText(){
		// The text is upper-cased and trimmed, so " ab12 " becomes "AB12"; the editor action
		// passes this to onSearch.
		return searchEdit.getText().toString().toUpperCase().trim();
	}

	/**
	 * 过滤掉非字母、数字，返回字母与数字组成的字符串
	 */
	public static String stripNonAlphanumeric(String toFilter) {
		// Removes every character that is not an ASCII letter or digit, so "AB-12 3" gives
		// "AB123", and accented letters are dropped as well.
		Pattern pattern = Pattern.compile("[^a-zA-Z0-9]");// 去除掉非字母与数字
		Matcher matcher = pattern.matcher(toFilter);

		return matcher.replaceAll("");// 获取过滤后的字符串
	}

	/**
	 * 初始化头部
	 */
	protected abstract void initHeader();


	/**
	 * 初始化数据
	 */
	protected abstract void initData();


	/**
     * 显示键盘
     */
    public void showKeyboard(){
		// Only the alpha reset is posted to the UI thread; showSoftInput below runs on the calling
		// thread, which is the timer thread when ShowKeyboardTask calls this.
		runOnUiThread(new ResetBackgroundRunnable(this));
        InputMethodManager imm = (InputMethodManager) searchEdit
                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchEdit, 0);
    }

	private void checkAppRunning() {
		// Same check as in ActionBarActivity: relaunch in a new task and end the process when the
		// word resources are not loaded.
		if(!ResourceTools.getInstance().isLoaded()){
			//字典库没有加载好，重新打开界面。
			Intent intent = getPackageManager()
					.getLaunchIntentForPackage(getPackageName());
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			ApplicationController.getInstance().exitApp();
		}
	}
}

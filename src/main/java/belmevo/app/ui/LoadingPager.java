/*
 * Shows one of several stacked child views for a load cycle, chosen by an int state. Subclasses
 * supply the views and the success data. The loading view is made at construction, and each result
 * view is made the first time its state is shown. Callers change the state with setState or
 * reload, then postUpdate hands a LoadingPagerUpdateTask to AppHelper.runOnMainThread to refresh
 * the views.
 */
package belmevo.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import belmevo.app.tools.AppHelper;

/**
 * 具有载入,提示,以及请求结果显示作用的Pager
 *
 *
 */
public abstract class LoadingPager extends FrameLayout {
    /**
     * Does not refresh the views; call postUpdate afterwards. Any int is accepted, and a value
     * outside 1 to 5 hides every created view at the next update.
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * The values match the state numbers 3, 4 and 5, so getValue() can be passed to setState;
     * MULTI_EXPRESS's 6 has no view in updateViews, so that state shows nothing.
     */
    public enum LoadResult {
        UNKNOWED(3), MULTI_POSTAL(4), SUCCEED(5),MULTI_EXPRESS(6);

        LoadResult(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        int value;
    }

    private View loadingView;
    private View unknownView;
    private View multiPostalView;
    private View succeedView;
    // 状态值: 1、2 显示载入View, 3、4、5 分别对应 UNKNOWED、MULTI_POSTAL、SUCCEED
    private int state;
    private Context context;


    public LoadingPager(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public LoadingPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();

    }

    public LoadingPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();

    }


    /**
     * 初始化状态和View
     */
    private void init() {
        // Starts in state 1 so the loading view is visible. createLoadingView runs from this
        // constructor, before the subclass's field initializers have run.
        state = 1;

        loadingView = createLoadingView();
        // A null loading view is allowed; updateViews skips it.
        if (loadingView != null) {
            LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            addView(loadingView, params);

        }
        postUpdate();
    }

    /**
     * 重新载入(且会按照当前State重新更新整个View)
     */
    public void reload() {
        // States 3 to 5 become 1, and 1 becomes 2, so reload ends in state 2 from 1, 3, 4 or 5.
        // State 2 and any other value stay as they are.
        if (state == 4 || state == 5 || state == 3) {
            state = 1;
        }
        if (state == 1) {
            state = 2;
        }
        postUpdate();

    }

    public void postUpdate() {
        // Callable from any thread: on the main thread the task runs before this returns,
        // otherwise it is posted.
        AppHelper.runOnMainThread(new LoadingPagerUpdateTask(this));
    }

    final void updateViews() {
        if (loadingView != null) {
            loadingView.setVisibility(
                    state == 1 || state == 2 ?
                            VISIBLE :
                            INVISIBLE
            );
        }

        // Each result view is added as a MATCH_PARENT child the first time its state appears and
        // is reused after that; children stack in creation order.
        if (state == 3 && unknownView == null) {
            unknownView = createUnknownView();
            LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            addView(unknownView, params);
        }
        if (unknownView != null) {
            unknownView.setVisibility(
                    state == 3 ?
                            VISIBLE :
                            INVISIBLE
            );
        }

        if (state == 4 && multiPostalView == null) {
            multiPostalView = createMultiPostalView();
            LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            addView(multiPostalView, params);
        }
        if (multiPostalView != null) {
            multiPostalView.setVisibility(
                    state == 4 ?
                            VISIBLE :
                            INVISIBLE
            );
        }
        if (state == 5 && succeedView == null) {
            succeedView = createSucceedView();
            LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            addView(succeedView, params);
        }
        if (succeedView != null) {
            // Success data is refreshed on every update while the state is 5, not only when the
            // view is first created.
            if (state == 5) {
                setSucceedViewData();
            }

            succeedView.setVisibility(
                    state == 5 ?
                            VISIBLE :
                            INVISIBLE
            );
        }
    }

    /**
     * Only createLoadingView may return null; the other views are added without a null check.
     */
    public abstract View createLoadingView();

    public abstract View createUnknownView();

    public abstract View createMultiPostalView();

    public abstract View createSucceedView();

    public abstract void setSucceedViewData();

}

/*
 * Holds process-wide state for the app. onCreate stores the instance in a static field. Later
 * calls create one Volley request queue and one database master and session on first use, then
 * reuse them. A static stack of open activities is filled by the base activities and emptied when
 * they close. exitApp finishes every tracked activity and then ends the process.
 */
package belmevo.app.application;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;

import java.util.Stack;

import belmevo.app.dao.HistoryDaoMaster;
import belmevo.app.dao.HistoryDaoSession;
import belmevo.app.tools.AnalyticsTracker;

/**
 * 所有Activity 及数据访问
 */
public class ApplicationController extends Application {

    /**
     * Update levels for the installed version; versionState starts null, so readers must handle
     * the unset case.
     */
    public enum VersionState{
        NOUPDATE,
        CANUPDATE,
        MUSTUPDATE
    };

    /**
     * Volley 队列
     */
    private RequestQueue requestQueue;

    /**
     * 标识 ApplicationController
     */
    private static ApplicationController instance;
    /**
     * 版本状态
     */
    private VersionState versionState=null;
    /**
     * 是否需要升级
     */
    private boolean needUpdate = false;

    /**
     * These are captured once in onCreate on the main thread, and the static getters return null
     * or 0 if called before then.
     */
    private static Handler mainHandler = null;
    private static Looper mainLooper = null;
    private static Thread mainThread = null;
    private static int threadId;

    public VersionState getVersionState() {
        return versionState;
    }

    public void setVersionState(VersionState versionState) {
        this.versionState = versionState;
    }



    /**
     * @return 当前是否为需要升级状态
     */
    public boolean getNeedUpdate() {
        return needUpdate;
    }

    public void setNeedUpdate(boolean needUpdate) {
        this.needUpdate = needUpdate;
    }




    @Override
    public void onCreate() {
        super.onCreate();
        // Must come before getDaoMaster, which uses getInstance() as the database context.
        instance = this;
        // A Handler built without a Looper binds to the current thread; onCreate runs on the main
        // thread, so posts go to the UI thread.
        mainHandler = new Handler();
        mainLooper = getMainLooper();
        mainThread = Thread.currentThread();
        threadId = android.os.Process.myTid();
        AnalyticsTracker.getInstance().sendScreenView();
        // Opens the database here, creating or upgrading it, rather than on the first data access.
        ApplicationController.getDaoMaster();

    }

    public static synchronized ApplicationController getInstance() {
        return instance;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static int getThreadId() {
        return threadId;
    }

    public RequestQueue getRequestQueue() {
        // The queue is built on first use with the application context, so it is not tied to any
        // activity; the class lock stops two threads from each building one.
        if (requestQueue == null) {
            synchronized (ApplicationController.class) {
                if (requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(
                            getApplicationContext());
                }
            }
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // set the default tag if tag is empty
        req.setTag(TextUtils.isEmpty(tag) ? "VolleyPatterns" : tag);

        VolleyLog.d("Adding request to queue: %s", req.getUrl());

        getRequestQueue().add(req);
    }

    /**
     * This replaces any tag already on the request with the default, so
     * cancelAll("VolleyPatterns") also cancels these requests.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        // always use the default tag
        req.setTag("VolleyPatterns");

        getRequestQueue().add(req);
    }

    public void cancelAll(Object tag) {
        // If nothing was ever queued the queue does not exist yet, so there is nothing to cancel;
        // tag must still be non-null because it is logged.
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
        VolleyLog.d("Cancel request as tag: %s", tag.toString());
    }

    private static HistoryDaoMaster daoMaster;

    private static HistoryDaoSession trackDao;

    /**
     * 初始化数据库
     */
    public static HistoryDaoMaster getDaoMaster(){
        // The first call opens "17Track.db" for writing with getInstance() as the context, so it
        // only works once onCreate has set instance.
        if(daoMaster==null){
            HistoryDaoMaster.HistoryOpenHelper helper = new HistoryDaoMaster.UpgradingOpenHelper(getInstance(), "17Track.db", null);
            daoMaster = new HistoryDaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }

    /**
     * 获取数据库会话
     */
    public static HistoryDaoSession getTrackDao(){
        // One session is built from the master on first call and returned on every later call.
        if(trackDao==null){
            if(daoMaster==null){
                daoMaster=getDaoMaster();
            }
            trackDao=daoMaster.newSession();
        }
        return trackDao;
    }

    /**
     * The stack is static and shared by all callers, and it is only created by the first
     * pushActivity, so the methods that read it need at least one push first.
     */
    private static Stack<Activity> activityStack;

    /**
     * 存储每打开一个活动
     */
    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    /**
     * 返回当前activity
     */
    public Activity getCurrentActivity() {
        // lastElement is the most recently pushed activity, and it throws when the stack is empty.
        return activityStack.lastElement();
    }

    /**
     * @Description: 结束某个页面
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removing it before finish keeps the stack from holding an activity that is closing.
            activityStack.remove(activity);
            activity.finish();
        }
    }


    /**
     * @Description: 结束某个页面
     */
    public void finishActivityOfClass(Class<?> cls) {
        // Only the first activity of exactly this class is finished, because equals on Class does
        // not match subclasses. The loop stops right after, since finishActivity shrinks the stack
        // and the cached size would no longer be right.
        for (int i = 0, size = activityStack.size(); i < size; ++i) {
            Activity activity = activityStack.get(i);
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
                break;
            }
        }
    }

    /**
     * @Description: 结束所有Activity
     */
    public void finishAllActivities() {
        // This calls finish directly rather than finishActivity, so the stack does not change
        // during the loop; it is cleared in one step afterwards.
        for (int i = 0, size = activityStack.size(); i < size; ++i) {
            if (null != activityStack.get(i)) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    /***
     * 退出应用程序
     */
    public void exitApp() {
        try {
            this.finishAllActivities();
        } catch (Exception e) {
            AnalyticsTracker.getInstance().sendException("exit app failed:"+e.getMessage());
        }finally {
            // Because System.exit is in finally, the process ends even when finishing the
            // activities throws; the exception is only reported to analytics.
            System.exit(0);
        }
    }
}

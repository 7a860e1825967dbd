/*
 * Holds app-wide helpers and lookup tables in static fields. init() loads the bundled resources
 * through ResourceTools, then rebuilds the country, carrier, package type, package state, tracking
 * status and two code tables from them. The getters hand those same collections to the rest of the
 * app. Resource, string and colour lookups use the application context from ApplicationController,
 * as do the main handler and thread id behind runOnMainThread. The remaining methods build request
 * addresses, parse dates, join strings and style icon TextViews with the two bundled fonts.
 */
package belmevo.app.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Process;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

import belmevo.app.application.ApplicationController;
import belmevo.app.bean.Carrier;
import belmevo.app.bean.CodeInfo;
import belmevo.app.bean.Country;
import belmevo.app.bean.ServiceDetail;
import belmevo.app.bean.TrackingStatus;

/**
 * 通用的一些实用方法和值
 *
 */
public class AppHelper {
    /**
     * Both fonts load during class initialization through getResources(), so the application
     * context from ApplicationController has to exist before AppHelper is first touched.
     */
    private static Typeface carrierTypeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/carrier.ttf");
    private static Typeface iconTypeface = Typeface.createFromAsset(getResources().getAssets(), "fonts/icomoon.ttf");

    /**
     * Countries and carriers keep insertion order, which is the key order the resource returns; a
     * repeated id keeps its first position but takes the later value.
     */
    private static LinkedHashMap<Integer, Country> countries = new LinkedHashMap();
    private static LinkedHashMap<Integer, Carrier> carriers = new LinkedHashMap<>();
    /**
     * The SparseArray tables are keyed by the parsed id and iterate in ascending id order,
     * whatever order the resource lists them in; a repeated id keeps the last item.
     */
    private static SparseArray<belmevo.app.bean.Service> services = new SparseArray<>();
    private static SparseArray<ServiceDetail> serviceTips = new SparseArray<>();
    private static SparseArray<TrackingStatus> trackStatuses = new SparseArray<>();

    /**
     * codeInfos is filled from the translate resource, appCodeInfos from the language resource.
     */
    private static LinkedHashMap<Integer, CodeInfo> codeInfos = new LinkedHashMap<>();
    private static LinkedHashMap<Integer, CodeInfo> appCodeInfos = new LinkedHashMap<>();

    /**
     * Holds the distinct _firstCode values across all countries; duplicates collapse because it is
     * a set.
     */
    private static Set<String> firstCodes = new HashSet<>();

    public static Context getAppContext() {
        return ApplicationController.getInstance();
    }

    public static long getMainThreadId() {
        return ApplicationController.getThreadId();
    }

    /**
     * These getters return the shared collections themselves, not copies, so a change made by one
     * caller is seen by every reader, and the next init() clears it again.
     */
    public static Set<String> getFirstCodes() {
        return firstCodes;
    }

    public static SparseArray<TrackingStatus> getTrackStatuses() {
        return trackStatuses;
    }

    public static LinkedHashMap<Integer, Country> getCountries() {
        return countries;
    }

    public static LinkedHashMap<Integer, Carrier> getCarriers() {
        return carriers;
    }

    public static SparseArray<belmevo.app.bean.Service> getServices() {
        return services;
    }

    public static SparseArray<ServiceDetail> getServiceTips() {
        return serviceTips;
    }

    public static LinkedHashMap<Integer, CodeInfo> getCodeInfos() {
        return codeInfos;
    }

    public static LinkedHashMap<Integer, CodeInfo> getAppCodeInfos() {
        return appCodeInfos;
    }

    /**
     * ResourceTools is loaded before loadAllData(), whose loaders read the resources it serves;
     * each call clears and refills every table.
     */
    public static void init() {
        //加载资源
        ResourceTools.getInstance().load();

        //从本地资源加载各类数据
        loadAllData();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 3 dp at density 1.5 gives 4.5 +
     * 0.5 = 5.0, so 5 px.
     */
    public static int dpToPx(int value) {
        float density = getAppContext().getResources().getDisplayMetrics().density;
        return (int) (value * density + 0.5f);
    }

    public static Handler getHandler() {
        return ApplicationController.getMainHandler();
    }

    /**
     * Returns Handler.post's result, which is false when the runnable could not be queued.
     */
    public static boolean post(Runnable r) {
        return getHandler().post(r);
    }

    /**
     * 填充布局
     *
     * @param layoutId 布局Id
     * @return 填充得到的View
     */
    public static View inflateView(int layoutId) {
        // With a null root the view is not attached to any parent, and the layout_ attributes on
        // the layout's root element are not turned into layout params.
        return LayoutInflater.from(getAppContext()).inflate(layoutId, null);
    }

    public static Resources getResources() {
        return getAppContext().getResources();
    }

    public static Typeface getCarrierTypeface() {
        return carrierTypeface;
    }

    public static Typeface getIconTypeface() {
        return iconTypeface;
    }

    public static String getString(int text) {
        return getResources().getString(text);
    }

    public static String[] getStringArray(int text) {
        return getResources().getStringArray(text);
    }

    public static int getDimensionPixelSize(int diminsion) {
        return getResources().getDimensionPixelSize(diminsion);
    }

    public static Drawable getDrawable(int drawableId) {
        return getResources().getDrawable(drawableId);
    }

    public static int getColor(int colorId) {
        return getResources().getColor(colorId);
    }

    public static ColorStateList getColorStateList(int colorStateListId) {
        return getResources().getColorStateList(colorStateListId);
    }


    /**
     * 判断当前线程是否是主线程
     */
    public static boolean isMainThread() {
        // Compares the calling thread's id from Process.myTid() with the thread id
        // ApplicationController stores.
        return Process.myTid() == getMainThreadId();
    }

    /**
     * 在主线程运行
     */
    public static void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs right away, before this method returns; from any
        // other thread it is queued on the main handler and runs later, and the post result is
        // ignored.
        if (isMainThread()) {
            runnable.run();
        } else {
            post(runnable);
        }
    }

    /**
     * The TextView's background must be a GradientDrawable or the cast throws ClassCastException,
     * and iconBgColor must be a string Color.parseColor accepts, such as the "#"-prefixed values
     * the loaders store. iconTxt is hex that DigestTools.hexToChar turns into the text drawn in
     * the carrier font.
     */
    public static void setCarrierIcon(TextView textView,String iconBgColor,String iconTxt){
        textView.setTypeface(getCarrierTypeface());
        textView.setText(DigestTools.hexToChar(iconTxt));
        GradientDrawable gd=(GradientDrawable)textView.getBackground();
        gd.setColor(Color.parseColor(iconBgColor));
    }
    /**
     * Same steps as setCarrierIcon, but the converted text is drawn in the icon font instead of
     * the carrier font.
     */
    public static void setIconText(TextView textView,String iconBgColor,String iconTxt){
        textView.setTypeface(getIconTypeface());
        textView.setText(DigestTools.hexToChar(iconTxt));
        GradientDrawable gd=(GradientDrawable)textView.getBackground();
        gd.setColor(Color.parseColor(iconBgColor));
    }


    public static String getTokenUrl() {
        return "http://mr.parcelsite.example/r/HandlerTrackToken.ashx";
    }

    public static String getBindUrl() {
        return "http://p.parcelsite.example/rest/handlerbing.ashx";
    }

    public static String getCaptchaImageUrl() {
        return "http://mr.parcelsite.example/f/firewallcaptchahandler.ashx?get=image";
    }

    /**
     * Only target is URL-encoded, as UTF-8; from and to go into the query unchanged. UTF-8 is a
     * charset every Java runtime must support, so the empty catch is not expected to run; if it
     * did, target would stay unencoded.
     */
    public static String buildTranslateUrl(String target, String from, String to) {
        try {
            target = URLEncoder.encode(target, "utf-8");
        } catch (UnsupportedEncodingException e) {
        }
        return String.format("http://api.microsofttranslator.com/v2/Http.svc/Translate?text=%s&from=%s&to=%s", target, from, to);
    }

    public static String buildCaptchaResultUrl(String captcha) {
        // captcha goes into the query without URL encoding, after the fixed validationresult
        // request value.
        return String.format("http://mr.parcelsite.example/f/firewallcaptchahandler.ashx?get=%s&i=%s", "validationresult", captcha);
    }

    /**
     * The language preference, default "en", is lower-cased and placed before "/app/": language
     * "EN" and url "help.html" end the address with en/app/help.html.
     */
    public static String buildWebUrl(String url) {
        return "http://www.parcelsite.example/m/" + AppConfigPrefs
                .getString(AppHelper.getAppContext(), "language", "en")
                .toLowerCase() + "/app/" + url;
    }

    public static Date parseDate(String timespan) {
        // A new format is made on each call, in the default locale and time zone, so no parser
        // state is shared between threads. parse reads only a leading match, so extra trailing
        // text such as seconds is ignored, while a string lacking the hour and minute fails.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Starts as the current time, which is what the method returns when parsing fails: a
        // ParseException is printed and any other Throwable is swallowed.
        Date begindate = new Date();
        try {
            try {
                begindate = format.parse(timespan);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
        }
        return begindate;
    }

    /**
     * s1 and s2 are dropped when null or empty, but s3 is always appended as it is: ("A", "", "C")
     * gives "A,C", ("", null, "C") gives "C", and ("A", "B", "") gives "A,B,".
     */
    public static String joinNonEmpty(String s1, String s2, String s3) {
        if (!TextUtils.isEmpty(s1) && !TextUtils.isEmpty(s2)) {
            return s1 + "," + s2 + "," + s3;
        } else if (TextUtils.isEmpty(s1) && TextUtils.isEmpty(s2)) {
            return s3;
        } else {
            if (TextUtils.isEmpty(s1)) {
                return s2 + "," + s3;
            } else {
                return s1 + "," + s3;
            }
        }
    }

    /**
     * getPackageInfo returns null when the lookup throws, so this needs the lookup of the app's
     * own package to succeed.
     */
    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }


    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            // Looks up the package of the given context; any exception is printed and leaves pi
            // null.
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }


    /*
     * 从本地资源加载信息
     */
    private static void loadAllData() {
        //国家信息
        loadCountries();

        //承运商信息
        loadCarriers();

        //包裹信息
        loadServices();
        //运输状态详情
        loadServiceTips();

        //物流状态
        loadTrackStatuses();

        // Each loader clears and fills only its own collections, so their order does not change
        // the result.
        loadCodeInfos();
        loadAppCodeInfos();
    }

    private static void loadCountries() {
        // Clearing first makes repeated init() calls rebuild rather than append. Every item's
        // "key" must parse as an int; a NumberFormatException stops the load partway, leaving this
        // table partly filled and the later loaders not run.
        countries.clear();
        String keyName = "key";
        firstCodes.clear();
        LocalResource resource = ResourceTools.getCountryResource();
        for (String itemKey : resource.getKeys()) {
            Country country = new Country();
            country.setId(Integer.parseInt(resource.getItemValue(itemKey, keyName)));
            country.setName(resource.getItemValue(itemKey, "_name"));
            country.setMnemonic(resource.getItemValue(itemKey, "_mnemonic"));
            country.setFirstCode(resource.getItemValue(itemKey, "_firstCode"));
            // Reads the same value that was just stored on country; every country adds its code
            // here.
            firstCodes.add(resource.getItemValue(itemKey, "_firstCode"));
            countries.put(country.getId(), country);
        }
    }

    private static void loadCarriers() {
        carriers.clear();
        String keyName = "key";
        LocalResource resource = ResourceTools.getExpressResource();
        for (String itemKey : resource.getKeys()) {
            Carrier carrier = new Carrier();
            carrier.setId(Integer.parseInt(resource.getItemValue(itemKey, keyName)));
            carrier.setName(resource.getItemValue(itemKey, "_name"));
            carrier.setIconText(resource.getItemValue(itemKey, "_iconText"));
            // The stored colour gets a "#" prefix so it can be passed to Color.parseColor, as
            // setCarrierIcon does.
            carrier.setIconBgColor("#" + resource.getItemValue(itemKey, "_iconBgColor"));
            carrier.setDetail(resource.getItemValue(itemKey, "_detail"));
            carrier.setUrl(resource.getItemValue(itemKey, "_url"));
            carriers.put(carrier.getId(), carrier);
        }
    }

    private static void loadServices() {
        services.clear();
        String keyName = "key";
        LocalResource resource = ResourceTools.getPackageTypeResource();
        for (String itemKey : resource.getKeys()) {
            belmevo.app.bean.Service service = new belmevo.app.bean.Service();
            service.setId(Integer.parseInt(resource.getItemValue(itemKey, keyName)));
            service.setName(resource.getItemValue(itemKey, "_name"));
            service.setIconText(resource.getItemValue(itemKey, "_iconText"));
            service.setIconBgColor("#" + resource.getItemValue(itemKey, "_iconBgColor"));
            services.put(service.getId(), service);
        }
    }

    private static void loadServiceTips() {
        serviceTips.clear();
        String keyName = "key";
        LocalResource resource = ResourceTools.getPackageStateResource();
        for (String itemKey : resource.getKeys()) {
            ServiceDetail serviceDetail = new ServiceDetail();
            serviceDetail.setId(Integer.parseInt(resource.getItemValue(itemKey, keyName)));
            serviceDetail.setName(resource.getItemValue(itemKey, "_name"));
            serviceDetail.setIconText(resource.getItemValue(itemKey, "_iconText"));
            serviceDetail.setIconBgColor("#" + resource.getItemValue(itemKey, "_iconBgColor"));
            serviceDetail.setTips(resource.getItemValue(itemKey, "_tips"));
            // The tip background colour gets the same "#" prefix as the icon colour.
            serviceDetail.setTipBgColor("#" + resource.getItemValue(itemKey, "_tipBgColor"));
            serviceTips.put(serviceDetail.getId(), serviceDetail);
        }
    }

    private static void loadTrackStatuses() {
        trackStatuses.clear();
        String keyName = "key";
        LocalResource resource = ResourceTools.getInfoStateResource();
        for (String itemKey : resource.getKeys()) {
            TrackingStatus trackingStatus = new TrackingStatus();
            trackingStatus.setId(Integer.parseInt(resource.getItemValue(itemKey, keyName)));
            trackingStatus.setName(resource.getItemValue(itemKey, "_name"));
            trackingStatus.setIconText(resource.getItemValue(itemKey, "_iconText"));
            trackingStatus.setIconColor("#" + resource.getItemValue(itemKey, "_iconColor"));
            trackingStatus.setTips(resource.getItemValue(itemKey, "_tips"));
            trackStatuses.put(trackingStatus.getId(), trackingStatus);
            // Ids 10 to 19 also get a copy at id + 10, with the same icon, colour and tips and the
            // name followed by the global __cacheNameEx value in brackets. For example, id 12
            // named "Delivered" is copied to id 22 as "Delivered[x]", where x is that value. If
            // the resource also lists an id from 20 to 29, whichever of it and the copy is put
            // later wins.
            if (trackingStatus.getId() > 9 && trackingStatus.getId() < 20) {
                TrackingStatus clone = new TrackingStatus();
                // Parses key again instead of reusing the id; the number is the same.
                clone.setId(Integer.parseInt(resource.getItemValue(itemKey, keyName)) + 10);
                clone.setName(resource.getItemValue(itemKey, "_name") + "[" + resource.getGlobalValue("__cacheNameEx") + "]");
                clone.setIconText(resource.getItemValue(itemKey, "_iconText"));
                clone.setIconColor("#" + resource.getItemValue(itemKey, "_iconColor"));
                clone.setTips(resource.getItemValue(itemKey, "_tips"));
                trackStatuses.put(clone.getId(), clone);
            }
        }
    }

    /**
     * Keyed by id from the translate resource. Same field layout as loadAppCodeInfos, which reads
     * the language resource.
     */
    private static void loadCodeInfos() {
        codeInfos.clear();
        String keyName = "key";
        LocalResource resource = ResourceTools.getTranslateResource();
        for (String itemKey : resource.getKeys()) {
            CodeInfo code = new CodeInfo();
            code.setId(Integer.parseInt(resource.getItemValue(itemKey, keyName)));
            code.setCode(resource.getItemValue(itemKey, "_code"));
            code.setName(resource.getItemValue(itemKey, "_name"));
            codeInfos.put(code.getId(), code);
        }
    }

    private static void loadAppCodeInfos() {
        // Cleared first, like every table here, so a repeated init() rebuilds it; a repeated id
        // replaces the earlier value but keeps its position.
        appCodeInfos.clear();
        String keyName = "key";
        LocalResource resource = ResourceTools.getLanguageResource();
        for (String itemKey : resource.getKeys()) {
            CodeInfo code = new CodeInfo();
            code.setId(Integer.parseInt(resource.getItemValue(itemKey, keyName)));
            code.setCode(resource.getItemValue(itemKey, "_code"));
            code.setName(resource.getItemValue(itemKey, "_name"));
            appCodeInfos.put(code.getId(), code);
        }

    }
}

/*
 * Renders the result page for a tracked package. The page holds a state tip, the detected carrier
 * or service with a row for choosing another one, origin and destination event timelines, and a
 * control for translating event descriptions. bindView reads the ApiResponse and the hosting
 * DetailActivity, fills the views and creates the Volley listeners used later. translateEvents is
 * the entry point for translation: it either shows the cached translations again, or opens a
 * progress dialog and either queues a token request or calls requestTranslation.
 * requestTranslation copies all events into translations and queues one request per event that
 * needs it. onTranslated writes each reply back and dismisses the dialog when the last pending
 * reply arrives. The token and its time are static, so all instances share them.
 */
package belmevo.app.holder;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import belmevo.app.R;
import belmevo.app.activities.DetailActivity;
import belmevo.app.application.ApplicationController;
import belmevo.app.base.BaseHolder;
import belmevo.app.bean.ApiResponse;
import belmevo.app.bean.ServiceDetail;
import belmevo.app.bean.Service;
import belmevo.app.bean.Carrier;
import belmevo.app.bean.TokenInfo;
import belmevo.app.bean.TrackSummary;
import belmevo.app.tools.AppConfigPrefs;
import belmevo.app.tools.AppHelper;
import belmevo.app.tools.DigestTools;
import belmevo.app.tools.HeaderStringRequest;
import belmevo.app.tools.JsonRequest;
import belmevo.app.tools.LocalResource;
import belmevo.app.tools.ResourceTools;
import belmevo.app.ui.LoadingViewDataView;

public class SuccessViewHolder extends BaseHolder<ApiResponse> {
    /**
     * Shared by all instances; requestTranslation sends it as a Bearer authorization header on
     * every translation request.
     */
    static String token = null;
    /**
     * Compared in translateEvents with System.currentTimeMillis(); starting at 0 makes the first
     * call there queue a token request.
     */
    static long lastTokenTime = 0;

    private TextView tipsText;
    private LinearLayout reChooseLayout;
    private LinearLayout iconLayer;
    private TextView typeIconText;
    private TextView packageNameText;
    private TextView arrowText;
    private LoadingViewDataView destinationView;
    private LoadingViewDataView originView;
    private RelativeLayout translateLayout;
    private TextView translateLanguageText;
    private TextView arrowIcon;
    private TextView translateText;
    private TextView aimLanguageText;
    private LinearLayout checkboxLayout;
    private TextView checkText;

    /**
     * The bound response, kept so the translation methods can read its languages and event lists
     * after bindView returns.
     */
    ApiResponse packageInfo;

    private Response.Listener<TokenInfo> tokenListener;
    private Response.ErrorListener tokenErrorListener;
    private Response.Listener<String> translateListener;
    private Response.ErrorListener translateErrorListener;
    private List<ApiResponse.TrackEvent> originEvents;
    private List<ApiResponse.TrackEvent> destinationEvents;
    /**
     * Target language id at the last bind or request. translateEvents compares it with the stored
     * preference to tell whether cached translations still match.
     */
    private int languageId;
    /**
     * Keys 0 to originCount-1 hold copies of the origin events and the following keys hold the
     * destination copies. With 3 origin and 2 destination events, keys 0-2 are origin and 3-4 are
     * destination.
     */
    HashMap<Integer, ApiResponse.TrackEvent> translations = new HashMap<>();
    /**
     * Number of origin events at the last collectEvents; it is the first destination key in
     * translations.
     */
    private int originCount;
    /**
     * Number of queued translation requests still unanswered. onTranslated counts it down and
     * dismisses the dialog at 0.
     */
    int pendingCount = 0;
    /**
     * Opened in translateEvents while translation runs; cancelling it reaches TokenCancelListener.
     */
    ProgressDialog progressDialog;
    LocalResource strings;

    public SuccessViewHolder(Context context) {
        super(context);
    }

    @Override
    public void bindView() {

        // Loaded first because every text here, and the dialog texts in translateEvents, come from
        // this table.
        strings = ResourceTools.getAppWordResource();
        packageInfo = getData();
        // The cast requires the holder's context to be a DetailActivity; the refresh flags and
        // both chooser listeners depend on it.
        DetailActivity activity = (DetailActivity) context;
        GradientDrawable tipsDrawable = new GradientDrawable();
        tipsDrawable.setShape(GradientDrawable.RECTANGLE);
        // When the activity shows a refresh and needs one, a re-track warning with error colors
        // replaces the package-state tip.
        if (activity.isRefreshVisible() && activity.isNeedsRefresh()) {
            tipsText.setVisibility(View.VISIBLE);
            tipsText.setText(strings.getGlobalValue("__details_uiContent_reTrack"));
            tipsDrawable.setStroke(2, AppHelper.getColor(R.color.retrack_error_lines));
            tipsDrawable.setColor(AppHelper.getColor(R.color.retrack_error_background));
            tipsText.setBackgroundDrawable(tipsDrawable);
        } else {
            // Tips are looked up by package state. Only entries whose id is above 10 are shown,
            // and the rest hide the tip.
            ServiceDetail tips = AppHelper.getServiceTips().get(packageInfo.getData().getPackageState());
            if (tips.getId() > 10) {
                tipsText.setVisibility(View.VISIBLE);
                tipsText.setText(tips.getTips());
                // States 20 and 50 use the tip's own stroke and fill colors, taken from
                // getIconBgColor and getTipBgColor. Every other shown state gets a black stroke on
                // white.
                if (packageInfo.getData().getPackageState() != 20 && packageInfo.getData().getPackageState() != 50) {
                    tipsDrawable.setStroke(2, AppHelper.getColor(android.R.color.black));
                    tipsDrawable.setColor(AppHelper.getColor(android.R.color.white));
                } else {
                    tipsDrawable.setStroke(2, Color.parseColor(tips.getIconBgColor()));
                    tipsDrawable.setColor(Color.parseColor(tips.getTipBgColor()));
                }
                tipsText.setBackgroundDrawable(tipsDrawable);
            } else
                tipsText.setVisibility(View.GONE);
        }

        //根据快递类型初始化选择快递的按钮
        int packageType = packageInfo.getData().getPackageType();
        // The cast requires the icon layer's background to be a GradientDrawable; only its fill
        // color is changed below.
        GradientDrawable drawable = (GradientDrawable) iconLayer.getBackground();
        // Worked cases: a type of 100003 looks up the carrier table, uses the carrier typeface and
        // opens the express chooser. A type of 3 looks up the services table, also uses the
        // carrier typeface and opens the postal chooser.
        if (packageType > 100000) {
            Carrier carrier = AppHelper.getCarriers().get(packageInfo.getData().getPackageType());
            typeIconText.setTypeface(AppHelper.getCarrierTypeface());
            typeIconText.setText(DigestTools.hexToChar(carrier.getIconText()));
            drawable.setColor(Color.parseColor(carrier.getIconBgColor()));
            packageNameText.setText(carrier.getName());
            reChooseLayout.setOnClickListener(new OpenSelectExpressListener(this, activity));
        } else {
            Service service = AppHelper.getServices().get(packageInfo.getData().getPackageType());
            if( packageInfo.getData().getPackageType()==3)
                typeIconText.setTypeface(AppHelper.getCarrierTypeface());
            else
                typeIconText.setTypeface(AppHelper.getIconTypeface());
            typeIconText.setText(DigestTools.hexToChar(service.getIconText()));
            drawable.setColor(Color.parseColor(service.getIconBgColor()));
            packageNameText.setText(service.getName());
            reChooseLayout.setOnClickListener(new OpenSelectPostalListener(this, activity));
        }
        arrowText.setTypeface(AppHelper.getIconTypeface());

        //初始化目的地与原寄地List控件与数据
        originEvents = packageInfo.getData().getOriginEvents();
        // Both lists are kept in fields because collectEvents, showEvents and translateEvents read
        // them later; either may be null when the response has none.
        destinationEvents = packageInfo.getData().getDestinationEvents();
        // setSide tells the two views apart: 0 for destination, 1 for origin.
        TrackSummary destinationTrack = createTrackSummary(packageType, packageInfo.getData().getCc(), packageInfo.getData().getSecondaryStatus(), destinationEvents);
        destinationTrack.setSide(0);
        destinationView.setData(destinationTrack, context);
        TrackSummary originTrack = createTrackSummary(packageType, packageInfo.getData().getCm(), packageInfo.getData().getPrimaryStatus(), originEvents);
        originTrack.setSide(1);
        originView.setData(originTrack, context);

        // Falls back to id 9 when no target language is stored. showLanguage needs the id to exist
        // in getCodeInfos().
        languageId = AppConfigPrefs.getInt(context,"translateLanguageId", 9);
        showLanguage(languageId);
        translateText.setText(strings.getGlobalValue("__translate_field_translate"));
        aimLanguageText.setText(strings.getGlobalValue("__translate_field_aimLanguage"));
        arrowIcon.setTypeface(AppHelper.getIconTypeface());

        //进入选择语言界面
        translateLayout.setOnClickListener(new OpenSelectLanguageListener(this));

        //获取token的监听与错误处理
        tokenListener = new TranslateResponseListener(this);
        // All four listeners are created once per bind, each holding this holder, and
        // requestTranslation and translateEvents reuse them for every request.
        tokenErrorListener = new TokenErrorListener(this);
        translateListener = new TranslationStringListener(this);
        translateErrorListener = new TranslateErrorListener(this);

        checkText.setTypeface(AppHelper.getIconTypeface());

        checkboxLayout.setOnClickListener(new TranslateCheckClickListener(this));
    }

    /**
     * 获取翻译字符串之后，保存起来
     */
    void onTranslated(String translateString) {
        // The response is expected as "text#key", where the key after the last '#' is an index
        // into translations; the text may hold '#' too. An unknown key makes get() return null.
        int keyStart = translateString.lastIndexOf('#');
        // The translated text replaces the description on the copy in translations, leaving the
        // original event lists untouched.
        translations.get(Integer.parseInt(translateString.substring(keyStart + 1))).setDescription(translateString.substring(0, keyStart));
        // With 4 queued requests, the fourth reply brings the count to 0 and posts DismissRunnable
        // through AppHelper.runOnMainThread.
        pendingCount--;
        if(pendingCount==0)
            AppHelper.runOnMainThread(new DismissRunnable(this));
    }

    /**
     * 将事件列表放入同一个列表方便翻译
     */
    private void collectEvents() {
        // originEvents must not be null here, or size() throws. Events are copied so translated
        // text never overwrites the originals that showEvents(false) displays.
        originCount = originEvents.size();
        for(int i=0;i<originCount;i++)
            translations.put(i, originEvents.get(i).copy());
        // The destination list is read again from packageInfo, and its copies are stored after the
        // origin copies: with originCount 3, destination j=0 goes to key 3.
        destinationEvents = packageInfo.getData().getDestinationEvents();
        if(destinationEvents!=null&&destinationEvents.size()>0)
            for(int j = 0;j<destinationEvents.size();j++)
            translations.put(originCount+j, destinationEvents.get(j).copy());
    }

    /**
     * 显示事件到相应的目的地和原寄地控件
     */
    void showEvents(boolean showTranslate) {
        // true builds new lists from translations in key order. false shows the untranslated lists
        // kept from bindView.
        if(showTranslate) {

            //翻译后先从translations集合中读出数据，再放到相应的集合中
            List<ApiResponse.TrackEvent> originTracks = new ArrayList<>();
            List<ApiResponse.TrackEvent> destinationTracks = new ArrayList<>();
            // The origin loop relies on originCount and the keys that collectEvents filled.
            for(int i=0;i<originCount;i++)
                originTracks.add(translations.get(i));
            // Only the destination part checks for null; with no destination events its view gets
            // an empty list.
            if(destinationEvents!=null)
            for(int i =0;i<destinationEvents.size();i++)
                destinationTracks.add(translations.get(originCount+i));
            originView.setEventList(originTracks);
            destinationView.setEventList(destinationTracks);
        }else {
            originView.setEventList(originEvents);
            destinationView.setEventList(destinationEvents);
        }
    }

    /**
     * 显示要翻译哪个语言
     */
    public void showLanguage(int id) {
        // id must be a key in getCodeInfos(), or get() returns null and getName() throws.
        String name = AppHelper.getCodeInfos().get(id).getName();
        translateLanguageText.setText(name);
    }

    /**
     * 添加要翻译的字符串到请求队列
     */
    public void requestTranslation() {
        // translations is filled first, so translations.size() below counts the origin keys and
        // then the destination keys.
        collectEvents();
        for(int i=0;i<translations.size();i++) {
            ApiResponse.TrackEvent event = translations.get(i);
            String from;
            // Keys below originCount are origin events and use the origin language; the rest use
            // the destination language.
            if(i< originCount)
                from = packageInfo.getData().getOriginLanguage();
            else
                from = packageInfo.getData().getDestinationLanguage();
            // The target is read from preferences on every pass. Storing it in languageId lets
            // translateEvents later decide whether the cache matches.
            languageId = AppConfigPrefs.getInt(context,"translateLanguageId", 9);
            String to = AppHelper.getCodeInfos().get(languageId).getCode();
            // An event with an empty source language, or one already in the target language, is
            // skipped. Its untranslated copy stays in translations and does not count toward
            // pendingCount.
            if(!TextUtils.isEmpty(from)&&!from.equals(to)) {
                String url = AppHelper.buildTranslateUrl(event.getDescription(),from,to);
                // onTranslated finds the event by the number after the last '#', so each reply
                // must carry the same key as i here.
                HeaderStringRequest request = new HeaderStringRequest(url, translateListener, translateErrorListener,i);
                request.setAuthorization("Bearer "+token);
                pendingCount++;//先计数再添加
                // The tag groups these requests in the shared Volley queue, apart from the token
                // request tagged GETTOKEN.
                ApplicationController.getInstance().addToRequestQueue(request,"TRANSLATELANGUAGE");
            }
        }
    }

    @Override
    public View createItemView() {
        View view = LayoutInflater.from(context).inflate(R.layout.loading_pager_successed, null);
        tipsText = (TextView) view.findViewById(R.id.tv_package_state_tips);
        reChooseLayout = (LinearLayout) view.findViewById(R.id.ll_re_choose_et);
        iconLayer = (LinearLayout) view.findViewById(R.id.ll_tv_icon_layer);
        typeIconText = (TextView) view.findViewById(R.id.tv_icon);
        packageNameText = (TextView) view.findViewById(R.id.tv_package_type_name);
        arrowText = (TextView) view.findViewById(R.id.tv_arrow_right);

        destinationView = (LoadingViewDataView) view.findViewById(R.id.view_destination);
        originView = (LoadingViewDataView) view.findViewById(R.id.view_origin);

        translateLayout = (RelativeLayout) view.findViewById(R.id.rl_translate_language);
        translateLanguageText = (TextView) view.findViewById(R.id.tv_translate_language);
        translateText = (TextView) view.findViewById(R.id.tv_translate);
        aimLanguageText = (TextView) view.findViewById(R.id.tv_aim_language);
        arrowIcon = (TextView) view.findViewById(R.id.tv_arrow_right_icon);
        checkboxLayout= (LinearLayout) view.findViewById(R.id.ll_checkbox);
        checkText = (TextView) view.findViewById(R.id.tv_icon_choose);
        return view;
    }

    /**
     * trackSummary为目的地和原寄地的概况，从获取到的包裹信息中取出并分别赋值，
     * 之后传递给自定义控件LoadingViewDataView
     */
    private TrackSummary createTrackSummary(int packageType, int countryId, int statusId, List<ApiResponse.TrackEvent> eventList) {
        // Bundles one side's type, country, status and events for LoadingViewDataView; the caller
        // sets the side afterwards.
        TrackSummary trackSummary = new TrackSummary();
        trackSummary.setPackageType(packageType);
        trackSummary.setCountryId(countryId);
        trackSummary.setStatusId(statusId);
        trackSummary.setEvents(eventList);
        return trackSummary;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Starts false on each new holder; only toggleCheck changes it.
     */
    boolean checked = false;

    /**
     *  在获取真正的packageInfo数据之后才知道能不能翻译
     *  为了不浪费资源，只在翻译按钮第一次被点击时获取翻译的字符串数据
     *  之后就只显示所有列表中的所有数据
     */
    public void translateEvents(boolean needTranslate) {

        //考虑到可能包裹有错等情况，一定要考虑packageInfo.getData().getOriginEvents()是否为空
        int currentLanguageId = AppConfigPrefs.getInt(context,"translateLanguageId", 9);
        // The target code is read fresh from preferences, so a language changed since the last
        // request is seen here.
        String toLanguageCode = AppHelper.getCodeInfos().get(currentLanguageId).getCode();
        // Translation is possible when either side has events and a non-empty source language that
        // differs from the target. When neither side qualifies but translations exist, the
        // originals are shown again.
        if (((originEvents != null && originEvents.size() > 0) && (!TextUtils.isEmpty(packageInfo.getData().getOriginLanguage()) &&
                !packageInfo.getData().getOriginLanguage().equals(toLanguageCode)))
                ||
                ((destinationEvents !=null && destinationEvents.size() > 0) && (packageInfo.getData().getDestinationLanguage() != null &&
                        !TextUtils.isEmpty(packageInfo.getData().getDestinationLanguage()) && !packageInfo.getData().getDestinationLanguage().equals(toLanguageCode)))) {
            // Cached translations are reused only when the target still equals languageId from the
            // last request. Otherwise, with needTranslate false, nothing changes.
            if (translations.size() != 0&&currentLanguageId==languageId) {
                showEvents(needTranslate);
            } else {
                if (needTranslate) {
                    // The dialog is indeterminate and cancelable, and cancelling it calls
                    // TokenCancelListener.
                    progressDialog = ProgressDialog.show(context, strings.getGlobalValue("__translate_dlgTitle_translating") + "...", strings.getGlobalValue("__translate_dlgContent_translating"),
                            true, true, new TokenCancelListener(this));
                    // A token request is queued whenever lastTokenTime is in the past, which
                    // includes the initial 0. requestTranslation is called directly only when
                    // lastTokenTime is not earlier than now.
                    if(System.currentTimeMillis()-lastTokenTime>0)
                    ApplicationController.getInstance().addToRequestQueue(new JsonRequest(AppHelper.getBindUrl(), TokenInfo.class, tokenListener, tokenErrorListener), "GETTOKEN");
                    else
                        requestTranslation();
                }
            }
        } else if (translations.size() != 0)
            showEvents(false);
    }

    /**
     * Flips checked and colors the check glyph green when on and white when off.
     */
    final void toggleCheck() {
        if (!checked) {
            checkText.setTextColor(AppHelper.getColor(R.color.btn_green));
            checked = true;
        } else {
            checkText.setTextColor(AppHelper.getColor(android.R.color.white));
            checked = false;
        }
    }
}

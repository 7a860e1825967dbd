/*
 * Shows the tracking result for one number, which arrives in the launching intent under "num" with
 * its type under "et". initHeader inflates the header, the pager and both dialog views. initData
 * wires the listeners, builds the PIN and text dialogs and calls startLoading, whose result
 * reaches handleLoadState. There it either opens a dialog, or sets the pager state, writes a
 * history record with saveHistory and posts a StatusUpdater to refresh the header. The launching
 * intent is also the store for the query extras "et", "pt", "cm", "cc" and "EditName": saveHistory
 * and onActivityResult rewrite them, and the next buildTrackingUrl and readEditName read them
 * back.
 */
package belmevo.app.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.animation.AnimatorProxy;

import java.util.Date;
import java.util.List;

import belmevo.app.R;
import belmevo.app.application.ApplicationController;
import belmevo.app.base.ActionBarActivity;
import belmevo.app.bean.ApiResponse;
import belmevo.app.bean.ServiceDetail;
import belmevo.app.bean.TrackingStatus;
import belmevo.app.bean.MultiJson;
import belmevo.app.bean.TrackRecord;
import belmevo.app.holder.MultiSelectHolder;
import belmevo.app.holder.SuccessViewHolder;
import belmevo.app.tools.AppConfigPrefs;
import belmevo.app.tools.AppHelper;
import belmevo.app.tools.BezierEvaluator;
import belmevo.app.tools.CookieImageRequest;
import belmevo.app.tools.DigestTools;
import belmevo.app.tools.GzipJsonRequest;
import belmevo.app.tools.HeaderStringRequest;
import belmevo.app.tools.HistoryManager;
import belmevo.app.tools.LocalResource;
import belmevo.app.tools.PathBuilder;
import belmevo.app.tools.PathPoint;
import belmevo.app.tools.ResourceTools;
import belmevo.app.ui.DimDialog;
import belmevo.app.ui.LoadingPager;

/**
 * Detail screen for one tracking number. Each load runs through startLoading: the header switches
 * to its loading look, a tracking request is queued under the tag "DetailActivity", and
 * handleLoadState turns the result into a pager state, a history record and header text, or into a
 * dialog.
 */
public class DetailActivity extends ActionBarActivity{

    /**
     * When useTestUrl is true, startLoading requests baseUrl + trackingNumber + ".json" instead of
     * the signed URL from buildTrackingUrl; useTestUrl starts false and nothing in this class
     * changes it.
     */
    private String baseUrl = "http://203.0.113.10:8080/test/";
    private boolean useTestUrl = false;
    /**
     * Read from the "et" extra in initData, in buildTrackingUrl and in onActivityResult case 4;
     * zero selects the postal branches in StatusUpdater and saveHistory.
     */
    private int expressType;
    LocalResource generalStrings;
    String trackingNumber;
    /**
     * Never assigned in this class; handleLoadState(1) expects it to hold the latest response,
     * because resolveLoadResult, saveHistory, StatusUpdater and refreshSuccessView all read its
     * data.
     */
    ApiResponse trackingResult;
    /**
     * Cached by resolveLoadResult so that createMultiView builds its list from the same response.
     */
    private MultiJson multiResult;
    /**
     * Cleared by the postal branch of StatusUpdater when no status reaches the refresh threshold,
     * and by onActivityResult before each reload; read through isNeedsRefresh.
     */
    boolean needsRefresh;
    /**
     * The launching intent, kept so that extras written by saveHistory and onActivityResult feed
     * the next buildTrackingUrl and readEditName.
     */
    private Intent intent;
    String editName;
    /**
     * Created lazily by createSuccessView and then reused; refreshSuccessView and onActivityResult
     * case 1 assume it already exists.
     */
    private SuccessViewHolder successHolder;
    private int languageId;

    LocalResource trackingStrings;
    private LoadingPager loadingPager;
    private FrameLayout loadingContent;
    private TextView packageStateName;
    private TextView packageStateIcon;
    private TextView refreshIcon;
    private TextView packageState;
    private LinearLayout detailHead;
    private TextView trackingNumberText;
    private View.OnClickListener headClickListener;
    private View textDialogView;
    private ImageView cancelIcon;
    private TextView pinChangeText;

    ImageView pinIcon;
    EditText pinEdit;
    TextView pinTips;
    TextView dialogContent;
    private TextView dialogTitle;
    private Button pinDone;
    private Button pinCancel;
    private Button textDialogCancel;
    private Button textDialogDone;
    LinearLayout changePinLayout;
    View.OnClickListener captchaClickListener;
    private View pinDialogView;
    /**
     * The header icon's own background drawable, recoloured in place by showLoadingState and
     * StatusUpdater.
     */
    private GradientDrawable iconBackground;
    /**
     * Built in createLoadingView, started by every startLoading, and cancelled in this class only
     * by finishAndCleanup.
     */
    ObjectAnimator buttonAnimator;
    AnimatorProxy buttonHelper;
    private LinearLayout trackingNumberLayout;
    /**
     * Built once in setupPinDialog and queued again for each new captcha; submitPin copies its
     * cookies onto the request that sends the typed answer.
     */
    CookieImageRequest captchaRequest;
    DimDialog textDialog;
    DimDialog pinDialog;

    // Called by the animator through the "buttonLoc" property
    public void setButtonLoc(PathPoint newLoc) {
        buttonHelper.setTranslationX(newLoc.x);
        buttonHelper.setTranslationY(newLoc.y);
    }

    @Override
    protected void initHeader() {

        // The layout must be set before any of the findViewById calls below can find their views.
        setContentView(R.layout.activity_detail_head);
        detailHead = (LinearLayout) findViewById(R.id.detail_head);
        loadingContent = (FrameLayout) findViewById(R.id.loading_pager_content);
        packageStateName = (TextView) findViewById(R.id.tv_package_state_name);
        packageStateIcon = (TextView) findViewById(R.id.tv_package_state_icon);
        refreshIcon = (TextView) findViewById(R.id.tv_refresh_icon);
        remarks = (TextView) findViewById(R.id.tv_remarks);
        trackingNumberText = (TextView) findViewById(R.id.tv_tracking_number);
        trackingNumberLayout = (LinearLayout) findViewById(R.id.ll_tracking_number);
        packageState = (TextView) findViewById(R.id.tv_package_state);
        trackingStrings = ResourceTools.getAppWordResource();
        generalStrings = ResourceTools.getSystemResource();

        // Constructing the pager calls back into createLoadingView, so trackingStrings has to be
        // loaded above this line.
        loadingPager = new DetailLoadingPager(AppHelper.getAppContext());
        loadingContent.addView(loadingPager);

        // Both dialog views are inflated here without a parent, but they are attached to their
        // dialogs only later, in setupPinDialog and setupTextDialog.
        pinDialogView = LayoutInflater.from(DetailActivity.this).inflate(R.layout.dialog_pin, null);
        cancelIcon = (ImageView) pinDialogView.findViewById(R.id.iv_icon_cancel);

        changePinLayout = (LinearLayout) pinDialogView.findViewById(R.id.ll_change_pin);
        pinIcon = (ImageView) pinDialogView.findViewById(R.id.iv_pin);
        pinEdit = (EditText) pinDialogView.findViewById(R.id.dialog_edit_text);
        pinDone = (Button) pinDialogView.findViewById(R.id.btn_done);
        pinCancel = (Button) pinDialogView.findViewById(R.id.btn_cancel);
        pinTips = (TextView) pinDialogView.findViewById(R.id.tv_tips);
        pinChangeText = (TextView) pinDialogView.findViewById(R.id.tv_pin_change);


        textDialogView = LayoutInflater.from(DetailActivity.this).inflate(R.layout.dialog_text, null);
        dialogTitle = (TextView) textDialogView.findViewById(R.id.tv_tips);
        dialogContent = (TextView) textDialogView.findViewById(R.id.tv_content);
        textDialogDone = (Button) textDialogView.findViewById(R.id.btn_done);
        textDialogCancel = (Button) textDialogView.findViewById(R.id.btn_cancel);


    }

    /**
     * Builds the pager's loading view. It also creates buttonHelper and buttonAnimator, which
     * setButtonLoc, startLoading and finishAndCleanup use, so it must run before any of those.
     */
    final View createLoadingView() {

        View loadingView = AppHelper.inflateView(R.layout.loading_pager_loading);
        Button cancel = (Button) loadingView.findViewById(R.id.btn_cancel);
        TextView loadingIcon = (TextView) loadingView.findViewById(R.id.tv_icon);
        TextView loadingTips = (TextView) loadingView.findViewById(R.id.tv_wait_tips);
        // The two tip strings are shown on separate lines.
        String loadingTipText = trackingStrings.getGlobalValue("__tracking_uiContent_top") + "\n" + trackingStrings.getGlobalValue("__tracking_uiContent_bottom");
        loadingTips.setText(loadingTipText);
        cancel.setText(trackingStrings.getGlobalValue("__btn_cancel"));

        loadingIcon.setTypeface(AppHelper.getIconTypeface());
        buttonHelper = AnimatorProxy.wrap(loadingIcon);
        PathBuilder pathBuilder = new PathBuilder();
        // The animation path is a diamond around the icon's current position: with x = y = 0 the
        // points are (0,0), (20,20), (0,40), (-20,20) and back to (0,0), which setButtonLoc
        // applies as translations.
        int x = (int) loadingIcon.getX();
        int y = (int) loadingIcon.getY();
        pathBuilder.moveTo(x, y);
        pathBuilder.lineTo(x + 20, y + 20);

        pathBuilder.lineTo(x, y + 20 + 20);
        pathBuilder.lineTo(x - 20, y + 20);
        pathBuilder.lineTo(x, y);
        // The property name "buttonLoc" makes the animator call setButtonLoc with each PathPoint
        // that BezierEvaluator produces; one lap takes 500 ms and a repeat count of -1 loops it
        // without end.
        buttonAnimator = ObjectAnimator.ofObject(this, "buttonLoc", new BezierEvaluator(), pathBuilder.getPoints().toArray());
        buttonAnimator.setDuration(500L);
        buttonAnimator.setRepeatCount(-1);

        cancel.setOnClickListener(new DetailCloseClickListener(this));
        return loadingView;
    }

    @Override
    protected void initData() {

        setBackClickListener(new DetailDismissClickListener(this));
        setDoneClickListener(new DetailEditNameClickListener(this));
        // This header is a placeholder; showLoadingState and StatusUpdater set the real title
        // later.
        setupHeader(0, "", 0);

        intent = getIntent();
        // getExtras() must not be null here, so the screen can only be started with the extras
        // filled in; a missing "et" falls back to 0, the postal case.
        trackingNumber = intent.getExtras().getString("num");
        expressType = intent.getExtras().getInt("et", 0);

        headClickListener = new DetailPackageStatusClickListener(this);
        setDoneIcon(R.drawable.ic_mode_edit_white);

        // The name row is filled from the intent at once, before any response arrives.
        packageStateName.setText(generalStrings.getGlobalValue("__gEnum_packageStateTitle") + ":  ");
        readEditName(intent);

        packageStateIcon.setTypeface(AppHelper.getIconTypeface());

        // The cast requires the icon's background in the layout to be a GradientDrawable.
        iconBackground = (GradientDrawable) packageStateIcon.getBackground();

        refreshIcon.setTypeface(AppHelper.getIconTypeface());
        refreshIcon.setOnClickListener(new DetailRefreshFlagClickListener(this));

        // Both dialogs are built before startLoading queues the first request, because its result
        // may show either one.
        setupPinDialog();
        setupTextDialog();
        startLoading();

    }

    /**
     * Sets up the message dialog, which handleLoadState fills with a tip text; only its done
     * button is shown.
     */
    private void setupTextDialog() {
        textDialog = new DimDialog(this);
        textDialog.getContentLayout().addView(textDialogView);

        textDialog.setOnCancelListener(new DetailCancelDialogListener(this));

        dialogTitle.setText(trackingStrings.getGlobalValue("__app_dlgTitle_default"));
        textDialogDone.setText(trackingStrings.getGlobalValue("__btn_done"));
        textDialogDone.setOnClickListener(new DetailDialogDismissClickListener(this));
        textDialogCancel.setVisibility(View.GONE);
    }

    /**
     * Sets up the captcha dialog: the image comes from captchaRequest, and submitting the typed
     * text or pressing done sends the answer through submitPin.
     */
    private void setupPinDialog() {
        pinDialog = new DimDialog(this);
        pinDialog.getContentLayout().addView(pinDialogView);

        pinEdit.setSelection(0);
        pinEdit.setOnEditorActionListener(new DetailEditorActionListener(this));
        pinDialog.setOnCancelListener(new DetailCancelListener(this));
        captchaClickListener = new DetailDefaultImageClickListener(this);
        // The captcha image is decoded as RGB_565, which stores each pixel in two bytes.
        captchaRequest = new CookieImageRequest(AppHelper.getCaptchaImageUrl(), new DetailImageResponseListener(this),
                0, 0, ImageView.ScaleType.CENTER, Bitmap.Config.RGB_565, new DetailImageErrorListener(this));

        pinChangeText.setText(trackingStrings.getGlobalValue("__captcha_reload"));
        pinTips.setText(trackingStrings.getGlobalValue("__captcha_uiContent_pleaseInput"));
        pinCancel.setOnClickListener(new DetailBackClickListener(this));

        pinDone.setText(trackingStrings.getGlobalValue("__btn_done"));
        pinCancel.setText(trackingStrings.getGlobalValue("__btn_cancel"));
        pinDone.setOnClickListener(new DetailSubmitPinClickListener(this));
        cancelIcon.setOnClickListener(new DetailClearInputClickListener(this));
    }

    final void submitPin() {
        // Leading and trailing spaces are removed, but an empty answer is still sent.
        String inputPin = pinEdit.getText().toString().trim();
        HeaderStringRequest captchaResultRequest = new HeaderStringRequest(AppHelper.buildCaptchaResultUrl(inputPin),
                new DetailCaptchaResponseListener(this), new DetailErrorListener(this));
        captchaResultRequest.setCookie(captchaRequest.getCookies());
        // Every request in this class is queued under the "DetailActivity" tag, so the single
        // cancelAll in finishAndCleanup stops them all.
        ApplicationController.getInstance().addToRequestQueue(captchaResultRequest, "DetailActivity");
    }

    public void startLoading() {
        buttonAnimator.start();
        // Taps on the header stay disabled until StatusUpdater sets headClickListener again.
        detailHead.setOnClickListener(null);

        showLoadingState();

        String url;
        if (useTestUrl) {
            url = baseUrl + trackingNumber + ".json";
        } else {
            url = buildTrackingUrl();
        }
        GzipJsonRequest<ApiResponse> request = new GzipJsonRequest<ApiResponse>(url,
                ApiResponse.class, new DetailInfoResponseListener(this), new DetailLoadErrorListener(this));
        ApplicationController.getInstance().addToRequestQueue(request, "DetailActivity");
        // The pager is reloaded only after the request is queued, so it shows its loading view
        // while the request runs.
        loadingPager.reload();
    }

    /**
     * Maps a load code to what the screen shows: -8 opens the captcha dialog, -7, -5 and -3 show
     * the tip stored under "7", "5" and "3", any other code reuses the "3" tip, and 1 handles a
     * finished response.
     */
    public void handleLoadState(int loadState) {

        switch (loadState) {
            case -8:
                // The old captcha image is cleared, a new one requested and the reload tap
                // disabled until it arrives, before the PIN dialog opens.
                pinIcon.setImageResource(R.drawable.default_image);
                ApplicationController.getInstance().cancelAll(captchaRequest);
                ApplicationController.getInstance().addToRequestQueue(captchaRequest, "DetailActivity");
                changePinLayout.setOnClickListener(null);

                // Each dialog opens only while this activity is the current one, so a late result
                // never pops a dialog over another screen.
                if (ApplicationController.getInstance().getCurrentActivity() == this) {
                    pinDialog.show();
                }

                break;
            case -7:
                dialogContent.setText(ResourceTools.getTrackRetResource().getItemValue("7", "_tips"));
                if (ApplicationController.getInstance().getCurrentActivity() == this) {
                    textDialog.show();
                }
                break;
            case -5:
                dialogContent.setText(ResourceTools.getTrackRetResource().getItemValue("5", "_tips"));
                if (ApplicationController.getInstance().getCurrentActivity() == this) {
                    textDialog.show();
                }
                break;
            case -3:
                dialogContent.setText(ResourceTools.getTrackRetResource().getItemValue("3", "_tips"));
                if (ApplicationController.getInstance().getCurrentActivity() == this) {
                    textDialog.show();
                }
                break;
            case 1:
                // A MULTI_EXPRESS result is not displayed: it shows the not-supported message and
                // breaks out before postUpdate, which leaves the pager state unchanged.
                int loadResult = resolveLoadResult(trackingResult).getValue();
                if (loadResult == LoadingPager.LoadResult.MULTI_EXPRESS.getValue()) {
                    dialogContent.setText(trackingStrings.getGlobalValue("__tracking_dlgContent_notSupportError"));
                    if (ApplicationController.getInstance().getCurrentActivity() == this) {
                        textDialog.show();
                    }
                    break;
                } else {
                    loadingPager.setState(loadResult);
                    // saveHistory runs before StatusUpdater because it writes the stored
                    // "EditName" into the intent, and StatusUpdater reads the name back from
                    // there.
                    saveHistory(loadResult);
                    AppHelper.runOnMainThread(new StatusUpdater(loadResult));
                }

                loadingPager.postUpdate();

                break;
            default:
                dialogContent.setText(ResourceTools.getTrackRetResource().getItemValue("3", "_tips"));
                if (ApplicationController.getInstance().getCurrentActivity() == this) {
                    textDialog.show();
                }
                break;
        }
    }

    /**
     * Updates the header for a finished load on the main thread: the state name, the icon and
     * title chosen by result type, and whether the refresh icon is shown.
     */
    class StatusUpdater implements Runnable {
        private int state;

        public StatusUpdater(int state) {
            this.state = state;
        }

        @Override
        public void run() {
            readEditName(intent);
            // getServiceTips is keyed by the package state, and that entry supplies both the state
            // text and the icon colour and glyph.
            ServiceDetail stateDetail = AppHelper.getServiceTips().get(trackingResult.getData().getPackageState());
            packageState.setText(stateDetail.getName());

            // UNKNOWED and MULTI_POSTAL results share the grey not-found icon and the postal
            // title.
            if (state == LoadingPager.LoadResult.UNKNOWED.getValue()) {

                setTitle(generalStrings.getGlobalValue("__gPostal_pageSimpleTitle"));
                packageStateIcon.setText(AppHelper.getString(R.string.icon_not_found));
                iconBackground.setColor(AppHelper.getColor(R.color.tv_color_light_gray));
                packageStateIcon.setTextColor(AppHelper.getColor(android.R.color.white));

            } else if (state == LoadingPager.LoadResult.MULTI_POSTAL.getValue()) {
                setTitle(generalStrings.getGlobalValue("__gPostal_pageSimpleTitle"));
                packageStateIcon.setText(AppHelper.getString(R.string.icon_not_found));
                iconBackground.setColor(AppHelper.getColor(R.color.tv_color_light_gray));
                packageStateIcon.setTextColor(AppHelper.getColor(android.R.color.white));

            } else {
                // getTrackStatuses is keyed by status code, and an entry whose id is above 2 shows
                // the refresh icon. Express results check only the primary status; postal results
                // check both, so a primary id of 1 with a secondary id of 3 still shows it.
                SparseArray<TrackingStatus> trackingStatuses = AppHelper.getTrackStatuses();

                if (expressType != 0) {
                    setTitle(generalStrings.getGlobalValue("__gExpress_pageSimpleTitle"));
                    if (trackingStatuses.get(trackingResult.getData().getPrimaryStatus()).getId() > 2) {
                        refreshIcon.setVisibility(View.VISIBLE);
                    } else {
                        refreshIcon.setVisibility(View.GONE);
                    }
                } else {
                    setTitle(generalStrings.getGlobalValue("__gPostal_pageSimpleTitle"));
                    if (trackingStatuses.get(trackingResult.getData().getPrimaryStatus()).getId() > 2 || trackingStatuses.get(trackingResult.getData().getSecondaryStatus()).getId() > 2) {
                        refreshIcon.setVisibility(View.VISIBLE);
                    } else {
                        needsRefresh = false;
                        refreshIcon.setVisibility(View.GONE);
                    }
                }

                AppHelper.setIconText(packageStateIcon, stateDetail.getIconBgColor(), stateDetail.getIconText());
                packageStateIcon.setTextColor(AppHelper.getColor(android.R.color.white));
            }

            // Restores what showLoadingState and startLoading turned off.
            setDoneVisibility(View.VISIBLE);
            setBackVisibility(View.VISIBLE);
            detailHead.setOnClickListener(headClickListener);
        }
    }

    /**
     * Puts the header into its loading look: a grey tracking icon, empty state text, the tracking
     * title, and the done and back buttons hidden.
     */
    private void showLoadingState() {

        iconBackground.setColor(AppHelper.getColor(R.color.tv_gray_bg));
        packageStateIcon.setTextColor(AppHelper.getColor(R.color.tv_color_gray));
        packageStateIcon.setText(AppHelper.getString(R.string.icon_tracking));
        packageState.setText("");

        setTitle(trackingStrings.getGlobalValue("__tracking_title"));
        setDoneVisibility(View.GONE);
        setBackVisibility(View.GONE);
    }

    /**
     * Writes the finished result to history and copies "cm", "cc", "pt" and "EditName" into the
     * intent, so that the next load and the name row use the values just saved.
     */
    private void saveHistory(int loadResult) {

        // When a record already exists, its id is reused so that an update below replaces that
        // row.
        List<TrackRecord> historyList = HistoryManager.getInstance().findHistory(trackingNumber, expressType);
        TrackRecord orderRecord = new TrackRecord();
        if (historyList.size() > 0) {
            orderRecord.setId(historyList.get(0).getId());
        }
        orderRecord.setLineNumber(1);
        orderRecord.setTrackingNumber(trackingNumber);
        orderRecord.setOriginCountry(trackingResult.getData().getCm());
        intent.putExtra("cm", trackingResult.getData().getCm());
        orderRecord.setDestinationCountry(trackingResult.getData().getCc());
        intent.putExtra("cc", trackingResult.getData().getCc());
        int checkedPt = trackingResult.getData().getPackageType();
        // The package type is stored and carried forward only for postal lookups (expressType 0).
        if (expressType == 0) {
            orderRecord.setPackageType(checkedPt);
            intent.putExtra("pt", checkedPt);
        }
        orderRecord.setTransportId(expressType);
        orderRecord.setPackageState(trackingResult.getData().getPackageState());

        // The newest event supplies the text and time; without one, the fallback depends on the
        // result type and the primary status.
        if (trackingResult.getData().getLastEvent() != null) {
            orderRecord.setLatestEvent(trackingResult.getData().getLastEvent().getDescription());
            orderRecord.setLastUpdateTime(AppHelper.parseDate(trackingResult.getData().getLastEvent().getTime()));

        } else {

            if (loadResult == LoadingPager.LoadResult.UNKNOWED.getValue()) {
                orderRecord.setLatestEvent(trackingStrings.getGlobalValue("__history_uiContent_unknow"));
                orderRecord.setLastUpdateTime(new Date());

            } else if (loadResult == LoadingPager.LoadResult.MULTI_POSTAL.getValue()) {
                orderRecord.setLatestEvent(trackingStrings.getGlobalValue("__history_uiContent_multi"));
                orderRecord.setLastUpdateTime(new Date());

            } else {

                // Below 20, the status tips and the current time are used. At 20 or above, the
                // previous record's event and time are kept if it had an event, and otherwise both
                // are left unset.
                if (trackingResult.getData().getPrimaryStatus() < 20) {
                    orderRecord.setLatestEvent(AppHelper.getTrackStatuses().get(trackingResult.getData().getPrimaryStatus()).getTips());
                    orderRecord.setLastUpdateTime(new Date());

                } else {
                    if (historyList.size() > 0 && !TextUtils.isEmpty(historyList.get(0).getLatestEvent())) {
                        orderRecord.setLatestEvent(historyList.get(0).getLatestEvent());
                        orderRecord.setLastUpdateTime(historyList.get(0).getLastUpdateTime());
                    }
                }
            }
        }

        // The stored name takes priority over any name the intent carried, and an empty one
        // becomes "".
        if (historyList.size() > 0 && !TextUtils.isEmpty(historyList.get(0).getEditName())) {
            editName = historyList.get(0).getEditName();
        } else {
            editName = "";
        }

        orderRecord.setEditName(editName);
        intent.putExtra("EditName", editName);

        // && binds tighter than ||, so an existing record is updated when expressType is above
        // 100000 and checkedPt equals its transport id, or when both expressType and its transport
        // id are 0. For example, expressType 0 over a record with transport id 0 updates it, while
        // expressType 5 always inserts a new row.
        if (historyList.size() > 0 && (expressType > 100000 && checkedPt == historyList.get(0).getTransportId()
                || expressType == 0 && historyList.get(0).getTransportId() == 0)) {
            HistoryManager.getInstance().updateHistoryItem(orderRecord);

        } else {
            HistoryManager.getInstance().insertHistory(orderRecord);
        }
    }

    /**
     * Saves the new name on the first matching record; the list must not be empty, or get(0)
     * throws IndexOutOfBoundsException.
     */
    private void updateHistoryName() {
        List<TrackRecord> historyList = HistoryManager.getInstance().findHistory(trackingNumber, expressType);
        TrackRecord record = historyList.get(0);
        record.setEditName(editName);
        HistoryManager.getInstance().updateHistoryEditName(record);
    }

    /**
     * Builds the tracking query and signs it: each nonzero extra among "pt", "cm" and "cc" is
     * appended, in that order, both to the query and to the token text. For num "AB1" with et 0,
     * pt 3, cm 0 and cc 5, the query gets "?num=AB1&et=0&pt=3&cc=5" and the token text is "AB1035"
     * before DigestTools.encode.
     */
    private String buildTrackingUrl() {
        // "et" is read again because onActivityResult may have replaced the extras since initData.
        expressType = intent.getExtras().getInt("et", 0);
        int chosenPt = intent.getExtras().getInt("pt", 0);
        int chosenCm = intent.getExtras().getInt("cm", 0);
        int chosenCc = intent.getExtras().getInt("cc", 0);

        StringBuilder token = new StringBuilder();
        StringBuilder builder = new StringBuilder();
        token.append(trackingNumber).append(expressType);
        builder.append(AppHelper.getTokenUrl() + "?num=" + trackingNumber + "&et=" + expressType);

        if (chosenPt != 0) {
            builder.append("&pt=" + chosenPt);
            token.append(chosenPt);
        }

        if (chosenCm != 0) {
            builder.append("&cm=" + chosenCm);
            token.append(chosenCm);
        }

        if (chosenCc != 0) {
            builder.append("&cc=" + chosenCc);
            token.append(chosenCc);
        }

        builder.append("&token=" + DigestTools.encode(token.toString()));
        return builder.toString();
    }

    /**
     * The multi-result check reads this.trackingResult rather than the parameter; handleLoadState
     * passes that same field, so both hold the same response. A multi type of 0 gives
     * MULTI_POSTAL, 1 gives MULTI_EXPRESS, and any other type falls through to the checks below.
     */
    public LoadingPager.LoadResult resolveLoadResult(ApiResponse trackingResult) {
        multiResult = this.trackingResult.getData().getMultiJson();

        if (multiResult != null) {

            if (multiResult.getType() == 0) {
                return LoadingPager.LoadResult.MULTI_POSTAL;

            } else if (multiResult.getType() == 1) {
                return LoadingPager.LoadResult.MULTI_EXPRESS;
            }
        }

        // With cm and cc both 0, a package type below 4 counts as UNKNOWED; for example, type 2 is
        // UNKNOWED and type 4 is SUCCEED.
        if (trackingResult.getData().getCm() == 0 && trackingResult.getData().getCc() == 0 && trackingResult.getData().getPackageType() < 4) {
            return LoadingPager.LoadResult.UNKNOWED;
        } else {
            return LoadingPager.LoadResult.SUCCEED;

        }
    }

    /**
     * With no name, the number itself goes in the remarks line and the separate number row is
     * hidden; with a name, the name goes in the remarks line and the number moves to its own row.
     */
    private void readEditName(Intent intent) {
        editName = intent.getExtras().getString("EditName");

        if (TextUtils.isEmpty(editName)) {

            remarks.setText(trackingNumber);
            trackingNumberLayout.setVisibility(View.GONE);

        } else {
            remarks.setText(editName);
            trackingNumberText.setText(trackingNumber);
            trackingNumberLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Depends on multiResult having been set by resolveLoadResult for the current response.
     */
    final View createMultiView() {
        MultiSelectHolder multiSelect = new MultiSelectHolder(this, multiResult.getData());
        return multiSelect.getItemView();
    }
    private TextView remarks;

    final View createSuccessView() {
        if (successHolder == null) {
            successHolder = new SuccessViewHolder(this);
        }
        return successHolder.getItemView();
    }

    /**
     * Pushes the current response into the success holder; LoadingPager calls it through
     * setSucceedViewData.
     */
    final void refreshSuccessView() {
        successHolder.setData(trackingResult);
    }

    /**
     * Builds the view for a number that could not be matched to a type, using the tips stored
     * under item "00"; tapping the re-choose row runs DetailSelectPostalClickListener.
     */
    final View createDistinguishErrorView() {

        View distinguishView = LayoutInflater.from(this).inflate(R.layout.loading_pager_distinguish_error, null);
        TextView icon = (TextView) distinguishView.findViewById(R.id.tv_icon);
        TextView iconArrowRight = (TextView) distinguishView.findViewById(R.id.tv_arrow_right);
        TextView tvPackageTypeName = (TextView) distinguishView.findViewById(R.id.tv_package_type_name);
        TextView tvUnableToTrackTips = (TextView) distinguishView.findViewById(R.id.tv_unable_to_track_tips);
        TextView tvTipsOne = (TextView) distinguishView.findViewById(R.id.tv_tips_one);
        TextView tvTipsTwo = (TextView) distinguishView.findViewById(R.id.tv_tips_two);
        TextView tvTipsThree = (TextView) distinguishView.findViewById(R.id.tv_tips_three);

        LocalResource infoState = ResourceTools.getInfoStateResource();
        tvUnableToTrackTips.setText(infoState.getItemValue("00", "_name"));
        tvTipsOne.setText("\t\t" + infoState.getItemValue("00", "_tips") + infoState.getGlobalValue("__possibleReasonsTips"));
        tvTipsTwo.setText("\t\t" + infoState.getItemValue("00", "_00_tipsMore_I1"));
        // TextUtils.concat keeps the spans that Html.fromHtml produces, which joining plain
        // strings would drop.
        tvTipsThree.setText(TextUtils.concat("\t\t", Html.fromHtml(infoState.getItemValue("00", "_00_tipsMore_I2"))));

        tvPackageTypeName.setText(generalStrings.getGlobalValue("__gName_enumAuto"));
        LinearLayout layoutRechooseEt = (LinearLayout) distinguishView.findViewById(R.id.ll_re_choose_et);

        icon.setTypeface(AppHelper.getIconTypeface());
        iconArrowRight.setTypeface(AppHelper.getIconTypeface());
        layoutRechooseEt.setOnClickListener(new DetailSelectPostalClickListener(this));

        return distinguishView;
    }

    /**
     * Acts only on RESULT_OK. Code 0 applies a new name, code 1 applies a translation language,
     * codes 2 and 3 replace "cm" or "cc" with the returned "countryId" and reload, and code 4
     * merges every returned extra and reloads.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 0:
                        readEditName(data);
                        updateHistoryName();
                        break;

                    case 1:
                        // The language falls back to 9 when the extra is missing, is saved under
                        // "translateLanguageId", and the events are translated again only if the
                        // holder is checked.
                        languageId = data.getExtras().getInt("translateLanguageId", 9);
                        successHolder.showLanguage(languageId);
                        AppConfigPrefs.putInt(DetailActivity.this, "translateLanguageId", languageId);
                        if (successHolder.isChecked()) {
                            successHolder.translateEvents(true);
                        }
                        break;

                    case 2:
                        needsRefresh = false;
                        // A missing "countryId" becomes 0, and buildTrackingUrl then leaves "cm"
                        // out of the query.
                        intent.putExtra("cm", data.getExtras().getInt("countryId", 0));
                        intent.putExtra("EditName", data.getExtras().getString("EditName"));
                        startLoading();
                        break;

                    case 3:
                        needsRefresh = false;
                        intent.putExtra("cc", data.getExtras().getInt("countryId", 0));
                        intent.putExtra("EditName", data.getExtras().getString("EditName"));
                        startLoading();
                        break;

                    case 4:
                        needsRefresh = false;
                        // expressType is re-read because the merged extras may carry a new "et".
                        intent.putExtras(data.getExtras());
                        expressType = intent.getExtras().getInt("et", 0);
                        startLoading();
                        break;
                }
                break;
        }
    }

    public String getEditName() {
        return editName;
    }

    public String getNumber() {
        return trackingNumber;
    }

    public boolean isRefreshVisible() {
        return refreshIcon.getVisibility() == View.VISIBLE;
    }

    /**
     * Stops the endless loading animation, cancels every request tagged "DetailActivity" so that
     * none reports back after the screen closes, then finishes with a slide-out transition.
     */
    public void finishAndCleanup() {
        buttonAnimator.cancel();
        ApplicationController.getInstance().cancelAll("DetailActivity");
        ApplicationController.getInstance().finishActivity(this);
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

    public boolean isNeedsRefresh() {
        return needsRefresh;
    }

    /**
     * Forwards each LoadingPager state to the matching view factory on DetailActivity. As an inner
     * class it has its activity while LoadingPager's constructor calls createLoadingView.
     */
    class DetailLoadingPager extends LoadingPager {

        DetailLoadingPager(Context context) {
            super(context);
        }

        @Override
        public View createLoadingView() {
            // The call names DetailActivity.this because an unqualified createLoadingView here
            // would call this override again, without end.
            return DetailActivity.this.createLoadingView();
        }

        @Override
        public View createUnknownView() {
            return createDistinguishErrorView();
        }

        @Override
        public View createMultiPostalView() {
            return createMultiView();
        }

        @Override
        public View createSucceedView() {
            return createSuccessView();
        }

        @Override
        public void setSucceedViewData() {
            refreshSuccessView();
        }
    }
}

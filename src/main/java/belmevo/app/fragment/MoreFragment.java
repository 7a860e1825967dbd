/*
 * Builds the More screen: a header, an about row, a four-row support list and a share dialog
 * holding a grid of seven share targets. createView inflates the layouts and the dialog content,
 * and initData must follow it, because initData fills those views with localized text from the
 * resources object it loads first. Every support row sends clicks back to this fragment's onClick,
 * which picks the action by row position: store rating, the share dialog, or a report or feedback
 * email whose body comes from buildEmailBody. ShareItemClickListener reads shareDialog to close it
 * after a share.
 */
package belmevo.app.fragment;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import belmevo.app.R;
import belmevo.app.adapter.HolderListAdapter;
import belmevo.app.adapter.ShareDialogGridAdapter;
import belmevo.app.base.BaseFragment;
import belmevo.app.base.BaseHolder;
import belmevo.app.bean.MenuEntry;
import belmevo.app.bean.ShareInfo;
import belmevo.app.tools.AppHelper;
import belmevo.app.tools.LocalResource;
import belmevo.app.tools.ResourceTools;
import belmevo.app.tools.ShareTools.ShareType;
import belmevo.app.ui.DimDialog;
import belmevo.app.ui.ToastUtil;

public class MoreFragment extends BaseFragment implements View.OnClickListener {
    
    private TextView iconView;
    private TextView chooseView;
    private TextView aboutNameView;
    private ListView supportList;
    private TextView supportView;
    private HolderListAdapter adapter;
    private LinearLayout aboutItem;
    private LocalResource resources;
    private View shareView;
    private GridView shareGrid;
    /**
     * This list is reused across calls. initShareItems clears it before refilling, so a second
     * call still leaves seven entries, not fourteen.
     */
    private List<ShareInfo> shareItems = new ArrayList<ShareInfo>();
    /**
     * Package-private so ShareItemClickListener can dismiss it. It stays null until
     * initShareDialog runs from initData.
     */
    DimDialog shareDialog;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        View contentView = inflater.inflate(R.layout.fragment_more, container, false);
        supportList = (ListView) contentView.findViewById(R.id.lv_support);
        supportView = (TextView) contentView.findViewById(R.id.tv_support);
        iconView = (TextView) contentView.findViewById(R.id.tv_icon);
        chooseView = (TextView) contentView.findViewById(R.id.tv_choose);
        aboutNameView = (TextView) contentView.findViewById(R.id.tv_about_us_name);
        aboutItem = (LinearLayout) contentView.findViewById(R.id.ll_about_item);
        // Inflated without a parent because initShareDialog later adds it to the dialog's content
        // layout.
        shareView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_share, null);
        shareGrid = (GridView) shareView.findViewById(R.id.gv_share);
        return contentView;
    }

    @Override
    public void initData() {
        resources = ResourceTools.getAppWordResource();
        aboutNameView.setText(resources.getGlobalValue("__more_about"));
        supportView.setText(resources.getGlobalValue("__more_subTitle_support"));
        setupHeader(resources.getGlobalValue("__main_funMore"), 0);

        List<MenuEntry> datas = new ArrayList<MenuEntry>();
        // The loop reads indices 0 to 3 of this resource array, so it needs at least four entries.
        // Each entry becomes a row's title, paired with the localized label at the same index.
        String[] itemIconList = AppHelper.getStringArray(R.array.support_iconText);
        String[] itemTitleList = new String[] {
                resources.getGlobalValue("__more_rateUs"),
                resources.getGlobalValue("__more_share"),
                resources.getGlobalValue("__more_report"),
                resources.getGlobalValue("__more_feedback")};
        // Row order sets the positions that onClick switches on: 0 is rate, 1 is share, 2 is
        // report and 3 is feedback.
        for (int i = 0; i < 4; i++) {
            MenuEntry bean = new MenuEntry();
            bean.setTitle(itemIconList[i]);
            bean.setSubtitle(itemTitleList[i]);
            // All four rows share this fragment as their listener, so onClick tells them apart
            // only by the BaseHolder in the clicked view's tag.
            bean.setListener(MoreFragment.this);
            datas.add(bean);
        }
        adapter = new HolderListAdapter(getActivity(), datas);
        supportList.setAdapter(adapter);
        iconView.setTypeface(AppHelper.getIconTypeface());
        chooseView.setTypeface(AppHelper.getIconTypeface());

        aboutItem.setOnClickListener(new AboutClickListener(this));
        
        //init share dialog
        initShareDialog();
    }
    
    private void initShareDialog() {
        shareDialog = new DimDialog(getActivity());
        shareDialog.getContentLayout().addView(shareView);
        // Sizes the dialog content from dimension resources: the total width by the share grid's
        // height.
        shareDialog.getContentLayout().setLayoutParams(new FrameLayout.LayoutParams(AppHelper.getDimensionPixelSize(R.dimen.total_width),
                AppHelper.getDimensionPixelSize(R.dimen.share_gv_height)));
        initShareItems();
        shareGrid.setAdapter(new ShareDialogGridAdapter(getActivity(), shareItems));
        shareGrid.setOnItemClickListener(new ShareItemClickListener(this));
    }

    /**
     * Fills shareItems from three parallel arrays, where index i of names, images and types
     * describes one target. The loop runs to shareImgs.length, so all three arrays must keep the
     * same length, seven here.
     */
    private void initShareItems() {
        shareItems.clear();
        String[] shareNames = {
                resources.getGlobalValue("__shareName_facebook"),
                resources.getGlobalValue("__shareName_twitter"),
                resources.getGlobalValue("__shareName_googlePlus"),
                resources.getGlobalValue("__shareName_linkedin"),
                resources.getGlobalValue("__shareName_vkontakte"),
                resources.getGlobalValue("__shareName_line"),
                resources.getGlobalValue("__shareName_whatsapp")
                };
        int[] shareImgs = {
                R.drawable.facebook,
                R.drawable.twitter,
                R.drawable.google_plus,
                R.drawable.linkedin,
                R.drawable.vknotakte,
                R.drawable.line,
                R.drawable.whatsapp
                };
        ShareType[] shareIds = {
                ShareType.FACEBOOK,
                ShareType.TWITTER,
                ShareType.GOOGLEPLUS,
                ShareType.LINKEDIN,
                ShareType.VKONTAKTE,
                ShareType.LINE,
                ShareType.WHATSAPP
                };
        for (int i = 0; i < shareImgs.length; i++) {
            ShareInfo info = new ShareInfo();
            info.setText(shareNames[i]);
            // The drawable resource id is stored as the item's id.
            info.setId(shareImgs[i]);
            info.setType(shareIds[i]);
            shareItems.add(info);
        }
    }

    @Override
    public void onClick(View view) {
        // Expects the clicked view's tag to be a BaseHolder. A position outside 0 to 3 matches no
        // case and does nothing.
        BaseHolder holder = (BaseHolder) view.getTag();
        switch (holder.getPosition()) {
            case 0://google play
                String packageName = getActivity().getPackageName();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                try {
                    getActivity().startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    try {
                        Intent viewIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                        getActivity().startActivity(viewIntent);
                    } catch (android.content.ActivityNotFoundException googleplayNotFound) {
                        ToastUtil.show(getActivity(), resources.getGlobalValue("__app_tips_notSupportBrowser"), 0);
                    } catch (Exception e) {
                    }
                } catch (Exception e) {
                }
                break;
            case 1:
                // Showing a dialog on a finishing activity can throw a window token error, so the
                // dialog is shown only while the activity is still live.
                if (!getActivity().isFinishing()) {
                    shareDialog.show();
                }
                break;
            case 2:
                // ACTION_SENDTO with a mailto URI to the configured address targets email apps.
                // The subject is the row's label, and the HTML from buildEmailBody(0) is turned
                // into styled text. With no email app installed, a toast reports it.
                Intent reportIntent = new Intent(Intent.ACTION_SENDTO);
                reportIntent.setData(Uri.parse("mailto:" + resources.getGlobalValue("__emailText_address")));
                reportIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getGlobalValue("__more_report"));
                reportIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(buildEmailBody(0)));
                try {
                    getActivity().startActivity(reportIntent);
                } catch (ActivityNotFoundException ex) {
                    ToastUtil.show(getActivity(), resources.getGlobalValue("__email_dlgContent_notSupport"), 0);
                }
                break;
            case 3:
                // Works the same as the report email, but with the feedback subject and
                // buildEmailBody(1).
                Intent ideaIntent = new Intent(Intent.ACTION_SENDTO);
                ideaIntent.setData(Uri.parse("mailto:" + resources.getGlobalValue("__emailText_address")));
                ideaIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getGlobalValue("__more_feedback"));
                ideaIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(buildEmailBody(1)));
                try {
                    getActivity().startActivity(ideaIntent);
                } catch (ActivityNotFoundException ex) {
                    ToastUtil.show(getActivity(), resources.getGlobalValue("__email_dlgContent_notSupport"), 0);
                }
                break;
        }
    }

    /**
     * Returns HTML that starts with a greeting line. Mode 0 then adds the report text and a block
     * of device and app details between separator lines; any other mode adds only the feedback
     * line.
     */
    private String buildEmailBody(int mode) {
        StringBuilder builder = new StringBuilder();
        builder.append(resources.getGlobalValue("__emailText_allBegin"));
        builder.append("<br/>");
        if (mode == 0) {
            builder.append(resources.getGlobalValue("__emailText_reportI1"));
            builder.append("<br/>");
            builder.append(resources.getGlobalValue("__emailText_reportI2"));
            builder.append("<br/>");
            builder.append("---------------");
            builder.append("<br/>");
            builder.append("****************");
            builder.append("<br/>");
            // Adds the device model, the Android release, and the app version code and name from
            // string resources, each ending in a line break.
            builder.append("Model:" + Build.MODEL + "<br/>");
            builder.append("OS:Android "+Build.VERSION.RELEASE + "<br/>");
            builder.append("VERSION_CODE:" + getString(R.string.app_version_code) + "<br/>");
            builder.append("VERSION_NAME:" + getString(R.string.app_version_name) + "<br/>");
            builder.append("<p>");
            builder.append(resources.getGlobalValue("__emailText_reportBottom"));
            builder.append("</p>");
            builder.append("---------------");
            builder.append("<br/>");
            builder.append("****************");
            builder.append("<br/>");
            builder.append("<br/><br/><br/>");
        } else {
            builder.append(resources.getGlobalValue("__emailText_feedback"));
            builder.append("<br/>");
        }
        return builder.toString();
    }
}

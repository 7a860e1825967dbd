/*
 * Drives the share menu: shareTo either asks for a confirmation and then signs in to Facebook or
 * LinkedIn, starts VK's sign-in, or hands a text with the store link to another installed app.
 * Facebook's post is held in pendingAction across the sign-in, and resumePendingPost, called here
 * or by FacebookLoginCallback, shows the share dialog once. VK needs loginVkontakte to have
 * initialized its SDK with this activity before shareTo asks it to authorize. The singleton is
 * replaced whenever a different context asks for it.
 */
package belmevo.app.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.facebook.login.LoginManager;
import com.facebook.share.widget.ShareDialog;
import com.linkedin.platform.LISessionManager;
import com.vk.sdk.VKSdk;
import com.vk.sdk.VKUIHelper;

import java.util.Arrays;

import belmevo.app.R;
import belmevo.app.ui.ToastUtil;

/**
 * Shares the app: Facebook, VK and LinkedIn through their SDKs, whose callbacks in this package
 * report the outcome; Twitter, Google+, LINE and WhatsApp by a text sent to their app.
 * One instance per activity (the main screen), since the SDKs need it for their screens.
 */
public class ShareTools {

    public enum ShareType {
        FACEBOOK,
        TWITTER,
        GOOGLEPLUS,
        LINKEDIN,
        VKONTAKTE,
        LINE,
        WHATSAPP
    }

    /**
     * The Facebook post waiting for a sign-in.
     */
    enum PendingAction {
        NONE,
        POST_STATUS_UPDATE
    }

    /**
     * The store page that every share links to.
     */
    static final String APP_URL = "https://play.google.com/store/apps/details?id=com.example.parcels";
    private static final String VK_APP_ID = "0";

    /**
     * The VK rights asked at sign-in: posting to the wall with a photo.
     */
    static String[] vkScope = {"wall", "photos"};
    /**
     * The image of a VK post (the VK share picture, as LinkedIn's post names linkedin.png), set
     * before VK is asked to sign in.
     */
    static Bitmap shareImage;

    private static ShareTools instance;

    /**
     * Set by FacebookConfirmListener before the sign-in starts and cleared by resumePendingPost,
     * so the share dialog is shown only after a confirmed Facebook share.
     */
    PendingAction pendingAction = PendingAction.NONE;
    private final Context context;
    private final ShareDialog shareDialog;

    private ShareTools(Context context) {
        this.context = context;
        shareDialog = new ShareDialog();
        // Each new instance registers a fresh login callback with the shared LoginManager, tied to
        // this instance's pending post and dialog.
        shareDialog.registerCallback(new FacebookShareCallback(context));
        LoginManager.getInstance().registerCallback(new FacebookLoginCallback(this, shareDialog, true));
    }

    /**
     * The context must be an Activity. A new activity gets a new instance, so the SDKs answer the
     * screen that is showing.
     */
    public static synchronized ShareTools getInstance(Context context) {
        // Contexts are compared by reference, so the same activity keeps its instance, pending
        // post included, while a recreated activity gets a new one with nothing pending.
        if (instance == null || instance.context != context) {
            instance = new ShareTools(context);
        }
        return instance;
    }

    public void shareTo(ShareType type) {
        switch (type) {
            case FACEBOOK:
                confirmShare(ResourceTools.getAppWordResource().getGlobalValue("__shareName_facebook"),
                        new FacebookConfirmListener(), new ShareCancelListener(this));
                break;
            case LINKEDIN:
                confirmShare(ResourceTools.getAppWordResource().getGlobalValue("__shareName_linkedin"),
                        new LinkedInConfirmListener(), new ShareDialogCancelListener(this));
                break;
            case VKONTAKTE:
                // The picture is decoded once and kept in the static field, shared by every later
                // instance.
                if (shareImage == null) {
                    shareImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.vknotakte);
                }
                // VkShareListener opens the VK share dialog once VK has signed in.
                VKSdk.authorize(vkScope);
                break;
            case TWITTER:
                shareByApp("com.twitter.android");
                break;
            case GOOGLEPLUS:
                shareByApp("com.google.android.apps.plus");
                break;
            case LINE:
                shareByApp("jp.naver.line.android");
                break;
            case WHATSAPP:
                shareByApp("com.whatsapp");
                break;
        }
    }

    /**
     * Posts the pending Facebook update through the share dialog. With showDialog false the post
     * stays pending.
     */
    public void resumePendingPost(ShareDialog dialog, boolean showDialog) {
        // The action is taken and cleared before anything else, so a second call does nothing;
        // with showDialog false it is put back. Example: POST_STATUS_UPDATE with true shows the
        // dialog and leaves NONE, with false it stays POST_STATUS_UPDATE, and NONE stays NONE
        // either way.
        PendingAction action = pendingAction;
        pendingAction = PendingAction.NONE;
        if (action == PendingAction.POST_STATUS_UPDATE) {
            if (showDialog) {
                dialog.show(ResourceTools.getAppWordResource().getGlobalValue("__share_sendTitle"),
                        ResourceTools.getAppWordResource().getGlobalValue("__share_sendContent"), APP_URL);
            } else {
                pendingAction = action;
            }
        }
    }

    /**
     * Called on every resume of the main screen: VK answers VkShareListener and shows its dialogs
     * over this activity.
     */
    public void loginVkontakte() {
        // The listener gets this instance's context, so VK's answers go to the activity that last
        // resumed.
        VKSdk.initialize(new VkShareListener(context), VK_APP_ID);
        VKUIHelper.onResume((Activity) context);
    }

    public void logoutVkontakte() {
        VKSdk.logout();
        // Signs out of VK and detaches its UI helper from this activity, undoing what
        // loginVkontakte attached.
        VKUIHelper.onDestroy((Activity) context);
    }

    /**
     * There is no analytics service here: the activation is logged.
     */
    public void logAppActivate() {
        AnalyticsTracker.getInstance().sendEvent("app activate");
    }

    /**
     * The SDK stand-ins answer their callbacks at once and start no screen, so no result of theirs
     * comes back here.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Facebook and LinkedIn post for the user once signed in, so the user is asked first.
     */
    private void confirmShare(String title, DialogInterface.OnClickListener shareListener, DialogInterface.OnCancelListener cancelListener) {
        LocalResource words = ResourceTools.getAppWordResource();
        // The negative button has no listener and only dismisses; cancelListener runs when the
        // dialog is cancelled by back or a touch outside, not on that button.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(words.getGlobalValue("__share_sendContent"))
                .setPositiveButton(words.getGlobalValue("__btn_done"), shareListener)
                .setNegativeButton(words.getGlobalValue("__btn_cancel"), null)
                .setOnCancelListener(cancelListener)
                .show();
    }

    /**
     * Sends the share text to the app of this package, or tells that the app is missing.
     */
    private void shareByApp(String packageName) {
        LocalResource words = ResourceTools.getAppWordResource();
        // Pinning the package keeps the chooser from opening: the text can go only to that app.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_SUBJECT, words.getGlobalValue("__share_sendTitle"));
        // The body is the share text, a space, then the store link.
        intent.putExtra(Intent.EXTRA_TEXT, words.getGlobalValue("__share_sendContent") + " " + APP_URL);
        // resolveActivity is null when no installed activity of that package takes a plain-text
        // send, and startActivity would then throw, so a toast tells the user instead.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            ToastUtil.show(context, words.getGlobalValue("__share_dlgContent_notInstalled"), 0);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Posts at once when signed in; otherwise FacebookLoginCallback posts after the sign-in.
     */
    private class FacebookConfirmListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Marked before the sign-in so that FacebookLoginCallback, which holds this instance,
            // can find the post to resume.
            pendingAction = PendingAction.POST_STATUS_UPDATE;
            if (LoginManager.getInstance().isLoggedIn()) {
                resumePendingPost(shareDialog, true);
            } else {
                // Posting needs the publish permission, so it is asked for at this sign-in.
                LoginManager.getInstance().logInWithPublishPermissions((Activity) context, Arrays.asList("publish_actions"));
            }
        }
    }

    /**
     * Signs in to LinkedIn; LinkedInShareListener posts once signed in.
     */
    private class LinkedInConfirmListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // LISessionManager reports the session to LinkedInShareListener, which is built with
            // this activity.
            LISessionManager.getInstance().init((Activity) context, new LinkedInShareListener(context));
        }
    }
}

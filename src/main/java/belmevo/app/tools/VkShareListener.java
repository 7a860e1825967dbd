/*
 * Reacts to VK SDK authorization events for sharing. A new token opens a VK share dialog with
 * ShareTools.shareImage as a PNG, localized text and a store link, and VkShareDialogListener
 * reports its completion. An expired token asks for authorization again with ShareTools.vkScope. A
 * captcha error shows a captcha dialog plus a failure toast, and denied access is reported and
 * shown in an alert.
 */
package belmevo.app.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKSdk;
import com.vk.sdk.VKSdkListener;
import com.vk.sdk.VKUIHelper;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.photo.VKImageParameters;
import com.vk.sdk.api.photo.VKUploadImage;
import com.vk.sdk.dialogs.VKCaptchaDialog;
import com.vk.sdk.dialogs.VKShareDialog;

import belmevo.app.activities.MainActivity;

final class VkShareListener extends VKSdkListener {
    final Context context;

    VkShareListener(Context context1) {
        super();
        context = context1;
    }

    @Override
    public void onCaptchaError(VKError vkerror) {
        (new VKCaptchaDialog(vkerror)).show();
        Toast.makeText(context, ResourceTools.getAppWordResource().getGlobalValue("__share_dlgContent_failed"), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onTokenExpired(VKAccessToken expiredToken) {
        VKSdk.authorize(ShareTools.vkScope);
    }

    @Override
    public void onAccessDenied(VKError vkerror) {
        // The alert is shown on VKUIHelper.getTopActivity(), not on context, with the error text
        // as its message.
        AnalyticsTracker.getInstance().sendException("VK Share error:" + vkerror.toString());
        (new AlertDialog.Builder(VKUIHelper.getTopActivity())).setMessage(vkerror.toString()).show();
    }

    @Override
    public void onReceiveNewToken(VKAccessToken newToken) {
        VKShareDialog vkshareDialog = new VKShareDialog();
        vkshareDialog.setAttachmentImages(new VKUploadImage[]{
                new VKUploadImage(ShareTools.shareImage, VKImageParameters.pngImage())
        });
        vkshareDialog.setText(ResourceTools.getAppWordResource().getGlobalValue("__share_sendContent"));
        vkshareDialog.setAttachmentLink(ResourceTools.getAppWordResource().getGlobalValue("__share_sendTitle"), "https://play.google.com/store/apps/details?id=com.example.parcels");
        vkshareDialog.setShareDialogListener(new VkShareDialogListener(this));
        // context must be a MainActivity or this cast throws ClassCastException; the dialog is
        // added under the fragment tag "VK_SHARE_DIALOG".
        vkshareDialog.show(((MainActivity) context).getSupportFragmentManager(), "VK_SHARE_DIALOG");

    }
}

package belmevo.app.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import com.vk.sdk.VKSdk;
import com.vk.sdk.api.photo.VKImageParameters;
import com.vk.sdk.api.photo.VKUploadImage;
import com.vk.sdk.dialogs.VKShareDialog;

import belmevo.app.activities.MainActivity;

final class VkShareListener extends com.vk.sdk.g {
    final Context context;

    VkShareListener(Context context1) {
        super();
        context = context1;
    }

    @Override
    public void a(com.vk.sdk.api.c vkerror) {
        (new com.vk.sdk.dialogs.a(vkerror)).a();
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(context, ResourceTools.getAppWordResource().getGlobalValue("__share_dlgContent_failed"), 1).show();
    }

    @Override
    public void a(com.vk.sdk.b ab) {
        VKSdk.a(ShareTools.vkScope);
    }

    @Override
    public void b(com.vk.sdk.api.c vkerror) {
        AnalyticsTracker.getInstance().sendException("VK Share error:" + vkerror.toString());
        (new AlertDialog.Builder(com.vk.sdk.h.a())).setMessage(vkerror.toString()).show();
    }

    @Override
    public void b(com.vk.sdk.b ab) {
        VKShareDialog vkshareDialog = new VKShareDialog();
        // Shares ShareTools.shareImage as the only image, so it must be set before this runs.
        vkshareDialog.a(new VKUploadImage[]{
                new VKUploadImage(ShareTools.shareImage, VKImageParameters.b())
        });
        vkshareDialog.a(ResourceTools.getAppWordResource().getGlobalValue("__share_sendContent"));
        vkshareDialog.a(ResourceTools.getAppWordResource().getGlobalValue("__share_sendTitle"), "https://play.google.com/store/apps/details?id=com.example.parcels");
        vkshareDialog.a(new VkShareDialogListener(this));
        // The context must be a MainActivity, or this cast throws ClassCastException.
        vkshareDialog.show(((MainActivity) context).getSupportFragmentManager(), "VK_SHARE_DIALOG");

    }
}

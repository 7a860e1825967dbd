package belmevo.app.tools;

import android.widget.Toast;

import com.vk.sdk.dialogs.VKShareDialog;

class VkShareDialogListener implements VKShareDialog.VKShareDialogListener {
    final VkShareListener owner;

    VkShareDialogListener(VkShareListener vksharelistener) {
        owner = vksharelistener;
    }

    @Override
    public void onVkShareCancel() {
    }

    /**
     * Shows the success toast. The post id is not read, and onVkShareCancel does nothing.
     */
    @Override
    public void onVkShareComplete(int postId) {
        Toast.makeText(owner.context, ResourceTools.getAppWordResource().getGlobalValue("__share_dlgContent_success"), Toast.LENGTH_LONG).show();
    }
}

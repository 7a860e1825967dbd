package belmevo.app.tools;

import android.widget.Toast;

import com.vk.sdk.dialogs.VKShareDialog;

class VkShareDialogListener implements VKShareDialog.a {
    final VkShareListener owner;

    VkShareDialogListener(VkShareListener vksharelistener) {
        owner = vksharelistener;
    }

    @Override
    public void a() {
    }

    /**
     * Shows the success toast. The int argument is not read, and the no-argument callback does
     * nothing.
     */
    @Override
    public void a(int i) {
        Toast.makeText(owner.context, ResourceTools.getAppWordResource().getGlobalValue("__share_dlgContent_success"), 1).show();
    }
}

// Stand-in for the VK SDK's com.vk.sdk.dialogs.VKShareDialog (not served): posts to VK with no
// network. show() answers the listener at once: onVkShareComplete(postId) when VK is signed in,
// else onVkShareCancel().
package com.vk.sdk.dialogs;

import android.support.v4.app.FragmentManager;

import com.vk.sdk.VKSdk;
import com.vk.sdk.api.photo.VKUploadImage;

public class VKShareDialog {

    public interface VKShareDialogListener {
        void onVkShareComplete(int postId);

        void onVkShareCancel();
    }

    private static int lastPostId;
    private VKUploadImage[] images;
    private String text;
    private String linkTitle;
    private String link;
    private VKShareDialogListener listener;

    public VKShareDialog() {
    }

    public void setAttachmentImages(VKUploadImage[] images) {
        this.images = images;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setAttachmentLink(String linkTitle, String link) {
        this.linkTitle = linkTitle;
        this.link = link;
    }

    public void setShareDialogListener(VKShareDialogListener listener) {
        this.listener = listener;
    }

    public void show(FragmentManager manager, String tag) {
        if (listener == null) {
            return;
        }
        // Images, text, link, manager and tag go unused; the VK SDK shows a dialog and answers
        // only after the user acts.
        if (VKSdk.isLoggedIn()) {
            lastPostId++;
            listener.onVkShareComplete(lastPostId);
        } else {
            listener.onVkShareCancel();
        }
    }
}

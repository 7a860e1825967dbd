// Stand-in for the VK SDK's com.vk.sdk.dialogs.VKShareDialog (not served): posts to VK with no
// network. a(images), a(text) and a(title, link) set the post (setAttachmentImages, setText,
// setAttachmentLink), a(listener) is setShareDialogListener. show() answers the listener at once:
// a(postId) (onVkShareComplete) when VK is signed in, else a() (onVkShareCancel).
package com.vk.sdk.dialogs;

import android.support.v4.app.FragmentManager;

import com.vk.sdk.VKSdk;
import com.vk.sdk.api.photo.VKUploadImage;

public class VKShareDialog {

    public interface a {
        void a(int postId);

        void a();
    }

    private static int lastPostId;
    private VKUploadImage[] images;
    private String text;
    private String linkTitle;
    private String link;
    private a listener;

    public VKShareDialog() {
    }

    public void a(VKUploadImage[] images) {
        this.images = images;
    }

    public void a(String text) {
        this.text = text;
    }

    public void a(String linkTitle, String link) {
        this.linkTitle = linkTitle;
        this.link = link;
    }

    public void a(a listener) {
        this.listener = listener;
    }

    public void show(FragmentManager manager, String tag) {
        if (listener == null) {
            return;
        }
        if (VKSdk.isLoggedIn()) {
            lastPostId++;
            listener.a(lastPostId);
        } else {
            listener.a();
        }
    }
}

// Stand-in for the Facebook SDK's com.facebook.share.widget.ShareDialog (not served): shares a link
// with no network. show() posts at once and answers the registered callback with the post's id.
package com.facebook.share.widget;

import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;

public class ShareDialog {
    private static int lastPostId;
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog() {
    }

    /** The callback told of each share's outcome. */
    public void registerCallback(FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    /** Shares the link and calls the registered callback's onSuccess with a new post id. */
    public void show(String title, String description, String url) {
        // Title, description and url go unused; the Facebook SDK shows a share dialog and answers
        // only after the user acts.
        lastPostId++;
        if (callback != null) {
            callback.onSuccess(new Sharer.Result(String.valueOf(lastPostId)));
        }
    }
}

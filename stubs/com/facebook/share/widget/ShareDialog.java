// Stand-in for the Facebook SDK's com.facebook.share.widget.ShareDialog (not served): shares a link
// with no network. show() posts at once and answers the registered callback with the post's id.
package com.facebook.share.widget;

import com.facebook.k;
import com.facebook.share.o;

public class ShareDialog {
    private static int lastPostId;
    private k<o.a> callback;

    public ShareDialog() {
    }

    /** The callback told of each share's outcome. */
    public void registerCallback(k<o.a> callback) {
        this.callback = callback;
    }

    /** Shares the link and calls the registered callback's success a(result) with a new post id. */
    public void show(String title, String description, String url) {
        lastPostId++;
        if (callback != null) {
            callback.a(new o.a(String.valueOf(lastPostId)));
        }
    }
}

// Stand-in for the Facebook SDK's Sharer, under the obfuscated name com.facebook.share.o that the app's
// code uses; its nested a is Sharer.Result, whose a() is getPostId().
package com.facebook.share;

public interface o {

    final class a {
        private final String postId;

        public a(String postId) {
            this.postId = postId;
        }

        /** The id of the post made. */
        public String a() {
            return postId;
        }
    }
}

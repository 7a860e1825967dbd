// Stand-in for the Facebook SDK's com.facebook.share.Sharer (not served); its nested Result is the
// outcome of a share.
package com.facebook.share;

public interface Sharer {

    final class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        /** The id of the post made. */
        public String getPostId() {
            return postId;
        }
    }
}

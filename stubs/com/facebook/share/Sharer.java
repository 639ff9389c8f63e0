// Stand-in for the Facebook SDK's Sharer: the result of a share.
package com.facebook.share;

public interface Sharer {
    /**
     * Has no post id, unlike the SDK's Sharer.Result, which offers getPostId.
     */
    class Result {
    }
}

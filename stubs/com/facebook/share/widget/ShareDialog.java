// Stand-in for the Facebook SDK's ShareDialog: posts a link or local pictures (logged, nothing is
// sent anywhere), answering on the main thread. A link needs a URL; a picture must be a
// readable local file.
package com.facebook.share.widget;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import java.io.File;

public class ShareDialog {
    private final Activity activity;
    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    /**
     * The callback manager is ignored; the SDK delivers the outcome through it from
     * onActivityResult.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(ShareContent content) {
        final String post;
        final String error;
        if (content instanceof ShareLinkContent) {
            Uri url = ((ShareLinkContent) content).getContentUrl();
            post = url == null ? null : "link " + url;
            error = url == null ? "link share needs a URL" : null;
        } else if (content instanceof SharePhotoContent && !((SharePhotoContent) content).getPhotos().isEmpty()) {
            String missing = null;
            StringBuilder photos = new StringBuilder("photo");
            for (SharePhoto photo : ((SharePhotoContent) content).getPhotos()) {
                Uri uri = photo.getImageUrl();
                if (uri == null || uri.getPath() == null || !new File(uri.getPath()).canRead()) {
                    missing = String.valueOf(uri);
                    break;
                }
                photos.append(' ').append(uri.getPath());
            }
            post = missing == null ? photos.toString() : null;
            error = missing == null ? null : "photo not readable: " + missing;
        } else {
            post = null;
            error = "nothing to share";
        }
        Log.i("ShareDialog", "share dialog on " + activity.getClass().getSimpleName() + ": " + (post != null ? post : error));
        // No dialog opens, so onCancel never comes; the SDK's dialog lets the user cancel or edit
        // the post.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (post == null) {
                    callback.onError(new FacebookException(error));
                    return;
                }
                callback.onSuccess(new Sharer.Result());
            }
        });
    }
}

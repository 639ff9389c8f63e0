/*
 * Shows server notices on a page, but only when there are any. createAndShow only starts the
 * notice request and returns the unshown instance at once. A successful answer with at least one
 * notice reaches showNotices, which builds the HTML and then shows the dialog. A null or empty
 * list, or a failed request, leaves the screen unshown; failures are logged.
 */
package com.renlara.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.renlara.framework.MelteviaActivity;
import com.renlara.interfaces.ParseResultCallBack;
import com.renlara.manager.Response;
import com.renlara.request.NoticeListHelper;
import com.renlara.sdk.utils.LogUtils;
import com.renlara.sdk.utils.ResourceUtil;

import java.util.List;
import java.util.Map;

/**
 * Notice board shown after init when the init config asks for it: the notices from the server
 * are shown as one web page. Nothing is shown when the list cannot be had.
 */
public class MessageWebActivity extends MelteviaActivity {

    private WebView webView;
    private View closeButton;

    public MessageWebActivity(Context context) {
        super(context);
    }

    public static MessageWebActivity createAndShow(Context context) {
        MessageWebActivity activity = new MessageWebActivity(context);
        NoticeListHelper helper = new NoticeListHelper();
        helper.setCallBack(new NoticeListCallBack(activity));
        // The request is sent before the screen is ever shown; nothing here touches webView until
        // showNotices runs.
        helper.requestNoticeList();
        return activity;
    }

    @Override
    protected int createView() {
        return ResourceUtil.getLayoutId(context, "cg_activity_message_web");
    }

    @Override
    protected void initView() {
        webView = findViewById(ResourceUtil.getId(context, "web_notice"));
        closeButton = findViewById(ResourceUtil.getId(context, "btn_close"));
        closeButton.setOnTouchListener(this);
    }

    @Override
    protected void click(View view) {
        if (view == closeButton) {
            dismiss();
        }
    }

    private void showNotices(List<Map<String, Object>> notices) {
        StringBuilder html = new StringBuilder("<html><body>");
        for (Map<String, Object> notice : notices) {
            // String.valueOf turns a missing title into the text null before escaping; e.g. A & B
            // is written as A &amp; B.
            html.append("<h3>").append(TextUtils.htmlEncode(String.valueOf(notice.get("title")))).append("</h3>");
            html.append("<div>").append(notice.get("content")).append("</div>");
        }
        html.append("</body></html>");
        show();
        // A null base URL makes the page load as about:blank.
        webView.loadDataWithBaseURL(null, html.toString(), "text/html", "utf-8", null);
    }

    /**
     * The callback holds the request's only link to the screen; success with notices and fail are
     * the two ways the request can end, and only the first shows anything.
     */
    private static class NoticeListCallBack implements ParseResultCallBack {
        final MessageWebActivity activity;

        NoticeListCallBack(MessageWebActivity activity) {
            this.activity = activity;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void success(Response response) {
            // The suppression covers the list type that getNoticeBeanList returns; each element is
            // read in showNotices only by its title and content keys.
            List<Map<String, Object>> notices = response.getNoticeBeanList();
            if (notices != null && !notices.isEmpty()) {
                activity.showNotices(notices);
            }
        }

        @Override
        public void fail(int code, String errorMsg) {
            LogUtils.e("notice list fail " + code + errorMsg);
        }
    }
}

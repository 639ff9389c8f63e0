/*
 * A dialog screen offering three identities to bind. A button click starts that identity's sign-in
 * through AccountDispatcher with a login callback. When the bind request behind it ends, a parse
 * callback reaches this screen through its owner's bindActivity field and calls bindSuccess or
 * bindFail. Those two methods are package-private for that reason.
 */
package com.renlara.sdk.account.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.renlara.framework.MelteviaActivity;
import com.renlara.sdk.account.manager.AccountDispatcher;
import com.renlara.sdk.utils.ResourceUtil;

/**
 * Binds the logged-in account to a Facebook, Google or VK identity: the user signs in there, and
 * the account held in the shared response is bound to that identity.
 */
public class BindAccountActivity extends MelteviaActivity {

    private View facebookButton;
    private View googleButton;
    private View vkButton;

    public BindAccountActivity(Context context) {
        super(context);
    }

    @Override
    protected int createView() {
        return ResourceUtil.getLayoutId(context, "cg_activity_bind_account");
    }

    @Override
    protected void initView() {
        // The button Views are kept as fields because click tells them apart by identity, not by
        // id.
        facebookButton = findViewById(ResourceUtil.getId(context, "btn_bind_facebook"));
        facebookButton.setOnTouchListener(this);
        googleButton = findViewById(ResourceUtil.getId(context, "btn_bind_google"));
        googleButton.setOnTouchListener(this);
        vkButton = findViewById(ResourceUtil.getId(context, "btn_bind_vk"));
        vkButton.setOnTouchListener(this);
    }

    @Override
    protected void click(View view) {
        // Facebook and VK share BindAccountLoginCallback, so both end in BindAccountParseCallback;
        // only the Google path uses its own pair of callback classes.
        if (view == facebookButton) {
            AccountDispatcher.getInstance().loginFacebook(context, new BindAccountLoginCallback(this));
        } else if (view == googleButton) {
            AccountDispatcher.getInstance().loginWithPlatform(context, new GoogleBindResultCallback(this));
        } else if (view == vkButton) {
            AccountDispatcher.getInstance().loginThirdParty(context, new BindAccountLoginCallback(this));
        }
    }

    /**
     * The bind request has stored the bound account already; the screen tells the user and closes.
     */
    void bindSuccess() {
        Toast.makeText(getContext(), ResourceUtil.getString(context, "txt_bind_success"), Toast.LENGTH_SHORT).show();
        // Only success dismisses the screen; after a failure it stays open so another identity can
        // be tried.
        dismiss();
    }

    void bindFail(int errorCode) {
        // The text comes from the string resource named net_error_ plus the code, e.g. code 1002
        // reads net_error_1002; a code with no such resource gives an empty message.
        Toast.makeText(getContext(), ResourceUtil.getString(context, "net_error_" + errorCode), Toast.LENGTH_SHORT).show();
    }
}

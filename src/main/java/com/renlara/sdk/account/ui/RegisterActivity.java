/*
 * Registers a named account. click checks the inputs, builds a normal UserInfo with the MD5 hex of
 * the password and the user type given by the caller, then calls AccountDispatcher.registerAccount
 * with RegisterResultCallback. handleRegisterResult stores the user and params returned for the
 * new account in the shared response, marks the SDK logged in and closes the screen.
 */
package com.renlara.sdk.account.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.renlara.SDKFunctionHelper;
import com.renlara.framework.MelteviaActivity;
import com.renlara.localbeans.NetParamsBean;
import com.renlara.localbeans.UserInfo;
import com.renlara.sdk.account.manager.AccountDispatcher;
import com.renlara.sdk.utils.CryptogramUtil;
import com.renlara.sdk.utils.ResourceUtil;
import com.renlara.util.ConstantUtil;

/**
 * Registers a named account; the new account is logged in at once.
 */
public class RegisterActivity extends MelteviaActivity {

    // The user type of the new account (ConstantUtil.USER_TYPE_*).
    private final int userType;
    private EditText accountEdit;
    private EditText passwordEdit;
    private View registerButton;

    public RegisterActivity(Context context, int userType) {
        super(context);
        this.userType = userType;
    }

    @Override
    protected int createView() {
        return ResourceUtil.getLayoutId(context, "cg_activity_register");
    }

    @Override
    protected void initView() {
        accountEdit = findViewById(ResourceUtil.getId(context, "edit_account"));
        passwordEdit = findViewById(ResourceUtil.getId(context, "edit_password"));
        registerButton = findViewById(ResourceUtil.getId(context, "btn_register"));
        registerButton.setOnTouchListener(this);
    }

    @Override
    protected void click(View view) {
        // Only the register button has a listener, but any other view still returns here before
        // the inputs are read.
        if (view != registerButton) {
            return;
        }
        String userName = accountEdit.getText().toString().trim();
        // The password is not trimmed, so leading or trailing spaces are hashed with it.
        String password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            Toast.makeText(getContext(), ResourceUtil.getString(context, "txt_input_account"), Toast.LENGTH_SHORT).show();
            return;
        }
        UserInfo userInfo = new UserInfo();
        userInfo.setUserName(userName);
        // Unlike LoginInputActivity there is no stored hash to reuse, so the typed password is
        // always hashed.
        userInfo.setPassword(CryptogramUtil.encryptMD5(password));
        userInfo.setAccountType(ConstantUtil.ACCOUNTTYPE_NORMAL);
        userInfo.setUserType(userType);
        userInfo.setEmail("");
        // Clears what an earlier flow left in the shared bean; handleRegisterResult later puts the
        // new account's bean in its place.
        SDKFunctionHelper.getInstance().getResponse().setNetParamsBean(new NetParamsBean());
        AccountDispatcher.getInstance().registerAccount(userInfo, new RegisterResultCallback(this));
    }

    /**
     * The registered account becomes the current user and the screen closes; the callback then
     * reports the registration and the login.
     */
    void handleRegisterResult(UserInfo userInfo, NetParamsBean netParamsBean) {
        // User and params are stored before setLogin(true), so once the SDK counts as logged in
        // the shared response already holds the new account.
        SDKFunctionHelper.getInstance().getResponse().setUserInfo(userInfo);
        SDKFunctionHelper.getInstance().getResponse().setNetParamsBean(netParamsBean);
        SDKFunctionHelper.getInstance().setLogin(true);
        dismiss();
    }
}

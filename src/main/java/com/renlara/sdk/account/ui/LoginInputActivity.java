/*
 * Logs a user in by name and password: login checks both fields, builds a normal, positive-type
 * UserInfo and passes it to AccountDispatcher.loginUser, whose answer goes to
 * LoginInputParseCallback. initView loads every stored user into accountList and shows their names
 * in a list the account button toggles. selectedPassword ties a picked account to the login step:
 * while the password field still holds exactly that value it is sent unchanged, otherwise the
 * typed text is hashed first.
 */
package com.renlara.sdk.account.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.renlara.SDKFunctionHelper;
import com.renlara.framework.MelteviaActivity;
import com.renlara.localbeans.NetParamsBean;
import com.renlara.localbeans.UserInfo;
import com.renlara.sdk.account.db.UserInfoStore;
import com.renlara.sdk.account.manager.AccountDispatcher;
import com.renlara.sdk.utils.CryptogramUtil;
import com.renlara.sdk.utils.ResourceUtil;
import com.renlara.util.ConstantUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Account and password login. The accounts stored on this device can be picked from a list; a
 * picked account's stored password is already hashed and is sent as it is.
 */
public class LoginInputActivity extends MelteviaActivity {

    EditText accountEdit;
    EditText passwordEdit;
    View clearPwdView;
    View accountListLayout;
    /**
     * Same order as the names given to the list adapter, so a list position indexes straight into
     * this list.
     */
    List<UserInfo> accountList;
    /**
     * The picked account's stored, already hashed password; null while no account is picked and
     * after the clear button.
     */
    String selectedPassword;
    private View accountListButton;
    private View loginButton;

    public LoginInputActivity(Context context) {
        super(context);
    }

    public static LoginInputActivity launch(Context context) {
        LoginInputActivity activity = new LoginInputActivity(context);
        activity.show();
        return activity;
    }

    @Override
    protected int createView() {
        return ResourceUtil.getLayoutId(context, "cg_activity_login_input");
    }

    @Override
    protected void initView() {
        accountEdit = findViewById(ResourceUtil.getId(context, "edit_account"));
        passwordEdit = findViewById(ResourceUtil.getId(context, "edit_password"));
        passwordEdit.setOnFocusChangeListener(new LoginInputFocusChangeListener(this));
        clearPwdView = findViewById(ResourceUtil.getId(context, "btn_clear_password"));
        clearPwdView.setVisibility(View.GONE);
        clearPwdView.setOnTouchListener(this);
        accountListLayout = findViewById(ResourceUtil.getId(context, "layout_account_list"));
        accountListButton = findViewById(ResourceUtil.getId(context, "btn_account_list"));
        accountListButton.setOnTouchListener(this);
        loginButton = findViewById(ResourceUtil.getId(context, "btn_login"));
        loginButton.setOnTouchListener(this);

        // The list shows the names in accountList order, as AccountItemClickListener requires.
        accountList = UserInfoStore.getInstance(context).findAll();
        List<String> names = new ArrayList<String>();
        for (UserInfo userInfo : accountList) {
            names.add(userInfo.getUserName());
        }
        ListView accountListView = findViewById(ResourceUtil.getId(context, "list_account"));
        accountListView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, names));
        accountListView.setOnItemClickListener(new AccountItemClickListener(this));
    }

    @Override
    protected void click(View view) {
        if (view == clearPwdView) {
            // Clearing selectedPassword as well means the next typed password is always hashed,
            // even if it equals the old stored hash.
            passwordEdit.setText("");
            selectedPassword = null;
        } else if (view == accountListButton) {
            // VISIBLE becomes GONE; any other state, GONE or INVISIBLE, becomes VISIBLE.
            accountListLayout.setVisibility(accountListLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (view == loginButton) {
            login();
        }
    }

    private void login() {
        // Only the name is trimmed; spaces in the password are kept and become part of what is
        // hashed.
        String userName = accountEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        // An empty name would register a new guest instead of logging in.
        if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
            Toast.makeText(getContext(), ResourceUtil.getString(context, "txt_input_account"), Toast.LENGTH_SHORT).show();
            return;
        }
        UserInfo userInfo = new UserInfo();
        userInfo.setUserName(userName);
        // Example: after picking an account whose stored hash is H, the field holds H and H is
        // sent as it is; if the user types abc instead, the 32-character MD5 hex of abc is sent.
        userInfo.setPassword(password.equals(selectedPassword) ? password : CryptogramUtil.encryptMD5(password));
        userInfo.setAccountType(ConstantUtil.ACCOUNTTYPE_NORMAL);
        userInfo.setUserType(ConstantUtil.USER_TYPE_POSITIVE);
        userInfo.setEmail("");
        // Replaces whatever bean an earlier flow left in the shared response;
        // LoginProgressActivity picks its login path from this bean.
        SDKFunctionHelper.getInstance().getResponse().setNetParamsBean(new NetParamsBean());
        AccountDispatcher.getInstance().loginUser(userInfo, new LoginInputParseCallback(this));
    }
}

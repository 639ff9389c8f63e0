/*
 * Shared base for the login, register and bind requests. Subclasses set bindType, or the outside
 * id and token, after super and then call post, which builds the map with getMap and sends it; the
 * HTTP result comes back to onComplete or onFault. On success, parseResponse builds a UserInfo
 * from the server data plus the sent password and nickname. It stores that user and the app's last
 * login, hands the binds to AccountDispatcher and updates the shared response before reporting
 * success.
 */
package com.renlara.sdk.account.operator;

import com.renlara.SDKFunctionHelper;
import com.renlara.interfaces.BaseHelper;
import com.renlara.interfaces.HttpInterface;
import com.renlara.localbeans.NetParamsBean;
import com.renlara.localbeans.UserInfo;
import com.renlara.manager.Response;
import com.renlara.net.HttpNetWork;
import com.renlara.sdk.account.bean.BindMsgBean;
import com.renlara.sdk.account.bean.LoginInfo;
import com.renlara.sdk.account.bean.UserMsgBean;
import com.renlara.sdk.account.config.ApiUrls;
import com.renlara.sdk.account.db.LoginInfoStore;
import com.renlara.sdk.account.db.UserInfoStore;
import com.renlara.sdk.account.manager.AccountDispatcher;
import com.renlara.sdk.utils.DateUtil;
import com.renlara.sdk.utils.LogUtils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the account requests whose answer is a user (login, register, bind). The user fields,
 * the outside identity and the common fields are sent signed. A successful answer becomes the
 * current user of the shared response, is stored with this app's last login, and its binds go
 * to AccountDispatcher.
 */
abstract class UserOperation extends BaseHelper implements HttpInterface, HttpNetWork.HttpConnectionCallback {
    protected final UserInfo userInfo;
    protected final NetParamsBean params;
    protected String thirdPartyId;
    protected String thirdToken;
    protected int bindType;

    UserOperation(UserInfo userInfo, NetParamsBean params) {
        this.userInfo = userInfo;
        // Without params of its own, the operation uses those of the shared response.
        if (params == null) {
            params = netParamsBean != null ? netParamsBean : new NetParamsBean();
        }
        this.params = params;
        // The id and token are copied into fields so subclasses can replace them after super
        // returns; the union id and the auto-login flag are always read from params.
        this.thirdPartyId = this.params.getThirdPartyId();
        this.thirdToken = this.params.getThirdToken();
    }

    void post(String path) {
        // getMap runs at call time, so fields a subclass sets before post are included.
        manager.doPost(manager.getUrlHead() + path, getMap(), this);
    }

    @Override
    public Map<String, Object> getMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userInfo.getUserId());
        map.put("userName", userInfo.getUserName());
        map.put("password", userInfo.getPassword());
        map.put("email", userInfo.getEmail() == null ? "" : userInfo.getEmail());
        map.put("accountType", userInfo.getAccountType());
        map.put("userType", userInfo.getUserType());
        // This is the shared response's current token, which a successful answer below replaces;
        // null is sent as an empty string.
        String token = SDKFunctionHelper.getInstance().getResponse().getToken();
        map.put("token", token == null ? "" : token);
        map.put("thirdPartyId", thirdPartyId == null ? "" : thirdPartyId);
        map.put("unionid", params.getUnionid() == null ? "" : params.getUnionid());
        map.put("thirdToken", thirdToken == null ? "" : thirdToken);
        // The flag is sent as 1 or 0.
        map.put("autoLogin", params.isAutoLogin() ? 1 : 0);
        map.put("loginType", ApiUrls.loginType);
        // bindType stays 0 for plain logins and registrations, so the key appears only on bind
        // requests.
        if (bindType != 0) {
            map.put("bindType", bindType);
        }
        mergeMap(map);
        sign(map);
        return map;
    }

    @Override
    public void onComplete(String result) {
        parseResponse(result);
    }

    @Override
    public void onFault(String error) {
        sendMessage(FAIL, 30501, error);
    }

    @Override
    public void parseResponse(String answer) {
        LogUtils.e("user answer " + answer);
        try {
            UserMsgBean bean = gson.fromJson(answer, UserMsgBean.class);
            // A command id other than 200, or missing data, is reported as a failure with the
            // server's own id and message.
            if (bean.getCommandId() != 200 || bean.getData() == null) {
                sendMessage(FAIL, bean.getCommandId(), bean.getMessage());
                return;
            }
            UserMsgBean.User user = bean.getData();
            List<BindMsgBean> binds = new ArrayList<>();
            // binds arrives as a JSON array inside a string and is parsed a second time; an empty
            // or null string leaves the list empty.
            if (!TextUtils.isEmpty(user.getBinds())) {
                binds.addAll(Arrays.asList(gson.fromJson(user.getBinds(), BindMsgBean[].class)));
            }
            int bindState = 0;
            // bindState is 1 if any entry has bind 1, otherwise 0: entries with bind 0 and bind 1
            // give 1.
            for (BindMsgBean bind : binds) {
                if (bind.getBind() == 1) {
                    bindState = 1;
                }
            }
            UserInfo info = new UserInfo();
            info.setUserId(user.getUserId());
            info.setUserName(user.getUserName());
            info.setSdkToken(user.getSdkToken());
            info.setEmail(user.getEmail());
            info.setEmailValid(user.getEmailValid());
            info.setUserType(user.getUserType());
            info.setAccountType(user.getAccountType());
            info.setGameUserId(user.getGameUserId());
            // The password is kept as sent, so the stored user can log in again.
            info.setPassword(userInfo.getPassword());
            info.setNickName(userInfo.getNickName());
            // The outside id this request sent wins; without one, the id on the given user is
            // kept.
            info.setThirdPartyId(TextUtils.isEmpty(thirdPartyId) ? userInfo.getThirdPartyId() : thirdPartyId);
            info.setBindState(bindState);
            // clientDate is stamped with the time of this answer, the value the DAO reads order
            // by.
            info.setClientDate(DateUtil.getCurrentTimeFormat());
            // This code only sets the flag and never clears it, so params keeps firstLogin true
            // once it is set.
            if (user.getFirstLogin() == 1) {
                params.setFirstLogin(true);
            }

            // The user is saved before the response is updated, so an exception while saving is
            // reported as a failure and the shared response stays unchanged.
            UserInfoStore.getInstance(context).saveOrUpdate(info);
            LoginInfo loginInfo = new LoginInfo();
            // The login row is keyed by this app's id from configBean.
            loginInfo.setAppId(configBean.getAppId());
            loginInfo.setUserId(info.getUserId());
            loginInfo.setClientDate(info.getClientDate());
            LoginInfoStore.getInstance(context).saveOrUpdate(loginInfo);
            AccountDispatcher.getInstance().setBindMsgs(binds);

            Response response = SDKFunctionHelper.getInstance().getResponse();
            response.setUserInfo(info);
            // The session token comes from the top level of the answer, not from the user data.
            response.setToken(bean.getToken());
            response.setNetParamsBean(params);
            sendMessage(SUCCESS, 0, response);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception ends as code 111111, including the null bean that Gson returns for
            // empty input.
            sendMessage(FAIL, 111111, e.getMessage());
        }
    }
}

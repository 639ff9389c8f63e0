/*
 * Builds a one-tap login screen. initView finds views by resource name, then loadLoginMethods
 * reads a JSON string resource that names a main method, a secondary "main_01" method and a list
 * of bottom methods. It fills the secondary slot and a one-row grid of bottom methods, leaving out
 * any method whose account type the login config hides. Taps on tagged views reach click, and grid
 * taps reach LoginMethodItemClickListener; both map a method string to a provider login through
 * AccountDispatcher, a jump to another screen, or guest login. Outcomes are stored on
 * SDKFunctionHelper's shared response object. While permissionGranted is false, guest login asks
 * for storage permissions instead of logging in.
 */
package com.renlara.sdk.account.ui;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renlara.SDKFunctionHelper;
import com.renlara.framework.MelteviaActivity;
import com.renlara.framework.MelteviaPopWindow;
import com.renlara.localbeans.NetParamsBean;
import com.renlara.localbeans.UserInfo;
import com.renlara.sdk.account.config.ApiUrls;
import com.renlara.sdk.account.db.UserInfoStore;
import com.renlara.sdk.account.manager.AccountDispatcher;
import com.renlara.sdk.account.ui.adapter.LoginMethodAdapter;
import com.renlara.sdk.utils.CommonUtil;
import com.renlara.sdk.utils.CryptogramUtil;
import com.renlara.sdk.utils.LogUtils;
import com.renlara.sdk.utils.ResourceUtil;
import com.renlara.permissions.PermissionUtils;
import com.renlara.util.ConstantUtil;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LoginByOneActivity extends MelteviaActivity {

    /**
     * Values are stored as view tags, and click switches on the tag to decide what a touch does.
     */
    enum Buttons {
        BTN_FAST,
        LAYOUT_MAIN_LOGIN,
        LAYOUT_MAIN_LOGIN_01,
        BTN_REGISTER,
        LAYOUT_SELECT_NOCC,
        BTN_CLICK
    }

    private Button fastLoginButton;

    private RelativeLayout mainLoginLayout;
    private RelativeLayout mainLogin01Layout;

    private RelativeLayout selectLayout;
    private RelativeLayout selectListLayout;
    private ListView selectListView;
    private MelteviaPopWindow selectListPopWindow;

    /**
     * Starts as "" so that, when the JSON has no "main" key, loginByMethod's switch falls to its
     * default branch and does nothing.
     */
    private String mainLoginMethod = "";
    /**
     * Must come from the "main_01" key, because addLoginMethodView throws when this is null or
     * empty, which stops initView.
     */
    private String mainLogin01Method;

    /**
     * Holds method names in grid order. The adapter and the item click listener share this one
     * list, so position N in the grid is entry N here.
     */
    private List<String> bottomMethods;

    private GridView loginGridView;
    private LinearLayout gridLayout;

    private ImageView loginIconView;
    private TextView loginDesView;

    /**
     * Decides guest login: while it is false, loginAsGuest asks for permissions and returns. This
     * class only reads it; it is package-private, so same-package code can set it.
     */
    boolean permissionGranted = false;

    public LoginByOneActivity(Context context) {
        super(context);
    }

    @Override
    protected void click(View view) {

        // Drops a quick repeated tap before any dispatch.
        if (CommonUtil.isDoubleClick()) {
            return;
        }
        // Untagged views are ignored; switching on a null enum would throw.
        if (view.getTag() == null) {
            return;
        }

        switch ((Buttons) view.getTag()) {
            case BTN_FAST:
                NetParamsBean netParamsBean = new NetParamsBean();
                netParamsBean.setAutoLogin(true);
                SDKFunctionHelper.getInstance().getResponse().setNetParamsBean(netParamsBean);
                registerNewAccount();
                break;

            case LAYOUT_MAIN_LOGIN:
                loginByMethod(mainLoginMethod);
                break;

            case LAYOUT_MAIN_LOGIN_01:
                loginByMethod(mainLogin01Method);
                break;

            // The toggle keys on the list layout's visibility and switches both views together so
            // they stay in step.
            case LAYOUT_SELECT_NOCC:
                if (selectListLayout.getVisibility() == View.VISIBLE) {
                    selectListPopWindow.setVisibility(View.INVISIBLE);
                    selectListLayout.setVisibility(View.INVISIBLE);
                } else {
                    selectListPopWindow.setVisibility(View.VISIBLE);
                    selectListLayout.setVisibility(View.VISIBLE);
                }

                break;

        }

    }

    @Override
    protected int createView() {
        // The layout is looked up by resource name at runtime, so the name must match a layout
        // resource.
        return ResourceUtil.getLayoutId(context, "cg_activity_login");
    }

    @Override
    protected void initView() {
        LogUtils.e("initView");
        fastLoginButton = findViewById(ResourceUtil.getId(context, "btn_fast"));

        mainLoginLayout = findViewById(ResourceUtil.getId(context, "layout_main_login"));
        // click switches on this tag, and the activity itself is the touch listener.
        mainLoginLayout.setTag(Buttons.LAYOUT_MAIN_LOGIN);
        mainLoginLayout.setOnTouchListener(this);

        mainLogin01Layout = findViewById(ResourceUtil.getId(context, "layout_main_login_01"));
        mainLogin01Layout.setTag(Buttons.LAYOUT_MAIN_LOGIN_01);
        mainLogin01Layout.setOnTouchListener(this);

        loginIconView = findViewById(ResourceUtil.getId(context, "img_login_icon"));
        loginDesView = findViewById(ResourceUtil.getId(context, "txt_login_des"));

        selectLayout = findViewById(ResourceUtil.getId(context, "layout_select"));
        selectLayout.setTag(Buttons.LAYOUT_SELECT_NOCC);
        selectLayout.setOnTouchListener(this);
        selectListLayout = findViewById(ResourceUtil.getId(context, "layout_select_list_layout"));

        selectListPopWindow = findViewById(ResourceUtil.getId(context, "layout_select_list"));
        // The pop window starts hidden; the select toggle in click shows it.
        selectListPopWindow.setVisibility(View.GONE);
        selectListPopWindow.setAnimations(1, 1);

        selectListView = findViewById(ResourceUtil.getId(context, "list_select"));

        loginGridView = findViewById(ResourceUtil.getId(context, "grid_login"));
        gridLayout = findViewById(ResourceUtil.getId(context, "layout_grid"));

        // Must run after the slot, icon, description and grid views are found, because it writes
        // into them.
        loadLoginMethods();

        ImageView imgLogo = findViewById(ResourceUtil.getId(context, "img_logo"));
        imgLogo.setImageResource(ResourceUtil.getDrawableId(getContext(), "cg_logo"));
    }

    @Override
    protected void onCreate(View view) {
        super.onCreate(view);
        requestPermissions();
        LogUtils.e("请求权限" + permissionGranted);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    // Checks whether the account type is listed in the login config's "register not show" types
    private boolean isTypeHidden(int type) {
        boolean isHidden = false;
        // With no config, or no hidden-type list, nothing is hidden.
        if (SDKFunctionHelper.getInstance().getLoginConfig() == null || SDKFunctionHelper.getInstance().getLoginConfig().getRegisterNotShowType() == null) {
            return isHidden;
        }

        String registerNotShowType = SDKFunctionHelper.getInstance().getLoginConfig().getRegisterNotShowType();
        // Full-width commas become ASCII ones, so "1，3" is read like "1,3".
        if (registerNotShowType.contains("，")) {
            registerNotShowType = registerNotShowType.replace("，", ",");
        }

        // Entries are not trimmed, and entries that are empty or not all digits are skipped. For
        // "1, 3", only 1 can match, since " 3" has a space. A digits-only entry too large for an
        // int makes parseInt throw.
        if (registerNotShowType.contains(",")) { // 有多个
            String[] split = registerNotShowType.split(",");
            for (int i = 0; i < split.length; i++) {
                if (!TextUtils.isEmpty(split[i]) && TextUtils.isDigitsOnly(split[i])) {
                    if (type == Integer.parseInt(split[i])) {
                        isHidden = true;
                        return isHidden;
                    }
                }
            }
        } else { // 一个
            // With a single value, "" or "x" hides nothing; "3" hides type 3 only.
            if (!TextUtils.isEmpty(registerNotShowType) && TextUtils.isDigitsOnly(registerNotShowType)) {
                if (type == Integer.parseInt(registerNotShowType)) {
                    isHidden = true;
                }
            }
        }

        return isHidden;
    }

    private void loadLoginMethods() {
        // The string is JSON such as {"main":"login","main_01":"google","bottom":...}, where the
        // "bottom" value is parsed by Gson as a list of strings.
        String methodString = ResourceUtil.getString(context, "pg_login_method");
        bottomMethods = new ArrayList<String>();
        try {
            JSONObject json = new JSONObject(methodString);
            if (json.has("main")) {
                mainLoginMethod = json.getString("main");
            }
            if (json.has("main_01")) {
                mainLogin01Method = json.getString("main_01");
            }


            if (json.has("bottom")) {
                bottomMethods = new Gson().fromJson(json.getString("bottom"), new StringListTypeToken(this).getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the secondary slot gets content here; the main slot's touch just routes
        // mainLoginMethod.
        addLoginMethodView(mainLogin01Method, mainLogin01Layout);
        setupGrid();
    }

    private void loginByMethod(String method) {
        // ApiUrls.loginType is shared static state: set to 2 before any login from this screen,
        // while RegisterResultCallback sets it to 1 after a registration succeeds.
        ApiUrls.loginType = 2;

        // "guest", "register" and unknown names do nothing here; guest login is reached only from
        // the grid.
        switch (method) {
            case "facebook":
                loginWithFacebook();
                break;
            case "google":
                loginWithGoogle();
                break;
            case "login":

                jumpToActivity(new LoginInputActivity(getContext()));
                break;

            case "vk":
                loginWithVk();
                break;

            default:
                break;
        }

    }
    private void loginWithFacebook() {
        // Each provider gets a callback object that holds this activity.
        AccountDispatcher.getInstance().loginFacebook(context, new FacebookLoginCallback(this));
    }

    private void loginWithGoogle() {
        AccountDispatcher.getInstance().loginWithPlatform(context, new LoginByOneResultCallback(this));
    }

    private void loginAsGuest() {
        LogUtils.e("loginByGuest askPermission 1" + permissionGranted);
        // The tap is dropped after re-requesting; the user must tap guest again once the flag
        // turns true.
        if (!permissionGranted) {
            requestPermissions();
            LogUtils.e("loginByGuest askPermission 2" + permissionGranted);
            return;
        }

        // The stored guest account is looked up by its user type. If one exists it is reused with
        // autoLogin set; otherwise a new account is registered.
        UserInfo userInfo = UserInfoStore.getInstance(context).findByUserType(ConstantUtil.USER_TYPE_VISTOR);
        // An existing guest account is reused with autoLogin set, skipping registration.
        if (userInfo != null) {
            LogUtils.e("有游客账号");
            NetParamsBean netParamsBean = new NetParamsBean();
            netParamsBean.setAutoLogin(true);
            SDKFunctionHelper.getInstance().getResponse().setNetParamsBean(netParamsBean);

            LogUtils.e("guest info bindState = " + userInfo.getBindState());
            LogUtils.e("guest info userType = " + userInfo.getUserType());

            applyLoginInfo(userInfo, netParamsBean);
        } else {
            registerNewAccount();
        }
    }

    private void loginWithVk() {
        AccountDispatcher.getInstance().loginThirdParty(context, new VkLoginCallback(this));
    }

    private void registerNewAccount() {
        LogUtils.e("无游客账号，注册登录");
        // A fresh NetParamsBean without autoLogin replaces whatever the shared response held.
        NetParamsBean netParamsBean = new NetParamsBean();
        SDKFunctionHelper.getInstance().getResponse().setNetParamsBean(netParamsBean);

        UserInfo userInfo = new UserInfo();
        userInfo.setUserName("");
        // The password is the MD5 of 8 random decimal digits, e.g. "40718263". The user name and
        // email are empty, and the account type is 0.
        userInfo.setPassword(CryptogramUtil.encryptMD5(randomDigits(8)));
        userInfo.setAccountType(0);
        userInfo.setUserType(ConstantUtil.USER_TYPE_VISTOR);
        userInfo.setEmail("");
        // The outcome of the new guest login goes to LoginByOneParseCallback.
        AccountDispatcher.getInstance().loginUser(userInfo, new LoginByOneParseCallback(this));
    }

    private void requestPermissions() {
        LogUtils.e("请求权限" + permissionGranted);
        // Both storage permissions are asked for in one request, and the result goes to
        // PermissionGrantedCallback.
        PermissionUtils.getInstance().requestPermission(context,
                new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                },
                new PermissionGrantedCallback(this));
    }

    /**
     * Constructs and shows the screen in one step; the instance is returned to the caller.
     */
    public static LoginByOneActivity launch(Context context) {
        LoginByOneActivity activity = new LoginByOneActivity(context);
        activity.show();
        return activity;
    }

    /**
     * Relies on bottomMethods having been trimmed before the adapter was built, so positions still
     * line up.
     */
    private class LoginMethodItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // loginType is set before the double-click check, so even a dropped tap sets it.
            ApiUrls.loginType = 2;
            if (CommonUtil.isDoubleClick()) {
                return;
            }


            // "login_register" and "login" both open LoginInputActivity; "register" opens
            // RegisterActivity for a positive user type; "kakao" and unmatched names do nothing.
            switch (bottomMethods.get(position)) {
                case "facebook":
                    loginWithFacebook();
                    break;
                case "google":
                    loginWithGoogle();
                    break;
                case "guest":
                    loginAsGuest();
                    break;
                case "login_register":
                    jumpToActivity(new LoginInputActivity(getContext()));
                    break;
                case "login":
                    jumpToActivity(new LoginInputActivity(getContext()));
                    break;
                case "register":
                    jumpToActivity(new RegisterActivity(getContext(), ConstantUtil.USER_TYPE_POSITIVE));
                    break;

                case "vk":
                    loginWithVk();
                    break;
                case "kakao":
                    break;
            }
        }

    }

    /**
     * Puts the user and params on the shared response, then opens LoginProgressActivity. The
     * second log reads the unionid back from the response to show what was stored.
     */
    void applyLoginInfo(UserInfo userInfo, NetParamsBean netParamsBean) {

        LogUtils.e("LoginByOneActivity  netParamsBean =" + netParamsBean.getUnionid());
        SDKFunctionHelper.getInstance().getResponse().setUserInfo(userInfo);
        SDKFunctionHelper.getInstance().getResponse().setNetParamsBean(netParamsBean);

        LogUtils.e("LoginByOneActivity  netParamsBean =" + SDKFunctionHelper.getInstance().getResponse().getNetParamsBean().getUnionid());

        jumpToActivity(new LoginProgressActivity(context));
    }

    private void setupGrid() {
        // Must run before the column count and adapter are set, or hidden methods would take up
        // cells.
        removeHiddenMethods();

        loginGridView.setHorizontalSpacing(0);
        loginGridView.setStretchMode(GridView.NO_STRETCH);
        // One column per method makes a single row.
        loginGridView.setNumColumns(bottomMethods == null ? 0 : bottomMethods.size());
        loginGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        ListAdapter adapter = new LoginMethodAdapter(context, bottomMethods);
        loginGridView.setAdapter(adapter);

        ViewTreeObserver treeObserver = gridLayout.getViewTreeObserver();
        // Column widths are set in a layout listener, after the views have been laid out.
        treeObserver.addOnGlobalLayoutListener(new ColumnWidthLayoutListener());

        loginGridView.setOnItemClickListener(new LoginMethodItemClickListener());
    }

    private class ColumnWidthLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
        @Override
        public void onGlobalLayout() {
            // Removes itself on the first call, so widths are computed once.
            loginGridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

            // Uses the declared LayoutParams width, not a measured one. With width 900: 1 method
            // gives a column of 900 and a grid of 900; 2 give 450 each and 900; 4 give 300 each
            // and a grid of 1200; 0 take the "else" of the inner check, giving columns of 450 and
            // a grid width of 0.
            int layoutWidth = gridLayout.getLayoutParams().width;
            int columnWidth;
            LinearLayout.LayoutParams params;
            if (bottomMethods.size() < 3) {
                if (bottomMethods.size() == 1) {
                    columnWidth = layoutWidth;
                    loginGridView.setColumnWidth(columnWidth);

                } else {
                    columnWidth = layoutWidth / 2;
                    loginGridView.setColumnWidth(columnWidth);
                }
                params = new LinearLayout.LayoutParams(
                        columnWidth * bottomMethods.size(), ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                columnWidth = layoutWidth / 3;
                loginGridView.setColumnWidth(columnWidth);
                params = new LinearLayout.LayoutParams(
                        columnWidth * bottomMethods.size(), ViewGroup.LayoutParams.MATCH_PARENT);
            }
            loginGridView.setLayoutParams(params);
        }
    }

    /**
     * Each removal checks one account type against the config; the guest type comes from
     * ApiUrls.guestType rather than ConstantUtil.
     */
    private void removeHiddenMethods() {
        if (isTypeHidden(ConstantUtil.ACCOUNTTYPE_FACEBOOK)) {
            bottomMethods.remove("facebook");
        }

        if (isTypeHidden(ConstantUtil.ACCOUNTTYPE_NORMAL)) {
            bottomMethods.remove("login");
        }

        if (isTypeHidden(ConstantUtil.ACCOUNTTYPE_GOOGLE)) {
            bottomMethods.remove("google");
        }

        if (isTypeHidden(ApiUrls.guestType)) {
            bottomMethods.remove("guest");
        }

        if (isTypeHidden(ConstantUtil.ACCOUNTTYPE_VK)) {
            bottomMethods.remove("vk");
        }
    }


    /**
     * Each character is a SecureRandom digit from 0 to 9; a length of 0 gives "".
     */
    private String randomDigits(int length) {

        SecureRandom random = new SecureRandom();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }


    /**
     * For "facebook", "google", "vk" and "kakao", a button layout is inflated into the slot.
     * "login" instead sets the shared icon and description views. A hidden type collapses the slot
     * with GONE, and an unknown method leaves the slot untouched.
     */
    private void addLoginMethodView(String method, RelativeLayout layout) {
        if (TextUtils.isEmpty(method)) {
            throw new RuntimeException("登录方式未配置，请检查配置内容");
        }
        switch (method) {

            case "facebook":
                if (isTypeHidden(ConstantUtil.ACCOUNTTYPE_FACEBOOK)) {
                    layout.setVisibility(View.GONE);
                } else {
                    LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "cg_btn_lay_facebook"), layout);
                }
                break;
            case "google":
                if (isTypeHidden(ConstantUtil.ACCOUNTTYPE_GOOGLE)) {
                    layout.setVisibility(View.GONE);
                } else {
                    LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "cg_btn_lay_google"), layout);
                }
                break;
            case "login":
                if (isTypeHidden(ConstantUtil.ACCOUNTTYPE_NORMAL)) {
                    layout.setVisibility(View.GONE);
                } else {
                    loginIconView.setImageResource(ResourceUtil.getDrawableId(context, "cg_img_logo_login"));
                    loginDesView.setText(ResourceUtil.getStringId(context, "txt_road_login"));
                }
                break;

            case "vk":
                if (isTypeHidden(ConstantUtil.ACCOUNTTYPE_VK)) {
                    layout.setVisibility(View.GONE);
                } else {
                    LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "cg_btn_lay_vk"), layout);
                }
                break;
            case "kakao":
                if (isTypeHidden(ConstantUtil.ACCOUNTTYPE_KAKAO)) {
                    layout.setVisibility(View.GONE);
                } else {
                    LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context, "cg_btn_lay_kakao"), layout);
                }
                break;
            default:
                break;
        }
    }

}

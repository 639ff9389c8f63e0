/*
 * Network message carrying an account result: the MsgBean base holds the command id and message,
 * and this subclass adds a token and a nested User record with the account profile. Unlike the
 * bean getters elsewhere, none of User's getters replace null strings with empty ones. User also
 * contains an inner BindBean whose fields mirror BindMsgBean, including bind and accountType
 * starting at 0.
 */
package com.renlara.sdk.account.bean;

import com.renlara.netbeans.MsgBean;

public class UserMsgBean extends MsgBean {

    private String token;
    /**
     * Profile payload, stored and returned by reference; it is null whenever the constructor or
     * setter received null.
     */
    private User data;

    /**
     * Passes commandId and message up to MsgBean, then keeps token and data as given.
     */
    public UserMsgBean(int commandId, String message, String token, User data) {
        super(commandId, message);
        this.token = token;
        this.data = data;
    }

    public User getData() {
        return data;
    }

    public String getToken() {
        return token;
    }

    public void setData(User data) {
        this.data = data;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Static nested, so a User can be created with no enclosing UserMsgBean instance.
     */
    public static class User {
        private int userId;
        private String userName;
        private String sdkToken;
        private String email;
        private int emailValid;
        private int userType;
        private int accountType;
        private String telephone;
        /**
         * binds is held as a single string, not as BindBean objects; nothing in this class parses
         * it.
         */
        private String binds;
        private String gameUserId;
        private int firstLogin;

        public int getAccountType() {
            return accountType;
        }

        public String getBinds() {
            return binds;
        }

        public String getEmail() {
            return email;
        }

        public int getEmailValid() {
            return emailValid;
        }

        public int getFirstLogin() {
            return firstLogin;
        }

        public String getGameUserId() {
            return gameUserId;
        }

        public String getSdkToken() {
            return sdkToken;
        }

        public String getTelephone() {
            return telephone;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public int getUserType() {
            return userType;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public void setBinds(String binds) {
            this.binds = binds;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEmailValid(int emailValid) {
            this.emailValid = emailValid;
        }

        public void setFirstLogin(int firstLogin) {
            this.firstLogin = firstLogin;
        }

        public void setGameUserId(String gameUserId) {
            this.gameUserId = gameUserId;
        }

        public void setSdkToken(String sdkToken) {
            this.sdkToken = sdkToken;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        /**
         * Parameter order differs from the field order: email and telephone come before
         * emailValid, and sdkToken is last. Positional callers must follow this signature, not the
         * field list.
         */
        public User(int userId, String userName, String email, String telephone, int emailValid, int userType, int accountType, String binds, String gameUserId, int firstLogin, String sdkToken) {
            this.userId = userId;
            this.userName = userName;
            this.sdkToken = sdkToken;
            this.email = email;
            this.emailValid = emailValid;
            this.userType = userType;
            this.accountType = accountType;
            this.binds = binds;
            this.telephone = telephone;
            this.gameUserId = gameUserId;
            this.firstLogin = firstLogin;
        }

        /**
         * Leaves every field at its default, for callers that fill the record through the setters.
         */
        public User() {
        }

        /**
         * Inner, not static: a BindBean can only be created through an existing User instance, for
         * example user.new BindBean().
         */
        public class BindBean {
            private String thirdPartyId;
            private int bind = 0;
            private int accountType = 0;

            public int getAccountType() {
                return accountType;
            }

            public int getBind() {
                return bind;
            }

            public String getThirdPartyId() {
                return thirdPartyId;
            }

            public void setAccountType(int accountType) {
                this.accountType = accountType;
            }

            public void setBind(int bind) {
                this.bind = bind;
            }

            public void setThirdPartyId(String thirdPartyId) {
                this.thirdPartyId = thirdPartyId;
            }
        }
    }
}

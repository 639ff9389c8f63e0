// Stand-in for the Adjust SDK's AdjustConfig: holds the app token, environment, log level and app secret.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {
    public static final String ENVIRONMENT_SANDBOX = "sandbox";
    public static final String ENVIRONMENT_PRODUCTION = "production";

    private final String appToken;
    private final String environment;
    private LogLevel logLevel = LogLevel.INFO;
    private long[] appSecret;

    /**
     * Context and allowSuppressLogLevel are ignored, unlike Adjust, where the flag lets
     * LogLevel.SUPPRESS take effect.
     */
    public AdjustConfig(Context context, String appToken, String environment, boolean allowSuppressLogLevel) {
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setAppSecret(long secretId, long info1, long info2, long info3, long info4) {
        appSecret = new long[]{secretId, info1, info2, info3, info4};
    }

    @Override
    public String toString() {
        return "appToken=" + appToken + " environment=" + environment + " logLevel=" + logLevel
                + " secretId=" + (appSecret == null ? "none" : String.valueOf(appSecret[0]));
    }
}

/*
 * Builds the SDK configuration from the asset road7_config.properties, in which each line is
 * encrypted on its own. Each line is decrypted, the lines are joined with newlines, and the text
 * is parsed as UTF-8 properties.
 */
package com.renlara.util;

import android.content.Context;

import com.renlara.localbeans.SDKConfigData;
import com.renlara.gameEvent.bean.ConfigBean;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class ReadProperties {
    public static SDKConfigData createSDKConfigData(Context act) {
        Properties properties = new Properties();
        try {
            InputStream inputStream = act.getAssets().open("road7_config.properties");
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
            String line;
            String text = "";
            while ((line = bufferedReader.readLine()) != null) {
                text = text + Encrypt.decrypt(line) + "\n";
            }
            bufferedReader.close();
            properties.load(new ByteArrayInputStream(text.getBytes("utf-8")));
        } catch (Exception e) {
        }
        return new SDKConfigData(properties);
    }

    @Deprecated
    public static ConfigBean createConfigBean(Context act) {
        // Always returns null.
        return null;
    }
}

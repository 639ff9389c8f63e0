/*
 * Reads the bundled properties asset line by line, decodes each line with ConfigStringDecoder,
 * rejoins the decoded lines with newlines, parses the result as UTF-8 properties and wraps them in
 * SDKConfigData. Any failure while opening, reading or parsing is only logged. The Properties
 * object is still wrapped and returned, empty or partly filled, so the method never returns null.
 */
package com.renlara.gameEvent.config;

import android.content.Context;

import com.renlara.gameEvent.bean.SDKConfigData;
import com.renlara.sdk.utils.LogUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class ConfigLoader {
    public static SDKConfigData loadSdkConfig(Context context) {

        Properties properties;

        properties = new Properties();
        try {
            InputStream is = context.getAssets().open("road7_config.properties");

            InputStreamReader isr;
            isr = new InputStreamReader(is);

            BufferedReader br = new BufferedReader(isr);

            String line;
            String buffer = "";
            while ((line = br.readLine()) != null) {
                // Each line is decoded on its own, so one encoded entry cannot span a line break.
                // The newline is added back so that Properties.load still sees one entry per line.
                buffer = buffer + ConfigStringDecoder.decode(line) + "\n";
            }
            br.close();
            LogUtils.e(buffer);
            // The whole decoded text is logged before parsing, so every decoded value appears in
            // the log.
            properties.load(new ByteArrayInputStream(buffer.getBytes("utf-8")));
        } catch (Exception e) {
            LogUtils.e("get road7_config.properties wrong");
        }
        return new SDKConfigData(properties);
    }
}

/*
 * Gives Gson the List<String> type; subclassing TypeToken keeps the generic argument at runtime.
 */
package com.renlara.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class GoogleProductTypeToken extends TypeToken<List<String>> {
    final InitConfigHelper helper;

    GoogleProductTypeToken(InitConfigHelper helper) {
        this.helper = helper;
    }
}

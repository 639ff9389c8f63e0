/*
 * Gives Gson the List<Map<String, Object>> type; subclassing TypeToken keeps the generic arguments
 * at runtime.
 */
package com.renlara.request;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

/**
 * A notice is kept as its JSON object (field name to value).
 */
class NoticeListTypeToken extends TypeToken<List<Map<String, Object>>> {
    final NoticeListHelper helper;

    NoticeListTypeToken(NoticeListHelper helper) {
        this.helper = helper;
    }
}

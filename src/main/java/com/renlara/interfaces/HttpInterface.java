/*
 * Contract for a request that supplies its parameter map and handles the raw response string.
 */
package com.renlara.interfaces;

import java.util.Map;

/**
 * A request that builds its own parameters and parses the raw answer.
 */
public interface HttpInterface {
    Map<String, Object> getMap();

    void parseResponse(String response);
}

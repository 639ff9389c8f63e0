// Stand-in for the Adjust SDK's LogLevel: how much the tracker logs.
package com.adjust.sdk;

/**
 * Only two levels; Adjust's enum also has DEBUG, WARN, ERROR, ASSERT and SUPPRESS.
 */
public enum LogLevel {
    VERBOSE, INFO
}

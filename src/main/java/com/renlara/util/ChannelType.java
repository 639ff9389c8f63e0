/*
 * Two channel choices, Facebook only or all; ConstantUtil mirrors them as the ints 1 and 0.
 */
package com.renlara.util;

public enum ChannelType {
    CHANNEL_FACEBOOK, CHANNEL_ALL
}

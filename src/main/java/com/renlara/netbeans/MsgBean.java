/*
 * Base of the answer beans; Gson fills both fields through their serialized names.
 */
package com.renlara.netbeans;

import com.google.gson.annotations.SerializedName;

/**
 * Status part of a server answer: commandId is the envelope's "code" (200 = success) and message
 * its "error_msg", so Gson reads an answer straight into a subclass.
 */
public class MsgBean {
    @SerializedName("code")
    private int commandId;
    @SerializedName("error_msg")
    private String message;

    /**
     * Builds a status directly from the same two values that Gson reads from "code" and
     * "error_msg".
     */
    public MsgBean(int commandId, String message) {
        this.commandId = commandId;
        this.message = message;
    }

    public int getCommandId() {
        return commandId;
    }

    public String getMessage() {
        return message;
    }
}

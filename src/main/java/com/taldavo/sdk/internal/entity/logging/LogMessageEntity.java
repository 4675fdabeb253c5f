/*
 * Carries one log line for the server: the message text, its level as a string and an optional
 * LogMessageParamEntity. The three setters fill it, and a field left unset stays null.
 */
package com.taldavo.sdk.internal.entity.logging;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A message the SDK logs on the server, with its level and parameter.
 */
public class LogMessageEntity {

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("level")
    private String level;

    @Expose
    @SerializedName("params")
    private LogMessageParamEntity params;

    public void setMessage(final String message) {
        this.message = message;
    }

    public void setLevel(final String level) {
        this.level = level;
    }

    public void setParams(final LogMessageParamEntity params) {
        this.params = params;
    }
}

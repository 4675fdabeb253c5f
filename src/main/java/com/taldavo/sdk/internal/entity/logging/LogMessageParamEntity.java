package com.taldavo.sdk.internal.entity.logging;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A value that fills the "{0}" placeholder of a remote log message, with its type.
 */
public class LogMessageParamEntity {

    @Expose
    @SerializedName("value")
    private String value;

    @Expose
    @SerializedName("type")
    private String type;

    public void setValue(final String value) {
        this.value = value;
    }

    public void setType(final String type) {
        this.type = type;
    }
}

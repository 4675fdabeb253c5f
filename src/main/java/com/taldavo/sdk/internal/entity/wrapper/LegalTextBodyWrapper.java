package com.taldavo.sdk.internal.entity.wrapper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer to a legal text request: the text itself inside a body object.
 */
public class LegalTextBodyWrapper {

    @Expose
    @SerializedName("body")
    private Body body;

    public Body getBody() {
        return body;
    }

    /**
     * The body of a legal text.
     */
    public static class Body {

        @Expose
        @SerializedName("legalText")
        private String legalText;

        public String getLegalText() {
            return legalText;
        }
    }
}

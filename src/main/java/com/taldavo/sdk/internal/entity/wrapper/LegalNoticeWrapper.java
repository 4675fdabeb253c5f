package com.taldavo.sdk.internal.entity.wrapper;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The answer to a legal notice request: {"legalNotice": {"legalText": ...}}.
 */
public class LegalNoticeWrapper {

    @Expose
    @SerializedName("legalNotice")
    private LegalTextBodyWrapper.Body legalNotice;

    public LegalTextBodyWrapper.Body getLegalTextBody() {
        return legalNotice;
    }
}

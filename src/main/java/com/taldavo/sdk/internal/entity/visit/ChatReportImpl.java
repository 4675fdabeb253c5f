/*
 * Chat history snapshot from JSON: the list of chat items plus a lastOrdinal value, both passed
 * through unchanged.
 */
package com.taldavo.sdk.internal.entity.visit;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.visit.ChatHistory;
import com.taldavo.sdk.entity.visit.ChatItem;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * SDK Entity
 */
public class ChatReportImpl extends AbsParcelableEntity implements ChatHistory {

    public static final ParcelableCreator<ChatReportImpl> CREATOR = new ParcelableCreator<>(ChatReportImpl.class);

    @SerializedName("chatItems")
    @Expose
    private List<ChatItemImpl> chatItems;

    @SerializedName("lastOrdinal")
    @Expose
    private long lastOrdinal;

    @NonNull
    @Override
    public List<ChatItem> getChatItems() {
        // Raw double cast returns the deserialized ChatItemImpl list as List<ChatItem>, the same
        // object rather than a copy.
        return (List<ChatItem>) (List) chatItems;
    }

    @Override
    public long getLastOrdinal() {
        return lastOrdinal;
    }
}

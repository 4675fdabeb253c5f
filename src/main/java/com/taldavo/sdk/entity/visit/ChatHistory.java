package com.taldavo.sdk.entity.visit;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Class used to organize chat history for a visit.
 */
public interface ChatHistory {

    @NonNull
    List<ChatItem> getChatItems();
    /**
     * Same long type as ChatItem.getOrdinal, so the two compare directly.
     */
    long getLastOrdinal();
}

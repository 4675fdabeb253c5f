package com.taldavo.sdk.entity.securemessage.mailbox;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * This interface represents a mailbox of secure messages.
 */
public interface Mailbox<T extends MailboxMessage> extends Parcelable {
    /**
     * Gets a list of all the current messages in the mailbox.
     * @return a list of messages.
     */
    @Nullable
    List<T> getMessages();

    /**
     * Gets the last timestamp that the mailbox has been modified.
     * Pass this back to refresh calls so that the API knows which
     * newer messages to return.
     * @return The last time the mailbox was updated.
     */
    @NonNull
    Long getTimestamp();
}

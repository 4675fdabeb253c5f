/*
 * Sent-folder message: all data comes from the shared mailbox message fields; it adds only the
 * fixed type "Sent" and a Parcelable creator.
 */
package com.taldavo.sdk.internal.entity.securemessage.mailbox;

import com.taldavo.sdk.entity.securemessage.mailbox.MailboxMessage;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;

/**
 * SDK Entity
 */
public class SentMessageImpl extends MailboxMessageImpl implements MailboxMessage {

    public static final AbsParcelableEntity.ParcelableCreator<SentMessageImpl> CREATOR = new AbsParcelableEntity.ParcelableCreator<>(SentMessageImpl.class);

    @Override
    public String getType() {
        return "Sent";
    }
}

/*
 * Describes a contact that a secure message can be addressed to, as Gson maps it from JSON: a
 * display name, name parts, and whether the contact accepts secure messages. contactId is not
 * mapped and is assigned separately through setContactId. AddressableMessageDraftImpl reads
 * getName and the encrypted id from the inherited getId to address a draft.
 */
package com.taldavo.sdk.internal.entity.securemessage.detail;

import com.taldavo.sdk.entity.securemessage.detail.SecureMessageContact;
import com.taldavo.sdk.internal.entity.AbsIdEntity;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.Id;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Implementation of a {@link SecureMessageContact}.
 */
public class SecureMessageContactImpl extends AbsIdEntity implements SecureMessageContact {

    public static final AbsParcelableEntity.ParcelableCreator<SecureMessageContactImpl>
            CREATOR = new AbsParcelableEntity.ParcelableCreator<>(SecureMessageContactImpl.class);

    /**
     * getName returns this value as is, and it becomes a draft's recipient name once the contact
     * is chosen.
     */
    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("firstName")
    private String firstName;

    @Expose
    @SerializedName("middleInitial")
    private String middleInitial;

    @Expose
    @SerializedName("lastName")
    private String lastName;

    @Expose
    @SerializedName("acceptsSecureMessage")
    private boolean acceptsSecureMessage;

    /**
     * Not annotated for Gson, so it stays null until setContactId is called. It is kept apart from
     * the inherited id.
     */
    private Id contactId;

    public Id getContactId() {
        return contactId;
    }

    @Override
    public boolean acceptsSecureMessage() {
        return acceptsSecureMessage;
    }

    public void setContactId(Id id) {
        contactId = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleInitial() {
        return middleInitial;
    }

    @Override
    public String getName() {
        return name;
    }
}

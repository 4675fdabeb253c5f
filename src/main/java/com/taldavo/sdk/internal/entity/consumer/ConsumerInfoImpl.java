/*
 * Holds the consumer fields shared by fuller consumer models on top of the account data of its
 * parent, filled by Gson from keys such as address, dob, email, memberType, legalResidence and
 * brandings. Most getters return the stored object as is, through the public interface types. The
 * date of birth is kept as text and converted only when read.
 */
package com.taldavo.sdk.internal.entity.consumer;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.Address;
import com.taldavo.sdk.entity.SDKLocalDate;
import com.taldavo.sdk.entity.State;
import com.taldavo.sdk.entity.consumer.ConsumerInfo;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AccountImpl;
import com.taldavo.sdk.internal.entity.AddressImpl;
import com.taldavo.sdk.internal.entity.StateImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ConsumerInfoImpl extends AccountImpl implements ConsumerInfo {

    public static final AbsParcelableEntity.ParcelableCreator<ConsumerInfoImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(ConsumerInfoImpl.class);

    @SerializedName("address")
    @Expose
    private AddressImpl address;
    /**
     * Expected to hold a decimal count of epoch milliseconds, since getDob parses it with
     * Long.parseLong.
     */
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Returned by getConsumerType.
     */
    @SerializedName("memberType")
    @Expose
    private String memberType;
    @SerializedName("legalResidence")
    @Expose
    private StateImpl legalResidence;
    /**
     * Returned directly by getBrandings, so changes through that list change this field's list.
     */
    @SerializedName("brandings")
    @Expose
    private ArrayList<String> brandings;

    public void setLegalResidence(StateImpl legalResidence) {
        this.legalResidence = legalResidence;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Address getAddress() {
        return address;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<String> getBrandings() {
        return brandings;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @NonNull
    public String getConsumerType() {
        return memberType;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @NonNull
    public SDKLocalDate getDob() {
        // Example: a dob of "86400000" is parsed to 86400000L and passed to
        // SDKLocalDate.fromEpochMillisUtc; a null or non-numeric dob makes Long.parseLong throw
        // NumberFormatException.
        return SDKLocalDate.fromEpochMillisUtc(Long.parseLong(dob));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @NonNull
    public String getEmail() {
        return email;
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    public State getLegalResidence() {
        return legalResidence;
    }

}

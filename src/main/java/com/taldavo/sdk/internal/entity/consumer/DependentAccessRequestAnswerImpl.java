/*
 * Models the platform's answer to a dependent access request, naming the requester, the guardian
 * and the dependents involved. Gson fills the three fields, and the getters return them through
 * the public Consumer interface.
 */
package com.taldavo.sdk.internal.entity.consumer;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.consumer.Consumer;
import com.taldavo.sdk.entity.consumer.DependentAccessRequestAnswer;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DependentAccessRequestAnswerImpl extends AbsSDKEntity implements DependentAccessRequestAnswer {

    public static final AbsParcelableEntity.ParcelableCreator<DependentAccessRequestAnswerImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(DependentAccessRequestAnswerImpl.class);

    /**
     * Read from the JSON key requestor, spelled differently from the field.
     */
    @SerializedName("requestor")
    @Expose
    private ConsumerImpl requester;

    @SerializedName("guardian")
    @Expose
    private ConsumerImpl guardian;

    @SerializedName("dependents")
    @Expose
    private List<ConsumerImpl> dependents;

    /**
     * {@inheritDoc}
     */
    @NonNull
    public List<Consumer> getDependents() {
        // The double cast returns the same list object seen as List<Consumer>, not a copy.
        return (List<Consumer>)(List<?>)dependents;
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    public Consumer getGuardian() {
        return guardian;
    }

    /**
     * {@inheritDoc}
     */
    @NonNull
    public Consumer getRequester() {
        return requester;
    }

}

/*
 * Wraps the consumer of a visit so that link lookups on this entity resolve against that consumer
 * rather than against links of its own.
 */
package com.taldavo.sdk.internal.entity.visit;

import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;
import com.taldavo.sdk.internal.entity.RestLink;
import com.taldavo.sdk.internal.entity.consumer.ConsumerImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The consumer a visit is for; its links (such as "payment") are the consumer's.
 */
public class VisitConsumer extends AbsSDKEntity {

    public static final AbsParcelableEntity.ParcelableCreator<VisitConsumer> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(VisitConsumer.class);

    @Expose
    @SerializedName("consumer")
    private ConsumerImpl consumer;

    public VisitConsumer(ConsumerImpl consumer) {
        this.consumer = consumer;
    }

    /**
     * Delegates to the wrapped consumer, so links Gson may have put on this wrapper are not
     * consulted. The consumer must be non-null, or this throws a NullPointerException.
     */
    @Override
    public RestLink getLink(String rel) {
        return consumer.getLink(rel);
    }
}

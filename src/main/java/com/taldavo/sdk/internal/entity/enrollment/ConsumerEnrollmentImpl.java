/*
 * Extends consumer update data with two enrollment flags that Gson serializes: whether the member
 * disclaimer was accepted and whether a welcome email is sent. It can be built empty or bound to
 * an AWSDKImpl through the parent constructor.
 */
package com.taldavo.sdk.internal.entity.enrollment;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.enrollment.ConsumerEnrollment;
import com.taldavo.sdk.internal.AWSDKImpl;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.consumer.AbsConsumerUpdateImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConsumerEnrollmentImpl extends AbsConsumerUpdateImpl implements ConsumerEnrollment {
    public static final AbsParcelableEntity.ParcelableCreator<ConsumerEnrollmentImpl> CREATOR =
        new AbsParcelableEntity.ParcelableCreator<>(ConsumerEnrollmentImpl.class);

    /**
     * The interface calls this the accepted disclaimer, while the JSON key is
     * "acceptedMemberDisclaimer". Both flags start false.
     */
    @Expose
    @SerializedName(value = "acceptedMemberDisclaimer")
    private boolean acceptedMemberDisclaimer;

    @Expose
    @SerializedName(value = "sendWelcomeEmail")
    private boolean sendWelcomeEmail;

    public boolean getSendWelcomeEmail() {
        return sendWelcomeEmail;
    }

    /**
     * Interface getter for the field serialized as "acceptedMemberDisclaimer";
     * setAcceptedDisclaimer writes the same field.
     */
    @Override
    public boolean isAcceptedDisclaimer() {
        return acceptedMemberDisclaimer;
    }

    public void setAcceptedDisclaimer(@NonNull boolean acceptedDisclaimer) {
        this.acceptedMemberDisclaimer = acceptedDisclaimer;
    }

    public void setSendWelcomeEmail(@NonNull boolean sendWelcomeEmail) {
        this.sendWelcomeEmail = sendWelcomeEmail;
    }

    public ConsumerEnrollmentImpl() {
        super();
    }

    public ConsumerEnrollmentImpl(AWSDKImpl sdk) {
        super(sdk);
    }
}

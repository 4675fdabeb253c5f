/*
 * Holds a health plan's payer settings as Gson reads them: a subscriber id pattern with its error
 * text, and two flags. The fields have package access, so other classes in this package can set
 * them directly.
 */
package com.taldavo.sdk.internal.entity.insurance;

import com.taldavo.sdk.entity.insurance.PayerInfo;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayerInfoImpl extends AbsParcelableEntity implements PayerInfo {
    @SuppressWarnings("WeakerAccess")
    public static final AbsParcelableEntity.ParcelableCreator<PayerInfoImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(PayerInfoImpl.class);
    @Expose
    @SerializedName("subscriberIdPattern")
    String subscriberIdPattern;
    @Expose
    @SerializedName("subscriberIdPatternErrorMessage")
    String subscriberIdPatternErrorMessage;
    /**
     * Defaults to false when the JSON omits the key, as the other boolean here does.
     */
    @Expose
    @SerializedName("suppressCharge")
    boolean suppressCharge;
    @Expose
    @SerializedName("showPrimarySubscriberQuestion")
    boolean showPrimarySubscriberQuestion;

    @Override
    public String getSubscriberIdPattern() {
        return subscriberIdPattern;
    }

    /**
     * Returns the value read from the subscriberIdPatternErrorMessage key, unchanged.
     */
    public String getSubscriberIdPatternMsgKey() {
        return subscriberIdPatternErrorMessage;
    }

    public boolean isShowPrimarySubscriberQuestion() {
        return showPrimarySubscriberQuestion;
    }

    public boolean isSuppressCharge() {
        return suppressCharge;
    }
}

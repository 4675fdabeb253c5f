/*
 * Describes one transfer option of a visit: the target provider and a quick flag, both filled by
 * Gson. The field is typed ProviderImpl so Gson can build a concrete object, and getProvider hands
 * it out as the Provider interface.
 */
package com.taldavo.sdk.internal.entity.visit;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.provider.Provider;
import com.taldavo.sdk.entity.visit.VisitTransfer;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.provider.ProviderImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Implementation of {@link VisitTransfer}: a provider the visit may be transferred to, and
 * whether the transfer is quick.
 */
public class VisitTransferImpl extends AbsParcelableEntity implements VisitTransfer {

    public static final AbsParcelableEntity.ParcelableCreator<VisitTransferImpl> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(VisitTransferImpl.class);

    @Expose
    @SerializedName("provider")
    private ProviderImpl provider;

    /**
     * A primitive, so a response without "quick" reads as false.
     */
    @Expose
    @SerializedName("quick")
    private boolean quick;

    @NonNull
    @Override
    public Provider getProvider() {
        return provider;
    }

    @Override
    public boolean isQuick() {
        return quick;
    }
}

package com.taldavo.sdk.internal.entity.visit;

import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;

/**
 * An extension of a visit's time offered to the consumer (short, long or none); the server's links
 * on it act on the offer.
 */
public class VisitExtension extends AbsSDKEntity {

    public static final AbsParcelableEntity.ParcelableCreator<VisitExtension> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(VisitExtension.class);
}

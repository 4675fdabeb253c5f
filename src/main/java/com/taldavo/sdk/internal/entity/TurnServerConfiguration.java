package com.taldavo.sdk.internal.entity;

/**
 * A TURN server the video conference may relay media through, as the server lists it.
 */
public class TurnServerConfiguration extends AbsParcelableEntity {

    public static final AbsParcelableEntity.ParcelableCreator<TurnServerConfiguration> CREATOR =
            new AbsParcelableEntity.ParcelableCreator<>(TurnServerConfiguration.class);
}

package com.taldavo.sdk.entity;

/**
 * An entity that has a name to show.
 */
public interface NamedSDKEntity {

    String getName();
}

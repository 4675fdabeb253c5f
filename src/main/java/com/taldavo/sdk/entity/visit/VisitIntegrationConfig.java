package com.taldavo.sdk.entity.visit;

import android.os.Parcelable;

/**
 * The configuration of an integration attached to a visit.
 */
public interface VisitIntegrationConfig extends Parcelable {
}

package com.taldavo.sdk.entity.visit;

/**
 * Marker interface for visit types
 */
public interface VisitMarker {


}

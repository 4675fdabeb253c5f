package com.taldavo.sdk.entity.consumer;

import android.os.Parcelable;

/**
 * Represents a summary of an aspect of a consumer's health
 */
public interface HealthSummary extends Parcelable {
}

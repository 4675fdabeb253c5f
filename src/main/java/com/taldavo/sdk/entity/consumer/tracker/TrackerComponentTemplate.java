package com.taldavo.sdk.entity.consumer.tracker;

/**
 * One measured part of a {@link TrackerTemplate}, for example the systolic value of a blood
 * pressure.
 */
public interface TrackerComponentTemplate extends AbsTracker {
}

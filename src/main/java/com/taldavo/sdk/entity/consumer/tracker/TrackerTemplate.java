package com.taldavo.sdk.entity.consumer.tracker;

/**
 * A kind of health tracker a consumer can record entries of, for example blood pressure. Sorted
 * by name.
 */
public interface TrackerTemplate extends AbsTracker, Comparable<TrackerTemplate> {
}

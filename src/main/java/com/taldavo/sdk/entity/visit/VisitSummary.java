package com.taldavo.sdk.entity.visit;

import android.os.Parcelable;

/**
 * The summary of a finished visit.
 */
public interface VisitSummary extends Parcelable {
}

package com.taldavo.sdk.entity.visit;

/**
 * The full report of a past visit.
 */
public interface VisitReportDetail extends VisitSummary {
}

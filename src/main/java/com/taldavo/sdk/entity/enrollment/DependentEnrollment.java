package com.taldavo.sdk.entity.enrollment;

import com.taldavo.sdk.entity.consumer.DependentUpdate;

/**
 * Represents basic information about a dependent
 */
public interface DependentEnrollment extends DependentUpdate {
    /**
     * True if we want to perform a dependent check during enrollment instead of full eligibility
     * @param performCheck True if we want to perform a dependent check during enrollment instead of full eligibility
     */
    void setPerformDependentCheck(boolean performCheck);
}

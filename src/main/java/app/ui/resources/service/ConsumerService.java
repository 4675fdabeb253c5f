/*
 * Declares the consumer operations: enrollment and account, dependents, health data, trackers,
 * documents, visit reports and follow-ups. Methods that take a callback report later through
 * onResponse or onFailure; factory and validate methods return at once. Several writes follow a
 * build, check, submit order: a factory makes the object, a validate method checks it into a
 * caller-supplied map, and a submit method taking a ValidatingCallback sends it, with rejected
 * fields reaching onValidationFailure. The enrollment, registration, completion and
 * consumer-update callbacks use Object as their error type, so their errors must be checked by
 * runtime type.
 */
package app.ui.resources.service;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.Country;
import com.taldavo.sdk.entity.DocumentRecordFilter;
import com.taldavo.sdk.entity.SDKError;
import com.taldavo.sdk.entity.SDKLocalDate;
import com.taldavo.sdk.entity.State;
import com.taldavo.sdk.entity.UploadAttachment;
import com.taldavo.sdk.entity.authentication.Authentication;
import com.taldavo.sdk.entity.consumer.Consumer;
import com.taldavo.sdk.entity.consumer.ConsumerUpdate;
import com.taldavo.sdk.entity.consumer.DependentAccessRequestAnswer;
import com.taldavo.sdk.entity.consumer.DependentUpdate;
import com.taldavo.sdk.entity.consumer.DeviceIntegrationRequest;
import com.taldavo.sdk.entity.consumer.DocumentRecord;
import com.taldavo.sdk.entity.consumer.ExamDataRequest;
import com.taldavo.sdk.entity.consumer.HealthSummary;
import com.taldavo.sdk.entity.consumer.Notifications;
import com.taldavo.sdk.entity.consumer.OnlineVisitFollowUp;
import com.taldavo.sdk.entity.consumer.PastProvidersSearchRequest;
import com.taldavo.sdk.entity.consumer.search.DocumentRecordSearchRequest;
import com.taldavo.sdk.entity.consumer.search.PostVisitFollowUpSearchRequest;
import com.taldavo.sdk.entity.consumer.search.PracticeFollowUpSearchRequest;
import com.taldavo.sdk.entity.consumer.search.VisitReportSearchRequest;
import com.taldavo.sdk.entity.consumer.tracker.TrackerComponentTemplate;
import com.taldavo.sdk.entity.consumer.tracker.TrackerDataPointEntry;
import com.taldavo.sdk.entity.consumer.tracker.TrackerEntry;
import com.taldavo.sdk.entity.consumer.tracker.TrackerTemplate;
import com.taldavo.sdk.entity.consumer.tracker.TrackersRequest;
import com.taldavo.sdk.entity.enrollment.CompleteEnrollment;
import com.taldavo.sdk.entity.enrollment.ConsumerEnrollment;
import com.taldavo.sdk.entity.enrollment.DependentEnrollment;
import com.taldavo.sdk.entity.health.Allergy;
import com.taldavo.sdk.entity.health.Condition;
import com.taldavo.sdk.entity.health.Medication;
import com.taldavo.sdk.entity.practice.PracticeFollowUpItem;
import com.taldavo.sdk.entity.provider.Provider;
import com.taldavo.sdk.entity.visit.PostVisitFollowUpItem;
import com.taldavo.sdk.entity.visit.Visit;
import com.taldavo.sdk.entity.visit.VisitContext;
import com.taldavo.sdk.entity.visit.VisitReport;
import com.taldavo.sdk.entity.visit.VisitReportDetail;
import com.taldavo.sdk.entity.visit.Vitals;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The consumer manager, handed out by AWSDK.getConsumerManager(): enrollment and the member's
 * account, dependents, health data, records and follow-ups.
 */
public interface ConsumerService {

    // Enrollment and account

    void checkConsumerExists(@NonNull String emailOrUserName, @NonNull ServiceCallback<Boolean, SDKError> serviceCallback);

    /**
     * Delivers the disclaimer as a String through the callback rather than returning it.
     */
    void getEnrollmentDisclaimer(@NonNull ServiceCallback<String, SDKError> serviceCallback);

    /**
     * Returns at once, with no callback and no nullness annotation on the list.
     */
    List<State> getEnrollmentStates(@NonNull Country country);

    /**
     * Fill this object, check it with validateConsumerEnrollment, then send it with enrollConsumer
     * or registerConsumer.
     */
    @NonNull
    ConsumerEnrollment getNewConsumerEnrollment();

    /**
     * Returns nothing, so its findings can only come back through the caller's map or an
     * exception. The other validate methods have the same shape.
     */
    void validateConsumerEnrollment(@NonNull ConsumerEnrollment enrollment, @NonNull Map<String, String> messages);

    /**
     * Delivers the new Consumer. The error type is Object, not SDKError, so the callback must test
     * what it receives.
     */
    void enrollConsumer(@NonNull ConsumerEnrollment consumerEnrollment, @NonNull ValidatingCallback<Consumer, Object> serviceCallback);

    /**
     * Takes the same enrollment as enrollConsumer but delivers an Authentication instead of a
     * Consumer.
     */
    void registerConsumer(@NonNull ConsumerEnrollment consumerEnrollment,
            @NonNull ValidatingCallback<Authentication, Object> serviceCallback);

    /**
     * Builds the input for completeEnrollment and completeRegistration from an auth key and a
     * password; returns at once.
     */
    CompleteEnrollment newCompleteEnrollment(@NonNull String authKey, @NonNull String password);

    void completeEnrollment(@NonNull Authentication authentication, @NonNull CompleteEnrollment completeEnrollment,
            @NonNull ServiceCallback<Consumer, Object> serviceCallback);

    /**
     * Takes the same inputs as completeEnrollment but delivers an Authentication, matching
     * registerConsumer.
     */
    void completeRegistration(@NonNull Authentication authentication, @NonNull CompleteEnrollment completeEnrollment,
            @NonNull ServiceCallback<Authentication, Object> serviceCallback);

    /**
     * Delivers the Consumer for an Authentication; refreshConsumer starts from an existing
     * Consumer instead.
     */
    void getConsumer(@NonNull Authentication authentication, @NonNull ServiceCallback<Consumer, SDKError> serviceCallback);

    void refreshConsumer(@NonNull Consumer consumer, @NonNull ServiceCallback<Consumer, SDKError> serviceCallback);

    /**
     * Built from the consumer being changed, then checked with validateConsumerUpdate and sent
     * with updateConsumer, whose error type is again Object.
     */
    @NonNull
    ConsumerUpdate getNewConsumerUpdate(@NonNull Consumer consumer);

    void validateConsumerUpdate(@NonNull ConsumerUpdate update, @NonNull Map<String, String> messages);

    void updateConsumer(@NonNull ConsumerUpdate consumerUpdate, @NonNull ValidatingCallback<Consumer, Object> validatorCallback);

    /**
     * State.isLegalResidence tells which states may be passed here.
     */
    void setLegalResidence(@NonNull Consumer consumer, @NonNull State legalResidence,
            @NonNull ServiceCallback<Void, SDKError> serviceCallback);

    void addServiceKey(@NonNull Consumer consumer, @NonNull String serviceKey, @NonNull ServiceCallback<Void, SDKError> serviceCallback);

    /**
     * Takes only last name and date of birth. The success type is Object, so the caller must check
     * what arrives.
     */
    void recoverEmail(@NonNull String lastName, @NonNull SDKLocalDate dateOfBirth,
            @NonNull ValidatingCallback<Object, SDKError> serviceCallback);

    /**
     * Needs the email address plus the same last name and birth date recoverEmail takes. Bad input
     * may come back through onValidationFailure.
     */
    void resetPassword(@NonNull String emailAddress, @NonNull String lastName, @NonNull SDKLocalDate dateOfBirth,
            @NonNull ValidatingCallback<Void, SDKError> serviceCallback);

    /**
     * Delivers the notice text for the named scope as a String.
     */
    void getLegalNotice(@NonNull String scopeName, @NonNull Authentication authentication,
            @NonNull ServiceCallback<String, SDKError> serviceCallback);

    void acceptOutstandingDisclaimer(@NonNull Authentication authentication, @NonNull ServiceCallback<Void, SDKError> serviceCallback);

    void getNotifications(@NonNull Consumer consumer, @NonNull ServiceCallback<Notifications, SDKError> serviceCallback);

    // Dependents and dependent access

    void getDependents(@NonNull Consumer consumer, @NonNull ServiceCallback<List<Consumer>, SDKError> serviceCallback);

    /**
     * Needs the parent consumer. The result then goes through validateDependentEnrollment and
     * enrollDependent.
     */
    @NonNull
    DependentEnrollment getNewDependentEnrollment(@NonNull Consumer parentConsumer);

    void validateDependentEnrollment(@NonNull DependentEnrollment enrollment, @NonNull Map<String, String> messages);

    void enrollDependent(@NonNull DependentEnrollment dependentEnrollment, @NonNull ValidatingCallback<Consumer, SDKError> serviceCallback);

    /**
     * Takes performDependentCheck explicitly; the shorter overload leaves it out.
     */
    void enrollDependent(@NonNull DependentEnrollment dependentEnrollment, boolean performDependentCheck,
            @NonNull ValidatingCallback<Consumer, SDKError> serviceCallback);

    /**
     * Built from the dependent, not the parent, then checked with validateDependentUpdate and sent
     * with updateDependent.
     */
    @NonNull
    DependentUpdate getNewDependentUpdate(@NonNull Consumer dependentConsumer);

    void validateDependentUpdate(@NonNull DependentUpdate dependentUpdate, @NonNull Map<String, String> messages);

    void updateDependent(@NonNull DependentUpdate dependentUpdate, @NonNull ValidatingCallback<Consumer, SDKError> validatorCallback);

    /**
     * Sends a reason and delivers a list of consumers rather than Void.
     */
    void requestDependentAccess(@NonNull Consumer consumer, @NonNull String reason,
            @NonNull ServiceCallback<List<Consumer>, SDKError> serviceCallback);

    /**
     * The answer delivered here is what acceptDependentAccessRequest and
     * declineDependentAccessRequest take back.
     */
    void getDependentAccessRequests(@NonNull Consumer consumer,
            @NonNull ServiceCallback<DependentAccessRequestAnswer, SDKError> serviceCallback);

    /**
     * Accepting also needs the dependents to grant; declining takes only the answer.
     */
    void acceptDependentAccessRequest(@NonNull DependentAccessRequestAnswer answer, @NonNull List<Consumer> dependents,
            @NonNull ServiceCallback<Void, SDKError> serviceCallback);

    void declineDependentAccessRequest(@NonNull DependentAccessRequestAnswer answer, @NonNull ServiceCallback<Void, SDKError> serviceCallback);

    // Health data, vitals, trackers and devices

    void getAllergies(@NonNull Consumer consumer, @NonNull ServiceCallback<List<Allergy>, SDKError> serviceCallback);

    /**
     * Takes a whole list, the same List type getAllergies delivers, so a fetched list can be
     * edited and passed back. Conditions and medications follow the same pairing.
     */
    void updateAllergies(@NonNull Consumer consumer, @NonNull List<Allergy> allergies, @NonNull ServiceCallback<Void, SDKError> serviceCallback);

    void getConditions(@NonNull Consumer consumer, @NonNull ServiceCallback<List<Condition>, SDKError> serviceCallback);

    void updateConditions(@NonNull Consumer consumer, @NonNull List<Condition> conditions,
            @NonNull ServiceCallback<Void, SDKError> serviceCallback);

    void getMedications(@NonNull Consumer consumer, @NonNull ServiceCallback<List<Medication>, SDKError> serviceCallback);

    void updateMedications(@NonNull Consumer consumer, @NonNull List<Medication> medications,
            @NonNull ServiceCallback<Void, SDKError> serviceCallback);

    /**
     * Takes search text, and bad text may come back through onValidationFailure, unlike the other
     * medication calls.
     */
    void searchMedications(@NonNull Consumer consumer, @NonNull String medicationSearch,
            @NonNull ValidatingCallback<List<Medication>, SDKError> validatorCallback);

    void getHealthSummary(@NonNull Consumer consumer, @NonNull ServiceCallback<HealthSummary, SDKError> serviceCallback);

    /**
     * The vitals made here are checked with validateVitals and sent with updateVitals.
     */
    @NonNull
    Vitals getNewVitals();

    void validateVitals(@NonNull Vitals vitals, @NonNull Map<String, String> messages);

    /**
     * visitContext may be null here and in updateVitals.
     */
    void getVitals(@NonNull Consumer consumer, @Nullable VisitContext visitContext, @NonNull ServiceCallback<Vitals, SDKError> serviceCallback);

    void updateVitals(@NonNull Consumer consumer, @NonNull Vitals vitals, @Nullable VisitContext visitContext,
            @NonNull ValidatingCallback<Void, SDKError> validatorCallback);

    /**
     * searchText may be null.
     */
    void searchTrackerTemplates(@Nullable String searchText, @NonNull ServiceCallback<List<TrackerTemplate>, SDKError> serviceCallback);

    /**
     * Tracker input is built bottom-up: one data point per component value, points into an entry
     * for a template, and entries into a dated request that addTrackers sends. For example, a
     * template with two components and the values 120.0 and 80.0 gives two data points in one
     * entry.
     */
    TrackerDataPointEntry newTrackerDataPointEntry(@NonNull TrackerComponentTemplate componentTemplate, double value);

    TrackerEntry newTrackerEntry(@NonNull TrackerTemplate tracker, @NonNull List<TrackerDataPointEntry> dataPointSet);

    TrackersRequest newTrackersRequest(@NonNull Date localDateTime, @NonNull List<TrackerEntry> trackerSet);

    void addTrackers(@NonNull Consumer consumer, @NonNull TrackersRequest trackersRequest, @NonNull ServiceCallback<Void, SDKError> serviceCallback);

    /**
     * Covers one template over a start and end date and delivers a List of Object. deleteTrackers
     * takes the same template and range.
     */
    void searchTrackers(@NonNull Consumer consumer, @NonNull TrackerTemplate trackerTemplate, @NonNull Date startDate,
            @NonNull Date endDate, @NonNull ServiceCallback<List<Object>, SDKError> serviceCallback);

    void deleteTrackers(@NonNull Consumer consumer, @NonNull TrackerTemplate trackerTemplate, @NonNull Date startDate,
            @NonNull Date endDate, @NonNull ServiceCallback<Void, SDKError> serviceCallback);

    /**
     * visit may be null. The request goes to addDeviceIntegration, whose result type is Object.
     */
    DeviceIntegrationRequest newDeviceIntegrationRequest(@Nullable Visit visit);

    void addDeviceIntegration(@NonNull Consumer consumer, @NonNull DeviceIntegrationRequest deviceIntegrationRequest,
            @NonNull ServiceCallback<Object, SDKError> serviceCallback);

    /**
     * Returns at once, built from a product id, a date and a data name.
     */
    ExamDataRequest newExamDataRequest(@NonNull String productId, @NonNull Date productDataDate, @NonNull String productDataName);

    // Health documents, visit reports, follow-ups and past providers

    void addHealthDocument(@NonNull Consumer consumer, @NonNull UploadAttachment attachment,
            @NonNull ValidatingCallback<DocumentRecord, SDKError> serviceCallback) throws IOException;

    /**
     * filter may be null; DocumentRecordFilter selects all, consumer-uploaded or provider-uploaded
     * records.
     */
    void getHealthDocumentRecords(@NonNull Consumer consumer, @Nullable DocumentRecordFilter filter,
            @NonNull ServiceCallback<List<DocumentRecord>, SDKError> serviceCallback);

    /**
     * Returns a builder whose built request goes to searchDocumentRecords, which delivers Object.
     * The visit report, post-visit follow-up and past provider searches pair a builder with a
     * search the same way.
     */
    DocumentRecordSearchRequest.Builder newDocumentRecordSearchRequest();

    void searchDocumentRecords(@NonNull Consumer consumer, @NonNull DocumentRecordSearchRequest documentRecordRequest,
            @NonNull ServiceCallback<Object, SDKError> serviceCallback);

    /**
     * Works on a DocumentRecord such as one getHealthDocumentRecords delivers, and delivers the
     * attachment as Object.
     */
    void getHealthDocumentRecordAttachment(@NonNull Consumer consumer, @NonNull DocumentRecord documentRecord,
            @NonNull ServiceCallback<Object, SDKError> serviceCallback);

    void removeHealthDocumentRecord(@NonNull Consumer consumer, @NonNull DocumentRecord documentRecord,
            @NonNull ServiceCallback<Void, SDKError> serviceCallback);

    /**
     * fromDate may be null, and so may ascending, a boxed Boolean. descendingForMostRecent is a
     * required primitive.
     */
    void getVisitReports(@NonNull Consumer consumer, @Nullable SDKLocalDate fromDate, @Nullable Boolean ascending,
            boolean descendingForMostRecent, @NonNull ServiceCallback<List<VisitReport>, SDKError> serviceCallback);

    VisitReportSearchRequest.Builder newVisitReportSearchRequest();

    void searchVisitReports(@NonNull Consumer consumer, @NonNull VisitReportSearchRequest visitReportSearch,
            @NonNull ServiceCallback<Object, SDKError> serviceCallback);

    void getVisitReportDetail(@NonNull Consumer consumer, @NonNull VisitReport visitReport,
            @NonNull ServiceCallback<VisitReportDetail, SDKError> serviceCallback);

    /**
     * Takes a report id string in place of the VisitReport of the overload above.
     * getVisitReportAttachment has the same pair of overloads.
     */
    void getVisitReportDetail(@NonNull Consumer consumer, @NonNull String reportId,
            @NonNull ServiceCallback<VisitReportDetail, SDKError> serviceCallback);

    void getVisitReportAttachment(@NonNull Consumer consumer, @NonNull VisitReport visitReport,
            @NonNull ServiceCallback<Object, SDKError> serviceCallback);

    void getVisitReportAttachment(@NonNull Consumer consumer, @NonNull String reportId,
            @NonNull ServiceCallback<Object, SDKError> serviceCallback);

    /**
     * Delivers Object. Online visit follow-ups are dismissed singly, each through
     * dismissOnlineVisitFollowUps.
     */
    void searchOnlineVisitFollowUps(@NonNull Consumer consumer, @NonNull ServiceCallback<Object, SDKError> serviceCallback);

    void dismissOnlineVisitFollowUps(@NonNull OnlineVisitFollowUp eCareServiceFollowUp,
            @NonNull ServiceCallback<Void, SDKError> serviceCallback);

    /**
     * The only search builder factory here annotated non-null.
     */
    @NonNull
    PracticeFollowUpSearchRequest.Builder newPracticeFollowUpSearchRequest();

    void searchPracticeFollowUps(@NonNull Consumer consumer, @NonNull PracticeFollowUpSearchRequest practiceFollowUpSearchRequest,
            @NonNull ServiceCallback<Object, SDKError> serviceCallback);

    /**
     * Takes one follow-up item and no consumer.
     */
    void dismissPracticeFollowUps(@NonNull PracticeFollowUpItem practiceFollowUpItem,
            @NonNull ServiceCallback<Void, SDKError> serviceCallback);

    PostVisitFollowUpSearchRequest.Builder newPostVisitFollowUpSearchRequest();

    void searchPostVisitFollowUps(@NonNull Consumer consumer, @NonNull PostVisitFollowUpSearchRequest followUpRequest,
            @NonNull ServiceCallback<Object, SDKError> serviceCallback);

    /**
     * Takes only the item, no consumer, and delivers the attachment as Object.
     */
    void getPostVisitFollowUpAttachment(@NonNull PostVisitFollowUpItem item, @NonNull ServiceCallback<Object, SDKError> serviceCallback);

    PastProvidersSearchRequest.Builder newPastProvidersRequest();

    void searchPastProviders(@NonNull Consumer consumer, @NonNull PastProvidersSearchRequest pastProvidersSearchRequest,
            @NonNull ServiceCallback<List<Provider>, SDKError> serviceCallback);

    /**
     * Searches without a request built from newPastProvidersRequest.
     */
    void searchPastProviders(@NonNull Consumer consumer, @NonNull ServiceCallback<List<Provider>, SDKError> serviceCallback);

    /**
     * maxResults may be null, being a boxed Integer.
     */
    void getPastProviders(@NonNull Consumer consumer, @Nullable Integer maxResults,
            @NonNull ServiceCallback<List<Provider>, SDKError> serviceCallback);
}

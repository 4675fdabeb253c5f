/*
 * Each method declares one HTTP request and returns a Retrofit Call that has not run yet; the
 * caller supplies the endpoint and the Authorization value and then runs the call. Requests use
 * three encodings: body objects serialized by the configured converter, form-encoded fields, and
 * one multipart upload. Query values are appended to the url, and Retrofit omits any query or
 * field whose argument is null. Calls typed Call<Void> convert no response body, so the HTTP
 * status alone shows the outcome. Nothing is stored here, and every request carries all it needs
 * in its arguments.
 */
package com.taldavo.sdk.internal.api;

import com.taldavo.sdk.entity.DocumentRecordFilter;
import com.taldavo.sdk.internal.entity.consumer.DependentAccessRequestAnswerImpl;
import com.taldavo.sdk.internal.entity.consumer.DeviceIntegrationImpl;
import com.taldavo.sdk.internal.entity.consumer.DeviceIntegrationRequestImpl;
import com.taldavo.sdk.internal.entity.consumer.DocumentRecordImpl;
import com.taldavo.sdk.internal.entity.consumer.HealthSummaryImpl;
import com.taldavo.sdk.internal.entity.consumer.NotificationsImpl;
import com.taldavo.sdk.internal.entity.consumer.RecoverEmailResponseImpl;
import com.taldavo.sdk.internal.entity.consumer.ConsumerUpdateImpl;
import com.taldavo.sdk.internal.entity.consumer.DependentUpdateImpl;
import com.taldavo.sdk.internal.entity.consumer.search.DocumentRecordSearchRequestImpl;
import com.taldavo.sdk.internal.entity.consumer.search.DocumentRecordSearchResultImpl;
import com.taldavo.sdk.internal.entity.consumer.search.OnlineVisitFollowUpSearchResultImpl;
import com.taldavo.sdk.internal.entity.consumer.search.PostVisitFollowUpSearchRequestImpl;
import com.taldavo.sdk.internal.entity.consumer.search.PostVisitFollowUpSearchResultImpl;
import com.taldavo.sdk.internal.entity.consumer.search.PracticeFollowUpSearchRequestImpl;
import com.taldavo.sdk.internal.entity.consumer.search.PracticeFollowUpSearchResultImpl;
import com.taldavo.sdk.internal.entity.consumer.search.VisitReportSearchRequestImpl;
import com.taldavo.sdk.internal.entity.consumer.search.VisitReportSearchResultImpl;
import com.taldavo.sdk.internal.entity.consumer.tracker.TrackerImpl;
import com.taldavo.sdk.internal.entity.consumer.tracker.TrackerTemplateImpl;
import com.taldavo.sdk.internal.entity.consumer.tracker.TrackersRequestImpl;
import com.taldavo.sdk.internal.entity.enrollment.CompleteEnrollmentImpl;
import com.taldavo.sdk.internal.entity.enrollment.ConsumerEnrollmentImpl;
import com.taldavo.sdk.internal.entity.enrollment.DependentEnrollmentImpl;
import com.taldavo.sdk.internal.entity.health.ConsumerHealthItemImpl;
import com.taldavo.sdk.internal.entity.health.TermImpl;
import com.taldavo.sdk.internal.entity.provider.ProviderImpl;
import com.taldavo.sdk.internal.entity.visit.VisitReportDetailImpl;
import com.taldavo.sdk.internal.entity.visit.VisitReportImpl;
import com.taldavo.sdk.internal.entity.visit.VitalsImpl;
import com.taldavo.sdk.internal.entity.wrapper.AuthenticationWrapper;
import com.taldavo.sdk.internal.entity.wrapper.ConsumerWrapper;
import com.taldavo.sdk.internal.entity.wrapper.DependentListWrapper;
import com.taldavo.sdk.internal.entity.wrapper.DependentWrapper;
import com.taldavo.sdk.internal.entity.wrapper.AppointmentWrapper;
import com.taldavo.sdk.internal.entity.wrapper.AppointmentsWrapper;
import com.taldavo.sdk.internal.entity.consumer.AppointmentReadinessImpl;
import com.taldavo.sdk.internal.entity.consumer.AppointmentReadinessRequest;
import com.taldavo.sdk.internal.entity.consumer.AppointmentUpdateRequestImpl;

import java.util.List;
import java.util.Set;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Retrofit calls for a consumer: enrollment and account, dependents, health data, trackers,
 * health documents, visit reports, follow-ups, past providers and appointments. Each url argument
 * is an endpoint from APIUtil.getEndpoint; auth is the Authorization header.
 */
public interface ConsumerAPI {

    // Enrollment and account

    @GET
    Call<Void> checkExists(@Header("Authorization") String auth, @Url String url, @Query("username") String emailOrUserName);

    /**
     * Posts the whole enrollment as the body and gets the created consumer back inside a
     * ConsumerWrapper.
     */
    @POST
    Call<ConsumerWrapper> enrollConsumer(@Header("Authorization") String auth, @Url String url, @Body ConsumerEnrollmentImpl enrollment);

    /**
     * Takes the same ConsumerEnrollmentImpl as enrollConsumer but reads no response body, so the
     * caller learns only whether the request succeeded.
     */
    @POST
    Call<Void> registerConsumer(@Header("Authorization") String auth, @Url String url, @Body ConsumerEnrollmentImpl enrollment);

    /**
     * Returns an AuthenticationWrapper, the same type the sign-in calls in AuthenticationAPI
     * return.
     */
    @POST
    Call<AuthenticationWrapper> completeEnrollment(@Header("Authorization") String auth, @Url String url,
                                                   @Body CompleteEnrollmentImpl enrollment);

    /**
     * Has the same body and return types as completeEnrollment; only the url tells the two apart.
     */
    @POST
    Call<AuthenticationWrapper> completeRegistration(@Header("Authorization") String auth, @Url String url,
                                                     @Body CompleteEnrollmentImpl enrollment);

    /**
     * Sends no query or body; the url and the Authorization header are all that select the
     * consumer.
     */
    @GET
    Call<ConsumerWrapper> getConsumerDetails(@Header("Authorization") String auth, @Url String url);

    /**
     * Sends the update object as a PUT body and returns a ConsumerWrapper, the type
     * getConsumerDetails also returns.
     */
    @PUT
    Call<ConsumerWrapper> updateConsumer(@Header("Authorization") String auth, @Url String url, @Body ConsumerUpdateImpl update);

    /**
     * The state code is the only form field, legalResidence; a null code is dropped from the form
     * rather than sent empty.
     */
    @FormUrlEncoded
    @PUT
    Call<Void> setLegalResidence(@Header("Authorization") String auth, @Url String url, @Field("legalResidence") String stateCode);

    /**
     * Sends one form field, serviceKey, and reads no response body.
     */
    @FormUrlEncoded
    @POST
    Call<Void> addServiceKey(@Header("Authorization") String auth, @Url String url, @Field("serviceKey") String serviceKey);

    /**
     * The date of birth is a String here, so the caller formats it before the call, and Retrofit
     * form-encodes that text as given.
     */
    @FormUrlEncoded
    @POST
    Call<RecoverEmailResponseImpl> recoverEmail(@Header("Authorization") String auth, @Url String url,
                                                @Field("lastName") String lastName, @Field("dob") String dob);

    /**
     * Names the account by email, last name and date of birth together, all as form fields; any
     * null argument is left out of the form.
     */
    @FormUrlEncoded
    @POST
    Call<Void> resetPassword(@Header("Authorization") String auth, @Url String url, @Field("email") String email,
                             @Field("lastName") String lastName, @Field("dob") String dob);

    /**
     * The primitive boolean is always sent, written as the text true or false in the accepted
     * field.
     */
    @FormUrlEncoded
    @PUT
    Call<Void> acceptOutstandingDisclaimer(@Header("Authorization") String auth, @Url String url,
                                           @Field("accepted") boolean accepted);

    /**
     * Sends only the url and header and converts the response into a NotificationsImpl.
     */
    @GET
    Call<NotificationsImpl> getNotifications(@Header("Authorization") String auth, @Url String url);

    // Dependents and dependent access

    @GET
    Call<DependentListWrapper> getDependents(@Header("Authorization") String auth, @Url String url);

    /**
     * Returns a single DependentWrapper, unlike getDependents, which returns a
     * DependentListWrapper.
     */
    @POST
    Call<DependentWrapper> enrollDependent(@Header("Authorization") String auth, @Url String url,
                                           @Body DependentEnrollmentImpl enrollment);

    /**
     * Mirrors updateConsumer for a dependent, as a PUT body with the result in a DependentWrapper.
     */
    @PUT
    Call<DependentWrapper> updateDependent(@Header("Authorization") String auth, @Url String url, @Body DependentUpdateImpl update);

    /**
     * Sends the target consumer id and a reason as form fields, and returns a
     * DependentListWrapper, the same type as getDependents.
     */
    @FormUrlEncoded
    @POST
    Call<DependentListWrapper> requestDependentAccess(@Header("Authorization") String auth, @Url String url,
                                                      @Field("consumerId") String consumerId, @Field("reason") String reason);

    /**
     * Returns a single answer object, not a list.
     */
    @GET
    Call<DependentAccessRequestAnswerImpl> getDependentAccessRequests(@Header("Authorization") String auth, @Url String url);

    /**
     * Retrofit writes the list as one dependentIds field per element, in list order, and skips
     * null elements; an empty list adds no dependentIds field.
     */
    @FormUrlEncoded
    @POST
    Call<Void> acceptDependentAccessRequest(@Header("Authorization") String auth, @Url String url,
                                            @Field("dependentIds") List<String> dependentIds);

    /**
     * Carries no body and no fields; the url and header are all that is sent.
     */
    @POST
    Call<Void> declineDependentAccessRequest(@Header("Authorization") String auth, @Url String url);

    // Health data, vitals, trackers and devices

    @GET
    Call<List<ConsumerHealthItemImpl>> getAllergies(@Header("Authorization") String auth, @Url String url);

    /**
     * Sends the term ids as repeated termIds form fields, one per element in list order.
     */
    @FormUrlEncoded
    @PUT
    Call<Void> updateAllergies(@Header("Authorization") String auth, @Url String url, @Field("termIds") List<String> termIds);

    /**
     * Returns the same ConsumerHealthItemImpl list type as getAllergies; only the url differs.
     */
    @GET
    Call<List<ConsumerHealthItemImpl>> getConditions(@Header("Authorization") String auth, @Url String url);

    /**
     * Uses the same encoding as updateAllergies, with repeated termIds form fields.
     */
    @FormUrlEncoded
    @PUT
    Call<Void> updateConditions(@Header("Authorization") String auth, @Url String url, @Field("termIds") List<String> termIds);

    /**
     * Unlike ConfigurationAPI.getMedications, this overload takes no searchText query.
     */
    @GET
    Call<List<TermImpl>> getMedications(@Header("Authorization") String auth, @Url String url);

    /**
     * Medications use the field name medicationIds, not termIds as allergies and conditions do.
     */
    @FormUrlEncoded
    @PUT
    Call<Void> updateMedications(@Header("Authorization") String auth, @Url String url,
                                 @Field("medicationIds") List<String> medicationIds);

    /**
     * Sends only the url and header and converts the response into a HealthSummaryImpl.
     */
    @GET
    Call<HealthSummaryImpl> getHealthSummary(@Header("Authorization") String auth, @Url String url);

    /**
     * visitCreationTime is a query parameter, so passing null leaves it out of the url.
     */
    @GET
    Call<VitalsImpl> getVitals(@Header("Authorization") String auth, @Url String url,
                               @Query("visitCreationTime") String visitCreationTime);

    /**
     * Mixes one query parameter with form fields. Each measurement is a boxed type, so the caller
     * passes null for a value that was not taken and Retrofit leaves that field out. Weight can be
     * sent as one Double or as weightMajor and weightMinor, while height is sent only as two
     * Integer parts.
     */
    @FormUrlEncoded
    @PUT
    Call<Void> updateVitals(@Header("Authorization") String auth, @Url String url,
                            @Query("visitCreationTime") String visitCreationTime,
                            @Field("systolic") Integer systolic,
                            @Field("diastolic") Integer diastolic,
                            @Field("temperature") Double temperature,
                            @Field("weight") Double weight,
                            @Field("weightMajor") Integer weightMajor,
                            @Field("weightMinor") Integer weightMinor,
                            @Field("heightMajor") Integer heightMajor,
                            @Field("heightMinor") Integer heightMinor);

    /**
     * searchText is url-encoded as a query parameter, and null omits it.
     */
    @GET
    Call<List<TrackerTemplateImpl>> searchTrackerTemplates(@Header("Authorization") String auth, @Url String url,
                                                           @Query("searchText") String searchText);

    /**
     * Posts all entries in one body and reads no response body.
     */
    @POST
    Call<Void> addTrackers(@Header("Authorization") String auth, @Url String url, @Body TrackersRequestImpl request);

    /**
     * Dates are Strings with a separate timeZone parameter, so the caller does the formatting and
     * picks the zone, and any null one is omitted.
     */
    @GET
    Call<List<TrackerImpl>> searchTrackers(@Header("Authorization") String auth, @Url String url,
                                           @Query("trackerTemplateId") String trackerTemplateId,
                                           @Query("startDate") String startDate, @Query("endDate") String endDate,
                                           @Query("timeZone") String timeZone);

    /**
     * Takes exactly the same query parameters as searchTrackers, so a range searched with given
     * arguments can be deleted with the same arguments.
     */
    @DELETE
    Call<Void> deleteTrackers(@Header("Authorization") String auth, @Url String url,
                              @Query("trackerTemplateId") String trackerTemplateId,
                              @Query("startDate") String startDate, @Query("endDate") String endDate,
                              @Query("timeZone") String timeZone);

    /**
     * Posts the device request as a body and returns the created DeviceIntegrationImpl.
     */
    @POST
    Call<DeviceIntegrationImpl> addDeviceIntegration(@Header("Authorization") String auth, @Url String url,
                                                     @Body DeviceIntegrationRequestImpl request);

    // Health documents, visit reports, follow-ups and past providers

    @Multipart
    @POST
    Call<DocumentRecordImpl> addDocumentRecord(@Header("Authorization") String auth, @Url String url,
                                               @Part("name") RequestBody name, @Part("file") RequestBody file,
                                               @Part("visitId") RequestBody visitId, @Part("comment") RequestBody comment);

    /**
     * The filter object is placed in a query; Retrofit turns it into text with a string converter
     * from its converter factories, falling back to toString.
     */
    @GET
    Call<List<DocumentRecordImpl>> getDocumentRecords(@Header("Authorization") String auth, @Url String url,
                                                      @Query("filter") DocumentRecordFilter filter);

    /**
     * The search is a POST whose body is the request (paging, dates, sort order), not a set of
     * query parameters.
     */
    @POST
    Call<DocumentRecordSearchResultImpl> searchDocumentRecords(@Header("Authorization") String auth, @Url String url,
                                                               @Body DocumentRecordSearchRequestImpl request);

    /**
     * Sends no body; the url and header are the whole request.
     */
    @DELETE
    Call<Void> removeDocumentRecord(@Header("Authorization") String auth, @Url String url);

    /**
     * Retrofit adds one statuses parameter per set element, in the set's iteration order.
     * ascending is a Boolean, so null leaves it out.
     */
    @GET
    Call<List<VisitReportImpl>> getVisitReports(@Header("Authorization") String auth, @Url String url,
                                                @Query("fromDate") String fromDate, @Query("ascending") Boolean ascending,
                                                @Query("statuses") Set<String> statuses);

    /**
     * Posts the paging request as a body, like searchDocumentRecords.
     */
    @POST
    Call<VisitReportSearchResultImpl> searchVisitReports(@Header("Authorization") String auth, @Url String url,
                                                               @Body VisitReportSearchRequestImpl request);

    /**
     * The first of two overloads: it relies on the url alone, while the next adds a reportId
     * query.
     */
    @GET
    Call<VisitReportDetailImpl> getVisitReportDetail(@Header("Authorization") String auth, @Url String url);

    /**
     * Passing a null reportId makes this request identical to the overload above, since Retrofit
     * omits null queries.
     */
    @GET
    Call<VisitReportDetailImpl> getVisitReportDetail(@Header("Authorization") String auth, @Url String url,
                                                     @Query("reportId") String reportId);

    /**
     * Returns the raw ResponseBody without conversion, so the caller reads the bytes and closes
     * the body.
     */
    @GET
    Call<ResponseBody> getVisitReportAttachment(@Header("Authorization") String auth, @Url String url);

    /**
     * Adds a reportId query; null makes it the same request as the overload above.
     */
    @GET
    Call<ResponseBody> getVisitReportAttachment(@Header("Authorization") String auth, @Url String url,
                                                @Query("reportId") String reportId);

    /**
     * Unlike the other follow-up searches, this is a GET with no request body, so it takes no
     * paging or filter arguments.
     */
    @GET
    Call<OnlineVisitFollowUpSearchResultImpl> searchOnlineVisitFollowUps(@Header("Authorization") String auth, @Url String url);

    /**
     * A PUT with no body; the url and header are all that is sent.
     */
    @PUT
    Call<Void> dismissOnlineVisitFollowUps(@Header("Authorization") String auth, @Url String url);

    /**
     * Posts the practice follow-up paging request as a body.
     */
    @POST
    Call<PracticeFollowUpSearchResultImpl> searchPracticeFollowUps(@Header("Authorization") String auth, @Url String url,
                                                                   @Body PracticeFollowUpSearchRequestImpl request);

    /**
     * A PUT with no body, like dismissOnlineVisitFollowUps.
     */
    @PUT
    Call<Void> dismissPracticeFollowUpItem(@Header("Authorization") String auth, @Url String url);

    /**
     * Posts the post-visit search request as a body, in the same pattern as
     * searchPracticeFollowUps.
     */
    @POST
    Call<PostVisitFollowUpSearchResultImpl> searchPostVisitFollowUps(@Header("Authorization") String auth, @Url String url,
                                                                     @Body PostVisitFollowUpSearchRequestImpl request);

    /**
     * All three filters are boxed or nullable, so each null argument drops that parameter from the
     * query.
     */
    @GET
    Call<List<ProviderImpl>> getPastProviders(@Header("Authorization") String auth, @Url String url,
                                              @Query("maxResults") Integer maxResults, @Query("practiceId") String practiceId,
                                              @Query("type") String type);

    // Appointments

    @POST
    Call<Void> cancelAppointment(@Header("Authorization") String auth, @Url String url, @Query("reason") String reason);

    /** Finds an appointment by its id (as a deep link carries it). */
    @GET
    Call<AppointmentWrapper> findAppointment(@Header("Authorization") String auth, @Url String url, @Query("id") String id,
                                             @Query("includeDetails") boolean includeDetails);

    /**
     * Looks up by a sourceId query instead of id; includeDetails is a primitive boolean, so it is
     * always sent as true or false.
     */
    @GET
    Call<AppointmentWrapper> findAppointmentBySourceId(@Header("Authorization") String auth, @Url String url,
                                                       @Query("sourceId") String sourceId, @Query("includeDetails") boolean includeDetails);

    /**
     * Sends the same query names as findAppointment (id and includeDetails) and returns the same
     * wrapper; only the url tells them apart.
     */
    @GET
    Call<AppointmentWrapper> getAppointment(@Header("Authorization") String auth, @Url String url, @Query("id") String appointmentId,
                                            @Query("includeDetails") boolean includeDetails);

    /**
     * startDate is a String the caller formats; null leaves it out.
     */
    @GET
    Call<AppointmentsWrapper> getAppointments(@Header("Authorization") String auth, @Url String url, @Query("startDate") String startDate);

    /**
     * Sends only the url and header and returns the stored readiness result.
     */
    @GET
    Call<AppointmentReadinessImpl> getAppointmentReadiness(@Header("Authorization") String auth, @Url String url);

    /**
     * The request type sent here differs from the AppointmentReadinessImpl type returned.
     */
    @PUT
    Call<AppointmentReadinessImpl> updateAppointmentReadiness(@Header("Authorization") String auth, @Url String url,
                                                             @Body AppointmentReadinessRequest request);

    /**
     * Sends the update as a PUT body and returns the appointment in an AppointmentWrapper.
     */
    @PUT
    Call<AppointmentWrapper> updateAppointment(@Header("Authorization") String auth, @Url String url, @Body AppointmentUpdateRequestImpl request);

    /**
     * Every value is a form field. The reminder values are Strings, not booleans, and any null
     * argument, such as dependentId, is left out of the form. checkAvailability is a primitive
     * boolean and so is always sent.
     */
    @FormUrlEncoded
    @POST
    Call<Void> scheduleAppointment(@Header("Authorization") String auth, @Url String url, @Field("providerId") String providerId,
                                   @Field("consumerId") String consumerId, @Field("practiceId") String practiceId,
                                   @Field("appointmentDate") String appointmentDate, @Field("reason") String reason,
                                   @Field("dependentId") String dependentId, @Field("emailReminder") String emailReminder,
                                   @Field("smsReminder") String smsReminder, @Field("checkAvailability") boolean checkAvailability,
                                   @Field("reconnectVisitId") String reconnectVisitId);
}

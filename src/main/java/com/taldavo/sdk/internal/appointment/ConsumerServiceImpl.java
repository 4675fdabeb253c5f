package com.taldavo.sdk.internal.appointment;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.resources.AWSDK;
import app.ui.resources.service.ConsumerService;
import app.ui.resources.service.ServiceCallback;
import app.ui.resources.service.ValidatingCallback;

import com.taldavo.sdk.R;
import com.taldavo.sdk.entity.Address;
import com.taldavo.sdk.entity.Country;
import com.taldavo.sdk.entity.DocumentRecordFilter;
import com.taldavo.sdk.entity.SDKError;
import com.taldavo.sdk.entity.SDKLocalDate;
import com.taldavo.sdk.entity.State;
import com.taldavo.sdk.entity.UploadAttachment;
import com.taldavo.sdk.entity.authentication.Authentication;
import com.taldavo.sdk.entity.consumer.AbsConsumerUpdate;
import com.taldavo.sdk.entity.consumer.BaseConsumerUpdate;
import com.taldavo.sdk.entity.consumer.Consumer;
import com.taldavo.sdk.entity.consumer.ConsumerDetailsOverride;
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
import com.taldavo.sdk.entity.practice.Practice;
import com.taldavo.sdk.entity.practice.PracticeFollowUpItem;
import com.taldavo.sdk.entity.practice.PracticeSearchType;
import com.taldavo.sdk.entity.provider.Provider;
import com.taldavo.sdk.entity.visit.PostVisitFollowUpItem;
import com.taldavo.sdk.entity.visit.Visit;
import com.taldavo.sdk.entity.visit.VisitContext;
import com.taldavo.sdk.entity.visit.VisitReport;
import com.taldavo.sdk.entity.visit.VisitReportDetail;
import com.taldavo.sdk.entity.visit.Vitals;
import com.taldavo.sdk.internal.api.ConfigurationAPI;
import com.taldavo.sdk.internal.api.ConsumerAPI;
import com.taldavo.sdk.internal.callback.ApiCallback;
import com.taldavo.sdk.internal.callback.FileCallback;
import com.taldavo.sdk.internal.callback.ResponseCallback;
import com.taldavo.sdk.internal.entity.AbsIdEntity;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;
import com.taldavo.sdk.internal.entity.AttachmentReferenceImpl;
import com.taldavo.sdk.internal.entity.FileAttachmentImpl;
import com.taldavo.sdk.internal.entity.SDKErrorImpl;
import com.taldavo.sdk.internal.entity.SDKPasswordErrorImpl;
import com.taldavo.sdk.internal.entity.StateImpl;
import com.taldavo.sdk.internal.entity.SystemConfigurationImpl;
import com.taldavo.sdk.internal.entity.authentication.AuthenticationImpl;
import com.taldavo.sdk.internal.entity.consumer.BaseConsumerUpdateImpl;
import com.taldavo.sdk.internal.entity.consumer.ConsumerDetailsOverrideImpl;
import com.taldavo.sdk.internal.entity.consumer.ConsumerImpl;
import com.taldavo.sdk.internal.entity.consumer.ConsumerUpdateImpl;
import com.taldavo.sdk.internal.entity.consumer.DependentUpdateImpl;
import com.taldavo.sdk.internal.entity.consumer.DeviceIntegrationRequestImpl;
import com.taldavo.sdk.internal.entity.consumer.DocumentRecordImpl;
import com.taldavo.sdk.internal.entity.consumer.ExamDataRequestImpl;
import com.taldavo.sdk.internal.entity.consumer.OnlineVisitFollowUpImpl;
import com.taldavo.sdk.internal.entity.consumer.PastProvidersSearchRequestImpl;
import com.taldavo.sdk.internal.entity.consumer.search.DocumentRecordSearchRequestImpl;
import com.taldavo.sdk.internal.entity.consumer.search.PostVisitFollowUpSearchRequestImpl;
import com.taldavo.sdk.internal.entity.consumer.search.PracticeFollowUpSearchRequestImpl;
import com.taldavo.sdk.internal.entity.consumer.search.VisitReportSearchRequestImpl;
import com.taldavo.sdk.internal.entity.consumer.tracker.TrackerDataPointEntryImpl;
import com.taldavo.sdk.internal.entity.consumer.tracker.TrackerEntryImpl;
import com.taldavo.sdk.internal.entity.consumer.tracker.TrackersRequestImpl;
import com.taldavo.sdk.internal.entity.enrollment.CompleteEnrollmentImpl;
import com.taldavo.sdk.internal.entity.enrollment.ConsumerEnrollmentImpl;
import com.taldavo.sdk.internal.entity.enrollment.DependentEnrollmentImpl;
import com.taldavo.sdk.internal.entity.health.ConsumerHealthItemImpl;
import com.taldavo.sdk.internal.entity.practice.PracticeFollowUpItemImpl;
import com.taldavo.sdk.internal.entity.practice.PracticeImpl;
import com.taldavo.sdk.internal.entity.visit.PostVisitFollowUpItemImpl;
import com.taldavo.sdk.internal.entity.visit.VisitContextImpl;
import com.taldavo.sdk.internal.entity.visit.VisitImpl;
import com.taldavo.sdk.internal.entity.visit.VitalsImpl;
import com.taldavo.sdk.internal.entity.wrapper.AuthenticationWrapper;
import com.taldavo.sdk.internal.entity.wrapper.ConsumerWrapper;
import com.taldavo.sdk.internal.entity.wrapper.DependentListWrapper;
import com.taldavo.sdk.internal.entity.wrapper.DependentWrapper;
import com.taldavo.sdk.internal.entity.wrapper.LegalNoticeWrapper;
import com.taldavo.sdk.internal.entity.wrapper.LegalTextBodyWrapper;
import com.taldavo.sdk.internal.util.ConfigUtil;
import com.taldavo.sdk.internal.util.DateFormatter;
import com.taldavo.sdk.internal.util.InputStreams;
import com.taldavo.sdk.internal.util.MeasurementCalculator;
import com.taldavo.sdk.internal.util.SdkLog;
import com.taldavo.sdk.internal.util.ValidationUtil;
import com.taldavo.sdk.internal.util.ValidationUtil.Check;
import com.taldavo.sdk.internal.util.ValidationUtil.LinkCheck;
import com.taldavo.sdk.internal.util.ValidationUtil.ListNotNullCheck;
import com.taldavo.sdk.internal.util.ValidationUtil.NonEmptyCheck;
import com.taldavo.sdk.internal.util.ValidationUtil.UrlCheck;
import com.taldavo.sdk.internal.util.ValidationUtil.ValueCheck;
import com.taldavo.sdk.internal.util.VisitReportDates;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * A service that performs operations on Consumer objects.
 */
public class ConsumerServiceImpl extends BaseApi implements ConsumerService {

    /**
     * The log tag is taken from the ConsumerService interface name, not from this class.
     */
    private static final String TAG = ConsumerService.class.getName();

    /**
     * The Constructor.
     *
     * @param sdk The underlying SDK object.
     */
    public ConsumerServiceImpl(AWSDK sdk) {
        super(sdk);
    }

    /**
     * This applies the rules shared by consumer enrollment and consumer update, with enrolling
     * choosing the stricter enrollment rules. Messages are keyed by field name, and a later
     * message replaces an earlier one for the same key.
     */
    private void validateUpdate(boolean enrolling, @NonNull AbsConsumerUpdate update, @NonNull Map<String, String> messages) {
        // The email is optional here and checked only when present. enrollment requires it
        // separately in validateConsumerEnrollment.
        if (!TextUtils.isEmpty(update.getEmail()) && !ValidationUtil.isValidEmail(update.getEmail())) {
            messages.put("email", "FIELD_INVALID_FORMAT");
        }
        // The address is required only when enrolling and the configuration demands it. The second
        // argument still marks an enrollment, for rules inside validateAddress.
        ValidationUtil.validateAddress(enrolling && getSdk().getConfiguration().isConsumerAddressRequired(), enrolling,
                update.getAddress(), getSdk().getConfiguration().isMultiCountry(), messages, "address");
        ValidationUtil.validateLocale(update.getPreferredLocale(), getSdk().getSupportedLocales(), messages);
        validateBaseUpdate(enrolling, update, messages);
        logFailure("validateConsumerUpdate", messages);
    }

    /**
     * Reports a list of dependents that a consumer has successfully granted access to.
     *
     * @param answer          The answer to a dependent access request.
     * @param dependents      The list of dependents that have granted access.
     * @param serviceCallback A service callback to get a response or error.
     */
    public void acceptDependentAccessRequest(@NonNull DependentAccessRequestAnswer answer,
                                             @NonNull List<Consumer> dependents,
                                             @NonNull final ServiceCallback<Void, SDKError> serviceCallback) {
        SdkLog.i(TAG, "acceptDependentAccessRequest started");
        String path = ((AbsSDKEntity) answer).getLink("acceptDependentAccessRequest").getUrl();
        String authHeader = getUserAuth(path);
        ValidationUtil.validate(new ListNotNullCheck(dependents), new NonEmptyCheck(authHeader), new LinkCheck(
                (AbsSDKEntity) answer, "acceptDependentAccessRequest"));
        ConsumerAPI api = requestHelper.create(path, ConsumerAPI.class);
        ArrayList<String> consumerIds = new ArrayList<>();
        // Dependents are sent by encrypted id in list order. An empty list sends an empty id list.
        for (Consumer dep : dependents) {
            consumerIds.add(((AbsIdEntity) dep).getId().getEncryptedId());
        }
        api.acceptDependentAccessRequest(authHeader, getEndpoint(path), consumerIds).enqueue(
                new ApiCallback<>(serviceCallback));
    }

    /**
     * Acknowledges the latest disclaimer for the specified Authentication.
     *
     * @param authentication  the authentication for which the disclaimer should be accepted
     * @param serviceCallback A service callback that receives a the result of this operation
     */
    public void acceptOutstandingDisclaimer(@NonNull final Authentication authentication,
                                            @NonNull final ServiceCallback<Void, SDKError> serviceCallback) {
        SdkLog.i(TAG, "acceptOutstandingDisclaimer started");
        ValidationUtil.validate(new OutstandingDisclaimerCheck(authentication),
                new LinkCheck((AbsSDKEntity) authentication, "outstandingDisclaimer"));
        String acceptDisclaimerPath = ((AbsSDKEntity) authentication).getLink("outstandingDisclaimer").getUrl();
        ConsumerAPI api = requestHelper.create(acceptDisclaimerPath, ConsumerAPI.class);
        // Acceptance may happen before a user session exists, so the user or anonymous auth header
        // is chosen from the path.
        api.acceptOutstandingDisclaimer(getUserOrAnonymousAuth(acceptDisclaimerPath),
                getEndpoint(acceptDisclaimerPath), true).enqueue(new ApiCallback<>(serviceCallback));
    }

    /**
     * Add a device integration for a visit.
     *
     * @param consumer                 The consumer.
     * @param deviceIntegrationRequest A device integration request object provide by calling {@link ConsumerService#newDeviceIntegrationRequest}
     * @param serviceCallback          A service callback that receives the DeviceIntegration
     */
    public void addDeviceIntegration(@NonNull final Consumer consumer, @NonNull DeviceIntegrationRequest deviceIntegrationRequest,
                                     @NonNull final ServiceCallback<Object, SDKError> serviceCallback) {
        // Only SDK initialization is checked here. There is no auth header or link check before
        // the consumer's "deviceIntegrationData" link is read.
        ValidationUtil.validate(new Check("sdk initialization", getSdk().isInitialized()));
        String apiPath = ((ConsumerImpl) consumer).getLink("deviceIntegrationData").getUrl();
        String authHeader = getUserAuth(apiPath);
        ConsumerAPI api = requestHelper.create(apiPath, ConsumerAPI.class);
        api.addDeviceIntegration(authHeader, getEndpoint(apiPath),
                (DeviceIntegrationRequestImpl) deviceIntegrationRequest).enqueue(new ApiCallback<>(serviceCallback));
    }

    /**
     * Add a health document record for a consumer.
     *
     * @param serviceCallback A service callback that receives a the result of this operation
     */
    public void addHealthDocument(@NonNull final Consumer consumer, @NonNull final UploadAttachment attachment,
                                  @NonNull final ValidatingCallback<DocumentRecord, SDKError> serviceCallback) throws IOException {
        SdkLog.i(TAG, "addHealthDocument started");
        String apiPath = ((AbsSDKEntity) consumer).getLink("addHealthDocumentRecord").getUrl();
        String authHeader = getUserAuth(apiPath);
        ValidationUtil.validate(new NonEmptyCheck(authHeader), new LinkCheck((AbsSDKEntity) consumer,
                "addHealthDocumentRecord"));
        FileAttachmentImpl fileAttachment = (FileAttachmentImpl) attachment;

        // validate name, type, size and contents
        Map<String, String> messages = new HashMap<>();
        InputStream inputStream = fileAttachment.getInputStream();
        if (inputStream == null) {
            messages.put("uploadAttachment.inputStream", "FIELD_REQUIRED");
        }
        if (attachment.getName() == null) {
            messages.put("uploadAttachment.name", "FIELD_REQUIRED");
        }
        if (attachment.getType() == null) {
            messages.put("uploadAttachment.type", "FIELD_REQUIRED");
        } else if (!getSdk().getConfiguration().getMimeTypeAllowedList().contains(fileAttachment.getType().toLowerCase())) {
            messages.put("uploadAttachment", "FIELD_ATTACHMENT_TYPE_REJECTED");
        }

        // The whole stream is read into memory here, and these bytes are later sent as the file
        // body. The size check therefore measures exactly what is uploaded.
        byte[] bytes = InputStreams.readBytes(inputStream);
        // Integer division truncates to whole kilobytes. With a limit of 100 KB, a file of 103,423
        // bytes rounds down to 100 KB and passes, while 103,424 bytes gives 101 KB and is
        // rejected.
        int fileSizeKB = bytes.length / 1024;
        if (fileSizeKB > getSdk().getConfiguration().getSecureMessageAttachmentMaxSizeKB()) {
            // This message shares the "uploadAttachment" key with the type rejection above. When a
            // file is both the wrong type and too big, only this message remains.
            messages.put("uploadAttachment", "FIELD_ATTACHMENT_TOO_BIG");
        }

        // Every problem found above is reported in one validation callback, and nothing is sent to
        // the server when any message exists.
        if (!messages.isEmpty()) {
            logFailure("addHealthDocument", messages);
            serviceCallback.onValidationFailure(messages);
            return;
        }

        ConsumerAPI api = requestHelper.create(apiPath, ConsumerAPI.class);
        RequestBody fileName = createStringBody(fileAttachment.getName());
        RequestBody file = createByteBody(bytes);
        VisitImpl visit = (VisitImpl) attachment.getVisit();
        // The visit id and the comment are optional multipart parts. Each is null when there is no
        // visit or the comment is empty.
        RequestBody visitId = visit == null ? null : createStringBody(visit.getId().getEncryptedId());
        RequestBody comment = !TextUtils.isEmpty(attachment.getComment()) ? createStringBody(attachment.getComment()) : null;
        api.addDocumentRecord(authHeader, getEndpoint(apiPath), fileName, file, visitId, comment)
                .enqueue(new ApiCallback<>(serviceCallback));
    }

    /**
     * Add the specified service key to a consumer account.
     *
     * @param consumer        the consumer
     * @param serviceKey      the service key
     * @param serviceCallback a callback that will receive the result of this operation
     */
    public void addServiceKey(@NonNull Consumer consumer, @NonNull String serviceKey,
                              @NonNull final ServiceCallback<Void, SDKError> serviceCallback) {
        SdkLog.i(TAG, "addServiceKey started");
        AbsSDKEntity consumerEntity = (AbsSDKEntity) consumer;
        String apiPath = consumerEntity.getLink("serviceKey").getUrl();
        String authHeader = getUserAuth(apiPath);
        ValidationUtil.validate(new NonEmptyCheck(authHeader), new LinkCheck(consumerEntity, "serviceKey"));
        ConsumerAPI api = requestHelper.create(apiPath, ConsumerAPI.class);
        api.addServiceKey(authHeader, getEndpoint(apiPath), serviceKey).enqueue(new ApiCallback<>(serviceCallback));
    }

    /**
     * Add a tracker entry for the consumer.
     *
     * @param consumer        The consumer who is adding the tracker data point.
     * @param trackersRequest The tracker request object containing the tracker data points to add.
     * @param serviceCallback The service callback that will handle the response.
     */
    public void addTrackers(@NonNull final Consumer consumer, @NonNull final TrackersRequest trackersRequest,
                            @NonNull final ServiceCallback<Void, SDKError> serviceCallback) {
        ValidationUtil.validate(new Check("sdk initialization", getSdk().isInitialized()));
        String apiPath = ((ConsumerImpl) consumer).getLink("trackers").getUrl();
        String authHeader = getUserAuth(apiPath);
        ConsumerAPI api = requestHelper.create(apiPath, ConsumerAPI.class);
        api.addTrackers(authHeader, getEndpoint(apiPath), (TrackersRequestImpl) trackersRequest).enqueue(
                new ApiCallback<>(serviceCallback));
    }

    /**
     * Check and see if the specified consumer already exists.
     *
     * @param emailOrUserName The email or username to use to determine if the consumer account exists
     * @param serviceCallback The service callback to be notified when the check completes.
     */
    public void checkConsumerExists(@NonNull final String emailOrUserName, @NonNull final ServiceCallback<Boolean, SDKError> serviceCallback) {
        ValidationUtil.validate(new Check("sdk initialization", getSdk().isInitialized()));
        String checkPath = getSdk().getBaseLink("memberSearch").getUrl();
        ConsumerAPI api = requestHelper.create(checkPath, ConsumerAPI.class);
        api.checkExists(getAnonymousAuth(), getEndpoint(checkPath), emailOrUserName).enqueue(
                new ApiCallback<Void, SDKErrorImpl>(serviceCallback) {
                    @Override
                    public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                        // Any 2xx status means the account exists, and 404 means it does not.
                        // Every other status falls through to the default error handling of
                        // ApiCallback.
                        if (response.isSuccessful()) {
                            serviceCallback.onResponse(true, null);
                            return;
                        } else if (response.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                            // send back a false indicating this account doesn't exist already
                            serviceCallback.onResponse(false, null);
                            return;
                        }
                        super.onResponse(call, response);
                    }
                });
    }


    /**
     * Complete the enrollment of a partially enrolled consumer and fetch the consumer.
     *
     * @param authentication     The current authentication
     * @param completeEnrollment The complete enrollment object
     * @param serviceCallback    A callback to get the response or error from this call.
     */
    public void completeEnrollment(
            @NonNull final Authentication authentication, @NonNull final CompleteEnrollment completeEnrollment,
            @NonNull final ServiceCallback<Consumer, Object> serviceCallback) {
        SdkLog.i(TAG, "completeEnrollment started");
        ValidationUtil.validate(new NotFullyEnrolledCheck(authentication),
                new LinkCheck((AbsSDKEntity) authentication, "completeEnrollment"));

        String path = ((AbsSDKEntity) authentication).getLink("completeEnrollment").getUrl();
        ConsumerAPI api = requestHelper.create(path, ConsumerAPI.class);

        // The partially enrolled consumer has no user session yet, so this request carries the
        // anonymous auth header.
        api.completeEnrollment(getAnonymousAuth(), getEndpoint(path), (CompleteEnrollmentImpl) completeEnrollment)
                .enqueue(new ResponseCallback<AuthenticationWrapper>(serviceCallback) {
                    @Override
                    public void onResponse(@NonNull Call<AuthenticationWrapper> call, @NonNull Response<AuthenticationWrapper> response) {
                        if (response.isSuccessful()) {
                            AuthenticationImpl newAuthentication = response.body().getAuthentication();
                            SdkLog.i(TAG, "attempted to authenticate - consumer is fully enrolled? " + !newAuthentication.needsToCompleteEnrollment());
                            // The consumer is fetched with the authentication returned by the
                            // server, not the one passed in. getConsumer's PartialEnrollmentCheck
                            // therefore applies to the new authentication.
                            ConsumerServiceImpl.this.getConsumer(newAuthentication, new ServiceCallback<Consumer, SDKError>() {
                                @Override
                                public void onResponse(Consumer response, SDKError error) {
                                    if (response != null) {
                                        serviceCallback.onResponse(response, null);
                                    } else {
                                        // A fetch error is wrapped by
                                        // SDKPasswordErrorImpl.fromSDKError, so callers receive
                                        // the same error type as on the enrollment sign-in paths.
                                        serviceCallback.onResponse(null, SDKPasswordErrorImpl.fromSDKError(error));
                                    }
                                }

                                @Override
                                public void onFailure(@NonNull Throwable t) {
                                    serviceCallback.onFailure(t);
                                }
                            });
                        } else {
                            super.onResponse(call, response);
                        }
                    }
                });
    }

    /**
     * Complete the registration of a partially enrolled consumer.
     *
     * @param authentication     The current authentication
     * @param completeEnrollment The complete enrollment object
     * @param serviceCallback    A callback to get the response or error from this call.
     */
    public void completeRegistration(
            @NonNull final Authentication authentication, @NonNull final CompleteEnrollment completeEnrollment,
            @NonNull final ServiceCallback<Authentication, Object> serviceCallback) {
        SdkLog.i(TAG, "completeRegistration started");
        ValidationUtil.validate(new NotFullyEnrolledCheck(authentication),
                new LinkCheck((AbsSDKEntity) authentication, "completeEnrollment"));

        String path = ((AbsSDKEntity) authentication).getLink("completeEnrollment").getUrl();
        ConsumerAPI api = requestHelper.create(path, ConsumerAPI.class);

        api.completeRegistration(getAnonymousAuth(), getEndpoint(path), (CompleteEnrollmentImpl) completeEnrollment)
                .enqueue(new ResponseCallback<AuthenticationWrapper>(serviceCallback) {
                    @Override
                    public void onResponse(@NonNull Call<AuthenticationWrapper> call, @NonNull Response<AuthenticationWrapper> response) {
                        if (response.isSuccessful()) {
                            AuthenticationImpl newAuthentication = response.body().getAuthentication();
                            SdkLog.i(TAG, "attempted to authenticate - consumer is fully enrolled? " + !newAuthentication.needsToCompleteEnrollment());
                            // Unlike completeEnrollment, this delivers the new authentication
                            // without fetching the consumer.
                            serviceCallback.onResponse(newAuthentication, null);
                        } else {
                            super.onResponse(call, response);
                        }
                    }
                });
    }

    /**
     * Reports the list of dependents that have declined a consumer's request to gain access to their health data.
     *
     * @param answer          The answer to a dependent access request.
     * @param serviceCallback A service callback to get a response or error.
     */
    public void declineDependentAccessRequest(@NonNull DependentAccessRequestAnswer answer,
                                              @NonNull final ServiceCallback<Void, SDKError> serviceCallback) {
        SdkLog.i(TAG, "declineDependentAccessRequest started");
        String path = ((AbsSDKEntity) answer).getLink("declineDependentAccessRequest").getUrl();
        String authHeader = getUserAuth(path);
        ValidationUtil.validate(new NonEmptyCheck(authHeader),
                new LinkCheck((AbsSDKEntity) answer, "declineDependentAccessRequest"));
        ConsumerAPI api = requestHelper.create(path, ConsumerAPI.class);
        api.declineDependentAccessRequest(authHeader, getEndpoint(path)).enqueue(
                new ApiCallback<>(serviceCallback));
    }

    /**
     * Delete tracker data points.
     *
     * @param consumer        The consumer who has the data that needs to be deleted.
     * @param trackerTemplate The tracker template.
     * @param startDate       The beginning of the date range to delete
     * @param endDate         The end of the date range to delete.
     * @param serviceCallback The service callback to notify when this request completes.
     */
    public void deleteTrackers(@NonNull final Consumer consumer, @NonNull final TrackerTemplate trackerTemplate,
                               @NonNull final Date startDate, @NonNull final Date endDate,
                               @NonNull final ServiceCallback<Void, SDKError> serviceCallback) {
        ValidationUtil.validate(new Check("sdk initialization", getSdk().isInitialized()));
        String apiPath = ((ConsumerImpl) consumer).getLink("trackers").getUrl();
        String authHeader = getUserAuth(apiPath);
        ConsumerAPI api = requestHelper.create(apiPath, ConsumerAPI.class);
        // The device's default time zone formats both dates, and its ID is sent alongside them, so
        // the server reads the range in the device's local time.
        TimeZone currentZone = TimeZone.getDefault();
        api.deleteTrackers(authHeader, getEndpoint(apiPath), trackerTemplate.getUUID(), DateFormatter.formatDate(startDate, currentZone),
                DateFormatter.formatDate(endDate, currentZone), currentZone.getID()).enqueue(new ApiCallback<>(serviceCallback));
    }

    /**
     * Dismiss the specified eCare Follow Up.
     *
     * @param eCareServiceFollowUp eCare follow up object to dismiss.
     * @param serviceCallback      A callback that will receive the result of this operation.
     */
    public void dismissOnlineVisitFollowUps(@NonNull OnlineVisitFollowUp eCareServiceFollowUp,
                                            @NonNull final ServiceCallback<Void, SDKError> serviceCallback) {
        SdkLog.i(TAG, "dismissOnlineVisitFollowUps starting");
        OnlineVisitFollowUpImpl eCareServiceFollowUpImpl = (OnlineVisitFollowUpImpl) eCareServiceFollowUp;
        String path = eCareServiceFollowUpImpl.getLink("disposition").getUrl();
        String authHeader = getUserAuth(path);
        ValidationUtil.validate(new NonEmptyCheck(authHeader), new LinkCheck((AbsSDKEntity) eCareServiceFollowUp, "disposition"));
        ConsumerAPI consumerAPI = requestHelper.create(path, ConsumerAPI.class);
        consumerAPI.dismissOnlineVisitFollowUps(authHeader, getEndpoint(path)).enqueue(new ApiCallback<>(serviceCallback));
    }

    /**
     * Dismiss the specified Practice Follow Up
     *
     * @param practiceFollowUpItem Practice follow up item to dismiss.
     * @param serviceCallback      A callback that will receive the result of this operation.
     */
    public void dismissPracticeFollowUps(@NonNull PracticeFollowUpItem practiceFollowUpItem,
                                         @NonNull final ServiceCallback<Void, SDKError> serviceCallback) {
        SdkLog.i(TAG, "dismissPracticeFollowUps starting");
        PracticeFollowUpItemImpl practiceFollowUpItemImpl = (PracticeFollowUpItemImpl) practiceFollowUpItem;
        String path = practiceFollowUpItemImpl.getLink("resolve").getUrl();
        String authHeader = getUserAuth(path);
        ValidationUtil.validate(new NonEmptyCheck(authHeader), new LinkCheck((AbsSDKEntity) practiceFollowUpItem, "resolve"));
        ConsumerAPI consumerAPI = requestHelper.create(path, ConsumerAPI.class);
        consumerAPI.dismissPracticeFollowUpItem(authHeader, getEndpoint(path)).enqueue(new ApiCallback<>(serviceCallback));
    }

    /**
     * Attempt to enroll the consumer with the specified enrollment details.
     *
     * @param consumerEnrollment The complete consumer enrollment object that will be used to create the consumer on the server.
     * @param serviceCallback    A callback to get the response or error from this call.  The response will be a Consumer object
     *                           if the enrollment is successful.
     */
    public void enrollConsumer(@NonNull final ConsumerEnrollment consumerEnrollment,
                               @NonNull final ValidatingCallback<Consumer, Object> serviceCallback) {
        SdkLog.i(TAG, "enrollConsumer starting");
        Map<String, String> messages = new HashMap<>();
        validateConsumerEnrollment(consumerEnrollment, messages);

        if (!messages.isEmpty()) {
            SdkLog.e(TAG, "enrollConsumer validation failed with " + messages.size() + " messages");
            serviceCallback.onValidationFailure(messages);
            return;
        }

        String enrollmentPath = getSdk().getBaseLink("enrollMember").getUrl();
        ConsumerAPI api = requestHelper.create(enrollmentPath, ConsumerAPI.class);
        api.enrollConsumer(getAnonymousAuth(), getEndpoint(enrollmentPath), (ConsumerEnrollmentImpl) consumerEnrollment).enqueue(
                new ResponseCallback<ConsumerWrapper>(serviceCallback) {
                    @Override
                    public void onResponse(@NonNull Call<ConsumerWrapper> call, @NonNull Response<ConsumerWrapper> response) {
                        // The follow-up sign-in runs only when enrollment succeeded and a password
                        // was supplied. A successful enrollment without a password is passed to
                        // the default handling instead.
                        if (response.isSuccessful() && !TextUtils.isEmpty(consumerEnrollment.getPassword())) {
                            final ConsumerImpl consumer = response.body().getConsumer();
                            getSdk().authenticate(consumerEnrollment.getEmail(), consumerEnrollment.getPassword(),
                                    consumerEnrollment.getConsumerAuthKey(), new ServiceCallback<Authentication, SDKError>() {
                                        @Override
                                        public void onResponse(Authentication response, SDKError error) {
                                            if (response != null && error == null) {
                                                // The consumer delivered is the one from the
                                                // enrollment response body, not one fetched after
                                                // sign-in. A sign-in failure yields a null consumer
                                                // and an error converted by SDKPasswordErrorImpl.
                                                serviceCallback.onResponse(consumer, null);
                                            } else {
                                                serviceCallback.onResponse(null, SDKPasswordErrorImpl.fromSDKError(error));
                                            }
                                        }

                                        @Override
                                        public void onFailure(@NonNull Throwable t) {
                                            serviceCallback.onFailure(t);
                                        }
                                    });
                        } else {
                            super.onResponse(call, response);
                        }
                    }
                }
        );
    }

    /**
     * Enroll a dependent for the consumer.
     */
    public void enrollDependent(@NonNull final DependentEnrollment dependentEnrollment, boolean performDependentCheck,
                                @NonNull final ValidatingCallback<Consumer, SDKError> serviceCallback) {
        // This sets the flag on the caller's enrollment object before delegating, so the object
        // keeps the setting afterwards.
        dependentEnrollment.setPerformDependentCheck(performDependentCheck);
        enrollDependent(dependentEnrollment, serviceCallback);
    }

    /**
     * Gets a list of allergies for a consumer.
     *
     * @param consumer        The consumer for which to get a list of allergies.
     * @param serviceCallback A callback that will receive the result of this operation.
     */
    public void getAllergies(@NonNull Consumer consumer, @NonNull final ServiceCallback<List<Allergy>, SDKError> serviceCallback) {
        SdkLog.i(TAG, "getAllergies started");
        AbsSDKEntity consumerEntity = (AbsSDKEntity) consumer;
        String apiPath = consumerEntity.getLink("allergies").getUrl();
        String authHeader = getUserAuth(apiPath);
        ValidationUtil.validate(new NonEmptyCheck(authHeader), new LinkCheck(consumerEntity, "allergies"));
        ConsumerAPI consumerAPI = requestHelper.create(apiPath, ConsumerAPI.class);
        consumerAPI.getAllergies(authHeader, getEndpoint(apiPath)).enqueue(new ApiCallback<>(serviceCallback));
    }

    /**
     * Gets a list of conditions for a consumer.
     *
     * @param consumer        The consumer for which to get a list of conditions.
     * @param serviceCallback A callback that will receive the result of this operation.
     */
    public void getConditions(@NonNull Consumer consumer, @NonNull final ServiceCallback<List<Condition>, SDKError> serviceCallback) {
        SdkLog.i(TAG, "getConditions started");
        AbsSDKEntity consumerEntity = (AbsSDKEntity) consumer;
        String apiPath = consumerEntity.getLink("conditions").getUrl();
        String authHeader = getUserAuth(apiPath);
        ValidationUtil.validate(new NonEmptyCheck(authHeader), new LinkCheck(consumerEntity, "conditions"));
        ConsumerAPI consumerAPI = requestHelper.create(apiPath, ConsumerAPI.class);
        consumerAPI.getConditions(authHeader, getEndpoint(apiPath)).enqueue(new ApiCallback<>(serviceCallback));
    }

    /**
     * Get the details of the authenticated consumer.
     *
     * @param authentication  The current authentication.
     * @param serviceCallback A callback that will receive either a Consumer object upon successfully fetch or an SDKError if fetch fails.
     */
    public void getConsumer(@NonNull Authentication authentication, @NonNull final ServiceCallback<Consumer, SDKError> serviceCallback) {
        SdkLog.i(TAG, "getConsumer starting");
        ValidationUtil.validate(new PartialEnrollmentCheck(authentication),
                new LinkCheck((AbsSDKEntity) authentication, "memberDetails"));
        String fetchPath = ((AbsSDKEntity) authentication).getLink("memberDetails").getUrl();
        ConsumerAPI api = requestHelper.create(fetchPath, ConsumerAPI.class);
        // The header is user or anonymous auth, depending on the path, so this also serves the
        // fetch made right after completeEnrollment.
        api.getConsumerDetails(getUserOrAnonymousAuth(fetchPath), getEndpoint(fetchPath)).enqueue(
                new ApiCallback<>(serviceCallback));
    }

    /**
     * Reports the list of dependents that have requested access to a consumer's health data.
     *
     * @param consumer        The consumer for which to fetch dependents.
     * @param serviceCallback A callback that will receive the result of this operation.
     */
    public void getDependentAccessRequests(@NonNull Consumer consumer,
                                           @NonNull final ServiceCallback<DependentAccessRequestAnswer, SDKError> serviceCallback) {
        SdkLog.i(TAG, "getDependentAccessRequests started");
        AbsSDKEntity consumerEntity = (AbsSDKEntity) consumer;
        String apiPath = consumerEntity.getLink("dependentAccessNotification").getUrl();
        String authHeader = getUserAuth(apiPath);
        ValidationUtil.validate(new NonEmptyCheck(authHeader), new LinkCheck(consumerEntity, "dependentAccessNotification"));
        ConsumerAPI consumerAPI = requestHelper.create(apiPath, ConsumerAPI.class);
        consumerAPI.getDependentAccessRequests(authHeader, getEndpoint(apiPath)).enqueue(new ApiCallback<>(serviceCallback));
    }

    /**
     * Get a list of dependents for a consumer.
     *
     * @param consumer        The consumer for which to fetch dependents.
     * @param serviceCallback A callback that will receive the result of this operation.
     */
    public void getDependents(@NonNull Consumer consumer, @NonNull final ServiceCallback<List<Consumer>, SDKError> serviceCallback) {
        SdkLog.i(TAG, "getDependents started");
        AbsSDKEntity consumerEntity = (AbsSDKEntity) consumer;
        String apiPath = consumerEntity.getLink("dependents").getUrl();
        String authHeader = getUserAuth(apiPath);
        ValidationUtil.validate(new NonEmptyCheck(authHeader), new LinkCheck(consumerEntity, "dependents"));
        ConsumerAPI api = requestHelper.create(apiPath, ConsumerAPI.class);
        api.getDependents(authHeader, getEndpoint(apiPath)).enqueue(
                new ApiCallback<DependentListWrapper, SDKErrorImpl>(serviceCallback) {
                    @Override
                    public void onResponse(@NonNull Call<DependentListWrapper> call, @NonNull Response<DependentListWrapper> response) {
                        if (response.isSuccessful()) {
                            // Each dependent is stamped with the parent consumer's id before
                            // super.onResponse hands the list to the caller, so the caller sees
                            // the ids already set.
                            for (ConsumerImpl dependent : response.body().getDependents()) {
                                dependent.setConsumerId(((ConsumerImpl) consumer).getId());
                            }
                        }
                        super.onResponse(call, response);
                    }
                });
    }

    /**
     * Get the enrollment disclaimer text.
     *
     * @param serviceCallback A callback that receives a String containing the disclaimer information upon success or an
     *                        SDKError upon failure.
     */
    public void getEnrollmentDisclaimer(@NonNull final ServiceCallback<String, SDKError> serviceCallback) {
        SdkLog.i(TAG, "getEnrollmentDisclaimer starting");
        String disclaimerPath = getSdk().getBaseLink("enrollmentDisclaimer").getUrl();
        ConfigurationAPI api = requestHelper.create(disclaimerPath, ConfigurationAPI.class);
        api.getLegalTextBody(getAnonymousAuth(), getEndpoint(disclaimerPath)).enqueue(
                new ApiCallback<LegalTextBodyWrapper, SDKErrorImpl>(serviceCallback) {
                    @Override
                    public void onResponse(@NonNull Call<LegalTextBodyWrapper> call, @NonNull Response<LegalTextBodyWrapper> response) {
                        // The body is checked directly rather than the status. Any response that
                        // carries a body yields the legal text, and an empty body goes to the
                        // default handling.
                        if (response.body() != null) {
                            serviceCallback.onResponse(response.body().getBody().getLegalText(), null);
                            return;
                        }
                        super.onResponse(call, response);
                    }
                }
        );
    }

    /**
     * Gets the list of states in the specified country that may be a legal residence.
     *
     * @param country The country
     * @return The list of states available for this country.
     */
    public List<State> getEnrollmentStates(@NonNull Country country) {
        // A country without a state list yields an empty list, never null. Only states marked as a
        // legal residence are kept.
        List<State> fullList = getSdk().getCountryWithStates(country).getStates();
        List<State> result = new ArrayList<>();
        if (fullList != null) {
            for (State state : fullList) {
                if (state.isLegalResidence()) {
                    result.add(state);
                }
            }
        }
        return result;
    }

    /**
     * Get the attachment of a health document record.
     *
     * @param consumer         The consumer.
     * @param documentRecord   The health document record.
     * @param serviceCallback  A callback that will receive the result of this operation.
     */
    public void getHealthDocumentRecordAttachment(@NonNull Consumer consumer, @NonNull DocumentRecord documentRecord,
                                                  @NonNull final ServiceCallback<Object, SDKError> serviceCallback) {
        SdkLog.i(TAG, "getHealthDocumentRecordAttachment started");
        // Both the link and the link check come from the attachment reference, not the document
        // record. The download keeps the attachment's own name.
        AttachmentReferenceImpl attachment = ((DocumentRecordImpl) documentRecord).getAttachment();
        String apiPath = attachment.getLink("getAttachment").getUrl();
        String authHeader = getUserAuth(apiPath);
        ValidationUtil.validate(new NonEmptyCheck(authHeader), new LinkCheck(attachment,
                "getAttachment"));
        ConfigurationAPI api = requestHelper.create(apiPath, ConfigurationAPI.class);
        api.getAttachment(authHeader, getEndpoint(apiPath)).enqueue(
                new FileCallback(serviceCallback, attachment.getName()));
    }

    /**
     * Get all of the health document records for a consumer.
     *
     * @param consumer        the consumer.
     * @param filter          the filter.
     * @param serviceCallback A callback that will receive the result of this operation.
     */
    public void getHealthDocumentRecords(@NonNull Consumer consumer, @Nullable DocumentRecordFilter filter,
                                         @NonNull final ServiceCallback<List<DocumentRecord>, SDKError> serviceCallback) {
        SdkLog.i(TAG, "getHealthDocumentRecords started");
        AbsSDKEntity consumerEntity = (AbsSDKEntity) consumer;
        String apiPath = consumerEntity.getLink("healthDocumentRecords").getUrl();
        String authHeader = getUserAuth(apiPath);
        ValidationUtil.validate(new NonEmptyCheck(authHeader), new LinkCheck(consumerEntity,
                "healthDocumentRecords"));
        ConsumerAPI consumerAPI = requestHelper.create(apiPath, ConsumerAPI.class);
        consumerAPI.getDocumentRecords(authHeader, getEndpoint(apiPath), filter).enqueue(new ApiCallback<>(serviceCallback));
    }

    /**
     * Gets a Health Summary for a consumer.
     *
     * @param consumer        The consumer.
     * @param serviceCallback A callback that will receive the result of this operation.
     */
    public void getHealthSummary(@NonNull Consumer consumer, @NonNull final ServiceCallback<HealthSummary, SDKError> serviceCallback) {
        SdkLog.i(TAG, "getHealthSummary starting");
        AbsSDKEntity consumerEntity = (AbsSDKEntity) consumer;
        String apiPath = consumerEntity.getLink("healthSummary").getUrl();
        String authHeader = getUserAuth(apiPath);
        ValidationUtil.validate(new NonEmptyCheck(authHeader), new LinkCheck(consumerEntity, "healthSummary"));
        ConsumerAPI consumerAPI = requestHelper.create(apiPath, ConsumerAPI.class);
        consumerAPI.getHealthSummary(authHeader, getEndpoint(apiPath)).enqueue(new ApiCallback<>(serviceCallback));
    }

    /**
     * Get the legal notice text for the specified scope.
     */
    public void getLegalNotice(@NonNull final String scopeName, @NonNull final Authentication authentication,
                               @NonNull final ServiceCallback<String, SDKError> serviceCallback) {
        SdkLog.i(TAG, "getLegalNotice started");
        String noticePath = null;
        // Both supported scopes resolve to the same "anonymousLegalNotice" link; the scope name
        // only selects the log line. For any other scope, noticePath stays null and is handed to
        // UrlCheck.
        switch (scopeName) {
            case "TWO_FACTOR_AUTH_PRIVACY_POLICY":
                SdkLog.i(TAG, "privacy policy legal notice");
                noticePath = ((AbsSDKEntity) authentication).getLink("anonymousLegalNotice").getUrl();
                break;
            case "TWO_FACTOR_AUTH_TERMS_OF_USE":
                SdkLog.i(TAG, "terms of use legal notice");
                noticePath = ((AbsSDKEntity) authentication).getLink("anonymousLegalNotice").getUrl();
                break;
            default:
                SdkLog.e(TAG, "invalid disclaimer type");
                break;
        }
        ValidationUtil.validate(new PartialEnrollmentCheck(authentication), new UrlCheck(noticePath));
        ConfigurationAPI api = requestHelper.create(noticePath, ConfigurationAPI.class);
        // The notice is always requested with the anonymous auth header, whatever the
        // authentication state.
        api.getLegalNotice(getAnonymousAuth(), apiUtil.getEndpoint(noticePath)).enqueue(
                new ApiCallback<LegalNoticeWrapper, SDKErrorImpl>(serviceCallback) {
                    @Override
                    public void onResponse(@NonNull Call<LegalNoticeWrapper> call, @NonNull Response<LegalNoticeWrapper> response) {
                        if (response.body() != null) {
                            serviceCallback.onResponse(response.body().getLegalTextBody().getLegalText(), null);
                            return;
                        }
                        super.onResponse(call, response);
                    }
                }
        );
    }

    /**
     * Gets a list of medications for a consumer.
     *
     * @param consumer        The consumer for which to get a list of medications.
     * @param serviceCallback A callback that will receive the result of this operation.
     */
    public void getMedications(@NonNull Consumer consumer, @NonNull final ServiceCallback<List<Medication>, SDKError> serviceCallback) {
        SdkLog.i(TAG, "getMedications started");
        AbsSDKEntity consumerEntity = (AbsSDKEntity) consumer;
        String apiPath = consumerEntity.getLink("medications").getUrl();
        String authHeader = getUserAuth(apiPath);
        ValidationUtil.validate(new NonEmptyCheck(authHeader), new LinkCheck(consumerEntity, "medications"));
        ConsumerAPI consumerAPI = requestHelper.create(apiPath, ConsumerAPI.class);
        consumerAPI.getMedications(authHeader, getEndpoint(apiPath)).enqueue(new ApiCallback<>(serviceCallback));
    }

    /**
     * Returns an empty ConsumerEnrollment that can be filled in and used to enroll a consumer.
     *
     * @return an empty ConsumerEnrollment
     */
    @NonNull
    public ConsumerEnrollment getNewConsumerEnrollment() {
        return new ConsumerEnrollmentImpl(getSdk());
    }

    /**
     * Returns a {@link ConsumerUpdate} that can be used to update the specified {@link Consumer}.
     *
     * @param consumer the consumer to be updated - must be fully populated.
     * @return a new update object to be used to perform consumer updates.
     */
    @NonNull
    public ConsumerUpdate getNewConsumerUpdate(@NonNull Consumer consumer) {
        SystemConfigurationImpl config = (SystemConfigurationImpl) getSdk().getConfiguration();
        // The protected field names are copied into a new set, so each update object has its own
        // set, separate from the configuration's.
        HashSet<String> protectedFieldNames = new HashSet<>(config.getProtectedFieldNames());
        return new ConsumerUpdateImpl(consumer, protectedFieldNames, getSdk());
    }

    /**
     * Returns a DependentEnrollment that can be used to enroll a dependent for the specified parent consumer.
     *
     * @param parentConsumer the parent consumer for whom to enroll the dependent.
     * @return the new enrollment object.
     */
    @NonNull
    public DependentEnrollment getNewDependentEnrollment(@NonNull Consumer parentConsumer) {
        ValidationUtil.validate(new DtcConsumerCheck(parentConsumer));
        return new DependentEnrollmentImpl(parentConsumer);
    }

    /**
     * Returns a {@link DependentUpdate} that can be used to update a {@link Consumer} who is a dependent.
     *
     * @param dependentConsumer the dependent consumer to be updated - must be fully populated.
     * @return a new update object to be used to perform consumer updates.
     */
    @NonNull
    public DependentUpdate getNewDependentUpdate(@NonNull Consumer dependentConsumer) {
        SystemConfigurationImpl config = (SystemConfigurationImpl) getSdk().getConfiguration();
        // Same copy as for consumer updates. Unlike ConsumerUpdateImpl, the dependent update does
        // not receive the SDK.
        HashSet<String> protectedFieldNames = new HashSet<>(config.getProtectedFieldNames());
        return new DependentUpdateImpl(dependentConsumer, protectedFieldNames);
    }

    /**
     * Get an empty vitals object.
     *
     * @return an empty vitals object.
     */
    @NonNull
    public Vitals getNewVitals() {
        return new VitalsImpl();
    }

    /**
     * Gets the notifications for a consumer.
     *
     * @param serviceCallback A callback that will receive the result of this operation.
     */
    public void getNotifications(@NonNull Consumer consumer, @NonNull final ServiceCallback<Notifications, SDKError> serviceCallback) {
        AbsSDKEntity consumerEntity = (AbsSDKEntity) consumer;
        String apiPath = consumerEntity.getLink("notifications").getUrl();
        String authHeader = getUserAuth(apiPath);
        ValidationUtil.validate(new NonEmptyCheck(authHeader), new LinkCheck(consumerEntity, "notifications"));
        ConsumerAPI api = requestHelper.create(apiPath, ConsumerAPI.class);
        api.getNotifications(authHeader, getEndpoint(apiPath)).enqueue(new ApiCallback<>(serviceCallback));
    }

    /**
     * Fetch a list of providers that the consumer has visited with in the past.
     *
     * @param consumer        The consumer for which to fetch the past provider list
     * @param serviceCallback A callback to get the response or error from this call.
     */
    public void getPastProviders(@NonNull Consumer consumer, @Nullable Integer maxResults,
                                 @NonNull final ServiceCallback<List<Provider>, SDKError> serviceCallback) {
        searchPastProviders(consumer, newPastProvidersRequest().setMaxResults(maxResults).build(), serviceCallback);
    }

    /**
     * Get the post visit follow up attachment.
     *
     * @param item            The post visit follow up item.
     * @param serviceCallback A callback that receives the attachment or an error.
     */
    public void getPostVisitFollowUpAttachment(@NonNull PostVisitFollowUpItem item,
                                               @NonNull final ServiceCallback<Object, SDKError> serviceCallback) {
        SdkLog.i(TAG, "getPostVisitFollowUpAttachment started");
        PostVisitFollowUpItemImpl pvfu = (PostVisitFollowUpItemImpl) item;
        String apiPath = pvfu.getLink("download").getUrl();
        String authHeader = getUserAuth(apiPath);
        ValidationUtil.validate(new NonEmptyCheck(authHeader));
        ConfigurationAPI api = requestHelper.create(apiPath, ConfigurationAPI.class);
        // The file name comes from the description, lower-cased with spaces turned into
        // underscores. For example, "Lab Results" becomes "lab_results". Other characters are kept
        // as they are.
        String fileName = item.getDescription().toLowerCase().replace(" ", "_");
        api.getAttachment(authHeader, getEndpoint(apiPath)).enqueue(new FileCallback(serviceCallback, fileName));
    }

    /**
     * Get a visit report attachment.
     *
     * @param consumer        the consumer
     * @param visitReport     the visit report
     * @param serviceCallback a callback that receives the attachment or an error.
     */
    public void getVisitReportAttachment(@NonNull Consumer consumer, @NonNull VisitReport visitReport,
                                         @NonNull final ServiceCallback<Object, SDKError> serviceCallback) {
        SdkLog.i(TAG, "getVisitReportAttachment started");
        AbsSDKEntity abstractReference = (AbsSDKEntity) visitReport;
        String apiPath = abstractReference.getLink("report").getUrl();
        String authHeader = getUserAuth(apiPath);
        ValidationUtil.validate(new NonEmptyCheck(authHeader), new LinkCheck(abstractReference, "report"));
        ConsumerAPI api = requestHelper.create(apiPath, ConsumerAPI.class);
        // The file name is the localized prefix, an underscore and the report date. The by-id
        // variant below uses the prefix alone because no report object is available there.
        String fileName = getSdk().getApplicationContext().getString(R.string.awsdk_visit_report_filename_prefix) + "_" +
                VisitReportDates.getReportDate(visitReport);
        api.getVisitReportAttachment(authHeader, getEndpoint(apiPath)).enqueue(new FileCallback(serviceCallback, fileName));
    }

    /**
     * Gets the detail of a visit report.
     *
     * @param consumer        The consumer.
     * @param visitReport     The visit report.
     * @param serviceCallback A callback that will receive the result of this operation.
     */
    public void getVisitReportDetail(@NonNull Consumer consumer, @NonNull final VisitReport visitReport,
                                     @NonNull final ServiceCallback<VisitReportDetail, SDKError> serviceCallback) {
        SdkLog.i(TAG, "getVisitReportDetail started");
        AbsSDKEntity abstractReference = (AbsSDKEntity) visitReport;
        String apiPath = abstractReference.getLink("data").getUrl();
        String authHeader = getUserAuth(apiPath);
        ValidationUtil.validate(new NonEmptyCheck(authHeader), new LinkCheck(abstractReference, "data"));
        ConsumerAPI api = requestHelper.create(apiPath, ConsumerAPI.class);
        api.getVisitReportDetail(authHeader, getEndpoint(apiPath)).enqueue(new ApiCallback<>(serviceCallback));
    }

    /**
     * Gets a list of visit reports for a consumer.
     *
     * @param consumer                The consumer for which to fetch visit reports.
     * @param fromDate                Optional starting date.
     * @param ascending               Optional ascending flag
     * @param completedOnly           when false, expired and deleted visits are included along with completed ones
     * @param serviceCallback         A callback that will receive the result of this operation.
     */
    public void getVisitReports(@NonNull Consumer consumer, @Nullable SDKLocalDate fromDate, @Nullable Boolean ascending,
                                boolean completedOnly, @NonNull final ServiceCallback<List<VisitReport>, SDKError> serviceCallback) {
        SdkLog.i(TAG, "getVisitReports started");
        AbsSDKEntity consumerEntity = (AbsSDKEntity) consumer;
        String apiPath = consumerEntity.getLink("visitReports").getUrl();
        String authHeader = getUserAuth(apiPath);
        Set<String> statuses = new HashSet<>();
        statuses.add("Completed");
        // With completedOnly true, only "Completed" reports are requested. With false,
        // "Expired" and "Deleted" reports are added, for three statuses in all.
        if (!completedOnly) {
            statuses.add("Expired");
            statuses.add("Deleted");
        }

        ValidationUtil.validate(new NonEmptyCheck(authHeader), new LinkCheck(consumerEntity, "visitReports"));
        ConsumerAPI api = requestHelper.create(apiPath, ConsumerAPI.class);
        // A null fromDate or ascending is passed through as null, which leaves that filter unset.
        api.getVisitReports(authHeader, getEndpoint(apiPath), fromDate != null ? fromDate.toString() : null, ascending,
                statuses).enqueue(new ApiCallback<>(serviceCallback));
    }

    /**
     * Get vitals for a consumer, optionally for a visit context.
     *
     * @param consumer        The consumer for whom to get vitals.
     * @param visitContext    A visit context object if required.
     * @param serviceCallback A callback that will receive the result of this operation.
     */
    public void getVitals(@NonNull Consumer consumer, @Nullable VisitContext visitContext,
                          @NonNull final ServiceCallback<Vitals, SDKError> serviceCallback) {
        SdkLog.i(TAG, "getVitals started");
        AbsSDKEntity consumerEntity = (AbsSDKEntity) consumer;
        String apiPath = consumerEntity.getLink("vitals").getUrl();
        String authHeader = getUserAuth(apiPath);
        ValidationUtil.validate(new NonEmptyCheck(authHeader), new LinkCheck(consumerEntity, "vitals"));
        ConsumerAPI consumerAPI = requestHelper.create(apiPath, ConsumerAPI.class);
        VisitContextImpl visitContextImpl = (VisitContextImpl) visitContext;
        // The visit's creation time is sent as a decimal string of its long value. It is null when
        // no visit context is given.
        String visitCreationTime = visitContext != null ? Long.toString(visitContextImpl.getCreationTime()) : null;
        consumerAPI.getVitals(authHeader, getEndpoint(apiPath), visitCreationTime).enqueue(new ApiCallback<>(serviceCallback));
    }

    /**
     * Create a new CompleteEnrollment object.
     *
     * @param authKey  The key used to get an authenticated token.
     * @param password The password.
     * @return A new CompleteEnrollment object.
     */
    public CompleteEnrollment newCompleteEnrollment(@NonNull String authKey, @NonNull String password) {
        // Besides the key and password, the enrollment carries the SDK client key, the device
        // token and the device OS, model and name.
        CompleteEnrollmentImpl enrollment = new CompleteEnrollmentImpl(authKey, password);
        ConfigUtil configUtil = new ConfigUtil(getSdk().getApplicationContext());
        enrollment.setSdkApiKey(getSdk().getClientKey());
        enrollment.setDeviceToken(getSdk().getDeviceToken());
        enrollment.setDeviceOs(configUtil.getDeviceOs());
        enrollment.setDeviceModel(configUtil.getDeviceModel());
        enrollment.setDeviceName(configUtil.getDeviceName());
        return enrollment;
    }

    /**
     * Get a new ConsumerDetailsOverride object.
     *
     * @return A new ConsumerDetailsOverride object.
     */
    public ConsumerDetailsOverride newConsumerDetailsOverride() {
        return new ConsumerDetailsOverrideImpl();
    }

    /**
     * Get a new DeviceIntegrationRequest object.
     *
     * @param visit The visit for whom to put the device integration
     * @return A new DeviceIntegrationRequest object.
     */
    public DeviceIntegrationRequest newDeviceIntegrationRequest(@Nullable Visit visit) {
        return new DeviceIntegrationRequestImpl(visit);
    }

    /**
     * Get a DocumentRecordSearchRequest.Builder that may be used to construct a health document record search.
     *
     * @return A DocumentRecordSearchRequest.Builder.
     */
    public DocumentRecordSearchRequest.Builder newDocumentRecordSearchRequest() {
        return new DocumentRecordSearchRequestImpl.Builder();
    }

    /**
     * Get a new ExamDataRequestImpl object.
     *
     * @param productId       The product ID of the product data to be added.
     * @param productDataDate The data and time of the product data being added.
     * @param productDataName The textual name of the product data
     * @return A new ExamDataRequest object.
     */
    public ExamDataRequest newExamDataRequest(@NonNull String productId, @NonNull Date productDataDate,
                                              @NonNull String productDataName) {
        return new ExamDataRequestImpl(productId, productDataDate, productDataName);
    }

    /**
     * Create a new PastProvidersSearchRequestBuilder
     *
     * @return A new PastProvidersSearchRequestBuilder
     */
    public PastProvidersSearchRequest.Builder newPastProvidersRequest() {
        return new PastProvidersSearchRequestImpl.PastProvidersSearchRequestBuilder();
    }

    /**
     * Get a PostVisitFollowUpSearchRequest.Builder that may be used to construct a post visit follow up search.
     *
     * @return a PostVisitFollowUpSearchRequest.Builder
     */
    public PostVisitFollowUpSearchRequest.Builder newPostVisitFollowUpSearchRequest() {
        return new PostVisitFollowUpSearchRequestImpl.Builder();
    }

    /**
     * Get a Practice Follow Up Search Request.
     *
     * @return New Practice Follow Up Search Request.
     */
    @NonNull
    public PracticeFollowUpSearchRequest.Builder newPracticeFollowUpSearchRequest() {
        return new PracticeFollowUpSearchRequestImpl.Builder();
    }

    /**
     * Create a new TrackerDataPointEntry object.
     *
     * @param componentTemplate The tracker component template.
     * @param value             The value of the tracker entry.
     * @return A new TrackerDataPointEntry object.
     */
    public TrackerDataPointEntry newTrackerDataPointEntry(@NonNull TrackerComponentTemplate componentTemplate, double value) {
        return new TrackerDataPointEntryImpl(componentTemplate.getUUID(), value);
    }

    /**
     * Create a new TrackerEntry object.
     *
     * @param tracker      The tracker template.
     * @param dataPointSet The data point set belonging to the tracker.
     * @return A new TrackerEntry object.
     */
    public TrackerEntry newTrackerEntry(@NonNull TrackerTemplate tracker, @NonNull List<TrackerDataPointEntry> dataPointSet) {
        return new TrackerEntryImpl(tracker.getUUID(), dataPointSet);
    }

    /**
     * Create a new TrackersRequest object.
     *
     * @param localDateTime The current local date and time.
     * @param trackerSet    The tracker entries to be added.
     * @return A new TrackersRequest object.
     */
    public TrackersRequest newTrackersRequest(@NonNull Date localDateTime, @NonNull List<TrackerEntry> trackerSet) {
        // The zone used to format the timestamp is the same one whose ID is stored with the
        // request, so the two always agree.
        TimeZone timeZone = TimeZone.getDefault();
        return new TrackersRequestImpl(DateFormatter.formatDate(localDateTime, timeZone), timeZone.getID(), trackerSet);
    }

    /**
     * Get a Visit Report Request.Builder that may be used to construct a Visit Report search.
     *
     * @return a VisitReportSearchRequest.Builder
     */
    public VisitReportSearchRequest.Builder newVisitReportSearchRequest() {
        return new VisitReportSearchRequestImpl.Builder();
    }

    /**
     * Consumers who have lost access to the email address they last used can call this method to be identified by
     * their last name and date of birth.
     *
     * @param lastName        The last name as entered during enrollment.
     * @param dateOfBirth     The date of birth as entered during enrollment.
     * @param serviceCallback A callback to get a ServiceResponse with the result of this operation.
     */
    public void recoverEmail(@NonNull String lastName, @NonNull SDKLocalDate dateOfBirth,
                             @NonNull final ValidatingCallback<Object, SDKError> serviceCallback) {
        SdkLog.i(TAG, "recoverEmail started");
        Map<String, String> messages = new HashMap<>();
        if (TextUtils.isEmpty(lastName)) {
            messages.put("lastName", "FIELD_REQUIRED");
        }
        if (dateOfBirth == null) {
            messages.put("dob", "FIELD_REQUIRED");
        }

        // No request is sent when either field is missing. The date of birth is sent as its
        // toString form.
        if (!messages.isEmpty()) {
            logFailure("recoverEmail", messages);
            serviceCallback.onValidationFailure(messages);
            return;
        }

        String recoverPath = getSdk().getBaseLink("recoverEmail").getUrl();
        ConsumerAPI api = requestHelper.create(recoverPath, ConsumerAPI.class);
        api.recoverEmail(getAnonymousAuth(), getEndpoint(recoverPath), lastName, dateOfBirth.toString()).enqueue(
                new ApiCallback<>(serviceCallback));
    }

    /**
     * Get the latest data for a consumer. Pulls any new email, etc.
     *
     * @param consumer        the consumer to be updated.
     * @param serviceCallback The service callback that will receive the refreshed Consumer on success.
     */
    public void refreshConsumer(@NonNull Consumer consumer, @NonNull final ServiceCallback<Consumer, SDKError> serviceCallback) {
        SdkLog.i(TAG, "refreshConsumer starting");
        // The consumer's own href is the target, so no named link is checked, only the auth
        // header.
        String apiPath = ((ConsumerImpl) consumer).getHref();
        String authHeader = getUserAuth(apiPath);
        ValidationUtil.validate(new NonEmptyCheck(authHeader));
        ConsumerAPI consumerAPI = requestHelper.create(apiPath, ConsumerAPI.class);
        consumerAPI.getConsumerDetails(authHeader, getEndpoint(apiPath)).enqueue(new ApiCallback<>(serviceCallback));
    }

    /**
     * Attempt to register the consumer with the specified enrollment details.
     *
     * @param consumerEnrollment The complete consumer enrollment object that will be used to create the consumer on the server.
     * @param serviceCallback    A callback to get the response or error from this call.  The response will be an Authentication
     *                           if the registration is successful.
     */
    public void registerConsumer(@NonNull final ConsumerEnrollment consumerEnrollment,
                                 @NonNull final ValidatingCallback<Authentication, Object> serviceCallback) {
        SdkLog.i(TAG, "registerConsumer starting");
        Map<String, String> messages = new HashMap<>();
        validateConsumerEnrollment(consumerEnrollment, messages);

        if (!messages.isEmpty()) {
            SdkLog.e(TAG, "registerConsumer validation failed with " + messages.size() + " messages");
            serviceCallback.onValidationFailure(messages);
            return;
        }

        String enrollmentPath = getSdk().getBaseLink("enrollMember").getUrl();
        ConsumerAPI api = requestHelper.create(enrollmentPath, ConsumerAPI.class);
        api.registerConsumer(getAnonymousAuth(), getEndpoint(enrollmentPath), (ConsumerEnrollmentImpl) consumerEnrollment).enqueue(
                new ResponseCallback<Void>(serviceCallback) {
                    @Override
                    public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                        // As in enrollConsumer, sign-in follows only a successful registration
                        // with a non-empty password. The Authentication from that sign-in is what
                        // the caller receives.
                        if (response.isSuccessful() && !TextUtils.isEmpty(consumerEnrollment.getPassword())) {
                            getSdk().authenticate(consumerEnrollment.getEmail(), consumerEnrollment.getPassword(),
                                    consumerEnrollment.getConsumerAuthKey(), new ServiceCallback<Authentication, SDKError>() {
                                        @Override
                                        public void onResponse(Authentication response, SDKError error) {
                                            if (response != null && error == null) {
                                                serviceCallback.onResponse(response, null);
                                            } else {
                                                serviceCallback.onResponse(null, SDKPasswordErrorImpl.fromSDKError(error));
                                            }
                                        }

                                        @Override
                                        public void onFailure(@NonNull Throwable t) {
                                            serviceCallback.onFailure(t);
                                        }
                                    });
                        } else {
                            super.onResponse(call, response);
                        }
                    }
                }
        );
    }

    /**
     * remove a health document record
     *
     * @param consumer        the consumer.
     * @param documentRecord  the document record.
     * @param serviceCallback A service callback that will receiver the result of this call.
     */
    public void removeHealthDocumentRecord(@NonNull Consumer consumer, @NonNull DocumentRecord documentRecord,
                                           @NonNull final ServiceCallback<Void, SDKError> serviceCallback) {
        SdkLog.i(TAG, "removeHealthDocumentRecord started");
        // The record's href is used both for the auth header and as the delete endpoint.
        String apiPath = ((AbsSDKEntity) documentRecord).getHref();
        String authHeader = getUserAuth(apiPath);
        ValidationUtil.validate(new NonEmptyCheck(authHeader));
        ConsumerAPI consumerAPI = requestHelper.create(apiPath, ConsumerAPI.class);
        consumerAPI.removeDocumentRecord(authHeader, getEndpoint(apiPath)).enqueue(new ApiCallback<>(serviceCallback));
    }

    /**
     * Request the ability for a consumer to access the health data of a list of dependents.
     *
     * @param consumer        The consumer we are requesting dependent access for.
     * @param reason          Text message to specify reason
     * @param serviceCallback A callback that receives the list of dependents the consumer has access to or a SDKError
     */
    public void requestDependentAccess(@NonNull Consumer consumer, @NonNull String reason,
                                       @NonNull final ServiceCallback<List<Consumer>, SDKError> serviceCallback) {
        SdkLog.i(TAG, "requestDependentAccess started");
        AbsSDKEntity consumerEntity = (AbsSDKEntity) consumer;
        String apiPath = consumerEntity.getLink("requestDependentAccess").getUrl();
        String authHeader = getUserAuth(apiPath);
        ValidationUtil.validate(new NonEmptyCheck(authHeader), new LinkCheck(consumerEntity, "requestDependentAccess"));
        ConsumerAPI api = requestHelper.create(apiPath, ConsumerAPI.class);
        api.requestDependentAccess(authHeader, getEndpoint(apiPath),
                ((AbsIdEntity) consumer).getId().getEncryptedId(), reason).enqueue(new ApiCallback<>(serviceCallback));
    }

    /**
     * Send a reset password request.
     *
     * @param emailAddress    The registered email entered during enrollment
     * @param lastName        The last name as entered during enrollment.
     * @param dateOfBirth     The date of birth as entered during enrollment.
     * @param serviceCallback A callback to get a ServiceResponse with the result of this operation.
     */
    public void resetPassword(@NonNull String emailAddress, @NonNull String lastName, @NonNull SDKLocalDate dateOfBirth,
                              @NonNull final ValidatingCallback<Void, SDKError> serviceCallback) {
        SdkLog.i(TAG, "resetPassword started");
        Map<String, String> messages = new HashMap<>();

        if (TextUtils.isEmpty(emailAddress)) {
            messages.put("email", "FIELD_REQUIRED");
        }
        if (TextUtils.isEmpty(lastName)) {
            messages.put("lastName", "FIELD_REQUIRED");
        }


        if (!messages.isEmpty()) {
            logFailure("recoverEmail", messages);
            serviceCallback.onValidationFailure(messages);
            return;
        }

        // The date of birth is sent as its toString form, alongside the email and last name.
        String resetPath = getSdk().getBaseLink("resetPassword").getUrl();
        ConsumerAPI api = requestHelper.create(resetPath, ConsumerAPI.class);
        api.resetPassword(getAnonymousAuth(), getEndpoint(resetPath), emailAddress, lastName, dateOfBirth.toString()).enqueue(
                new ApiCallback<>(serviceCallback));
    }

    /**
     * Query for user's health document records.
     *
     * @param consumer              The consumer.
     * @param documentRecordRequest The search request containing query parameters.
     * @param serviceCallback       A callback that will receive the result of this operation.
     */
    public void searchDocumentRecords(@NonNull final Consumer consumer, @NonNull final DocumentRecordSearchRequest documentRecordRequest,
                                      @NonNull final ServiceCallback<Object, SDKError> serviceCallback) {
        ValidationUtil.validate(new Check("sdk initialization", getSdk().isInitialized()));
        String apiPath = ((ConsumerImpl) consumer).getLink("healthDocumentRecordList").getUrl();
        String authHeader = getUserAuth(apiPath);
        ConsumerAPI api = requestHelper.create(apiPath, ConsumerAPI.class);
        api.searchDocumentRecords(authHeader, getEndpoint(apiPath), (DocumentRecordSearchRequestImpl) documentRecordRequest).enqueue(
                new ApiCallback<>(serviceCallback));
    }

    /**
     * Gets a list of medications that match the search text.
     * The text must be >= 3 characters long or a validation error will be reported.
     *
     * @param consumer          The consumer.
     * @param medicationSearch  The text the medications should match.
     * @param validatorCallback A callback that will receive the result of this operation.
     */
    public void searchMedications(@NonNull Consumer consumer, @NonNull String medicationSearch,
                                  @NonNull final ValidatingCallback<List<Medication>, SDKError> validatorCallback) {
        SdkLog.i(TAG, "searchMedications started");
        // The search uses the SDK base link, not a link on the consumer, and the auth header is
        // checked before the text is validated.
        String medicationPath = getSdk().getBaseLink("medicationSearch").getUrl();
        String authHeader = getUserAuth(medicationPath);
        ValidationUtil.validate(new NonEmptyCheck(authHeader));
        Map<String, String> messages = new HashMap<>();
        // Empty text gives FIELD_REQUIRED and shorter text gives FIELD_TOO_SHORT. For example,
        // "ab" is rejected and "abc" is sent.
        if (TextUtils.isEmpty(medicationSearch)) {
            messages.put("medicationSearch", "FIELD_REQUIRED");
        } else if (medicationSearch.length() < 3) {
            messages.put("medicationSearch", "FIELD_TOO_SHORT");
        }
        if (!messages.isEmpty()) {
            logFailure("medicationSearch", messages);
            validatorCallback.onValidationFailure(messages);
            return;
        }

        ConfigurationAPI api = requestHelper.create(medicationPath, ConfigurationAPI.class);
        api.getMedications(authHeader, getEndpoint(medicationPath),
                medicationSearch).enqueue(new ApiCallback<>(validatorCallback));
    }

    /**
     * Search for ECare Follow Ups that are active for the specified consumer
     *
     * @param consumer        Consumer for which to search for ECare follow ups
     * @param serviceCallback A callback that will receive the result of this operation.
     */
    public void searchOnlineVisitFollowUps(@NonNull final Consumer consumer,
                                           @NonNull final ServiceCallback<Object, SDKError> serviceCallback) {
        SdkLog.i(TAG, "searchOnlineVisitFollowUps starting");
        String path = ((ConsumerImpl) consumer).getLink("agendaItemFollowUps").getUrl();
        String authHeader = getUserAuth(path);
        ValidationUtil.validate(new NonEmptyCheck(authHeader), new LinkCheck((AbsSDKEntity) consumer, "agendaItemFollowUps"));
        ConsumerAPI consumerAPI = requestHelper.create(path, ConsumerAPI.class);
        consumerAPI.searchOnlineVisitFollowUps(authHeader, getEndpoint(path)).enqueue(new ApiCallback<>(serviceCallback));
    }

    /**
     * Fetch a list of providers that the consumer has visited with in the past.
     *
     * @param consumer        The consumer for which to fetch the past provider list
     * @param serviceCallback A callback to get the response or error from this call.
     */
    public void searchPastProviders(@NonNull Consumer consumer, @NonNull final ServiceCallback<List<Provider>, SDKError> serviceCallback) {
        searchPastProviders(consumer, newPastProvidersRequest().build(), serviceCallback);
    }

    /**
     * Get post visit follow ups.
     *
     * @param consumer              The consumer.
     * @param followUpRequest       The search request containing query parameters.
     * @param serviceCallback       A callback that will receive the post visit follow ups matching the search criteria.
     */
    public void searchPostVisitFollowUps(@NonNull final Consumer consumer, @NonNull final PostVisitFollowUpSearchRequest followUpRequest,
                                         @NonNull final ServiceCallback<Object, SDKError> serviceCallback) {
        ValidationUtil.validate(new Check("sdk initialization", getSdk().isInitialized()));
        String apiPath = ((ConsumerImpl) consumer).getLink("postVisitFollowUpItems").getUrl();
        String authHeader = getUserAuth(apiPath);
        ConsumerAPI api = requestHelper.create(apiPath, ConsumerAPI.class);
        api.searchPostVisitFollowUps(authHeader, getEndpoint(apiPath),
                (PostVisitFollowUpSearchRequestImpl) followUpRequest).enqueue(new ApiCallback<>(serviceCallback));
    }

    /**
     * Search for Practice Follow ups.
     *
     * @param consumer                    The consumer.
     * @param practiceFollowUpSearchRequest    The search request containing query parameters.
     * @param serviceCallback             A callback that will receive the practice follow ups matching the search criteria.
     */
    public void searchPracticeFollowUps(@NonNull final Consumer consumer, @NonNull final PracticeFollowUpSearchRequest practiceFollowUpSearchRequest,
                                        @NonNull final ServiceCallback<Object, SDKError> serviceCallback) {
        ValidationUtil.validate(new Check("sdk initialization", getSdk().isInitialized()));
        String apiPath = ((ConsumerImpl) consumer).getLink("practiceFollowUps").getUrl();
        String authHeader = getUserAuth(apiPath);
        ConsumerAPI api = requestHelper.create(apiPath, ConsumerAPI.class);
        api.searchPracticeFollowUps(authHeader, getEndpoint(apiPath),
                (PracticeFollowUpSearchRequestImpl) practiceFollowUpSearchRequest).enqueue(new ApiCallback<>(serviceCallback));
    }

    /**
     * Get a list of tracker templates.
     *
     * @param searchText      the optional search text used to match the search against tracker template names.
     * @param serviceCallback the service callback.
     */
    public void searchTrackerTemplates(@Nullable String searchText, @NonNull final ServiceCallback<List<TrackerTemplate>,
            SDKError> serviceCallback) {
        ValidationUtil.validate(new Check("sdk initialization", getSdk().isInitialized()));
        String apiPath = getSdk().getBaseLink("trackerTemplateSearch").getUrl();
        String authHeader = getUserAuth(apiPath);
        ConsumerAPI api = requestHelper.create(apiPath, ConsumerAPI.class);
        api.searchTrackerTemplates(authHeader, getEndpoint(apiPath), searchText).enqueue(new ApiCallback<>(serviceCallback));
    }

    /**
     * Search for tracker data points.
     *
     * @param consumer        The consumer for which tracker data points will be searched.
     * @param trackerTemplate The tracker template.
     * @param startDate       The beginning of the date range to query
     * @param endDate         The end of the date range to query.
     * @param serviceCallback The service callback to notify when this request completes.
     */
    public void searchTrackers(@NonNull final Consumer consumer, @NonNull final TrackerTemplate trackerTemplate,
                               @NonNull final Date startDate, @NonNull final Date endDate,
                               @NonNull ServiceCallback<List<Object>, SDKError> serviceCallback) {
        ValidationUtil.validate(new Check("sdk initialization", getSdk().isInitialized()));
        String apiPath = ((ConsumerImpl) consumer).getLink("trackers").getUrl();
        String authHeader = getUserAuth(apiPath);
        ConsumerAPI api = requestHelper.create(apiPath, ConsumerAPI.class);
        // Same time-zone rule as deleteTrackers: both bounds use one zone, and that zone's ID goes
        // with the request.
        TimeZone currentZone = TimeZone.getDefault();
        api.searchTrackers(authHeader, getEndpoint(apiPath), trackerTemplate.getUUID(), DateFormatter.formatDate(startDate, currentZone),
                DateFormatter.formatDate(endDate, currentZone), currentZone.getID()).enqueue(new ApiCallback<>(serviceCallback));
    }

    /**
     * Gets a list of visit reports for a consumer based on a search criteria.
     *
     * @param consumer            The consumer for which to fetch visit reports.
     * @param visitReportSearch   A search request object with search criteria.
     * @param serviceCallback     A service callback that will receive the result of this operation.
     */
    public void searchVisitReports(@NonNull final Consumer consumer, @NonNull final VisitReportSearchRequest visitReportSearch,
                                   @NonNull final ServiceCallback<Object, SDKError> serviceCallback) {
        ValidationUtil.validate(new Check("sdk initialization", getSdk().isInitialized()));
        String apiPath = ((ConsumerImpl) consumer).getLink("visitReportList").getUrl();
        String authHeader = getUserAuth(apiPath);
        ConsumerAPI api = requestHelper.create(apiPath, ConsumerAPI.class);
        api.searchVisitReports(authHeader, getEndpoint(apiPath), (VisitReportSearchRequestImpl) visitReportSearch).enqueue(
                new ApiCallback<>(serviceCallback));
    }

    /**
     * Set the legal residence state for the consumer.
     *
     * @param consumer          The consumer for whom to set the legal residence
     * @param legalResidence    The legal residence state to set.
     * @param serviceCallback   A callback that will receive the result of this operation.
     */
    public void setLegalResidence(@NonNull final Consumer consumer, @NonNull final State legalResidence,
                                  @NonNull final ServiceCallback<Void, SDKError> serviceCallback) {
        SdkLog.i(TAG, "setLegalResidence started");
        AbsSDKEntity consumerEntity = (AbsSDKEntity) consumer;
        String apiPath = consumerEntity.getLink("legalResidence").getUrl();
        String authHeader = getUserAuth(apiPath);
        ValidationUtil.validate(new NonEmptyCheck(authHeader), new LinkCheck(consumerEntity, "legalResidence"));
        ConsumerAPI api = requestHelper.create(apiPath, ConsumerAPI.class);
        api.setLegalResidence(authHeader, getEndpoint(apiPath), legalResidence.getCode()).enqueue(
                new ApiCallback<Void, SDKErrorImpl>(serviceCallback) {
                    @Override
                    public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                        // The local consumer object is changed only after the server accepts the
                        // new state, and before the caller is notified.
                        if (response.isSuccessful()) {
                            ((ConsumerImpl) consumer).setLegalResidence((StateImpl) legalResidence);
                        }
                        super.onResponse(call, response);
                    }
                });
    }

    /**
     * Save a list of allergies to a consumer.
     *
     * @param consumer        The consumer to whom the allergies should be added.
     * @param allergies       The list of allergies to save.
     * @param serviceCallback A callback that will receive the result of this operation.
     */
    public void updateAllergies(@NonNull Consumer consumer, @NonNull List<Allergy> allergies,
                                @NonNull final ServiceCallback<Void, SDKError> serviceCallback) {
        SdkLog.i(TAG, "updateAllergies started");
        AbsSDKEntity consumerEntity = (AbsSDKEntity) consumer;
        String apiPath = consumerEntity.getLink("allergies").getUrl();
        String authHeader = getUserAuth(apiPath);
        ValidationUtil.validate(new NonEmptyCheck(authHeader), new LinkCheck(consumerEntity, "allergies"));
        ConsumerAPI api = requestHelper.create(apiPath, ConsumerAPI.class);
        List<String> allergyIds = new ArrayList<>();
        for (Allergy allergy : allergies) {
            // Only items marked current are sent, identified by term id. Items that are not
            // current are dropped, and a list with none current sends an empty id list.
            if (allergy.isCurrent()) {
                allergyIds.add(Long.toString(((ConsumerHealthItemImpl) allergy).getTermId()));
            }
        }
        api.updateAllergies(authHeader, getEndpoint(apiPath), allergyIds).enqueue(new ApiCallback<>(serviceCallback));
    }

    /**
     * Save a list of conditions to a consumer.
     *
     * @param consumer        The consumer to whom the conditions should be added.
     * @param conditions      The list of conditions to save.
     * @param serviceCallback A callback that will receive the result of this operation.
     */
    public void updateConditions(@NonNull Consumer consumer, @NonNull List<Condition> conditions,
                                 @NonNull final ServiceCallback<Void, SDKError> serviceCallback) {
        SdkLog.i(TAG, "updateConditions started");
        AbsSDKEntity consumerEntity = (AbsSDKEntity) consumer;
        String apiPath = consumerEntity.getLink("conditions").getUrl();
        String authHeader = getUserAuth(apiPath);
        ValidationUtil.validate(new NonEmptyCheck(authHeader), new LinkCheck(consumerEntity, "conditions"));
        ConsumerAPI api = requestHelper.create(apiPath, ConsumerAPI.class);
        List<String> conditionIds = new ArrayList<>();
        for (Condition condition : conditions) {
            // Same rule as for allergies: only current conditions are sent, as term ids converted
            // with Long.toString.
            if (condition.isCurrent()) {
                conditionIds.add(Long.toString(((ConsumerHealthItemImpl) condition).getTermId()));
            }
        }
        api.updateConditions(authHeader, getEndpoint(apiPath), conditionIds).enqueue(new ApiCallback<>(serviceCallback));
    }

    /**
     * Updates a Consumer's information.
     *
     * @param consumerUpdate    the consumer update holding the changes to be made to the consumer.
     * @param validatorCallback a callback that receives the fully populated Consumer on success
     */
    public void updateConsumer(@NonNull final ConsumerUpdate consumerUpdate, @NonNull final ValidatingCallback<Consumer, Object> validatorCallback) {
        SdkLog.i(TAG, "updateConsumer starting");
        ConsumerUpdateImpl consumerUpdateImpl = (ConsumerUpdateImpl) consumerUpdate;
        ConsumerImpl consumer = (ConsumerImpl) consumerUpdateImpl.getConsumer();
        String apiPath = consumer.getHref();
        String authHeader = getUserAuth(apiPath);
        // Besides the auth header, this refuses dependents, and for HP consumers it refuses
        // changes to fields that are not editable. That covers names, gender, dob, email, phone
        // and address.
        ValidationUtil.validate(new NonEmptyCheck(authHeader), new NotDependentCheck(consumer), new HpUpdateChangeCheck(consumerUpdate));
        Map<String, String> messages = new HashMap<>();
        validateConsumerUpdate(consumerUpdate, messages);

        if (!messages.isEmpty()) {
            SdkLog.e(TAG, "updateConsumer validation failed with " + messages.size() + " messages");
            validatorCallback.onValidationFailure(messages);
            return;
        }
        ConsumerAPI api = requestHelper.create(apiPath, ConsumerAPI.class);
        api.updateConsumer(authHeader, getEndpoint(apiPath), consumerUpdateImpl).enqueue(new ResponseCallback<>(validatorCallback));
    }

    /**
     * Update the specified dependent.
     *
     * @param dependentUpdate   a DependentUpdate object holding the changes to be made to the dependent.
     * @param validatorCallback a callback that receives the fully populated Consumer on success, a list
     *                          of error messages indicating failures for each specific field, or an
     *                          error.
     */
    public void updateDependent(@NonNull final DependentUpdate dependentUpdate, @NonNull final ValidatingCallback<Consumer, SDKError> validatorCallback) {
        SdkLog.i(TAG, "updateDependent starting");
        DependentUpdateImpl dependentUpdateImpl = (DependentUpdateImpl) dependentUpdate;
        final ConsumerImpl consumer = (ConsumerImpl) dependentUpdateImpl.getConsumer();
        String apiPath = consumer.getHref();
        String authHeader = getUserAuth(apiPath);
        // Dependents get only the base change check, since their updates have no email, phone or
        // address to compare.
        ValidationUtil.validate(new NonEmptyCheck(authHeader), new DependentCheck(consumer), new BaseUpdateChangeCheck(dependentUpdate));
        Map<String, String> messages = new HashMap<>();
        validateDependentUpdate(dependentUpdate, messages);

        if (!messages.isEmpty()) {
            SdkLog.e(TAG, "updateDependent validation failed with " + messages.size() + " messages");
            validatorCallback.onValidationFailure(messages);
            return;
        }
        ConsumerAPI api = requestHelper.create(apiPath, ConsumerAPI.class);
        api.updateDependent(authHeader, getEndpoint(apiPath), dependentUpdateImpl).enqueue(
                new ApiCallback<DependentWrapper, SDKErrorImpl>(validatorCallback) {
                    @Override
                    public void onResponse(@NonNull Call<DependentWrapper> call, @NonNull Response<DependentWrapper> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            // The returned dependent gets the consumer id of the dependent being
                            // updated, in the same way getDependents stamps the parent id. This
                            // must happen before super.onResponse delivers the result.
                            response.body().getDependent().setConsumerId(consumer.getConsumerId());
                        }
                        super.onResponse(call, response);
                    }
                });
    }

    /**
     * Updates a consumer's medication list.
     *
     * @param consumer          The consumer for which the medication list will be saved.
     * @param medications       the list of medications to be saved.
     * @param serviceCallback   The service callback that will be notified when this request completes.
     */
    public void updateMedications(@NonNull Consumer consumer, @NonNull List<Medication> medications,
                                  @NonNull final ServiceCallback<Void, SDKError> serviceCallback) {
        SdkLog.i(TAG, "updateMedications started");
        AbsSDKEntity consumerEntity = (AbsSDKEntity) consumer;
        String apiPath = consumerEntity.getLink("medications").getUrl();
        String authHeader = getUserAuth(apiPath);
        ValidationUtil.validate(new NonEmptyCheck(authHeader), new LinkCheck(consumerEntity, "medications"));
        ConsumerAPI api = requestHelper.create(apiPath, ConsumerAPI.class);
        List<String> medicationIds = new ArrayList<>();
        for (Medication medication : medications) {
            // Unlike allergies and conditions, every medication in the list is sent, identified by
            // its encrypted id rather than a term id.
            medicationIds.add(((AbsIdEntity) medication).getId().getEncryptedId());
        }
        api.updateMedications(authHeader, getEndpoint(apiPath), medicationIds).enqueue(new ApiCallback<>(serviceCallback));
    }

    /**
     * Update vitals for a consumer.
     *
     * @param consumer          The consumer for whom to save vitals.
     * @param vitals            The consumers vitals.
     * @param visitContext      A visit context object if required.
     * @param validatorCallback A callback that will receive the result of this operation.
     */
    public void updateVitals(@NonNull Consumer consumer, @NonNull Vitals vitals, @Nullable VisitContext visitContext,
                             @NonNull final ValidatingCallback<Void, SDKError> validatorCallback) {
        SdkLog.i(TAG, "updateVitals started");
        AbsSDKEntity consumerEntity = (AbsSDKEntity) consumer;
        String apiPath = consumerEntity.getLink("vitals").getUrl();
        String authHeader = getUserAuth(apiPath);
        ValidationUtil.validate(new NonEmptyCheck(authHeader), new LinkCheck(consumerEntity, "vitals"));
        Map<String, String> messages = new HashMap<>();
        validateVitals(vitals, messages);

        // Vitals that fail validation are never sent, and the caller receives the full message
        // map.
        if (!messages.isEmpty()) {
            validatorCallback.onValidationFailure(messages);
            return;
        }
        ConsumerAPI api = requestHelper.create(apiPath, ConsumerAPI.class);
        VisitContextImpl visitContextImpl = (VisitContextImpl) visitContext;
        // Same conversion as getVitals. It runs only after validation has passed.
        String visitCreationTime = visitContext != null ? Long.toString(visitContextImpl.getCreationTime()) : null;
        api.updateVitals(authHeader, getEndpoint(apiPath), visitCreationTime,
                vitals.getSystolic(),
                vitals.getDiastolic(),
                vitals.getTemperature(),
                vitals.getWeight(),
                vitals.getWeightMajor(),
                vitals.getWeightMinor(),
                vitals.getHeightMajor(),
                vitals.getHeightMinor()).enqueue(new ApiCallback<>(validatorCallback));
    }

    /**
     * Validates the current ConsumerEnrollment object.
     *
     * @param enrollment The enrollment to validate
     * @param messages   An empty map to be populated with messages
     */
    public void validateConsumerEnrollment(@NonNull final ConsumerEnrollment enrollment, @NonNull final Map<String, String> messages) {
        if (!enrollment.isAcceptedDisclaimer()) {
            messages.put("acceptedDisclaimer", "FIELD_INVALID_SELECTION");
        }
        // An empty email is recorded here. validateUpdate later skips empty emails, so this
        // FIELD_REQUIRED message is not overwritten.
        if (TextUtils.isEmpty(enrollment.getEmail())) {
            messages.put("email", "FIELD_REQUIRED");
        } else if (!TextUtils.isEmpty(enrollment.getEmail()) && !ValidationUtil.isValidEmail(enrollment.getEmail())) {
            messages.put("email", "FIELD_INVALID_FORMAT");
        }
        if (enrollment.getLegalResidence() == null) {
            messages.put("legalResidence", "FIELD_REQUIRED");
        }

        // The shared consumer rules run after the enrollment-only ones and write into the same
        // map. A later message for the same key replaces an earlier one.
        validateUpdate(true, enrollment, messages);
        logFailure("validateConsumerEnrollment", messages);
    }

    /**
     * Validates the current ConsumerUpdate object. Validation errors include required fields not set or, if set, not valid.
     *
     * @param update   the consumer update object that should be checked for validation errors.
     * @param messages a map which will be populated with any messages.
     */
    public void validateConsumerUpdate(@NonNull final ConsumerUpdate update, @NonNull final Map<String, String> messages) {
        validateUpdate(false, update, messages);
    }

    /**
     * Validates the current DependentEnrollment object. Validation errors include required fields not set or, if set, not valid.
     *
     * @param enrollment the dependent enrollment object to be tested for validation errors.
     * @param messages   a map which will be populated with any messages.
     */
    public void validateDependentEnrollment(@NonNull final DependentEnrollment enrollment, @NonNull final Map<String, String> messages) {
        validateBaseUpdate(true, enrollment, messages);
        logFailure("validateDependentEnrollment", messages);
    }

    /**
     * Validates the current DependentUpdate object. Validation errors include required fields not set or, if set, not valid.
     *
     * @param dependentUpdate the dependent update object that should be checked for validation errors.
     * @param messages        a map which will be populated with any messages.
     */
    public void validateDependentUpdate(@NonNull final DependentUpdate dependentUpdate, @NonNull final Map<String, String> messages) {
        validateBaseUpdate(false, dependentUpdate, messages);
    }

    /**
     * Validate the specified set of vitals.
     *
     * @param vitals   The consumers vitals.
     * @param messages The messages
     */
    public void validateVitals(@NonNull Vitals vitals, @NonNull final Map<String, String> messages) {
        MeasurementCalculator measurementUtils = new MeasurementCalculator();
        SystemConfigurationImpl configuration = (SystemConfigurationImpl) getSdk().getConfiguration();

        // Blood pressure bounds are inclusive, so 0 and 250 are both accepted.
        if (vitals.getDiastolic() != null && (vitals.getDiastolic() < 0 || vitals.getDiastolic() > 250)) {
            messages.put("vitals.diastolic", "FIELD_OUT_OF_RANGE");
        }
        if (vitals.getSystolic() != null && (vitals.getSystolic() < 0 || vitals.getSystolic() > 250)) {
            messages.put("vitals.systolic", "FIELD_OUT_OF_RANGE");
        }
        // This runs after the range checks and replaces any "vitals.diastolic" message. For
        // example, diastolic 260 with systolic 240 ends with FIELD_INVALID_VALUE, not
        // FIELD_OUT_OF_RANGE.
        if (vitals.getSystolic() != null && vitals.getDiastolic() != null && vitals.getDiastolic() > vitals.getSystolic()) {
            SdkLog.w(TAG, "vitals: diastolic cannot be higher than systolic");
            messages.put("vitals.diastolic", "FIELD_INVALID_VALUE");
        }
        if (vitals.getTemperature() != null && (vitals.getTemperature() < 0.0
                || vitals.getTemperature() > 120.0)) {
            messages.put("vitals.temperature", "FIELD_OUT_OF_RANGE");
        }
        // Systolic and diastolic must be given together. Supplying only one flags the missing one
        // as FIELD_PART_OF_SET.
        if (vitals.getDiastolic() == null && vitals.getSystolic() != null) {
            messages.put("vitals.diastolic", "FIELD_PART_OF_SET");
        }
        if (vitals.getSystolic() == null && vitals.getDiastolic() != null) {
            messages.put("vitals.systolic", "FIELD_PART_OF_SET");
        }
        if (vitals.getWeight() != null && (vitals.getWeight() < 0.0 || vitals.getWeight() > 1500.0)) {
            messages.put("vitals.weight", "FIELD_OUT_OF_RANGE");
        }
        // Setting either the weight major or the weight minor part triggers the checks. The total
        // must be strictly above the configured lower threshold and at most the configured
        // maximum.
        if (vitals.getWeightMajor() != null || vitals.getWeightMinor() != null) {
            if (vitals.getWeightMinor() != null && (vitals.getWeightMinor() < configuration.getMinWeightMinorMeasurement()
                    || vitals.getWeightMinor() > configuration.getMaxWeightMinorMeasurement())) {
                messages.put("vitals.weightMinor", "FIELD_OUT_OF_RANGE_WEIGHT_MINOR");
            }
            double totalWeight = measurementUtils.totalWeight(vitals.getWeightMajor(), vitals.getWeightMinor());
            if (totalWeight <= configuration.getWeightMeasurementTotalMustBeGreaterThan() || totalWeight > configuration
                    .getMaxTotalWeightMeasurement()) {
                messages.put("vitals.weightMajor", "FIELD_OUT_OF_RANGE_WEIGHT_MAJOR");
            }
        }
        // Height follows the same rule as weight. The minor part has its own configured range, and
        // the combined total must be above the threshold and at most the maximum.
        if (vitals.getHeightMajor() != null || vitals.getHeightMinor() != null) {
            if (vitals.getHeightMinor() != null && (vitals.getHeightMinor() < configuration.getMinHeightMinorMeasurement()
                    || vitals.getHeightMinor() > configuration.getMaxHeightMinorMeasurement())) {
                messages.put("vitals.heightMinor", "FIELD_OUT_OF_RANGE_HEIGHT_MINOR");
            }
            double totalHeight = measurementUtils.totalHeight(vitals.getHeightMajor(), vitals.getHeightMinor());
            if (totalHeight <= configuration.getHeightMeasurementTotalMustBeGreaterThan()
                    || totalHeight > configuration.getMaxTotalHeightMeasurement()) {
                messages.put("vitals.heightMajor", "FIELD_OUT_OF_RANGE_HEIGHT_MAJOR");
            }
        }
        logFailure("validateVitals", messages);
    }

    /**
     * Every other past-provider method delegates here, and this is the only place the request
     * fields are read.
     */
    public void searchPastProviders(@NonNull Consumer consumer, @NonNull final PastProvidersSearchRequest pastProvidersSearchRequest,
                                    @NonNull final ServiceCallback<List<Provider>, SDKError> serviceCallback) {
        SdkLog.i(TAG, "searchPastProviders started");
        Integer maxResults;
        Practice practice;
        PracticeSearchType type;
        // A null request is tolerated and means no limit, no practice filter and no type filter.
        maxResults = pastProvidersSearchRequest != null ? pastProvidersSearchRequest.getMaxResults() : null;
        practice = pastProvidersSearchRequest != null ? pastProvidersSearchRequest.getPractice() : null;
        type = pastProvidersSearchRequest != null ? pastProvidersSearchRequest.getType() : null;
        PracticeImpl practiceImpl = (PracticeImpl) practice;
        AbsSDKEntity consumerEntity = (AbsSDKEntity) consumer;
        String apiPath = consumerEntity.getLink("pastProviders").getUrl();
        String authHeader = getUserAuth(apiPath);
        // MaxResultsCheck accepts null, meaning no limit, and any value from zero upward.
        ValidationUtil.validate(new NonEmptyCheck(authHeader), new LinkCheck(consumerEntity, "pastProviders"), new MaxResultsCheck(
                maxResults));
        ConsumerAPI api = requestHelper.create(apiPath, ConsumerAPI.class);
        // The practice is sent by encrypted id and the type by its type string. Either is null
        // when absent.
        api.getPastProviders(authHeader, getEndpoint(apiPath), maxResults, practiceImpl != null ?
                practiceImpl.getId().getEncryptedId() : null,
                type != null ? type.getType() : null).enqueue(new ApiCallback<>(serviceCallback));
    }

    /**
     * Enrolls a dependent under the current user's session, using the SDK base link rather than a
     * link on the parent consumer.
     */
    public void enrollDependent(@NonNull final DependentEnrollment dependentEnrollment, @NonNull final ValidatingCallback<Consumer,
            SDKError> serviceCallback) {
        SdkLog.i(TAG, "enrollDependent starting");
        String apiPath = getSdk().getBaseLink("enrollDependent").getUrl();
        String authHeader = getUserAuth(apiPath);
        ValidationUtil.validate(new NonEmptyCheck(authHeader));
        Map<String, String> messages = new HashMap<>();
        // The auth header is checked before validation. Field problems are reported through the
        // validation callback and stop the request.
        validateDependentEnrollment(dependentEnrollment, messages);

        if (!messages.isEmpty()) {
            SdkLog.e(TAG, "enrollDependent validation failed with " + messages.size() + " messages");
            serviceCallback.onValidationFailure(messages);
            return;
        }

        ConsumerAPI api = requestHelper.create(apiPath, ConsumerAPI.class);
        api.enrollDependent(authHeader, getEndpoint(apiPath), (DependentEnrollmentImpl) dependentEnrollment).enqueue(
                new ApiCallback<DependentWrapper, SDKErrorImpl>(serviceCallback) {
                    @Override
                    public void onResponse(@NonNull Call<DependentWrapper> call, @NonNull Response<DependentWrapper> response) {
                        super.onResponse(call, response);
                    }
                }
        );
    }

    /**
     * Fetches a report by id through the consumer's deep link, without needing a VisitReport
     * object.
     */
    public void getVisitReportDetail(@NonNull Consumer consumer, @NonNull String reportId,
                                     @NonNull final ServiceCallback<VisitReportDetail, SDKError> serviceCallback) {
        SdkLog.i(TAG, "getVisitReportDetail by ID started");
        AbsSDKEntity consumerEntity = (AbsSDKEntity) consumer;
        String apiPath = consumerEntity.getLink("visitReportDataDeepLink").getUrl();
        String authHeader = getUserAuth(apiPath);
        ValidationUtil.validate(new NonEmptyCheck(authHeader), new LinkCheck(consumerEntity, "visitReportDataDeepLink"));
        ConsumerAPI api = requestHelper.create(apiPath, ConsumerAPI.class);

        api.getVisitReportDetail(authHeader, getEndpoint(apiPath), reportId).enqueue(new ApiCallback<>(serviceCallback));
    }

    /**
     * Fetches a report PDF by id through the consumer's deep link, saved under the localized
     * prefix alone.
     */
    public void getVisitReportAttachment(@NonNull Consumer consumer, @NonNull String reportId,
                                         @NonNull final ServiceCallback<Object, SDKError> serviceCallback) {
        SdkLog.i(TAG, "getVisitReportAttachment by ID started");
        AbsSDKEntity consumerEntity = (AbsSDKEntity) consumer;
        String apiPath = consumerEntity.getLink("visitReportPdfDeepLink").getUrl();
        String authHeader = getUserAuth(apiPath);
        ValidationUtil.validate(new NonEmptyCheck(authHeader), new LinkCheck(consumerEntity, "visitReportPdfDeepLink"));
        ConsumerAPI api = requestHelper.create(apiPath, ConsumerAPI.class);
        String fileName = getSdk().getApplicationContext().getString(R.string.awsdk_visit_report_filename_prefix);

        api.getVisitReportAttachment(authHeader, getEndpoint(apiPath), reportId).enqueue(new FileCallback(serviceCallback, fileName));
    }

    /**
     * Rules shared by consumers and dependents. Enrolling makes dob and gender required, but names
     * are required in every case.
     */
    private void validateBaseUpdate(boolean enrolling, @NonNull BaseConsumerUpdate update, @NonNull Map<String, String> messages) {
        // First and last names are required both when enrolling and when updating.
        if (!ValidationUtil.isPresent(update.getFirstName())) {
            messages.put("firstName", "FIELD_REQUIRED");
        }
        if (!ValidationUtil.isPresent(update.getLastName())) {
            messages.put("lastName", "FIELD_REQUIRED");
        }

        // Only these checks are skipped when dob is null on an update. A dob that is present must
        // be valid and must not be after the current time, for example tomorrow's date gives
        // FIELD_INVALID_VALUE.
        if (enrolling && update.getDob() == null) {
            messages.put("dob", "FIELD_REQUIRED");
        } else if (update.getDob() != null && !update.getDob().isValid()) {
            messages.put("dob", "FIELD_INVALID_FORMAT");
        } else if (update.getDob() != null && update.getDob().isValid() && (update.getDob().toDate().after(Calendar.getInstance().getTime()))) {
            messages.put("dob", "FIELD_INVALID_VALUE");
        }

        // with gender support enabled, both biological sex and gender identity are required
        if (getSdk().getConfiguration().isGenderSupportEnabled()) {
            // Biological sex is read from getGender but reported under "biologicalSex". The
            // identity key is reported under "gender". Without gender support, getGender alone is
            // reported under "gender". All of these are required only when enrolling.
            if (enrolling && update.getGender() == null) {
                messages.put("biologicalSex", "FIELD_REQUIRED");
            }
            if (enrolling && update.getGenderIdentityKey() == null) {
                messages.put("gender", "FIELD_REQUIRED");
            }
        } else if (enrolling && update.getGender() == null) {
            messages.put("gender", "FIELD_REQUIRED");
        }
    }

    static class DependentCheck extends Check {
        DependentCheck(Consumer consumer) {
            // The condition given to Check is that the consumer is a dependent. The
            // message describes the case where it is false.
            super("dependent", consumer.isDependent());
        }

        @Override
        public String getMessage() {
            return "Cannot perform this action for a consumer which is not a dependent";
        }
    }

    static class NotDependentCheck extends Check {
        NotDependentCheck(Consumer consumer) {
            // This is the opposite of DependentCheck. updateConsumer uses it to refuse dependents,
            // which must go through updateDependent.
            super("not dependent", !consumer.isDependent());
        }

        @Override
        public String getMessage() {
            return "Cannot perform this action for a dependent";
        }
    }

    static class NotFullyEnrolledCheck extends Check {
        NotFullyEnrolledCheck(Authentication authentication) {
            // Completing enrollment is allowed only while the authentication still reports that
            // enrollment must be completed.
            super("not fully enrolled", authentication.needsToCompleteEnrollment());
        }

        @Override
        public String getMessage() {
            return "Consumer is already fully enrolled";
        }
    }

    static class PartialEnrollmentCheck extends Check {
        PartialEnrollmentCheck(Authentication authentication) {
            // This is the inverse of NotFullyEnrolledCheck. Fetching details requires enrollment
            // to be complete.
            super("fully enrolled", !authentication.needsToCompleteEnrollment());
        }

        @Override
        public String getMessage() {
            return "Cannot fetch a partially enrolled consumer";
        }
    }

    static class DtcConsumerCheck extends Check {
        DtcConsumerCheck(Consumer consumer) {
            // The condition is simply "not HP", so a null or any other consumer type passes.
            super("DTC consumer", !"HP".equals(consumer.getConsumerType()));
        }

        @Override
        public String getMessage() {
            return "consumer must be of type DTC to perform this operation";
        }
    }

    static class OutstandingDisclaimerCheck extends Check {
        OutstandingDisclaimerCheck(Authentication authentication) {
            // An accept call needs a disclaimer outstanding on the authentication.
            super("outstanding disclaimer", authentication.getOutstandingDisclaimer() != null);
        }

        @Override
        public String getMessage() {
            return "authentication does not have outstanding disclaimer";
        }
    }

    /**
     * Checks the optional result limit passed to the past providers search.
     */
    static class MaxResultsCheck extends ValueCheck<Integer> {
        MaxResultsCheck(Integer maxResults) {
            super(maxResults);
        }

        @Override
        public boolean isValid() {
            // Null means the caller set no limit, and zero is accepted as well. Only negative
            // values fail.
            return value == null || value >= 0;
        }

        @Override
        public String getMessage() {
            return "limit must be greater than or equal to zero";
        }
    }

    // for HP consumers, fields that are not editable must not be changed
    static class BaseUpdateChangeCheck extends ValueCheck<BaseConsumerUpdate> {
        ArrayList<String> changedFields = new ArrayList<>();
        final BaseConsumerUpdate update;

        BaseUpdateChangeCheck(BaseConsumerUpdate update) {
            super(update);
            this.update = update;
        }

        /**
         * A field is reported only when its value changed and the update marks it as not editable.
         * An editable field may change freely, even for HP consumers.
         */
        void addIfChanged(ArrayList<String> changedFields, String fieldName, String original, String update) {
            boolean changed = valuesDiffer(original, update);
            boolean editable = this.update.isEditable(fieldName);
            if (changed && !editable) {
                changedFields.add(fieldName);
            }
        }

        @Override
        public String getMessage() {
            // This message is built from the fields collected by the last isValid call, so isValid
            // must run first. For example, ["firstName", "dob"] gives "...type HP: firstName,
            // dob.", with commas between names and a single period at the end.
            StringBuilder changedFieldsString = new StringBuilder("The following fields cannot be changed for consumers of type HP: ");
            int size = changedFields.size();
            for (int index = 0; index < size; index++) {
                changedFieldsString.append(changedFields.get(index));
                if (index != size - 1) changedFieldsString.append(", ");
            }

            changedFieldsString.append(".");
            return changedFieldsString.toString();
        }

        @Override
        public boolean isValid() {
            changedFields = new ArrayList<>();
            Consumer consumer = ((BaseConsumerUpdateImpl) update).getConsumer();
            // Only consumers of type "HP" are checked. Any other type, null included, passes
            // without comparing fields. Because changedFields is rebuilt at the start of every
            // call, repeated validations of the same check never pile up old field names, and
            // getMessage reflects only the latest run.
            if ("HP".equals(consumer.getConsumerType())) {
                addIfChanged(changedFields, "firstName", consumer.getFirstName(), update.getFirstName());
                addIfChanged(changedFields, "middleInitial", consumer.getMiddleInitial(),
                        update.getMiddleInitial());
                addIfChanged(changedFields, "middleName", consumer.getMiddleName(),
                        update.getMiddleName());
                addIfChanged(changedFields, "lastName", consumer.getLastName(), update.getLastName());
                // Gender identity changes below are recorded under "gender" and gated by the
                // "gender" editable flag, the same as biological sex. A changed sex and a changed
                // identity can therefore put "gender" in the list twice. A null gender on the
                // update means it is not being changed.
                if (update.getGender() != null && !consumer.getGender().equals(update.getGender()) && !update.isEditable("gender")) {
                    changedFields.add("gender");
                }
                if (update.getGenderIdentityKey() != null && !consumer.getGenderIdentity().equals(
                        update.getGenderIdentityKey()) && !update.isEditable("gender")) {
                    changedFields.add("gender");
                }
                if (update.getDob() != null && !update.getDob().equals(consumer.getDob()) && !update.isEditable("dob")) {
                    changedFields.add("dob");
                }
                return changedFields.isEmpty();
            }
            return true;
        }

        boolean valuesDiffer(String original, String update) {
            // A field counts as changed only when both sides are non-null and differ, and they are
            // not both empty. For example, "Ann" to "Anna" is a change. "Ann" to null is not,
            // because a null update means the field is untouched. "" to null is not, because both
            // are empty.
            return !(TextUtils.isEmpty(original) && TextUtils.isEmpty(update))
                    && update != null
                    && original != null
                    && !(update.equals(original));
        }
    }

    /**
     * Adds email, phone and address to the base name, gender and dob comparison. It runs only once
     * the base check has passed.
     */
    static class HpUpdateChangeCheck extends BaseUpdateChangeCheck {

        HpUpdateChangeCheck(ConsumerUpdate update) {
            super(update);
        }

        @Override
        public boolean isValid() {
            if (!super.isValid()) return false;

            // The list is cleared again here because super.isValid returned true, so its list is
            // empty. This pass then collects only contact and address changes, and getMessage
            // lists exactly those.
            changedFields = new ArrayList<>();
            AbsConsumerUpdate update = (ConsumerUpdate) this.update;
            Consumer consumer = ((ConsumerUpdateImpl) this.update).getConsumer();
            if ("HP".equals(consumer.getConsumerType())) {
                addIfChanged(changedFields, "email", consumer.getEmail(), update.getEmail());
                addIfChanged(changedFields, "phone", consumer.getPhone(), update.getPhone());
                // Address fields are compared only when the update carries an address. With no
                // address, the stored address is left out of the check entirely.
                if (update.getAddress() != null) {
                    addAddressChanges(changedFields, consumer.getAddress(), update.getAddress());
                }
                return changedFields.isEmpty();
            }
            return true;
        }

        private void addAddressChanges(ArrayList<String> changedFields, Address consumerAddress, Address updatedAddress) {
            addIfChanged(changedFields, "address1", consumerAddress.getAddress1(), updatedAddress.getAddress1());
            addIfChanged(changedFields, "address2", consumerAddress.getAddress2(), updatedAddress.getAddress2());
            addIfChanged(changedFields, "city", consumerAddress.getCity(), updatedAddress.getCity());
            // States are compared by code rather than by object, so two state instances with the
            // same code count as unchanged.
            addIfChanged(changedFields, "state", consumerAddress.getState().getCode(), updatedAddress.getState().getCode());
            addIfChanged(changedFields, "zipCode", consumerAddress.getZipCode(), updatedAddress.getZipCode());
        }
    }
}

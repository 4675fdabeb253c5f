/*
 * Sends the consumer's appointment requests to the server and hands the replies to the caller's
 * callbacks. Each public method follows the same order: resolve a URL, get the user auth header
 * for that URL through BaseApi, run ValidationUtil checks, then build a ConsumerAPI with
 * requestHelper and enqueue the call with an ApiCallback that wraps the caller's callback.
 * Responses that carry appointments pass through processAppointment or processAppointments before
 * the wrapped callback sees them. The two scheduleAppointment overloads differ only in where they
 * read the reconnect id, and both hand off to doScheduleAppointment, which also refuses
 * appointment times that are not in the future.
 */
package com.taldavo.sdk.internal.appointment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldavo.sdk.entity.SDKError;
import com.taldavo.sdk.entity.SDKLaunchParams;
import com.taldavo.sdk.entity.SDKLocalDate;
import com.taldavo.sdk.entity.consumer.AppointmentReadiness;
import com.taldavo.sdk.entity.consumer.AppointmentUpdateRequest;
import com.taldavo.sdk.entity.consumer.Consumer;
import com.taldavo.sdk.entity.consumer.ReminderOption;
import com.taldavo.sdk.entity.provider.ProviderInfo;
import com.taldavo.sdk.entity.visit.Appointment;
import com.taldavo.sdk.entity.visit.Visit;
import com.taldavo.sdk.entity.visit.VisitReportDetail;
import com.taldavo.sdk.internal.api.ConsumerAPI;
import com.taldavo.sdk.internal.callback.ApiCallback;
import com.taldavo.sdk.internal.entity.AbsIdEntity;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;
import com.taldavo.sdk.internal.entity.SDKErrorImpl;
import com.taldavo.sdk.internal.entity.SDKLaunchParamsImpl;
import com.taldavo.sdk.internal.entity.consumer.AppointmentReadinessImpl;
import com.taldavo.sdk.internal.entity.consumer.AppointmentReadinessRequest;
import com.taldavo.sdk.internal.entity.consumer.AppointmentUpdateRequestImpl;
import com.taldavo.sdk.internal.entity.consumer.ConsumerImpl;
import com.taldavo.sdk.internal.entity.visit.AppointmentImpl;
import com.taldavo.sdk.internal.entity.visit.VisitReportDetailImpl;
import com.taldavo.sdk.internal.entity.wrapper.AppointmentWrapper;
import com.taldavo.sdk.internal.entity.wrapper.AppointmentsWrapper;
import com.taldavo.sdk.internal.util.DateFormatter;
import com.taldavo.sdk.internal.util.SdkLog;
import com.taldavo.sdk.internal.util.ValidationUtil;

import app.ui.resources.AWSDK;
import app.ui.resources.service.AppointmentService;
import app.ui.resources.service.ServiceCallback;
import app.ui.resources.service.ValidatingCallback;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import retrofit2.Response;

public class AppointmentRepository extends BaseApi implements AppointmentService {

    private static final String TAG = AppointmentRepository.class.getName();

    /**
     * The sdk goes to BaseApi, which casts it to AWSDKImpl and builds the APIUtil and ApiFactory
     * that every request in this class uses.
     */
    public AppointmentRepository(final AWSDK sdk) {
        super(sdk);
    }

    @Override
    public void cancelAppointment(@NonNull final Consumer consumer, @NonNull final Appointment appointment,
            @NonNull final ServiceCallback<Void, SDKError> callback) {

        SdkLog.i(TAG, "cancelAppointment started");

        // The link URL is read before validate runs, so getLink() is already used by the
        // time the LinkCheck is evaluated.
        final String url = ((AbsSDKEntity) appointment).getLink("cancelAppt").getUrl();
        // The auth header depends on the URL, so it can only be fetched once the link has been
        // resolved.
        final String authHeader = getUserAuth(url);

        ValidationUtil.validate(new ValidationUtil.NonEmptyCheck(authHeader),
                new ValidationUtil.LinkCheck((AbsSDKEntity) appointment,
                        "cancelAppt"));

        // The result type is Void, so the caller learns only whether the cancel succeeded or
        // failed; the third argument is sent as null.
        requestHelper.create(url, ConsumerAPI.class).cancelAppointment(authHeader, getEndpoint(url), null)
                .enqueue(new ApiCallback<>(callback));
    }

    @Override
    public void findAppointment(@NonNull final Consumer consumer, @NonNull final String sourceId,
            @NonNull final ServiceCallback<Appointment, SDKError> callback) {

        SdkLog.i(TAG, "findAppointment started");

        final String url = ((AbsSDKEntity) consumer).getLink("appointmentDeepLink").getUrl();
        final String authHeader = getUserAuth(url);

        ValidationUtil.validate(new ValidationUtil.NonEmptyCheck(authHeader),
                new ValidationUtil.LinkCheck((AbsSDKEntity) consumer,
                        "appointmentDeepLink"));

        // sourceId and the trailing false are passed to ConsumerAPI unchanged.
        requestHelper.create(url, ConsumerAPI.class)
                .findAppointment(authHeader, getEndpoint(url), sourceId, false)
                .enqueue(new ApiCallback<AppointmentWrapper, SDKErrorImpl>(callback) {

                    @Override
                    public void onResponse(retrofit2.Call<AppointmentWrapper> call,
                            Response<AppointmentWrapper> response) {

                        // processAppointment must run before super.onResponse, so the appointment
                        // is updated before the caller's callback receives it; reversing the two
                        // would deliver it before updateConsumerProxyId runs.
                        processAppointment(response);
                        super.onResponse(call, response);
                    }
                });
    }

    public void findAppointmentBySourceId(@NonNull final Consumer consumer, @NonNull final String sourceId,
            @NonNull final ServiceCallback<Appointment, SDKError> callback) {

        SdkLog.i(TAG, "findAppointmentBySourceId started");

        final String url = ((AbsSDKEntity) consumer).getLink("appointmentDeepLink").getUrl();
        final String authHeader = getUserAuth(url);

        ValidationUtil.validate(new ValidationUtil.NonEmptyCheck(authHeader),
                new ValidationUtil.LinkCheck((AbsSDKEntity) consumer,
                        "appointmentDeepLink"));

        requestHelper.create(url, ConsumerAPI.class)
                .findAppointmentBySourceId(authHeader, getEndpoint(url), sourceId, false)
                .enqueue(new ApiCallback<AppointmentWrapper, SDKErrorImpl>(callback) {

                    @Override
                    public void onResponse(retrofit2.Call<AppointmentWrapper> call,
                            Response<AppointmentWrapper> response) {

                        processAppointment(response);
                        super.onResponse(call, response);
                    }
                });
    }

    @Override
    public void getAppointment(@NonNull final Consumer consumer, @NonNull final SDKLaunchParams launchParams,
            @NonNull final ServiceCallback<Appointment, SDKError> callback) {

        SdkLog.i(TAG, "getAppointment started");

        // The URL comes from the SDK's "telehealthAppointment" base link, not from the consumer,
        // so no LinkCheck runs and validation covers only the auth header and launchParams.
        final String url = getSdk().getBaseLink("telehealthAppointment").getUrl();

        final String authHeader = getUserAuth(url);

        ValidationUtil.validate(new ValidationUtil.NonEmptyCheck(authHeader),
                new ValidationUtil.LaunchParamsCheck(launchParams, false));

        requestHelper.create(url, ConsumerAPI.class)
                .getAppointment(authHeader, getEndpoint(url), ((SDKLaunchParamsImpl) launchParams).getAppointmentId(), false)
                .enqueue(new ApiCallback<AppointmentWrapper, SDKErrorImpl>(callback) {

                    @Override
                    public void onResponse(retrofit2.Call<AppointmentWrapper> call,
                            Response<AppointmentWrapper> response) {

                        processAppointment(response);
                        super.onResponse(call, response);
                    }
                });
    }

    @Override
    public void getAppointmentReadiness(@NonNull final Consumer consumer,
            @NonNull final ServiceCallback<AppointmentReadiness, SDKError> callback) {
        SdkLog.i(TAG, "Retrieving Appointment Readiness");

        final String url = ((AbsSDKEntity) consumer).getLink("appointmentReadiness").getUrl();

        final String authHeader = getUserAuth(url);

        // The Check on the configuration flag makes validation fail, before any request is built,
        // when appointment readiness is switched off.
        ValidationUtil.validate(new ValidationUtil.NonEmptyCheck(authHeader),
                new ValidationUtil.LinkCheck((AbsSDKEntity) consumer,
                        "appointmentReadiness"),
                new ValidationUtil.Check("appointment readiness", getSdk().getConfiguration().isAppointmentReadinessEnabled()));

        requestHelper.create(url, ConsumerAPI.class)
                .getAppointmentReadiness(authHeader, getEndpoint(url))
                .enqueue(new ApiCallback<>(callback));
    }

    @Override
    public void getAppointments(@NonNull final Consumer consumer, @Nullable final SDKLocalDate startDate,
            @NonNull final ServiceCallback<List<Appointment>, SDKError> callback) {

        SdkLog.i(TAG, "getAppointments started");

        final String url = ((AbsSDKEntity) consumer).getLink("appointments").getUrl();
        final String authHeader = getUserAuth(url);

        ValidationUtil.validate(new ValidationUtil.NonEmptyCheck(authHeader),
                new ValidationUtil.LinkCheck((AbsSDKEntity) consumer,
                        "appointments"));

        requestHelper.create(url, ConsumerAPI.class)
                .getAppointments(authHeader, getEndpoint(url), startDate != null ? startDate.toString() : null)
                .enqueue(new ApiCallback<AppointmentsWrapper, SDKErrorImpl>(callback) {

                    @Override
                    public void onResponse(retrofit2.Call<AppointmentsWrapper> call,
                            Response<AppointmentsWrapper> response) {

                        // Every appointment in the list is updated before the callback sees the
                        // response.
                        processAppointments(response);
                        super.onResponse(call, response);
                    }
                });
    }

    @NonNull
    @Override
    public AppointmentReadiness newAppointmentReadiness() {
        // A fresh, empty impl is returned on each call; updateAppointmentReadiness casts its
        // argument to AppointmentReadinessImpl, so readiness objects passed back in need to come
        // from here.
        return new AppointmentReadinessImpl();
    }

    @NonNull
    @Override
    public AppointmentUpdateRequest newAppointmentUpdateRequest() {
        // updateAppointment casts its request to AppointmentUpdateRequestImpl, so requests passed
        // to it need to come from this factory.
        return new AppointmentUpdateRequestImpl();
    }

    @Override
    public void scheduleAppointment(@NonNull final Consumer consumer, @NonNull final ProviderInfo provider,
            @NonNull final Date appointmentTime, @Nullable final String reason, @Nullable final ReminderOption emailReminder,
            @Nullable final ReminderOption smsReminder, @Nullable final Visit reconnectAppointment, @NonNull final ValidatingCallback<Void, SDKError> callback) {

        SdkLog.i(TAG, "scheduleAppointment started");

        // With no reconnect visit the id stays null; otherwise it is the visit's encrypted id.
        final String visitId = reconnectAppointment == null ? null : ((AbsIdEntity) reconnectAppointment).getId().getEncryptedId();

        doScheduleAppointment((AbsSDKEntity) consumer, provider, appointmentTime, reason, emailReminder, smsReminder, callback, visitId);
    }

    @Override
    public void updateAppointment(@NonNull final Consumer consumer, @NonNull final AppointmentUpdateRequest updateRequest,
            @NonNull final ServiceCallback<Appointment, SDKError> callback) {

        SdkLog.i(TAG, "updateAppointment started");

        // The target is the href of the appointment held inside the request, not a named link, so
        // UrlCheck takes the place of LinkCheck here.
        final String url = ((AppointmentImpl) updateRequest.getAppointment()).getHref();
        final String authHeader = getUserAuth(url);

        ValidationUtil.validate(new ValidationUtil.UrlCheck(url),
                new ValidationUtil.NonEmptyCheck(authHeader));

        requestHelper.create(url, ConsumerAPI.class)
                .updateAppointment(authHeader, getEndpoint(url), (AppointmentUpdateRequestImpl) updateRequest)
                .enqueue(new ApiCallback<AppointmentWrapper, SDKErrorImpl>(callback) {

                    @Override
                    public void onResponse(retrofit2.Call<AppointmentWrapper> call,
                            Response<AppointmentWrapper> response) {

                        processAppointment(response);
                        super.onResponse(call, response);
                    }
                });
    }

    @Override
    public void updateAppointmentReadiness(@NonNull final Consumer consumer, @NonNull final AppointmentReadiness readiness,
            @NonNull final ServiceCallback<AppointmentReadiness, SDKError> callback) {
        SdkLog.i(TAG, "Updating Appointment Readiness with AppointmentReadiness");

        final String url = ((AbsSDKEntity) consumer).getLink("appointmentReadiness").getUrl();

        final String authHeader = getUserAuth(url);

        ValidationUtil.validate(new ValidationUtil.NonEmptyCheck(authHeader),
                new ValidationUtil.LinkCheck((AbsSDKEntity) consumer,
                        "appointmentReadiness"),
                new ValidationUtil.Check("appointment readiness", getSdk().getConfiguration().isAppointmentReadinessEnabled()));

        final ConsumerAPI consumerApi = requestHelper.create(url, ConsumerAPI.class);

        // The readiness impl is wrapped in AppointmentReadinessRequest, which becomes the body of
        // the update call.
        final AppointmentReadinessRequest request = new AppointmentReadinessRequest((AppointmentReadinessImpl) readiness);

        consumerApi.updateAppointmentReadiness(authHeader, getEndpoint(url), request)
                .enqueue(new ApiCallback<>(callback));
    }

    /**
     * Acts only when response.isSuccessful() holds. Each appointment is updated in place, and an empty list
     * does nothing.
     */
    private void processAppointments(final Response<AppointmentsWrapper> response) {
        if (response.isSuccessful()) {
            for (final AppointmentImpl appointment : response.body().getAppointments()) {
                appointment.updateConsumerProxyId();
            }
        }
    }

    /**
     * Single-appointment form of processAppointments, with the same response.isSuccessful() guard.
     */
    private void processAppointment(final Response<AppointmentWrapper> response) {
        if (response.isSuccessful()) {
            response.body().getAppointment().updateConsumerProxyId();
        }
    }

    @Override
    public void scheduleAppointment(@NonNull final Consumer consumer, @NonNull final ProviderInfo provider,
            @NonNull final Date appointmentTime, @Nullable final String reason, @Nullable final ReminderOption emailReminder,
            @Nullable final ReminderOption smsReminder, @Nullable final VisitReportDetail reconnectAppointment, @NonNull final ValidatingCallback<Void, SDKError> callback) {
        SdkLog.i(TAG, "scheduleAppointment reconnect started");
        // A visit report reconnects through its engagement id, where the Visit overload uses the
        // visit's own id.
        final String visitId = reconnectAppointment == null ? null : ((VisitReportDetailImpl) reconnectAppointment).getEngagementId().getEncryptedId();

        doScheduleAppointment((AbsSDKEntity) consumer, provider, appointmentTime, reason, emailReminder, smsReminder, callback, visitId);
    }

    private void doScheduleAppointment(@NonNull final AbsSDKEntity consumer, @NonNull final ProviderInfo provider,
            @NonNull final Date appointmentTime, @Nullable final String reason, @Nullable final ReminderOption emailReminder,
            @Nullable final ReminderOption smsReminder, @NonNull final ValidatingCallback<Void, SDKError> callback, final String visitId) {

        final String url = consumer.getLink("scheduleAppointment").getUrl();
        final String authHeader = getUserAuth(url);

        ValidationUtil.validate(new ValidationUtil.NonEmptyCheck(authHeader),
                new ValidationUtil.LinkCheck(consumer,
                        "scheduleAppointment"));

        // Field errors are keyed by field name and reach the callback through onValidationFailure
        // rather than through an SDKError.
        final Map<String, String> errors = new HashMap<>();
        // Compared in milliseconds against the clock at call time: a time equal to now or earlier
        // gets appointmentDate FIELD_OUT_OF_RANGE, while one millisecond after now passes.
        if (appointmentTime.getTime() <= new Date().getTime()) {
            errors.put("appointmentDate", "FIELD_OUT_OF_RANGE");
        }
        if (!errors.isEmpty()) {
            // On a validation failure the errors are logged, the callback is told, and no request
            // is built or sent.
            logFailure("scheduleAppointment", errors);
            callback.onValidationFailure(errors);
        } else {
            final ConsumerAPI consumerApi = requestHelper.create(url, ConsumerAPI.class);

            final ConsumerImpl consumerImpl = (ConsumerImpl) consumer;

            // a dependent is scheduled under the consumer id, with its own id passed separately
            consumerApi.scheduleAppointment(authHeader, getEndpoint(url), ((AbsIdEntity) provider).getId().getEncryptedId(),
                    (consumerImpl.isDependent() ? consumerImpl.getConsumerId() : consumerImpl.getId()).getEncryptedId(),
                    ((AbsIdEntity) provider.getPracticeInfo()).getId().getEncryptedId(),
                    DateFormatter.formatDate(appointmentTime, TimeZone.getDefault()), reason, consumerImpl.isDependent() ? consumerImpl.getId().getEncryptedId() : null,
                    emailReminder == null ? null : emailReminder.getValue(), smsReminder == null ? null : smsReminder.getValue(), true, visitId)
                    .enqueue(new ApiCallback<>(callback));
        }
    }
}

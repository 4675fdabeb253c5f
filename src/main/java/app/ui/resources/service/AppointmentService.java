/*
 * Declares the appointment operations for a consumer. Every method except the two factories takes
 * the Consumer and a callback, and reports its result later through that callback. The factories
 * return new objects that the caller fills and passes to updateAppointment or
 * updateAppointmentReadiness.
 */
package app.ui.resources.service;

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

import java.util.Date;
import java.util.List;

/**
 * The consumer's appointment manager, handed out by AWSDK.getConsumerAppointmentManager().
 */
public interface AppointmentService {

    void cancelAppointment(@NonNull Consumer consumer, @NonNull Appointment appointment,
            @NonNull ServiceCallback<Void, SDKError> callback);

    /**
     * Takes the same arguments as findAppointmentBySourceId; both take a source id string and
     * deliver one Appointment.
     */
    void findAppointment(@NonNull Consumer consumer, @NonNull String sourceId,
            @NonNull ServiceCallback<Appointment, SDKError> callback);

    void findAppointmentBySourceId(@NonNull Consumer consumer, @NonNull String sourceId,
            @NonNull ServiceCallback<Appointment, SDKError> callback);

    /**
     * Takes the launch parameters the host app was started with in place of an id.
     */
    void getAppointment(@NonNull Consumer consumer, @NonNull SDKLaunchParams launchParams,
            @NonNull ServiceCallback<Appointment, SDKError> callback);

    void getAppointmentReadiness(@NonNull Consumer consumer,
            @NonNull ServiceCallback<AppointmentReadiness, SDKError> callback);

    /**
     * startDate may be null; the appointments arrive as a list.
     */
    void getAppointments(@NonNull Consumer consumer, @Nullable SDKLocalDate startDate,
            @NonNull ServiceCallback<List<Appointment>, SDKError> callback);

    @NonNull
    AppointmentReadiness newAppointmentReadiness();

    @NonNull
    AppointmentUpdateRequest newAppointmentUpdateRequest();

    /**
     * The two overloads differ only in reconnectAppointment, a Visit here and a VisitReportDetail
     * in the next. reason and both reminder options may be null. Input that fails validation
     * reaches onValidationFailure.
     */
    void scheduleAppointment(@NonNull Consumer consumer, @NonNull ProviderInfo provider, @NonNull Date appointmentTime,
            @Nullable String reason, @Nullable ReminderOption emailReminder, @Nullable ReminderOption smsReminder,
            @Nullable Visit reconnectAppointment, @NonNull ValidatingCallback<Void, SDKError> callback);

    void scheduleAppointment(@NonNull Consumer consumer, @NonNull ProviderInfo provider, @NonNull Date appointmentTime,
            @Nullable String reason, @Nullable ReminderOption emailReminder, @Nullable ReminderOption smsReminder,
            @Nullable VisitReportDetail reconnectAppointment, @NonNull ValidatingCallback<Void, SDKError> callback);

    /**
     * The update request comes from newAppointmentUpdateRequest, and the callback receives the
     * resulting Appointment.
     */
    void updateAppointment(@NonNull Consumer consumer, @NonNull AppointmentUpdateRequest updateRequest,
            @NonNull ServiceCallback<Appointment, SDKError> callback);

    /**
     * The callback receives an AppointmentReadiness, the same type getAppointmentReadiness
     * delivers and newAppointmentReadiness creates, so either can be edited and passed here.
     */
    void updateAppointmentReadiness(@NonNull Consumer consumer, @NonNull AppointmentReadiness readiness,
            @NonNull ServiceCallback<AppointmentReadiness, SDKError> callback);
}

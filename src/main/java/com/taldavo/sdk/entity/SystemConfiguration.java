package com.taldavo.sdk.entity;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Contains information about the system configuration for the consumer.
 */
public interface SystemConfiguration extends Parcelable {

    /**
     * Returns {@code true}, if this system supports multiple people in a given visit; {@code false}, otherwise.
     *
     * @return {@code true}, if this system supports multiple people in a given visit; {@code false}, otherwise.
     */
    boolean isMultipleVideoParticipantsEnabled();

    /**
     * When {@code true} is returned, the application is configured for a system with multiple different formats for addresses and country/states.
     *
     * @return true if application is configured to support the given account's configuration of country information.
     */
    boolean isMultiCountry();

    /**
     * Returns {@code true}, if this system supports appointment readiness.
     *
     * @return {@code true}, if this system supports appointment readiness; {@code false}, otherwise
     */
    boolean isAppointmentReadinessEnabled();

    /**
     * Returns {@code true}, if gender support is enabled for this system.
     *
     * @return {@code true}, if gender support is enabled; {@code false}, otherwise.
     */
    boolean isGenderSupportEnabled();

    /**
     * Determine if a consumer address is required.
     *
     * @return true if consumer address is required
     */
    boolean isConsumerAddressRequired();

    /**
     * Gets the config defined limit of the maximum number of additional invitations for a video visit
     *
     * @return the maximum additional invitees for a video visit
     */
    int getMaxVideoInvites();
    /**
     * Returns the max size in kbytes allowed for secure message attachment.
     *
     * @return the max secure message attachment size in Kb.
     */
    int getSecureMessageAttachmentMaxSizeKB();

    /**
     * Returns a list of the supported {@link java.util.Locale} ids(ie. {@code en_US})
     * @return Supported {@link java.util.Locale} ids
     */
    @NonNull
    List<String> getSupportedLocalesAsString();


    /**
     * Returns the supported mime type list for file attachments.
     *
     * @return the mime type allowed list.
     */
    @NonNull
    List<String> getMimeTypeAllowedList();
}

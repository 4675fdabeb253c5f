/*
 * Describes whether a device is ready for an appointment. It holds enrolment and tech-check flags,
 * pass results and device names for the microphone, speaker and camera, network measurements,
 * platform details, and the appointment's encrypted id. The fields round-trip through Gson. The
 * date the tech check was passed arrives as epoch milliseconds and is turned into a Date only on
 * first read, then cached in a transient field. setAppointment links the record to an appointment
 * by putting its encrypted id in engagementId.
 */
package com.taldavo.sdk.internal.entity.consumer;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.consumer.AppointmentReadiness;
import com.taldavo.sdk.entity.consumer.PlatformType;
import com.taldavo.sdk.entity.visit.Appointment;
import com.taldavo.sdk.internal.entity.AbsParcelableEntity;
import com.taldavo.sdk.internal.entity.AbsSDKEntity;
import com.taldavo.sdk.internal.entity.visit.AppointmentImpl;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class AppointmentReadinessImpl extends AbsSDKEntity implements AppointmentReadiness {

    public static final AbsParcelableEntity.ParcelableCreator<AppointmentReadinessImpl> CREATOR = new AbsParcelableEntity.ParcelableCreator<>(AppointmentReadinessImpl.class);

    @Expose
    @SerializedName("enrolled")
    private boolean enrolled;

    @Expose
    @SerializedName("techCheckEnabled")
    private boolean techCheckEnabled;

    @Expose
    @SerializedName("techCheckPassed")
    private boolean techCheckPassed;

    @Expose
    @SerializedName("readyForAppointment")
    private boolean readyForAppointment;

    /**
     * Boxed so a missing value stays null, which hasPreviousTechCheck relies on to tell "never
     * passed" apart from a real timestamp.
     */
    @Expose
    @SerializedName("datePassedTechCheck")
    private Long datePassedTechCheckMillis;

    /**
     * Transient cache behind getDatePassedTechCheck; Gson neither reads nor writes it.
     */
    private transient Date datePassedTechCheckValue;

    @Expose
    @SerializedName("microphonePassed")
    private boolean microphonePassed;

    @Expose
    @SerializedName("speakerPassed")
    private boolean speakerPassed;

    @Expose
    @SerializedName("cameraPassed")
    private boolean cameraPassed;

    @Expose
    @SerializedName("downloadSpeedMbps")
    private double downloadSpeedMbps;

    @Expose
    @SerializedName("uploadSpeedMbps")
    private double uploadSpeedMbps;

    @Expose
    @SerializedName("latencyMs")
    private long latencyMs;

    @Expose
    @SerializedName("jitter")
    private long jitter;

    @Expose
    @SerializedName("microphoneDeviceName")
    private String microphoneDeviceName;

    @Expose
    @SerializedName("speakerDeviceName")
    private String speakerDeviceName;

    @Expose
    @SerializedName("cameraDeviceName")
    private String cameraDeviceName;

    @Expose
    @SerializedName("sourceId")
    private String sourceId;

    /**
     * Deserialized into the concrete PlatformTypeImpl and exposed through the PlatformType
     * interface; no setter exists here.
     */
    @Expose
    @SerializedName("platformType")
    private PlatformTypeImpl platformType;

    @Expose
    @SerializedName("platformVersion")
    private String platformVersion;

    @Expose
    @SerializedName("engagementId")
    private String engagementId;

    public String getEngagementId() {
        return engagementId;
    }

    public String getCameraDeviceName() {
        return cameraDeviceName;
    }

    public Date getDatePassedTechCheck() {
        // Builds the Date only once: with millis 0 the first call creates the epoch Date, and
        // later calls return the cached object. A value already put there by
        // setDatePassedTechCheck takes precedence over the millis.
        if (datePassedTechCheckValue == null && datePassedTechCheckMillis != null) {
            datePassedTechCheckValue = new Date(datePassedTechCheckMillis);
        }
        return datePassedTechCheckValue;
    }

    public double getDownloadSpeedMbps() {
        return downloadSpeedMbps;
    }

    public long getJitter() {
        return jitter;
    }

    public long getLatencyMs() {
        return latencyMs;
    }

    public String getMicrophoneDeviceName() {
        return microphoneDeviceName;
    }

    public PlatformType getPlatformType() {
        return platformType;
    }

    public String getPlatformVersion() {
        return platformVersion;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getSpeakerDeviceName() {
        return speakerDeviceName;
    }

    public boolean getTechCheckPassed() {
        return techCheckPassed;
    }

    public double getUploadSpeedMbps() {
        return uploadSpeedMbps;
    }

    public boolean hasPreviousTechCheck() {
        // Looks only at the millis from JSON, so a date supplied through setDatePassedTechCheck
        // does not count here.
        return datePassedTechCheckMillis != null;
    }

    public boolean isCameraPassed() {
        return cameraPassed;
    }

    public boolean isEnrolled() {
        return enrolled;
    }

    public boolean isMicrophonePassed() {
        return microphonePassed;
    }

    public boolean isReadyForAppointment() {
        return readyForAppointment;
    }

    public boolean isSpeakerPassed() {
        return speakerPassed;
    }

    public boolean isTechCheckEnabled() {
        return techCheckEnabled;
    }

    public void setAppointment(Appointment appointment) {
        // Requires an AppointmentImpl; a null argument or another implementation throws before
        // engagementId changes.
        engagementId = ((AppointmentImpl) appointment).getId().getEncryptedId();
    }

    public void setCameraDeviceName(String cameraDeviceName) {
        this.cameraDeviceName = cameraDeviceName;
    }

    public void setCameraPassed(boolean cameraPassed) {
        this.cameraPassed = cameraPassed;
    }

    public void setDatePassedTechCheck(Date datePassedTechCheck) {
        // Writes only the transient cache and leaves datePassedTechCheckMillis unchanged, so this
        // value is not serialized.
        this.datePassedTechCheckValue = datePassedTechCheck;
    }

    public void setDownloadSpeedMbps(double downloadSpeedMbps) {
        this.downloadSpeedMbps = downloadSpeedMbps;
    }

    public void setJitter(long jitter) {
        this.jitter = jitter;
    }

    public void setLatencyMs(long latencyMs) {
        this.latencyMs = latencyMs;
    }

    public void setMicrophoneDeviceName(String microphoneDeviceName) {
        this.microphoneDeviceName = microphoneDeviceName;
    }

    public void setMicrophonePassed(boolean microphonePassed) {
        this.microphonePassed = microphonePassed;
    }

    public void setSourceId(@NonNull String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSpeakerDeviceName(String speakerDeviceName) {
        this.speakerDeviceName = speakerDeviceName;
    }

    public void setSpeakerPassed(boolean speakerPassed) {
        this.speakerPassed = speakerPassed;
    }

    public void setTechCheckPassed(boolean techCheckPassed) {
        this.techCheckPassed = techCheckPassed;
    }

    public void setUploadSpeedMbps(double uploadSpeedMbps) {
        this.uploadSpeedMbps = uploadSpeedMbps;
    }

}

package com.taldavo.sdk.entity.consumer;

import android.os.Parcelable;

/**
 * The result of a consumer's technical check (microphone, speaker, camera, network) before an
 * appointment.
 */
public interface AppointmentReadiness extends Parcelable {
}

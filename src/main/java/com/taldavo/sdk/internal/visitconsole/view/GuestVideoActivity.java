package com.taldavo.sdk.internal.visitconsole.view;

import android.content.Context;
import android.content.Intent;

import com.taldavo.sdk.internal.AWSDKImpl;
import com.taldavo.sdk.internal.entity.visit.VideoParticipantImpl;
import com.taldavo.sdk.internal.visit.repository.VideoVisitRepository;
import com.taldavo.sdk.internal.visitconsole.config.VideoConfig;

/**
 * The video console of a guest invited to a visit; it runs like the consumer's.
 */
public class GuestVideoActivity extends ConsumerVideoActivity {

    /**
     * The intent that opens the video console for the guest participant; returnIntent is where it
     * goes after.
     */
    public static Intent createIntent(final Context context, final VideoParticipantImpl participant, final AWSDKImpl sdk,
            final Intent returnIntent) {
        VideoVisitRepository.getInstance().setSdk(sdk);
        return VideoConfig.putExtras(new Intent(context, GuestVideoActivity.class), participant, returnIntent);
    }
}

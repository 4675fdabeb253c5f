/*
 * A stand-in for the video conference media engine, which can't be had here. It takes the place
 * of the engine behind VideoConferencePlayer and reports to the player's listener what the
 * stand-in server's visit says: joined at once, started once the visit's conference has its
 * provider and consumer, and the provider as the speaker.
 */
package com.taldavo.stubs;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.taldavo.sdk.internal.entity.visit.ConferenceParticipant;
import com.taldavo.sdk.internal.entity.visit.VideoParticipantImpl;
import com.taldavo.sdk.internal.visit.player.VideoConferencePlayer;
import com.taldavo.sdk.internal.visit.repository.VideoVisitRepository;
import com.taldavo.sdk.internal.visitconsole.config.VideoConfig;
import com.taldavo.sdk.internal.visitconsole.player.ConferencePlayerMetrics;

/**
 * Reads the visit data the repository last polled, every TICK_MS on the main looper.
 */
public class MediaEngineStandIn implements VideoConferencePlayer.Engine {

    static final long TICK_MS = 500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long connectedAt;
    private boolean started;
    private String speakerId;

    @Override
    public void connect(Context context, VideoConfig config, boolean selfViewEnabled, VideoConferencePlayer.Listener listener) {
        connectedAt = SystemClock.elapsedRealtime();
        started = false;
        speakerId = null;
        handler.post(() -> listener.onJoinedConference("visit", metrics()));
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                report(listener);
                handler.postDelayed(this, TICK_MS);
            }
        }, TICK_MS);
    }

    @Override
    public void disconnect() {
        handler.removeCallbacksAndMessages(null);
    }

    private void report(VideoConferencePlayer.Listener listener) {
        final VideoParticipantImpl data = VideoVisitRepository.getInstance().getLatestData();
        if (data == null || data.getConference() == null || data.getConference().getProvider() == null
                || data.getConference().getConsumer() == null) {
            return;
        }
        if (!started) {
            started = true;
            listener.onConferenceStarted("visit", metrics());
            listener.onConferenceAllRequiredParticipantsJoined(metrics());
        }
        final ConferenceParticipant provider = data.getConference().getProvider();
        if (provider.getId() != null && !provider.getId().equals(speakerId)) {
            speakerId = provider.getId();
            listener.onConferenceSpeakerChanged(provider.getId(), provider.getName());
        }
    }

    private ConferencePlayerMetrics metrics() {
        return new ConferencePlayerMetrics(SystemClock.elapsedRealtime() - connectedAt);
    }
}

package com.taldavo.sdk.internal.visit.player;

import android.content.Context;

import com.taldavo.sdk.internal.visitconsole.config.VideoConfig;
import com.taldavo.sdk.internal.visitconsole.player.ConferencePlayerMetrics;
import com.taldavo.stubs.MediaEngineStandIn;

/**
 * The player of a video conference: it joins the conference through the media engine and passes
 * the engine's events on to its listener (the conference view model).
 */
public class VideoConferencePlayer {

    /**
     * What the player reports about the conference.
     */
    public interface Listener {

        void onJoinedConference(String name, ConferencePlayerMetrics metrics);

        void onConferenceStarted(String name, ConferencePlayerMetrics metrics);

        void onConferenceAllRequiredParticipantsJoined(ConferencePlayerMetrics metrics);

        void onConferenceSpeakerChanged(String speakerCid, String speakerName);

        /**
         * @param wasSdkInitiated true when the visit was ended from this side.
         */
        void onEndVisitResult(boolean wasSdkInitiated);
    }

    /**
     * The media engine connection the player runs the conference on.
     */
    public interface Engine {

        void connect(Context context, VideoConfig config, boolean selfViewEnabled, Listener listener);

        void disconnect();
    }

    private final Engine engine = new MediaEngineStandIn();

    private final Context context;
    private final boolean selfViewEnabled;
    private Listener listener;

    public VideoConferencePlayer(final Context context, final boolean selfViewEnabled) {
        this.context = context;
        this.selfViewEnabled = selfViewEnabled;
    }

    public void setListener(final Listener listener) {
        this.listener = listener;
    }

    public void join(final VideoConfig config) {
        engine.connect(context, config, selfViewEnabled, listener);
    }

    public void leave() {
        engine.disconnect();
    }
}

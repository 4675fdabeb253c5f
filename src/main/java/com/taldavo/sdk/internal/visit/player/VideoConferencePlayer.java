package com.taldavo.sdk.internal.visit.player;

import android.content.Context;

import com.taldavo.sdk.internal.util.SdkLog;
import com.taldavo.sdk.internal.visitconsole.config.VideoConfig;
import com.taldavo.sdk.internal.visitconsole.player.ConferencePlayerMetrics;

/**
 * The player of a video conference: it joins the conference through the media engine and passes
 * the engine's events on to its listener (the conference view model).
 */
public class VideoConferencePlayer {

    private static final String TAG = VideoConferencePlayer.class.getName();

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

    private static Engine engine;

    private final Context context;
    private final boolean selfViewEnabled;
    private Listener listener;

    /**
     * Sets the media engine every player joins through.
     */
    public static void setEngine(final Engine mediaEngine) {
        engine = mediaEngine;
    }

    public VideoConferencePlayer(final Context context, final boolean selfViewEnabled) {
        this.context = context;
        this.selfViewEnabled = selfViewEnabled;
    }

    public void setListener(final Listener listener) {
        this.listener = listener;
    }

    public void join(final VideoConfig config) {
        if (engine == null) {
            SdkLog.w(TAG, "no media engine set, conference not joined");
            return;
        }
        engine.connect(context, config, selfViewEnabled, listener);
    }

    public void leave() {
        if (engine != null) {
            engine.disconnect();
        }
    }
}

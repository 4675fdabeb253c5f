/*
 * Runs a video visit conference: it creates a VideoConferencePlayer, takes the
 * VideoVisitRepository singleton and subscribes to the repository's stream of responses. Each
 * response goes first to the base class; poll results then either end the visit on status "Ended"
 * or "Cancelled", by deactivating the monitor and navigating, or pass participant ids to the
 * monitor and update participant data. Player callbacks send the connected notice when the
 * conference starts, refresh conference state and report speaker changes to the automated action
 * listener. A user-ended visit calls the helper, deactivates the monitor and navigates away.
 */
package com.taldavo.sdk.internal.visit.conference;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.taldavo.sdk.R;
import com.taldavo.sdk.internal.entity.visit.ConferenceParticipant;
import com.taldavo.sdk.internal.entity.visit.VideoParticipantImpl;
import com.taldavo.sdk.internal.util.SdkLog;
import com.taldavo.sdk.internal.visit.helper.VideoVisitHelper;
import com.taldavo.sdk.internal.visit.navigation.VideoVisitNavigator;
import com.taldavo.sdk.internal.visit.player.VideoConferencePlayer;
import com.taldavo.sdk.internal.visit.repository.VideoVisitRepository;
import com.taldavo.sdk.internal.visit.response.VisitResponse;
import com.taldavo.sdk.internal.visitconsole.config.VideoConfig;
import com.taldavo.sdk.internal.visitconsole.player.ConferencePlayerMetrics;

import io.reactivex.disposables.Disposable;

/**
 * A ViewModel for a video visit conference.
 */
@SuppressWarnings("WeakerAccess")
public class VisitConferenceViewModel extends BaseConferenceViewModel<VideoVisitRepository, VideoParticipantImpl> {

    private static final String TAG = VisitConferenceViewModel.class.getName();

    /**
     * A Factory to assist with ViewModel creation.
     */
    public static class Factory implements ViewModelProvider.Factory {

        private Application application;
        private VideoConfig config;

        /**
         * Construct a ViewModel factory.
         * @param application the current Application
         * @param config The current {@link VideoConfig}.
         */
        public Factory(Application application, VideoConfig config) {
            this.application = application;
            this.config = config;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // modelClass is ignored; a VisitConferenceViewModel is always built, so the unchecked
            // cast only fits requests for this class or a supertype.
            return (T) new VisitConferenceViewModel(application, config);
        }
    }

    /**
     * Constructor.
     * @param application the Android Application.
     * @param config the video configuration data.
     */
    public VisitConferenceViewModel(Application application, VideoConfig config) {
        super(application, config);
        selfViewState.setVisible(false);
    }


    @Override
    protected void initPlayer(Context context) {
        super.initPlayer(context);
        conferencePlayer = new VideoConferencePlayer(context, false);
        // Registers this ViewModel as the player's listener, which is how the onConference
        // callbacks below are reached.
        conferencePlayer.setListener(this);
    }

    @Override
    protected void initRepository(VideoConfig config) {
        super.initRepository(config);
        repository = VideoVisitRepository.getInstance();
    }

    @Override
    protected void startObserving(VideoConfig config) {
        super.startObserving(config);
        // The subscription is added to disposables rather than dropped, so it can be disposed
        // along with the others held there.
        Disposable subscription = repository.observe(config).subscribe(this::handleResult);
        disposables.add(subscription);
    }

    /**
     * Every emitted item is treated as a VisitResponse; any other type throws ClassCastException.
     */
    private void handleResult(Object result) throws Exception {
        handleResponse((VisitResponse) result);
    }

    private void handleSendConnectedResponse(VisitResponse result) {
        if (checkResult(result, "send connected error")) {
            logEvent("send connected ok");
        }
    }

    private void handleResponse(VisitResponse result) {
        // The base class sees every response first. Request types other than POLL and
        // SEND_CONNECTED are handled only there.
        super.onResponse(result);
        switch (result.getRequestType()) {
            // poll response
            case VisitResponse.POLL:
                handlePollResponse(result.getData());
                break;
            // send connected response
            case VisitResponse.SEND_CONNECTED:
                handleSendConnectedResponse(result);
                break;
        }
    }

    private void handlePollResponse(VideoParticipantImpl data) {
        // The string literal comes first, so a null status matches neither branch and falls
        // through to the participant update.
        if ("Ended".equals(data.getStatus())) {
            SdkLog.i(TAG, "poll response - status = ended");
            visitMonitor.setActive(false);
            createNavigator().onVisitEnded();
        } else if ("Cancelled".equals(data.getStatus())) {
            SdkLog.i(TAG, "poll response - status = cancelled");
            visitMonitor.setActive(false);
            createNavigator().onVisitCancelled();
        } else {
            ConferenceParticipant participant = data.getConference() != null ? data.getConference().getProvider() : null;
            // Missing conference, provider or provider id all give the placeholder
            // "unknownProviderId", while a missing consumer gives null.
            String providerId = participant != null && participant.getId() != null ? participant.getId() : "unknownProviderId";
            String consumerId = (data.getConference() != null && data.getConference().getConsumer() != null) ?
                    data.getConference().getConsumer().getId() : null;
            visitMonitor.setParticipantIds(providerId, consumerId);
            // Participant data is updated only when both ids are known; for example provider "p1"
            // with no consumer sends ("p1", null) to the monitor but skips the update.
            if (!providerId.equals("unknownProviderId") && consumerId != null) {
                updateParticipantData(data.getParticipantData());
            }
        }
    }

    /**
     * Check whether the result reports an error and, if so, log it.
     * @param result the result to check.
     * @param source the request source.
     * @return true if the result was ok, false if there was an error.
     */
    private boolean checkResult(VisitResponse result, String source) {
        // Any non-zero status counts as an error; only 0 means success.
        if (result.getStatus() != 0) {
            logError(source, result.getError());
            return false;
        }
        return true;
    }

    protected String getDefaultText() {
        // The empty string is the text passed to onSpeakerChanged when the provider is speaking.
        return "";
    }

    @Override
    protected int getLeaveMessageResId() {
        return R.string.awsdk_video_conference_leave;
    }

    protected void sendConnected() {
        logEvent("send connected");
        repository.sendConnected();
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    @Override
    public void onEndVisitResult(boolean wasSdkInitiated) {
        super.onEndVisitResult(wasSdkInitiated);
        // The monitor is deactivated before navigating, in the same order the poll handler uses
        // for ended and cancelled visits.
        if (wasSdkInitiated) {
            logEvent("user ended visit");
            executeAction(this::endVisit);
            visitMonitor.setActive(false);
            createNavigator().onUserEndedVisit();
        } else {
            logEvent("visit not ended");
        }
    }

    private void endVisit() throws Exception {
        visitHelper.endVisit();
    }

    @Override
    protected VideoVisitHelper createHelper() {
        return VideoVisitHelper.create(this);
    }

    @Override
    protected VideoVisitNavigator createNavigator() {
        return VideoVisitNavigator.create(this);
    }

    @Override
    public void onJoinedConference(String name, ConferencePlayerMetrics metrics) {
        super.onJoinedConference(name, metrics);
    }

    @Override
    public void onConferenceStarted(String name, ConferencePlayerMetrics metrics) {
        super.onConferenceStarted(name, metrics);

        // The reply to this comes back as request type SEND_CONNECTED and is checked by
        // handleSendConnectedResponse.
        sendConnected();

        updateConferenceState();

        automatedActionListener.onSpeakerChanged(getSpeakerName(), getDefaultText());

        VideoParticipantImpl data = repository.getLatestData();
        if (data != null) {
            // The flag is inverted from isVideoDisabled, and the update is skipped while
            // getLatestData returns null.
            videoEnabledState.update(!data.isVideoDisabled());
        }
    }

    @Override
    public void onConferenceAllRequiredParticipantsJoined(ConferencePlayerMetrics metrics) {
        super.onConferenceAllRequiredParticipantsJoined(metrics);
        updateConferenceState();
    }

    @Override
    public void onConferenceSpeakerChanged(String speakerCid, String speakerName) {
        super.onConferenceSpeakerChanged(speakerCid, speakerName);
        // A null speakerCid or missing latest data skips the update, leaving currentSpeakerName
        // unchanged.
        if (null != speakerCid) {
            VideoParticipantImpl data = repository.getLatestData();
            if (null != data) {
                String providerCid = null != data.getConference() && null != data.getConference().getProvider() ? data.getConference().getProvider().getId() : null;
                currentSpeakerName = speakerName;
                // The provider gets the default text (""), any other speaker gets null; for
                // example, with a provider id of "p1", speaker "p1" gets "" and "c2" gets null.
                if (speakerCid.equals(providerCid)) {
                    automatedActionListener.onSpeakerChanged(speakerName, getDefaultText());
                } else {
                    automatedActionListener.onSpeakerChanged(speakerName, null);
                }
            }
        }
    }
}

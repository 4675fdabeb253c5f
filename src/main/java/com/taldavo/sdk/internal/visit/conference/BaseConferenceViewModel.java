/*
 * Base of the conference view models. The constructor builds the repository, player and helper
 * through subclass hooks, starts polling the visit and joins the conference. Player callbacks set
 * the started and all-joined flags, which updateConferenceState combines into conferenceState.
 * Navigation outcomes reach the console through a replaying subject, and onCleared stops the
 * polling and leaves the conference. Subclasses must assign repository and conferencePlayer in
 * their init hooks, because polling and join use them.
 */
package com.taldavo.sdk.internal.visit.conference;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.taldavo.sdk.internal.entity.visit.ConferenceParticipant;
import com.taldavo.sdk.internal.util.SdkLog;
import com.taldavo.sdk.internal.visit.helper.VideoVisitHelper;
import com.taldavo.sdk.internal.visit.navigation.VideoVisitNavigator;
import com.taldavo.sdk.internal.visit.player.VideoConferencePlayer;
import com.taldavo.sdk.internal.visit.repository.VideoVisitRepository;
import com.taldavo.sdk.internal.visit.response.VisitResponse;
import com.taldavo.sdk.internal.visitconsole.config.VideoConfig;
import com.taldavo.sdk.internal.visitconsole.player.ConferencePlayerMetrics;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of the conference view models: it sets up the repository and the conference player (whose
 * listener it is), polls the visit while its monitor is active, keeps the console's view state and
 * tells the console where to navigate.
 *
 * @param <R> the visit repository.
 * @param <D> the visit data the repository returns.
 */
public abstract class BaseConferenceViewModel<R extends VideoVisitRepository, D> extends ViewModel
        implements VideoConferencePlayer.Listener {

    /**
     * Both the delay before the first poll and the gap between polls.
     */
    static final long POLL_INTERVAL_SECONDS = 5;

    /**
     * An on/off piece of the console's view state.
     */
    public static class ToggleState {

        /**
         * Every toggle starts on. The constructor turns conferenceState off, so only self view and
         * video start on.
         */
        private boolean on = true;

        public boolean isOn() {
            return on;
        }

        public void update(final boolean on) {
            this.on = on;
        }

        public void setVisible(final boolean visible) {
            update(visible);
        }
    }

    /**
     * Whether the visit is still watched, and its participants' ids.
     */
    public static class VisitMonitor {

        /**
         * Volatile because the polling filter reads it on the interval's scheduler thread, not on
         * the thread that sets it.
         */
        private volatile boolean active = true;
        private String providerId;
        private String consumerId;

        public boolean isActive() {
            return active;
        }

        public void setActive(final boolean active) {
            this.active = active;
        }

        public void setParticipantIds(final String providerId, final String consumerId) {
            this.providerId = providerId;
            this.consumerId = consumerId;
        }

        public String getProviderId() {
            return providerId;
        }

        public String getConsumerId() {
            return consumerId;
        }
    }

    /**
     * Told of speaker changes, for automated actions on the console.
     */
    public interface AutomatedActionListener {
        void onSpeakerChanged(String speakerName, String text);
    }

    protected final ToggleState selfViewState = new ToggleState();
    protected final ToggleState videoEnabledState = new ToggleState();
    /** On once the conference has started and all required participants are in. */
    protected final ToggleState conferenceState = new ToggleState();
    protected final VisitMonitor visitMonitor = new VisitMonitor();
    protected final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * A no-op default, so it can be called without a null check until the console sets a listener.
     */
    protected AutomatedActionListener automatedActionListener = (speakerName, text) -> { };
    protected VideoConferencePlayer conferencePlayer;
    protected R repository;
    protected VideoVisitHelper visitHelper;
    protected String currentSpeakerName;

    private final Application application;
    /**
     * A BehaviorSubject replays the latest outcome to each new subscriber, so a console that
     * subscribes after navigateTo still gets it.
     */
    private final BehaviorSubject<VideoVisitNavigator.Outcome> navigation = BehaviorSubject.create();
    private List<ConferenceParticipant> participants;
    private boolean conferenceStarted;
    private boolean allParticipantsJoined;

    /**
     * The hooks below run from this constructor before any subclass field initializers, so
     * overrides must not rely on the subclass's own fields. The order matters: startObserving
     * needs repository and join needs conferencePlayer, both assigned by the init hooks.
     */
    protected BaseConferenceViewModel(final Application application, final VideoConfig config) {
        this.application = application;
        conferenceState.update(false);
        initRepository(config);
        initPlayer(application);
        visitHelper = createHelper();
        startObserving(config);
        conferencePlayer.join(config);
    }

    /**
     * Only logs here. An override must assign conferencePlayer; with this version it stays null,
     * and join in the constructor throws NullPointerException.
     */
    protected void initPlayer(final Context context) {
        logEvent("init player");
    }

    /**
     * Only logs here. An override must assign repository, which every poll tick calls.
     */
    protected void initRepository(final VideoConfig config) {
        logEvent("init repository");
    }

    /**
     * Polls the visit every POLL_INTERVAL_SECONDS while the monitor is active.
     */
    protected void startObserving(final VideoConfig config) {
        // The first tick comes after one interval, not at once. Ticks while the monitor is
        // inactive are dropped, but the timer keeps running. poll runs on RxJava's computation
        // thread, and onCleared disposes this subscription.
        disposables.add(Observable.interval(POLL_INTERVAL_SECONDS, TimeUnit.SECONDS)
                .filter(tick -> visitMonitor.isActive())
                .subscribe(tick -> repository.poll()));
    }

    protected void onResponse(final VisitResponse response) {
        // Status 0 counts as success and is ignored. Any other status is logged with the request
        // type and the error.
        if (response.getStatus() != 0) {
            logError("request " + response.getRequestType(), response.getError());
        }
    }

    protected abstract int getLeaveMessageResId();

    protected abstract String getLogTag();

    protected abstract VideoVisitHelper createHelper();

    protected abstract VideoVisitNavigator createNavigator();

    public String getLeaveMessage() {
        return application.getString(getLeaveMessageResId());
    }

    public R getRepository() {
        return repository;
    }

    public Observable<VideoVisitNavigator.Outcome> getNavigation() {
        return navigation;
    }

    public void navigateTo(final VideoVisitNavigator.Outcome outcome) {
        logEvent("navigate to " + outcome);
        navigation.onNext(outcome);
    }

    public void setAutomatedActionListener(final AutomatedActionListener listener) {
        automatedActionListener = listener;
    }

    public boolean isVideoEnabled() {
        return videoEnabledState.isOn();
    }

    public boolean isConferenceInProgress() {
        return conferenceState.isOn();
    }

    public List<ConferenceParticipant> getParticipants() {
        return participants;
    }

    protected String getSpeakerName() {
        return currentSpeakerName;
    }

    protected void updateConferenceState() {
        // For example, onConferenceStarted alone leaves it off, and after
        // onConferenceAllRequiredParticipantsJoined as well the next call turns it on. The
        // callbacks only set the flags, so the state changes only when this runs.
        conferenceState.update(conferenceStarted && allParticipantsJoined);
    }

    protected void updateParticipantData(final List<ConferenceParticipant> participants) {
        this.participants = participants;
    }

    protected void executeAction(final Action action) {
        // Exceptions from the action are logged and swallowed, so a failing action does not reach
        // the caller.
        try {
            action.run();
        } catch (Exception e) {
            logError("action", e.toString());
        }
    }

    protected void logEvent(final String event) {
        SdkLog.i(getLogTag(), event);
    }

    protected void logError(final String source, final String error) {
        SdkLog.e(getLogTag(), source + ": " + error);
    }

    @Override
    public void onJoinedConference(final String name, final ConferencePlayerMetrics metrics) {
        logEvent("joined conference " + name + " after " + metrics);
    }

    @Override
    public void onConferenceStarted(final String name, final ConferencePlayerMetrics metrics) {
        conferenceStarted = true;
        logEvent("conference " + name + " started after " + metrics);
    }

    @Override
    public void onConferenceAllRequiredParticipantsJoined(final ConferencePlayerMetrics metrics) {
        allParticipantsJoined = true;
        logEvent("all required participants joined after " + metrics);
    }

    @Override
    public void onConferenceSpeakerChanged(final String speakerCid, final String speakerName) {
        logEvent("speaker changed to " + speakerCid);
    }

    @Override
    public void onEndVisitResult(final boolean wasSdkInitiated) {
        logEvent("end visit result, sdk initiated = " + wasSdkInitiated);
    }

    @Override
    protected void onCleared() {
        // Disposing the polling subscription first means no further polls reach the repository
        // once the model is cleared.
        disposables.clear();
        conferencePlayer.leave();
    }
}

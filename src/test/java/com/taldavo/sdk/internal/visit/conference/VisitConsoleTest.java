/*
 * Tests the visit console: which activity each intent opens for each conference platform, the
 * video activity running until the visit ends, and the conference view model's reaction to the
 * server's visit record. The RxJava computation scheduler is replaced by a TestScheduler, so the 5
 * s poll fires only when poll advances that clock; until then runs pending main-looper work. Tests
 * change visit-1's server record between polls and observe the effects through navigation outcomes
 * and automated speech, both collected in lists.
 */
package com.taldavo.sdk.internal.visit.conference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taldavo.sdk.SdkTestCase;
import com.taldavo.sdk.exception.UnsupportedVideoPlatformException;
import com.taldavo.sdk.internal.entity.visit.VideoParticipantImpl;
import com.taldavo.sdk.internal.entity.visit.VisitImpl;
import com.taldavo.sdk.internal.visit.navigation.VideoVisitNavigator.Outcome;
import com.taldavo.sdk.internal.visitconsole.config.VideoConfig;
import com.taldavo.sdk.internal.visitconsole.view.ConsumerChatActivity;
import com.taldavo.sdk.internal.visitconsole.view.ConsumerVideoActivity;
import com.taldavo.sdk.internal.visitconsole.view.GuestVideoActivity;
import com.taldavo.stubs.VisitRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * The visit console: the console intents, the video activity, and the conference view
 * model running visit-1 of the stand-in server with the stand-in media engine. The 5 s poll runs
 * on a test clock.
 */
public class VisitConsoleTest extends SdkTestCase {

    /**
     * Nothing scheduled on the computation scheduler runs until this clock is advanced.
     */
    private final TestScheduler clock = new TestScheduler();
    /**
     * ViewModelProvider returns the same view model per store and class, so each test gets one
     * console view model, which is cleared after the test.
     */
    private final ViewModelStore store = new ViewModelStore();
    private final List<Outcome> outcomes = new ArrayList<>();
    private final List<String> spoken = new ArrayList<>();

    @Before
    public void setUpConsole() {
        // Installed before initialize and before any view model exists, so every later call for
        // the computation scheduler gets the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        initialize();
    }

    @After
    public void tearDownConsole() {
        // Clearing the store calls the view model's onCleared so it can end its work; only then
        // are the real schedulers restored for other tests.
        store.clear();
        RxJavaPlugins.reset();
    }

    @Test
    public void intentsOpenTheConsoleForThePlatformAndTheVideoConsoleRuns() throws Exception {
        // Each platform type decides the activity: CHAT opens the chat console, and
        // PEXIP_RTC_VIDEO opens the video console for members or guests.
        assertEquals(ConsumerChatActivity.class.getName(), sdk.makeConsumerVisitIntent(visit(VisitImpl.class, "CHAT"), null)
                .getComponent().getClassName());
        assertEquals(GuestVideoActivity.class.getName(),
                sdk.makeGuestVideoVisitIntent(visit(VideoParticipantImpl.class, "PEXIP_RTC_VIDEO"), null).getComponent().getClassName());
        // An unknown platform is refused for members, and guests are refused a chat platform; both
        // throw rather than returning an intent.
        assertThrows(UnsupportedVideoPlatformException.class, () -> sdk.makeConsumerVisitIntent(visit(VisitImpl.class, "OTHER"), null));
        assertThrows(UnsupportedVideoPlatformException.class,
                () -> sdk.makeGuestVideoVisitIntent(visit(VideoParticipantImpl.class, "CHAT"), null));

        // The second argument is the intent the console uses when it finishes; its outcome is read
        // below.
        final Intent intent = sdk.makeConsumerVisitIntent(visit(VisitImpl.class, "PEXIP_RTC_VIDEO"), new Intent("host.VISIT_DONE"));
        assertEquals(ConsumerVideoActivity.class.getName(), intent.getComponent().getClassName());
        final ActivityController<ConsumerVideoActivity> controller = Robolectric.buildActivity(ConsumerVideoActivity.class, intent).setup();
        assertNotNull(controller.get().getViewModel());
        // The first poll moves the visit on the server to InProgress.
        poll(() -> "InProgress".equals(status()));

        // Ending the visit on the server record makes the next poll finish the activity.
        record().addProperty("status", "Ended");
        poll(() -> controller.get().isFinishing());
        // The activity started next carries the outcome VISIT_ENDED in EXTRA_OUTCOME.
        assertEquals("VISIT_ENDED", shadowOf(controller.get()).getNextStartedActivity().getStringExtra(ConsumerVideoActivity.EXTRA_OUTCOME));
        controller.destroy();
    }

    @Test
    public void conferenceStartSendsConnectedAndTakesVideoStateAndSpeakers() throws Exception {
        // Video is turned off on the record before the view model is made, so the first poll
        // reports it disabled.
        record().addProperty("videoDisabled", true);
        final VisitConferenceViewModel viewModel = console();
        poll(() -> "InProgress".equals(status()) && spoken.contains("Dr. Lee:"));
        assertTrue(viewModel.isConferenceInProgress());
        assertFalse(viewModel.isVideoEnabled());

        viewModel.onConferenceSpeakerChanged("cid-member-1", "Pat Doe");
        // A speaker change with no text reaches the listener with null text, which is recorded as
        // "Pat Doe:null".
        assertEquals("Pat Doe:null", spoken.get(spoken.size() - 1));
    }

    @Test
    public void pollAppliesParticipantsOnceBothIdsAreKnownAndStopsWhenCancelled() throws Exception {
        // Removing the consumer from the conference leaves only the provider id known; the removed
        // element is kept so it can be put back.
        final JsonElement consumer = record().getAsJsonObject("conference").remove("consumer");
        final VisitConferenceViewModel viewModel = console();
        poll(() -> viewModel.visitMonitor.getProviderId() != null);
        assertNull(viewModel.visitMonitor.getConsumerId());
        // Participants stay null while one of the two ids is missing.
        assertNull(viewModel.getParticipants());

        record().getAsJsonObject("conference").add("consumer", consumer);
        poll(() -> viewModel.getParticipants() != null);
        // Once both ids are known, the provider comes first in the participants.
        assertEquals("cid-provider-1", viewModel.getParticipants().get(0).getId());

        // A cancelled visit gives exactly one VISIT_CANCELLED outcome and stops the monitor.
        record().addProperty("status", "Cancelled");
        poll(() -> !outcomes.isEmpty());
        assertEquals(List.of(Outcome.VISIT_CANCELLED), outcomes);
        assertFalse(viewModel.visitMonitor.isActive());
    }

    @Test
    public void userEndingTheVisitEndsItOnTheServerOtherwiseOnlyLogged() throws Exception {
        final VisitConferenceViewModel viewModel = console();
        // Declining does nothing: no outcome, and the monitor keeps running.
        viewModel.onEndVisitResult(false);
        assertTrue(outcomes.isEmpty());
        assertTrue(viewModel.visitMonitor.isActive());

        // Confirming gives USER_ENDED_VISIT at once and stops the monitor; the server then marks
        // the visit Ended without advancing the clock.
        viewModel.onEndVisitResult(true);
        assertEquals(List.of(Outcome.USER_ENDED_VISIT), outcomes);
        assertFalse(viewModel.visitMonitor.isActive());
        until(() -> "Ended".equals(status()));
    }

    /** visit-1 as the server sends it, with the conference on the given platform. */
    private <T> T visit(Class<T> type, String platform) {
        final JsonObject json = VisitRoutes.visit(server, "visit-1");
        json.getAsJsonObject("conference").addProperty("platformType", platform);
        // Gson builds whichever type is asked for from the same JSON, so visit-1 serves as both a
        // member visit and a guest participant.
        return new Gson().fromJson(json, type);
    }

    /** The video console's view model for visit-1, made as the activity makes it. */
    private VisitConferenceViewModel console() throws Exception {
        // The intent only carries the visit into VideoConfig, the same way the activity receives
        // it.
        final Intent intent = sdk.makeConsumerVisitIntent(visit(VisitImpl.class, "PEXIP_RTC_VIDEO"), null);
        final VisitConferenceViewModel viewModel = new ViewModelProvider(store,
                new VisitConferenceViewModel.Factory(RuntimeEnvironment.getApplication(), new VideoConfig(intent)))
                .get(VisitConferenceViewModel.class);
        // Every navigation outcome is collected, so tests can check that exactly one was sent.
        viewModel.getNavigation().subscribe(outcomes::add);
        viewModel.setAutomatedActionListener((name, text) -> spoken.add(name + ":" + text));
        return viewModel;
    }

    /**
     * The server's record for visit-1; the tests rely on changes made to it appearing in the
     * server's later replies.
     */
    private JsonObject record() {
        return VisitRoutes.record(server, "visit-1");
    }

    private String status() {
        return record().get("status").getAsString();
    }

    /** Lets the 5 s poll come, then runs the main looper until done. */
    private void poll(BooleanSupplier done) throws InterruptedException {
        // Exactly one poll period, so each call lets one more poll run.
        clock.advanceTimeBy(5, TimeUnit.SECONDS);
        until(done);
    }
}

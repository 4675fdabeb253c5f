package com.taldavo.sdk.internal.visitconsole.player;

/**
 * Timing the conference player reports with its joined and started events.
 */
public class ConferencePlayerMetrics {

    private final long elapsedMs;

    /**
     * @param elapsedMs milliseconds from the player's connect to the event.
     */
    public ConferencePlayerMetrics(final long elapsedMs) {
        this.elapsedMs = elapsedMs;
    }

    @Override
    public String toString() {
        return elapsedMs + " ms";
    }
}

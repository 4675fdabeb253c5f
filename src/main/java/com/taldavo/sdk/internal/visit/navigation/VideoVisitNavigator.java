package com.taldavo.sdk.internal.visit.navigation;

import com.taldavo.sdk.internal.visit.conference.BaseConferenceViewModel;

/**
 * Tells a conference view model's console where the visit went, so it can leave.
 */
public class VideoVisitNavigator {

    /**
     * How the visit came to an end.
     */
    public enum Outcome {
        VISIT_ENDED, VISIT_CANCELLED, USER_ENDED_VISIT
    }

    private final BaseConferenceViewModel<?, ?> viewModel;

    private VideoVisitNavigator(final BaseConferenceViewModel<?, ?> viewModel) {
        this.viewModel = viewModel;
    }

    public static VideoVisitNavigator create(final BaseConferenceViewModel<?, ?> viewModel) {
        return new VideoVisitNavigator(viewModel);
    }

    public void onVisitEnded() {
        viewModel.navigateTo(Outcome.VISIT_ENDED);
    }

    public void onVisitCancelled() {
        viewModel.navigateTo(Outcome.VISIT_CANCELLED);
    }

    public void onUserEndedVisit() {
        viewModel.navigateTo(Outcome.USER_ENDED_VISIT);
    }
}

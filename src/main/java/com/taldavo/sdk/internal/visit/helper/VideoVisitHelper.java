package com.taldavo.sdk.internal.visit.helper;

import com.taldavo.sdk.internal.visit.conference.BaseConferenceViewModel;

/**
 * Acts on the visit for a conference view model.
 */
public class VideoVisitHelper {

    private final BaseConferenceViewModel<?, ?> viewModel;

    private VideoVisitHelper(final BaseConferenceViewModel<?, ?> viewModel) {
        this.viewModel = viewModel;
    }

    public static VideoVisitHelper create(final BaseConferenceViewModel<?, ?> viewModel) {
        return new VideoVisitHelper(viewModel);
    }

    /**
     * Tells the server the visit has ended; the answer comes back through the repository.
     */
    public void endVisit() {
        viewModel.getRepository().endVisit();
    }
}

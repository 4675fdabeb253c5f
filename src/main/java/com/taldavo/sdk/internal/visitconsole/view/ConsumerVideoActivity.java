package com.taldavo.sdk.internal.visitconsole.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.taldavo.sdk.internal.AWSDKImpl;
import com.taldavo.sdk.internal.entity.visit.VisitImpl;
import com.taldavo.sdk.internal.visit.conference.VisitConferenceViewModel;
import com.taldavo.sdk.internal.visit.navigation.VideoVisitNavigator;
import com.taldavo.sdk.internal.visit.repository.VideoVisitRepository;
import com.taldavo.sdk.internal.visitconsole.config.VideoConfig;

import io.reactivex.disposables.Disposable;

/**
 * The console of a video visit: it runs a {@link VisitConferenceViewModel} with the
 * {@link VideoConfig} from its intent and leaves for the return intent when the visit ends.
 */
public class ConsumerVideoActivity extends Activity {

    /**
     * The name of the visit's {@link VideoVisitNavigator.Outcome}, put into the return intent.
     */
    public static final String EXTRA_OUTCOME = "com.taldavo.sdk.video.outcome";

    private ViewModelStore viewModelStore;
    private VisitConferenceViewModel viewModel;
    private VideoConfig config;
    private Disposable navigation;

    /**
     * The intent that opens the video console for the consumer's visit; returnIntent is where it
     * goes after.
     */
    public static Intent createIntent(final Context context, final VisitImpl visit, final AWSDKImpl sdk, final Intent returnIntent) {
        VideoVisitRepository.getInstance().setSdk(sdk);
        return VideoConfig.putExtras(new Intent(context, ConsumerVideoActivity.class), visit, returnIntent);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = new VideoConfig(getIntent());
        viewModelStore = (ViewModelStore) getLastNonConfigurationInstance();
        if (viewModelStore == null) {
            viewModelStore = new ViewModelStore();
        }
        viewModel = new ViewModelProvider(viewModelStore, new VisitConferenceViewModel.Factory(getApplication(), config))
                .get(VisitConferenceViewModel.class);
        navigation = viewModel.getNavigation().subscribe(this::leave);
    }

    public VisitConferenceViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Asks whether to leave; the answer goes to the view model as the end visit result.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage(viewModel.getLeaveMessage())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> viewModel.onEndVisitResult(true))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> viewModel.onEndVisitResult(false))
                .show();
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        return viewModelStore;
    }

    @Override
    protected void onDestroy() {
        navigation.dispose();
        if (!isChangingConfigurations()) {
            viewModelStore.clear();
        }
        super.onDestroy();
    }

    private void leave(final VideoVisitNavigator.Outcome outcome) {
        final Intent returnIntent = config.getReturnIntent();
        if (returnIntent != null) {
            startActivity(new Intent(returnIntent).putExtra(EXTRA_OUTCOME, outcome.name()));
        }
        finish();
    }
}

package com.taldavo.sdk.internal.visit.repository;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.taldavo.sdk.internal.AWSDKImpl;
import com.taldavo.sdk.internal.entity.visit.VideoParticipantImpl;
import com.taldavo.sdk.internal.util.ApiFactory;
import com.taldavo.sdk.internal.util.SdkLog;
import com.taldavo.sdk.internal.visit.response.VisitResponse;
import com.taldavo.sdk.internal.visitconsole.config.VideoConfig;

import java.util.Collections;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PUT;
import retrofit2.http.Url;

/**
 * The video visit's server side: polls the visit's status through its "videoStatus" link, tells
 * the server "connected" and "ended", and emits each answer as a {@link VisitResponse}.
 */
public class VideoVisitRepository {

    /**
     * The calls on the visit's "videoStatus" link.
     */
    interface VideoVisitAPI {

        @GET
        Call<VideoParticipantImpl> getStatus(@Header("Authorization") String authorization, @Url String url);

        @PUT
        Call<Void> setStatus(@Header("Authorization") String authorization, @Url String url, @Body Map<String, String> status);
    }

    private static final String TAG = VideoVisitRepository.class.getName();
    private static final VideoVisitRepository INSTANCE = new VideoVisitRepository();

    private final PublishSubject<VisitResponse> responses = PublishSubject.create();
    private AWSDKImpl sdk;
    private ApiFactory apiFactory;
    private VideoConfig config;
    private volatile VideoParticipantImpl latestData;

    public static VideoVisitRepository getInstance() {
        return INSTANCE;
    }

    /**
     * Sets the SDK whose auth and ApiFactory the calls use; the console's createIntent does this.
     */
    public void setSdk(final AWSDKImpl sdk) {
        this.sdk = sdk;
        apiFactory = new ApiFactory(sdk);
    }

    /**
     * Starts a visit with the given config and returns the answers to its requests.
     */
    public Observable<VisitResponse> observe(final VideoConfig config) {
        this.config = config;
        latestData = null;
        return responses;
    }

    /**
     * The visit data of the latest successful poll, or null before one.
     */
    public VideoParticipantImpl getLatestData() {
        return latestData;
    }

    public void poll() {
        enqueue(VisitResponse.POLL, api().getStatus(auth(), config.getStatusUrl()));
    }

    public void sendConnected() {
        enqueue(VisitResponse.SEND_CONNECTED, api().setStatus(auth(), config.getStatusUrl(), Collections.singletonMap("status", "connected")));
    }

    public void endVisit() {
        enqueue(VisitResponse.END_VISIT, api().setStatus(auth(), config.getStatusUrl(), Collections.singletonMap("status", "ended")));
    }

    private VideoVisitAPI api() {
        return apiFactory.create(config.getStatusUrl(), VideoVisitAPI.class);
    }

    private String auth() {
        return sdk.getUserOrAnonymousAuth(config.getStatusUrl());
    }

    private <T> void enqueue(final int requestType, final Call<T> call) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(@NonNull final Call<T> call, @NonNull final Response<T> response) {
                if (!response.isSuccessful()) {
                    fail(requestType, response.code(), response.message());
                    return;
                }
                final VideoParticipantImpl data = requestType == VisitResponse.POLL ? (VideoParticipantImpl) response.body() : null;
                if (data != null) {
                    latestData = data;
                }
                emit(new VisitResponse(requestType, 0, data, null));
            }

            @Override
            public void onFailure(@NonNull final Call<T> call, @NonNull final Throwable t) {
                fail(requestType, -1, t.toString());
            }
        });
    }

    /**
     * A failed poll is only logged (the next poll tries again); other failures are emitted.
     */
    private void fail(final int requestType, final int status, final String error) {
        if (requestType == VisitResponse.POLL) {
            SdkLog.w(TAG, "poll failed: " + status + " " + error);
        } else {
            emit(new VisitResponse(requestType, status, null, error));
        }
    }

    /**
     * Answers reach the view model on the main thread, whichever thread the call ended on.
     */
    private void emit(final VisitResponse response) {
        new Handler(Looper.getMainLooper()).post(() -> responses.onNext(response));
    }
}

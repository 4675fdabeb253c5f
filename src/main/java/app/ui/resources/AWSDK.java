package app.ui.resources;

import androidx.annotation.NonNull;

import com.taldavo.sdk.entity.SDKError;
import com.taldavo.sdk.exception.AWSDKInitializationException;

import app.ui.resources.logging.Logger;
import app.ui.resources.service.ServiceCallback;

import java.util.Map;

/**
 * The SDK as a host app sees it: initialization against the platform, its state and its logger.
 */
public interface AWSDK {

    /**
     * Validates the API key and fetches initialization. initParams keys: 0 base service URL,
     * 1 API key, 2 launch Uri (optional), 3 instance id UUID (optional).
     */
    void initialize(@NonNull Map<Integer, Object> initParams,
                    @NonNull ServiceCallback<Void, SDKError> callback) throws AWSDKInitializationException;

    boolean isInitialized();

    @NonNull
    Logger getDefaultLogger();

    void setEnableHighContrastMode(boolean enableHighContrastMode);
}

package com.taldavo.sdk.internal.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;

import java.util.UUID;

/**
 * What the SDK tells the server about itself and the device it runs on.
 */
public class ConfigUtil {

    static final String VERSION = "1.0.0";

    private final Context context;
    private UUID instanceId;

    public ConfigUtil(final Context context) {
        this.context = context.getApplicationContext();
    }

    public String getVersion() {
        return VERSION;
    }

    public String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public String getDeviceModel() {
        return Build.MODEL;
    }

    public String getDeviceOs() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public String getSupportedAbi() {
        return TextUtils.join(",", Build.SUPPORTED_ABIS);
    }

    /**
     * The active network's type name (e.g. "WIFI", "MOBILE"), or "NONE" when offline.
     */
    public String getConnectionType() {
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected() ? network.getTypeName() : "NONE";
    }

    /**
     * The host app calling the SDK: its package name and version name.
     */
    public String getCallerId() {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = null;
        }
        return context.getPackageName() + " " + versionName;
    }

    public void setInstanceId(final UUID instanceId) {
        this.instanceId = instanceId;
    }
}

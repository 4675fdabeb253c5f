package com.taldavo.sdk.entity;

import android.os.Parcelable;

/**
 * A suggestion the server sends with an error: what went wrong and what the user may do about it.
 */
public interface SDKResponseSuggestion extends Parcelable {
}

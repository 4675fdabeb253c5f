package com.taldavo.sdk.internal.visitconsole.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.taldavo.sdk.internal.AWSDKImpl;
import com.taldavo.sdk.internal.entity.visit.VisitImpl;

/**
 * The console of a visit held as a chat (a "CHAT" conference).
 */
public class ConsumerChatActivity extends Activity {

    public static final String EXTRA_VISIT = "com.taldavo.sdk.chat.visit";
    public static final String EXTRA_RETURN_INTENT = "com.taldavo.sdk.chat.returnIntent";

    /**
     * The intent that opens the chat console for the visit; returnIntent is where it goes after.
     */
    public static Intent createIntent(final Context context, final VisitImpl visit, final AWSDKImpl sdk, final Intent returnIntent) {
        return new Intent(context, ConsumerChatActivity.class)
                .putExtra(EXTRA_VISIT, visit)
                .putExtra(EXTRA_RETURN_INTENT, returnIntent);
    }
}

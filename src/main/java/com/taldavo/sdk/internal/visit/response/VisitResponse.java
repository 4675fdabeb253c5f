package com.taldavo.sdk.internal.visit.response;

import com.taldavo.sdk.internal.entity.visit.VideoParticipantImpl;

/**
 * One answer from the server to a video visit request, as the repository emits it.
 */
public class VisitResponse {

    public static final int POLL = 0;
    public static final int END_VISIT = 1;
    public static final int SEND_CONNECTED = 2;

    private final int requestType;
    private final int status;
    private final VideoParticipantImpl data;
    private final String error;

    /**
     * @param requestType POLL, END_VISIT or SEND_CONNECTED.
     * @param status 0 when the request succeeded, else the HTTP status (or -1 when no answer came).
     * @param data the visit data a poll returned, else null.
     * @param error what went wrong, else null.
     */
    public VisitResponse(final int requestType, final int status, final VideoParticipantImpl data, final String error) {
        this.requestType = requestType;
        this.status = status;
        this.data = data;
        this.error = error;
    }

    public int getRequestType() {
        return requestType;
    }

    public int getStatus() {
        return status;
    }

    public VideoParticipantImpl getData() {
        return data;
    }

    public String getError() {
        return error;
    }
}

package com.fendaria.follow.v2.errors;

/**
 * A failed server call. The error type starts at 1 (see activity.ErrorCodeMap); the fault code is
 * the server's own name for a refused request, or null when the server was not reached. The web
 * service clients throw it.
 */
public class ServerError extends Exception {

    /** The server answered with a fault. */
    public static final int SERVER_FAULT = 1;
    /** The server could not be reached or did not answer. */
    public static final int NETWORK_ERROR = 2;

    private final int errorType;
    private final String faultCode;
    private final String message;

    public ServerError(int errorType, String faultCode, String message) {
        this.errorType = errorType;
        this.faultCode = faultCode;
        this.message = message;
    }

    public int getErrorType() {
        return errorType;
    }

    public String getFaultCode() {
        return faultCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ServerError{type=" + errorType + ", faultCode=" + faultCode + ", message=" + message + "}";
    }
}

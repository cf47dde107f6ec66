package com.fendaria.follow.v2.activity;

import com.fendaria.follow.v2.errors.ServerError;

/**
 * How each ServerError type is shown, indexed by type - 1: 1 for a server fault whose code picks
 * the text, 2 for a network error.
 */
final class ErrorCodeMap {

    static final int[] codes = { ServerError.SERVER_FAULT, ServerError.NETWORK_ERROR };

    private ErrorCodeMap() {}
}

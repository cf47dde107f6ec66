package com.fendaria.follow.v2.events;

/**
 * The push service issued a new token.
 */
public class TokenEvent {

    private final String token;

    public TokenEvent(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}

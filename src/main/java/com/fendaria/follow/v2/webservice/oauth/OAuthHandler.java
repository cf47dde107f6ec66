package com.fendaria.follow.v2.webservice.oauth;

import com.fendaria.follow.v2.errors.ServerError;
import com.fendaria.follow.v2.webservice.common.JsonWebClient;

import java.util.Collections;

/**
 * Signs the app in at the OAuth server and keeps the access token the other clients send. The
 * token is held in memory only.
 */
public class OAuthHandler {

    private final String baseUrl;
    private final String clientId;
    private volatile String accessToken;

    public OAuthHandler(String baseUrl, String clientId) {
        this.baseUrl = baseUrl;
        this.clientId = clientId;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    /**
     * Null until signIn has succeeded.
     */
    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Asks the server's token endpoint for a token for this app's client id.
     */
    public void signIn() throws ServerError {
        accessToken = JsonWebClient.call("POST", baseUrl + "token", null,
                Collections.singletonMap("client_id", clientId)).getAsJsonObject().get("access_token").getAsString();
    }
}

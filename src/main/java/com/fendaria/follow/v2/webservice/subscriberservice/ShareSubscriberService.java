package com.fendaria.follow.v2.webservice.subscriberservice;

import com.fendaria.follow.v2.errors.ServerError;
import com.fendaria.follow.v2.webservice.common.JsonWebClient;
import com.fendaria.follow.v2.webservice.oauth.OAuthHandler;
import com.google.gson.JsonElement;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The share server, reached at the URL of the active configuration with the signed-in token.
 * controller.ShareServerAdapter knows its paths and answers.
 */
public class ShareSubscriberService {

    private final Provider<ShareServerConfiguration> configuration;
    private final OAuthHandler oauthHandler;

    @Inject
    public ShareSubscriberService(Provider<ShareServerConfiguration> configuration, OAuthHandler oauthHandler) {
        this.configuration = configuration;
        this.oauthHandler = oauthHandler;
    }

    /**
     * @param path relative to the share server's root URL, such as "subscriptions"
     */
    public JsonElement call(String method, String path, Object body) throws ServerError {
        return JsonWebClient.call(method, configuration.get().getUrl() + path, oauthHandler.getAccessToken(), body);
    }
}

package com.fendaria.follow.v2.webservice.appcompat;

import com.fendaria.follow.v2.errors.ServerError;
import com.fendaria.follow.v2.model.CompatibilityInfo;
import com.fendaria.follow.v2.webservice.common.AppRuntimeInfo;
import com.fendaria.follow.v2.webservice.common.JsonWebClient;
import com.fendaria.follow.v2.webservice.oauth.OAuthHandler;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Asks the app-compatibility server whether this app version runs supported on this phone.
 */
public class AppCompatService {

    private final Provider<AppCompatServerConfiguration> configuration;
    private final OAuthHandler oauthHandler;

    @Inject
    public AppCompatService(Provider<AppCompatServerConfiguration> configuration, OAuthHandler oauthHandler) {
        this.configuration = configuration;
        this.oauthHandler = oauthHandler;
    }

    /**
     * The app version checked is the configured one; the phone's platform comes from runtimeInfo.
     */
    public CompatibilityInfo checkCompatibility(AppRuntimeInfo runtimeInfo) throws ServerError {
        AppCompatServerConfiguration config = configuration.get();
        return JsonWebClient.GSON.fromJson(JsonWebClient.call("POST", config.getUrl() + "check?version=" + config.getVersion(),
                oauthHandler.getAccessToken(), runtimeInfo), CompatibilityInfo.class);
    }
}

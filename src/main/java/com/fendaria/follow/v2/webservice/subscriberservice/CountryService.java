/*
 * Fetches the countries a user can pick as JSON and turns them into Country objects. The URL comes
 * from the configuration provider on each call, and the bearer token comes from the shared
 * OAuthHandler, so signIn should have run first or the token sent is null.
 */
package com.fendaria.follow.v2.webservice.subscriberservice;

import com.fendaria.follow.v2.errors.ServerError;
import com.fendaria.follow.v2.model.Country;
import com.fendaria.follow.v2.webservice.common.JsonWebClient;
import com.fendaria.follow.v2.webservice.oauth.OAuthHandler;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The countries the user can pick from, read from the country list URL.
 */
public class CountryService {

    private final Provider<CountryPickerConfiguration> configuration;
    private final OAuthHandler oauthHandler;

    @Inject
    public CountryService(Provider<CountryPickerConfiguration> configuration, OAuthHandler oauthHandler) {
        this.configuration = configuration;
        this.oauthHandler = oauthHandler;
    }

    /**
     * Gson needs the TypeToken to keep the List<Country> element type; a plain List.class would
     * give untyped maps instead of Country objects.
     */
    public List<Country> getCountries() throws ServerError {
        return JsonWebClient.GSON.fromJson(JsonWebClient.call("GET", configuration.get().getUrl(), oauthHandler.getAccessToken(), null),
                new TypeToken<List<Country>>() {}.getType());
    }
}

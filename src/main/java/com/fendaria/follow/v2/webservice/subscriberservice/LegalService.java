package com.fendaria.follow.v2.webservice.subscriberservice;

import com.fendaria.follow.v2.errors.ServerError;
import com.fendaria.follow.v2.webservice.common.JsonWebClient;
import com.fendaria.follow.v2.webservice.oauth.OAuthHandler;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * The legal agreements (license, terms of use) and which of them a subscriber account has
 * accepted, at the legal agreements URL.
 */
public class LegalService {

    /**
     * One agreement, and whether the account has accepted it.
     */
    public static class Agreement {
        /**
         * Set by Gson from the JSON keys id and accepted; a missing accepted key leaves false.
         */
        private String id;
        private boolean accepted;

        public String getId() {
            return id;
        }

        public boolean isAccepted() {
            return accepted;
        }
    }

    private final Provider<LegalConfiguration> configuration;
    private final OAuthHandler oauthHandler;

    @Inject
    public LegalService(Provider<LegalConfiguration> configuration, OAuthHandler oauthHandler) {
        this.configuration = configuration;
        this.oauthHandler = oauthHandler;
    }

    public List<Agreement> getAgreements(String accountId) throws ServerError {
        String url = configuration.get().getUrl();
        List<Agreement> agreements = new ArrayList<Agreement>();
        // The response must be a JSON array, or getAsJsonArray throws; an empty array gives an
        // empty list, and each element maps to one Agreement.
        for (JsonElement element : JsonWebClient.call("GET", url + "agreements?account=" + accountId,
                oauthHandler.getAccessToken(), null).getAsJsonArray()) {
            agreements.add(JsonWebClient.GSON.fromJson(element, Agreement.class));
        }
        return agreements;
    }

    public void acceptAgreement(String accountId, String agreementId) throws ServerError {
        // Sends no body and does not read the response.
        JsonWebClient.call("POST", configuration.get().getUrl() + "agreements/" + agreementId + "/accept?account=" + accountId,
                oauthHandler.getAccessToken(), null);
    }
}

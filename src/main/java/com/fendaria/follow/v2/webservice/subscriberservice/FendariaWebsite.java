package com.fendaria.follow.v2.webservice.subscriberservice;

import com.fendaria.follow.v2.errors.ServerError;
import com.fendaria.follow.v2.model.FaqItem;
import com.fendaria.follow.v2.webservice.common.JsonWebClient;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * The public website: the FAQ headings, whose pages lie under the site's root URL. It needs no
 * sign-in.
 */
public class FendariaWebsite {

    private final String url;

    public FendariaWebsite(String url) {
        this.url = url;
    }

    /**
     * @param faqUrl the headings URL with the language suffix
     * @return the headings, each with the full URL of its page
     */
    public List<FaqItem> getFaqItems(String faqUrl) throws ServerError {
        List<FaqItem> items = new ArrayList<FaqItem>();
        for (FaqItem item : JsonWebClient.GSON.fromJson(JsonWebClient.call("GET", faqUrl, null, null), FaqItem[].class)) {
            items.add(new FaqItem(item.getTitle(), URI.create(url).resolve(item.getUrl()).toString()));
        }
        return items;
    }
}

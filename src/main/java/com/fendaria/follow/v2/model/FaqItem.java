package com.fendaria.follow.v2.model;

/**
 * One FAQ heading and the page it opens.
 */
public class FaqItem {

    private final String title;
    private final String url;

    public FaqItem(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}

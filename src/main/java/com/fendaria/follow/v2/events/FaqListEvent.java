/*
 * Carries the loaded FAQ headings as the list given at construction, returned unchanged by
 * getFaqs.
 */
package com.fendaria.follow.v2.events;

import com.fendaria.follow.v2.model.FaqItem;

import java.util.List;

/**
 * The FAQ headings were loaded.
 */
public class FaqListEvent {

    private final List<FaqItem> faqs;

    public FaqListEvent(List<FaqItem> faqs) {
        this.faqs = faqs;
    }

    public List<FaqItem> getFaqs() {
        return faqs;
    }
}

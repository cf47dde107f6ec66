package com.fendaria.follow.v2.model;

/**
 * A country the user can pick; the id is what the controller stores.
 */
public class Country {

    private final String id;
    private final String name;

    public Country(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

package com.lorradex.dz;

/** A named context that templates are kept for. */
public class AppContext {
    private final String name;

    public AppContext(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}

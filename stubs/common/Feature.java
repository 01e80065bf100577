package common;

/**
 * Stand-in for Play services' Feature: a named feature.
 */
public final class Feature {
    public final String name;

    public Feature(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}

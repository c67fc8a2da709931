// Working replacement for the shadow_slave host mod's Element: an aspect element's id and name.
package net.melverio.shadow_slave.aspects;

public record Element(String id, String name) {
    /** The host's own Dragon element. */
    public static final Element DRAGON = new Element("dragon", "Dragon");
}

// Working replacement for the shadow_slave host mod's AspectComponent: a player's element and rank.
package net.melverio.shadow_slave.capabilities.components;

import net.melverio.shadow_slave.aspects.AbstractAspectRank;
import net.melverio.shadow_slave.aspects.Element;

public class AspectComponent {
    private final Element element;
    private AbstractAspectRank aspectRank;

    public AspectComponent(Element element, AbstractAspectRank aspectRank) {
        this.element = element;
        this.aspectRank = aspectRank;
    }

    public Element getElement() {
        return element;
    }

    public AbstractAspectRank getAspectRank() {
        return aspectRank;
    }

    public void setAspectRank(AbstractAspectRank aspectRank) {
        this.aspectRank = aspectRank;
    }
}

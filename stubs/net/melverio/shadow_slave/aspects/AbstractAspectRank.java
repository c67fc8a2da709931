// Working replacement for the shadow_slave host mod's AbstractAspectRank: an aspect's soul rank and
// aspect rank, handed in by the host.
package net.melverio.shadow_slave.aspects;

public class AbstractAspectRank {
    public enum SoulRank {
        Sleeper, Awakened, Master, Saint, Sovereign, Spirit, God
    }

    public enum AspectRank {
        TRANSCENDENT, SUPREME, SACRED
    }

    private final SoulRank soulRank;
    private final AspectRank aspectRank;

    public AbstractAspectRank(SoulRank soulRank, AspectRank aspectRank) {
        this.soulRank = soulRank;
        this.aspectRank = aspectRank;
    }

    public SoulRank getSoulRank() {
        return soulRank;
    }

    public AspectRank getAspectRank() {
        return aspectRank;
    }
}

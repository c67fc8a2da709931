// Stand-in for the twilightforest mod's LichBolt: a projectile owned by its shooter; it does not fly.
package twilightforest.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class LichBolt extends Entity {
    public static final EntityType<LichBolt> TYPE = new EntityType<>();

    private final LivingEntity owner;

    /** Starts just below the shooter's eyes. */
    public LichBolt(Level level, LivingEntity owner) {
        super(TYPE, level);
        this.owner = owner;
        setSize(0.25F, 0.25F);
        setPos(owner.m_20185_(), owner.m_20188_() - 0.1, owner.m_20189_());
    }

    public LivingEntity getOwner() {
        return owner;
    }

    /**
     * Aims from the angles, in degrees, at the velocity; the spread that the inaccuracy would add
     * is left out.
     */
    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(yRot);
        double x = -Math.sin(yaw) * Math.cos(pitch);
        double y = -Math.sin(Math.toRadians(xRot + roll));
        double z = Math.cos(yaw) * Math.cos(pitch);
        double length = Math.sqrt(x * x + y * y + z * z);
        m_20334_(x / length * velocity, y / length * velocity, z / length * velocity);
    }
}

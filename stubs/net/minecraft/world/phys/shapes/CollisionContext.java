// Host stand-in.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    static CollisionContext empty() { return new CollisionContext() {}; }
    /**
     * Ignores the player; Minecraft builds an entity context.
     */
    static CollisionContext of(net.minecraft.world.entity.player.Player player) { return empty(); }
}

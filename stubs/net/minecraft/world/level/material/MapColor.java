// Host stand-in.
package net.minecraft.world.level.material;

public final class MapColor {
    /**
     * No colour, unlike the game's.
     */
    public static final MapColor STONE = new MapColor();
}

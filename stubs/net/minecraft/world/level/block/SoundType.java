// Host stand-in.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;

public final class SoundType {
    public static final SoundType STONE = new SoundType();

    /**
     * A new event each call; the game keeps one.
     */
    public SoundEvent getPlaceSound() { return new SoundEvent(); }
    public float getVolume() { return 1; }
    public float getPitch() { return 1; }
}

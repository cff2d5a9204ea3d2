// Host stand-in.
package net.minecraft.world.level.block;

import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    /**
     * Every setter here returns this and stores nothing; Minecraft records each setting.
     */
    public static class Properties {
        public static Properties of() { return new Properties(); }
        public Properties mapColor(MapColor color) { return this; }
        public Properties strength(float destroyTime, float explosionResistance) { return this; }
        public Properties noOcclusion() { return this; }
        public Properties dynamicShape() { return this; }
        public Properties noLootTable() { return this; }
        public Properties forceSolidOn() { return this; }
    }
}

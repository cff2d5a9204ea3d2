// Host stand-in.
package net.minecraft.stats;

import net.minecraft.world.item.Item;

public final class Stats {
    public static final StatType<Item> ITEM_USED = new StatType<>();

    public static final class StatType<T> {
        /**
         * Returns the item itself, not a Stat as in Minecraft.
         */
        public Object get(T value) { return value; }
    }
}

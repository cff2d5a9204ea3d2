// Host stand-in.
package net.minecraft.advancements.triggers;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public final class CriteriaTriggers {
    public static final PlacedBlock PLACED_BLOCK = new PlacedBlock();

    public static final class PlacedBlock {
        /**
         * Empty here; Minecraft's trigger checks advancement criteria.
         */
        public void trigger(ServerPlayer player, BlockPos pos, ItemStack stack) {}
    }
}

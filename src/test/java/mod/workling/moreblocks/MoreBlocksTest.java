package mod.workling.moreblocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import mod.workling.moreblocks.corner.CornerBlockItem;
import mod.workling.moreblocks.corner.Corners;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.UseItemOnBlockEvent;

import org.junit.jupiter.api.Test;

class MoreBlocksTest extends Host {
    @Test
    void startRegistersThePiecesTheSetsAndTheUseListener() {
        for (String name : List.of("stone_corner", "stone_vertical_corner", "stone_vertical_slab", "fitting_chain")) {
            assertEquals(block(name), ((BlockItem) stack(name, 1).getItem()).getBlock());
        }
        assertTrue(stack("stone_vertical_corner", 1).getItem() instanceof CornerBlockItem);
        assertEquals(id("corner_set_full"), BuiltInRegistries.BLOCK.getKey(Corners.SET_FULL.get()));
        assertEquals(id("corner_set"), BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(Corners.BLOCK_ENTITY.get()));

        Level level = new Level(false);
        level.setBlock(BlockPos.ZERO, block("stone_vertical_corner").defaultBlockState(), 3);
        UseOnContext slab = new UseOnContext(level, null, stack("stone_vertical_slab", 1), BlockPos.ZERO, Direction.UP, new Vec3(0.5, 0.5, 0.5));
        assertTrue(NeoForge.EVENT_BUS.post(new UseItemOnBlockEvent(slab, UseItemOnBlockEvent.UsePhase.ITEM_AFTER_BLOCK)).isCanceled());
    }
}

package mod.workling.moreblocks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import mod.workling.moreblocks.chain.FittingChainBlock;
import mod.workling.moreblocks.corner.CornerBlock;
import mod.workling.moreblocks.corner.CornerBlockItem;
import mod.workling.moreblocks.corner.Corners;
import mod.workling.moreblocks.corner.VerticalCornerBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.UseItemOnBlockEvent;

import org.junit.jupiter.api.Test;

class MoreBlocksTest extends Host {
    @Test
    void startRegistersBlocksItemsBlockEntityTypeAndUseListener() {
        assertInstanceOf(CornerBlock.class, block("stone_corner"));
        assertInstanceOf(VerticalCornerBlock.class, block("stone_vertical_corner"));
        assertInstanceOf(VerticalSlabBlock.class, block("stone_vertical_slab"));
        assertInstanceOf(FittingChainBlock.class, block("fitting_chain"));
        assertInstanceOf(CornerBlockItem.class, item("stone_corner"));
        assertInstanceOf(CornerBlockItem.class, item("stone_vertical_corner"));
        assertEquals(block("stone_vertical_slab"), ((BlockItem) item("stone_vertical_slab")).getBlock());
        assertEquals(block("fitting_chain"), ((BlockItem) item("fitting_chain")).getBlock());
        assertEquals(id("corner_set"), BuiltInRegistries.BLOCK.getKey(Corners.SET.get()));
        assertEquals(id("corner_set_full"), BuiltInRegistries.BLOCK.getKey(Corners.SET_FULL.get()));
        assertEquals(id("corner_set"), BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(Corners.BLOCK_ENTITY.get()));

        Level level = new Level(false);
        level.setBlock(BlockPos.ZERO, block("stone_corner").defaultBlockState(), 3);
        ItemStack slab = new ItemStack(new BlockItem(Blocks.STONE_SLAB, new Item.Properties()), 1);
        UseItemOnBlockEvent event = NeoForge.EVENT_BUS.post(new UseItemOnBlockEvent(
                new UseOnContext(level, null, slab, BlockPos.ZERO, Direction.UP, new Vec3(0.5, 0.5, 0.2)),
                UseItemOnBlockEvent.UsePhase.ITEM_AFTER_BLOCK));
        assertTrue(event.isCanceled());
    }
}

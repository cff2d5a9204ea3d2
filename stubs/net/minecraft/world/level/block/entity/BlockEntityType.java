// Host stand-in.
package net.minecraft.world.level.block.entity;

import java.util.function.BiFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockEntityType<T extends BlockEntity> {
    /**
     * Ignores the factory and blocks.
     */
    public BlockEntityType(BiFunction<BlockPos, BlockState, ? extends T> factory, Block... validBlocks) {}
}

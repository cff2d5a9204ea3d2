// Host stand-in: a bar 3 wide along the axis.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.*;

/**
 * No WATERLOGGED property here, unlike Minecraft's chain.
 */
public class ChainBlock extends RotatedPillarBlock {
    public ChainBlock(Properties properties) { super(properties); }

    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return switch (state.getValue(AXIS)) {
            case X -> box(0, 6.5, 6.5, 16, 9.5, 9.5);
            case Y -> box(6.5, 0, 6.5, 9.5, 16, 9.5);
            case Z -> box(6.5, 6.5, 0, 9.5, 9.5, 16);
        };
    }
}

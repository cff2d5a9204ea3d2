// Host stand-in: a bar 3 wide along the axis.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.*;

public class ChainBlock extends RotatedPillarBlock {
    public ChainBlock(Properties properties) { super(properties); }

    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        Direction.Axis axis = state.getValue(AXIS);
        double[] min = {6.5, 6.5, 6.5}, max = {9.5, 9.5, 9.5};
        min[axis.ordinal()] = 0;
        max[axis.ordinal()] = 16;
        return box(min[0], min[1], min[2], max[0], max[1], max[2]);
    }
}

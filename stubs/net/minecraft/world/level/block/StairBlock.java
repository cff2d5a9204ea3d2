// Host stand-in: straight stairs, a slab in HALF with the quarter on the FACING side in the other half.
package net.minecraft.world.level.block;

import net.minecraft.core.*;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.shapes.*;

public class StairBlock extends Block {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final EnumProperty<Half> HALF = BlockStateProperties.HALF;
    public static final EnumProperty<StairsShape> SHAPE = BlockStateProperties.STAIRS_SHAPE;

    /**
     * Defaults to HALF TOP here and placement keeps defaults; Minecraft defaults to BOTTOM and
     * sets facing and half on placement.
     */
    public StairBlock(Properties properties) { super(properties); }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(FACING, HALF, SHAPE); }

    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        Direction f = state.getValue(FACING);
        double y = state.getValue(HALF) == Half.TOP ? 0 : 8;
        return Shapes.or(box(0, 8 - y, 0, 16, 16 - y, 16), box(f == Direction.EAST ? 8 : 0, y, f == Direction.SOUTH ? 8 : 0,
                f == Direction.WEST ? 8 : 16, y + 8, f == Direction.NORTH ? 8 : 16));
    }
}

package mod.workling.moreblocks.corner;

import mod.workling.moreblocks.VerticalSlabBlock;

import net.minecraft.core.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.*;

/** The horizontal corner: a quarter of the block lying flat, the HALF of the half on the FACING side. */
public class CornerBlock extends Block {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final EnumProperty<Half> HALF = BlockStateProperties.HALF;

    public CornerBlock(Properties properties) {
        super(properties);
    }

    /** The horizontal side nearest a local point: the farther of its x and z from the centre picks the axis. */
    public static Direction aimedSide(Vec3 local) {
        double x = local.x - 0.5;
        double z = local.z - 0.5;
        if (Math.abs(x) > Math.abs(z)) {
            return x < 0 ? Direction.WEST : Direction.EAST;
        }
        return z < 0 ? Direction.NORTH : Direction.SOUTH;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, HALF);
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return VerticalSlabBlock.onSides(state.getValue(FACING),
                state.getValue(HALF) == Half.TOP ? Direction.UP : Direction.DOWN);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        Vec3 local = Corners.aimedPoint(context, context.getClickedPos());
        return defaultBlockState().setValue(FACING, aimedSide(local))
                .setValue(HALF, local.y >= 0.5 ? Half.TOP : Half.BOTTOM);
    }
}

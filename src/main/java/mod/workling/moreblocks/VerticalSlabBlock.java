package mod.workling.moreblocks;

import net.minecraft.core.*;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.shapes.*;

/** The full-height half of the block on the FACING side; DOUBLE fills the block. */
public class VerticalSlabBlock extends Block {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;
    public static final BooleanProperty DOUBLE = BooleanProperty.create("double");

    public VerticalSlabBlock(Properties properties) {
        super(properties);
        registerDefaultState(defaultBlockState().setValue(DOUBLE, false));
    }

    /** The part of the block on all the given sides: each side keeps the half of the block next to it. */
    public static VoxelShape onSides(Direction... sides) {
        // The box's minimum x, y and z, then its maximum ones.
        double[] box = {0, 0, 0, 16, 16, 16};
        for (Direction side : sides) {
            box[side.getAxis().ordinal() + (side.getAxisDirection() == Direction.AxisDirection.POSITIVE ? 0 : 3)] = 8;
        }
        return Block.box(box[0], box[1], box[2], box[3], box[4], box[5]);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, DOUBLE);
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return state.getValue(DOUBLE) ? Shapes.block() : onSides(state.getValue(FACING));
    }

    /** Towards the look, or double when it replaces a single one. */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockState there = context.getLevel().getBlockState(context.getClickedPos());
        return there.getBlock() == this ? there.setValue(DOUBLE, true)
                : defaultBlockState().setValue(FACING, context.getHorizontalDirection());
    }

    /** A single one is replaced by its own item. */
    @Override
    public boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
        return !state.getValue(DOUBLE) && context.getItemInHand().getItem() instanceof BlockItem item
                && item.getBlock() == this;
    }
}

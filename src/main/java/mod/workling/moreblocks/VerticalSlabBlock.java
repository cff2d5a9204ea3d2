package mod.workling.moreblocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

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
        double[] min = {0, 0, 0};
        double[] max = {16, 16, 16};
        for (Direction side : sides) {
            if (side.getAxisDirection() == Direction.AxisDirection.POSITIVE) {
                min[side.getAxis().ordinal()] = 8;
            } else {
                max[side.getAxis().ordinal()] = 8;
            }
        }
        return Block.box(min[0], min[1], min[2], max[0], max[1], max[2]);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING, DOUBLE);
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return state.getValue(DOUBLE) ? Shapes.block() : onSides(state.getValue(FACING));
    }

    /** The half the player looks towards, or the double of the single one it replaces. */
    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        BlockState there = context.getLevel().getBlockState(context.getClickedPos());
        return there.getBlock() == this ? there.setValue(DOUBLE, true)
                : defaultBlockState().setValue(FACING, context.getHorizontalDirection());
    }

    /** A single one is replaced by its own item, which makes it double. */
    @Override
    public boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
        return !state.getValue(DOUBLE) && context.getItemInHand().getItem() instanceof BlockItem item
                && item.getBlock() == this;
    }
}

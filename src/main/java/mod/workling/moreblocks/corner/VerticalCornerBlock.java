package mod.workling.moreblocks.corner;

import mod.workling.moreblocks.VerticalSlabBlock;

import net.minecraft.core.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.*;

import org.jspecify.annotations.Nullable;

/** The vertical corner: a full-height quarter on the FACING side and the side clockwise of it (NORTH: north-east). */
public class VerticalCornerBlock extends Block {
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

    public VerticalCornerBlock(Properties properties) {
        super(properties);
    }

    /** The FACING whose quarter holds a local point. */
    public static Direction aimedCorner(Vec3 local) {
        boolean east = local.x >= 0.5;
        if (local.z >= 0.5) {
            return east ? Direction.EAST : Direction.SOUTH;
        }
        return east ? Direction.NORTH : Direction.WEST;
    }

    /** The FACING whose quarter lies the way the player looks, or {@code horizontal} without a player. */
    public static Direction lookedCorner(@Nullable Player player, Direction horizontal) {
        // A quarter lies 45 degrees clockwise of its FACING, so the yaw turned back by 45 picks it.
        return player == null ? horizontal : Direction.fromYRot(player.getYRot() - 45);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        Direction facing = state.getValue(FACING);
        return VerticalSlabBlock.onSides(facing, facing.getClockWise());
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return defaultBlockState().setValue(FACING, aimedCorner(Corners.aimedPoint(context, context.getClickedPos())));
    }
}

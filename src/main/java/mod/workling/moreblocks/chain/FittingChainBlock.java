/*
 * Keeps a chain's START and END ends fitted to the pieces beside it, with ChainFit doing the
 * working out. Placement and each neighbour change ask ChainFit.fitted for the state. When the
 * ends differ from the old state, onPlace has ChainFit.notifyRow act on the row. Shape, rotation
 * and mirroring also go through ChainFit, so the ends stay consistent with the state's axis.
 */
package mod.workling.moreblocks.chain;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.shapes.*;

import org.jspecify.annotations.Nullable;

/** A chain that fits to the side of the pieces beside it, as {@link ChainFit} works out. */
public class FittingChainBlock extends ChainBlock {
    public FittingChainBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        // super adds ChainBlock's own properties, the axis among them, and the two ends join them.
        builder.add(ChainFit.START, ChainFit.END);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        return ChainFit.fitted(super.getStateForPlacement(context), context.getLevel(), context.getClickedPos());
    }

    @Override
    public void neighborChanged(BlockState state, Level level, BlockPos pos, Block neighbor,
            @Nullable Orientation orientation, boolean movedByPiston) {
        BlockState fitted = ChainFit.fitted(state, level, pos);
        // Block states are shared instances, so the identity check is enough to skip a write that
        // would change nothing.
        if (fitted != state) {
            // Flag 2 sends the change to clients without updating neighbours, so a refit does not
            // start another neighborChanged round by itself.
            level.setBlock(pos, fitted, 2);
        }
    }

    @Override
    public void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        // A placement that leaves both ends as they were notifies nobody.
        if (ChainFit.endsChanged(oldState, state)) {
            ChainFit.notifyRow(level, pos, state, this);
        }
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        VoxelShape fitted = ChainFit.shape(state);
        // Null from ChainFit means no fitted shape, and the plain chain shape is used.
        return fitted != null ? fitted : super.getShape(state, level, pos, context);
    }

    @Override
    public BlockState rotate(BlockState state, Rotation rotation) {
        return ChainFit.rotate(state, rotation);
    }

    @Override
    public BlockState mirror(BlockState state, Mirror mirror) {
        return ChainFit.mirror(state, mirror);
    }
}

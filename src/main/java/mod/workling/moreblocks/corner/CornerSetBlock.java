package mod.workling.moreblocks.corner;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.*;

/** A block whose block entity keeps the joined pieces as its parts. */
public class CornerSetBlock extends Block implements EntityBlock {
    private final boolean full;

    public CornerSetBlock(Properties properties, boolean full) {
        super(properties);
        this.full = full;
    }

    /** Whether the parts fill the whole block. */
    public boolean full() {
        return full;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CornerSetBlockEntity(pos, state);
    }

    /** The union of the parts' shapes. */
    @Override
    public VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        VoxelShape shape = Shapes.empty();
        for (BlockState part : CornerSetBlockEntity.partsAt(level, pos)) {
            shape = Shapes.or(shape, part.getShape(level, pos));
        }
        return shape;
    }
}

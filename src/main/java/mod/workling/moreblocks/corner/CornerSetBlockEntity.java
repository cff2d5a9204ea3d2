package mod.workling.moreblocks.corner;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/** Keeps the parts of a corner set. */
public class CornerSetBlockEntity extends BlockEntity {
    private List<BlockState> parts = List.of();

    public CornerSetBlockEntity(BlockPos pos, BlockState state) {
        super(Corners.BLOCK_ENTITY.get(), pos, state);
    }

    /** The parts of the set at pos, or none where there is no set. */
    public static List<BlockState> partsAt(BlockGetter level, BlockPos pos) {
        return level.getBlockEntity(pos) instanceof CornerSetBlockEntity set ? set.parts : List.of();
    }

    public void setParts(List<BlockState> parts) {
        this.parts = List.copyOf(parts);
    }
}

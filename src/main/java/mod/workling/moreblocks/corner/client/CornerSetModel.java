/*
 * Draws a corner set as its pieces. It reads the parts stored in the block entity at pos and adds,
 * for each one, whatever that part's own model collects at the same place. Where there is no set
 * entity, the list of parts is empty and nothing is added.
 */
package mod.workling.moreblocks.corner.client;

import java.util.List;

import mod.workling.moreblocks.corner.CornerSetBlockEntity;

import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.client.renderer.block.model.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

/** The corner set's model: each part drawn by that part's own model. */
public final class CornerSetModel implements BlockStateModel {
    @Override
    public void collectParts(BlockGetter level, BlockPos pos, BlockState state, List<BlockModelPart> parts) {
        for (BlockState part : CornerSetBlockEntity.partsAt(level, pos)) {
            BlockModelShaper.getBlockModel(part).collectParts(level, pos, part, parts);
        }
    }
}

// Host stand-in.
package net.minecraft.client.renderer.block.model;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;

public interface BlockStateModel {
    /**
     * No random source here, unlike Minecraft's collectParts.
     */
    void collectParts(BlockGetter level, BlockPos pos, BlockState state, List<BlockModelPart> parts);
}

// Stand-in for Minecraft: the renderer's model lookup.
package net.minecraft.client.renderer.block;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.client.renderer.block.model.*;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockModelShaper {
    private static final Map<Block, Supplier<? extends Supplier<? extends BlockStateModel>>> FACTORIES = new HashMap<>();

    /** Gives the block a model of its own, made by the factory when it is wanted. */
    public static void setModel(Block block, Supplier<? extends Supplier<? extends BlockStateModel>> factory) { FACTORIES.put(block, factory); }

    /** The block's own model, else one that draws the state's shape. */
    public static BlockStateModel getBlockModel(BlockState state) {
        var factory = FACTORIES.get(state.getBlock());
        return factory != null ? factory.get().get()
                : (level, pos, drawn, parts) -> drawn.getShape(level, pos).toAabbs().forEach(box -> parts.add(new BlockModelPart(drawn, box)));
    }

    /** What the cell at pos draws. */
    public static List<BlockModelPart> draw(BlockGetter level, BlockPos pos) {
        List<BlockModelPart> parts = new ArrayList<>();
        getBlockModel(level.getBlockState(pos)).collectParts(level, pos, level.getBlockState(pos), parts);
        return parts;
    }
}

// Host stand-in: the renderer's model lookup.
package net.minecraft.client.renderer.block;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.client.renderer.block.model.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockModelShaper {
    private static final Map<Block, Supplier<Supplier<BlockStateModel>>> FACTORIES = new HashMap<>();

    public static void setModel(Block block, Supplier<Supplier<BlockStateModel>> factory) { FACTORIES.put(block, factory); }

    public static BlockStateModel getBlockModel(BlockState state) {
        // Unset blocks get one part per shape box here, not Minecraft's baked model.
        return FACTORIES.containsKey(state.getBlock()) ? FACTORIES.get(state.getBlock()).get().get()
                : (level, pos, drawn, parts) -> drawn.getShape(level, pos).toAabbs().forEach(box -> parts.add(new BlockModelPart(drawn, box)));
    }
}

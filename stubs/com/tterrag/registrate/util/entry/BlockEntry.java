// Stand-in for Registrate.
package com.tterrag.registrate.util.entry;

import java.util.function.Supplier;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;

public record BlockEntry<T extends Block>(Supplier<T> block) {
    /**
     * Gives null before registration; Registrate's entry throws instead.
     */
    public T get() { return block.get(); }
    public BlockState getDefaultState() { return get().defaultBlockState(); }
}

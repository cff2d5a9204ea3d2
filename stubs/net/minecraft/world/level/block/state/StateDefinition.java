// Host stand-in.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public final class StateDefinition<O, S> {
    public static final class Builder<O, S> {
        private final Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();

        /**
         * A repeated property is silently overwritten here; Minecraft throws.
         */
        public Builder<O, S> add(Property<?>... properties) {
            Arrays.stream(properties).forEach(p -> values.put(p, p.getPossibleValues().get(0)));
            return this;
        }

        public BlockState create(Block block) { return BlockState.of(block, values); }
    }
}

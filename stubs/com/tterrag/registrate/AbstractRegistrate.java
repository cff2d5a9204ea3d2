// Stand-in for Registrate.
package com.tterrag.registrate;

import com.tterrag.registrate.builders.BlockBuilder;
import java.util.function.Function;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.*;
import net.neoforged.bus.api.IEventBus;

public abstract class AbstractRegistrate {
    private final String modid;
    private IEventBus modBus;

    protected AbstractRegistrate(String modid) { this.modid = modid; }

    public <T extends Block> BlockBuilder<T> block(String name, Function<BlockBehaviour.Properties, T> factory) {
        return new BlockBuilder<>(modBus, Identifier.fromNamespaceAndPath(modid, name), factory);
    }

    /**
     * Only stores the bus here, so it must come before block().
     */
    public void registerEventListeners(IEventBus modBus) { this.modBus = modBus; }
}

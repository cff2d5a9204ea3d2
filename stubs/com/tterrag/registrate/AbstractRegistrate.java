// Stand-in for Registrate.
package com.tterrag.registrate;

import com.tterrag.registrate.builders.BlockBuilder;
import java.util.*;
import java.util.function.*;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.*;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.RegisterEvent;

public abstract class AbstractRegistrate {
    private final String modid;
    private final List<Consumer<RegisterEvent>> entries = new ArrayList<>();

    protected AbstractRegistrate(String modid) { this.modid = modid; }

    public <T extends Block> BlockBuilder<T> block(String name, Function<BlockBehaviour.Properties, T> factory) {
        return new BlockBuilder<>(entries::add, Identifier.fromNamespaceAndPath(modid, name), factory);
    }

    public void registerEventListeners(IEventBus modBus) { modBus.addListener(RegisterEvent.class, event -> entries.forEach(entry -> entry.accept(event))); }
}

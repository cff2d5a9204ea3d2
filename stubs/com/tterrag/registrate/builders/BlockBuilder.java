// Stand-in for Registrate.
package com.tterrag.registrate.builders;

import com.tterrag.registrate.util.entry.BlockEntry;
import java.util.function.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.RegisterEvent;

public class BlockBuilder<T extends Block> {
    private final IEventBus modBus;
    private final Identifier id;
    private final Function<BlockBehaviour.Properties, T> factory;
    private Consumer<? super T> onRegister = block -> {};
    private T block;

    public BlockBuilder(IEventBus modBus, Identifier id, Function<BlockBehaviour.Properties, T> factory) {
        this.modBus = modBus;
        this.id = id;
        this.factory = factory;
    }

    /** The host only records block settings, so they are not applied. */
    public BlockBuilder<T> properties(UnaryOperator<BlockBehaviour.Properties> properties) { return this; }
    public BlockBuilder<T> onRegister(Consumer<? super T> onRegister) { this.onRegister = onRegister; return this; }

    public ItemBuilder<BlockBuilder<T>> item(BiFunction<? super T, Item.Properties, ? extends Item> item) {
        modBus.addListener(RegisterEvent.class, event -> event.register(Registries.ITEM, id, () -> item.apply(block, new Item.Properties())));
        return new ItemBuilder<>(this);
    }

    public BlockEntry<T> register() {
        modBus.addListener(RegisterEvent.class, event -> event.register(Registries.BLOCK, id, () -> {
            // Settings given to properties() never reach the block here; Registrate applies them.
            block = factory.apply(BlockBehaviour.Properties.of());
            onRegister.accept(block);
            return block;
        }));
        return new BlockEntry<>(() -> block);
    }
}

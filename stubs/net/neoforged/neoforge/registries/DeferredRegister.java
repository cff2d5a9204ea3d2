// Host stand-in.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.neoforged.bus.api.IEventBus;

/**
 * Registering twice or adding entries after the event passes silently here; NeoForge throws.
 */
public record DeferredRegister<T>(ResourceKey<? extends Registry<T>> key, String namespace, List<Consumer<RegisterEvent>> entries) {
    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String namespace) { return new DeferredRegister<>(key, namespace, new ArrayList<>()); }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        DeferredHolder<T, I> holder = new DeferredHolder<>();
        entries.add(event -> event.register(key, Identifier.fromNamespaceAndPath(namespace, name), () -> holder.value = supplier.get()));
        return holder;
    }

    public void register(IEventBus modBus) { modBus.addListener(RegisterEvent.class, event -> entries.forEach(entry -> entry.accept(event))); }
}

// Stand-in for NeoForge: the loader, which constructs a @Mod class once with a new mod bus and fires the registry events.
package net.neoforged.fml;

import java.util.*;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
    private static final Set<Class<?>> LOADED = new HashSet<>();

    public static void load(Class<?> modClass) throws ReflectiveOperationException {
        if (!LOADED.add(modClass)) return;
        IEventBus modBus = BusBuilder.builder().build();
        modClass.getConstructor(IEventBus.class).newInstance(modBus);
        List.of(Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE).forEach(key -> modBus.post(new RegisterEvent(key)));
    }
}

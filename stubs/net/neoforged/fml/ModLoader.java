// Host stand-in: the loader.
package net.neoforged.fml;

import java.util.List;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.*;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Only three registries get RegisterEvent; NeoForge posts it for all.
 */
public final class ModLoader {
    public static void load(Class<?> modClass) throws ReflectiveOperationException {
        IEventBus modBus = BusBuilder.builder().build();
        modClass.getConstructor(IEventBus.class).newInstance(modBus);
        List.of(Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE).forEach(key -> modBus.post(new RegisterEvent(key)));
    }
}

// Stand-in for Minecraft.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.Identifier;

public class Registry<T> {
    private final Map<Identifier, T> values = new HashMap<>();
    private final Map<T, Identifier> keys = new IdentityHashMap<>();

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        registry.values.put(id, value);
        registry.keys.put(value, id);
        return value;
    }

    public Identifier getKey(T value) { return keys.get(value); }
    public T getValue(Identifier id) { return values.get(id); }
}

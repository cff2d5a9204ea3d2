// Host stand-in: the key of a registry, which holds the registry.
package net.minecraft.resources;

public record ResourceKey<T>(T registry) {}

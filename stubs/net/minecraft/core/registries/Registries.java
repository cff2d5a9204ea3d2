// Host stand-in.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * These keys wrap the registry itself; Minecraft's hold only identifiers.
 */
public final class Registries {
    public static final ResourceKey<Registry<Block>> BLOCK = new ResourceKey<>(BuiltInRegistries.BLOCK);
    public static final ResourceKey<Registry<Item>> ITEM = new ResourceKey<>(BuiltInRegistries.ITEM);
    public static final ResourceKey<Registry<BlockEntityType<?>>> BLOCK_ENTITY_TYPE = new ResourceKey<>(BuiltInRegistries.BLOCK_ENTITY_TYPE);
}

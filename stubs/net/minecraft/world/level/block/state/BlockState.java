// Stand-in for Minecraft: states are interned; tags are read from the classpath.
package net.minecraft.world.level.block.state;

import java.io.InputStream;
import java.util.*;
import java.util.stream.Collectors;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.*;

public final class BlockState {
    private static final Map<List<Object>, BlockState> STATES = new HashMap<>();
    private static final Map<Identifier, Set<String>> TAGS = new HashMap<>();
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    private BlockState(Block block, Map<Property<?>, Comparable<?>> values) { this.block = block; this.values = values; }

    static BlockState of(Block block, Map<Property<?>, Comparable<?>> values) {
        Map<Property<?>, Comparable<?>> copy = new LinkedHashMap<>(values);
        return STATES.computeIfAbsent(List.of(block, copy), key -> new BlockState(block, copy));
    }

    public Block getBlock() { return block; }
    public boolean hasProperty(Property<?> property) { return values.containsKey(property); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) {
        return (T) Objects.requireNonNull(values.get(property), () -> this + " has no " + property);
    }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!hasProperty(property) || !property.getPossibleValues().contains(value)) {
            throw new IllegalArgumentException(this + " cannot take " + property + "=" + value);
        }
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return of(block, changed);
    }

    public VoxelShape getShape(BlockGetter level, BlockPos pos) { return block.getShape(this, level, pos, CollisionContext.empty()); }
    public boolean canBeReplaced(BlockPlaceContext context) { return block.canBeReplaced(this, context); }
    public SoundType getSoundType(Level level, BlockPos pos, Player player) { return SoundType.STONE; }
    public BlockState rotate(Rotation rotation) { return block.rotate(this, rotation); }
    public BlockState mirror(Mirror mirror) { return block.mirror(this, mirror); }

    /** Whether data/NAMESPACE/tags/block/PATH.json lists the block. */
    public boolean is(TagKey<Block> tag) {
        return TAGS.computeIfAbsent(tag.location(), t -> {
            InputStream in = BlockState.class.getResourceAsStream("/data/" + t.getNamespace() + "/tags/block/" + t.getPath() + ".json");
            return in == null ? Set.of() : new Scanner(in).findAll("\"([^\"]+:[^\"]+)\"").map(m -> m.group(1)).collect(Collectors.toSet());
        }).contains(String.valueOf(BuiltInRegistries.BLOCK.getKey(block)));
    }

    public String toString() { return BuiltInRegistries.BLOCK.getKey(block) + (values.isEmpty() ? "" : values.toString()); }
}

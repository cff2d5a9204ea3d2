// Host stand-in: states are interned; a tag is read from data/NAMESPACE/tags/block/PATH.json.
package net.minecraft.world.level.block.state;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.shapes.*;

public record BlockState(Block getBlock, Map<Property<?>, Comparable<?>> values) {
    private static final Map<BlockState, BlockState> STATES = new HashMap<>();

    static BlockState of(Block block, Map<Property<?>, Comparable<?>> values) {
        BlockState state = new BlockState(block, values);
        return STATES.computeIfAbsent(state, key -> state);
    }

    public boolean hasProperty(Property<?> property) { return values.containsKey(property); }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T getValue(Property<T> property) { return (T) values.get(property); }

    public <T extends Comparable<T>, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!hasProperty(property) || !property.getPossibleValues().contains(value)) throw new IllegalArgumentException(property + "=" + value);
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return of(getBlock, changed);
    }

    public VoxelShape getShape(BlockGetter level, BlockPos pos) { return getBlock.getShape(this, level, pos, CollisionContext.empty()); }
    public boolean canBeReplaced(BlockPlaceContext context) { return getBlock.canBeReplaced(this, context); }
    /**
     * Always STONE here; Minecraft returns the block's own sound type.
     */
    public SoundType getSoundType(Level level, BlockPos pos, Player player) { return SoundType.STONE; }
    public BlockState rotate(Rotation rotation) { return getBlock.rotate(this, rotation); }
    public BlockState mirror(Mirror mirror) { return getBlock.mirror(this, mirror); }

    /**
     * Nested #tag entries never match here and only one file is read; Minecraft resolves nested
     * tags and merges same-named tag files from all packs.
     */
    public boolean is(TagKey<Block> tag) {
        var in = BlockState.class.getResourceAsStream("/data/" + tag.location().getNamespace() + "/tags/block/" + tag.location().getPath() + ".json");
        if (in == null) return false;
        try (Scanner tagFile = new Scanner(in)) { return tagFile.findAll("\"([^\"]+:[^\"]+)\"").anyMatch(m -> m.group(1).equals(String.valueOf(BuiltInRegistries.BLOCK.getKey(getBlock)))); }
    }

    public String toString() { return BuiltInRegistries.BLOCK.getKey(getBlock) + (values.isEmpty() ? "" : values.toString()); }
}

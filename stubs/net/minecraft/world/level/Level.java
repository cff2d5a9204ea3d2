// Host stand-in: a level in memory.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.redstone.Orientation;
import net.minecraft.world.phys.shapes.CollisionContext;

public class Level implements BlockGetter {
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final boolean clientSide;

    public Level(boolean clientSide) { this.clientSide = clientSide; }

    public boolean isClientSide() { return clientSide; }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    /** Flag 1 updates the neighbours. */
    public void setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        if (old == state) return;
        blocks.put(pos, state);
        if (old.getBlock() != state.getBlock()) blockEntities.remove(pos);
        if (state.getBlock() instanceof EntityBlock block) blockEntities.putIfAbsent(pos, block.newBlockEntity(pos, state));
        // Runs on client levels too; Minecraft calls onPlace only on the server.
        state.getBlock().onPlace(state, this, pos, old, false);
        if ((flags & 1) != 0) updateNeighborsAt(pos, state.getBlock());
    }

    public void updateNeighborsAt(BlockPos pos, Block source) { for (Direction d : Direction.values()) neighborChanged(pos.relative(d), source, null); }
    public void neighborChanged(BlockPos pos, Block source, Orientation orientation) {
        BlockState state = getBlockState(pos);
        state.getBlock().neighborChanged(state, this, pos, source, orientation, false);
    }
    /**
     * Always true here; Minecraft refuses when an entity's bounding box overlaps the state's
     * collision shape.
     */
    public boolean isUnobstructed(BlockState state, BlockPos pos, CollisionContext context) { return true; }
    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void gameEvent(GameEvent event, BlockPos pos, GameEvent.Context context) {}
}

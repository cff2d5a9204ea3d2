// Host stand-in.
package net.minecraft.world.level.gameevent;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

public final class GameEvent {
    /**
     * Plain instance; the game's is a registered holder.
     */
    public static final GameEvent BLOCK_PLACE = new GameEvent();

    public record Context(Player sourceEntity, BlockState affectedState) {
        public static Context of(Player sourceEntity, BlockState affectedState) { return new Context(sourceEntity, affectedState); }
    }
}

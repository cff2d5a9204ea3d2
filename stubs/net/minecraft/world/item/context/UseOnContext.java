// Host stand-in.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class UseOnContext {
    private final Level level;
    private final Player player;
    private final ItemStack stack;
    private final BlockPos pos;
    private final Direction face;
    private final Vec3 hit;

    public UseOnContext(Level level, Player player, ItemStack stack, BlockPos pos, Direction face, Vec3 hit) {
        this.level = level; this.player = player; this.stack = stack;
        this.pos = pos; this.face = face; this.hit = hit;
    }

    public Level getLevel() { return level; }
    public Player getPlayer() { return player; }
    public ItemStack getItemInHand() { return stack; }
    public BlockPos getClickedPos() { return pos; }
    public Direction getClickedFace() { return face; }
    public Vec3 getClickLocation() { return hit; }
    /**
     * A null player throws here; Minecraft falls back to NORTH and, for secondary use, false.
     */
    public Direction getHorizontalDirection() { return player.getDirection(); }
    public boolean isSecondaryUseActive() { return player.isSecondaryUseActive(); }
}

// Host stand-in: a player on the server, with the game's right-click.
package net.minecraft.server.level;

import net.minecraft.core.*;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.UseItemOnBlockEvent;

public class ServerPlayer extends Player {
    public ServerPlayer(float yRot, boolean secondaryUse) { super(yRot, secondaryUse); }

    public InteractionResult useItemOn(Level level, ItemStack stack, BlockPos pos, Direction face, Vec3 hit) {
        UseOnContext context = new UseOnContext(level, this, stack, pos, face, hit);
        // Only ITEM_AFTER_BLOCK is posted and the block itself never acts; NeoForge first posts
        // ITEM_BEFORE_BLOCK and BLOCK.
        UseItemOnBlockEvent event = NeoForge.EVENT_BUS.post(new UseItemOnBlockEvent(context, UseItemOnBlockEvent.UsePhase.ITEM_AFTER_BLOCK));
        return event.isCanceled() ? event.getCancellationResult() : stack.getItem().useOn(context);
    }
}

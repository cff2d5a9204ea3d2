// Host stand-in.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.neoforged.bus.api.*;

/**
 * Only the ITEM_AFTER_BLOCK phase exists here; NeoForge also has ITEM_BEFORE_BLOCK and BLOCK.
 */
public class UseItemOnBlockEvent extends Event implements ICancellableEvent {
    private final UseOnContext context;
    private final UsePhase phase;
    private InteractionResult result = InteractionResult.PASS;

    public UseItemOnBlockEvent(UseOnContext context, UsePhase phase) { this.context = context; this.phase = phase; }

    public UseOnContext getUseOnContext() { return context; }
    public UsePhase getUsePhase() { return phase; }
    public InteractionResult getCancellationResult() { return result; }
    public void cancelWithResult(InteractionResult result) { this.result = result; setCanceled(true); }

    public enum UsePhase { ITEM_AFTER_BLOCK }
}

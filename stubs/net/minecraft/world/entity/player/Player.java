// Host stand-in.
package net.minecraft.world.entity.player;

import net.minecraft.core.*;
import net.minecraft.world.item.ItemStack;

public class Player {
    private final Abilities abilities = new Abilities();
    private final float yRot;
    private final boolean secondaryUse;

    public Player(float yRot, boolean secondaryUse) { this.yRot = yRot; this.secondaryUse = secondaryUse; }

    public Abilities getAbilities() { return abilities; }
    /**
     * Ignores pos and stack; Minecraft also checks the stack's adventure-mode placement rules.
     */
    public boolean mayUseItemAt(BlockPos pos, Direction face, ItemStack stack) { return abilities.mayBuild; }
    public void awardStat(Object stat) {}
    public float getYRot() { return yRot; }
    public Direction getDirection() { return Direction.fromYRot(yRot); }
    public boolean isSecondaryUseActive() { return secondaryUse; }
}

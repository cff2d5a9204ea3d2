// Host stand-in.
package net.minecraft.world.item;

import net.minecraft.world.entity.player.Player;

public final class ItemStack {
    private final Item item;
    private int count;

    public ItemStack(Item item, int count) { this.item = item; this.count = count; }

    public Item getItem() { return item; }
    public int getCount() { return count; }
    /**
     * Ignores player; Minecraft spares creative players.
     */
    public void consume(int amount, Player player) { count -= amount; }
}

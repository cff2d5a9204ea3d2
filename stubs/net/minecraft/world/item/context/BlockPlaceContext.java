// Host stand-in.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    private final boolean replaceClicked;

    public BlockPlaceContext(UseOnContext c) {
        super(c.getLevel(), c.getPlayer(), c.getItemInHand(), c.getClickedPos(), c.getClickedFace(), c.getClickLocation());
        replaceClicked = getLevel().getBlockState(c.getClickedPos()).canBeReplaced(this);
    }

    public BlockPos getClickedPos() { return replaceClicked ? super.getClickedPos() : super.getClickedPos().relative(getClickedFace()); }
}

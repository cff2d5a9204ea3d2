package mod.workling.moreblocks.corner;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;

/** The item of both corner blocks: joins the aimed cell when it can, else places the block as usual. */
public class CornerBlockItem extends BlockItem {
    public CornerBlockItem(Block block, Properties properties) {
        super(block, properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        InteractionResult joined = Corners.join(context, getBlock(), false);
        return joined != null ? joined : super.useOn(context);
    }
}

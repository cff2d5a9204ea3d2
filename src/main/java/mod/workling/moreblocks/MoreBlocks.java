/*
 * Registers the mod's four placeable pieces, each with its item, on a registrate bound to the
 * mod's event bus. Corners.register then works on that same registrate and bus.
 */
package mod.workling.moreblocks;

import mod.workling.foundation.data.WorklingRegistrate;
import mod.workling.moreblocks.chain.FittingChainBlock;
import mod.workling.moreblocks.corner.*;

import net.minecraft.world.item.BlockItem;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

/** The mod's entry. */
@Mod(MoreBlocks.MOD_ID)
public final class MoreBlocks {
    public static final String MOD_ID = "workling_moreblocks";

    public MoreBlocks(IEventBus modEventBus) {
        WorklingRegistrate registrate = WorklingRegistrate.create(MOD_ID);
        registrate.registerEventListeners(modEventBus);
        // The two corner blocks take CornerBlockItem, which tries to join the aimed cell before it
        // places anything; the vertical slab and the chain use a plain BlockItem.
        registrate.block("stone_corner", CornerBlock::new).item(CornerBlockItem::new).build().register();
        registrate.block("stone_vertical_corner", VerticalCornerBlock::new).item(CornerBlockItem::new).build().register();
        registrate.block("stone_vertical_slab", VerticalSlabBlock::new).item(BlockItem::new).build().register();
        registrate.block("fitting_chain", FittingChainBlock::new).item(BlockItem::new).build().register();
        Corners.register(registrate, modEventBus);
    }
}

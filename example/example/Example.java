package example;

import static net.minecraft.core.Direction.*;

import mod.workling.moreblocks.*;
import mod.workling.moreblocks.corner.*;

import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.phys.*;
import net.neoforged.fml.*;

/** Does the host's part: loads the mod, clicks on a row of stone and prints the cells above it. */
public final class Example {
    /** Yaw 150 looks north, a little west. */
    public static final ServerPlayer LOOKS_NORTH = new ServerPlayer(150, false);

    public static void main(String[] args) throws ReflectiveOperationException {
        Level level = build();
        for (int x = 0; x < 8; x++) {
            BlockPos cell = new BlockPos(x, 1, 0);
            System.out.println(x + ": " + level.getBlockState(cell) + " " + CornerSetBlockEntity.partsAt(level, cell));
        }
    }

    /** Loads the mod, lays stone from x 0 to 7 at y 0 and z 0, and clicks on it. */
    public static Level build() throws ReflectiveOperationException {
        ModLoader.load(MoreBlocks.class);
        Level level = new Level(false);
        for (int x = 0; x < 8; x++) {
            level.setBlock(new BlockPos(x, 0, 0), Blocks.STONE.defaultBlockState(), 3);
        }
        Item slab = new BlockItem(Blocks.STONE_SLAB, new Item.Properties());
        // x 0: a corner aimed at the north edge, and a slab joined above it; x 1: a vertical corner aimed at the
        // south-east quarter, and a second that the look turns north-west; x 2: a vertical slab, and one that doubles it.
        click(level, item("stone_corner"), 0, 0, UP, 0.5, 1, 0.2);
        click(level, slab, 0, 1, UP, 0.5, 1.5, 0.2);
        click(level, item("stone_vertical_corner"), 1, 0, UP, 1.8, 1, 0.8);
        click(level, item("stone_vertical_corner"), 1, 0, UP, 1.8, 1, 0.8);
        click(level, item("stone_vertical_slab"), 2, 0, UP, 2.5, 1, 0.5);
        click(level, item("stone_vertical_slab"), 2, 1, UP, 2.5, 2, 0.2);
        // x 3: a slab, and two corners on its top that fill the set; x 4 to 7: two chains between vertical corners.
        click(level, slab, 3, 0, UP, 3.5, 1, 0.5);
        click(level, item("stone_corner"), 3, 1, UP, 3.5, 1.5, 0.2);
        click(level, item("stone_corner"), 3, 1, UP, 3.5, 1.5, 0.8);
        click(level, item("stone_vertical_corner"), 4, 0, UP, 4.8, 1, 0.2);
        click(level, item("fitting_chain"), 4, 1, EAST, 5, 1.5, 0.25);
        click(level, item("fitting_chain"), 5, 1, EAST, 6, 1.5, 0.25);
        click(level, item("stone_vertical_corner"), 6, 1, EAST, 7, 1.5, 0.2);
        return level;
    }

    public static Item item(String name) {
        return BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath(MoreBlocks.MOD_ID, name));
    }

    /** Right-clicks a face of the block at (x, y, 0), hit at a world point, looking north. */
    private static void click(Level level, Item item, int x, int y, Direction face, double hitX, double hitY, double hitZ) {
        LOOKS_NORTH.useItemOn(level, new ItemStack(item, 1), new BlockPos(x, y, 0), face, new Vec3(hitX, hitY, hitZ));
    }
}

package example;

import mod.workling.moreblocks.MoreBlocks;
import mod.workling.moreblocks.corner.CornerSetBlockEntity;

import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModLoader;

/** Does the host's part: loads the mod, builds a level, clicks to show each job and prints what results. */
public final class Example {
    private static final Level LEVEL = new Level(false);
    /** Looks north. */
    private static final ServerPlayer PLAYER = new ServerPlayer(180, false);

    public static void main(String[] args) throws ReflectiveOperationException {
        ModLoader.load(MoreBlocks.class);
        for (int x = 0; x < 8; x++) {
            LEVEL.setBlock(new BlockPos(x, 0, 0), Blocks.STONE.defaultBlockState(), 3);
        }
        Item corner = item("stone_corner");
        Item verticalCorner = item("stone_vertical_corner");
        Item verticalSlab = item("stone_vertical_slab");
        Item slab = new BlockItem(Blocks.STONE_SLAB, new Item.Properties());

        // On the stone at x 0: a horizontal corner aimed at the north edge, then a slab joined above it.
        click(corner, 0, 0, Direction.UP, 0.5, 1, 0.2, "horizontal corner, aimed north");
        click(slab, 0, 1, Direction.UP, 0.5, 1.5, 0.2, "a slab joins the corner");
        // On x 1: a vertical corner aimed at the south-east quarter, then a second one joined beside it.
        click(verticalCorner, 1, 0, Direction.UP, 1.8, 1, 0.8, "vertical corner, aimed south-east");
        click(verticalCorner, 1, 1, Direction.WEST, 1.5, 1.5, 0.7, "a vertical corner joins its west face");
        // On x 2: a vertical slab towards the look, and a second one that makes it double.
        click(verticalSlab, 2, 0, Direction.UP, 2.5, 1, 0.5, "vertical slab, looking north");
        click(verticalSlab, 2, 1, Direction.UP, 2.5, 2, 0.2, "a second vertical slab");
        // On x 3: a slab, then corners on its top until the set is full.
        click(slab, 3, 0, Direction.UP, 3.5, 1, 0.5, "slab");
        click(corner, 3, 1, Direction.UP, 3.5, 1.5, 0.2, "a corner joins the slab");
        click(corner, 3, 1, Direction.UP, 3.5, 1.5, 0.8, "a second corner fills the set");
        // From x 4 to 7: a row of two chains between vertical corners on their north side.
        click(verticalCorner, 4, 0, Direction.UP, 4.8, 1, 0.2, "vertical corner, aimed north-east");
        click(item("fitting_chain"), 4, 1, Direction.EAST, 5, 1.5, 0.25, "a chain on its east face");
        click(item("fitting_chain"), 5, 1, Direction.EAST, 6, 1.5, 0.25, "a second chain");
        click(verticalCorner, 6, 1, Direction.EAST, 7, 1.5, 0.2, "a vertical corner ends the row");
        System.out.println("the row's chains: " + LEVEL.getBlockState(new BlockPos(5, 1, 0)) + " " + LEVEL.getBlockState(new BlockPos(6, 1, 0)));
        System.out.println("the full set draws " + BlockModelShaper.draw(LEVEL, new BlockPos(3, 1, 0)).size() + " boxes");
    }

    private static Item item(String name) {
        return BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath(MoreBlocks.MOD_ID, name));
    }

    /** Right-clicks a face of the block at (x, y, 0) at the world point hit, then prints the cell at height 1 under the hit. */
    private static void click(Item item, int x, int y, Direction face, double hitX, double hitY, double hitZ, String what) {
        ServerPlayerGameMode.useItemOn(PLAYER, LEVEL, new ItemStack(item, 64), new BlockPos(x, y, 0), face, new Vec3(hitX, hitY, hitZ));
        BlockPos cell = new BlockPos((int) Math.floor(hitX), 1, 0);
        System.out.println(what + ": " + LEVEL.getBlockState(cell) + " " + CornerSetBlockEntity.partsAt(LEVEL, cell));
    }
}

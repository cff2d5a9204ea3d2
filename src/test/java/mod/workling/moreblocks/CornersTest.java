package mod.workling.moreblocks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.stream.Stream;

import mod.workling.moreblocks.corner.CornerBlock;
import mod.workling.moreblocks.corner.CornerSetBlockEntity;
import mod.workling.moreblocks.corner.Corners;
import mod.workling.moreblocks.corner.VerticalCornerBlock;

import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.client.renderer.block.model.BlockModelPart;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BlockBehaviour;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChainBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.SlabType;

import org.junit.jupiter.api.Test;

class CornersTest extends Host {
    private static final BlockPos CELL = new BlockPos(0, 1, 0);
    /** Yaw 180 looks north. */
    private static final Player NORTH = new ServerPlayer(180, false);
    private static final BlockState SLAB = Blocks.STONE_SLAB.defaultBlockState();

    private static BlockState corner(Direction facing, Half half) {
        return block("stone_corner").defaultBlockState().setValue(CornerBlock.FACING, facing).setValue(CornerBlock.HALF, half);
    }

    /** A level of stone at height 0, with the state in the cell above the origin. */
    private static Level levelWith(boolean clientSide, BlockState state) {
        Level level = new Level(clientSide);
        level.setBlock(BlockPos.ZERO, Blocks.STONE.defaultBlockState(), 3);
        level.setBlock(CELL, state, 3);
        return level;
    }

    /** Right-clicks the top face of the cell's bottom half, at (x, 1.5, z). */
    private static InteractionResult clickMiddle(Level level, Player player, ItemStack stack, double x, double z) {
        return click(level, player, stack, CELL, Direction.UP, x, 1.5, z);
    }

    @Test
    void placesHorizontalCornerByAimedSideAndHeight() {
        Level level = levelWith(false, Blocks.AIR.defaultBlockState());
        click(level, NORTH, new ItemStack(item("stone_corner"), 1), BlockPos.ZERO, Direction.UP, 0.6, 1, 0.1);
        assertEquals(corner(Direction.NORTH, Half.BOTTOM), level.getBlockState(CELL));
        click(level, NORTH, new ItemStack(item("stone_corner"), 1), BlockPos.ZERO, Direction.EAST, 1, 0.8, 0.5);
        assertEquals(corner(Direction.WEST, Half.TOP), level.getBlockState(new BlockPos(1, 0, 0)));
    }

    @Test
    void placesVerticalCornerByAimedQuarter() {
        Level level = levelWith(false, Blocks.AIR.defaultBlockState());
        click(level, NORTH, new ItemStack(item("stone_vertical_corner"), 1), BlockPos.ZERO, Direction.UP, 0.8, 1, 0.9);
        assertEquals(Direction.EAST, level.getBlockState(CELL).getValue(VerticalCornerBlock.FACING));
    }

    @Test
    void placesVerticalSlabTowardsTheLookAndDoublesItWithASecond() {
        Level level = levelWith(false, Blocks.AIR.defaultBlockState());
        ItemStack stack = new ItemStack(item("stone_vertical_slab"), 2);
        Player east = new ServerPlayer(270, false);
        click(level, east, stack, BlockPos.ZERO, Direction.UP, 0.5, 1, 0.5);
        BlockState single = level.getBlockState(CELL);
        assertEquals(Direction.EAST, single.getValue(VerticalSlabBlock.FACING));
        click(level, east, stack, CELL, Direction.WEST, 0.5, 1.5, 0.5);
        assertEquals(single.setValue(VerticalSlabBlock.DOUBLE, true), level.getBlockState(CELL));
        assertEquals(0, stack.getCount());
    }

    @Test
    void blockItemJoinsALoneCornerThroughTheUseListener() {
        Level level = levelWith(false, corner(Direction.NORTH, Half.BOTTOM));
        ItemStack stack = new ItemStack(new BlockItem(Blocks.STONE_SLAB, new Item.Properties()), 2);
        assertEquals(InteractionResult.SUCCESS, clickMiddle(level, NORTH, stack, 0.5, 0.2));
        assertEquals(Corners.SET.get(), level.getBlockState(CELL).getBlock());
        assertEquals(List.of(corner(Direction.NORTH, Half.BOTTOM), SLAB.setValue(SlabBlock.TYPE, SlabType.TOP)),
                CornerSetBlockEntity.partsAt(level, CELL));
        assertEquals(1, stack.getCount());
    }

    @Test
    void cornerItemJoinsALoneSlab() {
        Level level = levelWith(false, SLAB);
        ItemStack stack = new ItemStack(item("stone_corner"), 2);
        assertEquals(InteractionResult.SUCCESS, clickMiddle(level, NORTH, stack, 0.5, 0.2));
        assertEquals(List.of(SLAB, corner(Direction.NORTH, Half.TOP)), CornerSetBlockEntity.partsAt(level, CELL));
        assertEquals(1, stack.getCount());
    }

    @Test
    void chooseRanksTheSneakingAimThenTheClickedEighthThenTheLook() {
        // The clicked eighth (x < 0.5, upper half, z < 0.5) lies in both the north and the west top corner.
        assertEquals(corner(Direction.WEST, Half.TOP), joinedOnSlab(new ServerPlayer(90, false), 0.2, 0.2));
        assertEquals(corner(Direction.NORTH, Half.TOP), joinedOnSlab(new ServerPlayer(0, false), 0.2, 0.2));
        assertEquals(corner(Direction.NORTH, Half.TOP), joinedOnSlab(NORTH, 0.2, 0.45));
        assertEquals(corner(Direction.WEST, Half.TOP), joinedOnSlab(new ServerPlayer(180, true), 0.2, 0.45));
    }

    private static BlockState joinedOnSlab(Player player, double x, double z) {
        Level level = levelWith(false, SLAB);
        clickMiddle(level, player, new ItemStack(item("stone_corner"), 1), x, z);
        return CornerSetBlockEntity.partsAt(level, CELL).get(1);
    }

    @Test
    void cornerSetHasItsPartsShapeAndModelAndTakesNothingOnceFull() {
        Level level = levelWith(false, SLAB);
        ItemStack stack = new ItemStack(item("stone_corner"), 3);
        clickMiddle(level, NORTH, stack, 0.5, 0.2);
        assertEquals(Stream.of(SLAB, corner(Direction.NORTH, Half.TOP)).flatMap(part -> part.getShape(level, CELL).toAabbs().stream()).toList(),
                level.getBlockState(CELL).getShape(level, CELL).toAabbs());
        clickMiddle(level, NORTH, stack, 0.5, 0.8);
        assertEquals(Corners.SET_FULL.get(), level.getBlockState(CELL).getBlock());
        List<BlockState> parts = List.of(SLAB, corner(Direction.NORTH, Half.TOP), corner(Direction.SOUTH, Half.TOP));
        assertEquals(parts, CornerSetBlockEntity.partsAt(level, CELL));
        assertEquals(parts, BlockModelShaper.draw(level, CELL).stream().map(BlockModelPart::state).toList());

        clickMiddle(level, NORTH, stack, 0.5, 0.5);
        assertEquals(parts, CornerSetBlockEntity.partsAt(level, CELL));
    }

    @Test
    void eachPieceFillsWholeEighths() {
        BlockState verticalSlab = block("stone_vertical_slab").defaultBlockState();
        assertEquals(0x03, Corners.eighths(corner(Direction.NORTH, Half.BOTTOM)));
        assertEquals(0x44, Corners.eighths(corner(Direction.WEST, Half.TOP)));
        assertEquals(0x0a, Corners.eighths(block("stone_vertical_corner").defaultBlockState()));
        assertEquals(0xf0, Corners.eighths(verticalSlab.setValue(VerticalSlabBlock.FACING, Direction.SOUTH)));
        assertEquals(0xff, Corners.eighths(verticalSlab.setValue(VerticalSlabBlock.DOUBLE, true)));
        assertEquals(0x3f, Corners.eighths(Blocks.STONE_STAIRS.defaultBlockState().setValue(StairBlock.FACING, Direction.NORTH)
                .setValue(StairBlock.HALF, Half.BOTTOM)));
        assertEquals(0, Corners.eighths(new ChainBlock(BlockBehaviour.Properties.of()).defaultBlockState()));
    }

    @Test
    void nothingJoinsWhereTheCodeRefuses() {
        Player mayNotBuild = new ServerPlayer(180, false);
        mayNotBuild.getAbilities().mayBuild = false;
        assertEquals(SLAB, joinedOnto(levelWith(false, SLAB), mayNotBuild, item("stone_corner")));
        BlockState doubleSlab = SLAB.setValue(SlabBlock.TYPE, SlabType.DOUBLE);
        assertEquals(doubleSlab, joinedOnto(levelWith(false, doubleSlab), NORTH, item("stone_corner")));
        Block foreign = Registry.register(BuiltInRegistries.BLOCK, Identifier.fromNamespaceAndPath("other", "slab"),
                new SlabBlock(BlockBehaviour.Properties.of()));
        assertEquals(foreign.defaultBlockState(), joinedOnto(levelWith(false, foreign.defaultBlockState()), NORTH, item("stone_corner")));
        // A block item other than a corner joins only a lone corner.
        assertEquals(SLAB, joinedOnto(levelWith(false, SLAB), NORTH, item("stone_vertical_slab")));
        // The client reports the join but leaves the world to the server.
        assertEquals(SLAB, joinedOnto(levelWith(true, SLAB), NORTH, item("stone_corner")));
    }

    private static BlockState joinedOnto(Level level, Player player, Item item) {
        clickMiddle(level, player, new ItemStack(item, 1), 0.5, 0.2);
        return level.getBlockState(CELL);
    }
}

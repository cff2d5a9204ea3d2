package mod.workling.moreblocks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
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
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BlockBehaviour;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.SlabType;

import org.junit.jupiter.api.Test;

class CornersTest extends Host {
    private static final BlockPos CELL = new BlockPos(0, 1, 0);
    private static final BlockState SLAB = Blocks.STONE_SLAB.defaultBlockState();

    private static BlockState corner(Direction facing, Half half) {
        return block("stone_corner").defaultBlockState().setValue(CornerBlock.FACING, facing).setValue(CornerBlock.HALF, half);
    }

    /** Stone at the origin, with the state in the cell above it. */
    private static Level level(boolean clientSide, BlockState cell) {
        Level level = new Level(clientSide);
        level.setBlock(BlockPos.ZERO, Blocks.STONE.defaultBlockState(), 3);
        level.setBlock(CELL, cell, 3);
        return level;
    }

    /** Right-clicks the top of the stone (y 1) or of the cell's bottom half (y 1.5), and gives the cell. */
    private static BlockState use(Level level, Player player, ItemStack stack, double x, double y, double z) {
        return click(level, player, stack, y > 1 ? CELL : BlockPos.ZERO, Direction.UP, x, y, z, CELL);
    }

    @Test
    void cornersAndVerticalSlabsArePlacedByAimAndLook() {
        Level level = level(false, Blocks.AIR.defaultBlockState());
        assertEquals(corner(Direction.NORTH, Half.BOTTOM), use(level, NORTH, stack("stone_corner", 1), 0.6, 1, 0.1));
        assertEquals(corner(Direction.WEST, Half.TOP), click(level, NORTH, stack("stone_corner", 1), BlockPos.ZERO,
                Direction.EAST, 1, 0.8, 0.5, new BlockPos(1, 0, 0)));
        BlockState vertical = use(level(false, Blocks.AIR.defaultBlockState()), NORTH, stack("stone_vertical_corner", 1), 0.8, 1, 0.9);
        assertEquals(Direction.EAST, vertical.getValue(VerticalCornerBlock.FACING));

        ItemStack slabs = stack("stone_vertical_slab", 2);
        Player east = new ServerPlayer(270, false);
        BlockState single = use(level(false, Blocks.AIR.defaultBlockState()), east, slabs, 0.5, 1, 0.5);
        assertEquals(Direction.EAST, single.getValue(VerticalSlabBlock.FACING));
        level = level(false, single);
        assertEquals(single.setValue(VerticalSlabBlock.DOUBLE, true), use(level, east, slabs, 0.5, 1.5, 0.5));
        assertEquals(0, slabs.getCount());
    }

    @Test
    void blockItemJoinsALoneCornerThroughTheUseListener() {
        Level level = level(false, corner(Direction.NORTH, Half.BOTTOM));
        ItemStack stack = new ItemStack(new BlockItem(Blocks.STONE_SLAB, new Item.Properties()), 2);
        assertEquals(Corners.SET.getDefaultState(), use(level, NORTH, stack, 0.5, 1.5, 0.2));
        assertEquals(List.of(corner(Direction.NORTH, Half.BOTTOM), SLAB.setValue(SlabBlock.TYPE, SlabType.TOP)),
                CornerSetBlockEntity.partsAt(level, CELL));
        assertEquals(1, stack.getCount());
    }

    @Test
    void cornerSetHoldsItsPartsDrawsThemAndOnceFullTakesNothing() {
        Level level = level(false, SLAB);
        ItemStack stack = stack("stone_corner", 3);
        BlockState set = use(level, NORTH, stack, 0.5, 1.5, 0.2);
        assertEquals(Stream.of(SLAB, corner(Direction.NORTH, Half.TOP)).flatMap(part -> part.getShape(level, CELL).toAabbs().stream()).toList(),
                set.getShape(level, CELL).toAabbs());
        assertEquals(Corners.SET_FULL.getDefaultState(), use(level, NORTH, stack, 0.5, 1.5, 0.8));
        assertEquals(1, stack.getCount());
        List<BlockState> parts = List.of(SLAB, corner(Direction.NORTH, Half.TOP), corner(Direction.SOUTH, Half.TOP));
        List<BlockModelPart> drawn = new ArrayList<>();
        BlockModelShaper.getBlockModel(level.getBlockState(CELL)).collectParts(level, CELL, level.getBlockState(CELL), drawn);
        assertEquals(parts, drawn.stream().map(BlockModelPart::state).toList());
        use(level, NORTH, stack, 0.5, 1.5, 0.5);
        assertEquals(parts, CornerSetBlockEntity.partsAt(level, CELL));
    }

    @Test
    void chooseRanksTheSneakingAimThenTheClickedEighthThenTheLook() {
        // The clicked eighth lies in the north and the west top corner; at z 0.45 the aim is nearer west.
        assertEquals(corner(Direction.WEST, Half.TOP), joinedOnSlab(new ServerPlayer(90, false), 0.2));
        assertEquals(corner(Direction.NORTH, Half.TOP), joinedOnSlab(new ServerPlayer(0, false), 0.2));
        assertEquals(corner(Direction.NORTH, Half.TOP), joinedOnSlab(NORTH, 0.45));
        assertEquals(corner(Direction.WEST, Half.TOP), joinedOnSlab(new ServerPlayer(180, true), 0.45));
    }

    private static BlockState joinedOnSlab(Player player, double z) {
        Level level = level(false, SLAB);
        use(level, player, stack("stone_corner", 1), 0.2, 1.5, z);
        return CornerSetBlockEntity.partsAt(level, CELL).get(1);
    }

    @Test
    void eachPieceFillsWholeEighths() {
        assertEquals(0x44, Corners.eighths(corner(Direction.WEST, Half.TOP)));
        assertEquals(0x0a, Corners.eighths(block("stone_vertical_corner").defaultBlockState()));
        assertEquals(0xf0, Corners.eighths(block("stone_vertical_slab").defaultBlockState().setValue(VerticalSlabBlock.FACING, Direction.SOUTH)));
        assertEquals(0x3f, Corners.eighths(Blocks.STONE_STAIRS.defaultBlockState().setValue(StairBlock.FACING, Direction.NORTH)
                .setValue(StairBlock.HALF, Half.BOTTOM)));
    }

    @Test
    void nothingJoinsWhereTheCodeRefuses() {
        Player mayNotBuild = new ServerPlayer(180, false);
        mayNotBuild.getAbilities().mayBuild = false;
        BlockState doubleSlab = SLAB.setValue(SlabBlock.TYPE, SlabType.DOUBLE);
        BlockState foreign = Registry.register(BuiltInRegistries.BLOCK, Identifier.fromNamespaceAndPath("other", "slab"),
                new SlabBlock(BlockBehaviour.Properties.of())).defaultBlockState();
        assertEquals(SLAB, use(level(false, SLAB), mayNotBuild, stack("stone_corner", 1), 0.5, 1.5, 0.2));
        assertEquals(doubleSlab, use(level(false, doubleSlab), NORTH, stack("stone_corner", 1), 0.5, 1.5, 0.2));
        assertEquals(foreign, use(level(false, foreign), NORTH, stack("stone_corner", 1), 0.5, 1.5, 0.2));
        // A block item other than a corner joins only a lone corner, and the client leaves the world to the server.
        assertEquals(SLAB, use(level(false, SLAB), NORTH, stack("stone_vertical_slab", 1), 0.5, 1.5, 0.2));
        assertEquals(SLAB, use(level(true, SLAB), NORTH, stack("stone_corner", 1), 0.5, 1.5, 0.2));
    }
}

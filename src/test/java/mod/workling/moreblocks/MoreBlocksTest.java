/*
 * Checks the mod first against the level that Example.build makes once, reading cells at y 1 by
 * their x. It then checks edge cases on fresh levels. Helpers build corner, vertical piece and
 * chain states from the registered blocks. clicked sets a cell at (0, 1, 0) and uses an item on
 * its top. fitted lays a chain and then its two neighbours.
 */
package mod.workling.moreblocks;

import static example.Example.LOOKS_NORTH;
import static mod.workling.moreblocks.chain.ChainFit.End.*;
import static net.minecraft.core.Direction.*;
import static net.minecraft.world.level.block.state.properties.Half.*;
import static org.junit.jupiter.api.Assertions.*;

import example.Example;

import java.util.*;

import mod.workling.moreblocks.chain.*;
import mod.workling.moreblocks.chain.ChainFit.End;
import mod.workling.moreblocks.corner.*;

import net.minecraft.client.renderer.block.*;
import net.minecraft.client.renderer.block.model.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.*;

import org.junit.jupiter.api.*;

/** The jobs as the example clicks them, then the rules they rest on. */
class MoreBlocksTest {
    /**
     * The clicked cell on every fresh level, and the example's cell above the first stone.
     */
    private static final BlockPos CELL = new BlockPos(0, 1, 0);
    private static final BlockState SLAB = Blocks.STONE_SLAB.defaultBlockState();
    /**
     * Shared by all tests, so they only read it.
     */
    private static Level example;

    @BeforeAll
    static void build() throws ReflectiveOperationException {
        example = Example.build();
    }

    private static Block block(String name) {
        // Every name passed here must be a block item, or the cast fails.
        return ((BlockItem) Example.item(name)).getBlock();
    }

    private static BlockState corner(Direction facing, Half half) {
        return block("stone_corner").defaultBlockState().setValue(CornerBlock.FACING, facing).setValue(CornerBlock.HALF, half);
    }

    private static BlockState piece(String name, Direction facing) {
        // Both vertical pieces use the same HORIZONTAL_FACING property, so this helper serves
        // either.
        return block(name).defaultBlockState().setValue(VerticalCornerBlock.FACING, facing);
    }

    private static BlockState chain(Block block, End start, End end) {
        // On axis X the tests read START as the west end and END as the east end.
        return block.defaultBlockState().setValue(RotatedPillarBlock.AXIS, Axis.X).setValue(ChainFit.START, start).setValue(ChainFit.END, end);
    }

    private static BlockState at(int x) {
        return example.getBlockState(new BlockPos(x, 1, 0));
    }

    private static List<BlockState> parts(int x) {
        return CornerSetBlockEntity.partsAt(example, new BlockPos(x, 1, 0));
    }

    /** A level holding the cell, right-clicked with the stack at (x, 1.5, z). */
    private static Level clicked(Level level, BlockState cell, ServerPlayer player, ItemStack stack, double x, double z) {
        level.setBlock(CELL, cell, 3);
        // A hit at y 1.5 is the top of a bottom slab lying in CELL.
        player.useItemOn(level, stack, CELL, UP, new Vec3(x, 1.5, z));
        return level;
    }

    private static BlockState cornerClicked(boolean clientSide, BlockState cell, ServerPlayer player) {
        // Hit (0.5, 0.2) is the same point the example used for its first corner, toward the north
        // edge.
        return clicked(new Level(clientSide), cell, player, new ItemStack(Example.item("stone_corner"), 1), 0.5, 0.2).getBlockState(CELL);
    }

    @Test
    void startRegistersThePiecesTheSetsAndTheUseListener() {
        // The vertical corner shares its item class with the horizontal one.
        assertTrue(Example.item("stone_vertical_corner") instanceof CornerBlockItem);
        assertEquals("workling_moreblocks:corner_set_full", BuiltInRegistries.BLOCK.getKey(Corners.SET_FULL.get()).toString());
        assertEquals("workling_moreblocks:corner_set", BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(Corners.BLOCK_ENTITY.get()).toString());
        // The use listener joined the example's slab to a lone corner.
        assertEquals(SLAB.setValue(SlabBlock.TYPE, SlabType.TOP), parts(0).get(1));
    }

    @Test
    void piecesTakeTheAimedSideHeightAndQuarterAndTheLook() {
        // At x 0 the hit's local x 0.5 lies on the centre line, and z 0.2 lies 0.3 north of it, so
        // aimedSide picks NORTH.
        assertEquals(corner(NORTH, BOTTOM), parts(0).get(0));
        // Local (0.8, 0.8) is south-east, so aimedCorner gives EAST. For the second corner, yaw
        // 150 minus 45 is 105, which fromYRot reads as WEST, the north-west quarter.
        assertEquals(List.of(piece("stone_vertical_corner", EAST), piece("stone_vertical_corner", WEST)), parts(1));
        // Yaw 150 gives NORTH as the horizontal direction. The second click replaces the single
        // slab and keeps its FACING.
        assertEquals(piece("stone_vertical_slab", NORTH).setValue(VerticalSlabBlock.DOUBLE, true), at(2));
    }

    @Test
    void cornerItemsJoinASlabIntoASetThatDrawsItsPartsAndOnceFullTakesNothing() {
        BlockPos cell = new BlockPos(3, 1, 0);
        List<BlockState> parts = List.of(SLAB, corner(NORTH, TOP), corner(SOUTH, TOP));
        // Three pieces that fill the block give SET_FULL, with the slab first and the corners in
        // click order.
        assertEquals(Corners.SET_FULL.getDefaultState(), at(3));
        assertEquals(parts, parts(3));
        assertEquals(parts.stream().map(part -> part.getShape(example, cell).toAabbs().get(0)).toList(), at(3).getShape(example, cell).toAabbs());
        List<BlockModelPart> drawn = new ArrayList<>();
        // Each part has a one-box shape and no model of its own, so the fallback model gives one
        // drawn part per part, carrying that part's state.
        BlockModelShaper.getBlockModel(at(3)).collectParts(example, cell, at(3), drawn);
        assertEquals(parts, drawn.stream().map(BlockModelPart::state).toList());
        // A full set takes no more corners, so a corner click leaves its state as it was.
        assertEquals(at(3), cornerClicked(false, at(3), LOOKS_NORTH));
    }

    @Test
    void chooseRanksTheSneakingAimThenTheClickedEighthThenTheLook() {
        // The clicked eighth lies in the north and the west top corner; at z 0.45 the aim is nearer west.
        assertEquals(corner(NORTH, TOP), joinedOnSlab(new ServerPlayer(0, false), 0.2));
        // The aim is nearer west here, but without the second flag the clicked eighth still gives
        // NORTH.
        assertEquals(corner(NORTH, TOP), joinedOnSlab(LOOKS_NORTH, 0.45));
        // aimedSide at (0.2, 0.45) compares x −0.3 with z −0.05 and picks WEST.
        assertEquals(corner(WEST, TOP), joinedOnSlab(new ServerPlayer(180, true), 0.45));
    }

    /** The corner joined to a slab, which uses up one of the stack. */
    private static BlockState joinedOnSlab(ServerPlayer player, double z) {
        // Two in the stack, so a count of one shows that exactly one was used; part 1 is the
        // corner because the slab stays first.
        ItemStack stack = new ItemStack(Example.item("stone_corner"), 2);
        List<BlockState> parts = CornerSetBlockEntity.partsAt(clicked(new Level(false), SLAB, player, stack, 0.2, z), CELL);
        assertEquals(1, stack.getCount());
        return parts.get(1);
    }

    @Test
    void stairsFillWholeEighths() {
        // 0x3f has six bits set, matching the six of eight eighths that a straight stair fills.
        assertEquals(0x3f, Corners.eighths(Blocks.STONE_STAIRS.defaultBlockState().setValue(StairBlock.FACING, NORTH).setValue(StairBlock.HALF, BOTTOM)));
    }

    @Test
    void nothingJoinsWhereTheCodeRefuses() {
        ServerPlayer mayNotBuild = new ServerPlayer(180, false);
        mayNotBuild.getAbilities().mayBuild = false;
        BlockState doubleSlab = SLAB.setValue(SlabBlock.TYPE, SlabType.DOUBLE);
        // A slab registered under another namespace.
        BlockState foreign = Registry.register(BuiltInRegistries.BLOCK, Identifier.fromNamespaceAndPath("other", "slab"),
                new SlabBlock(BlockBehaviour.Properties.of())).defaultBlockState();
        assertEquals(SLAB, cornerClicked(false, SLAB, mayNotBuild));
        assertEquals(doubleSlab, cornerClicked(false, doubleSlab, LOOKS_NORTH));
        assertEquals(foreign, cornerClicked(false, foreign, LOOKS_NORTH));
        // The client reports the join but leaves the world to the server.
        assertEquals(SLAB, cornerClicked(true, SLAB, LOOKS_NORTH));
        // A block item other than a corner joins only a lone corner.
        ItemStack verticalSlab = new ItemStack(Example.item("stone_vertical_slab"), 1);
        // A normal placement would go above the slab, so CELL still holds the slab.
        assertEquals(SLAB, clicked(new Level(false), SLAB, LOOKS_NORTH, verticalSlab, 0.5, 0.2).getBlockState(CELL));
    }

    /** Asserts the chain's shape: from x {@code from} to 1, centred across at z {@code z} sixteenths. */
    private static void assertShape(BlockState chain, double from, double z) {
        // The section spans 3/16 each way, from y 6.5 to 9.5 sixteenths. For example, z 4 gives
        // 2.5 to 5.5 sixteenths.
        assertEquals(List.of(new AABB(from, 6.5 / 16, (z - 1.5) / 16, 1, 9.5 / 16, (z + 1.5) / 16)), chain.getShape(example, CELL).toAabbs());
    }

    @Test
    void chainsBetweenVerticalCornersTakeTheirSideAlongTheRow() {
        // The corners at x 4 and 7 are hit at local (0.8, 0.2) and (0, 0.2), giving the north-east
        // and north-west quarters. Both chains therefore take the north side, NEG, centred at z 4.
        BlockState fitted = chain(block("fitting_chain"), NEG, NEG);
        assertEquals(List.of(fitted, fitted), List.of(at(5), at(6)));
        assertShape(fitted, 0, 4);
    }

    /** A chain along x at CELL, then the pieces at its west and east ends, whose placing refits it. */
    private static BlockState fitted(BlockState chain, BlockState west, BlockState east) {
        Level level = new Level(false);
        // The chain goes down first, so that each neighbour's placing reaches it.
        level.setBlock(CELL, chain, 3);
        level.setBlock(CELL.relative(WEST), west, 3);
        level.setBlock(CELL.relative(EAST), east, 3);
        return level.getBlockState(CELL);
    }

    @Test
    void chainRulesGapDisagreeingEndsVerticalAndUntagged() {
        Block block = block("fitting_chain");
        BlockState south = piece("stone_vertical_slab", SOUTH);
        // The south-west quarter does not touch the chain's west end.
        BlockState gap = fitted(chain(block, NONE, NONE), piece("stone_vertical_corner", SOUTH), south);
        assertEquals(chain(block, POS_GAP, POS), gap);
        // The gap end stretches the shape half a block west, to x −0.5, which is the east edge of
        // the neighbour's south-west quarter. z 12 is the centre of the south side.
        assertShape(gap, -0.5, 12);
        BlockState disagreeing = fitted(chain(block, NONE, NONE), south, piece("stone_vertical_slab", NORTH));
        assertEquals(chain(block, POS, NEG), disagreeing);
        // The west end asks for south and the east end for north, so the shape falls back to the
        // centre line, z 8.
        assertShape(disagreeing, 0, 8);
        // A default chain stands on axis Y, and fitting clears its ends back to the default.
        assertEquals(block.defaultBlockState(), ChainFit.fitted(block.defaultBlockState().setValue(ChainFit.START, POS), example, CELL));
        BlockState untagged = chain(new FittingChainBlock(BlockBehaviour.Properties.of()), NONE, NONE);
        // A chain block made outside the registry stays unfitted even between two south halves.
        assertEquals(untagged, fitted(untagged, south, south));
    }

    @Test
    void rotatingAndMirroringCarryTheChainsEnds() {
        Block block = block("fitting_chain");
        // On the south side, with a gap at the west end.
        BlockState chain = chain(block, POS_GAP, POS);
        // Turned clockwise, the south side becomes west, which is negative x across a Z chain. The
        // west end becomes the north end and stays START.
        assertEquals(chain(block, NEG_GAP, NEG).setValue(RotatedPillarBlock.AXIS, Axis.Z), chain.rotate(Rotation.CLOCKWISE_90));
        // FRONT_BACK flips x, so the gap moves to the east end and the south side stays.
        assertEquals(chain(block, POS, POS_GAP), chain.mirror(Mirror.FRONT_BACK));
    }
}

package mod.workling.moreblocks;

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

/** The jobs, as the example clicks them in a level of the loaded mod, then the rules they rest on. */
class MoreBlocksTest {
    private static final BlockPos CELL = new BlockPos(0, 1, 0);
    private static final BlockState SLAB = Blocks.STONE_SLAB.defaultBlockState();
    private static Level example;

    @BeforeAll
    static void build() throws ReflectiveOperationException {
        example = Example.build();
    }

    private static Block block(String name) {
        return ((BlockItem) Example.item(name)).getBlock();
    }

    private static BlockState corner(Direction facing, Half half) {
        return block("stone_corner").defaultBlockState().setValue(CornerBlock.FACING, facing).setValue(CornerBlock.HALF, half);
    }

    private static BlockState piece(String name, Direction facing) {
        return block(name).defaultBlockState().setValue(VerticalCornerBlock.FACING, facing);
    }

    private static BlockState chain(Block block, End start, End end) {
        return block.defaultBlockState().setValue(RotatedPillarBlock.AXIS, Axis.X).setValue(ChainFit.START, start).setValue(ChainFit.END, end);
    }

    /** The parts of the example's cell above the stone at x. */
    private static List<BlockState> parts(int x) {
        return CornerSetBlockEntity.partsAt(example, new BlockPos(x, 1, 0));
    }

    /** Right-clicks the top face of the bottom half of a cell holding the state, and gives the cell. */
    private static BlockState joined(BlockState cell, ServerPlayer player, ItemStack stack, double x, double z) {
        Level level = new Level(false);
        level.setBlock(CELL, cell, 3);
        player.useItemOn(level, stack, CELL, UP, new Vec3(x, 1.5, z));
        return level.getBlockState(CELL);
    }

    @Test
    void startRegistersThePiecesTheSetsAndTheUseListener() {
        assertTrue(Example.item("stone_vertical_corner") instanceof CornerBlockItem);
        assertEquals("workling_moreblocks:fitting_chain", BuiltInRegistries.BLOCK.getKey(block("fitting_chain")).toString());
        assertEquals("workling_moreblocks:corner_set", BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(Corners.BLOCK_ENTITY.get()).toString());
        // The use listener joined the example's slab to a lone corner.
        assertEquals(List.of(corner(NORTH, BOTTOM), SLAB.setValue(SlabBlock.TYPE, SlabType.TOP)), parts(0));
    }

    @Test
    void cornersTakeTheAimedSideHeightAndQuarter() {
        assertEquals(corner(NORTH, BOTTOM), parts(0).get(0));
        assertEquals(List.of(piece("stone_vertical_corner", EAST), piece("stone_vertical_corner", SOUTH)), parts(1));
    }

    @Test
    void verticalSlabFacesTheLookAndASecondMakesItDouble() {
        assertEquals(piece("stone_vertical_slab", NORTH).setValue(VerticalSlabBlock.DOUBLE, true), example.getBlockState(new BlockPos(2, 1, 0)));
    }

    @Test
    void cornerItemsJoinASlabIntoASetThatDrawsItsPartsAndOnceFullTakesNothing() {
        BlockPos cell = new BlockPos(3, 1, 0);
        List<BlockState> parts = List.of(SLAB, corner(NORTH, TOP), corner(SOUTH, TOP));
        assertEquals(Corners.SET_FULL.getDefaultState(), example.getBlockState(cell));
        assertEquals(parts, parts(3));
        assertEquals(parts.stream().map(part -> part.getShape(example, cell).toAabbs().get(0)).toList(),
                example.getBlockState(cell).getShape(example, cell).toAabbs());
        List<BlockModelPart> drawn = new ArrayList<>();
        BlockModelShaper.getBlockModel(example.getBlockState(cell)).collectParts(example, cell, example.getBlockState(cell), drawn);
        assertEquals(parts, drawn.stream().map(BlockModelPart::state).toList());
        assertEquals(Corners.SET_FULL.getDefaultState(), joined(example.getBlockState(cell), Example.LOOKS_NORTH, new ItemStack(Example.item("stone_corner"), 1), 0.5, 0.5));
    }

    @Test
    void chooseRanksTheSneakingAimThenTheClickedEighthThenTheLookAndUsesOneItem() {
        // The clicked eighth lies in the north and the west top corner; at z 0.45 the aim is nearer west.
        assertEquals(corner(WEST, TOP), joinedOnSlab(new ServerPlayer(90, false), 0.2));
        assertEquals(corner(NORTH, TOP), joinedOnSlab(new ServerPlayer(0, false), 0.2));
        assertEquals(corner(NORTH, TOP), joinedOnSlab(Example.LOOKS_NORTH, 0.45));
        assertEquals(corner(WEST, TOP), joinedOnSlab(new ServerPlayer(180, true), 0.45));
    }

    private static BlockState joinedOnSlab(ServerPlayer player, double z) {
        Level level = new Level(false);
        level.setBlock(CELL, SLAB, 3);
        ItemStack stack = new ItemStack(Example.item("stone_corner"), 2);
        player.useItemOn(level, stack, CELL, UP, new Vec3(0.2, 1.5, z));
        assertEquals(1, stack.getCount());
        return CornerSetBlockEntity.partsAt(level, CELL).get(1);
    }

    @Test
    void eachPieceFillsWholeEighths() {
        assertEquals(0x44, Corners.eighths(corner(WEST, TOP)));
        assertEquals(0x0a, Corners.eighths(piece("stone_vertical_corner", NORTH)));
        assertEquals(0xf0, Corners.eighths(piece("stone_vertical_slab", SOUTH)));
        assertEquals(0x3f, Corners.eighths(Blocks.STONE_STAIRS.defaultBlockState().setValue(StairBlock.FACING, NORTH).setValue(StairBlock.HALF, BOTTOM)));
    }

    @Test
    void nothingJoinsWhereTheCodeRefuses() {
        ItemStack corners = new ItemStack(Example.item("stone_corner"), 9);
        ServerPlayer mayNotBuild = new ServerPlayer(180, false);
        mayNotBuild.getAbilities().mayBuild = false;
        BlockState doubleSlab = SLAB.setValue(SlabBlock.TYPE, SlabType.DOUBLE);
        BlockState foreign = Registry.register(BuiltInRegistries.BLOCK, Identifier.fromNamespaceAndPath("other", "slab"),
                new SlabBlock(BlockBehaviour.Properties.of())).defaultBlockState();
        assertEquals(SLAB, joined(SLAB, mayNotBuild, corners, 0.5, 0.2));
        assertEquals(doubleSlab, joined(doubleSlab, Example.LOOKS_NORTH, corners, 0.5, 0.2));
        assertEquals(foreign, joined(foreign, Example.LOOKS_NORTH, corners, 0.5, 0.2));
        // A block item other than a corner joins only a lone corner.
        assertEquals(SLAB, joined(SLAB, Example.LOOKS_NORTH, new ItemStack(Example.item("stone_vertical_slab"), 1), 0.5, 0.2));
        // The client reports the join but leaves the world to the server.
        Level client = new Level(true);
        client.setBlock(CELL, SLAB, 3);
        Example.LOOKS_NORTH.useItemOn(client, corners, CELL, UP, new Vec3(0.5, 1.5, 0.2));
        assertEquals(SLAB, client.getBlockState(CELL));
    }

    @Test
    void chainsBetweenVerticalCornersTakeTheirSideAlongTheRow() {
        BlockState fitted = chain(block("fitting_chain"), End.NEG, End.NEG);
        assertEquals(List.of(fitted, fitted), List.of(example.getBlockState(new BlockPos(5, 1, 0)), example.getBlockState(new BlockPos(6, 1, 0))));
        assertShape(fitted, 0, 4);
    }

    /** A chain along x at CELL, then the pieces at its west and east ends, whose placing refits it. */
    private static BlockState fitted(BlockState chain, BlockState west, BlockState east) {
        Level level = new Level(false);
        level.setBlock(CELL, chain, 3);
        level.setBlock(CELL.relative(WEST), west, 3);
        level.setBlock(CELL.relative(EAST), east, 3);
        return level.getBlockState(CELL);
    }

    /** Asserts the chain's shape: from x {@code from} to 1, centred across at z {@code z} sixteenths. */
    private static void assertShape(BlockState chain, double from, double z) {
        assertEquals(List.of(new AABB(from, 6.5 / 16, (z - 1.5) / 16, 1, 9.5 / 16, (z + 1.5) / 16)), chain.getShape(new Level(false), CELL).toAabbs());
    }

    @Test
    void chainRulesGapDisagreeingEndsVerticalAndUntagged() {
        Block block = block("fitting_chain");
        BlockState unfitted = chain(block, End.NONE, End.NONE);
        // The south-west quarter does not touch the chain's west end.
        BlockState gap = fitted(unfitted, piece("stone_vertical_corner", SOUTH), piece("stone_vertical_slab", SOUTH));
        assertEquals(chain(block, End.POS_GAP, End.POS), gap);
        assertShape(gap, -0.5, 12);
        BlockState disagreeing = fitted(unfitted, piece("stone_vertical_slab", SOUTH), piece("stone_vertical_slab", NORTH));
        assertEquals(chain(block, End.POS, End.NEG), disagreeing);
        assertShape(disagreeing, 0, 8);
        assertEquals(block.defaultBlockState(), ChainFit.fitted(block.defaultBlockState().setValue(ChainFit.START, End.POS), new Level(false), CELL));
        Block untagged = new FittingChainBlock(BlockBehaviour.Properties.of());
        assertEquals(chain(untagged, End.NONE, End.NONE),
                fitted(chain(untagged, End.NONE, End.NONE), piece("stone_vertical_slab", SOUTH), piece("stone_vertical_slab", SOUTH)));
    }

    @Test
    void rotatingAndMirroringCarryTheChainsEnds() {
        Block block = block("fitting_chain");
        // On the south side, with a gap at the west end.
        BlockState chain = chain(block, End.POS_GAP, End.POS);
        assertEquals(chain(block, End.NEG_GAP, End.NEG).setValue(RotatedPillarBlock.AXIS, Axis.Z), chain.rotate(Rotation.CLOCKWISE_90));
        assertEquals(chain(block, End.NEG, End.NEG_GAP), chain.rotate(Rotation.CLOCKWISE_180));
        assertEquals(chain(block, End.POS, End.POS_GAP), chain.mirror(Mirror.FRONT_BACK));
        assertEquals(chain(block, End.NEG_GAP, End.NEG), chain.mirror(Mirror.LEFT_RIGHT));
    }
}

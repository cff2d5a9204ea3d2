package mod.workling.moreblocks;

import static net.minecraft.core.Direction.*;
import static net.minecraft.world.level.block.state.properties.Half.*;
import static org.junit.jupiter.api.Assertions.*;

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
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;
import net.minecraft.world.phys.*;
import net.neoforged.fml.*;

import org.junit.jupiter.api.*;

/** The jobs, as a player clicks them in a level of the loaded mod, then the rules they rest on. */
class MoreBlocksTest {
    private static final BlockPos CELL = new BlockPos(0, 1, 0);
    private static final BlockPos NEXT = new BlockPos(1, 1, 0);
    /** Yaw 180 looks north. */
    private static final Player LOOKS_NORTH = new ServerPlayer(180, false);
    private static final BlockState SLAB = Blocks.STONE_SLAB.defaultBlockState();
    private static final BlockState AIR = Blocks.AIR.defaultBlockState();

    @BeforeAll
    static void load() throws ReflectiveOperationException {
        ModLoader.load(MoreBlocks.class);
    }

    private static Identifier id(String name) {
        return Identifier.fromNamespaceAndPath(MoreBlocks.MOD_ID, name);
    }

    private static Block block(String name) {
        return BuiltInRegistries.BLOCK.getValue(id(name));
    }

    private static ItemStack stack(String name) {
        return new ItemStack(BuiltInRegistries.ITEM.getValue(id(name)), 3);
    }

    private static BlockState corner(Direction facing, Half half) {
        return block("stone_corner").defaultBlockState().setValue(CornerBlock.FACING, facing).setValue(CornerBlock.HALF, half);
    }

    private static BlockState piece(String name, Direction facing) {
        return block(name).defaultBlockState().setValue(VerticalCornerBlock.FACING, facing);
    }

    private static BlockState chain(Block block, End start, End end) {
        return block.defaultBlockState().setValue(RotatedPillarBlock.AXIS, Direction.Axis.X).setValue(ChainFit.START, start).setValue(ChainFit.END, end);
    }

    /** Stone at the origin, with the state in the cell above it. */
    private static Level level(boolean clientSide, BlockState cell) {
        Level level = new Level(clientSide);
        level.setBlock(BlockPos.ZERO, Blocks.STONE.defaultBlockState(), 3);
        level.setBlock(CELL, cell, 3);
        return level;
    }

    /** Right-clicks a face of the block at pos, hit at the world point (x, y, z), and gives the state at CELL. */
    private static BlockState click(Level level, Player player, ItemStack stack, BlockPos pos, Direction face, double x, double y, double z) {
        ServerPlayerGameMode.useItemOn(player, level, stack, pos, face, new Vec3(x, y, z));
        return level.getBlockState(CELL);
    }

    /** Right-clicks the top of the stone (y 1) or of the cell's bottom half (y 1.5). */
    private static BlockState use(Level level, Player player, ItemStack stack, double x, double y, double z) {
        return click(level, player, stack, y > 1 ? CELL : BlockPos.ZERO, UP, x, y, z);
    }

    @Test
    void startRegistersThePiecesTheSetsAndTheUseListener() {
        for (String name : List.of("stone_corner", "stone_vertical_corner", "stone_vertical_slab", "fitting_chain")) {
            assertEquals(block(name), ((BlockItem) stack(name).getItem()).getBlock());
        }
        assertTrue(stack("stone_vertical_corner").getItem() instanceof CornerBlockItem);
        assertEquals(id("corner_set_full"), BuiltInRegistries.BLOCK.getKey(Corners.SET_FULL.get()));
        assertEquals(id("corner_set"), BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(Corners.BLOCK_ENTITY.get()));
        // The use listener joins a slab item to a lone corner before the item places anything.
        Level level = level(false, corner(NORTH, BOTTOM));
        ItemStack slab = new ItemStack(new BlockItem(Blocks.STONE_SLAB, new Item.Properties()), 3);
        assertEquals(Corners.SET.getDefaultState(), use(level, LOOKS_NORTH, slab, 0.5, 1.5, 0.2));
        assertEquals(List.of(corner(NORTH, BOTTOM), SLAB.setValue(SlabBlock.TYPE, SlabType.TOP)), CornerSetBlockEntity.partsAt(level, CELL));
        assertEquals(2, slab.getCount());
    }

    @Test
    void piecesArePlacedByAimAndLook() {
        assertEquals(corner(NORTH, BOTTOM), use(level(false, AIR), LOOKS_NORTH, stack("stone_corner"), 0.6, 1, 0.1));
        Level level = level(false, AIR);
        click(level, LOOKS_NORTH, stack("stone_corner"), BlockPos.ZERO, EAST, 1, 0.8, 0.5);
        assertEquals(corner(WEST, TOP), level.getBlockState(new BlockPos(1, 0, 0)));
        assertEquals(piece("stone_vertical_corner", EAST), use(level(false, AIR), LOOKS_NORTH, stack("stone_vertical_corner"), 0.8, 1, 0.9));
        level = level(false, AIR);
        Player looksEast = new ServerPlayer(270, false);
        BlockState single = use(level, looksEast, stack("stone_vertical_slab"), 0.5, 1, 0.5);
        assertEquals(piece("stone_vertical_slab", EAST), single);
        assertEquals(single.setValue(VerticalSlabBlock.DOUBLE, true), use(level, looksEast, stack("stone_vertical_slab"), 0.5, 1.5, 0.5));
    }

    @Test
    void cornerItemsJoinASlabIntoASetThatDrawsItsPartsAndOnceFullTakesNothing() {
        Level level = level(false, SLAB);
        ItemStack stack = stack("stone_corner");
        BlockState set = use(level, LOOKS_NORTH, stack, 0.5, 1.5, 0.2);
        assertEquals(List.of(SLAB, corner(NORTH, TOP)), CornerSetBlockEntity.partsAt(level, CELL));
        assertEquals(List.of(SLAB.getShape(level, CELL).toAabbs().get(0), corner(NORTH, TOP).getShape(level, CELL).toAabbs().get(0)),
                set.getShape(level, CELL).toAabbs());
        assertEquals(Corners.SET_FULL.getDefaultState(), use(level, LOOKS_NORTH, stack, 0.5, 1.5, 0.8));
        assertEquals(1, stack.getCount());
        List<BlockState> parts = List.of(SLAB, corner(NORTH, TOP), corner(SOUTH, TOP));
        List<BlockModelPart> drawn = new ArrayList<>();
        BlockModelShaper.getBlockModel(level.getBlockState(CELL)).collectParts(level, CELL, level.getBlockState(CELL), drawn);
        assertEquals(parts, drawn.stream().map(BlockModelPart::state).toList());
        use(level, LOOKS_NORTH, stack, 0.5, 1.5, 0.5);
        assertEquals(parts, CornerSetBlockEntity.partsAt(level, CELL));
    }

    @Test
    void chooseRanksTheSneakingAimThenTheClickedEighthThenTheLook() {
        // The clicked eighth lies in the north and the west top corner; at z 0.45 the aim is nearer west.
        assertEquals(corner(WEST, TOP), joinedOnSlab(new ServerPlayer(90, false), 0.2));
        assertEquals(corner(NORTH, TOP), joinedOnSlab(new ServerPlayer(0, false), 0.2));
        assertEquals(corner(NORTH, TOP), joinedOnSlab(LOOKS_NORTH, 0.45));
        assertEquals(corner(WEST, TOP), joinedOnSlab(new ServerPlayer(180, true), 0.45));
    }

    private static BlockState joinedOnSlab(Player player, double z) {
        Level level = level(false, SLAB);
        use(level, player, stack("stone_corner"), 0.2, 1.5, z);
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
        Player mayNotBuild = new ServerPlayer(180, false);
        mayNotBuild.getAbilities().mayBuild = false;
        BlockState doubleSlab = SLAB.setValue(SlabBlock.TYPE, SlabType.DOUBLE);
        BlockState foreign = Registry.register(BuiltInRegistries.BLOCK, Identifier.fromNamespaceAndPath("other", "slab"),
                new SlabBlock(BlockBehaviour.Properties.of())).defaultBlockState();
        assertEquals(SLAB, use(level(false, SLAB), mayNotBuild, stack("stone_corner"), 0.5, 1.5, 0.2));
        assertEquals(doubleSlab, use(level(false, doubleSlab), LOOKS_NORTH, stack("stone_corner"), 0.5, 1.5, 0.2));
        assertEquals(foreign, use(level(false, foreign), LOOKS_NORTH, stack("stone_corner"), 0.5, 1.5, 0.2));
        // A block item other than a corner joins only a lone corner, and the client leaves the world to the server.
        assertEquals(SLAB, use(level(false, SLAB), LOOKS_NORTH, stack("stone_vertical_slab"), 0.5, 1.5, 0.2));
        assertEquals(SLAB, use(level(true, SLAB), LOOKS_NORTH, stack("stone_corner"), 0.5, 1.5, 0.2));
    }

    /** A chain along x at CELL, then the pieces at its west and east ends, whose placing refits it. */
    private static BlockState fitted(BlockState chain, BlockState west, BlockState east) {
        Level level = new Level(false);
        level.setBlock(CELL, chain, 3);
        level.setBlock(CELL.relative(WEST), west, 3);
        level.setBlock(NEXT, east, 3);
        return level.getBlockState(CELL);
    }

    /** The chain's shape, from x {@code from} to 1 and centred across at z {@code z} sixteenths. */
    private static void assertShape(BlockState chain, double from, double z) {
        assertEquals(List.of(new AABB(from, 6.5 / 16, (z - 1.5) / 16, 1, 9.5 / 16, (z + 1.5) / 16)), chain.getShape(new Level(false), CELL).toAabbs());
    }

    @Test
    void chainsPlacedBetweenVerticalCornersTakeTheirSideAlongTheRow() {
        Level level = level(false, piece("stone_vertical_corner", NORTH));
        click(level, LOOKS_NORTH, stack("fitting_chain"), CELL, EAST, 1, 1.5, 0.25);
        click(level, LOOKS_NORTH, stack("fitting_chain"), NEXT, EAST, 2, 1.5, 0.25);
        BlockPos far = new BlockPos(2, 1, 0);
        assertEquals(chain(block("fitting_chain"), End.NEG, End.NONE), level.getBlockState(far));
        // The corner at the far end reaches both chains.
        click(level, LOOKS_NORTH, stack("stone_vertical_corner"), far, EAST, 3, 1.5, 0.2);
        BlockState fitted = chain(block("fitting_chain"), End.NEG, End.NEG);
        assertEquals(List.of(fitted, fitted), List.of(level.getBlockState(NEXT), level.getBlockState(far)));
        assertShape(fitted, 0, 4);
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
        assertEquals(chain(block, End.NEG_GAP, End.NEG).setValue(RotatedPillarBlock.AXIS, Direction.Axis.Z), chain.rotate(Rotation.CLOCKWISE_90));
        assertEquals(chain(block, End.NEG, End.NEG_GAP), chain.rotate(Rotation.CLOCKWISE_180));
        assertEquals(chain(block, End.POS, End.POS_GAP), chain.mirror(Mirror.FRONT_BACK));
        assertEquals(chain(block, End.NEG_GAP, End.NEG), chain.mirror(Mirror.LEFT_RIGHT));
    }
}

package mod.workling.moreblocks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import mod.workling.moreblocks.chain.ChainFit;
import mod.workling.moreblocks.chain.ChainFit.End;
import mod.workling.moreblocks.chain.FittingChainBlock;
import mod.workling.moreblocks.corner.VerticalCornerBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BlockBehaviour;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class ChainFitTest extends Host {
    private static final BlockPos CHAIN = new BlockPos(1, 0, 0);
    private static final BlockPos NEXT = new BlockPos(2, 0, 0);

    private static BlockState chain(End start, End end) {
        return chain(block("fitting_chain"), start, end);
    }

    private static BlockState chain(Block block, End start, End end) {
        return block.defaultBlockState().setValue(RotatedPillarBlock.AXIS, Direction.Axis.X)
                .setValue(ChainFit.START, start).setValue(ChainFit.END, end);
    }

    private static BlockState piece(String name, Direction facing) {
        return block(name).defaultBlockState().setValue(VerticalCornerBlock.FACING, facing);
    }

    /** A chain along x, then the pieces at its west and east ends, whose placing updates it. */
    private static BlockState fitted(BlockState chain, BlockState west, BlockState east) {
        Level level = new Level(false);
        level.setBlock(CHAIN, chain, 3);
        level.setBlock(BlockPos.ZERO, west, 3);
        level.setBlock(NEXT, east, 3);
        return level.getBlockState(CHAIN);
    }

    /** Asserts the chain's shape: from x {@code from} to 1, centred at z {@code z} sixteenths. */
    private static void assertShape(BlockState chain, double from, double z) {
        assertEquals(List.of(new AABB(from, 6.5 / 16, (z - 1.5) / 16, 1, 9.5 / 16, (z + 1.5) / 16)), chain.getShape(new Level(false), CHAIN).toAabbs());
    }

    @Test
    void chainsPlacedBetweenVerticalCornersTakeTheirSideAlongTheRow() {
        Level level = new Level(false);
        ItemStack chains = stack("fitting_chain", 2);
        level.setBlock(BlockPos.ZERO, piece("stone_vertical_corner", Direction.NORTH), 3);
        click(level, NORTH, chains, BlockPos.ZERO, Direction.EAST, 1, 0.5, 0.25, CHAIN);
        assertEquals(chain(End.NEG, End.NONE), click(level, NORTH, chains, CHAIN, Direction.EAST, 2, 0.5, 0.25, CHAIN));
        // The corner at the far end reaches both chains.
        assertEquals(chain(End.NEG, End.NEG), click(level, NORTH, stack("stone_vertical_corner", 1), NEXT, Direction.EAST, 3, 0.5, 0.2, CHAIN));
        assertEquals(chain(End.NEG, End.NEG), level.getBlockState(NEXT));
        assertShape(chain(End.NEG, End.NEG), 0, 4);
    }

    @Test
    void aGapStretchesTheChainIntoTheNeighbour() {
        // The south-west quarter does not touch the chain's west end.
        BlockState fitted = fitted(chain(End.NONE, End.NONE), piece("stone_vertical_corner", Direction.SOUTH), piece("stone_vertical_slab", Direction.SOUTH));
        assertEquals(chain(End.POS_GAP, End.POS), fitted);
        assertShape(fitted, -0.5, 12);
    }

    @Test
    void disagreeingEndsVerticalAndUntaggedChainsStayUnfitted() {
        BlockState disagreeing = fitted(chain(End.NONE, End.NONE), piece("stone_vertical_slab", Direction.SOUTH), piece("stone_vertical_slab", Direction.NORTH));
        assertEquals(chain(End.POS, End.NEG), disagreeing);
        assertShape(disagreeing, 0, 8);
        BlockState vertical = block("fitting_chain").defaultBlockState();
        assertEquals(vertical, ChainFit.fitted(vertical.setValue(ChainFit.START, End.POS), new Level(false), CHAIN));
        Block untagged = new FittingChainBlock(BlockBehaviour.Properties.of());
        assertEquals(chain(untagged, End.NONE, End.NONE), fitted(chain(untagged, End.NONE, End.NONE),
                piece("stone_vertical_slab", Direction.SOUTH), piece("stone_vertical_slab", Direction.SOUTH)));
    }

    @Test
    void rotatingAndMirroringCarryTheEnds() {
        // On the south side, with a gap at the west end.
        BlockState chain = chain(End.POS_GAP, End.POS);
        assertEquals(chain(End.NEG_GAP, End.NEG).setValue(RotatedPillarBlock.AXIS, Direction.Axis.Z), chain.rotate(Rotation.CLOCKWISE_90));
        assertEquals(chain(End.NEG, End.NEG_GAP), chain.rotate(Rotation.CLOCKWISE_180));
        assertEquals(chain(End.POS, End.POS_GAP), chain.mirror(Mirror.FRONT_BACK));
        assertEquals(chain(End.NEG_GAP, End.NEG), chain.mirror(Mirror.LEFT_RIGHT));
    }
}

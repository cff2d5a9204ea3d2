package mod.workling.moreblocks;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import mod.workling.moreblocks.chain.ChainFit;
import mod.workling.moreblocks.chain.ChainFit.End;
import mod.workling.moreblocks.chain.FittingChainBlock;
import mod.workling.moreblocks.corner.VerticalCornerBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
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
    private static final BlockPos START = new BlockPos(0, 0, 0);
    private static final BlockPos CHAIN = new BlockPos(1, 0, 0);
    private static final BlockPos END = new BlockPos(2, 0, 0);

    private static BlockState chain(Block block, End start, End end) {
        return block.defaultBlockState().setValue(RotatedPillarBlock.AXIS, Direction.Axis.X)
                .setValue(ChainFit.START, start).setValue(ChainFit.END, end);
    }

    private static BlockState verticalCorner(Direction facing) {
        return block("stone_vertical_corner").defaultBlockState().setValue(VerticalCornerBlock.FACING, facing);
    }

    private static BlockState verticalSlab(Direction facing) {
        return block("stone_vertical_slab").defaultBlockState().setValue(VerticalSlabBlock.FACING, facing);
    }

    /** A chain along x, placed first, then the pieces at its two ends, which update it. */
    private static Level row(BlockState chain, BlockState start, BlockState end) {
        Level level = new Level(false);
        level.setBlock(CHAIN, chain, 3);
        level.setBlock(START, start, 3);
        level.setBlock(END, end, 3);
        return level;
    }

    @Test
    void chainsPlacedBetweenVerticalCornersTakeTheirSideAlongTheRow() {
        Level level = new Level(false);
        Player player = new ServerPlayer(180, false);
        ItemStack chains = new ItemStack(item("fitting_chain"), 2);
        ItemStack corners = new ItemStack(item("stone_vertical_corner"), 2);
        level.setBlock(START, verticalCorner(Direction.NORTH), 3);
        click(level, player, chains, START, Direction.EAST, 1, 0.5, 0.25);
        click(level, player, chains, CHAIN, Direction.EAST, 2, 0.5, 0.25);
        BlockState unfitted = level.getBlockState(CHAIN);
        assertEquals(List.of(End.NEG, End.NONE), List.of(unfitted.getValue(ChainFit.START), unfitted.getValue(ChainFit.END)));

        click(level, player, corners, END, Direction.EAST, 3, 0.5, 0.2);
        BlockState fitted = chain(block("fitting_chain"), End.NEG, End.NEG);
        assertEquals(fitted, level.getBlockState(END));
        assertEquals(fitted, level.getBlockState(CHAIN));
        assertEquals(List.of(new AABB(0, 6.5 / 16, 2.5 / 16, 1, 9.5 / 16, 5.5 / 16)), fitted.getShape(level, CHAIN).toAabbs());
    }

    @Test
    void aGapStretchesTheChainIntoTheNeighbour() {
        // The south-west quarter does not touch the chain's west end.
        Level level = row(chain(block("fitting_chain"), End.NONE, End.NONE), verticalCorner(Direction.SOUTH),
                verticalSlab(Direction.SOUTH));
        BlockState fitted = level.getBlockState(CHAIN);
        assertEquals(chain(block("fitting_chain"), End.POS_GAP, End.POS), fitted);
        assertEquals(List.of(new AABB(-0.5, 6.5 / 16, 10.5 / 16, 1, 9.5 / 16, 13.5 / 16)), fitted.getShape(level, CHAIN).toAabbs());
    }

    @Test
    void disagreeingEndsVerticalAndUntaggedChainsKeepThePlainShape() {
        Block chain = block("fitting_chain");
        Level level = row(chain(chain, End.NONE, End.NONE), verticalSlab(Direction.SOUTH), verticalSlab(Direction.NORTH));
        BlockState disagreeing = level.getBlockState(CHAIN);
        assertEquals(chain(chain, End.POS, End.NEG), disagreeing);
        assertEquals(List.of(new AABB(0, 6.5 / 16, 6.5 / 16, 1, 9.5 / 16, 9.5 / 16)), disagreeing.getShape(level, CHAIN).toAabbs());

        BlockState vertical = chain.defaultBlockState().setValue(ChainFit.START, End.POS);
        assertEquals(chain.defaultBlockState(), ChainFit.fitted(vertical, level, CHAIN));

        Block untagged = new FittingChainBlock(BlockBehaviour.Properties.of());
        level = row(chain(untagged, End.NONE, End.NONE), verticalSlab(Direction.SOUTH), verticalSlab(Direction.SOUTH));
        assertEquals(chain(untagged, End.NONE, End.NONE), level.getBlockState(CHAIN));
    }

    @Test
    void rotatingAndMirroringCarryTheEnds() {
        Block block = block("fitting_chain");
        // On the south side, with a gap at the west end.
        BlockState chain = chain(block, End.POS_GAP, End.POS);
        assertEquals(chain(block, End.NEG_GAP, End.NEG).setValue(RotatedPillarBlock.AXIS, Direction.Axis.Z),
                chain.rotate(Rotation.CLOCKWISE_90));
        assertEquals(chain(block, End.NEG, End.NEG_GAP), chain.rotate(Rotation.CLOCKWISE_180));
        assertEquals(chain(block, End.POS, End.POS_GAP), chain.mirror(Mirror.FRONT_BACK));
        assertEquals(chain(block, End.NEG_GAP, End.NEG), chain.mirror(Mirror.LEFT_RIGHT));
    }
}

package mod.workling.moreblocks.chain;

import java.util.Locale;
import java.util.function.UnaryOperator;

import mod.workling.moreblocks.VerticalSlabBlock;
import mod.workling.moreblocks.corner.CornerBlock;
import mod.workling.moreblocks.corner.Corners;
import mod.workling.moreblocks.corner.VerticalCornerBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ChainBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

/**
 * Horizontal chains that take their ends from the neighbours along their axis: other fitting chains
 * on the same axis and single corner pieces or vertical slabs.
 */
public final class ChainFit {
    /** Chains that take part in fitting. */
    public static final TagKey<Block> CHAINS = TagKey.create(
            Registries.BLOCK, Identifier.fromNamespaceAndPath("workling_moreblocks", "fitting_chains"));

    public enum End implements StringRepresentable {
        NONE(0, false),
        NEG(-1, false),
        POS(1, false),
        NEG_GAP(-1, true),
        POS_GAP(1, true);

        final int side;
        final boolean gap;

        End(final int side, final boolean gap) {
            this.side = side;
            this.gap = gap;
        }

        static End of(final int side, final boolean gap) {
            // A zero side always gives NONE, so no end ever has a gap without a side.
            return side == 0 ? NONE : side < 0 ? (gap ? NEG_GAP : NEG) : (gap ? POS_GAP : POS);
        }

        /** Same side, without the gap. */
        End passed() {
            return of(this.side, false);
        }

        @Override
        public String getSerializedName() {
            return this.name().toLowerCase(Locale.ROOT);
        }
    }

    public static final EnumProperty<End> START = EnumProperty.create("moreblocks_start", End.class);
    public static final EnumProperty<End> END = EnumProperty.create("moreblocks_end", End.class);

    /** Indexed by axis (0 = X), side (0 = negative), gap at the start, gap at the end. */
    private static final VoxelShape[][][][] SHAPES = new VoxelShape[2][2][2][2];

    static {
        for (int axis = 0; axis < 2; axis++) {
            for (int side = 0; side < 2; side++) {
                for (int gap0 = 0; gap0 < 2; gap0++) {
                    for (int gap1 = 0; gap1 < 2; gap1++) {
                        final double near = side == 0 ? 4 : 12;
                        final double lo = gap0 == 1 ? -8 : 0;
                        final double hi = gap1 == 1 ? 24 : 16;
                        // The chain is 3 wide and centred 4 in from the side it sits on; a gap
                        // stretches it 8 into the neighbour. For example, X axis, negative side,
                        // gap at the start gives x -8 to 16 and z 2.5 to 5.5.
                        SHAPES[axis][side][gap0][gap1] = axis == 0
                                ? Block.box(lo, 6.5, near - 1.5, hi, 9.5, near + 1.5)
                                : Block.box(near - 1.5, 6.5, lo, near + 1.5, 9.5, hi);
                    }
                }
            }
        }
    }

    private ChainFit() {}

    /**
     * Only chains that carry the added properties and are in the tag take part; other chains keep
     * their plain behaviour.
     */
    private static boolean fits(final BlockState state) {
        return state.getBlock() instanceof ChainBlock && state.hasProperty(START)
                && state.is(CHAINS);
    }

    /** The side both ends agree on; 0 for vertical or unfitted chains and for ends that disagree. */
    public static int side(final BlockState state) {
        if (!state.hasProperty(START) || state.getValue(RotatedPillarBlock.AXIS) == Direction.Axis.Y) {
            return 0;
        }
        final int side = state.getValue(START).side;
        // Ends on opposite sides leave the chain unfitted, with no shape of its own.
        return side == state.getValue(END).side ? side : 0;
    }

    /** Whether the chain is fitted and the given end has a gap. */
    public static boolean reaches(final BlockState state, final boolean start) {
        return side(state) != 0 && state.getValue(start ? START : END).gap;
    }

    @Nullable
    public static VoxelShape shape(final BlockState state) {
        final int side = side(state);
        // Null means the chain has no fitted shape.
        if (side == 0) {
            return null;
        }
        return SHAPES[state.getValue(RotatedPillarBlock.AXIS) == Direction.Axis.X ? 0 : 1][side < 0 ? 0 : 1]
                [state.getValue(START).gap ? 1 : 0][state.getValue(END).gap ? 1 : 0];
    }

    /**
     * What a single corner piece or vertical slab contributes to the end of a chain lying along
     * {@code axis}: the side its eighths sit on across the axis, with a gap when none of them touch
     * the face next to the chain.
     */
    private static End piece(final BlockState piece, final Direction.Axis axis, final Direction towards) {
        final Block block = piece.getBlock();
        final boolean single = block instanceof CornerBlock || block instanceof VerticalCornerBlock
                || block instanceof VerticalSlabBlock && !piece.getValue(VerticalSlabBlock.DOUBLE);
        if (!single) {
            return End.NONE;
        }
        final int mask = Corners.eighths(piece);
        // An empty mask contributes nothing.
        if (mask == 0) {
            return End.NONE;
        }
        // Bit 0 of an eighth's index is its X half and bit 2 its Z half; `across` set means the
        // positive side across the chain's axis.
        final int along = axis == Direction.Axis.X ? 0b001 : 0b100;
        final int across = axis == Direction.Axis.X ? 0b100 : 0b001;
        boolean min = false;
        boolean max = false;
        boolean onAxis = false;
        final boolean towardsNegative = towards.getAxisDirection() == Direction.AxisDirection.NEGATIVE;
        for (int i = 0; i < 8; i++) {
            if ((mask & 1 << i) != 0) {
                if ((i & across) != 0) {
                    max = true;
                } else {
                    min = true;
                }
                // Looking towards negative, the touching face is the neighbour's positive half
                // (`along` bit set); looking towards positive, it is the negative half.
                if (((i & along) != 0) == towardsNegative) {
                    onAxis = true;
                }
            }
        }
        // Both false cannot happen because the mask is non-zero, so this only catches eighths on
        // both sides.
        if (min == max) {
            return End.NONE;
        }
        return End.of(max ? 1 : -1, !onAxis);
    }

    private static End end(final BlockGetter level, final BlockPos pos, final Direction.Axis axis,
            final Direction towards, final EnumProperty<End> property) {
        final BlockPos next = pos.relative(towards);
        final BlockState neighbour = level.getBlockState(next);
        if (fits(neighbour) && neighbour.getValue(RotatedPillarBlock.AXIS) == axis) {
            // A chain on the same axis passes its end along, without the gap.
            return neighbour.getValue(property).passed();
        }
        return piece(neighbour, axis, towards);
    }

    /** Works the ends out from the neighbours along the axis; a vertical chain gets no ends. */
    public static BlockState fitted(final BlockState state, final BlockGetter level, final BlockPos pos) {
        if (!fits(state)) {
            return state;
        }
        final Direction.Axis axis = state.getValue(RotatedPillarBlock.AXIS);
        End start = End.NONE;
        End end = End.NONE;
        // A vertical chain keeps NONE at both ends, so stale ends are cleared when it turns
        // upright.
        if (axis != Direction.Axis.Y) {
            final Direction negative = Direction.fromAxisAndDirection(axis, Direction.AxisDirection.NEGATIVE);
            start = end(level, pos, axis, negative, START);
            end = end(level, pos, axis, negative.getOpposite(), END);
        }
        return state.setValue(START, start).setValue(END, end);
    }

    /** Whether {@code now} is a fitting chain whose axis or ends differ from {@code before}. */
    public static boolean endsChanged(final BlockState before, final BlockState now) {
        if (!fits(now)) {
            return false;
        }
        // A new block or one without the ends always counts as changed.
        if (before.getBlock() != now.getBlock() || !before.hasProperty(START)) {
            return true;
        }
        return before.getValue(RotatedPillarBlock.AXIS) != now.getValue(RotatedPillarBlock.AXIS)
                || before.getValue(START) != now.getValue(START)
                || before.getValue(END) != now.getValue(END);
    }

    /** Notifies the blocks at both ends of a horizontal chain. */
    public static void notifyRow(final Level level, final BlockPos pos, final BlockState state, final Block source) {
        final Direction.Axis axis = state.getValue(RotatedPillarBlock.AXIS);
        if (axis == Direction.Axis.Y) {
            return;
        }
        // Only the two blocks along the axis are notified, since only they read this chain's ends.
        for (Direction.AxisDirection sign : Direction.AxisDirection.values()) {
            final BlockPos next = pos.relative(Direction.fromAxisAndDirection(axis, sign));
            level.neighborChanged(next, source, null);
        }
    }

    /**
     * Carries the ends through a rotation or mirror, swapping them when the old negative end ends up
     * facing the positive direction.
     */
    private static BlockState remap(final BlockState before, final BlockState after,
            final UnaryOperator<Direction> map) {
        if (!before.hasProperty(START)) {
            return after;
        }
        final Direction.Axis axis = before.getValue(RotatedPillarBlock.AXIS);
        if (axis == Direction.Axis.Y) {
            return after;
        }
        final Direction.Axis now = after.getValue(RotatedPillarBlock.AXIS);
        // The stored side lies along this horizontal axis, across the old chain axis.
        final Direction.Axis across = axis == Direction.Axis.X ? Direction.Axis.Z : Direction.Axis.X;
        final Direction negative = map.apply(Direction.fromAxisAndDirection(axis, Direction.AxisDirection.NEGATIVE));
        // The old negative end now faces positive, so START and END swap. For example, a 180
        // rotation sends west to east, while a clockwise 90 sends west to north and keeps the
        // order. In that case an X chain on the south side becomes a Z chain on the west side.
        final boolean flipped = negative.getAxisDirection() == Direction.AxisDirection.POSITIVE;
        final End minEnd = turn(before.getValue(START), across, now, map);
        final End maxEnd = turn(before.getValue(END), across, now, map);
        return after.setValue(START, flipped ? maxEnd : minEnd).setValue(END, flipped ? minEnd : maxEnd);
    }

    /** Maps one end's side; an end whose side ends up along the new axis is dropped. */
    private static End turn(final End value, final Direction.Axis across, final Direction.Axis now,
            final UnaryOperator<Direction> map) {
        if (value.side == 0) {
            return value;
        }
        final Direction side = map.apply(Direction.fromAxisAndDirection(across,
                value.side > 0 ? Direction.AxisDirection.POSITIVE : Direction.AxisDirection.NEGATIVE));
        // A side that now points along the chain cannot be an end's side, so it is dropped.
        if (side.getAxis() == now) {
            return End.NONE;
        }
        return End.of(side.getAxisDirection() == Direction.AxisDirection.POSITIVE ? 1 : -1, value.gap);
    }

    public static BlockState rotate(final BlockState state, final Rotation rotation) {
        return remap(state, RotatedPillarBlock.rotatePillar(state, rotation), rotation::rotate);
    }

    public static BlockState mirror(final BlockState state, final Mirror mirror) {
        // Mirroring keeps the axis, so the same state serves as the result to carry the ends into.
        return remap(state, state, mirror::mirror);
    }
}

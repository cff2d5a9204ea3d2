package mod.workling.moreblocks.corner;

import com.tterrag.registrate.util.entry.BlockEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import mod.workling.foundation.data.WorklingRegistrate;
import mod.workling.moreblocks.VerticalSlabBlock;
import mod.workling.moreblocks.corner.client.CornerSetModel;
import mod.workling.moreblocks.soil.SoilPiece;

import net.minecraft.advancements.triggers.CriteriaTriggers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.block.state.properties.StairsShape;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.UseItemOnBlockEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.jspecify.annotations.Nullable;

/**
 * Joins shaped fragments - corners, slabs, stairs and vertical slabs - of one family into a single corner-set
 * block that holds them all as parts.
 */
public final class Corners {
    /** Namespaces whose blocks may join. */
    private static final Set<String> NAMESPACES = Set.of("minecraft", "workling_moreblocks");

    /**
     * A small push that moves a surface point into the cell on the far side of the clicked face.
     */
    private static final double PAST_SURFACE = 0.001;
    /**
     * All eight eighth bits set, meaning a whole block.
     */
    private static final int FULL = 0xff;

    private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "workling_moreblocks");

    /** A corner set whose parts leave some of the block empty. */
    public static BlockEntry<CornerSetBlock> SET;

    /** A corner set whose parts fill the whole block. */
    public static BlockEntry<CornerSetBlock> SET_FULL;

    /**
     * The supplier reads SET and SET_FULL, so it must run only after register() has assigned them;
     * the deferred register calls it during registry setup, not at class load.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CornerSetBlockEntity>> BLOCK_ENTITY =
            BLOCK_ENTITIES.register("corner_set", () -> new BlockEntityType<>(
                    CornerSetBlockEntity::new, SET.get(), SET_FULL.get()));

    private Corners() {}

    public static void register(WorklingRegistrate registrate, IEventBus modEventBus) {
        // Its parts leave gaps, so it does not occlude and its shape is dynamic.
        SET = registrate.block("corner_set", p -> new CornerSetBlock(p, false))
                .properties(p -> p.mapColor(MapColor.STONE).strength(1.5F, 6.0F).noOcclusion().dynamicShape().noLootTable())
                .onRegister(WorklingRegistrate.blockModel(() -> CornerSetModel::new))
                .register();
        // A full set is forced solid.
        SET_FULL = registrate.block("corner_set_full", p -> new CornerSetBlock(p, true))
                .properties(p -> p.mapColor(MapColor.STONE).strength(1.5F, 6.0F).forceSolidOn().noLootTable())
                .onRegister(WorklingRegistrate.blockModel(() -> CornerSetModel::new))
                .register();
        // Hooked to the bus only after SET and SET_FULL are assigned, because the block entity
        // supplier reads both.
        BLOCK_ENTITIES.register(modEventBus);
        NeoForge.EVENT_BUS.addListener(Corners::onUseItemOn);
    }

    /** Whether the block is a horizontal or a vertical corner. */
    private static boolean isCorner(Block block) {
        return block instanceof CornerBlock || block instanceof VerticalCornerBlock;
    }

    /** The family a state joins, or {@code null} when it cannot join at all. */
    public static @Nullable Family family(BlockState state) {
        Block block = state.getBlock();
        if (block instanceof CornerBlock) {
            return Family.HORIZONTAL;
        }
        if (block instanceof VerticalCornerBlock) {
            return Family.VERTICAL;
        }
        // Block entities and soil pieces never join, and neither do blocks outside the listed
        // namespaces.
        if (!(block instanceof EntityBlock) && !(block instanceof SoilPiece)
                && NAMESPACES.contains(BuiltInRegistries.BLOCK.getKey(block).getNamespace())) {
            if (block instanceof SlabBlock) {
                // A double slab fills the whole block, so it cannot join.
                return state.getValue(SlabBlock.TYPE) == SlabType.DOUBLE ? null : Family.HORIZONTAL;
            }
            if (block instanceof StairBlock) {
                return Family.HORIZONTAL;
            }
            if (block instanceof VerticalSlabBlock) {
                // A double vertical slab fills the whole block, so it cannot join.
                return state.getValue(VerticalSlabBlock.DOUBLE) ? null : Family.VERTICAL;
            }
        }
        return null;
    }

    /** The eighth of the block a local point lies in: one bit per axis, set for the upper half. */
    static int eighth(Vec3 at) {
        // For example, (0.7, 0.2, 0.9) gives 1 | 0 | 4 = 5, so its mask bit is 1 << 5 = 32.
        return (at.x >= 0.5 ? 1 : 0) | (at.y >= 0.5 ? 2 : 0) | (at.z >= 0.5 ? 4 : 0);
    }

    /**
     * The eighths a block's shape fills, as a bit mask: 0 when the shape is not made of whole eighths and 255
     * when it is a whole block.
     */
    public static int eighths(BlockState state) {
        // Measured with an empty getter at the origin, so any shape that depends on neighbours is
        // taken in its standalone form.
        VoxelShape shape = state.getShape(EmptyBlockGetter.INSTANCE, BlockPos.ZERO);
        List<AABB> boxes = shape.toAabbs();
        // The total volume is checked against the filled eighths below. A bottom slab has volume
        // 0.5 and fills eighths 0, 1, 4 and 5 (mask 0x33), and 4/8 matches. A shape that only
        // partly fills an eighth fails the check and gives 0.
        double volume = 0.0;
        for (AABB box : boxes) {
            volume += box.getXsize() * box.getYsize() * box.getZsize();
        }
        int mask = 0;
        for (int i = 0; i < 8; i++) {
            Vec3 centre = new Vec3((i & 1) != 0 ? 0.75 : 0.25, (i & 2) != 0 ? 0.75 : 0.25, (i & 4) != 0 ? 0.75 : 0.25);
            for (AABB box : boxes) {
                if (box.contains(centre)) {
                    mask |= 1 << i;
                    break;
                }
            }
        }
        // Only a shape whose volume matches its filled eighths exactly is made of whole eighths.
        return Math.abs(volume - Integer.bitCount(mask) / 8.0) < 1e-6 ? mask : 0;
    }

    /** The eighths the pieces fill together. */
    private static int eighths(List<BlockState> pieces) {
        int mask = 0;
        for (BlockState piece : pieces) {
            mask |= eighths(piece);
        }
        return mask;
    }

    /** May held join this piece: a piece of the same family, or a corner joining a corner. */
    private static boolean fits(Block held, Family family, BlockState piece) {
        // Corners of either family may join each other, even across the horizontal and vertical
        // families.
        return family(piece) == family || isCorner(held) && isCorner(piece.getBlock());
    }

    /**
     * The pieces in the cell at pos if held may join them there, else {@code null}: every piece must fit, and the
     * cell must be neither empty nor full.
     */
    private static @Nullable List<BlockState> piecesAt(Level level, BlockPos pos, Block held, Family family, boolean needsCorner) {
        BlockState state = level.getBlockState(pos);
        // A full set has no room, so it gives null. A lone block must join a family and fit held,
        // and with needsCorner it must itself be a corner.
        var pieces = state.getBlock() instanceof CornerSetBlock set
                ? (set.full() ? null : CornerSetBlockEntity.partsAt(level, pos))
                : family(state) != null && fits(held, family, state)
                        && (!needsCorner || isCorner(state.getBlock())) ? List.of(state) : null;
        if (pieces == null) {
            return null;
        }
        for (BlockState piece : pieces) {
            if (!fits(held, family, piece)) {
                return null;
            }
        }
        int mask = eighths(pieces);
        // An empty mask means no piece is made of whole eighths, and a full mask leaves nothing to
        // add. Either way the cell is not a target.
        return mask == 0 || mask == FULL ? null : pieces;
    }

    /** A join target: the cell, the aimed point local to it, and the pieces it already holds. */
    private record Target(BlockPos pos, Vec3 local, List<BlockState> pieces) {}

    /**
     * The cell to join: the clicked one when the aim, pushed just past the surface, lies inside it, else the
     * cell beyond the clicked face.
     */
    private static @Nullable Target target(UseOnContext context, Block held, Family family, boolean needsCorner) {
        Level level = context.getLevel();
        BlockPos clicked = context.getClickedPos();
        Direction face = context.getClickedFace();
        // The click lies on a face of the clicked shape, so a small push along the face normal
        // decides the cell. Clicking the top of a bottom slab at local y 0.5 gives 0.501, still
        // inside the clicked cell; clicking a full top face at y 1.0 gives 1.001, which is the
        // cell above.
        Vec3 past = context.getClickLocation().add(
                face.getStepX() * PAST_SURFACE, face.getStepY() * PAST_SURFACE, face.getStepZ() * PAST_SURFACE);
        Vec3 inClicked = past.subtract(clicked.getX(), clicked.getY(), clicked.getZ());
        // Half-open on each axis, so a point at exactly 1 belongs to the next cell.
        boolean inside = inClicked.x >= 0 && inClicked.x < 1 && inClicked.y >= 0 && inClicked.y < 1
                && inClicked.z >= 0 && inClicked.z < 1;
        if (inside) {
            List<BlockState> pieces = piecesAt(level, clicked, held, family, needsCorner);
            return pieces == null ? null : new Target(clicked, inClicked, pieces);
        }
        BlockPos next = clicked.relative(face);
        List<BlockState> pieces = piecesAt(level, next, held, family, needsCorner);
        return pieces == null ? null : new Target(next, past.subtract(next.getX(), next.getY(), next.getZ()), pieces);
    }

    /** The aimed point, pushed just past the clicked surface, local to pos and clamped inside the block. */
    public static Vec3 aimedPoint(UseOnContext context, BlockPos pos) {
        Direction face = context.getClickedFace();
        Vec3 at = context.getClickLocation().add(
                face.getStepX() * PAST_SURFACE, face.getStepY() * PAST_SURFACE, face.getStepZ() * PAST_SURFACE)
                .subtract(pos.getX(), pos.getY(), pos.getZ());
        return new Vec3(inside(at.x), inside(at.y), inside(at.z));
    }

    /** Clamped short of 1 so the point stays in its own cell. */
    private static double inside(double v) {
        // Keeps each coordinate in [0, 0.999], so a point on the far face stays in pos.
        return Math.max(0.0, Math.min(0.999, v));
    }

    /** Whether a corner of the right orientation, at the right height, holds the aimed point. */
    private static boolean aimed(BlockState state, Vec3 local) {
        if (state.getBlock() instanceof CornerBlock) {
            return state.getValue(CornerBlock.FACING) == CornerBlock.aimedSide(local)
                    && state.getValue(CornerBlock.HALF) == (local.y >= 0.5 ? Half.TOP : Half.BOTTOM);
        }
        if (state.getBlock() instanceof VerticalCornerBlock) {
            return state.getValue(VerticalCornerBlock.FACING) == VerticalCornerBlock.aimedCorner(local);
        }
        return false;
    }

    /** Every orientation of held that may be added, without waterlogging and with straight stairs. */
    private static List<BlockState> orientations(Block held) {
        BlockState base = held.defaultBlockState();
        // The parts are stored dry, so the candidate states are dried as well.
        if (base.hasProperty(BlockStateProperties.WATERLOGGED)) {
            base = base.setValue(BlockStateProperties.WATERLOGGED, false);
        }
        List<BlockState> states = new ArrayList<>();
        if (held instanceof SlabBlock) {
            states.add(base.setValue(SlabBlock.TYPE, SlabType.BOTTOM));
            states.add(base.setValue(SlabBlock.TYPE, SlabType.TOP));
        } else {
            for (Direction facing : Direction.Plane.HORIZONTAL) {
                if (held instanceof CornerBlock) {
                    for (Half half : Half.values()) {
                        states.add(base.setValue(CornerBlock.FACING, facing).setValue(CornerBlock.HALF, half));
                    }
                } else if (held instanceof StairBlock) {
                    for (Half half : Half.values()) {
                        states.add(base.setValue(StairBlock.FACING, facing).setValue(StairBlock.HALF, half)
                                .setValue(StairBlock.SHAPE, StairsShape.STRAIGHT));
                    }
                } else if (held instanceof VerticalCornerBlock) {
                    states.add(base.setValue(VerticalCornerBlock.FACING, facing));
                } else if (held instanceof VerticalSlabBlock) {
                    states.add(base.setValue(VerticalSlabBlock.FACING, facing).setValue(VerticalSlabBlock.DOUBLE, false));
                }
            }
        }
        return states;
    }

    /**
     * The orientation to add: one whose eighths the cell does not use yet, ranked first by the aimed corner
     * while sneaking, then by covering the clicked eighth, then by facing the way the player looks.
     */
    private static @Nullable BlockState choose(Block held, int used, Vec3 local, UseOnContext context) {
        int clicked = 1 << eighth(local);
        Direction looked = held instanceof VerticalCornerBlock
                ? VerticalCornerBlock.lookedCorner(context.getPlayer(), context.getHorizontalDirection())
                : context.getHorizontalDirection();
        boolean sneaking = context.isSecondaryUseActive();
        BlockState best = null;
        // Starting below any possible score means the first free orientation is always taken.
        int bestScore = -1;
        for (BlockState state : orientations(held)) {
            int mask = eighths(state);
            // Skips states not made of whole eighths and states that would overlap eighths already
            // used.
            if (mask == 0 || (mask & used) != 0) {
                continue;
            }
            // The weights 4, 2 and 1 make the sneaking aim outrank the clicked eighth, which
            // outranks the facing. Because the comparison is strict, a tie keeps the first state
            // in orientations order.
            int score = (sneaking && aimed(state, local) ? 4 : 0)
                    + ((mask & clicked) != 0 ? 2 : 0)
                    + (state.hasProperty(BlockStateProperties.HORIZONTAL_FACING)
                            && state.getValue(BlockStateProperties.HORIZONTAL_FACING) == looked ? 1 : 0);
            if (score > bestScore) {
                best = state;
                bestScore = score;
            }
        }
        return best;
    }

    /**
     * Joins held into the aimed cell. {@code null} lets vanilla handle the click; {@code FAIL} means the join was
     * found but is blocked. With {@code needsCorner}, a lone block in the cell must be a corner to be joined.
     */
    @SuppressWarnings("deprecation")
    public static @Nullable InteractionResult join(UseOnContext context, Block held, boolean needsCorner) {
        Family family = family(held.defaultBlockState());
        if (family == null) {
            return null;
        }
        Player player = context.getPlayer();
        Level level = context.getLevel();
        // A player who may not build leaves the click to vanilla rather than failing it.
        if (player != null && !player.getAbilities().mayBuild) {
            return null;
        }
        Target target = target(context, held, family, needsCorner);
        if (target == null) {
            return null;
        }
        BlockState added = choose(held, eighths(target.pieces()), target.local(), context);
        if (added == null) {
            return null;
        }
        ItemStack stack = context.getItemInHand();
        // Once a join is found, an obstruction fails the use instead of passing it on, so vanilla
        // does not try a separate placement.
        if (!level.isUnobstructed(added, target.pos(), player == null ? CollisionContext.empty() : CollisionContext.of(player))) {
            return InteractionResult.FAIL;
        }
        // Placing is allowed when there is no player, or when the player may use the item at the
        // target.
        if (player == null || player.mayUseItemAt(target.pos(), context.getClickedFace(), stack)) {
            // Only the server changes the world. The client also returns SUCCESS, so both sides
            // report the same result.
            if (!level.isClientSide()) {
                place(level, target.pos(), target.pieces(), added, player, stack);
            }
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.FAIL;
    }

    /** The state without waterlogging. */
    private static BlockState dry(BlockState state) {
        return state.hasProperty(BlockStateProperties.WATERLOGGED)
                ? state.setValue(BlockStateProperties.WATERLOGGED, false) : state;
    }

    /** Replaces the cell with a corner set holding the existing pieces and the added one, then plays the placement. */
    private static void place(Level level, BlockPos pos, List<BlockState> existing, BlockState added,
            @Nullable Player player, ItemStack stack) {
        List<BlockState> parts = new ArrayList<>();
        for (BlockState piece : existing) {
            // Existing pieces may be waterlogged, so they are dried; the added state is already
            // dry.
            parts.add(dry(piece));
        }
        parts.add(added);
        // The full variant is used only when the parts fill all eight eighths.
        BlockState setState = (eighths(parts) == FULL ? SET_FULL : SET).getDefaultState();
        // Flags 1 | 2 | 8: update neighbours, send to clients, and re-render at once.
        level.setBlock(pos, setState, Block.UPDATE_ALL_IMMEDIATE);
        // Without the block entity the parts cannot be stored, so no sound plays and no item is
        // used up.
        if (!(level.getBlockEntity(pos) instanceof CornerSetBlockEntity set)) {
            return;
        }
        // Parts can only be set after setBlock, which creates the block entity. Neighbours are
        // then updated again so they see the final shape.
        set.setParts(parts);
        level.updateNeighborsAt(pos, setState.getBlock());
        SoundType sound = added.getSoundType(level, pos, player);
        level.playSound(null, pos, sound.getPlaceSound(), SoundSource.BLOCKS,
                (sound.getVolume() + 1.0F) / 2.0F, sound.getPitch() * 0.8F);
        level.gameEvent(GameEvent.BLOCK_PLACE, pos, GameEvent.Context.of(player, setState));
        if (player instanceof ServerPlayer serverPlayer) {
            CriteriaTriggers.PLACED_BLOCK.trigger(serverPlayer, pos, stack);
        }
        if (player != null) {
            player.awardStat(Stats.ITEM_USED.get(stack.getItem()));
        }
        // ItemStack.consume leaves the stack untouched for a player with infinite materials.
        stack.consume(1, player);
    }

    /** Lets block items other than corners join onto corners once the clicked block has not handled the use. */
    private static void onUseItemOn(UseItemOnBlockEvent event) {
        // Acts only after the clicked block has declined the use, and never on an event another
        // listener has cancelled.
        if (event.getUsePhase() != UseItemOnBlockEvent.UsePhase.ITEM_AFTER_BLOCK || event.isCanceled()) {
            return;
        }
        UseOnContext context = event.getUseOnContext();
        ItemStack stack = context.getItemInHand();
        // Corner items are not handled here. For every other block item, needsCorner requires a
        // lone block in the target cell to be a corner.
        if (!(stack.getItem() instanceof BlockItem blockItem) || isCorner(blockItem.getBlock())) {
            return;
        }
        InteractionResult result = join(context, blockItem.getBlock(), true);
        // A null result leaves the event alone, so normal placement still happens.
        if (result != null) {
            event.cancelWithResult(result);
        }
    }

    /** Which pieces may join each other. */
    public enum Family {
        /** Corners, slabs and stairs. */
        HORIZONTAL,
        /** Vertical corners and vertical slabs. */
        VERTICAL
    }
}

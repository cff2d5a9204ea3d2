// Host stand-in.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction.Axis;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.properties.*;

public class RotatedPillarBlock extends Block {
    public static final EnumProperty<Axis> AXIS = BlockStateProperties.AXIS;

    public RotatedPillarBlock(Properties properties) { super(properties); registerDefaultState(defaultBlockState().setValue(AXIS, Axis.Y)); }

    public static BlockState rotatePillar(BlockState state, Rotation rotation) {
        Axis axis = state.getValue(AXIS);
        return rotation.ordinal() % 2 == 1 && axis != Axis.Y ? state.setValue(AXIS, axis == Axis.X ? Axis.Z : Axis.X) : state;
    }

    /**
     * rotate is not overridden here, so state.rotate keeps the axis; Minecraft's rotate calls
     * rotatePillar.
     */
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) { builder.add(AXIS); }
    public BlockState getStateForPlacement(BlockPlaceContext context) { return defaultBlockState().setValue(AXIS, context.getClickedFace().getAxis()); }
}

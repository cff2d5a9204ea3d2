// Host stand-in.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.core.Direction.Axis;

public enum Mirror {
    NONE, LEFT_RIGHT, FRONT_BACK;

    public Direction mirror(Direction d) {
        return d.getAxis() == (this == LEFT_RIGHT ? Axis.Z : this == FRONT_BACK ? Axis.X : null) ? d.getOpposite() : d;
    }
}

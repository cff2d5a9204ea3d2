// Host stand-in.
package net.minecraft.core;

import java.util.*;
import net.minecraft.util.StringRepresentable;

public enum Direction implements StringRepresentable {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    /** By yaw: 0 looks south, 90 west, 180 north and 270 east. */
    private static final List<Direction> BY_YAW = List.of(SOUTH, WEST, NORTH, EAST);
    private final int x, y, z;

    Direction(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public int getStepX() { return x; }
    public int getStepY() { return y; }
    public int getStepZ() { return z; }
    public Axis getAxis() { return x != 0 ? Axis.X : y != 0 ? Axis.Y : Axis.Z; }
    public AxisDirection getAxisDirection() { return x + y + z > 0 ? AxisDirection.POSITIVE : AxisDirection.NEGATIVE; }
    public Direction getOpposite() { return values()[ordinal() ^ 1]; }
    /**
     * A vertical direction gives SOUTH in this stub, unlike Minecraft, which throws an
     * IllegalStateException.
     */
    public Direction getClockWise() { return BY_YAW.get((BY_YAW.indexOf(this) + 1) % 4); }
    public static Direction fromYRot(double yRot) { return BY_YAW.get(Math.floorMod((int) Math.floor(yRot / 90 + 0.5), 4)); }

    public static Direction fromAxisAndDirection(Axis axis, AxisDirection sign) { return values()[new int[] {4, 0, 2}[axis.ordinal()] + 1 - sign.ordinal()]; }

    public enum Axis implements StringRepresentable { X, Y, Z }

    public enum AxisDirection { POSITIVE, NEGATIVE }

    public enum Plane implements Iterable<Direction> {
        HORIZONTAL;

        public Iterator<Direction> iterator() { return List.of(NORTH, EAST, SOUTH, WEST).iterator(); }
    }
}

// Host stand-in: the union keeps both shapes' boxes.
package net.minecraft.world.phys.shapes;

import java.util.List;
import java.util.stream.Stream;
import net.minecraft.world.phys.AABB;

public final class Shapes {
    public static VoxelShape empty() { return new VoxelShape(List.of()); }
    public static VoxelShape block() { return new VoxelShape(List.of(new AABB(0, 0, 0, 1, 1, 1))); }
    public static VoxelShape or(VoxelShape first, VoxelShape second) { return new VoxelShape(Stream.concat(first.toAabbs().stream(), second.toAabbs().stream()).toList()); }
}

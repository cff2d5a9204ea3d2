// Host stand-in: a shape made of boxes.
package net.minecraft.world.phys.shapes;

public record VoxelShape(java.util.List<net.minecraft.world.phys.AABB> toAabbs) {}

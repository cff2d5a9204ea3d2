// Host stand-in.
package net.minecraft.world.level.block.state.properties;

public enum SlabType implements net.minecraft.util.StringRepresentable { TOP, BOTTOM, DOUBLE }

// Host stand-in.
package net.minecraft.world.level.block.state.properties;

public enum Half implements net.minecraft.util.StringRepresentable { TOP, BOTTOM }

// Stand-in for Minecraft.
package net.minecraft.world.level.block.state.properties;

public enum StairsShape implements net.minecraft.util.StringRepresentable { STRAIGHT }

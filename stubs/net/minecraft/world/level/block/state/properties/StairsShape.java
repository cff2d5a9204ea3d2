// Host stand-in.
package net.minecraft.world.level.block.state.properties;

/**
 * Only STRAIGHT here; Minecraft adds four inner and outer corner shapes.
 */
public enum StairsShape implements net.minecraft.util.StringRepresentable { STRAIGHT }

// Host stand-in.
package net.minecraft.client.renderer.block.model;

/**
 * Only a state and a box here, unlike Minecraft's quad-bearing parts.
 */
public record BlockModelPart(net.minecraft.world.level.block.state.BlockState state, net.minecraft.world.phys.AABB box) {}

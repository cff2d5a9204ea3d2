// Stand-in for Minecraft.
package net.minecraft.sounds;

public final class SoundEvent {}

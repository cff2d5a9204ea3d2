// Host stand-in.
package net.minecraft.util;

public interface StringRepresentable {
    /**
     * Minecraft declares this without a default.
     */
    default String getSerializedName() { return ((Enum<?>) this).name().toLowerCase(java.util.Locale.ROOT); }
}

// Host stand-in: marks the class the loader constructs.
package net.neoforged.fml.common;

public @interface Mod {
    String value();
}

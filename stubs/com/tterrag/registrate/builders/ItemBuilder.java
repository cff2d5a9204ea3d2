// Stand-in for Registrate.
package com.tterrag.registrate.builders;

public record ItemBuilder<P>(P build) {}

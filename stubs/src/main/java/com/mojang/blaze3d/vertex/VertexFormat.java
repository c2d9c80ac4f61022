// Stand-in for the game's vertex format.
package com.mojang.blaze3d.vertex;

public record VertexFormat(String name, boolean hasColor) {
    public enum Mode { QUADS }
}

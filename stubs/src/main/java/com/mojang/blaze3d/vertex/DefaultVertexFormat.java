// Stand-in for the game's vertex formats.
package com.mojang.blaze3d.vertex;

public class DefaultVertexFormat {
    public static final VertexFormat POSITION = new VertexFormat("POSITION", false);
    public static final VertexFormat POSITION_COLOR = new VertexFormat("POSITION_COLOR", true);
}

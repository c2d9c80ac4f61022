// Stand-in for the game's built vertex buffer.
package com.mojang.blaze3d.vertex;

import java.util.List;

import org.joml.*;

public record MeshData(VertexFormat.Mode mode, VertexFormat format, List<Vertex> vertices) {
    public record Vertex(Vector3f position, Vector4f color) { }
}

// Stand-in for the game's vertex buffer builder.
package com.mojang.blaze3d.vertex;

import java.util.*;

import org.joml.*;

public class BufferBuilder {
    private final MeshData mesh;
    /**
     * Vertices are kept as position and colour records; the game's builder writes them into native
     * memory.
     */
    private final List<MeshData.Vertex> vertices = new ArrayList<>();

    public BufferBuilder(VertexFormat.Mode mode, VertexFormat format) { mesh = new MeshData(mode, format, vertices); }

    public BufferBuilder addVertex(Vector3f position) {
        vertices.add(new MeshData.Vertex(new Vector3f(position), null));
        return this;
    }

    // A format without colour drops it.
    public BufferBuilder setColor(float red, float green, float blue, float alpha) {
        if (mesh.format().hasColor()) vertices.set(vertices.size() - 1, new MeshData.Vertex(vertices.getLast().position(), new Vector4f(red, green, blue, alpha)));
        return this;
    }

    public MeshData buildOrThrow() {
        if (vertices.isEmpty()) throw new IllegalStateException("BufferBuilder was empty");
        if (mesh.format().hasColor() && vertices.stream().anyMatch(v -> v.color() == null)) throw new IllegalStateException("Missing elements in vertex: Color");
        return mesh;
    }
}

// Stand-in for the game renderer's shaders.
package net.minecraft.client.renderer;

public class GameRenderer {
    /**
     * Named records only, with no compiled program as in the game.
     */
    private static final ShaderInstance POSITION = new ShaderInstance("position"), POSITION_COLOR = new ShaderInstance("position_color");

    public static ShaderInstance getPositionShader() { return POSITION; }

    public static ShaderInstance getPositionColorShader() { return POSITION_COLOR; }
}

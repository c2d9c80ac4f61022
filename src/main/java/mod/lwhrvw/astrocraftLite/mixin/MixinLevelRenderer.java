package mod.lwhrvw.astrocraftLite.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.mojang.blaze3d.vertex.MeshData;
import com.mojang.blaze3d.vertex.Tesselator;

import mod.lwhrvw.astrocraftLite.StarRenderer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.ShaderInstance;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * This allows us to use our own stars in place of vanilla when enabled.
 */

@Mixin(LevelRenderer.class)
public abstract class MixinLevelRenderer {

    @Shadow
    protected abstract void createStars();

    // Use our own star vertex generation
    @WrapOperation(method = "createStars", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/LevelRenderer;drawStars(Lcom/mojang/blaze3d/vertex/Tesselator;)Lcom/mojang/blaze3d/vertex/MeshData;"))
    private MeshData drawStars(LevelRenderer instance, Tesselator tesselator, Operation<MeshData> original) {
        // The mesh is built only inside createStars, so changing shouldRenderVanilla switches the
        // vertices only after the next rebuild. The shader and brightness choices switch every
        // frame.
        if (StarRenderer.shouldRenderVanilla()) return original.call(instance, tesselator);
        return StarRenderer.drawStars(tesselator);
    }

    // Use our own star shader
    @WrapOperation(method = "renderSky", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/GameRenderer;getPositionShader()Lnet/minecraft/client/renderer/ShaderInstance;"))
    private ShaderInstance modifyStarShader(Operation<ShaderInstance> original) {
        if (StarRenderer.shouldRenderVanilla()) return original.call();
        // With no ordinal, every getPositionShader call inside renderSky is wrapped, not only the
        // one used for stars.
        return StarRenderer.getStarShader();
    }

    // Set up our own star brightness level (the vanilla value is doubled)
    @WrapOperation(method = "renderSky", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/multiplayer/ClientLevel;getStarBrightness(F)F"))
    private float modifyStarBrightness(ClientLevel instance, float partialTick, Operation<Float> original) {
        if (StarRenderer.shouldRenderVanilla()) return original.call(instance, partialTick);
        // With a vanilla brightness of 0.5 and a star brightness of 0.75, the result is 2 × 0.5 ×
        // 0.75 = 0.75.
        return 2.0F * original.call(instance, partialTick) * StarRenderer.getStarBrightness();
    }

    // Rebuild the stars when the star renderer reports that a redraw is needed
    @Inject(at = @At("HEAD"), method = "renderSky")
    private void redrawStarsIfNeeded(Matrix4f pFrustumMatrix, Matrix4f pProjectionMatrix, float pPartialTick, Camera pCamera, boolean pIsFoggy, Runnable pSkyFogSetup, CallbackInfo ci) {
        // This runs at the head of renderSky, so a rebuilt star mesh is in place before this frame
        // draws the sky. Rebuilding goes through the drawStars wrap above, which picks vanilla or
        // custom vertices again.
        if (StarRenderer.isStarRedrawNeeded()) createStars();
    }

}

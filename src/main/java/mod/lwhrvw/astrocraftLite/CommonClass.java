package mod.lwhrvw.astrocraftLite;

public class CommonClass {
    // The saved settings take effect at start.
    public static void init() {
        StarRenderer.setSettings(Constants.CONFIG.getRenderSettings());
    }
}

// Stand-in for Minecraft's (ranged) Attribute, not the real one.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String descriptionId;
    private final double minValue;
    private final double maxValue;

    public Attribute(String descriptionId, double minValue, double maxValue) {
        this.descriptionId = descriptionId;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public double sanitizeValue(double value) {
        // NaN stays NaN here; Minecraft turns NaN into the minimum.
        return Math.max(minValue, Math.min(maxValue, value));
    }

    @Override
    public String toString() {
        return descriptionId;
    }
}

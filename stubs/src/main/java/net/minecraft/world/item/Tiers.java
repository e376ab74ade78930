// Stand-in for Minecraft's Tiers, not the real one.
package net.minecraft.world.item;

public enum Tiers implements Tier {
    /**
     * There is no WOOD tier, unlike Minecraft's Tiers.
     */
    STONE(131, 1.0f), IRON(250, 2.0f), DIAMOND(1561, 3.0f), GOLD(32, 0.0f), NETHERITE(2031, 4.0f);

    private final int uses;
    private final float damage;

    Tiers(int uses, float damage) {
        this.uses = uses;
        this.damage = damage;
    }

    public int getUses() {
        return uses;
    }

    public float m_6631_() {
        return damage;
    }
}

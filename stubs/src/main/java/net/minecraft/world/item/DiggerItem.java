// Stand-in for Minecraft's DiggerItem (axes, pickaxes), not the real one.
package net.minecraft.world.item;

public class DiggerItem extends TieredItem {
    public DiggerItem(float attackDamage, float attackSpeed, Tier tier) {
        super(tier, attackDamage, attackSpeed);
    }
}

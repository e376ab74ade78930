// Stand-in for Minecraft's EnderpearlItem, not the real one.
package net.minecraft.world.item;

public class EnderpearlItem extends Item {
    public EnderpearlItem() {
        super(0);
    }
}

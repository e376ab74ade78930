// Stand-in for Minecraft's TridentItem, not the real one.
package net.minecraft.world.item;

public class TridentItem extends Item {
    public TridentItem() {
        super(250);
    }

    @Override
    public int getUseDuration(ItemStack stack) {
        return 72000;
    }
}

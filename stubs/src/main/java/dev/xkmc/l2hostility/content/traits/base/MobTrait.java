// Stand-in for L2Hostility's MobTrait, not the real one.
package dev.xkmc.l2hostility.content.traits.base;

public class MobTrait {
    private final int maxLevel;

    public MobTrait(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public int getMaxLevel() {
        return maxLevel;
    }
}

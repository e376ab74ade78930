// Stand-in for Avaritia's InfinityBowItem, not the real one.
package committee.nova.mods.avaritia.common.item.tools.infinity;

import net.minecraft.world.item.BowItem;

public class InfinityBowItem extends BowItem {
}

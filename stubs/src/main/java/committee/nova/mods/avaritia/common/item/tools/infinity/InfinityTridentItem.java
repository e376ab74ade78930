// Stand-in for Avaritia's InfinityTridentItem, not the real one.
package committee.nova.mods.avaritia.common.item.tools.infinity;

import net.minecraft.world.item.TridentItem;

public class InfinityTridentItem extends TridentItem {
}

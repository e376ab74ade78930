// Stand-in for the L2Hostility mod's entry point, not the real one: loading it makes "l2hostility" a loaded mod.
package dev.xkmc.l2hostility;

import net.minecraftforge.fml.common.Mod;

@Mod("l2hostility")
public class L2Hostility {
}

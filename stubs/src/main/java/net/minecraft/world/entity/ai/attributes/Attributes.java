// Stand-in for Minecraft's Attributes, not the real one.
package net.minecraft.world.entity.ai.attributes;

/**
 * Unlike Minecraft's, these carry no default value.
 */
public final class Attributes {
    public static final Attribute f_22276_ = new Attribute("generic.max_health", 1.0, 1024.0);
    public static final Attribute f_22278_ = new Attribute("generic.knockback_resistance", 0.0, 1.0);
    public static final Attribute f_22279_ = new Attribute("generic.movement_speed", 0.0, 1024.0);
    public static final Attribute f_22281_ = new Attribute("generic.attack_damage", 0.0, 2048.0);
    public static final Attribute f_22283_ = new Attribute("generic.attack_speed", 0.0, 1024.0);
    public static final Attribute f_22284_ = new Attribute("generic.armor", 0.0, 30.0);
    public static final Attribute f_22285_ = new Attribute("generic.armor_toughness", 0.0, 20.0);

    private Attributes() {
    }
}

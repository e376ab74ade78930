// Stand-in for Minecraft's LivingEntity, not the real one.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private ItemStack useItem = ItemStack.f_41583_;
    private int useItemRemaining;
    private InteractionHand swingingArm;
    private float health;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        defineAttributes();
        health = getMaxHealth();
    }

    /** Sets up this kind's attributes with their base values; subclasses add theirs. */
    protected void defineAttributes() {
        defineAttribute(Attributes.f_22276_, 20.0);
        defineAttribute(Attributes.f_22278_, 0.0);
        defineAttribute(Attributes.f_22279_, 0.7);
        defineAttribute(Attributes.f_22284_, 0.0);
        defineAttribute(Attributes.f_22285_, 0.0);
    }

    protected void defineAttribute(Attribute attribute, double baseValue) {
        attributes.put(attribute, new AttributeInstance(attribute, baseValue));
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public Collection<AttributeInstance> getAttributes() {
        return attributes.values();
    }

    public double getAttributeValue(Attribute attribute) {
        // An attribute never defined throws NullPointerException here; Minecraft throws
        // IllegalArgumentException.
        return attributes.get(attribute).m_22135_();
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0f, Math.min(health, getMaxHealth()));
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.f_22276_);
    }

    public boolean m_21023_(MobEffect effect) {
        return activeEffects.containsKey(effect);
    }

    public Collection<MobEffectInstance> m_21220_() {
        return activeEffects.values();
    }

    /** Adds the effect, or strengthens or lengthens the one already there; false when nothing changed. */
    public boolean m_7292_(MobEffectInstance effect) {
        // A stronger but shorter, or weaker but longer, effect replaces the old one outright here;
        // Minecraft keeps the stronger and stores the other as a hidden effect.
        MobEffectInstance old = activeEffects.get(effect.getEffect());
        if (old != null && old.getAmplifier() >= effect.getAmplifier() && old.getDuration() >= effect.getDuration()) {
            return false;
        }
        activeEffects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean m_21195_(MobEffect effect) {
        return activeEffects.remove(effect) != null;
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    /** Puts the stack in the slot and swaps the old stack's attribute modifiers for the new one's. */
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        // Modifiers swap at once here; Minecraft swaps them during the entity's next tick.
        ItemStack old = m_6844_(slot);
        old.m_41638_(slot).forEach((attribute, modifier) -> {
            AttributeInstance instance = m_21051_(attribute);
            if (instance != null) {
                instance.m_22120_(modifier.getId());
            }
        });
        equipment.put(slot, stack);
        stack.m_41638_(slot).forEach((attribute, modifier) -> {
            AttributeInstance instance = m_21051_(attribute);
            if (instance != null && instance.m_22111_(modifier.getId()) == null) {
                instance.m_22118_(modifier);
            }
        });
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public ItemStack m_21205_() {
        return m_6844_(EquipmentSlot.MAINHAND);
    }

    public boolean m_21093_(Predicate<ItemStack> predicate) {
        return predicate.test(m_21205_()) || predicate.test(m_6844_(EquipmentSlot.OFFHAND));
    }

    @Override
    public Iterable<ItemStack> m_6167_() {
        return List.of(m_21205_(), m_6844_(EquipmentSlot.OFFHAND));
    }

    public ItemStack m_6298_(ItemStack weapon) {
        return ItemStack.f_41583_;
    }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        // No LivingEntityUseItemEvent.Start is fired here, so listeners can't change or cancel the
        // use.
        if (!stack.m_41619_() && !m_6117_()) {
            useItem = stack;
            useItemRemaining = stack.m_41720_().getUseDuration(stack);
        }
    }

    public boolean m_6117_() {
        return !useItem.m_41619_();
    }

    public ItemStack m_21211_() {
        return useItem;
    }

    public int m_21252_() {
        return m_6117_() ? useItem.m_41720_().getUseDuration(useItem) - useItemRemaining : 0;
    }

    public void m_21253_() {
        if (m_6117_()) {
            useItem.m_41720_().releaseUsing(useItem, m_9236_(), this, useItemRemaining);
        }
        m_5810_();
    }

    public void m_5810_() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
    }

    public void m_6674_(InteractionHand hand) {
        swingingArm = hand;
    }

    /** Fires LivingHurtEvent, takes the health it ends with, and dies at none. */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source) || m_9236_().m_5776_() || health <= 0.0f) {
            return false;
        }
        // Minecraft also applies LivingAttackEvent, armor, absorption, invulnerability ticks and
        // knockback; none of these happen here.
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return false;
        }
        setHealth(health - event.getAmount());
        if (health <= 0.0f && !MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) {
            // Removed at once here; Minecraft removes a dead entity after its 20-tick death
            // animation.
            discard();
        }
        return true;
    }

    @Override
    public void tick() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) {
            return;
        }
        if (m_6117_()) {
            useItemRemaining--;
        }
        activeEffects.values().removeIf(effect -> !effect.tick());
        aiStep();
    }

    /** Moves by the entity's own motion, which then slows as on the ground. */
    protected void aiStep() {
        // No gravity, jumping or block collision here, unlike Minecraft's movement.
        setPos(m_20185_() + getDeltaMovement().f_82479_, m_20186_(), m_20189_() + getDeltaMovement().f_82481_);
        setDeltaMovement(getDeltaMovement().scale(0.91 * 0.6));
    }
}

// Stand-in for Minecraft's Mob, not the real one.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.control.MoveControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.ai.sensing.Sensing;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingConversionEvent;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    private final PathNavigation navigation = new PathNavigation(this);
    private final LookControl lookControl = new LookControl(this);
    private final MoveControl moveControl = new MoveControl(this);
    private final Sensing sensing = new Sensing(this);
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
    private LivingEntity target;
    private boolean aggressive;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public LivingEntity m_5448_() {
        return target;
    }

    public void setTarget(LivingEntity target) {
        this.target = target;
    }

    public void m_21561_(boolean aggressive) {
        this.aggressive = aggressive;
    }

    public void m_21409_(EquipmentSlot slot, float chance) {
        dropChances.put(slot, chance);
    }

    public PathNavigation m_21573_() {
        return navigation;
    }

    public LookControl m_21563_() {
        return lookControl;
    }

    public MoveControl m_21566_() {
        return moveControl;
    }

    public Sensing m_21574_() {
        return sensing;
    }

    /** Turns to face the entity's eyes. */
    public void m_21391_(Entity entity, float maxYRotChange, float maxXRotChange) {
        double dx = entity.m_20185_() - m_20185_();
        double dz = entity.m_20189_() - m_20189_();
        double dy = entity.getEyeY() - getEyeY();
        float yRot = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0f;
        float xRot = (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz)));
        // Both limits are ignored, so the mob faces the entity at once; Minecraft turns at most
        // the given degrees per call.
        setRot(yRot, xRot);
    }

    /** A bow or crossbow is fed arrows; nothing else takes ammunition. */
    @Override
    public ItemStack m_6298_(ItemStack weapon) {
        return weapon.m_41720_() instanceof BowItem || weapon.m_41720_() instanceof CrossbowItem
                ? new ItemStack(Items.ARROW) : ItemStack.f_41583_;
    }

    public boolean doHurtTarget(Entity target) {
        // Only attack damage is dealt; Minecraft also adds enchantment damage, knockback and fire
        // aspect.
        return target.m_6469_(m_269291_().m_269333_(this), (float) getAttributeValue(Attributes.f_22281_));
    }

    /** Replaces this mob by a new one of the given type in its place, and fires LivingConversionEvent.Post. */
    public <T extends Mob> T convertTo(EntityType<T> type) {
        // Nothing carries over here; Minecraft's convertTo copies name, equipment and other state,
        // and gives null for a removed mob.
        T outcome = type.create(m_9236_());
        outcome.setPos(m_20185_(), m_20186_(), m_20189_());
        m_9236_().m_7967_(outcome);
        discard();
        MinecraftForge.EVENT_BUS.post(new LivingConversionEvent.Post(this, outcome));
        return outcome;
    }

    /** Runs the AI as the server does: a full pass on even ticks, the every-tick goals in between. */
    @Override
    protected void aiStep() {
        super.aiStep();
        if (m_9236_().m_5776_()) {
            return;
        }
        if (f_19797_ % 2 != 0 && f_19797_ > 1) {
            f_21346_.tickRunningGoals(false);
            f_21345_.tickRunningGoals(false);
        } else {
            f_21346_.tick();
            f_21345_.tick();
        }
        // Sensing and look control are not ticked here, unlike Minecraft.
        navigation.tick();
        moveControl.tick();
    }
}

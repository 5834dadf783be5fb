// Stand-in for Minecraft's LivingEntity: health, effects and equipment.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** A creature: 20 health, status effects, hands and armour slots. */
public abstract class LivingEntity extends Entity {
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> slots = new EnumMap<>(EquipmentSlot.class);
    private float health = getMaxHealth();

    protected LivingEntity(Level level) {
        super(level, 0.6f, 1.8f);
    }

    /**
     * Fixed at 20 here; in Minecraft the maximum comes from the max-health attribute.
     */
    public float getMaxHealth() {
        return 20;
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(getMaxHealth(), health));
    }

    /** Takes {@code amount} health; false when already dead. */
    public boolean hurt(DamageSource source, float amount) {
        if (!isAlive()) {
            return false;
        }
        // Damage is taken whole here; Minecraft first applies armour, resistance and
        // invulnerability time.
        setHealth(health - amount);
        return true;
    }

    public void heal(float amount) {
        if (isAlive()) {
            setHealth(health + amount);
        }
    }

    @Override
    public boolean isAlive() {
        return health > 0;
    }

    public boolean addEffect(MobEffectInstance effect) {
        // Replaces any current instance and always reports success; Minecraft merges with an
        // existing instance and can refuse the effect.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    /** The active instance of {@code effect}, or null. */
    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return effects.get(effect);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slots.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        slots.put(slot, stack);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }

    public ItemStack getOffhandItem() {
        return getItemInHand(InteractionHand.OFF_HAND);
    }

    public HumanoidArm getMainArm() {
        return HumanoidArm.RIGHT;
    }

    /** Whether using up items leaves them in place, as for creative players. */
    public boolean hasInfiniteMaterials() {
        return false;
    }
}

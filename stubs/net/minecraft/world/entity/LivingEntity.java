// Stands in for Minecraft's LivingEntity because the game is not available here.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health = 20.0F;
    private int armor;
    private ItemStack hand = ItemStack.EMPTY;
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;

    protected LivingEntity(Level level) {
        super(level);
    }

    public boolean m_6469_(DamageSource source, float amount) {
        if (m_9236_().f_46443_ || !alive) {
            return false;
        }
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return false;
        }
        // Health drops by the event's full amount: armor, resistance, absorption and the hurt
        // cooldown, which the game applies, are skipped.
        health -= event.getAmount();
        if (health <= 0) {
            health = 0;
            alive = false;
            useItem = ItemStack.EMPTY;
        }
        return true;
    }

    public float m_21223_() {
        return health;
    }

    public int m_21230_() {
        return armor;
    }

    public void setArmor(int armor) {
        this.armor = armor;
    }

    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return effects.get(effect);
    }

    // an effect already there gives way to a higher amplifier, then to a longer duration
    public boolean m_7292_(MobEffectInstance instance) {
        MobEffectInstance old = effects.get(instance.getEffect());
        if (old != null && (old.getAmplifier() > instance.getAmplifier()
                || old.getAmplifier() == instance.getAmplifier() && old.m_19557_() >= instance.m_19557_())) {
            return false;
        }
        // No Forge effect events are posted, unlike the game, which lets listeners veto or observe
        // a new effect.
        effects.put(instance.getEffect(), instance);
        return true;
    }

    public boolean m_21195_(MobEffect effect) {
        return effects.remove(effect) != null;
    }

    public Map<MobEffect, MobEffectInstance> getActiveEffects() {
        return effects;
    }

    // an effect may remove itself or add others during its own tick
    protected void tickEffects() {
        for (MobEffectInstance instance : List.copyOf(effects.values())) {
            if (alive && effects.get(instance.getEffect()) == instance && !instance.tick(this)) {
                effects.remove(instance.getEffect(), instance);
            }
        }
    }

    // the effects' modifiers, each MULTIPLY_TOTAL one multiplying the value by 1 + amount * (amplifier + 1)
    public double getAttributeValue(Attribute attribute) {
        double value = attribute.defaultValue();
        for (MobEffectInstance instance : effects.values()) {
            AttributeModifier modifier = instance.getEffect().getAttributeModifiers().get(attribute);
            if (modifier != null) {
                value *= 1 + modifier.amount() * (instance.getAmplifier() + 1);
            }
        }
        return value;
    }

    /**
     * The hand is ignored; one slot serves every hand, where the game keeps main and off hand
     * apart.
     */
    public ItemStack m_21120_(InteractionHand hand) {
        return this.hand.isEmpty() ? ItemStack.EMPTY : this.hand;
    }

    public void setItemInHand(ItemStack stack) {
        this.hand = stack;
    }

    public void m_6672_(InteractionHand hand) {
        useItem = m_21120_(hand);
        useItemRemaining = useItem.isEmpty() ? 0 : useItem.m_41720_().m_8105_(useItem);
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public ItemStack getUseItem() {
        return useItem;
    }

    public int getUseItemRemainingTicks() {
        return useItemRemaining;
    }

    protected void updateUsingItem() {
        if (!isUsingItem()) {
            return;
        }
        useItem.m_41720_().m_5929_(m_9236_(), this, useItem, useItemRemaining);
        if (--useItemRemaining == 0) {
            ItemStack stack = useItem;
            useItem = ItemStack.EMPTY;
            setItemInHand(stack.m_41720_().m_5922_(stack, m_9236_(), this));
        }
    }

    public void releaseUsingItem() {
        if (isUsingItem()) {
            ItemStack stack = useItem;
            useItem = ItemStack.EMPTY;
            stack.m_41720_().m_5551_(stack, m_9236_(), this, useItemRemaining);
        }
    }

    // the jump's vertical motion is what it has after the event
    public double jump() {
        // Sprinting adds no forward push and jump boost no height here, unlike the game's jump.
        m_20334_(m_20184_().f_82479_, 0.42, m_20184_().f_82481_);
        MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingJumpEvent(this));
        return m_20184_().y;
    }
}

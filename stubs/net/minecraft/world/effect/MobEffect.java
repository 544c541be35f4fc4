// Stands in for Minecraft's MobEffect because the game is not available here.
package net.minecraft.world.effect;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect {
    private final Map<Attribute, AttributeModifier> modifiers = new LinkedHashMap<>();

    // category and colour only matter to the game's screens, which are not here
    public MobEffect(MobEffectCategory category, int color) {
    }

    // the vanilla effects are inert markers here: only the mod's effects act on a tick
    public void m_6742_(LivingEntity entity, int amplifier) {
    }

    /**
     * Always false here; in Minecraft, effects like regeneration tick at intervals.
     */
    public boolean m_6584_(int duration, int amplifier) {
        return false;
    }

    public MobEffect m_19472_(Attribute attribute, String uuid, double amount, AttributeModifier.Operation operation) {
        modifiers.put(attribute, new AttributeModifier(UUID.fromString(uuid), amount, operation));
        return this;
    }

    public Map<Attribute, AttributeModifier> getAttributeModifiers() {
        return modifiers;
    }
}

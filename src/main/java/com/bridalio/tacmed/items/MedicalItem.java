/*
 * Implements a configurable timed healing item. Each instance holds an effect to cure, an effect
 * to apply in its place and a use time in ticks. m_7203_ starts use with no checks, m_5929_ draws
 * a progress bar over that time, and m_5922_ removes the cure effect from the user. For a Player,
 * a removal applies the other effect for 24000 ticks and spends one item; otherwise the player
 * only gets a message. Either way, a 30-tick cooldown follows.
 */
package com.bridalio.tacmed.items;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.RegistryObject;

public class MedicalItem extends Item {

    /**
     * Either registry object may be null. m_5922_ checks each one before calling get().
     */
    private final RegistryObject<MobEffect> cureEffect; // Эффект для удаления
    private final RegistryObject<MobEffect> applyEffect; // Эффект для применения
    /**
     * m_8105_ returns this as is, and the progress bar uses it for its scale.
     */
    private final int useDuration; // Длительность использования в тиках

    public MedicalItem(Properties pProperties, RegistryObject<MobEffect> cure, RegistryObject<MobEffect> apply,
            int duration) {
        super(pProperties);
        this.cureEffect = cure;
        this.applyEffect = apply;
        this.useDuration = duration;
    }

    // --- ЛОГИКА СКОРОСТИ ---

    @Override
    public int m_8105_(ItemStack pStack) {
        return useDuration; // Скорость для каждого предмета своя
    }

    @Override
    public UseAnim m_6164_(ItemStack pStack) {
        return UseAnim.BOW;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level pLevel, Player pPlayer, InteractionHand pHand) {
        // No condition is checked here. Whether anything is cured or spent is decided only in
        // m_5922_.
        pPlayer.m_6672_(pHand);
        return InteractionResultHolder.m_19096_(pPlayer.m_21120_(pHand));
    }

    @Override
    public void m_5929_(Level pLevel, LivingEntity pLivingEntity, ItemStack pStack,
            int pRemainingUseDuration) {
        // Визуальный прогресс бар
        if (pLevel.f_46443_ && pLivingEntity instanceof Player player) {
            // Example with useDuration 100: remaining 40 gives ticksUsed 60, progress 0.6 and
            // filled 6, so six green bars and "2.0 s" are shown.
            int ticksUsed = this.m_8105_(pStack) - pRemainingUseDuration;
            float progress = (float) ticksUsed / this.m_8105_(pStack);
            int bars = 10;
            int filled = (int) (progress * bars);
            StringBuilder sb = new StringBuilder("Applying: [");
            for (int i = 0; i < bars; i++) {
                sb.append(i < filled ? "§a|" : "§7.");
            }
            sb.append("§r] ").append(String.format("%.1f s", pRemainingUseDuration / 20f));

            player.m_5661_(Component.m_237113_(sb.toString()), true);
        }
    }

    @Override
    public ItemStack m_5922_(ItemStack pStack, Level pLevel, LivingEntity pLivingEntity) {
        // Логика на сервере
        if (!pLevel.f_46443_) {

            // Set only when the cure effect was present and removed. The removal below happens for
            // any LivingEntity, so a non-player user loses the effect without the consumption or
            // cooldown that follow.
            boolean effectWasRemoved = false;

            // ШАГ 1: Проверяем, был ли у игрока эффект, и удаляем его, если был.
            if (this.cureEffect != null && pLivingEntity.m_21023_(this.cureEffect.get())) {
                pLivingEntity.m_21195_(this.cureEffect.get());
                effectWasRemoved = true;
            }

            if (pLivingEntity instanceof Player player) {
                // ШАГ 2: И только ПОСЛЕ удаления эффекта, принимаем решение.
                // Если эффект БЫЛ удален...
                if (effectWasRemoved) {
                    // ...накладываем новый эффект (если он существует)...
                    if (this.applyEffect != null) {
                        // Applied for 24000 ticks (1200 s at 20 ticks per second) at amplifier 0,
                        // whatever useDuration is.
                        pLivingEntity.m_7292_(
                                new MobEffectInstance(this.applyEffect.get(), 24000, 0, false, false, true));
                    }
                    // ...потребляем предмет (кроме креатива)...
                    if (!player.m_150110_().f_35937_) {
                        // An item is spent only when a cure effect was actually removed.
                        pStack.m_41774_(1);
                    }
                }
                // А вот если эффекта не было с самого начала...
                else {
                    // ...предмет не расходуется. Даем обратную связь.
                    if (this.applyEffect != null && player.m_21023_(this.applyEffect.get())) {
                        // Only reached when nothing was cured. If the apply effect is already
                        // active, a warning is shown; otherwise a no-treatment message is shown.
                        player.m_5661_(
                                Component.m_237113_("⚠ Турникет уже наложен!")
                                        .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD),
                                true);
                    } else {
                        player.m_5661_(
                                Component.m_237113_("✔ Лечение не требуется")
                                        .m_130944_(ChatFormatting.GREEN, ChatFormatting.BOLD),
                                true);
                    }
                }

                // КД нужен всегда
                player.m_36335_().m_41524_(this, 30);
            }
        }
        // Returns the same stack, smaller by one when an item was spent.
        return pStack;
    }
}

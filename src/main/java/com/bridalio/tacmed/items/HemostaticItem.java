/*
 * Implements a hemostatic item that can only be used on another living entity that has
 * LIGHT_BLEEDING. m_6880_ rejects self-use and patients without the effect, starts the timed use
 * and saves the target's id as TargetID in the stack tag. m_5929_ draws a progress bar over the
 * fixed 120-tick duration. m_5922_ then finds the target again, removes the bleeding, and applies
 * HEMOSTATIC_PROTECTION and slowness. TargetID is removed by m_5551_ and by each path of m_5922_
 * that found it.
 */
package com.bridalio.tacmed.items;

import com.bridalio.tacmed.ModContent;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.NotNull;

public class HemostaticItem extends Item {

    private static final int USE_DURATION = 120; // 6 секунд
    /**
     * This evaluates to 12000 ticks, which is 600 s on the 20-ticks-per-second scale the progress
     * bar uses.
     */
    private static final int PROTECTION_DURATION = 24000 / 2; // 10 минут
    /**
     * 200 ticks, or 10.0 s on the same scale. It is applied with amplifier 1.
     */
    private static final int SLOWNESS_DURATION = 200;

    public HemostaticItem(Properties properties) {
        super(properties);
    }

    @Override
    public int m_8105_(@NotNull ItemStack stack) {
        return USE_DURATION;
    }

    @Override
    public @NotNull UseAnim m_6164_(@NotNull ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public @NotNull InteractionResult m_6880_(@NotNull ItemStack stack,
            @NotNull Player player,
            @NotNull LivingEntity target,
            @NotNull InteractionHand hand) {

        // This is a reference comparison, so only the user themselves is refused. FAIL keeps use
        // from starting, so no TargetID is written.
        if (target == player) {
            if (!player.m_9236_().f_46443_) {
                player.m_5661_(
                        Component.m_237113_("❌ Невозможно применить гемостатик на себя!")
                                .m_130944_(ChatFormatting.RED, ChatFormatting.BOLD),
                        true);
            }
            return InteractionResult.FAIL;
        }

        // Проверка наличия лёгкого кровотечения
        if (!target.m_21023_(ModContent.LIGHT_BLEEDING.get())) {
            if (!player.m_9236_().f_46443_) {
                player.m_5661_(
                        Component.m_237113_("✔ У цели нет лёгкого кровотечения")
                                .m_130940_(ChatFormatting.GREEN),
                        true);
            }
            return InteractionResult.FAIL;
        }

        // Начинаем лечение
        player.m_6672_(hand);
        // TargetID is written after m_6672_. The order does not affect the duration because
        // m_8105_ returns a constant and never reads the tag. m_5922_ depends on this id to find
        // the patient.
        player.m_21120_(hand).m_41784_().m_128405_("TargetID", target.m_19879_());
        return InteractionResult.CONSUME;
    }

    @Override
    public void m_5929_(@NotNull Level level,
            @NotNull LivingEntity entity,
            @NotNull ItemStack stack,
            int remainingTicks) {
        if (level.f_46443_ && entity instanceof Player player) {
            // Example: remainingTicks 60 gives ticksUsed 60, progress 0.5 and filled 5, so five
            // red blocks and "3.0 s" are shown. At remainingTicks 120 no block is filled.
            int ticksUsed = USE_DURATION - remainingTicks;
            float progress = (float) ticksUsed / USE_DURATION;
            int bars = 10;
            int filled = (int) (progress * bars);

            StringBuilder sb = new StringBuilder("Applying Hemostatic: [");
            for (int i = 0; i < bars; i++) {
                sb.append(i < filled ? "§c█" : "§7▒");
            }
            sb.append("§r] ").append(String.format("%.1f s", remainingTicks / 20f));
            player.m_5661_(Component.m_237113_(sb.toString()), true);
        }
    }

    @Override
    public @NotNull ItemStack m_5922_(@NotNull ItemStack stack,
            @NotNull Level level,
            @NotNull LivingEntity user) {
        // Needs f_46443_ false and a Player user. A stack without TargetID is returned unchanged.
        if (!level.f_46443_ && user instanceof Player player) {
            if (!stack.m_41782_() || !stack.m_41783_().m_128441_("TargetID")) {
                return stack;
            }

            int targetId = stack.m_41783_().m_128451_("TargetID");
            LivingEntity target = null;

            // Returns the first living entity in the area around the player whose id equals the
            // stored TargetID. The area is m_20191_().m_82400_(5.0).
            for (LivingEntity entity : level.m_45976_(
                    LivingEntity.class,
                    player.m_20191_().m_82400_(5.0))) {
                if (entity.m_19879_() == targetId) {
                    target = entity;
                    break;
                }
            }

            // A target that is missing, fails m_6084_, or is farther than 5.0 by m_20270_ stops
            // the treatment. Only TargetID is cleared, and nothing is spent.
            if (target == null || !target.m_6084_() || player.m_20270_(target) > 5.0) {
                player.m_5661_(
                        Component.m_237113_("❌ Цель слишком далеко или недоступна!")
                                .m_130940_(ChatFormatting.RED),
                        true);
                stack.m_41783_().m_128473_("TargetID");
                return stack;
            }

            // Проверяем наличие лёгкого кровотечения
            if (target.m_21023_(ModContent.LIGHT_BLEEDING.get())) {
                // Удаляем кровотечение
                target.m_21195_(ModContent.LIGHT_BLEEDING.get());

                // Накладываем защиту от кровотечений на 10 минут
                target.m_7292_(new MobEffectInstance(
                        ModContent.HEMOSTATIC_PROTECTION.get(),
                        PROTECTION_DURATION,
                        0,
                        false,
                        true,
                        true));

                // Накладываем замедление на 10 секунд
                target.m_7292_(new MobEffectInstance(
                        MobEffects.f_19597_,
                        SLOWNESS_DURATION,
                        1,
                        false,
                        true,
                        true));

                player.m_5661_(
                        Component.m_237113_("✔ Гемостатик успешно применён!")
                                .m_130944_(ChatFormatting.GREEN, ChatFormatting.BOLD),
                        true);

                // Уведомляем цель
                if (target instanceof Player targetPlayer) {
                    targetPlayer.m_5661_(
                            Component.m_237113_("⚕ Вам наложили гемостатик (будет больно!)")
                                    .m_130944_(ChatFormatting.YELLOW, ChatFormatting.BOLD),
                            false);
                }

                // Потребляем предмет
                if (!player.m_150110_().f_35937_) {
                    // One item is removed unless f_35937_ is set. After this the treating player
                    // gets a 40-tick cooldown on the item.
                    stack.m_41774_(1);
                }

                // КД на предмет
                player.m_36335_().m_41524_(this, 40);

            } else {
                // Reached when the bleeding ended during the 120-tick use. No effect is applied,
                // no item is spent and no cooldown is set.
                player.m_5661_(
                        Component.m_237113_("✔ У цели больше нет кровотечения")
                                .m_130940_(ChatFormatting.GREEN),
                        true);
            }

            // Clears the target after both the treated and the no-longer-bleeding outcomes.
            stack.m_41783_().m_128473_("TargetID");
        }
        return stack;
    }

    @Override
    public void m_5551_(@NotNull ItemStack stack,
            @NotNull Level level,
            @NotNull LivingEntity entity,
            int timeLeft) {
        // Drops the stored target so a cancelled use cannot be resumed against it by a later
        // m_5922_.
        if (stack.m_41782_()) {
            stack.m_41783_().m_128473_("TargetID");
        }

        if (entity instanceof Player player && !level.f_46443_) {
            player.m_5661_(
                    Component.m_237113_("❌ Применение отменено")
                            .m_130940_(ChatFormatting.GRAY),
                    true);
        }
    }
}

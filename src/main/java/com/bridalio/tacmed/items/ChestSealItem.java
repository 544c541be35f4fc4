/*
 * Implements a chest-seal item that takes the OPEN_PNEUMOTHORAX effect off the user or off another
 * living entity after a timed use. Use starts in m_7203_ (on self) or in m_6880_ (on a target).
 * Each first checks that the patient has the effect, then writes a SelfUse flag (and, for a
 * target, a TargetID) into the stack's tag before calling m_6672_. m_8105_ reads that flag to pick
 * a 200- or 100-tick duration, m_5929_ draws a progress bar from it, and m_5922_ resolves the
 * patient and calls performTreatment. m_5922_ and m_5551_, which reports cancellation, clear both
 * tags so the next use starts fresh.
 */
package com.bridalio.tacmed.items;

import com.bridalio.tacmed.ModContent;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.NotNull;

public class ChestSealItem extends Item {

    /**
     * Tick counts: m_5929_ shows remaining ticks divided by 20 as seconds, so 200 reads as 10.0 s
     * and 100 as 5.0 s at the start of a use.
     */
    private static final int USE_DURATION_SELF = 200; // 10 секунд
    private static final int USE_DURATION_OTHER = 100; // 5 секунд (быстро!)
    /**
     * Slowness length in ticks that performTreatment applies with amplifier 1, which is 5.0 s on
     * the progress bar's 20-ticks-per-second scale.
     */
    private static final int SLOWNESS_DURATION = 100;

    public ChestSealItem(Properties properties) {
        super(properties);
    }

    /**
     * The duration depends on the SelfUse flag that m_7203_ or m_6880_ wrote before use began. A
     * stack with no tag, or with the flag false, gets 100 ticks. m_5929_ calls this too, so the
     * bar's scale follows the same flag.
     */
    @Override
    public int m_8105_(@NotNull ItemStack stack) {
        // Используем сохранённое состояние для определения длительности
        if (stack.m_41782_() && stack.m_41783_().m_128471_("SelfUse")) {
            return USE_DURATION_SELF; // Долгое использование на себя
        }
        return USE_DURATION_OTHER; // Быстрое использование на других
    }

    @Override
    public @NotNull UseAnim m_6164_(@NotNull ItemStack stack) {
        return UseAnim.BOW; // Анимация лука (натягивание)
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level,
            @NotNull Player player,
            @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // A player without the effect only gets a message. Use is not started and no tag is
        // written, so nothing reaches m_5922_.
        if (!player.m_21023_(ModContent.OPEN_PNEUMOTHORAX.get())) {
            // The message is sent only where f_46443_ is false, the same condition m_5922_
            // requires before treating.
            if (!level.f_46443_) {
                player.m_5661_(
                        Component.m_237113_("✔ У вас нет открытого пневмоторакса")
                                .m_130940_(ChatFormatting.GREEN),
                        true);
            }
            return InteractionResultHolder.m_19100_(stack);
        }

        // Начинаем использование на себя (метку ставим до начала, чтобы длительность была верной)
        stack.m_41784_().m_128379_("SelfUse", true);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public @NotNull InteractionResult m_6880_(@NotNull ItemStack stack,
            @NotNull Player player,
            @NotNull LivingEntity target,
            @NotNull InteractionHand hand) {
        // The target, not the player, is checked here. FAIL means no use starts and the stack tag
        // is left as it was.
        if (!target.m_21023_(ModContent.OPEN_PNEUMOTHORAX.get())) {
            if (!player.m_9236_().f_46443_) {
                player.m_5661_(
                        Component.m_237113_("✔ У цели нет открытого пневмоторакса")
                                .m_130940_(ChatFormatting.GREEN),
                        true);
            }
            return InteractionResult.FAIL;
        }

        // Начинаем использование на другую цель
        player.m_21120_(hand).m_41784_().m_128405_("TargetID", target.m_19879_());
        // TargetID holds the target's numeric id so m_5922_ can find the same entity again.
        // SelfUse false makes m_8105_ return 100 ticks. Both are written before m_6672_ so the
        // duration is already right when use begins.
        player.m_21120_(hand).m_41784_().m_128379_("SelfUse", false);
        player.m_6672_(hand);
        return InteractionResult.CONSUME;
    }

    @Override
    public void m_5929_(@NotNull Level level,
            @NotNull LivingEntity entity,
            @NotNull ItemStack stack,
            int remainingTicks) {
        // Runs only where f_46443_ is true. Example for self use: duration 200 and remainingTicks
        // 150 give ticksUsed 50, progress 0.25 and filled 2. The bar then shows two yellow blocks,
        // eight grey ones and "7.5 s".
        if (level.f_46443_ && entity instanceof Player player) {
            int duration = m_8105_(stack);
            int ticksUsed = duration - remainingTicks;
            float progress = (float) ticksUsed / duration;
            int bars = 10;
            int filled = (int) (progress * bars);

            // Проверяем тип использования
            boolean selfUse = stack.m_41782_() && stack.m_41783_().m_128471_("SelfUse");
            String action = selfUse ? "Applying to Self" : "Applying Chest Seal";
            StringBuilder sb = new StringBuilder(action + ": [");

            for (int i = 0; i < bars; i++) {
                sb.append(i < filled ? "§e█" : "§7▒");
            }
            sb.append("§r] ").append(String.format("%.1f s", remainingTicks / 20f));
            player.m_5661_(Component.m_237113_(sb.toString()), true);
        }
    }

    @Override
    public @NotNull ItemStack m_5922_(@NotNull ItemStack stack,
            @NotNull Level level,
            @NotNull LivingEntity user) {
        // Treatment needs f_46443_ false and a Player user. Any other user gets the stack back
        // with its tags untouched.
        if (!level.f_46443_ && user instanceof Player player) {
            boolean selfUse = stack.m_41782_() && stack.m_41783_().m_128471_("SelfUse");

            if (selfUse) {
                // Применение на себя
                performTreatment(player, player, stack, level);
            } else {
                // Применение на другую цель
                if (!stack.m_41782_() || !stack.m_41783_().m_128441_("TargetID")) {
                    // Without a stored TargetID there is no patient to resolve, so the stack is
                    // returned unchanged.
                    return stack;
                }

                int targetId = stack.m_41783_().m_128451_("TargetID");
                LivingEntity target = null;

                // Searches the living entities that m_45976_ returns for the area
                // m_20191_().m_82400_(5.0) and keeps the first one whose id matches the stored
                // TargetID.
                for (LivingEntity entity : level.m_45976_(
                        LivingEntity.class,
                        player.m_20191_().m_82400_(5.0))) {
                    if (entity.m_19879_() == targetId) {
                        target = entity;
                        break;
                    }
                }

                // A target that is not found, fails m_6084_, or is more than 5.0 away by m_20270_
                // aborts the treatment. The player is told, both tags are cleared, and no item is
                // spent because performTreatment is never reached.
                if (target == null || !target.m_6084_() || player.m_20270_(target) > 5.0) {
                    player.m_5661_(
                            Component.m_237113_("❌ Цель слишком далеко или недоступна!")
                                    .m_130940_(ChatFormatting.RED),
                            true);
                    stack.m_41783_().m_128473_("TargetID");
                    stack.m_41783_().m_128473_("SelfUse");
                    return stack;
                }

                performTreatment(target, player, stack, level);
            }

            // Очистка данных
            if (stack.m_41782_()) {
                stack.m_41783_().m_128473_("TargetID");
                stack.m_41783_().m_128473_("SelfUse");
            }
        }
        return stack;
    }

    /**
     * Выполняет лечение для указанной цели
     */
    private void performTreatment(LivingEntity target, Player player, ItemStack stack, Level level) {
        // The effect is checked again because it can end during the 100- or 200-tick use. In that
        // case the player only gets a message: no item is spent and no cooldown is set.
        if (target.m_21023_(ModContent.OPEN_PNEUMOTHORAX.get())) {
            // Удаляем открытый пневмоторакс
            target.m_21195_(ModContent.OPEN_PNEUMOTHORAX.get());

            // Накладываем замедление
            target.m_7292_(new MobEffectInstance(
                    MobEffects.f_19597_,
                    SLOWNESS_DURATION,
                    1,
                    false,
                    true,
                    true));

            // This is a reference comparison. m_5922_ passes the same player as both arguments for
            // self use, which selects the self-treatment message.
            if (target == player) {
                // Самолечение - особое сообщение
                player.m_5661_(
                        Component.m_237113_("✔ Вы наложили окклюзионную повязку (было непросто!)")
                                .m_130944_(ChatFormatting.GREEN, ChatFormatting.BOLD),
                        true);
            } else {
                // Лечение другой цели
                player.m_5661_(
                        Component.m_237113_("✔ Окклюзионная повязка успешно наложена!")
                                .m_130944_(ChatFormatting.GREEN, ChatFormatting.BOLD),
                        true);

                // Уведомляем цель
                if (target instanceof Player targetPlayer) {
                    targetPlayer.m_5661_(
                            Component.m_237113_("⚕ Вам наложили окклюзионную повязку (будет больно!)")
                                    .m_130944_(ChatFormatting.YELLOW, ChatFormatting.BOLD),
                            false);
                }
            }

            // Потребляем предмет
            if (!player.m_150110_().f_35937_) {
                // One item is removed per treatment unless the player's f_35937_ flag is set.
                // After this block the treating player gets a 40-tick cooldown on this item, which
                // is 2.0 s on the bar's scale.
                stack.m_41774_(1);
            }

            // КД на предмет
            player.m_36335_().m_41524_(this, 40);

        } else {
            player.m_5661_(
                    Component.m_237113_("✔ Лечение больше не требуется")
                            .m_130940_(ChatFormatting.GREEN),
                    true);
        }
    }

    @Override
    public void m_5551_(@NotNull ItemStack stack,
            @NotNull Level level,
            @NotNull LivingEntity entity,
            int timeLeft) {
        // Both tags are removed so a later use cannot inherit a stale SelfUse or TargetID, which
        // would change the duration m_8105_ returns and the patient m_5922_ looks up.
        if (stack.m_41782_()) {
            stack.m_41783_().m_128473_("TargetID");
            stack.m_41783_().m_128473_("SelfUse");
        }

        if (entity instanceof Player player && !level.f_46443_) {
            player.m_5661_(
                    Component.m_237113_("❌ Применение отменено")
                            .m_130940_(ChatFormatting.GRAY),
                    true);
        }
    }
}

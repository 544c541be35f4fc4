/*
 * Implements a timed decompression item that removes HEMOTHORAX or TENSION_PNEUMOTHORAX from the
 * user or from another living entity. m_7203_ (self) or m_6880_ (another entity) refuses when
 * neither condition is present; otherwise it writes a SelfUse flag, plus a TargetID for another
 * entity, into the held stack's tag and starts use. During the 60 ticks m_5929_ redraws a ten-cell
 * progress bar. On completion m_5922_ reads the tags back, finds the target, calls
 * performTreatment and clears both tags, while m_5551_ clears them on early release.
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

public class Needle14GItem extends Item {
    /**
     * Use length in ticks; m_8105_ returns it and m_5929_ computes progress from it, so changing
     * it rescales the bar as well.
     */
    private static final int USE_DURATION = 60;
    private static final int WEAKNESS_DURATION = 200;

    public Needle14GItem(Properties props) {
        super(props);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return USE_DURATION;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        boolean hasTension = player.m_21023_(ModContent.TENSION_PNEUMOTHORAX.get());
        // Only the user's own state is checked here; with neither condition use never starts, and
        // the refusal message is sent only where f_46443_ is false.
        boolean hasHemothorax = player.m_21023_(ModContent.HEMOTHORAX.get());

        if (!hasTension && !hasHemothorax) {
            if (!level.f_46443_) {
                player.m_5661_(Component.m_237113_("✔ У вас нет напряжённого пневмоторакса или гемоторакса")
                        .m_130940_(ChatFormatting.GREEN), true);
            }
            return InteractionResultHolder.m_19100_(stack);
        }

        player.m_6672_(hand);
        stack.m_41784_().m_128379_("SelfUse", true);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        boolean hasTension = target.m_21023_(ModContent.TENSION_PNEUMOTHORAX.get());
        boolean hasHemothorax = target.m_21023_(ModContent.HEMOTHORAX.get());

        if (!hasTension && !hasHemothorax) {
            if (!player.m_9236_().f_46443_) {
                player.m_5661_(Component.m_237113_("✔ У цели нет напряжённого пневмоторакса или гемоторакса")
                        .m_130940_(ChatFormatting.GREEN), true);
            }
            return InteractionResult.FAIL;
        }

        player.m_6672_(hand);
        // Tags go on the stack in the hand that began use; TargetID holds the entity's m_19879_
        // number so m_5922_ can find the entity again after the wait.
        player.m_21120_(hand).m_41784_().m_128405_("TargetID", target.m_19879_());
        player.m_21120_(hand).m_41784_().m_128379_("SelfUse", false);
        return InteractionResult.CONSUME;
    }

    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
        // Runs only where f_46443_ is true and only for players, the opposite condition from
        // m_5922_, so this method only draws the bar and never treats.
        if (!level.f_46443_ || !(entity instanceof Player player)) return;

        // Example: 30 ticks left gives ticksUsed 30, progress 0.5 and filled 5, so five red cells,
        // five grey cells and 1.5 s.
        int ticksUsed = USE_DURATION - remainingUseDuration;
        float progress = ticksUsed / (float) USE_DURATION;
        int bars = 10;
        int filled = (int) (progress * bars);

        StringBuilder sb = new StringBuilder("Needle Decompression: [");
        for (int i = 0; i < bars; i++) {
            sb.append(i < filled ? "§c█" : "§7▒");
        }
        sb.append("§r] ").append(String.format("%.1f s", remainingUseDuration / 20f));

        player.m_5661_(Component.m_237113_(sb.toString()), true);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity user) {
        if (level.f_46443_ || !(user instanceof Player player)) return stack;

        // A stack without a tag counts as not self use and goes down the TargetID path.
        boolean selfUse = stack.m_41782_() && stack.m_41783_().m_128471_("SelfUse");

        if (selfUse) {
            performTreatment(player, player, stack, level);
        } else {
            if (!stack.m_41782_() || !stack.m_41783_().m_128441_("TargetID")) return stack;

            int targetId = stack.m_41783_().m_128451_("TargetID");
            LivingEntity target = null;
            // The id is matched only among living entities in the player's box widened by 5.0, so
            // a target that moved away during use is not found.
            for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(5.0))) {
                if (e.m_19879_() == targetId) {
                    target = e;
                    break;
                }
            }

            // Rejection clears the tags itself because it returns before the shared cleanup below,
            // and no item is used up.
            if (target == null || !target.m_6084_() || player.m_20270_(target) > 5.0) {
                player.m_5661_(Component.m_237113_("❌ Цель слишком далеко или недоступна!")
                        .m_130940_(ChatFormatting.RED), true);
                stack.m_41783_().m_128473_("TargetID");
                stack.m_41783_().m_128473_("SelfUse");
                return stack;
            }

            performTreatment(target, player, stack, level);
        }

        if (stack.m_41782_()) {
            stack.m_41783_().m_128473_("TargetID");
            stack.m_41783_().m_128473_("SelfUse");
        }

        return stack;
    }

    /**
     * Removes at most one condition per call, HEMOTHORAX first, so a target with both needs a
     * second use. Success applies the f_19613_ effect, sends messages, consumes one item unless
     * the player's f_35937_ flag is set and starts the cooldown.
     */
    private void performTreatment(LivingEntity target, Player player, ItemStack stack, Level level) {
        boolean treated = false;

        if (target.m_21023_(ModContent.HEMOTHORAX.get())) {
            target.m_21195_(ModContent.HEMOTHORAX.get());
            treated = true;
            
            player.m_5661_(Component.m_237113_("✔ Декомпрессия выполнена! Гемоторакс стабилизирован.")
                    .m_130944_(ChatFormatting.GREEN, ChatFormatting.BOLD), true);
            
        } else if (target.m_21023_(ModContent.TENSION_PNEUMOTHORAX.get())) {
            target.m_21195_(ModContent.TENSION_PNEUMOTHORAX.get());
            treated = true;
            
            player.m_5661_(Component.m_237113_("✔ Декомпрессия выполнена! Напряжённый пневмоторакс устранён.")
                    .m_130944_(ChatFormatting.GREEN, ChatFormatting.BOLD), true);
        }

        if (treated) {
            // Добавляем слабость на 10 секунд (200 тиков)
            target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, WEAKNESS_DURATION, 0, false, true, true));
            
            // A separate notice goes only to a patient that is a player other than the one using
            // the item.
            if (target instanceof Player targetPlayer && target != player) {
                targetPlayer.m_5661_(Component.m_237113_("⚕ Вам выполнили декомпрессию иглой!")
                        .m_130944_(ChatFormatting.YELLOW, ChatFormatting.BOLD), false);
            }
            
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
            
            // Cooldown 3 секунды (60 тиков)
            player.m_36335_().m_41524_(this, 60);
        } else {
            // Reached when neither condition remains at completion, for example when it was
            // cleared during the wait; nothing is consumed and no cooldown is set.
            player.m_5661_(Component.m_237113_("✔ Лечение больше не требуется")
                    .m_130940_(ChatFormatting.GREEN), true);
        }
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        // Both tags are cleared on early release whatever f_46443_ is, while the cancel message is
        // sent only where f_46443_ is false.
        if (stack.m_41782_()) {
            stack.m_41783_().m_128473_("TargetID");
            stack.m_41783_().m_128473_("SelfUse");
        }

        if (entity instanceof Player player && !level.f_46443_) {
            player.m_5661_(Component.m_237113_("❌ Процедура отменена")
                    .m_130940_(ChatFormatting.GRAY), true);
        }
    }
}

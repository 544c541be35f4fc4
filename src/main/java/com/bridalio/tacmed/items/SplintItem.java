/*
 * Implements a timed splint that removes BROKEN_LEG or BROKEN_ARM from the user or from another
 * living entity, following the same tag-driven flow as the needle item. m_7203_ or m_6880_ checks
 * for a fracture, writes SelfUse (and TargetID for another entity) into the held stack's tag and
 * starts use. m_5922_ reads the tags back, treats and clears them, and m_5551_ clears them on
 * early release. SelfUse also picks the use length, 200 ticks on oneself and 160 on another.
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

public class SplintItem extends Item {
    /**
     * Use lengths in ticks chosen by m_8105_ from the SelfUse flag; a stack with no tag, or with
     * SelfUse false, gets the shorter one.
     */
    private static final int USE_DURATION_SELF = 200;
    private static final int USE_DURATION_OTHER = 160;
    /**
     * Length in ticks of the f_19613_ effect given after a successful splint.
     */
    private static final int WEAKNESS_DURATION = 600;

    public SplintItem(Properties props) {
        super(props);
    }

    @Override
    public int m_8105_(ItemStack stack) {
        if (stack.m_41782_() && stack.m_41783_().m_128471_("SelfUse")) {
            return USE_DURATION_SELF;
        }
        return USE_DURATION_OTHER;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.BOW;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // Only the user's own fractures count here; with none, use never starts.
        boolean hasLeg = player.m_21023_(ModContent.BROKEN_LEG.get());
        boolean hasArm = player.m_21023_(ModContent.BROKEN_ARM.get());

        if (!hasLeg && !hasArm) {
            if (!level.f_46443_) {
                player.m_5661_(Component.m_237113_("✔ У вас нет переломов")
                        .m_130940_(ChatFormatting.GREEN), true);
            }
            return InteractionResultHolder.m_19100_(stack);
        }

        // The flag must be set before use starts, since the use duration depends on it
        stack.m_41784_().m_128379_("SelfUse", true);
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(stack);
    }

    @Override
    public InteractionResult m_6880_(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        boolean hasLeg = target.m_21023_(ModContent.BROKEN_LEG.get());
        boolean hasArm = target.m_21023_(ModContent.BROKEN_ARM.get());

        if (!hasLeg && !hasArm) {
            if (!player.m_9236_().f_46443_) {
                player.m_5661_(Component.m_237113_("✔ У цели нет переломов")
                        .m_130940_(ChatFormatting.GREEN), true);
            }
            return InteractionResult.FAIL;
        }

        // Both tags are written before m_6672_ so the duration query already sees SelfUse false
        // and returns 160 ticks.
        player.m_21120_(hand).m_41784_().m_128405_("TargetID", target.m_19879_());
        player.m_21120_(hand).m_41784_().m_128379_("SelfUse", false);
        player.m_6672_(hand);
        return InteractionResult.CONSUME;
    }

    @Override
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {
        if (!level.f_46443_ || !(entity instanceof Player player)) return;

        // The duration is read from the current tag, not a constant, so the bar matches whichever
        // length was chosen. Example: self use with 50 ticks left gives ticksUsed 150, progress
        // 0.75, filled 7 (7.5 truncated) and 2.5 s.
        int duration = m_8105_(stack);
        int ticksUsed = duration - remainingUseDuration;
        float progress = ticksUsed / (float) duration;
        int bars = 10;
        int filled = (int) (progress * bars);

        boolean selfUse = stack.m_41782_() && stack.m_41783_().m_128471_("SelfUse");
        String action = selfUse ? "Applying Splint (Self)" : "Applying Splint";

        StringBuilder sb = new StringBuilder(action + ": [");
        for (int i = 0; i < bars; i++) {
            sb.append(i < filled ? "§6█" : "§7▒");
        }
        sb.append("§r] ").append(String.format("%.1f s", remainingUseDuration / 20f));

        player.m_5661_(Component.m_237113_(sb.toString()), true);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity user) {
        // Treatment happens only where f_46443_ is false and only for a player user.
        if (level.f_46443_ || !(user instanceof Player player)) return stack;

        boolean selfUse = stack.m_41782_() && stack.m_41783_().m_128471_("SelfUse");

        if (selfUse) {
            performTreatment(player, player, stack, level);
        } else {
            // Without a TargetID nothing is treated, and the stack returns before the cleanup
            // below.
            if (!stack.m_41782_() || !stack.m_41783_().m_128441_("TargetID")) return stack;

            int targetId = stack.m_41783_().m_128451_("TargetID");
            LivingEntity target = null;
            // The id is matched among living entities in the player's box widened by 5.0. The
            // target is then rejected if it is missing, fails m_6084_ or is more than 5.0 away by
            // m_20270_; rejection clears the tags itself because it returns early.
            for (LivingEntity e : level.m_45976_(LivingEntity.class, player.m_20191_().m_82400_(5.0))) {
                if (e.m_19879_() == targetId) {
                    target = e;
                    break;
                }
            }

            if (target == null || !target.m_6084_() || player.m_20270_(target) > 5.0) {
                player.m_5661_(Component.m_237113_("❌ Цель слишком далеко!")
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
     * Treats one fracture per call, leg before arm, so an entity with both needs two splints.
     * Success applies the f_19613_ effect, names the fracture, shrinks the stack unless f_35937_
     * is set and sets a 40-tick cooldown; otherwise only a message is sent.
     */
    private void performTreatment(LivingEntity target, Player player, ItemStack stack, Level level) {
        boolean treated = false;
        String treatedType = "";

        if (target.m_21023_(ModContent.BROKEN_LEG.get())) {
            target.m_21195_(ModContent.BROKEN_LEG.get());
            treated = true;
            treatedType = "перелом ноги";
        } else if (target.m_21023_(ModContent.BROKEN_ARM.get())) {
            target.m_21195_(ModContent.BROKEN_ARM.get());
            treated = true;
            treatedType = "перелом руки";
        }

        if (treated) {
            target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, WEAKNESS_DURATION, 0, false, true, true));

            // Both branches send the user the same text; the only difference is the extra notice
            // to a patient that is another player.
            if (target == player) {
                player.m_5661_(Component.m_237113_("✔ Шина наложена! Вылечен " + treatedType)
                        .m_130944_(ChatFormatting.GREEN, ChatFormatting.BOLD), true);
            } else {
                player.m_5661_(Component.m_237113_("✔ Шина наложена! Вылечен " + treatedType)
                        .m_130944_(ChatFormatting.GREEN, ChatFormatting.BOLD), true);

                if (target instanceof Player targetPlayer) {
                    targetPlayer.m_5661_(Component.m_237113_("⚕ Вам наложили шину (" + treatedType + ")")
                            .m_130944_(ChatFormatting.YELLOW, ChatFormatting.BOLD), false);
                }
            }

            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }

            player.m_36335_().m_41524_(this, 40);
        } else {
            // Reached when no fracture remains at completion; nothing is consumed and no cooldown
            // is set.
            player.m_5661_(Component.m_237113_("✔ Переломов нет")
                    .m_130940_(ChatFormatting.GREEN), true);
        }
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        // Early release clears both tags, so m_8105_ falls back to the 160-tick length until
        // SelfUse is written again.
        if (stack.m_41782_()) {
            stack.m_41783_().m_128473_("TargetID");
            stack.m_41783_().m_128473_("SelfUse");
        }

        if (entity instanceof Player player && !level.f_46443_) {
            player.m_5661_(Component.m_237113_("❌ Применение отменено")
                    .m_130940_(ChatFormatting.GRAY), true);
        }
    }
}

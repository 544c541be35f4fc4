/*
 * Implements a 30-tick drink-style item that always starts use and, on completion where f_46443_
 * is false, applies f_19605_ for 300 ticks and f_19617_ for 600 ticks, both at amplifier 0.
 */
package com.bridalio.tacmed.items;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

public class NefopamItem extends Item {
    public NefopamItem(Properties props) { super(props); }

    @Override
    public int m_8105_(ItemStack stack) { return 30; }

    @Override
    public UseAnim m_6164_(ItemStack stack) { return UseAnim.DRINK; }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(player.m_21120_(hand));
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (!level.f_46443_) {
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 300, 0));
            entity.m_7292_(new MobEffectInstance(MobEffects.f_19617_, 600, 0));

            // Non-player users get the effects without any item being removed; when the player's
            // f_35937_ flag is set, neither the shrink nor the 20-tick cooldown happens.
            if (entity instanceof Player p && !p.m_150110_().f_35937_) {
                stack.m_41774_(1);
                p.m_36335_().m_41524_(this, 20);
            }
        }
        return stack;
    }
}

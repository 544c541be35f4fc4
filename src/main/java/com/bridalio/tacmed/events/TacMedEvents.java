/*
 * Handles player injuries and treatment from two events. onLivingHurt skips magic damage and turns
 * fire or explosion hits into HEAVY_BURNS only. Other hits become heavy or light bleeding by
 * amount, with one random draw serving all of that hit's rolls. onEntityInteract lets one player
 * use a tourniquet, bandage or burn-care item on another player. Each successful use changes the
 * matching effect, plays a sound, shrinks the stack unless the doctor's f_35937_ flag is set, and
 * cancels the event.
 */
package com.bridalio.tacmed.events;

import com.bridalio.tacmed.ModContent;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "tacmed", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TacMedEvents {
    
    // ===== 1. НАНЕСЕНИЕ УРОНА (получение эффектов) =====
    @SubscribeEvent
    public static void onLivingHurt(LivingHurtEvent event) {
        LivingEntity entity = event.getEntity();
        if (!(entity instanceof Player)) return;
        
        // Игнорируем урон от магии (часто от зелий/заклинаний)
        if (event.getSource().m_269533_(DamageTypeTags.f_268549_) || 
            event.getSource().m_19385_().equals("magic")) return;
        
        float damage = event.getAmount();
        // One draw serves every roll below, so the outcomes are linked. For 2 to 5 damage, draws
        // below 0.3 give heavy bleeding, and draws from 0.3 to 0.5 fall through to light, so light
        // has a 20 percent chance there, not 50.
        double random = Math.random();
        
        // Определяем источник урона
        boolean isFire = event.getSource().m_269533_(DamageTypeTags.f_268745_);
        boolean isExplosion = event.getSource().m_269533_(DamageTypeTags.f_268415_);

        // ОГОНЬ/ВЗРЫВ не дают кровотечения
        if (isFire || isExplosion) {
            // Только ожоги
            if (damage > 1.0F) { 
                boolean applyBurn = false;
                // A hit tagged both fire and explosion burns whenever the draw is below 0.6, the
                // larger threshold.
                if (isExplosion && random < 0.6) applyBurn = true; 
                if (isFire && random < 0.3) applyBurn = true;      

                if (applyBurn && !entity.m_21023_(ModContent.HEAVY_BURNS.get())) {
                    // 1200 ticks, one minute; skipped when burns are already present, so an
                    // existing burn timer is not restarted.
                    entity.m_7292_(new MobEffectInstance(ModContent.HEAVY_BURNS.get(), 1200, 0));
                }
            }
            return; // НИКАКИХ КРОВОТЕЧЕНИЙ ТУТ!
        }

        // Стандартные ранения (кинетические, атаки мобов)
        if (damage >= 5.0F || (damage >= 2.0F && random < 0.3)) {
            // Damage of 5 or more always qualifies; an existing heavy bleed is left as it is
            // rather than restarted.
            if (!entity.m_21023_(ModContent.HEAVY_BLEEDING.get())) {
                entity.m_7292_(new MobEffectInstance(ModContent.HEAVY_BLEEDING.get(), 24000, 0, false, false, true));
            }
        } else if (damage >= 1.0F && random < 0.5) {
            if (!entity.m_21023_(ModContent.HEAVY_BLEEDING.get()) && 
                !entity.m_21023_(ModContent.LIGHT_BLEEDING.get())) {
                // No light bleed is added over a heavy bleed or an existing light bleed. Both
                // bleed kinds run 24000 ticks, twenty minutes, with particles off and the icon
                // shown.
                entity.m_7292_(new MobEffectInstance(ModContent.LIGHT_BLEEDING.get(), 24000, 0, false, false, true));
            }
        }
    }
    
    // ===== 2. ПРИМЕНЕНИЕ ПРЕДМЕТОВ НА ДРУГОМ ИГРОКЕ (для перевязки) =====
    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (event.getLevel().f_46443_) return;
        
        // The interact event fires once per hand, so this check keeps one click from treating
        // twice.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;
        
        if (!(event.getTarget() instanceof Player targetPlayer)) return;
        
        Player doctor = event.getEntity();
        ItemStack stack = event.getItemStack();
        
        if (stack.m_41720_() == ModContent.TOURNIQUET.get()) {
            if (targetPlayer.m_21023_(ModContent.HEAVY_BLEEDING.get())) {
                targetPlayer.m_21195_(ModContent.HEAVY_BLEEDING.get());
                // The tourniquet downgrades rather than cures: heavy bleeding becomes a fresh
                // 24000-tick light bleed, which a bandage can then remove.
                targetPlayer.m_7292_(new MobEffectInstance(ModContent.LIGHT_BLEEDING.get(), 24000, 0, false, false, true));
                event.getLevel().m_5594_(null, targetPlayer.m_20183_(), SoundEvents.f_11678_, SoundSource.PLAYERS, 1.0F, 1.0F);
                if (!doctor.m_150110_().f_35937_) stack.m_41774_(1);
                // Cancelling follows only a completed treatment; when the target lacks the
                // matching effect, the code falls through without shrinking the stack or
                // cancelling.
                event.setCanceled(true);
                return;
            }
        }
        
        if (stack.m_41720_() == ModContent.BANDAGE.get()) {
            if (targetPlayer.m_21023_(ModContent.LIGHT_BLEEDING.get())) {
                targetPlayer.m_21195_(ModContent.LIGHT_BLEEDING.get());
                event.getLevel().m_5594_(null, targetPlayer.m_20183_(), SoundEvents.f_12642_, SoundSource.PLAYERS, 1.0F, 1.0F);
                if (!doctor.m_150110_().f_35937_) stack.m_41774_(1);
                event.setCanceled(true);
                return;
            }
        }
        
        if (stack.m_41720_() == ModContent.BURN_CARE.get()) {
            if (targetPlayer.m_21023_(ModContent.HEAVY_BURNS.get())) {
                targetPlayer.m_21195_(ModContent.HEAVY_BURNS.get());
                event.getLevel().m_5594_(null, targetPlayer.m_20183_(), SoundEvents.f_12392_, SoundSource.PLAYERS, 1.0F, 1.0F);
                if (!doctor.m_150110_().f_35937_) stack.m_41774_(1);
                event.setCanceled(true);
            }
        }
    }
}

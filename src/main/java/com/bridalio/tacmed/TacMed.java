/*
 * Serves as the mod entry point and holds the three deferred registers keyed to MOD_ID. Its
 * constructor attaches them to the mod event bus, loads ModContent so its entries are queued,
 * registers the config and then subscribes the instance to the Forge game bus.
 */
package com.bridalio.tacmed;

import com.mojang.logging.LogUtils;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

import org.slf4j.Logger;

@Mod(TacMed.MOD_ID)
public class TacMed {
    /**
     * Used as the namespace for all three registers, so the entry named "tourniquet" in ModContent
     * becomes tacmed:tourniquet.
     */
    public static final String MOD_ID = "tacmed";
    private static final Logger LOGGER = LogUtils.getLogger();

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID);
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, MOD_ID);
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create(Registries.f_279569_, MOD_ID);

    public TacMed(FMLJavaModLoadingContext context) {
        // This is the mod lifecycle bus, separate from MinecraftForge.EVENT_BUS used at the end.
        // The deferred registers must listen here to receive registry events.
        IEventBus bus = context.getModEventBus();

        // 1. Регистрация всех наших объектов
        ITEMS.register(bus);
        EFFECTS.register(bus);
        CREATIVE_TABS.register(bus);

        // 2. Загрузка идентификаторов объектов в ModContent
        ModContent.init();

        // 3. Регистрация конфигов
        TacMedConfig.register();

        MinecraftForge.EVENT_BUS.register(this);
    }
}

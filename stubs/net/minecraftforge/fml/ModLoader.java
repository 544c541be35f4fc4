// Stands in for Forge's mod loader because Forge is not available here.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.core.registries.Registries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    public static final Map<String, PlayerRenderer> SKINS = new LinkedHashMap<>();
    private static final IEventBus MOD_BUS = new EventBus();
    private static boolean loaded;

    // once per JVM, as the client: the mod is found by its annotations among the classes beside its mods.toml
    public static synchronized void load() throws Exception {
        if (loaded) {
            return;
        }
        loaded = true;
        // Only these six vanilla effects are registered; the game registers all its own before any
        // mod loads.
        Map.of("slowness", MobEffects.f_19597_, "mining_fatigue", MobEffects.f_19599_, "nausea", MobEffects.f_19604_,
                "regeneration", MobEffects.f_19605_, "weakness", MobEffects.f_19613_, "absorption", MobEffects.f_19617_)
                .forEach((name, effect) -> ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation("minecraft", name), effect));

        URL modsToml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
        if (modsToml == null) {
            throw new IllegalStateException("No META-INF/mods.toml on the class path");
        }
        List<Config> mods = new TomlParser().parse(new InputStreamReader(modsToml.openStream(), StandardCharsets.UTF_8)).get("mods");
        // Only the first mod entry is used; Forge loads every mod the file lists.
        String modId = mods.get(0).get("modId");

        Path root = Paths.get(modsToml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, ModLoader.class.getClassLoader()));
            }
        }

        ModLoadingContext.get().setActiveModId(modId);
        for (Class<?> type : classes) {
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                type.getConstructor(FMLJavaModLoadingContext.class).newInstance(new FMLJavaModLoadingContext(MOD_BUS));
            }
        }
        for (Class<?> type : classes) {
            Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId)
                    && (subscriber.value().length == 0 || List.of(subscriber.value()).contains(Dist.CLIENT))) {
                (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : MinecraftForge.EVENT_BUS).register(type);
            }
        }
        // Only these three registries get RegisterEvent, and no setup or load-complete lifecycle
        // events are posted, unlike Forge's loader.
        for (ForgeRegistry<?> registry : List.of(ForgeRegistries.MOB_EFFECTS, ForgeRegistries.ITEMS, Registries.f_279569_)) {
            MOD_BUS.post(new RegisterEvent(registry));
        }
        Language.load(modId);
        loadConfigs();
        SKINS.put("default", new PlayerRenderer(false));
        SKINS.put("slim", new PlayerRenderer(true));
        MOD_BUS.post(new EntityRenderersEvent.AddLayers(SKINS));
    }

    // config/<modid>-common.toml under the game folder; a reload reads the file again
    public static void loadConfigs() {
        for (ModConfig config : ModLoadingContext.get().getConfigs()) {
            // Client configs, which Forge also loads at startup, and per-world server configs are
            // skipped.
            if (config.type() == ModConfig.Type.COMMON) {
                config.spec().load(Paths.get("config", config.fileName()));
            }
        }
    }
}

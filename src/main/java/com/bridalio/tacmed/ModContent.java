/*
 * Declares every status effect, item and the creative tab of the mod as static RegistryObject
 * fields, each handed to one of TacMed's deferred registers together with a supplier that builds
 * the object later. Effects are declared first, and the item suppliers capture the effect
 * RegistryObject handles rather than resolved effects. Nothing is queued until this class is
 * loaded, which TacMed triggers through init() after attaching the registers to the mod bus.
 */
package com.bridalio.tacmed;

import com.bridalio.tacmed.effects.BleedingEffect;
import com.bridalio.tacmed.effects.BrokenArmEffect;
import com.bridalio.tacmed.effects.BrokenLegEffect;
import com.bridalio.tacmed.effects.BurnEffect;
import com.bridalio.tacmed.effects.HemostaticProtectionEffect;
import com.bridalio.tacmed.effects.HemothoraxEffect;
import com.bridalio.tacmed.effects.OpenPneumothoraxEffect;
import com.bridalio.tacmed.effects.TensionPneumothoraxEffect;
import com.bridalio.tacmed.items.ChestSealItem;
import com.bridalio.tacmed.items.HemostaticItem;
import com.bridalio.tacmed.items.MedicalItem;
import com.bridalio.tacmed.items.Needle14GItem;
import com.bridalio.tacmed.items.NefopamItem;
import com.bridalio.tacmed.items.PromedolItem;
import com.bridalio.tacmed.items.SplintItem;

import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.RegistryObject;

public class ModContent {
    /**
     * Both bleeding effects use BleedingEffect and differ only in colour and the TacMedConfig
     * damage value passed in. That value is read when the supplier runs at registration time, not
     * when this field is initialised.
     */
    public static final RegistryObject<MobEffect> HEAVY_BLEEDING = TacMed.EFFECTS.register("heavy_bleeding",
            () -> new BleedingEffect(MobEffectCategory.HARMFUL, 0x8B0000, TacMedConfig.HEAVY_BLEEDING_DAMAGE));
    public static final RegistryObject<MobEffect> LIGHT_BLEEDING = TacMed.EFFECTS.register("light_bleeding",
            () -> new BleedingEffect(MobEffectCategory.HARMFUL, 0xCD5C5C, TacMedConfig.LIGHT_BLEEDING_DAMAGE));
    public static final RegistryObject<MobEffect> HEAVY_BURNS = TacMed.EFFECTS.register("heavy_burns",
            () -> new BurnEffect(MobEffectCategory.HARMFUL, 0xFF4500));
    public static final RegistryObject<MobEffect> HEMOSTATIC_PROTECTION = TacMed.EFFECTS.register("hemostatic_protection",
            () -> new HemostaticProtectionEffect(MobEffectCategory.BENEFICIAL, 0x90EE90));
    public static final RegistryObject<MobEffect> OPEN_PNEUMOTHORAX = TacMed.EFFECTS.register("open_pneumothorax",
            () -> new OpenPneumothoraxEffect(MobEffectCategory.HARMFUL, 0xFFB6C1));
    public static final RegistryObject<MobEffect> TENSION_PNEUMOTHORAX = TacMed.EFFECTS.register("tension_pneumothorax",
            () -> new TensionPneumothoraxEffect(MobEffectCategory.HARMFUL, 0xFF6347));

    // Эффекты переломов и гемоторакса
    public static final RegistryObject<MobEffect> HEMOTHORAX = TacMed.EFFECTS.register("hemothorax",
            () -> new HemothoraxEffect(MobEffectCategory.HARMFUL, 0x8B0000));
    public static final RegistryObject<MobEffect> BROKEN_LEG = TacMed.EFFECTS.register("broken_leg",
            () -> new BrokenLegEffect(MobEffectCategory.HARMFUL, 0xA9A9A9));
    public static final RegistryObject<MobEffect> BROKEN_ARM = TacMed.EFFECTS.register("broken_arm",
            () -> new BrokenArmEffect(MobEffectCategory.HARMFUL, 0x8B7355));

    /**
     * MedicalItem receives the RegistryObject handles themselves, not their resolved effects, so
     * the effects need not exist yet when the item is constructed. BANDAGE and BURN_CARE pass null
     * in the second effect slot, so that slot may be empty.
     */
    public static final RegistryObject<Item> TOURNIQUET = TacMed.ITEMS.register("tourniquet",
            () -> new MedicalItem(new Item.Properties().m_41487_(4), HEAVY_BLEEDING, LIGHT_BLEEDING, 60));
    public static final RegistryObject<Item> BANDAGE = TacMed.ITEMS.register("bandage",
            () -> new MedicalItem(new Item.Properties().m_41487_(8), LIGHT_BLEEDING, null, 40));
    /**
     * PROMEDOL, NEFOPAM, HEMOSTATIC, CHEST_SEAL, NEEDLE_14G and SPLINT get their own item classes,
     * which receive only properties and no effect handles here.
     */
    public static final RegistryObject<Item> PROMEDOL = TacMed.ITEMS.register("promedol",
            () -> new PromedolItem(new Item.Properties().m_41487_(4)));
    public static final RegistryObject<Item> NEFOPAM = TacMed.ITEMS.register("nefopam",
            () -> new NefopamItem(new Item.Properties().m_41487_(4)));
    public static final RegistryObject<Item> BURN_CARE = TacMed.ITEMS.register("burn_care",
            () -> new MedicalItem(new Item.Properties().m_41487_(2), HEAVY_BURNS, null, 40));
    public static final RegistryObject<Item> HEMOSTATIC = TacMed.ITEMS.register("hemostatic",
            () -> new HemostaticItem(new Item.Properties().m_41487_(4)));
    public static final RegistryObject<Item> CHEST_SEAL = TacMed.ITEMS.register("chest_seal",
            () -> new ChestSealItem(new Item.Properties().m_41487_(2)));
    public static final RegistryObject<Item> NEEDLE_14G = TacMed.ITEMS.register("needle_14g",
            () -> new Needle14GItem(new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Item> SPLINT = TacMed.ITEMS.register("splint",
            () -> new SplintItem(new Item.Properties().m_41487_(4)));

    /**
     * Every get() call here sits inside a supplier or lambda, so it runs only after the item
     * registry has been filled; calling get() on these handles earlier would fail.
     */
    public static final RegistryObject<CreativeModeTab> TACMED_TAB = TacMed.CREATIVE_TABS.register("tacmed_tab",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(TOURNIQUET.get()))
                    .m_257941_(Component.m_237115_("creativetab.tacmed_tab"))
                    .m_257501_((parameters, output) -> {
                        // The tab lists the nine items in the order of these calls, which differs
                        // from their declaration order above.
                        output.m_246326_(TOURNIQUET.get());
                        output.m_246326_(BANDAGE.get());
                        output.m_246326_(HEMOSTATIC.get());
                        output.m_246326_(CHEST_SEAL.get());
                        output.m_246326_(NEEDLE_14G.get());
                        output.m_246326_(SPLINT.get());
                        output.m_246326_(PROMEDOL.get());
                        output.m_246326_(NEFOPAM.get());
                        output.m_246326_(BURN_CARE.get());
                    })
                    .m_257652_());

    /**
     * The empty body is enough, because the call forces class initialisation, which runs every
     * field initialiser above and queues each entry with its register. It has to happen during mod
     * construction, before the registries fire, otherwise the entries arrive too late to be
     * registered.
     */
    public static void init() {
        // Вызов загружает класс, чтобы его поля зарегистрировались
    }
}

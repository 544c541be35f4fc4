// Stands in for Minecraft's game (a singleplayer world and its client) because the game is not available here.
package net.minecraft.client.main;

import com.mojang.blaze3d.vertex.PoseStack;
import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Unlike Minecraft's client Main, whose main parses launch options and starts the game client,
 * this stub is a text console. Each line goes through run, which drives a server Level and a
 * client Level holding one Player and one client copy per name, then copies effects and the held
 * item to the copy and reports deaths.
 */
public class Main {
    private static final InteractionHand HAND = InteractionHand.MAIN_HAND;

    private final Level server = new Level(false);
    private final Level client = new Level(true);
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, AbstractClientPlayer> clientCopies = new HashMap<>();
    private final List<Player> reportedDead = new ArrayList<>();

    /**
     * Reads commands from standard input until it ends, where the real main reads none.
     */
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        ModLoader.load();
        System.out.println("TacMed loaded; type commands, one a line");
        Main game = new Main();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            game.run(line);
        }
    }

    public void run(String line) {
        String[] args = line.trim().split("\\s+");
        if (args[0].isEmpty() || args[0].startsWith("#")) {
            return;
        }
        try {
            execute(args);
        } catch (ArrayIndexOutOfBoundsException e) {
            System.out.println("error: " + args[0] + ": missing argument");
        } catch (NumberFormatException e) {
            System.out.println("error: " + args[0] + ": not a number: " + e.getMessage());
        } catch (IllegalArgumentException e) {
            System.out.println("error: " + e.getMessage());
        }
        syncAndReport();
    }

    public Player player(String name) {
        Player player = players.get(name);
        if (player == null) {
            throw new IllegalArgumentException("unknown player: " + name);
        }
        return player;
    }

    private Player living(String name) {
        Player player = player(name);
        if (!player.m_6084_()) {
            throw new IllegalArgumentException(name + " is dead");
        }
        return player;
    }

    private AbstractClientPlayer clientCopy(String name) {
        player(name);
        return clientCopies.get(name);
    }

    private void execute(String[] a) {
        switch (a[0]) {
            case "join" -> join(a[1]);
            case "tp" -> {
                Player p = player(a[1]);
                p.x = Double.parseDouble(a[2]);
                p.y = Double.parseDouble(a[3]);
                p.z = Double.parseDouble(a[4]);
            }
            case "give" -> {
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(a[2]));
                if (item == null) {
                    throw new IllegalArgumentException("unknown item: " + a[2]);
                }
                int count = Math.min(a.length > 3 ? Integer.parseInt(a[3]) : 1, item.getMaxStackSize());
                player(a[1]).setItemInHand(new ItemStack(item, count));
                System.out.println("gave " + count + " " + a[2] + " to " + a[1]);
            }
            case "gamemode" -> player(a[2]).m_150110_().f_35937_ = switch (a[1]) {
                case "creative" -> true;
                case "survival" -> false;
                default -> throw new IllegalArgumentException("unknown game mode: " + a[1]);
            };
            case "armor" -> player(a[1]).setArmor(Integer.parseInt(a[2]));
            case "effect" -> {
                MobEffect effect = ForgeRegistries.MOB_EFFECTS.getValue(new ResourceLocation(a[2]));
                if (effect == null) {
                    throw new IllegalArgumentException("unknown effect: " + a[2]);
                }
                int seconds = a.length > 3 ? Integer.parseInt(a[3]) : 30;
                player(a[1]).m_7292_(new MobEffectInstance(effect, seconds * 20, 0));
            }
            case "damage" -> {
                Player p = player(a[1]);
                p.m_6469_(server.m_269111_().source(new ResourceLocation(a[3])), Float.parseFloat(a[2]));
                System.out.println(a[1] + " health " + p.m_21223_());
            }
            case "use" -> use(living(a[1]));
            case "useon" -> useOn(living(a[1]), player(a[2]));
            case "release" -> living(a[1]).releaseUsingItem();
            case "sprint" -> living(a[1]).m_6858_(true);
            case "move" -> {
                Player p = living(a[1]);
                p.m_20334_(Double.parseDouble(a[2]), p.m_20184_().y, Double.parseDouble(a[3]));
            }
            case "jump" -> {
                // the client moves the player and the server jumps after it: the client's motion is the jump
                Player p = living(a[1]);
                double motion = clientCopy(a[1]).jump();
                p.jump();
                System.out.println(a[1] + " jumped: vertical motion " + motion);
            }
            case "tick" -> tick(a.length > 1 ? Integer.parseInt(a[1]) : 1);
            case "status" -> status(player(a[1]));
            case "render" -> render(a[1]);
            case "tab" -> tab();
            default -> throw new IllegalArgumentException("unknown command: " + a[0]);
        }
    }

    private void join(String name) {
        if (players.containsKey(name)) {
            throw new IllegalArgumentException(name + " is here already");
        }
        Player player = new Player(server, name);
        player.x = players.size();
        AbstractClientPlayer copy = new AbstractClientPlayer(client, name);
        server.addFreshEntity(player);
        client.addFreshEntity(copy);
        players.put(name, player);
        clientCopies.put(name, copy);
        System.out.println(name + " joined the game at " + player.x + " 0 0");
    }

    // right-click in the air
    private void use(Player p) {
        ItemStack stack = p.m_21120_(HAND);
        if (stack.isEmpty()) {
            throw new IllegalArgumentException(p.name() + " holds nothing");
        }
        if (p.m_36335_().isOnCooldown(stack.m_41720_())) {
            System.out.println(id(stack.m_41720_()) + " is on cooldown");
            return;
        }
        InteractionResultHolder<ItemStack> result = stack.m_41720_().m_7203_(server, p, HAND);
        p.setItemInHand(result.object());
        System.out.println(p.name() + " uses " + id(stack.m_41720_()) + ": " + result.result() + using(p));
    }

    // right-click on another player: the event first, then the held item (a copy of it in creative mode)
    private void useOn(Player p, Player target) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(p, HAND, target))) {
            System.out.println(p.name() + " treated " + target.name());
            return;
        }
        ItemStack stack = p.m_21120_(HAND);
        if (stack.isEmpty()) {
            throw new IllegalArgumentException(p.name() + " holds nothing");
        }
        System.out.println(p.name() + " uses " + id(stack.m_41720_()) + " on " + target.name() + ": "
                + stack.m_41720_().m_6880_(p.m_150110_().f_35937_ ? stack.copy() : stack, p, target, HAND) + using(p));
    }

    private String using(Player p) {
        if (!p.isUsingItem()) {
            return "";
        }
        ItemStack stack = p.getUseItem();
        return " (" + stack.m_41720_().m_6164_(stack) + ", " + p.getUseItemRemainingTicks() / 20.0 + " s)";
    }

    // while a player uses an item, its client copy shows the progress too
    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            for (Player p : players.values()) {
                if (p.isUsingItem()) {
                    p.getUseItem().m_41720_().m_5929_(client, clientCopies.get(p.name()), p.getUseItem(), p.getUseItemRemainingTicks());
                }
                p.tick();
            }
            syncAndReport();
        }
    }

    private void syncAndReport() {
        for (Player p : players.values()) {
            AbstractClientPlayer copy = clientCopies.get(p.name());
            copy.getActiveEffects().clear();
            copy.getActiveEffects().putAll(p.getActiveEffects());
            copy.setItemInHand(p.m_21120_(HAND));
            if (!p.m_6084_() && !reportedDead.contains(p)) {
                reportedDead.add(p);
                System.out.println(p.name() + " died");
            }
        }
    }

    private void status(Player p) {
        System.out.printf("%s: health %.1f, %s, armor %d%s%n", p.name(), p.m_21223_(), p.m_6084_() ? "alive" : "dead",
                p.m_21230_(), p.m_150110_().f_35937_ ? ", creative" : "");
        System.out.println("  effects: " + (p.getActiveEffects().isEmpty() ? "none" : p.getActiveEffects().values().stream()
                .map(e -> ForgeRegistries.MOB_EFFECTS.getKey(e.getEffect()) + " " + e.m_19557_() / 20.0 + "s amplifier " + e.getAmplifier())
                .collect(Collectors.joining(", "))));
        ItemStack hand = p.m_21120_(HAND);
        System.out.println("  hand: " + (hand.isEmpty() ? "empty" : id(hand.m_41720_()) + " x" + hand.getCount()
                + (hand.m_41782_() ? " " + hand.m_41783_() : "")) + using(p));
        System.out.println("  cooldowns: " + (p.m_36335_().getCooldowns().isEmpty() ? "none" : p.m_36335_().getCooldowns()
                .entrySet().stream().map(e -> id(e.getKey()) + " " + e.getValue() / 20.0 + "s").collect(Collectors.joining(", "))));
        System.out.printf("  speed %.4f, attack damage %.2f, attack speed %.2f, sprinting %s, motion %.2f %.2f %.2f%n",
                p.getAttributeValue(Attributes.f_22279_), p.getAttributeValue(Attributes.f_22281_),
                p.getAttributeValue(Attributes.f_22283_), p.m_20142_() ? "yes" : "no",
                p.m_20184_().f_82479_, p.m_20184_().y, p.m_20184_().f_82481_);
    }

    // draws the client copy with every layer of its renderer
    private void render(String name) {
        AbstractClientPlayer copy = clientCopy(name);
        PlayerRenderer renderer = ModLoader.SKINS.get("default");
        System.out.println("render " + name + ": " + renderer.getLayers().size() + " layer(s)");
        for (var layer : renderer.getLayers()) {
            List<String> drawn = new ArrayList<>();
            PoseStack pose = new PoseStack();
            layer.m_6494_(pose, type -> (part, light, overlay) -> drawn.add(part + " with " + type.texture() + " (" + type.name()
                    + (overlay == OverlayTexture.f_118083_ ? ", no overlay" : ", overlay " + overlay) + ", on the class path: "
                    + (Main.class.getClassLoader().getResource("assets/" + type.texture().namespace() + "/"
                    + type.texture().path()) != null ? "yes" : "no") + ")"), 0xF000F0, copy, 0, 0, 0, 0, 0, 0);
            System.out.println("  " + layer.getClass().getSimpleName() + ": " + (drawn.isEmpty() ? "drew nothing"
                    : "drew " + String.join(", ", drawn)) + (pose.clear() ? "" : " (pose stack left pushed)"));
        }
    }

    private void tab() {
        for (Map.Entry<ResourceLocation, CreativeModeTab> entry : Registries.f_279569_.getEntries().entrySet()) {
            CreativeModeTab tab = entry.getValue();
            System.out.println(entry.getKey() + ": \"" + tab.getDisplayName().getString() + "\", icon " + id(tab.getIconItem().m_41720_()));
            System.out.println("  items: " + tab.getDisplayItems().stream().map(Main::id).collect(Collectors.joining(", ")));
        }
    }

    private static String id(Item item) {
        return String.valueOf(ForgeRegistries.ITEMS.getKey(item));
    }
}

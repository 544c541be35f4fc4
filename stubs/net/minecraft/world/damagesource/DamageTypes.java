// Stands in for Minecraft's DamageTypes because the game is not available here.
package net.minecraft.world.damagesource;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class DamageTypes {
    private static final Map<ResourceLocation, String> MESSAGE_IDS = new HashMap<>();

    public static final ResourceLocation f_268739_ = create("arrow", "arrow");
    public static final ResourceLocation f_268714_ = create("trident", "trident");
    public static final ResourceLocation f_268565_ = create("explosion", "explosion");
    public static final ResourceLocation f_268448_ = create("player_explosion", "explosion.player");
    public static final ResourceLocation f_268464_ = create("player_attack", "player");
    public static final ResourceLocation f_268566_ = create("mob_attack", "mob");
    public static final ResourceLocation f_268468_ = create("on_fire", "onFire");
    public static final ResourceLocation f_268546_ = create("lava", "lava");
    public static final ResourceLocation f_268434_ = create("hot_floor", "hotFloor");
    public static final ResourceLocation f_268722_ = create("drown", "drown");
    public static final ResourceLocation f_268441_ = create("starve", "starve");
    public static final ResourceLocation f_268671_ = create("fall", "fall");
    public static final ResourceLocation f_268576_ = create("fly_into_wall", "flyIntoWall");
    public static final ResourceLocation f_268515_ = create("magic", "magic");
    public static final ResourceLocation f_268493_ = create("wither", "wither");
    public static final ResourceLocation f_268612_ = create("in_wall", "inWall");
    public static final ResourceLocation f_268613_ = create("cramming", "cramming");
    public static final ResourceLocation f_268752_ = create("dry_out", "dryout");
    public static final ResourceLocation f_268444_ = create("freeze", "freeze");
    public static final ResourceLocation IN_FIRE = create("in_fire", "inFire");
    public static final ResourceLocation GENERIC = create("generic", "generic");

    /**
     * The game keys damage types as ResourceKey values and reads each message id from the type's
     * data file; this map plays that role, and its keys are plain locations.
     */
    private static ResourceLocation create(String path, String messageId) {
        ResourceLocation id = new ResourceLocation("minecraft", path);
        MESSAGE_IDS.put(id, messageId);
        return id;
    }

    // any other id is a damage type of its own whose message id is its path
    public static String messageId(ResourceLocation id) {
        return MESSAGE_IDS.getOrDefault(id, id.path());
    }
}

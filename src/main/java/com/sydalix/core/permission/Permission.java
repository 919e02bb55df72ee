/*
 * Holds permission node names as string constants, grouped by feature such as horses, economy,
 * warps, game modes, nicknames and administration. Every value is a dot-separated node beginning
 * with the sydalix prefix, the form taken as the permission argument by PermissionChecker's
 * methods.
 */
package com.sydalix.core.permission;

public class Permission {

    /**
     * The horse group nests its token nodes one level deeper, under sydalix.horse.token.
     */
    public static final String PERMISSION_HORSE_ACCESS_OTHER_PLAYER = "sydalix.horse.access-other-player";
    public static final String PERMISSION_HORSE_BYPASS_RANK_LIMIT = "sydalix.horse.bypass-rank-limit";
    public static final String PERMISSION_HORSE_BYPASS_TOKENS = "sydalix.horse.bypass-tokens";
    public static final String PERMISSION_HORSE_TOKEN_GIVE = "sydalix.horse.token.give";
    public static final String PERMISSION_HORSE_TOKEN_TAKE = "sydalix.horse.token.take";

    public static final String PERMISSION_ECO_GIVE = "sydalix.eco.give";
    public static final String PERMISSION_ECO_TAKE = "sydalix.eco.take";

    public static final String PERMISSION_JOB = "sydalix.job";

    /**
     * Warp setting is split into separate nodes for the whole warp, its location and its
     * description.
     */
    public static final String PERMISSION_WARPS_USE = "sydalix.warps.use";
    public static final String PERMISSION_WARPS_SET = "sydalix.warps.set";
    public static final String PERMISSION_WARPS_SET_LOCATION = "sydalix.warps.set-location";
    public static final String PERMISSION_WARPS_SET_DESCRIPTION = "sydalix.warps.set-description";
    public static final String PERMISSION_WARPS_DELETE = "sydalix.warps.delete";

    public static final String PERMISSION_XP_GIVE = "sydalix.xp.give";
    public static final String PERMISSION_XP_TAKE = "sydalix.xp.take";

    /**
     * There is one node per game mode plus change-other, which is separate from the mode nodes
     * themselves.
     */
    public static final String PERMISSION_GAME_MODE_CREATIVE = "sydalix.game-mode.creative";
    public static final String PERMISSION_GAME_MODE_SURVIVAL = "sydalix.game-mode.survival";
    public static final String PERMISSION_GAME_MODE_ADVENTURE = "sydalix.game-mode.adventure";
    public static final String PERMISSION_GAME_MODE_SPECTATOR = "sydalix.game-mode.spectator";
    public static final String PERMISSION_GAME_MODE_CHANGE_OTHER = "sydalix.game-mode.change-other";

    public static final String PERMISSION_BROADCAST = "sydalix.broadcast";

    public static final String PERMISSION_DISCORD_ANNOUNCEMENT = "sydalix.discord.announcement";

    /**
     * The constant name PERMISSION_NICKNAME_TOKENS maps to the node ending in tokens.give, so a
     * search by node text must use the full string.
     */
    public static final String PERMISSION_NICKNAME_TOKENS = "sydalix.nickname.tokens.give";
    public static final String PERMISSION_NICKNAME_CHANGE_OTHER = "sydalix.nickname.change-other";
    public static final String PERMISSION_NICKNAME_FORMATTING_CODES = "sydalix.nickname.formatting-codes";
    public static final String PERMISSION_NICKNAME_UNLIMITED_CHANGES = "sydalix.nickname.unlimited-changes";

    public static final String PERMISSION_WARNING_GIVE = "sydalix.warning.give";

    public static final String PERMISSION_QUEST_PLAY_OFFLINE = "sydalix.quest.play-offline";

    public static final String PERMISSION_OPERATION_TOOL_USE_ANY = "sydalix.operation.tool.use-any";

    public static final String PERMISSION_PLOT_ACCESS_ANY = "sydalix.plot.access-any";

    public static final String PERMISSION_BAN = "sydalix.ban";

    public static final String PERMISSION_STAFF_CHAT = "sydalix.staff.chat";

    /**
     * Each of these admin-style nodes sits under its own feature prefix rather than a shared admin
     * branch.
     */
    public static final String PERMISSION_CHAT_TAG_ADMIN = "sydalix.chat-tag.admin";
    public static final String PERMISSION_DONATOR_ADMIN = "sydalix.donator.admin";
    public static final String PERMISSION_BREED_ADMIN = "sydalix.breed.admin";
    public static final String PERMISSION_DEV = "sydalix.dev";

    public static final String PERMISSION_GLOW = "sydalix.glow";

    public static final String PERMISSION_COMMAND_SPY = "sydalix.command-spy";

    public static final String PERMISSION_TPO_BYPASS = "sydalix.tpo.bypass";

    public static final String PERMISSION_IP_CHECK = "sydalix.ip-check";

    /**
     * The speed node lives under sydalix.player, although the constant name leaves out the player
     * segment.
     */
    public static final String PERMISSION_SPEED = "sydalix.player.speed";

    /**
     * The private constructor keeps the class from being instantiated, since it only exposes
     * static constants.
     */
    private Permission() {

    }
}

/*
 * Answers permission queries through LuckPerms. Checks read the cached permission data of a
 * ServerPlayer, while grants, removals and group lookups work on the LuckPerms User found by UUID.
 * The ECPlayer overloads turn the player into a ServerPlayer or an account UUID and then reuse
 * those same paths. A lookup for a user LuckPerms has not loaded fails with PermissionException
 * via requireUser.
 */
package com.sydalix.mod.permission;

import com.sydalix.core.permission.PermissionException;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.mod.player.OnlinePlayer;

import java.util.UUID;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.cacheddata.CachedPermissionData;
import net.luckperms.api.model.group.Group;
import net.luckperms.api.model.user.User;
import net.luckperms.api.node.Node;
import net.luckperms.api.node.NodeType;
import net.luckperms.api.node.types.InheritanceNode;
import net.luckperms.api.platform.PlayerAdapter;
import net.luckperms.api.util.Tristate;
import net.minecraft.server.level.ServerPlayer;

public class PermissionServiceImpl implements PermissionService {

    /**
     * Fetched once when the service is built, so an instance must be created only after LuckPerms
     * has loaded; LuckPermsProvider.get throws an IllegalStateException otherwise.
     */
    private final LuckPerms luckPerms = LuckPermsProvider.get();

    @Override
    public boolean doesPlayerHavePermission(ServerPlayer serverPlayer, String permission) {
        PlayerAdapter<ServerPlayer> adapter = luckPerms.getPlayerAdapter(ServerPlayer.class);
        CachedPermissionData data = adapter.getPermissionData(serverPlayer);
        // checkPermission yields TRUE, FALSE or UNDEFINED, and asBoolean maps UNDEFINED to false,
        // so a node that was never set counts as denied.
        Tristate state = data.checkPermission(permission);
        return state.asBoolean();
    }

    @Override
    public GroupInfo getPlayersPrimaryGroup(ServerPlayer player) {
        // The group is looked up by the UUID from m_142081_ and then reduced to its display name
        // and meta prefix; the prefix is null when the group has no prefix meta.
        Group group = getPrimaryGroup(player.m_142081_());
        return new GroupInfo(group.getDisplayName(), group.getCachedData().getMetaData().getPrefix());
    }

    @Override
    public boolean doesPlayerHavePermission(ECPlayer player, String permission) {
        // Requires the player to be online, because the check is answered from the live
        // ServerPlayer's cached data.
        ServerPlayer serverPlayer = player.require(OnlinePlayer.class).serverPlayer();
        return doesPlayerHavePermission(serverPlayer, permission);
    }

    @Override
    public GroupInfo getPlayersPrimaryGroup(ECPlayer player) {
        Group group = getPrimaryGroup(player.getAccountUuid());
        return new GroupInfo(group.getDisplayName(), group.getCachedData().getMetaData().getPrefix());
    }

    @Override
    public void givePermissionToPlayer(ECPlayer player, String permission) {
        User user = requireUser(player.getAccountUuid());
        // The node goes into the user's own data, and saveUser writes it back to storage so the
        // grant outlasts the session.
        user.data().add(Node.builder(permission).build());
        luckPerms.getUserManager().saveUser(user);
    }

    @Override
    public void takePermissionFromPlayer(ECPlayer player, String permission) {
        User user = requireUser(player.getAccountUuid());
        // remove drops only a node equal to this plain one, built with no context or expiry.
        user.data().remove(Node.builder(permission).build());
        luckPerms.getUserManager().saveUser(user);
    }

    private Group getPrimaryGroup(UUID playerUuid) {
        User user = requireUser(playerUuid);
        // Takes the first inheritance node in the order getNodes returns them, not LuckPerms' own
        // primary-group setting; orElseThrow raises NoSuchElementException when the user inherits
        // no group or getGroup returns null for that name.
        return user.getNodes(NodeType.INHERITANCE).stream()
                .map(InheritanceNode::getGroupName)
                .findFirst()
                .map(n -> luckPerms.getGroupManager().getGroup(n))
                .orElseThrow();
    }

    private User requireUser(UUID playerUuid) {
        User user = luckPerms.getUserManager().getUser(playerUuid);
        // A null means LuckPerms has no loaded user for this UUID; throwing PermissionException
        // here stops a later NullPointerException in the callers.
        if(user == null) {
            throw new PermissionException("User not found");
        }

        return user;
    }
}

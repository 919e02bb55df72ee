/*
 * On development builds, sets up LuckPerms so that operators get full rights. When the server has
 * started, it makes sure an admin group holding the wildcard permission exists. When an
 * ECPlayerJoinEvent is posted, it may move the joining player from the default group into that
 * admin group. Both handlers do nothing on other builds. The join handler refers to the admin
 * group only by name, so it pairs with the group created at startup.
 */
package com.sydalix.mod.permission;

import com.sydalix.common.version.BuildInformation;
import com.sydalix.mod.player.ECPlayerJoinEvent;
import com.sydalix.mod.player.OnlinePlayer;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.LuckPermsProvider;
import net.luckperms.api.model.group.Group;
import net.luckperms.api.model.group.GroupManager;
import net.luckperms.api.model.user.User;
import net.luckperms.api.model.user.UserManager;
import net.luckperms.api.node.Node;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registered on the Forge bus only for the dedicated-server distribution, so neither handler is
 * subscribed on a client distribution.
 */
@Mod.EventBusSubscriber(Dist.DEDICATED_SERVER)
public class PermissionListener {

    private static final String ADMIN_GROUP = "admin";
    private static final String DEFAULT_GROUP = "default";
    /**
     * A single wildcard node, which LuckPerms treats as granting every permission to the admin
     * group.
     */
    private static final String ALL_PERMISSIONS = "*";

    @SubscribeEvent
    public static void setupAdminGroup(ServerStartedEvent event) {
        // Create admin group only on development builds.
        if(BuildInformation.get().isDevBuild()) {
            LuckPerms luckPerms = LuckPermsProvider.get();
            GroupManager groupManager = luckPerms.getGroupManager();

            // Creation is skipped when the group already exists, so a restart neither duplicates
            // nor resets it; join() waits on the creation future so the group can be filled on the
            // next line.
            if(groupManager.getGroup(ADMIN_GROUP) == null) {
                Group group = groupManager.createAndLoadGroup(ADMIN_GROUP).join();
                group.data().add(Node.builder(ALL_PERMISSIONS).build());
                // Persists the new group with its wildcard node; without this the node would exist
                // only in memory.
                groupManager.saveGroup(group);
            }
        }
    }

    @SubscribeEvent
    public static void giveAdminToOp(ECPlayerJoinEvent event) {
        // On development builds, operators in the default group are moved to the admin group
        if(BuildInformation.get().isDevBuild()) {
            LuckPerms luckPerms = LuckPermsProvider.get();
            OnlinePlayer player = event.getPlayer();
            UserManager userManager = luckPerms.getUserManager();

            // The ServerPlayer comes from the OnlinePlayer data attached at join and is needed for
            // the m_20310_(4) check below.
            ServerPlayer serverPlayer = player.require(OnlinePlayer.class).serverPlayer();
            User user = userManager.getUser(player.getAccountUuid());

            // Only a player whose primary group is exactly default and who passes the m_20310_(4)
            // check is moved; the admin inheritance node is added before the default one is
            // removed.
            if (user.getPrimaryGroup().equals(DEFAULT_GROUP) && serverPlayer.m_20310_(4)) {
                user.data().add(Node.builder("group." + ADMIN_GROUP).build());
                user.data().remove(Node.builder("group." + DEFAULT_GROUP).build());
            }

            // Runs on every development-build join, whether or not any node changed.
            userManager.saveUser(user);
        }
    }

    private PermissionListener() {

    }
}

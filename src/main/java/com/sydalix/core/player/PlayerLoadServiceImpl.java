/*
 * Runs the player subsystem's startup load by calling load() on eleven injected components one
 * after another, starting with the core player repository and then the friend, settings,
 * notification, provision, bulletin, attribute, medicine, tack, achievement-log and chat-tag
 * stores. Each dependency is field-injected through @Service, so every field must be filled before
 * load() is called. The class keeps no state of its own beyond these references.
 */
package com.sydalix.core.player;

import com.sydalix.cdi.Service;
import com.sydalix.core.player.achievement.log.PlayerAchievementLogRepository;
import com.sydalix.core.player.attribute.PlayerAttributeValueRepository;
import com.sydalix.core.player.bulletin.BulletinPlayerRepository;
import com.sydalix.core.player.chattag.access.ChatTagPlayerRepository;
import com.sydalix.core.player.friend.PlayerFriendRepository;
import com.sydalix.core.player.medicine.MedicineInventoryItemRepository;
import com.sydalix.core.player.notification.PlayerNotificationRepository;
import com.sydalix.core.player.provision.ProvisionInventoryItemRepository;
import com.sydalix.core.player.settings.PlayerSettingsRepository;
import com.sydalix.core.player.tack.TackInventoryLoadService;

public class PlayerLoadServiceImpl implements PlayerLoadService {

    @Service
    private PlayerRepository playerRepository;
    @Service
    private PlayerFriendRepository playerFriendRepository;
    @Service
    private PlayerSettingsRepository playerSettingsRepository;
    @Service
    private PlayerNotificationRepository playerNotificationRepository;
    @Service
    private ProvisionInventoryItemRepository provisionInventoryItemRepository;
    @Service
    private BulletinPlayerRepository bulletinPlayerRepository;
    @Service
    private PlayerAttributeValueRepository playerAttributeValueRepository;
    @Service
    private MedicineInventoryItemRepository medicineInventoryItemRepository;
    @Service
    private TackInventoryLoadService tackInventoryLoadService;
    @Service
    private PlayerAchievementLogRepository playerAchievementLogRepository;
    @Service
    private ChatTagPlayerRepository chatTagPlayerRepository;

    @Override
    public void load() {
        // The calls run in sequence on the calling thread, so if one of them throws, every load
        // after it is skipped.
        playerRepository.load();
        playerFriendRepository.load();
        playerSettingsRepository.load();
        playerNotificationRepository.load();
        provisionInventoryItemRepository.load();
        bulletinPlayerRepository.load();
        playerAttributeValueRepository.load();
        medicineInventoryItemRepository.load();
        // Tack inventory is loaded through its own load service rather than directly through a
        // repository like the other stores.
        tackInventoryLoadService.load();
        playerAchievementLogRepository.load();
        chatTagPlayerRepository.load();
    }
}

/*
 * Main menu pushed onto ScreenStack, built from world and player context data and three URLs
 * passed to showScreen. Initialisation lays out world conditions down the left, player details
 * down the right, a column of menu buttons in the middle and a row of footer buttons. Each menu
 * button only sends a request packet to the server. The footer buttons open the stored URLs or the
 * feedback screen. Rendering draws the background and the title, then lets the superclass draw the
 * added widgets.
 */
package com.sydalix.mod.client.gui;

import com.sydalix.base.pagination.SortDirection;
import com.sydalix.common.Argb;
import com.sydalix.common.i18n.I18n;
import com.sydalix.common.season.SeasonType;
import com.sydalix.core.global.GlobalContextInfo;
import com.sydalix.core.horse.list.HorseListSortOrder;
import com.sydalix.core.player.PlayerContextInfo;
import com.sydalix.core.weather.WeatherType;
import com.sydalix.mod.Resources;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.URLOpener;
import com.sydalix.mod.client.gui.components.ECAlignment;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundHorseListRefreshPacket;
import com.sydalix.mod.packet.ServerBoundPlayerAchievementMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundPlayerNotificationMenuOpenRequestPacket;
import com.sydalix.mod.packet.ServerBoundPlayerProgressionMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundPlayerSettingsMenuOpenPacket;
import com.sydalix.mod.packet.ServerBoundShowProfileMenuPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.resources.ResourceLocation;

public class MainMenuScreen extends Screen {

  public static void showScreen(final GlobalContextInfo globalContextInfo,
      final PlayerContextInfo playerContextInfo, final String supportUrl, final String discordUrl,
      final String wikiUrl) {
    final MainMenuScreen screen = new MainMenuScreen(globalContextInfo, playerContextInfo, supportUrl,
        discordUrl, wikiUrl);
    ScreenStack.getInstance().push(screen);
  }
  /**
   * Icon locations are looked up by file name in the GUI texture set each time a screen is
   * constructed.
   */
  private final ResourceLocation horseIcon = Resources.getTextures().getGui().get("horse_icon.png");
  private final ResourceLocation settingIcon = Resources.getTextures().getGui().get("setting_icon.png");

  private final ResourceLocation bellIcon = Resources.getTextures().getGui().get("bell.png");
  private final ResourceLocation profileIcon = Resources.getTextures().getGui().get("profile_icon.png");
  private final ResourceLocation progressionIcon = Resources.getTextures().getGui().get("progression.png");
  private final ResourceLocation achievementIcon = Resources.getTextures().getGui().get("achievement.png");
  private final GlobalContextInfo globalContextInfo;
  private final PlayerContextInfo playerContextInfo;
  private final String supportUrl;
  private final String discordUrl;
  private final String wikiUrl;

  private MainMenuScreen(final GlobalContextInfo globalContextInfo, final PlayerContextInfo playerContextInfo,
      final String supportUrl, final String discordUrl, final String wikiUrl) {
    super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("main-menu.title")));
    this.globalContextInfo = globalContextInfo;
    this.playerContextInfo = playerContextInfo;
    this.supportUrl = supportUrl;
    this.discordUrl = discordUrl;
    this.wikiUrl = wikiUrl;
  }

  @Override
  protected void m_7856_() {
    super.m_7856_();
    // Each section computes its positions from fixed values and the screen size, so the layout
    // does not depend on the order of these calls; only the order in which widgets are added does.
    initGlobalContext();
    initPlayerContext();
    initButtons();
  }

  private void initGlobalContext() {
    // Fields stack down from y 20 at x 10, each starting where the previous field's m_93694_ value
    // ends.
    int currentY = 20;
    var currentSeasonField = ECField.Builder.start(10, currentY, 100)
        .withValue(this.globalContextInfo.currentSeason().getTranslatedName())
        .withValueColor(getColor(this.globalContextInfo.currentSeason()))
        .complete();

    this.m_142416_(currentSeasonField);
    currentY += currentSeasonField.m_93694_();

    var temperatureField = ECField.Builder.start(10, currentY, 100)
        .withValue(this.globalContextInfo.currentWeather().temperatureFormatted())
        .complete();

    this.m_142416_(temperatureField);
    currentY += temperatureField.m_93694_();

    var windSpeedField = ECField.Builder.start(10, currentY, 100)
        .withValue(this.globalContextInfo.currentWeather().windSpeedFormatted())
        .complete();

    this.m_142416_(windSpeedField);
    currentY += windSpeedField.m_93694_();

    // This is the last field in the column, so currentY is not advanced after it.
    var weatherTypeFormatted = ECField.Builder.start(10, currentY, 100)
        .withValue(this.globalContextInfo.currentWeather().weatherType().getTranslatedName())
        .withValueColor(getColor(this.globalContextInfo.currentWeather().weatherType()))
        .complete();

    this.m_142416_(weatherTypeFormatted);
  }

  private void initPlayerContext() {
    int currentY = 20;
    // Right column: every field starts at f_96543_ - 10, is marked right aligned, and stacks down
    // from y 20 like the left column.
    var displayNameField = ECField.Builder.start(this.f_96543_ - 10, currentY, 100)
        .withValue(this.playerContextInfo.displayName())
        .rightAligned()
        .complete();
    this.m_142416_(displayNameField);
    currentY += displayNameField.m_93694_();

    // An optional field is skipped when null and currentY does not advance, so the fields below
    // move up to close the gap.
    if (this.playerContextInfo.selectedHorseName() != null) {
      var selectedHorseField = ECField.Builder.start(this.f_96543_ - 10, currentY, 100)
          .withLabel(I18n.getLabel("main-menu.selected-horse.field.label"))
          .withValue(this.playerContextInfo.selectedHorseName())
          .rightAligned()
          .complete();
      this.m_142416_(selectedHorseField);
      currentY += selectedHorseField.m_93694_();
    }

    var balanceField = ECField.Builder.start(this.f_96543_ - 10, currentY, 100)
        .withValue(this.playerContextInfo.balance())
        .rightAligned()
        .complete();
    this.m_142416_(balanceField);
    currentY += balanceField.m_93694_();

    var rankField = ECField.Builder.start(this.f_96543_ - 10, currentY, 100)
        .withValue(this.playerContextInfo.rank())
        .rightAligned()
        .complete();
    this.m_142416_(rankField);
    currentY += rankField.m_93694_();

    var xpField = ECField.Builder.start(this.f_96543_ - 10, currentY, 100)
        .withValue(I18n.getLabel("main-menu.xp.field.value", this.playerContextInfo.xp()))
        .rightAligned()
        .complete();
    this.m_142416_(xpField);
    currentY += xpField.m_93694_();

    if (this.playerContextInfo.clubName() != null) {
      var clubField = ECField.Builder.start(this.f_96543_ - 10, currentY, 100)
          .withValue(this.playerContextInfo.clubName())
          .rightAligned()
          .complete();
      this.m_142416_(clubField);
    }
  }

  /**
   * A switch expression with no default, so every SeasonType constant needs a case; a new season
   * needs a colour here.
   */
  private Argb getColor(SeasonType seasonType) {
    return switch (seasonType) {
      case SPRING -> Argb.ARGB_GREEN;
      case SUMMER -> Argb.ARGB_YELLOW;
      case AUTUMN -> Argb.ARGB_RED;
      case WINTER -> Argb.ARGB_BLUE;
    };
  }

  /**
   * Same rule as the season colours: every WeatherType constant needs a case.
   */
  private Argb getColor(WeatherType weatherType) {
    return switch (weatherType) {
      case CLEAR -> Argb.ARGB_WHITE;
      case CLOUD -> Argb.ARGB_MC_GRAY;
      case RAIN -> Argb.ARGB_BLUE;
    };
  }

  private void initButtons() {
    // Half of f_96543_; each menu button gets this value together with CENTER alignment.
    int verticalCenter = this.f_96543_ / 2;
    int width = 120, height = 20;
    int yOffset = 5;
    int yIncrement = 25;
    // The six 120 by 20 menu buttons sit at y 40, 65, 90, 115, 140 and 165, and yIncrement of 25
    // leaves a 5 pixel gap between them.
    int currentY = 40;

    var horseList = ECButton.Builder.start(verticalCenter, currentY, width, height)
        .withLabel(I18n.getLabel("main-menu.horse-list.button.label"))
        .withIcon(this.horseIcon, 20, 20)
        .withOnClick(() -> {
          // Requests the horse list with fixed arguments: 1, NATURAL order, ASCENDING and an empty
          // string. No screen is opened locally here.
          var packet = new ServerBoundHorseListRefreshPacket(1, HorseListSortOrder.NATURAL, SortDirection.ASCENDING, "");
          Network.sendToServer(packet);
        })
        .withAlignment(ECAlignment.CENTER)
        .complete();
    this.m_142416_(horseList);
    currentY += yIncrement;

    var progression = ECButton.Builder.start(verticalCenter, currentY, width, height)
        .withLabel(I18n.getLabel("main-menu.progression.button.label"))
        .withIcon(this.progressionIcon, 20, 20)
        .withOnClick(() -> Network.sendToServer(new ServerBoundPlayerProgressionMenuOpenPacket()))
        .withAlignment(ECAlignment.CENTER)
        .complete();
    this.m_142416_(progression);
    currentY += yIncrement;

    var achievements = ECButton.Builder.start(verticalCenter, currentY, width, height)
        .withLabel(I18n.getLabel("main-menu.achievements.button.label"))
        .withIcon(this.achievementIcon, 20, 20)
        .withOnClick(() -> Network.sendToServer(new ServerBoundPlayerAchievementMenuOpenPacket()))
        .withAlignment(ECAlignment.CENTER)
        .complete();
    this.m_142416_(achievements);
    currentY += yIncrement;

    var myProfile = ECButton.Builder.start(verticalCenter, currentY, width, height)
        .withLabel(I18n.getLabel("main-menu.my-profile.button.label"))
        .withIcon(this.profileIcon, 20, 20)
        .withOnClick(() -> Network.sendToServer(new ServerBoundShowProfileMenuPacket()))
        .withAlignment(ECAlignment.CENTER)
        .complete();
    this.m_142416_(myProfile);
    currentY += yIncrement;

    var myNotifications = ECButton.Builder.start(verticalCenter, currentY, width, height)
        .withLabel(I18n.getLabel("main-menu.my-notifications.button.label"))
        .withIcon(this.bellIcon, 20, 20)
        .withOnClick(() -> {
          // Same fixed-argument pattern as the horse list request: 1, ASCENDING and an empty
          // string.
          var packet = new ServerBoundPlayerNotificationMenuOpenRequestPacket(1, SortDirection.ASCENDING, "");
          Network.sendToServer(packet);
        })
        .withAlignment(ECAlignment.CENTER)
        .complete();
    this.m_142416_(myNotifications);
    currentY += yIncrement;

    var mySettings = ECButton.Builder.start(verticalCenter, currentY, width, height)
        .withLabel(I18n.getLabel("main-menu.my-settings.button.label"))
        .withIcon(this.settingIcon, 20, 20)
        .withOnClick(() -> Network.sendToServer(new ServerBoundPlayerSettingsMenuOpenPacket()))
        .withAlignment(ECAlignment.CENTER)
        .complete();
    this.m_142416_(mySettings);

    // The footer buttons share y f_96544_ - 30 and are 100 wide at x 10, 115, 220 and 325, with a
    // 5 pixel gap between each. Their x positions do not follow the screen width.
    var report = ECButton.Builder.start(10, this.f_96544_ - 30, 100, height)
        .withLabel(I18n.getLabel("main-menu.report-issue.button.label"))
        .withOnClick(this::onSupportClick)
        .complete();
    this.m_142416_(report);

    var discord = ECButton.Builder.start(115, this.f_96544_ - 30, 100, height)
        .withLabel(I18n.getLabel("main-menu.discord.button.label"))
        .withOnClick(this::onDiscordClick)
        .complete();
    this.m_142416_(discord);

    var wiki = ECButton.Builder.start(220, this.f_96544_ - 30, 100, height)
        .withLabel(I18n.getLabel("main-menu.wiki.button.label"))
        .withOnClick(this::onWikiClick)
        .complete();
    this.m_142416_(wiki);

    var feedback = ECButton.Builder.start(325, this.f_96544_ - 30, 100, height)
        .withLabel(I18n.getLabel("main-menu.feedback.button.label"))
        .withOnClick(this::onFeedbackClick)
        .complete();
    this.m_142416_(feedback);
  }

  private void onSupportClick() {
    // The stored URLs go to URLOpener exactly as showScreen received them.
    URLOpener.openUrl(this.supportUrl);
  }

  private void onDiscordClick() {
    URLOpener.openUrl(this.discordUrl);
  }

  private void onWikiClick() {
    URLOpener.openUrl(this.wikiUrl);
  }

  private void onFeedbackClick() {
    // Opens the feedback form with an empty initial string.
    FeedbackSubmitScreen.showScreen("");
  }

  @Override
  public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
    this.m_7333_(poseStack);
    // The title sits at y 10, above both field columns that start at y 20. It is drawn before
    // super so the widgets render on top.
    m_93215_(poseStack, this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10,
        GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
    super.m_6305_(poseStack, mouseX, mouseY, partialTick);
  }
}

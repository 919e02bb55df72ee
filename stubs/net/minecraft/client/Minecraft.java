// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.social.PlayerSocialManager;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
  private static Minecraft instance;
  public final Font f_91062_ = new Font();
  public final KeyboardHandler f_91068_ = new KeyboardHandler();
  public ClientLevel f_91073_;
  public LocalPlayer f_91074_;
  public HitResult f_91077_;
  public Screen f_91080_;
  private final Window window = new Window(854, 480, 2);
  private final TextureManager textureManager = new TextureManager();
  private final PlayerSocialManager playerSocialManager = new PlayerSocialManager();
  private final ResourceManager resourceManager = new ReloadableResourceManager();
  private volatile boolean running = true;

  public static synchronized Minecraft m_91087_() {
    if (instance == null) instance = new Minecraft();
    return instance;
  }

  /**
   * Unlike the game, the old screen gets no removed call, and a null screen stays null instead of
   * becoming the title screen when no level is loaded.
   */
  public void m_91152_(Screen screen) {
    f_91080_ = screen;
    if (screen != null) screen.m_6575_(this, window.m_85445_(), window.m_85446_());
  }

  public Window m_91268_() { return window; }
  public TextureManager m_91097_() { return textureManager; }
  public ResourceManager m_91098_() { return resourceManager; }
  public PlayerSocialManager m_91266_() { return playerSocialManager; }
  public void m_91395_() { running = false; }
  public boolean isRunning() { return running; }
}

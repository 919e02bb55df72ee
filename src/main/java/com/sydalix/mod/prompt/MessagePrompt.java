package com.sydalix.mod.prompt;

import com.sydalix.base.response.Response;
import com.sydalix.core.player.ECPlayer;
import com.sydalix.core.response.ResponseHandler;
import com.sydalix.logging.Log;
import com.sydalix.mod.Resources;
import com.sydalix.mod.packet.ClientBoundMessagePromptOpenPacket;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

/**
 * Shows the player a message.
 */
public class MessagePrompt {
  
  private static final PromptResponsesHandler promptResponsesHandler = PromptResponsesHandler.getInstance();
  
  /**
   * Shows an info prompt.
   *
   * @param player the player to show the prompt to
   * @param title the title of the prompt
   * @param text the body text of the prompt
   * @return whether the player saw the prompt. A player disconnect returns false. {@link Boolean#TRUE} otherwise.
   */
  public static Boolean showInfoPrompt(ECPlayer player, String title, String text) {
    // A null onOk means nothing runs after the prompt closes.
    return showInfoPrompt(player, title, text, null);
  }
  
  /**
   * Shows an info prompt. Upon closing, <b>ONLY if</b> the player saw the prompt, will the onOk function execute.
   *
   * @param player the player to show the prompt to
   * @param title the title of the prompt
   * @param text the body text of the prompt
   * @param onOk an optional response to perform after the prompt is clicked.
   *             If a {@link com.sydalix.base.response.Response} is returned,
   *             it will be passed through {@link ResponseHandler#handleResponse(ECPlayer, Response)}.
   * @return whether the player saw the prompt. A player disconnect returns false. {@link Boolean#TRUE} otherwise.
   */
  public static Boolean showInfoPrompt(ECPlayer player, String title, String text, Supplier<Object> onOk) {
    return showMessagePrompt(player, title, text, MessagePromptType.INFO, onOk);
  }
  
  /**
   * Shows an alert prompt.
   *
   * @param player the player to show the prompt to
   * @param title the title of the prompt
   * @param text the body text of the prompt
   * @return whether the player saw the prompt. A player disconnect returns false. {@link Boolean#TRUE} otherwise.
   */
  public static Boolean showAlertPrompt(ECPlayer player, String title, String text) {
    return showAlertPrompt(player, title, text, null);
  }
  
  /**
   * Shows an alert prompt. Upon closing, <b>ONLY if</b> the player saw the prompt, will the onOk function execute.
   *
   * @param player the player to show the prompt to
   * @param title the title of the prompt
   * @param text the body text of the prompt
   * @param onOk an optional response to perform after the prompt is clicked.
   *             If a {@link com.sydalix.base.response.Response} is returned,
   *             it will be passed through {@link ResponseHandler#handleResponse(ECPlayer, Response)}.
   * @return whether the player saw the prompt. A player disconnect returns false. {@link Boolean#TRUE} otherwise.
   */
  public static Boolean showAlertPrompt(ECPlayer player, String title, String text, Supplier<Object> onOk) {
    return showMessagePrompt(player, title, text, MessagePromptType.ALERT, onOk);
  }
  
  /**
   * Shows an error prompt.
   *
   * @param player the player to show the prompt to
   * @param title the title of the prompt
   * @param text the body text of the prompt
   * @return whether the player saw the prompt. A player disconnect returns false. {@link Boolean#TRUE} otherwise.
   */
  public static Boolean showErrorPrompt(ECPlayer player, String title, String text) {
    return showErrorPrompt(player, title, text, null);
  }
  
  /**
   * Shows an error prompt. Upon closing, <b>ONLY if</b> the player saw the prompt, will the onOk function execute.
   *
   * @param player the player to show the prompt to
   * @param title the title of the prompt
   * @param text the body text of the prompt
   * @param onOk an optional response to perform after the prompt is clicked.
   *             If a {@link com.sydalix.base.response.Response} is returned,
   *             it will be passed through {@link ResponseHandler#handleResponse(ECPlayer, Response)}.
   * @return whether the player saw the prompt. A player disconnect returns false. {@link Boolean#TRUE} otherwise.
   */
  public static Boolean showErrorPrompt(ECPlayer player, String title, String text, Supplier<Object> onOk) {
    return showMessagePrompt(player, title, text, MessagePromptType.ERROR, onOk);
  }
  
  /**
   * Blocks until the prompt is answered. onOk runs only on a TRUE result, on this same thread; a
   * Response it returns is shown to the player and any other value is ignored.
   */
  public static Boolean showMessagePrompt(ECPlayer player, String title, String text, MessagePromptType messagePromptType,
                                          Supplier<Object> onOk) {
    try {
      CompletableFuture<Boolean> future = showMessagePromptImpl(player, title, text, messagePromptType);
      
      Boolean result = future.get();
      // Boolean.TRUE.equals also guards against a null result, which plain unboxing would turn
      // into a NullPointerException.
      if (Boolean.TRUE.equals(result) && onOk != null) {
        Object obj = onOk.get();
        if (obj instanceof Response response) {
          ResponseHandler.handleResponse(player, response);
        }
      }
      
      return result;
    } catch (InterruptedException ex) {
      Thread.currentThread().interrupt();
      // An interrupt or a failed future is reported as not seen, and onOk is skipped.
      return false;
    } catch (ExecutionException ex) {
      log.error("Error with message prompt", ex);
      return false;
    }
  }
  
  private static CompletableFuture<Boolean> showMessagePromptImpl(ECPlayer player, String title, String text,
                                                                  MessagePromptType messagePromptType) {
    PromptResponseHandler<Boolean> handler = promptResponsesHandler.initResponse(player);
    ClientBoundMessagePromptOpenPacket packet = new ClientBoundMessagePromptOpenPacket(handler.uuid(), title, text, messagePromptType);
    
    // If the player is offline the future is completed as false, so the blocking get in
    // showMessagePrompt returns at once.
    boolean isOnline = player.sendPacket(packet);
    if (!isOnline) {
      // Complete the future to avoid deadlocking
      handler.future().complete(false);
    }
    
    return handler.future();
  }
  
  private MessagePrompt() {}
  
  public enum MessagePromptType {
    
    /**
     * Textures are resolved when the enum class is first loaded, so Resources must be ready before
     * any prompt type is used.
     */
    INFO(Resources.getTextures().getGui().get("info.png")),
    ALERT(Resources.getTextures().getGui().get("alert.png")),
    ERROR(Resources.getTextures().getGui().get("error.png"));
    
    private final ResourceLocation texture;
    
    MessagePromptType(ResourceLocation location) {
      texture = location;
    }
    
    public ResourceLocation getTexture() {
      return texture;
    }
    
  }
  
  private static final Log log = Log.getLogger(MessagePrompt.class.getName());
  
}

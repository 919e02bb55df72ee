package com.sydalix.mod;

import com.sydalix.common.version.BuildInformation;

import java.util.regex.Matcher;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.TextComponent;

/**
 * ModDebug.
 */
@SuppressWarnings("Unused")
public class ModDebug {

    private ModDebug() {
        // hide public constructor
    }

    //chat logging for developers.

    /**
     * send message to the local player's chat.
     *
     * @param message the message to send.
     */
    @SuppressWarnings("Unused")
    public static void sendClientMessage(String message) {
        //only for debugging
        if (BuildInformation.get().isDebugChatOutput()) {

            sendMessageImpl(message);
        }
    }

    /**
     * send message to the local player's chat.
     *
     * @param formatted the message to format and send.
     * @param args the arguments for the message to format.
     */
    @SuppressWarnings("Unused")
    public static void sendClientMessage(String formatted, Object... args) {
        //only for debugging
        if (BuildInformation.get().isDebugChatOutput()) {
            // Each {} placeholder in turn is replaced by the next argument. Extra arguments are
            // ignored and unmatched placeholders stay as they are. quoteReplacement keeps $ and \
            // in arguments literal, and a null argument prints as "null".
            String message = translateParams( formatted, args );
            sendMessageImpl(message);
        }
    }

    /**
     * Example: "a {} b {}" with args 1 and 2 gives "a 1 b 2".
     */
    private static String translateParams(String string, Object... args ) {
        for ( Object arg : args ){
            String argStr = arg == null ? "null" : arg.toString();
            string = string.replaceFirst("\\{\\}", Matcher.quoteReplacement( argStr ) );
        }
        return string;
    }

    private static void sendMessageImpl(String message) {
        // When there is no local player, for example before joining a world, the message is
        // dropped.
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if ( player != null ){
            player.m_6352_( new TextComponent( message ), player.m_142081_() );
        }
    }
}

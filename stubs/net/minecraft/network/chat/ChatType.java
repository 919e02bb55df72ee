// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.network.chat;

public enum ChatType { CHAT, SYSTEM, GAME_INFO }

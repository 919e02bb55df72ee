// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.entity;

public enum EquipmentSlot { MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD }

/*
 * Sends a horse and its list of skills to the client so the skill list screen can open. encode
 * writes the horse and then a count-prefixed list of id, name and description triples, and decode
 * reads them back in that order. handle passes both to HorseSkillListScreen.showMenu.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.horse.HorseSimple;
import com.sydalix.core.skill.SkillSimple;
import com.sydalix.mod.client.gui.horse.skill.HorseSkillListScreen;
import com.sydalix.mod.horse.HorseSerializer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundHorseSkillMenuOpenPacket {

    private final HorseSimple horse;
    private final List<SkillSimple> skills;

    public ClientBoundHorseSkillMenuOpenPacket(HorseSimple horse, List<SkillSimple> skills) {
        this.horse = horse;
        this.skills = skills;
    }

    public void encode(FriendlyByteBuf buffer) {
        HorseSerializer.serializeHorse(horse, buffer);
        // The size prefix tells decode how many triples follow. For three skills, the value 3 is
        // written and then three id, name and description triples.
        buffer.writeInt(skills.size());
        for (SkillSimple skill : skills) {
            buffer.writeInt(skill.id());
            buffer.m_130070_(skill.name());
            buffer.m_130070_(skill.description());
        }
    }

    public static ClientBoundHorseSkillMenuOpenPacket decode(FriendlyByteBuf buffer) {
        HorseSimple horse = HorseSerializer.deserializeHorse(buffer);

        int amount = buffer.readInt();
        List<SkillSimple> skills = new ArrayList<>(amount);

        // Each pass of the loop consumes exactly one triple, in the order encode wrote it.
        for (int i = 0; i < amount; i++) {
            int id = buffer.readInt();
            String name = buffer.m_130277_();
            String description = buffer.m_130277_();
            SkillSimple skill = new SkillSimple(id, name, description);
            skills.add(skill);
        }

        return new ClientBoundHorseSkillMenuOpenPacket(horse, skills);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> {
            HorseSkillListScreen.showMenu(horse, skills);
        });
    }

}

/*
 * Sends the list of business categories to the client so it can show RegisterBusinessMenu. encode
 * writes an int count followed by each category's id, name and description. decode reads the same
 * count and rebuilds one BusinessCategoryDto per entry in the same order, and handle passes the
 * rebuilt list to RegisterBusinessMenu.showScreen.
 */
package com.sydalix.mod.packet;

import com.sydalix.mod.business.BusinessCategoryDto;
import com.sydalix.mod.client.gui.business.RegisterBusinessMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundBusinessRegisterBusinessMenuOpenPacket {
    private final List<BusinessCategoryDto> categories;

    public ClientBoundBusinessRegisterBusinessMenuOpenPacket(List<BusinessCategoryDto> categories) {
        this.categories = categories;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(categories.size());

        // The field order here (id, name, description) must match the reads in decode; swapping
        // the two string writes would not fail but would swap name and description on the client.
        for (BusinessCategoryDto category : categories) {
            buffer.writeInt(category.id());
            buffer.m_130070_(category.name());
            buffer.m_130070_(category.description());
        }
    }

    public static ClientBoundBusinessRegisterBusinessMenuOpenPacket decode(FriendlyByteBuf buffer) {
        int categoriesCount = buffer.readInt();

        List<BusinessCategoryDto> categories = new ArrayList<>(categoriesCount);

        for (int i = 0; i < categoriesCount; ++i) {
            int id = buffer.readInt();
            String name = buffer.m_130277_();
            String description = buffer.m_130277_();

            BusinessCategoryDto category = new BusinessCategoryDto(id, name, description);

            categories.add(category);
        }

        return new ClientBoundBusinessRegisterBusinessMenuOpenPacket(categories);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context){
        return PacketUtil.handleClientPacket(context, () -> RegisterBusinessMenu.showScreen(this.categories));
    }
}

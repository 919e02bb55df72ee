/*
 * Carries a shop's header and its item list to the client and opens ShopItemMenuScreen. Encode
 * writes the shop id, name and description, then an item count and seven fields for each item.
 * Decode rebuilds ShopInfo first and then each ShopItemInfo from the same sequence. Handle passes
 * both to the screen.
 */
package com.sydalix.mod.packet;

import com.sydalix.core.shop.ShopInfo;
import com.sydalix.core.shop.item.ShopItemInfo;
import com.sydalix.mod.client.gui.shop.ShopItemMenuScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Indicates to client that the shop item menu screen should be opened.
 */
public class ClientBoundShopMenuOpenPacket {

    private final ShopInfo shop;
    private final List<ShopItemInfo> items;

    public ClientBoundShopMenuOpenPacket(ShopInfo shop, List<ShopItemInfo> items) {
        this.shop = shop;
        this.items = items;
    }

    public void encode(FriendlyByteBuf buffer) {
        buffer.writeInt(this.shop.id());
        buffer.m_130070_(this.shop.name());
        buffer.m_130070_(this.shop.description());
        // The item count follows the three shop fields, so decode can create ShopInfo before
        // reading any item.
        buffer.writeInt(this.items.size());
        for (var item : this.items) {
            buffer.writeInt(item.itemId());
            buffer.m_130070_(item.itemName());
            buffer.m_130070_(item.itemDescription());
            buffer.m_130070_(item.modItemName());
            // Each item carries two int ids, itemId and shopItemId, with strings between them;
            // swapping their write order would quietly swap the ids on the client, because both
            // decode as plain ints.
            buffer.writeInt(item.shopItemId());
            // The price travels as a string, not a number, so the screen receives it exactly as
            // the sender formatted it.
            buffer.m_130070_(item.price());
            buffer.writeBoolean(item.inStock());
        }
    }

    public static ClientBoundShopMenuOpenPacket decode(FriendlyByteBuf buffer) {
        var id = buffer.readInt();
        var name = buffer.m_130277_();
        var description = buffer.m_130277_();
        var shopInfo = new ShopInfo(id, name, description);
        var itemCount = buffer.readInt();
        // The list is sized from the count; with zero items the loop is skipped and the screen is
        // still shown, with an empty list.
        List<ShopItemInfo> items = new ArrayList<>(itemCount);
        for (int i = 0; i < itemCount; i++) {
            var itemId = buffer.readInt();
            var itemName = buffer.m_130277_();
            var itemDescription = buffer.m_130277_();
            var modItemName = buffer.m_130277_();
            var shopItemId = buffer.readInt();
            var price = buffer.m_130277_();
            var inStock = buffer.readBoolean();
            var item = new ShopItemInfo(itemId, itemName, itemDescription, modItemName, shopItemId, price, inStock);
            items.add(item);
        }
        return new ClientBoundShopMenuOpenPacket(shopInfo, items);
    }

    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> ShopItemMenuScreen.showScreen(this.shop, this.items));
    }

}

/*
 * Delivers translation data to the client as two lists: key-value pairs and pattern-value pairs.
 * Each list is sent as a count followed by two strings per entry, with the key list first, and
 * decode reads them in that order. handle turns each list into a map through MapUtils.createMap.
 * It installs the key map as the resource map and the pattern map as the prefix map on the object
 * returned by I18n.getI18n().
 */
package com.sydalix.mod.packet;

import com.sydalix.common.i18n.I18n;
import com.sydalix.common.util.MapUtils;
import com.sydalix.mod.i18n.I18nDto;
import com.sydalix.mod.i18n.I18nPrefixDto;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class ClientBoundI18nDataPacket {

    private final List<I18nDto> i18nDtoList;
    private final List<I18nPrefixDto> i18nPrefixDtoList;

    public ClientBoundI18nDataPacket(List<I18nDto> i18nDtoList, List<I18nPrefixDto> i18nPrefixDtoList) {
        this.i18nDtoList = i18nDtoList;
        this.i18nPrefixDtoList = i18nPrefixDtoList;
    }

    /**
     * The two lists must be written in this order. Nothing separates them, so decode reads the
     * second count directly after the last key-value pair.
     */
    public void encode(FriendlyByteBuf buffer) {
        // i18nDtoList
        buffer.writeInt(i18nDtoList.size());
        for (I18nDto dto : i18nDtoList) {
            // dto.key
            buffer.m_130070_(dto.key());
            // dto.value
            buffer.m_130070_(dto.value());
        }
        // i18nPrefixDtoList
        buffer.writeInt(i18nPrefixDtoList.size());
        for (I18nPrefixDto dto : i18nPrefixDtoList) {
            // dto.pattern
            buffer.m_130070_(dto.pattern());
            // dto.value
            buffer.m_130070_(dto.value());
        }
    }

    public static ClientBoundI18nDataPacket decode(FriendlyByteBuf buffer) {
        // i18nDtoList
        int i18nAmount = buffer.readInt();
        // The list is sized from the sent count. For 2 entries, the loop reads key, value, key,
        // value.
        List<I18nDto> i18nDtoList = new ArrayList<>(i18nAmount);
        for (int i = 0; i < i18nAmount; i++) {
            // dto.key
            String key = buffer.m_130277_();
            // dto.value
            String value = buffer.m_130277_();
            i18nDtoList.add(
                    new I18nDto(key, value)
            );
        }
        // i18nPrefixDtoList
        int i18nPrefixAmount = buffer.readInt();
        List<I18nPrefixDto> i18nPrefixDtoList = new ArrayList<>(i18nPrefixAmount);
        // Mirrors the first loop, but builds I18nPrefixDto entries from pattern and value strings.
        for (int i = 0; i < i18nPrefixAmount; i++) {
            // dto.pattern
            String pattern = buffer.m_130277_();
            // dto.value
            String value = buffer.m_130277_();
            i18nPrefixDtoList.add(
                    new I18nPrefixDto(pattern, value)
            );
        }
        return new ClientBoundI18nDataPacket(i18nDtoList, i18nPrefixDtoList);
    }

    /**
     * Each delivery calls both setters with maps built from this packet's lists alone. Keys come
     * from key or pattern, and values come from value.
     */
    public boolean handle(Supplier<NetworkEvent.Context> context) {
        return PacketUtil.handleClientPacket(context, () -> {
            I18n i18n = I18n.getI18n();
            // Set resource map
            i18n.setResourceMap(MapUtils.createMap(i18nDtoList, I18nDto::key, I18nDto::value));
            // Set prefix map
            i18n.setPrefixMap(MapUtils.createMap(i18nPrefixDtoList, I18nPrefixDto::pattern, I18nPrefixDto::value));
        });
    }
}

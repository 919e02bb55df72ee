/*
 * Writes and reads PlayerSimple and PlayerContextInfo records on a FriendlyByteBuf in a fixed
 * field order. Each read method must consume fields in exactly the order its write method produced
 * them, or every later field is misread. A nullable string is written as a boolean presence flag,
 * followed by the string only when the flag is true.
 */
package com.sydalix.mod.player;

import com.sydalix.core.player.PlayerContextInfo;
import com.sydalix.core.player.PlayerSimple;

import java.util.UUID;

import net.minecraft.network.FriendlyByteBuf;

public class PlayerSerializer {
  public static void serializePlayerSimple(PlayerSimple playerSimple, FriendlyByteBuf buffer) {
    buffer.writeInt(playerSimple.id());
    buffer.m_130070_(playerSimple.ign());

    // For a null nickname the stream is: the id as an int, the ign, false, the account UUID, then
    // the online flag; the reader sees false and leaves the nickname null.
    if (playerSimple.nickname() != null) {
      buffer.writeBoolean(true);
      buffer.m_130070_(playerSimple.nickname());
    } else {
      buffer.writeBoolean(false);
    }

    buffer.m_130077_(playerSimple.accountUuid());
    buffer.writeBoolean(playerSimple.online());
  }

  public static PlayerSimple deserializePlayerSimple(FriendlyByteBuf buffer) {
    int id = buffer.readInt();
    String ign = buffer.m_130277_();
    String nickname = null;
    // The flag decides whether a string follows; when it is false, the next bytes belong to the
    // UUID.
    if (buffer.readBoolean()) {
      nickname = buffer.m_130277_();
    }
    UUID accountUuid = buffer.m_130259_();
    boolean online = buffer.readBoolean();

    return new PlayerSimple(id, ign, nickname, accountUuid, online);
  }

  public static void serializePlayerContextInfo(PlayerContextInfo playerContextInfo, FriendlyByteBuf buffer) {
    buffer.m_130070_(playerContextInfo.displayName());

    if (playerContextInfo.selectedHorseName() != null) {
      buffer.writeBoolean(true);
      buffer.m_130070_(playerContextInfo.selectedHorseName());
    } else {
      buffer.writeBoolean(false);
    }

    // Balance is written as a string, not a number, and carries no presence flag.
    buffer.m_130070_(playerContextInfo.balance());

    buffer.m_130070_(playerContextInfo.rank());

    // After the optional horse name the order is balance, rank, xp as an int, then the flagged
    // club name.
    buffer.writeInt(playerContextInfo.xp());

    if (playerContextInfo.clubName() != null) {
      buffer.writeBoolean(true);
      buffer.m_130070_(playerContextInfo.clubName());
    } else {
      buffer.writeBoolean(false);
    }
  }

  public static PlayerContextInfo deserializePlayerContextInfo(FriendlyByteBuf buffer) {
    String displayName = buffer.m_130277_();
    String selectedHorseName = null;
    if (buffer.readBoolean()) {
      selectedHorseName = buffer.m_130277_();
    }
    String balance = buffer.m_130277_();
    String rank = buffer.m_130277_();
    int xp = buffer.readInt();
    String clubName = null;
    if (buffer.readBoolean()) {
      clubName = buffer.m_130277_();
    }

    return new PlayerContextInfo(displayName, selectedHorseName, balance, rank, xp, clubName);
  }

  private PlayerSerializer() {
  }
}

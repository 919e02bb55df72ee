/*
 * Converts the two nickname request records to and from a FriendlyByteBuf for network packets.
 * Each request is written as a letter count, then each letter with its colour, then the bold and
 * italic flags. Reads must follow exactly the same order and field types as writes. Simple
 * requests carry colour as a string through m_130070_ and m_130277_. Advanced requests carry
 * colour as an int from Argb.
 */
package com.sydalix.mod.nickname;

import com.sydalix.common.Argb;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;

public class NicknameSerializer {

    public static void serializeNicknameChangeRequest(final NicknameChangeRequest request, FriendlyByteBuf buffer) {

        // The count goes first so the reader knows how many letter entries follow before the
        // flags.
        buffer.writeInt(request.letters().size());

        for(final NicknameLetter letter : request.letters()) {

            buffer.writeChar(letter.letter());
            // Written right after its character, and read back in the same position by m_130277_.
            buffer.m_130070_(letter.color());
        }

        buffer.writeBoolean(request.bold());
        buffer.writeBoolean(request.italic());
    }

    public static NicknameChangeRequest deserializeNicknameChangeRequest(FriendlyByteBuf buffer) {

        // The count comes from the remote side. A negative count skips the loop and yields an
        // empty letter list.
        final int lettersCount = buffer.readInt();
        // The capacity is clamped, but the loop below still runs lettersCount times.
        final List<NicknameLetter> letters = new ArrayList<>(initialCapacity(lettersCount, buffer));

        for(int i = 0; i < lettersCount; i++) {

            final char character = buffer.readChar();
            final String color = buffer.m_130277_();
            final NicknameLetter letter = new NicknameLetter(character, color);
            letters.add(letter);
        }

        final boolean bold = buffer.readBoolean();
        final boolean italic = buffer.readBoolean();

        return new NicknameChangeRequest(letters, bold, italic);
    }

    public static void serializeAdvancedNicknameChangeRequest(final AdvancedNicknameChangeRequest request, FriendlyByteBuf buffer) {

        buffer.writeInt(request.letters().size());

        for(final AdvancedNicknameLetter letter : request.letters()) {

            buffer.writeChar(letter.letter());
            // The colour goes out as its packed int and is rebuilt with Argb.fromIntValue on read.
            buffer.writeInt(letter.color().getIntValue());
        }

        buffer.writeBoolean(request.bold());
        buffer.writeBoolean(request.italic());
    }

    public static AdvancedNicknameChangeRequest deserializeAdvancedNicknameChangeRequest(FriendlyByteBuf buffer) {

        final int lettersCount = buffer.readInt();
        final List<AdvancedNicknameLetter> letters = new ArrayList<>(initialCapacity(lettersCount, buffer));

        for(int i = 0; i < lettersCount; i++) {

            final char character = buffer.readChar();
            final Argb color = Argb.fromIntValue(buffer.readInt());
            final AdvancedNicknameLetter letter = new AdvancedNicknameLetter(character, color);
            letters.add(letter);
        }

        final boolean bold = buffer.readBoolean();
        final boolean italic = buffer.readBoolean();

        return new AdvancedNicknameChangeRequest(letters, bold, italic);
    }

    /**
     * Limits the pre-sized list to between zero and the bytes still readable, so a bad count
     * cannot cause a negative or huge allocation. Example: a count of 1000000 with 40 readable
     * bytes gives 40, and a count of -5 gives 0.
     */
    private static int initialCapacity(final int lettersCount, final FriendlyByteBuf buffer) {

        return Math.max(0, Math.min(lettersCount, buffer.readableBytes()));
    }

    private NicknameSerializer() {

    }
    
}

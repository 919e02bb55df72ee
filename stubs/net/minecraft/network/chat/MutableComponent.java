// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public interface MutableComponent extends Component {
    MutableComponent m_6270_(Style style);
    MutableComponent m_7220_(Component sibling);
    default MutableComponent m_130940_(ChatFormatting format) { return m_6270_(m_7383_().m_131157_(format)); }
}

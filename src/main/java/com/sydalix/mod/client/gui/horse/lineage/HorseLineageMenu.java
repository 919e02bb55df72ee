/*
 * Shows a horse's ancestry as a tree of node widgets joined by blue lines, and
 * showHorseLineageMenu opens it by pushing it onto the ScreenStack. On m_7856_ the recursive
 * addItem walks the item and its mother and father. For each horse it places one
 * LineageTreeNodeWidget and records the connecting lines in hLines and vLines. m_6305_ then draws
 * those lines under the widgets each frame. Clicking any node sends that node's horse id to the
 * server in a ServerBoundLineageMenuOpenPacket.
 */
package com.sydalix.mod.client.gui.horse.lineage;

import com.sydalix.common.Argb;
import com.sydalix.common.i18n.I18n;
import com.sydalix.mod.client.ScreenStack;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.horse.LineageNodeMenuItem;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundLineageMenuOpenPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;

public class HorseLineageMenu extends Screen {

    public static void showHorseLineageMenu(LineageNodeMenuItem item) {
        var screen = new HorseLineageMenu(item);
        ScreenStack.getInstance().push(screen);
    }

    private record HLine(int x1, int x2, int y) {}

    private record VLine(int x, int y1, int y2) {}

    private final LineageNodeMenuItem item;

    private HorseLineageMenu(LineageNodeMenuItem item) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("horse.lineage-menu.title", item.horseName())));
        this.item = item;
    }

    /**
     * Filled only by addItem and read by m_6305_ every frame; hLines holds the bars on each
     * parents' row, and vLines holds the stems dropping from each child.
     */
    private final List<HLine> hLines = new ArrayList<>();
    private final List<VLine> vLines = new ArrayList<>();

    @Override
    protected void m_7856_() {
        super.m_7856_();
        addItem(item, 1, 0);
    }

    private void addItem(LineageNodeMenuItem itemToAdd, int level, int centerOffset) {
        int y = 25 + (level - 1) * 50; // First generation at y = 25, then adjust at intervals of 50

        var widget = new LineageTreeNodeWidget(ox(centerOffset), y, itemToAdd, node -> {
            var packet = new ServerBoundLineageMenuOpenPacket(node.horseId());
            Network.sendToServer(packet);
        });
        m_142416_(widget);

        // The tree only grows below horses with parents, and the spread narrows with depth: 90 /
        // level gives 90 at level 1, 45 at level 2 and 30 at level 3 (integer division), so mother
        // and father sit that far left and right of this node's center.
        if (itemToAdd.hasParents()) {
            int nextLevel = level + 1;
            int xOffset = (90 / level);
            int nextY = 25 + (nextLevel - 1) * 50;

            // The stem starts at this node's center at its own y and ends at the parents' row.
            var vLine = new VLine(f_96543_ / 2 + centerOffset, y, nextY);
            vLines.add(vLine);

            int motherCenter = centerOffset - xOffset;
            int fatherCenter = centerOffset + xOffset;
            addItem(itemToAdd.mother(), nextLevel, motherCenter);
            addItem(itemToAdd.father(), nextLevel, fatherCenter);

            // Joins the mother's right edge (her left edge plus the 80-wide node) to the father's
            // left edge; for the root with centerOffset 0 it runs from half of f_96543_ minus 50
            // to half of f_96543_ plus 50.
            var hLine = new HLine(ox(motherCenter) + 80, ox(fatherCenter), nextY);
            hLines.add(hLine);
        }
    }

    private int ox(int x) { // The first node needs to be the exact center of the node, so an offset is required
        // Subtracting 40, half the 80 width set in LineageTreeNodeWidget, turns a center offset
        // into the node's left edge.
        return (f_96543_ / 2) - 40 + x;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        m_7333_(poseStack);
        m_93215_(poseStack, f_96547_, f_96539_, f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        for (var line : hLines) {
            GuiUtil.drawHorizontalLine(poseStack, line.x1(), line.x2(), line.y(), 1, Argb.ARGB_BLUE);
        }
        for (var line : vLines) {
            GuiUtil.drawVerticalLine(poseStack, line.x(), line.y1(), line.y2(), 1, Argb.ARGB_BLUE);
        }
        // Drawing widgets after the lines puts the nodes over the line ends.
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
        // Steps the ScreenStack back to the previous screen once the parent close handling has
        // run.
        ScreenStack.getInstance().back();
    }

}

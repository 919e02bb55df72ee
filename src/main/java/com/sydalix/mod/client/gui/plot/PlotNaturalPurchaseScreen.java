/*
 * Lets the player name a plot centred on a given coordinate, pick its radius and confirm the
 * purchase. Every choice is sent to the server as a packet. The static showScreen keeps the new
 * instance in a static field, so that updatePrice and updateMap can write server replies into that
 * instance's price field and map widget. Each radius change sends a price request and a
 * nearby-areas request and recomputes the dimension text locally. The answers arrive later through
 * the static updaters.
 */
package com.sydalix.mod.client.gui.plot;

import com.sydalix.common.coordinate.DirectionalCoordinate;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.plot.PlotNearbyAreaMapItem;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECNumberSpinner;
import com.sydalix.mod.client.gui.components.ECTextField;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundPlotNaturalPurchasePacket;
import com.sydalix.mod.packet.ServerBoundPlotNearbyAreasUpdatePacket;
import com.sydalix.mod.packet.ServerBoundPlotPriceCalculationPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class PlotNaturalPurchaseScreen extends Screen {
    /**
     * Holds the most recently shown instance, and the static updaters do nothing while it is null.
     * Only showScreen assigns it, and nothing in this class resets it.
     */
    private static PlotNaturalPurchaseScreen screen = null;

    private final DirectionalCoordinate coordinate;
    private final int minimumRadius;
    private ECField dimensionField;
    private ECField priceField;
    private PlotNaturalNearbyMapWidget mapWidget;

    public static void showScreen(DirectionalCoordinate coordinate, int minimumRadius) {
        screen = new PlotNaturalPurchaseScreen(coordinate, minimumRadius);
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.m_91152_(screen);
    }

    /**
     * Relies on m_7856_ having run on the stored instance, because priceField is only assigned
     * there.
     */
    public static void updatePrice(String price) {
        if (screen != null) {
            screen.priceField.setValue(price);
        }
    }

    /**
     * Like updatePrice, this needs mapWidget, which m_7856_ creates, and it replaces whatever
     * items the map showed before.
     */
    public static void updateMap(List<PlotNearbyAreaMapItem> items) {
        if (screen != null) {
            screen.mapWidget.setPlotItems(items);
        }
    }

    public PlotNaturalPurchaseScreen(DirectionalCoordinate coordinate, int minimumRadius) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("plot.natural.purchase.menu.title")));
        this.coordinate = coordinate;
        this.minimumRadius = minimumRadius;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        ECTextField nameField = ECTextField.Builder.start(10, 20, f_96543_ - 20)
                .withLabel(I18n.getLabel("plot.natural.purchase.menu.field.name.label"))
                .complete();
        ECNumberSpinner radiusField = ECNumberSpinner.Builder.start(40, 50)
                .withLabel(I18n.getLabel("plot.natural.purchase.menu.field.radius.label"))
                .withMinValue(minimumRadius)
                .withInitialValue(minimumRadius)
                .complete();
        radiusField.onValueChange(this::onRadiusChange);
        // The initial text must match the starting radius. For example, a minimum radius of 3
        // gives "7x7".
        final int dimension = calculateDimension(minimumRadius);
        dimensionField = ECField.Builder.start(10, 75, f_96543_ - 20)
                .withLabel(I18n.getLabel("plot.natural.purchase.menu.field.dimension.label"))
                .withValue(dimension + "x" + dimension)
                .complete();
        priceField = ECField.Builder.start(10, 95, f_96543_ - 20)
                .withLabel(I18n.getLabel("plot.natural.purchase.menu.field.price.label"))
                .withValue("---")
                .complete();
        // The map starts at y 115 and its height is f_96544_ minus 130, so its bottom edge sits 15
        // units above f_96544_. It starts empty until updateMap delivers items.
        mapWidget = new PlotNaturalNearbyMapWidget(10, 115, f_96543_ - 20, f_96544_ - 130, Collections.emptyList());
        ECButton confirmButton = ECButton.Builder.start((f_96543_ / 2), f_96544_ - 20, 100, 15)
                .withLabel(I18n.getLabel("plot.natural.purchase.menu.button.purchase.label"))
                .withOnClick(() -> {
                    // Name and radius are read from the captured widgets when the button is
                    // clicked, not when it is built, so the packet carries the player's latest
                    // input.
                    m_7379_();
                    String name = nameField.getValue();
                    int radius = radiusField.getValue();
                    ServerBoundPlotNaturalPurchasePacket packet = new ServerBoundPlotNaturalPurchasePacket(coordinate, name, radius);
                    Network.sendToServer(packet);
                })
                .centerAligned()
                .complete();
        m_142416_(nameField);
        m_142416_(radiusField);
        m_142416_(dimensionField);
        m_142416_(priceField);
        m_142416_(confirmButton);
        m_142416_(mapWidget);
        // Runs the same steps a spinner change would, so the price and map requests for the
        // starting radius go out as soon as the widgets exist. The price field shows "---" until a
        // reply comes.
        onRadiusChange(minimumRadius);
    }

    /**
     * Neither request waits for a reply. Only the dimension text is updated right away, and price
     * and map change later through the static updaters.
     */
    private void onRadiusChange(int radius) {
        requestPriceUpdate(radius);
        requestMapUpdate(radius);
        updateDimensionField(radius);
    }

    private void requestPriceUpdate(int radius) {
        ServerBoundPlotPriceCalculationPacket packet = new ServerBoundPlotPriceCalculationPacket(radius);
        Network.sendToServer(packet);
    }

    private void requestMapUpdate(int radius) {
        ServerBoundPlotNearbyAreasUpdatePacket packet = new ServerBoundPlotNearbyAreasUpdatePacket(
                (int) coordinate.x(), (int) coordinate.z(), radius);
        Network.sendToServer(packet);
    }

    private void updateDimensionField(int radius) {
        int dimension = calculateDimension(radius);
        dimensionField.setValue(dimension + "x" + dimension);
    }

    /**
     * Side length of a square made of a centre cell plus radius cells on each side. A radius of 5
     * gives 5 * 2 + 1 = 11.
     */
    private int calculateDimension(int radius) {
        return (radius * 2) + 1;
    }

    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTick) {
        // The background is drawn first and the centred title at y 10 next. The super.m_6305_ pass
        // runs last, so whatever it draws lands on top.
        m_7333_(poseStack);
        m_93215_(poseStack, f_96547_, f_96539_, f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);
        super.m_6305_(poseStack, mouseX, mouseY, partialTick);
    }
}

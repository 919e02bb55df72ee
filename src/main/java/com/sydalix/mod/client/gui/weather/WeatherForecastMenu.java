/*
 * Builds and draws a screen showing one day's weather forecast from a WeatherForecastMenuPage.
 * showMenu wraps the page in a new screen and hands it to the Minecraft instance. m_7856_ lays out
 * the fields, the description and the day buttons, and records which warning icons apply. m_6305_
 * draws the title, the description and the icon row each frame. The buttons never change this
 * screen themselves; they only send the server a request for another day's page.
 */
package com.sydalix.mod.client.gui.weather;

import com.sydalix.common.Argb;
import com.sydalix.common.DateFormatter;
import com.sydalix.common.i18n.I18n;
import com.sydalix.core.weather.WeatherForecastInfo;
import com.sydalix.mod.Resources;
import com.sydalix.mod.client.gui.GuiConstants;
import com.sydalix.mod.client.gui.GuiUtil;
import com.sydalix.mod.client.gui.components.ECButton;
import com.sydalix.mod.client.gui.components.ECField;
import com.sydalix.mod.client.gui.components.ECMultiLineField;
import com.sydalix.mod.network.Network;
import com.sydalix.mod.packet.ServerBoundWeatherForecastMenuOpenPacket;
import com.sydalix.mod.util.ComponentUtil;
import com.sydalix.mod.weather.WeatherForecastMenuPage;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/**
 * The weather forecast menu dialog.
 */
public class WeatherForecastMenu extends Screen {

    /**
     * The constructor is private, so callers outside this class can only open the menu through
     * here, supplying just a page.
     */
    public static void showMenu(WeatherForecastMenuPage page) {
        WeatherForecastMenu screen = new WeatherForecastMenu(page);
        Minecraft.m_91087_().m_91152_(screen);
    }

    /**
     * The page's forecast, description, date and offset feed every field, the title and both
     * buttons.
     */
    private final WeatherForecastMenuPage page;
    /**
     * Stays null until m_7856_ runs; m_6305_ reads it directly, so layout has to happen before the
     * first draw.
     */
    private ECMultiLineField descriptionLabel = null;
    /**
     * The description's top edge is saved so m_6305_ can place the icon row beneath it.
     */
    private int descriptionY = 0;
    /**
     * Holds the icon base names for the warnings that apply, in the order their fields were added;
     * each gets ".png" appended when drawn.
     */
    List<String> iconsToShow = new ArrayList<>();

    private WeatherForecastMenu(WeatherForecastMenuPage page) {
        super(ComponentUtil.buildColoredTextComponent(I18n.getLabel("weather.forecast-menu.title",
                DateFormatter.formatDateDateMonthYear(page.date()))));
        this.page = page;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // init runs again on resize, so start with no icons
        iconsToShow.clear();

        // Fields are inset 10 on each side, so their width is f_96543_ minus 20.
        final int xMargin = 10;
        final int fieldWidth = f_96543_ - xMargin * 2;

        // Rows start at y 30 and each added field moves the next down by 15. For example, with
        // only freezing and thunder set, rows sit at 30, 45, 60 and 75, and the description starts
        // at 90.
        int y = 30;

        WeatherForecastInfo forecast = page.forecast();

        ECField temperatureField = ECField.Builder.start(xMargin, y, fieldWidth)
                .withLabel(I18n.getLabel("weather.forecast-menu.field.temperature.label"))
                .withValue(I18n.getLabel("weather.forecast-menu.field.temperature.value",
                        forecast.minimumTemperatureFormatted(), forecast.maximumTemperatureFormatted()))
                .complete();
        m_142416_(temperatureField);
        y += 15;

        ECField windSpeedField = ECField.Builder.start(xMargin, y, fieldWidth)
                .withLabel(I18n.getLabel("weather.forecast-menu.field.wind-speed.label"))
                .withValue(I18n.getLabel("weather.forecast-menu.field.wind-speed.value",
                        forecast.minimumWindSpeedFormatted(), forecast.maximumWindSpeedFormatted()))
                .complete();
        m_142416_(windSpeedField);
        y += 15;

        // Each warning adds a label-only field in its own colour plus the matching icon name, so
        // the order of these checks fixes both the row order and the icon order.
        if (forecast.freezing()) {
            ECField freezingField = ECField.Builder.start(xMargin, y, fieldWidth)
                    .withLabel(I18n.getLabel("weather.forecast-menu.field.chance-of-freezing.label"))
                    .withValueColor(Argb.ARGB_BLUE)
                    .complete();
            m_142416_(freezingField);
            y += 15;
            iconsToShow.add("ice");
        }
        if (forecast.snowing()) {
            ECField snowField = ECField.Builder.start(xMargin, y, fieldWidth)
                    .withLabel(I18n.getLabel("weather.forecast-menu.field.chance-of-snow.label"))
                    .withValueColor(Argb.ARGB_WHITE)
                    .complete();
            m_142416_(snowField);
            y += 15;
            iconsToShow.add("snow");
        }
        if (forecast.thunder()) {
            ECField thunderField = ECField.Builder.start(xMargin, y, fieldWidth)
                    .withLabel(I18n.getLabel("weather.forecast-menu.field.chance-of-thunder.label"))
                    .withValueColor(Argb.ARGB_YELLOW)
                    .complete();
            m_142416_(thunderField);
            y += 15;
            iconsToShow.add("lightning");
        }
        if (forecast.heatwave()) {
            ECField heatwaveField = ECField.Builder.start(xMargin, y, fieldWidth)
                    .withLabel(I18n.getLabel("weather.forecast-menu.field.heatwave-warning.label"))
                    .withValueColor(Argb.ARGB_RED)
                    .complete();
            m_142416_(heatwaveField);
            y += 15;
            iconsToShow.add("thermometer");
        }
        if (forecast.highWinds()) {
            ECField highWindsField = ECField.Builder.start(xMargin, y, fieldWidth)
                    .withLabel(I18n.getLabel("weather.forecast-menu.field.high-winds-warning.label"))
                    .withValueColor(Argb.ARGB_MC_GRAY)
                    .complete();
            m_142416_(highWindsField);
            y += 15;
            iconsToShow.add("wind");
        }

        descriptionY = y;
        // The description is not registered with m_142416_, so m_6305_ draws it itself.
        descriptionLabel = ECMultiLineField.Builder.start()
                .withLabel(page.description())
                .withPosition(10, y)
                .withWidth(f_96543_ - xMargin * 2)
                .complete();

        // The previous-day button sits at the bottom left, 25 above f_96544_, and only appears
        // when the page reports an earlier day; clicking it asks for the offset one lower.
        if (page.hasPrevious()) {
            ECButton button = ECButton.Builder.start(xMargin, f_96544_ - 25, 80, 20)
                    .withLabel(I18n.getLabel("weather.forecast-menu.button.previous-day.label"))
                    .withOnClick(() -> Network.sendToServer(new ServerBoundWeatherForecastMenuOpenPacket(page.currentOffset() - 1)))
                    .complete();
            m_142416_(button);
        }

        // The next-day button mirrors it at the bottom right, with its left edge at f_96543_ minus
        // 10 minus its 80 width.
        if (page.hasNext()) {
            ECButton button = ECButton.Builder.start(f_96543_ - xMargin - 80, f_96544_ - 25, 80, 20)
                    .withLabel(I18n.getLabel("weather.forecast-menu.button.next-day.label"))
                    .withOnClick(() -> Network.sendToServer(new ServerBoundWeatherForecastMenuOpenPacket(page.currentOffset() + 1)))
                    .complete();
            m_142416_(button);
        }
    }


    @Override
    public void m_6305_(PoseStack poseStack, int mouseX, int mouseY, float partialTicks) {
        m_7333_(poseStack);
        // The title is centred at half of f_96543_, 10 from the top.
        m_93215_(poseStack, this.f_96547_, this.f_96539_, f_96543_ / 2, 10, GuiConstants.COLOR_WINDOW_TITLE_PRIMARY);

        descriptionLabel.render(poseStack);

        // The icon row's y comes from the description's y position plus its height, so it sits
        // below the description.
        final int imageY = descriptionY + descriptionLabel.getHeight() + 10;
        // Icons are 20 wide and placed 25 apart from x 10, so three icons start at 10, 35 and 60.
        int currentImageX = 10;
        for (String icon : iconsToShow) {
            GuiUtil.drawImage(poseStack, Resources.getTextures().getGui().get(icon + ".png"), currentImageX, imageY, 20, 20);
            currentImageX += 25;
        }

        // The superclass call comes after the description and icons, so whatever it draws lies
        // over them.
        super.m_6305_(poseStack, mouseX, mouseY, partialTicks);
    }
}

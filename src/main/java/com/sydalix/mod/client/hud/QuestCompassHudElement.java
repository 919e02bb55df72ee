/*
 * Draws a 50-pixel compass in the top-right corner with one marker per quest destination, placed
 * on a circle by the target's bearing relative to the player's yaw. Destinations live in one
 * static list shared by every instance, filled and emptied through the static add, remove and
 * clear methods and by reset. Each render copies the list, computes a signed angle per entry with
 * getAngleDifference and wrapDegrees, optionally turns it around, and converts it to a point on
 * the circle.
 */
package com.sydalix.mod.client.hud;

import com.sydalix.common.coordinate.Coordinate;
import com.sydalix.core.quest.QuestCompassEntry;
import com.sydalix.mod.Resources;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class QuestCompassHudElement extends HudElement {
    private final static List<QuestCompassEntry> coordinates = new ArrayList<>();

    public static void addCoordinates(QuestCompassEntry coordinate) {
        coordinates.add(coordinate);
    }

    public static void removeCoordinates(UUID uuid) {
        // Removes every entry with this uuid, so an entry added twice is removed in one call.
        coordinates.removeIf(c -> c.uuid().equals(uuid));
    }

    public static void clear() {
        coordinates.clear();
    }

    private final static ResourceLocation COMPASS_POINT_MARKER =
            Resources.getTextures().getGui().get("compass_point_marker.png");

    private final static ResourceLocation BACKGROUND =
            Resources.getTextures().getGui().get("compass.png");

    @Override
    protected int getXPosition() {
        // Subtracting the 50-pixel width keeps the compass flush with the right edge.
        return getWindowWidth() - 50;
    }

    @Override
    protected int getYPosition() {
        return 0;
    }

    @Override
    protected void render() {
        if(coordinates.isEmpty())
            return;

        // Render background
        renderImage(0,0,50,50,BACKGROUND);

        // Copy current list of destinations to avoid concurrent modification.
        ArrayList<QuestCompassEntry> coords = new ArrayList<>(coordinates);
        if(coords.isEmpty())
            return;

        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        // Nothing is drawn until a local player exists.
        if(player == null)
            return;

        // Marker size in pixels
        int markerW = 5;
        int markerH = 5;

        // Compass center and radius (leave padding so markers don't clip the edge)
        float centerX = 25f; // center X of compass graphic
        float centerY = 25f; // center Y of compass graphic
        float padding = 3f;
        // 25 - 2.5 - 3 = 19.5 pixels, so a marker centred on the circle stays inside the 50-pixel
        // background.
        float radius = 25f - Math.max(markerW, markerH) * 0.5f - padding;

        for (QuestCompassEntry coordinate : coords) {
            float diff = getAngleDifference(player, coordinate.coordinates());

            // Turning the marker around keeps the result in range: 30 becomes -150 and -30 becomes
            // 150.
            if(coordinate.invert()) {
                if(diff >= 0) {
                    diff -= 180f;
                } else {
                    diff += 180f;
                }
            }

            double rad = Math.toRadians(diff);

            // compute position on circle (0 deg points up the screen)
            float px = centerX + (float)Math.sin(rad) * radius;
            // Screen Y grows downward, hence the minus: diff 0 gives (25, 5.5), the top, and diff
            // 90 gives (44.5, 25), the right side.
            float py = centerY - (float)Math.cos(rad) * radius;

            // account for marker size so the marker is centered on px,py
            int drawX = Math.round(px - markerW * 0.5f) - 0;
            int drawY = Math.round(py - markerH * 0.5f) - 0;

            renderImage(drawX, drawY, markerW, markerH, COMPASS_POINT_MARKER);
        }
    }

    /**
     * Folds any angle into [-180, 180): 270 becomes -90, -270 becomes 90, and 180 becomes -180.
     */
    private static float wrapDegrees(float deg) {
        deg %= 360f;
        if (deg >= 180f) {
            deg -= 360f;
        }
        if (deg < -180f) {
            deg += 360f;
        }
        return deg;
    }

    private float getAngleDifference(Player p, Coordinate A) {
        Vec3 pos = p.m_20299_(1.0f);
        double dx = A.x() - pos.f_82479_;
        double dz = A.z() - pos.f_82481_;

        // Bearing measured from +Z toward +X using only the horizontal offsets: a target along +Z
        // gives 0 and one along +X gives 90.
        double targetYaw = Math.toDegrees(Math.atan2(dx, dz));
        float playerYaw = p.m_146908_();

        // Adding the yaw and negating aligns the angle with the view: with yaw 0 a target along +Z
        // gives 0 (marker at the top) and one along +X gives -90 (marker on the left).
        float diff = (float)(targetYaw + playerYaw);
        diff = -diff;

        return wrapDegrees(diff);
    }

    @Override
    protected void reset() {
        clear();
    }
}

/*
 * Each constant reads one keyframe file from the sydalix animations/horse resources while the enum
 * initialises, storing per-bone position and rotation tracks keyed by timestamp plus a loop
 * length. Callers test a bone with hasPositionData or hasRotationData, then ask
 * getModelPartLocation or getModelPartRotation with an elapsed period, which is wrapped by the
 * length and interpolated between the nearest keyframes. Speed factors start from the constructor
 * values and processUpdates can overwrite them by constant name, so this mutable state is shared
 * by every caller.
 */
package com.sydalix.mod.client.models;

import com.sydalix.mod.packet.ClientBoundAnimationSpeedFactorUpdatePacket;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.math.Vector3f;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Keyframed horse model animations, loaded from JSON resources.
 */
@OnlyIn(Dist.CLIENT)
public enum ModelHorseAnimation {
    //New preset animations
    GRAZING_1                ("grazing.json", 1.0f),
    PAWING_1                ("pawing.json", 1.0f),
    RESTING_1                ("resting.json", 1.0f),
    REAR            ("rear.json", 1.0f),
    PIAFFE      ("piaffe.json", 1.0f),
    //Gaits
    WALK_STANDARD ("walk_standard.json", 0.7f),
    JOG ("jog.json", 1.0f),
    LOPE_LEFT ("lope_left.json", 1.0f),
    LOPE_RIGHT ("lope_right.json", 1.0f),
    TROT_STANDARD ("trot_standard.json", 1.0f),
    TROT_COLLECTED ("trot_collected.json", 1.0f),
    TROT_PASSAGE ("trot_passage.json", 1.0f),
    TROT_SPRINGY ("trot_springy.json", 1.0f),
    CANTER_STANDARD_LEFT ("canter_standard_left.json", 1.0f),
    CANTER_STANDARD_RIGHT ("canter_standard_right.json", 1.0f),
    CANTER_COLLECTED_LEFT ("canter_collected_left.json", 1.0f),
    CANTER_COLLECTED_RIGHT ("canter_collected_right.json", 1.0f),
    GALLOP_STANDARD_LEFT ("gallop_standard_left.json", 0.7f),
    GALLOP_STANDARD_RIGHT ("gallop_standard_right.json", 0.7f),
    PACE_STANDARD ("pace_standard.json", 1.0f);

    /**
     * Loop length in timestamp units; it stays 1.0 only when read fails with an IOException before
     * the length field is parsed.
     */
    private float length = 1.0f;
    private float speedFactor;

    /**
     * Bone name to (timestamp to vector) tracks, filled once by read and never changed afterwards.
     */
    private final Map<String,Map<Float,Vector3f>> positionData = new HashMap<>();
    private final Map<String,Map<Float,Vector3f>> rotationData = new HashMap<>();

    /**
     * The maps and the length default already exist when read runs, because instance field
     * initialisers run before the constructor body.
     */
    ModelHorseAnimation(String file, float speedFactor){
        read(file);
        this.speedFactor = speedFactor;
    }

    public float getLength(){
        return length;
    }

    public float getSpeedFactor() {
        return speedFactor;
    }

    void setSpeedFactor(float speedFactor) {
        this.speedFactor = speedFactor;
    }

    public boolean hasPositionData(String part){
        return positionData.containsKey(part);
    }

    public boolean hasRotationData(String part){
        return rotationData.containsKey(part);
    }

    /**
     * Java's float remainder keeps the dividend's sign: with length 2.0 a period of 5.5 becomes
     * 1.5 while -0.5 stays -0.5; a bone without data yields null.
     */
    public Vector3f getModelPartLocation(String part, float period){
        return getValues(period % length,positionData.get(part));
    }

    public Vector3f getModelPartRotation(String part, float period){
        return getValues(period % length,rotationData.get(part));
    }

    /**
     * Finds the keyframe nearest to time, takes its neighbour on the side where time lies, and
     * blends from the nearest towards that neighbour.
     */
    private Vector3f getValues(float time, Map<Float, Vector3f> keyframes) {
        if (keyframes == null || keyframes.isEmpty()) return null;

        // A key replaces this sentinel only if it is closer to time than 999.9 is; if none is, the
        // lookup below finds no entry and null is returned.
        float firstKey = 999.9f;
        float secondKey = firstKey;
        List<Float> sortedKeys = keyframes.keySet().stream().sorted().toList();

        for (int i = 0; i < sortedKeys.size(); i++) {
            Float key = sortedKeys.get(i);
            //get the closest point to known values
            if (Math.abs(key - time) < Math.abs(firstKey - time)) {
                firstKey = key;
                //get an adjacent point if the time value is after
                if (time - firstKey > 0) {
                    //check if there are more points
                    if (i + 1 < sortedKeys.size()) {
                        secondKey = sortedKeys.get(i + 1);
                    } else {
                        secondKey = firstKey;
                    }

                //get an adjacent point if the time value is before
                } else if (time - firstKey < 0) {
                    //check if there are more points
                    if (i - 1 >= 0) {
                        secondKey = sortedKeys.get(i - 1);
                    } else {
                        secondKey = firstKey;
                    }
                    //if it's right on the money, generate it
                } else {
                    secondKey = firstKey;
                }
            }
        }
        Vector3f result = keyframes.get(firstKey);

        if (result == null) return null;

        result = result.m_122281_();

        if (secondKey == firstKey) return result;

        // interpolate from the closest keyframe towards the adjacent one
        float mul = Math.abs(firstKey - time) * (1 / Math.abs(firstKey - secondKey));
        result.m_122255_(keyframes.get(secondKey), mul);

        return result;
    }

    @SuppressWarnings("deprecation")
    private void read(String fileName){
        try {
            ResourceLocation location = new ResourceLocation("sydalix", "animations/horse/"+fileName);
            InputStream in = Minecraft.m_91087_().m_91098_().m_142591_(location).m_6679_();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            JsonObject animationData = new Gson().fromJson(reader, JsonElement.class).getAsJsonObject();

            length = animationData.get("length").getAsFloat();
            JsonArray animations = animationData.getAsJsonArray("animations");

            if (animations == null) {
                throw new IllegalArgumentException("Unable to read horse animation data");
            }

            //iterate through animation data
            for (int i = 0; i < animations.size(); i++) {
                JsonElement animation = animations.get(i);
                String bone = animation.getAsJsonObject().get("bone").getAsString();
                JsonArray keyframes = animation.getAsJsonObject().get("keyframes").getAsJsonArray();
                HashMap<Float, Vector3f> targets = new HashMap<>();
                //iterate through the targets
                for (int j = 0; j < keyframes.size(); j++) {
                    JsonElement keyframe = keyframes.get(j);
                    float timeStamp = keyframe.getAsJsonObject().get("timestamp").getAsFloat();
                    JsonArray target = keyframe.getAsJsonObject().get("target").getAsJsonArray();
                    // A repeated timestamp in one track keeps the last value read.
                    targets.put(timeStamp, new Vector3f(target.get(0).getAsFloat(), target.get(1).getAsFloat(), target.get(2).getAsFloat()));
                }
                // Any other target string drops the parsed track; a second entry for the same bone
                // and target replaces the first.
                if (animation.getAsJsonObject().get("target").getAsString().equals("position")) {
                    positionData.put(bone, targets);
                } else if (animation.getAsJsonObject().get("target").getAsString().equals("rotation")) {
                    rotationData.put(bone, targets);
                }
            }
            reader.close();
        } catch(IOException ex){
            // Only IOException is handled here; a missing field or malformed JSON throws out of
            // the enum constructor and aborts initialisation of the whole enum.
            ex.printStackTrace();
        }
    }

    /**
     * Keys must be exact constant names such as GALLOP_STANDARD_LEFT, since valueOf throws
     * IllegalArgumentException otherwise and stops the loop; constants missing from the packet
     * keep their factor.
     */
    public static void processUpdates(ClientBoundAnimationSpeedFactorUpdatePacket updatePacket) {
        for (Map.Entry<String, Float> entry : updatePacket.getSpeedFactorsMap().entrySet()) {
            ModelHorseAnimation enumValue = ModelHorseAnimation.valueOf(entry.getKey());
            enumValue.setSpeedFactor(entry.getValue());
        }
    }
}

package com.sydalix.mod;

import net.minecraft.resources.ResourceLocation;

/**
 * Resource locations for mod textures.
 */
@SuppressWarnings({"Unused", "OptionalUsedAsFieldOrParameterType"})
public class Resources {

    // A single shared instance serves all texture lookups.
    private static final Textures textures = new Textures();

    private Resources(){
        //private for pure static class
    }

    public static Textures getTextures() {
        return textures;
    }

    public static class Textures {

        private final Gui gui = new Gui();
        Textures(){

        }
        public Gui getGui() {
            return gui;
        }
        /**
         * The file is relative to the textures folder, for example "a.png" gives
         * sydalix:textures/a.png.
         */
        public ResourceLocation get(String file) {
            return new ResourceLocation("sydalix", "textures/" + file );
        }

        public static class Gui {
            Gui(){
            }
            /**
             * The file is relative to textures/gui, for example "b.png" gives
             * sydalix:textures/gui/b.png.
             */
            public ResourceLocation get(String file) {
                return new ResourceLocation("sydalix", "textures/gui/" + file );
            }
        }
    }
}

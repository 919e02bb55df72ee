// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.level.material;

/**
 * The game's Material also carries a map colour, flammability, solidity, solid-blocking and
 * push-reaction settings; this stub keeps only these three flags, so no other property can be read
 * from its constants.
 */
public final class Material {
  public static final Material f_76296_ = new Material(false, false, true); // air
  public static final Material f_76297_ = new Material(false, false, true); // structural_air
  public static final Material f_76298_ = new Material(false, false, false); // portal
  public static final Material f_76299_ = new Material(false, false, false); // cloth_decoration
  public static final Material f_76300_ = new Material(false, false, false); // plant
  public static final Material f_76301_ = new Material(false, false, false); // water_plant
  public static final Material f_76302_ = new Material(false, false, true); // replaceable_plant
  public static final Material f_76303_ = new Material(false, false, true); // replaceable_fireproof_plant
  public static final Material f_76304_ = new Material(false, false, true); // replaceable_water_plant
  public static final Material f_76305_ = new Material(true, false, true); // water
  public static final Material f_76306_ = new Material(true, false, true); // bubble_column
  public static final Material f_76307_ = new Material(true, false, true); // lava
  public static final Material f_76308_ = new Material(false, false, true); // top_snow
  public static final Material f_76309_ = new Material(false, false, true); // fire
  public static final Material f_76310_ = new Material(false, false, false); // decoration
  public static final Material f_76311_ = new Material(false, false, false); // web
  public static final Material f_164533_ = new Material(false, true, false); // sculk
  public static final Material f_76312_ = new Material(false, true, false); // buildable_glass
  public static final Material f_76313_ = new Material(false, true, false); // clay
  public static final Material f_76314_ = new Material(false, true, false); // dirt
  public static final Material f_76315_ = new Material(false, true, false); // grass
  public static final Material f_76316_ = new Material(false, true, false); // ice_solid
  public static final Material f_76317_ = new Material(false, true, false); // sand
  public static final Material f_76318_ = new Material(false, true, false); // sponge
  public static final Material f_76319_ = new Material(false, true, false); // shulker_shell
  public static final Material f_76320_ = new Material(false, true, false); // wood
  public static final Material f_76321_ = new Material(false, true, false); // nether_wood
  public static final Material f_76270_ = new Material(false, false, false); // bamboo_sapling
  public static final Material f_76271_ = new Material(false, true, false); // bamboo
  public static final Material f_76272_ = new Material(false, true, false); // wool
  public static final Material f_76273_ = new Material(false, true, false); // explosive
  public static final Material f_76274_ = new Material(false, true, false); // leaves
  public static final Material f_76275_ = new Material(false, true, false); // glass
  public static final Material f_76276_ = new Material(false, true, false); // ice
  public static final Material f_76277_ = new Material(false, true, false); // cactus
  public static final Material f_76278_ = new Material(false, true, false); // stone
  public static final Material f_76279_ = new Material(false, true, false); // metal
  public static final Material f_76280_ = new Material(false, true, false); // snow
  public static final Material f_76281_ = new Material(false, true, false); // heavy_metal
  public static final Material f_76282_ = new Material(false, true, false); // barrier
  public static final Material f_76283_ = new Material(false, true, false); // piston
  public static final Material f_164530_ = new Material(false, true, false); // moss
  public static final Material f_76285_ = new Material(false, true, false); // vegetable
  public static final Material f_76286_ = new Material(false, true, false); // egg
  public static final Material f_76287_ = new Material(false, true, false); // cake
  public static final Material f_164531_ = new Material(false, true, false); // amethyst
  public static final Material f_164532_ = new Material(false, false, false); // powder_snow

  private final boolean liquid, blocksMotion, replaceable;
  public Material(boolean liquid, boolean blocksMotion, boolean replaceable) {
    this.liquid = liquid; this.blocksMotion = blocksMotion; this.replaceable = replaceable;
  }
  public boolean m_76332_() { return liquid; }
  public boolean m_76334_() { return blocksMotion; }
  public boolean m_76336_() { return replaceable; }
}

// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Material;

public class Blocks {
  public static final Block f_50016_ = block(Material.f_76296_, "air");
  public static final Block f_50069_ = block(Material.f_76278_, "stone");
  public static final Block f_50122_ = block(Material.f_76278_, "granite");
  public static final Block f_50228_ = block(Material.f_76278_, "diorite");
  public static final Block f_50334_ = block(Material.f_76278_, "andesite");
  public static final Block f_50440_ = block(Material.f_76315_, "grass_block");
  public static final Block f_50493_ = block(Material.f_76314_, "dirt");
  public static final Block f_50546_ = block(Material.f_76314_, "coarse_dirt");
  public static final Block f_50599_ = block(Material.f_76314_, "podzol");
  public static final Block f_50652_ = block(Material.f_76278_, "cobblestone");
  public static final Block f_50752_ = block(Material.f_76278_, "bedrock");
  public static final Block f_49992_ = block(Material.f_76317_, "sand");
  public static final Block f_49993_ = block(Material.f_76317_, "red_sand");
  public static final Block f_49994_ = block(Material.f_76317_, "gravel");
  public static final Block f_50034_ = block(Material.f_76302_, "grass");
  public static final Block f_50062_ = block(Material.f_76278_, "sandstone");
  public static final Block f_50079_ = block(Material.f_76278_, "mossy_cobblestone");
  /**
   * This entry and the others named after their field take that name as their registry path, so
   * their ids differ from the game's.
   */
  public static final Block f_50157_ = block(Material.f_76278_, "f_50157_");
  public static final Block f_50195_ = block(Material.f_76315_, "mycelium");
  public static final Block f_50263_ = block(Material.f_76278_, "f_50263_");
  public static final Block f_50394_ = block(Material.f_76278_, "f_50394_");
  public static final Block f_50397_ = block(Material.f_76278_, "f_50397_");
  public static final Block f_50629_ = block(Material.f_76278_, "f_50629_");
  public static final Block f_50632_ = block(Material.f_76278_, "f_50632_");
  public static final Block f_50633_ = block(Material.f_76278_, "f_50633_");
  public static final Block f_50638_ = block(Material.f_76278_, "f_50638_");
  public static final Block f_50639_ = block(Material.f_76278_, "f_50639_");
  public static final Block f_50641_ = block(Material.f_76278_, "f_50641_");
  public static final Block f_50642_ = block(Material.f_76278_, "f_50642_");
  public static final Block f_50322_ = block(Material.f_76281_, "anvil");
  public static final Block f_50323_ = block(Material.f_76281_, "chipped_anvil");
  public static final Block f_50324_ = block(Material.f_76281_, "damaged_anvil");

  /**
   * Each block gets only a material, so strength, sounds and the game's other settings stay at
   * their defaults, and no block is added to a registry.
   */
  private static Block block(Material material, String name) {
    Block b = new Block(BlockBehaviour.Properties.m_60939_(material));
    b.setRegistryName("minecraft", name);
    return b;
  }
}

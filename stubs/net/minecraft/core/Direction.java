// Stand-in for the game (Minecraft): only what the mod calls, written from its callers.
package net.minecraft.core;

public enum Direction {
  DOWN(0, -1, 0, -1), UP(0, 1, 0, -1), NORTH(0, 0, -1, 2), SOUTH(0, 0, 1, 0), WEST(-1, 0, 0, 1), EAST(1, 0, 0, 3);

  private final int dx, dy, dz, data2d;
  Direction(int dx, int dy, int dz, int data2d) { this.dx = dx; this.dy = dy; this.dz = dz; this.data2d = data2d; }

  public int m_122429_() { return dx; }
  public int m_122430_() { return dy; }
  public int m_122431_() { return dz; }
  public BlockPos m_122436_() { return new BlockPos(dx, dy, dz); }
  public Direction m_122424_() { return values()[ordinal() ^ 1]; }
  public Direction m_122427_() { return switch (this) { case NORTH -> EAST; case EAST -> SOUTH; case SOUTH -> WEST; case WEST -> NORTH; default -> throw new IllegalStateException("Unable to get Y-rotated facing of " + this); }; }
  public Direction m_122428_() { return switch (this) { case NORTH -> WEST; case WEST -> SOUTH; case SOUTH -> EAST; case EAST -> NORTH; default -> throw new IllegalStateException("Unable to get CCW facing of " + this); }; }
  public float m_122435_() { return (float) ((data2d & 3) * 90); }
  public static Direction m_122364_(double yRot) {
    int i = (int) Math.floor(yRot / 90.0D + 0.5D) & 3;
    return switch (i) { case 0 -> SOUTH; case 1 -> WEST; case 2 -> NORTH; default -> EAST; };
  }
}

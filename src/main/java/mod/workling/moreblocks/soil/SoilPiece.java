package mod.workling.moreblocks.soil;

/** Marks soil pieces, which never join a corner set. */
public interface SoilPiece {}

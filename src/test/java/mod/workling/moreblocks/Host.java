package mod.workling.moreblocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;

/** Loads the mod through the host's loader, and clicks in a level as a player does. */
abstract class Host {
    /** Yaw 180 looks north. */
    static final Player NORTH = new ServerPlayer(180, false);

    @BeforeAll
    static void load() throws ReflectiveOperationException {
        ModLoader.load(MoreBlocks.class);
    }

    static Identifier id(String name) {
        return Identifier.fromNamespaceAndPath(MoreBlocks.MOD_ID, name);
    }

    static Block block(String name) {
        return BuiltInRegistries.BLOCK.getValue(id(name));
    }

    static ItemStack stack(String name, int count) {
        return new ItemStack(BuiltInRegistries.ITEM.getValue(id(name)), count);
    }

    /** Right-clicks a face of the block at pos, hit at the world point (x, y, z), and gives the state at cell. */
    static BlockState click(Level level, Player player, ItemStack stack, BlockPos pos, Direction face,
            double x, double y, double z, BlockPos cell) {
        ServerPlayerGameMode.useItemOn(player, level, stack, pos, face, new Vec3(x, y, z));
        return level.getBlockState(cell);
    }
}

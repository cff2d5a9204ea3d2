package mod.workling.moreblocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;

/** Loads the mod through the host's loader, and clicks in a level as a player does. */
abstract class Host {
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

    static Item item(String name) {
        return BuiltInRegistries.ITEM.getValue(id(name));
    }

    /** Right-clicks the face of the block at pos with the stack, hit at the world point (x, y, z). */
    static InteractionResult click(Level level, Player player, ItemStack stack, BlockPos pos, Direction face,
            double x, double y, double z) {
        return ServerPlayerGameMode.useItemOn(player, level, stack, pos, face, new Vec3(x, y, z));
    }
}

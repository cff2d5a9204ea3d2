package mod.workling.foundation.data;

import com.tterrag.registrate.AbstractRegistrate;

import java.util.function.*;

import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.client.renderer.block.model.BlockStateModel;
import net.minecraft.world.level.block.Block;

/** The registrate of workling mods. */
public final class WorklingRegistrate extends AbstractRegistrate {
    private WorklingRegistrate(String modid) {
        super(modid);
    }

    public static WorklingRegistrate create(String modid) {
        return new WorklingRegistrate(modid);
    }

    /** An onRegister callback that gives the block its model, made only when wanted so client classes load late. */
    public static Consumer<Block> blockModel(Supplier<Supplier<BlockStateModel>> factory) {
        return block -> BlockModelShaper.setModel(block, factory);
    }
}

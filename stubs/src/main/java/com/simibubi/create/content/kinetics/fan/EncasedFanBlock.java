// Stand-in for Create's encased fan (another mod), not the real class: plain behaviour, present only when a test asks for it.
package com.simibubi.create.content.kinetics.fan;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.neoforged.fml.ModList;

public class EncasedFanBlock extends Block implements EntityBlock {
    public static final DirectionProperty FACING = BlockStateProperties.FACING;
    private static EncasedFanBlock instance;
    static BlockEntityType<EncasedFanBlockEntity> type;

    public EncasedFanBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /**
     * Create's class has no such factory; the first call registers the block and its entity type
     * as create:encased_fan and calls ModList.addStandIn.
     */
    public static synchronized EncasedFanBlock standIn() {
        if (instance == null) {
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath("create", "encased_fan");
            instance = Registry.register(BuiltInRegistries.BLOCK, id, new EncasedFanBlock(BlockBehaviour.Properties.of()));
            type = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, id,
                    BlockEntityType.Builder.of(EncasedFanBlockEntity::new, instance).build(null));
            ModList.get().addStandIn("create");
        }
        return instance;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new EncasedFanBlockEntity(pos, state);
    }
}

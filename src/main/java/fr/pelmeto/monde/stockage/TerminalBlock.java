/*
 * A horizontally oriented block that opens the storage of the containers around it when used. Its
 * only state property is the facing, registered in method_9515, set to north by default and chosen
 * at placement so the front faces the player. On the server, use hands the player, world and
 * position to Terminaux.ouvrir.
 */
package fr.pelmeto.monde.stockage;

import com.mojang.serialization.MapCodec;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2383;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/**
 * Terminal de stockage : orienté face au joueur à la pose ; un clic droit ouvre le stockage
 * des conteneurs alentour.
 */
public class TerminalBlock extends class_2383 {
    public static final MapCodec<TerminalBlock> CODEC = method_54094(TerminalBlock::new);

    public TerminalBlock(class_4970.class_2251 props) {
        super(props);
        method_9590(method_9595().method_11664().method_11657(field_11177, class_2350.field_11043));
    }

    @Override
    protected MapCodec<? extends class_2383> method_53969() { return CODEC; }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> b) {
        // Registering the facing here is what lets the constructor and method_9605 set it; without
        // it those calls would fail on a property the state does not have.
        b.method_11667(field_11177);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // A player looking north places a terminal facing south, toward them.
        return method_9564().method_11657(field_11177, ctx.method_8042().method_10153()); // face au joueur
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        if (world.method_8608()) return class_1269.field_5812;
        // The storage opens only on the server, with false because this is direct use of the block
        // rather than the remote.
        if (player instanceof class_3222 sp && world instanceof class_3218 sw) Terminaux.ouvrir(sp, sw, pos, false);
        return class_1269.field_21466;
    }
}

// Stand-in for Fabric API's ExtendedScreenHandlerType (ExtendedScreenHandlerType): a menu type whose opening data crosses with its codec.
package net.fabricmc.fabric.api.screenhandler.v1;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_3917;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class ExtendedScreenHandlerType<T extends class_1703, D> extends class_3917<T> {
    private final ExtendedFactory<T, D> fabrique;
    private final class_9139<? super class_9129, D> codec;

    public ExtendedScreenHandlerType(ExtendedFactory<T, D> fabrique, class_9139<? super class_9129, D> codec) {
        this.fabrique = fabrique;
        this.codec = codec;
    }

    /** Encodes the data into bytes and decodes it back, as the client receives it, then builds the menu. */
    @Override
    @SuppressWarnings("unchecked")
    public T creerClient(int syncId, class_1661 inventaire, Object donnees) {
        class_9129 envoi = new class_9129();
        codec.encode(envoi, (D) donnees);
        return fabrique.create(syncId, inventaire, codec.decode(new class_9129(envoi.octets())));
    }

    @FunctionalInterface
    public interface ExtendedFactory<T extends class_1703, D> {
        T create(int syncId, class_1661 inventaire, D donnees);
    }
}

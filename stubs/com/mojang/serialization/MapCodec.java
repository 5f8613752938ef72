// Stand-in for DataFixerUpper's MapCodec (MapCodec): a block's codec, here only the function that builds the block.
package com.mojang.serialization;

import java.util.function.Function;

public class MapCodec<A> {
    private final Function<?, A> fabrique;

    public MapCodec(Function<?, A> fabrique) {
        this.fabrique = fabrique;
    }

    public Function<?, A> fabrique() {
        return fabrique;
    }
}

// Stand-in for DataFixerUpper's Type (Type): the data-fixer type a block entity type may carry; unused.
package com.mojang.datafixers.types;

public class Type<A> {
}

// Stand-in for Minecraft's DefaultedList (DefaultedList): a fixed-size list whose empty entries hold a default.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_2371<E> extends AbstractList<E> {
    private final List<E> elements;
    private final E defaut;

    private class_2371(List<E> elements, E defaut) {
        this.elements = elements;
        this.defaut = defaut;
    }

    public static <E> class_2371<E> method_10213(int taille, E defaut) {
        return new class_2371<>(new ArrayList<>(Collections.nCopies(taille, defaut)), defaut);
    }

    /** A growing list, as the menus' slot list is. */
    public static <E> class_2371<E> extensible() {
        return new class_2371<>(new ArrayList<>(), null);
    }

    @Override
    public E get(int i) {
        return elements.get(i);
    }

    @Override
    public E set(int i, E e) {
        // There is no null check here, whereas Minecraft's DefaultedList rejects a null element.
        return elements.set(i, e);
    }

    @Override
    public void add(int i, E e) {
        if (defaut != null) throw new UnsupportedOperationException();
        elements.add(i, e);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public void clear() {
        if (defaut == null) elements.clear();
        else Collections.fill(elements, defaut);
    }
}

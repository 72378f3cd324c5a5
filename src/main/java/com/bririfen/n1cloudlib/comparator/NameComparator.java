package com.bririfen.n1cloudlib.comparator;

import com.bririfen.n1cloudlib.bean.LocalObjectData;

import java.util.Comparator;

/**
 * Orders local entries by name, A before Z, ignoring case.
 */
public class NameComparator implements Comparator<LocalObjectData> {
    @Override
    public int compare(LocalObjectData o1, LocalObjectData o2) {
        return o1.getName().compareToIgnoreCase(o2.getName());
    }
}

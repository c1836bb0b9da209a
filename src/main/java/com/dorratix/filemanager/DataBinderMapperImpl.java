/*
 * Gives the data binding framework its dependent mappers: method a returns a new one-element list
 * holding the library's base adapters mapper.
 */
package com.dorratix.filemanager;

import android.util.SparseIntArray;

import androidx.databinding.b_2;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends b_2 {
    public DataBinderMapperImpl() {
    }

    static {
        new SparseIntArray(0);
    }

    @Override
    public final List a() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }
}

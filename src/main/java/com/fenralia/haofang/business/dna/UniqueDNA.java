/*
 * Holds one DNAEditEntity behind a private constructor and defines the Callback that receives
 * entities once they are loaded.
 */
package com.fenralia.haofang.business.dna;

import com.fenralia.haofang.api.entity.dna.DNAEditEntity;

public class UniqueDNA {

    private static UniqueDNA instance = null;
    DNAEditEntity entity;

    private  UniqueDNA() {
        super();
    }

    public interface Callback {
        void onLoaded(DNAEditEntity entity);
    }
}

/*
 * Callback that stores a loaded DNAEditEntity in the linked UniqueDNA; a null entity is ignored,
 * so the one already stored is kept.
 */
package com.fenralia.haofang.business.dna;

import com.fenralia.haofang.api.entity.dna.DNAEditEntity;

class UniqueDNA$1 implements UniqueDNA.Callback {

    UniqueDNA instance;

    @Override
    public void onLoaded(DNAEditEntity entity) {
        if (entity != null) {
            instance.entity = entity;
        }
    }
}

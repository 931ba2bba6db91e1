/*
 * Wraps a response whose data carries one int flag, isExist, and isExit turns that flag into a
 * boolean; the String constructor passes raw JSON to BaseEntity.
 */
package com.fenralia.haofang.api.entity.dna;

import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.base.PaNotProgeard;

@PaNotProgeard
public class DnaExitEntity extends BaseEntity {
    private DnaExitBean data;

    public DnaExitEntity() {
    }

    public DnaExitEntity(String jsonData) {
        super(jsonData);
    }

    public DnaExitBean getData() {
        return data;
    }

    public void setData(DnaExitBean data) {
        this.data = data;
    }

    @PaNotProgeard
    public static class DnaExitBean {
        /**
         * isExist : 1
         */

        private int isExist;

        public int getIsExist() {
            return isExist;
        }

        public void setIsExist(int isExist) {
            this.isExist = isExist;//0未建立画像   1已建立画像
        }

        /**
         * True only when isExist is exactly 1; 0, which is also the value when unset, and any
         * other value give false.
         */
        public boolean isExit() {
            return isExist == 1;//0未建立画像   1已建立画像
        }
    }
}

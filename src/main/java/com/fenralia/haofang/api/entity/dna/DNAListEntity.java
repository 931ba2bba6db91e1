/*
 * Models a response whose data groups three result lists, each of a different bean type: zf holds
 * NewHouseZfBean, esf holds EsfListBean and xf holds LouPanBean. The String constructor passes raw
 * JSON to BaseEntity, and data can be reached both as a public field and through its getter and
 * setter.
 */
package com.fenralia.haofang.api.entity.dna;

import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.api.entity.house.Esf.EsfListBean;
import com.fenralia.haofang.api.entity.house.zf.NewHouseZfBean;
import com.fenralia.haofang.api.entity.xf.LouPanBean;

import java.util.List;

public class DNAListEntity extends BaseEntity {
    public DataEntity data;

    public DNAListEntity(String jsonData) {
        super(jsonData);
    }

    public DNAListEntity() {
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * Each list is null until set, so callers must check it before iterating.
         */
        private List<NewHouseZfBean> zf;
        private List<EsfListBean> esf;
        private List<LouPanBean> xf;

        public void setXf(List<LouPanBean> xf) {
            this.xf = xf;
        }

        public void setEsf(List<EsfListBean> esf) {
            this.esf = esf;
        }

        public void setZf(List<NewHouseZfBean> zf) {
            this.zf = zf;
        }

        public List<LouPanBean> getXf() {
            return xf;
        }

        public List<EsfListBean> getEsf() {
            return esf;
        }

        public List<NewHouseZfBean> getZf() {
            return zf;
        }
    }
}

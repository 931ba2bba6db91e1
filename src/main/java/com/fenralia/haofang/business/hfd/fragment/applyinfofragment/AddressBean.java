/*
 * Holds a three-level address tree (provinces, then cities, then counties) under a single data
 * field. Each level is a nested static class with a name, an int id and, above the county level,
 * its child list. The classes are plain holders with getters, setters and toString.
 * AddressSelectUtils walks a list of AListEntity by index through getCities and getCounties, so
 * every level it reads must be non-null.
 */
package com.fenralia.haofang.business.hfd.fragment.applyinfofragment;

import com.fenralia.haofang.api.entity.BaseEntity;

import java.util.List;

/**
 * 地址Bean
 */
public class AddressBean extends BaseEntity {
    /**
     * The string argument is ignored, so data stays null, just as with the no-argument
     * constructor.
     */
    public AddressBean(String value) {
    }

    public AddressBean() {
    }

    @Override
    public String toString() {
        return "AddressBean{" +
                "data=" + data +
                '}';
    }

    /**
     * Root of the tree. Its only content is the province list.
     */
    public static class DataEntity {
        /**
         * One province: a name, an id and its cities.
         */
        public static class AListEntity {
            @Override
            public String toString() {
                // The label "citys" is printed for the cities field.
                return "AListEntity{" +
                        "name='" + name + '\'' +
                        ", id=" + id +
                        ", citys=" + cities +
                        '}';
            }

            /**
             * One city: a name, a localPrefix, an id and its counties.
             */
            public static class CitysEntity {
                @Override
                public String toString() {
                    return "CitysEntity{" +
                            "name='" + name + '\'' +
                            ", localPrefix='" + localPrefix + '\'' +
                            ", id=" + id +
                            ", countys=" + counties +
                            '}';
                }

                /**
                 * One county, the leaf level.
                 */
                public static class CountysEntity {
                    @Override
                    public String toString() {
                        return "CountysEntity{" +
                                "name='" + name + '\'' +
                                ", isPrime=" + prime +
                                ", id=" + id +
                                '}';
                    }

                    private String name;
                    /**
                     * Read only by toString, which prints it as isPrime. It has no getter or
                     * setter.
                     */
                    private int prime;
                    private int id;

                    public String getName() {
                        return name;
                    }

                    public int getId() {
                        return id;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }
                }

                private String name;
                /**
                 * Read only by toString. It has no getter or setter.
                 */
                private String localPrefix;
                private int id;
                private List<CountysEntity> counties;

                public String getName() {
                    return name;
                }

                public int getId() {
                    return id;
                }

                public List<CountysEntity> getCounties() {
                    return counties;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setCounties(List<CountysEntity> counties) {
                    this.counties = counties;
                }
            }

            private String name;
            private int id;
            /**
             * Stays null until setCities is called. The address dialog reads it for every province
             * it shows.
             */
            private List<CitysEntity> cities;

            public String getName() {
                return name;
            }

            public int getId() {
                return id;
            }

            public List<CitysEntity> getCities() {
                return cities;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setCities(List<CitysEntity> cities) {
                this.cities = cities;
            }
        }

        private List<AListEntity> provinces;

        public List<AListEntity> getProvinces() {
            return provinces;
        }

        public void setProvinces(List<AListEntity> provinces) {
            this.provinces = provinces;
        }
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public DataEntity getData() {
        return data;
    }

    /**
     * Stays null until setData is called.
     */
    private DataEntity data;
}

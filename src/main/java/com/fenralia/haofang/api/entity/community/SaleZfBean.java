/*
 * Pairs the houses for sale with the houses for rent, and parcels the whole tree. Each side is a
 * total_num string plus a list of house entries. SaleZfBean writes sale_houses and then
 * rent_houses with writeParcelable; each of those writes its total_num and then its list with
 * writeList, which calls each entry's writeToParcel. SaleHousesBean and RentHousesBean each
 * declare their own nested ListBean, so the two lists hold different types. The sale entry adds a
 * trial_identifier field and parcels space and house_type in the opposite order. Reading follows
 * the same path through the CREATOR fields.
 */
package com.fenralia.haofang.api.entity.community;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SaleZfBean implements Parcelable{
    private SaleHousesBean sale_houses;
    private RentHousesBean rent_houses;

    public SaleHousesBean getSale_houses() {
        return sale_houses;
    }

    public void setSale_houses(SaleHousesBean sale_houses) {
        this.sale_houses = sale_houses;
    }

    public RentHousesBean getRent_houses() {
        return rent_houses;
    }

    public void setRent_houses(RentHousesBean rent_houses) {
        this.rent_houses = rent_houses;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // sale_houses goes first, and the constructor reads it first. Each call writes the class
        // name or a null marker, so either side may be absent and then comes back null.
        dest.writeParcelable(this.sale_houses, flags);
        dest.writeParcelable(this.rent_houses, flags);
    }

    public SaleZfBean() {
    }

    protected SaleZfBean(Parcel in) {
        // Each field gets the class loader of its own nested type, matching the class that
        // writeParcelable recorded, so that type can be found when it is rebuilt.
        this.sale_houses = in.readParcelable(SaleHousesBean.class.getClassLoader());
        this.rent_houses = in.readParcelable(RentHousesBean.class.getClassLoader());
    }

    public static final Creator<SaleZfBean> CREATOR = new Creator<SaleZfBean>() {
        public SaleZfBean createFromParcel(Parcel source) {
            return new SaleZfBean(source);
        }

        public SaleZfBean[] newArray(int size) {
            return new SaleZfBean[size];
        }
    };

    public static class RentHousesBean implements Parcelable {
        /**
         * total_num is held as text and parcelled as a string; nothing here compares it with the
         * size of list.
         */
        private String total_num;
        private List<ListBean> list;

        public String getTotal_num() {
            return total_num;
        }

        public void setTotal_num(String total_num) {
            this.total_num = total_num;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // total_num is written before the list, and the constructor reads it first. writeList
            // stores each entry with its class name so that readList can rebuild it as
            // RentHousesBean.ListBean.
            dest.writeString(this.total_num);
            dest.writeList(this.list);
        }

        public RentHousesBean() {
        }

        protected RentHousesBean(Parcel in) {
            this.total_num = in.readString();
            // A new list is created before readList fills it, so list is non-null after
            // unparcelling.
            this.list = new ArrayList<ListBean>();
            in.readList(this.list, ListBean.class.getClassLoader());
        }

        public static final Creator<RentHousesBean> CREATOR = new Creator<RentHousesBean>() {
            public RentHousesBean createFromParcel(Parcel source) {
                return new RentHousesBean(source);
            }

            public RentHousesBean[] newArray(int size) {
                return new RentHousesBean[size];
            }
        };

        /**
         * A single rental entry, made of an int house_id plus five strings. It is a different
         * class from SaleHousesBean.ListBean despite the shared simple name, so code that refers
         * to ListBean must name the outer class to get the right one.
         */
        public static class ListBean implements Parcelable {

            private int house_id;
            private String price_value;
            private String space;
            private String house_type;
            private String video_default_img;
            private String price_unit;

            public String getPrice_value() {
                return price_value;
            }

            public void setPrice_value(String price_value) {
                this.price_value = price_value;
            }

            public String getPrice_unit() {
                return price_unit;
            }

            public void setPrice_unit(String price_unit) {
                this.price_unit = price_unit;
            }

            public int getHouse_id() {
                return house_id;
            }

            public void setHouse_id(int house_id) {
                this.house_id = house_id;
            }

            public String getSpace() {
                return space;
            }

            public void setSpace(String space) {
                this.space = space;
            }

            public String getHouse_type() {
                return house_type;
            }

            public void setHouse_type(String house_type) {
                this.house_type = house_type;
            }

            public String getVideo_default_img() {
                return video_default_img;
            }

            public void setVideo_default_img(String video_default_img) {
                this.video_default_img = video_default_img;
            }

            public ListBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The parcel order is house_id, price_value, space, house_type, video_default_img,
                // price_unit. This differs from the sale entry, where house_type comes before
                // space. The Parcel constructor below follows this order exactly.
                dest.writeInt(this.house_id);
                dest.writeString(this.price_value);
                dest.writeString(this.space);
                dest.writeString(this.house_type);
                dest.writeString(this.video_default_img);
                dest.writeString(this.price_unit);
            }

            protected ListBean(Parcel in) {
                // The reads mirror the writes above one for one. Reordering either side alone
                // would, for example, put the space text into house_type and the house_type text
                // into space.
                this.house_id = in.readInt();
                this.price_value = in.readString();
                this.space = in.readString();
                this.house_type = in.readString();
                this.video_default_img = in.readString();
                this.price_unit = in.readString();
            }

            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                public ListBean createFromParcel(Parcel source) {
                    return new ListBean(source);
                }

                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };
        }
    }

    /**
     * The sale side of the pair. It is parcelled like RentHousesBean, except that its list holds
     * SaleHousesBean.ListBean entries.
     */
    public static class SaleHousesBean implements Parcelable {
        private String total_num;
        private List<ListBean> list;

        public String getTotal_num() {
            return total_num;
        }

        public void setTotal_num(String total_num) {
            this.total_num = total_num;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.total_num);
            // writeList tags each entry with its class, and the constructor passes this class's
            // own ListBean loader to readList. Each entry is therefore rebuilt as the sale variant
            // and not the rental one.
            dest.writeList(this.list);
        }

        public SaleHousesBean() {
        }

        protected SaleHousesBean(Parcel in) {
            this.total_num = in.readString();
            this.list = new ArrayList<ListBean>();
            in.readList(this.list, ListBean.class.getClassLoader());
        }

        public static final Creator<SaleHousesBean> CREATOR = new Creator<SaleHousesBean>() {
            public SaleHousesBean createFromParcel(Parcel source) {
                return new SaleHousesBean(source);
            }

            public SaleHousesBean[] newArray(int size) {
                return new SaleHousesBean[size];
            }
        };

        /**
         * A single sale entry: the same six values as the rental entry plus trial_identifier,
         * which is public and has no accessors.
         */
        public static class ListBean implements Parcelable {

            private String price_value;
            private int house_id;
            private String house_type;
            private String space;
            private String video_default_img;
            private String price_unit;
            /**
             * trial_identifier is parcelled last, after price_unit, as an int; it stays 0 when
             * never set.
             */
            public int trial_identifier;

            public String getPrice_unit() {
                return price_unit;
            }

            public void setPrice_unit(String price_unit) {
                this.price_unit = price_unit;
            }

            public String getPrice_value() {
                return price_value;
            }

            public void setPrice_value(String price_value) {
                this.price_value = price_value;
            }

            public int getHouse_id() {
                return house_id;
            }

            public void setHouse_id(int house_id) {
                this.house_id = house_id;
            }

            public String getHouse_type() {
                return house_type;
            }

            public void setHouse_type(String house_type) {
                this.house_type = house_type;
            }

            public String getSpace() {
                return space;
            }

            public void setSpace(String space) {
                this.space = space;
            }

            public String getVideo_default_img() {
                return video_default_img;
            }

            public void setVideo_default_img(String video_default_img) {
                this.video_default_img = video_default_img;
            }

            public ListBean() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // house_id is written first even though price_value is declared first. Declaration
                // order has no effect; only this sequence and the constructor's reads must agree.
                dest.writeInt(this.house_id);
                dest.writeString(this.price_value);
                dest.writeString(this.house_type);
                dest.writeString(this.space);
                dest.writeString(this.video_default_img);
                dest.writeString(this.price_unit);
                dest.writeInt(this.trial_identifier);
            }

            protected ListBean(Parcel in) {
                // Seven reads, matching the seven writes in writeToParcel one for one, including
                // house_type before space.
                this.house_id = in.readInt();
                this.price_value = in.readString();
                this.house_type = in.readString();
                this.space = in.readString();
                this.video_default_img = in.readString();
                this.price_unit = in.readString();
                this.trial_identifier = in.readInt();
            }

            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                public ListBean createFromParcel(Parcel source) {
                    return new ListBean(source);
                }

                public ListBean[] newArray(int size) {
                    return new ListBean[size];
                }
            };
        }
    }

}

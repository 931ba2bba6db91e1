/*
 * Wraps an NPS response in a BaseEntity whose single data field holds an NpsData: a show flag, two
 * urls, dialog text and two nested ParamsEntity blocks. All three levels implement Parcelable.
 * Parceling the entity writes NpsData through writeParcelable, which writes each ParamsEntity the
 * same way, and unparceling rebuilds them top-down through each class's CREATOR. The entity can
 * also be built from a JSON string passed to BaseEntity, or created empty and filled with setters.
 * Each Parcel constructor must read its fields in the order its writeToParcel writes them.
 */
package com.fenralia.haofang.api.entity.nps;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.BaseEntity;

/**
 * nps的entity
 */
public class NpsEntity extends BaseEntity implements Parcelable {

    /**
     * Public and also exposed through getData and setData, so callers may assign it either way; it
     * is null until assigned.
     */
    public NpsData data;

    /**
     * The json is only passed up to BaseEntity; this constructor does not assign data.
     */
    public NpsEntity(String json) {
        super(json);
    }

    public NpsEntity() {
    }

    public void setData(NpsData data) {
        this.data = data;
    }

    public NpsData getData() {
        return data;
    }

    public static class NpsData implements Parcelable {

        /**
         * Kept as a raw int that nothing in this class interprets, so callers decide which values
         * mean the prompt is shown.
         */
        private int is_show;
        private String post_url;
        private String store_url;
        /**
         * notify_params and close_params share the ParamsEntity type and are parceled separately,
         * and either may be null.
         */
        private ParamsEntity notify_params;
        private ParamsEntity close_params;
        private String title;
        private String msg;
        private String btn_text;

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public void setPost_url(String post_url) {
            this.post_url = post_url;
        }

        public void setStore_url(String store_url) {
            this.store_url = store_url;
        }

        public void setNotify_params(ParamsEntity notify_params) {
            this.notify_params = notify_params;
        }

        public void setClose_params(ParamsEntity close_params) {
            this.close_params = close_params;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setBtn_text(String btn_text) {
            this.btn_text = btn_text;
        }

        public int getIs_show() {
            return is_show;
        }

        public String getPost_url() {
            return post_url;
        }

        public String getStore_url() {
            return store_url;
        }

        public ParamsEntity getNotify_params() {
            return notify_params;
        }

        public ParamsEntity getClose_params() {
            return close_params;
        }

        public String getTitle() {
            return title;
        }

        public String getMsg() {
            return msg;
        }

        public String getBtn_text() {
            return btn_text;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This order (is_show, post_url, store_url, notify_params, close_params, title, msg,
         * btn_text) is the contract the Parcel constructor below reads back, so the two must
         * change together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.is_show);
            dest.writeString(this.post_url);
            dest.writeString(this.store_url);
            // writeParcelable records the class name before the object and writes a null marker
            // for a null field. A missing notify or close block therefore comes back as null
            // instead of failing.
            dest.writeParcelable(this.notify_params, flags);
            dest.writeParcelable(this.close_params, flags);
            dest.writeString(this.title);
            dest.writeString(this.msg);
            dest.writeString(this.btn_text);
        }

        public NpsData() {
        }

        protected NpsData(Parcel in) {
            this.is_show = in.readInt();
            this.post_url = in.readString();
            this.store_url = in.readString();
            // The ParamsEntity class loader lets readParcelable resolve the class name written by
            // writeParcelable and find its CREATOR; both params blocks use the same loader.
            this.notify_params = in.readParcelable(ParamsEntity.class.getClassLoader());
            this.close_params = in.readParcelable(ParamsEntity.class.getClassLoader());
            this.title = in.readString();
            this.msg = in.readString();
            this.btn_text = in.readString();
        }

        /**
         * readParcelable in the NpsEntity Parcel constructor reaches this CREATOR to rebuild the
         * nested data.
         */
        public static final Creator<NpsData> CREATOR = new Creator<NpsData>() {
            @Override
            public NpsData createFromParcel(Parcel source) {
                return new NpsData(source);
            }

            @Override
            public NpsData[] newArray(int size) {
                return new NpsData[size];
            }
        };


        /**
         * Holds the parameter block attached to notify or close: an int flag plus user, channel
         * and contact strings, parceled in declaration order.
         */
        public static class ParamsEntity implements Parcelable {

            private int can;
            private String user_id;
            private String type;
            private String channel_id;
            private String user_name;
            private String telephone_number;

            public void setCan(int can) {
                this.can = can;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setChannel_id(String channel_id) {
                this.channel_id = channel_id;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public void setTelephone_number(String telephone_number) {
                this.telephone_number = telephone_number;
            }

            public int getCan() {
                return can;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getType() {
                return type;
            }

            public String getChannel_id() {
                return channel_id;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getTelephone_number() {
                return telephone_number;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.can);
                dest.writeString(this.user_id);
                dest.writeString(this.type);
                dest.writeString(this.channel_id);
                dest.writeString(this.user_name);
                dest.writeString(this.telephone_number);
            }

            public ParamsEntity() {
            }

            /**
             * Reads can, user_id, type, channel_id, user_name and telephone_number in the order
             * writeToParcel writes them. Any new field must be added at the same spot in both
             * methods.
             */
            protected ParamsEntity(Parcel in) {
                this.can = in.readInt();
                this.user_id = in.readString();
                this.type = in.readString();
                this.channel_id = in.readString();
                this.user_name = in.readString();
                this.telephone_number = in.readString();
            }

            public static final Creator<ParamsEntity> CREATOR = new Creator<ParamsEntity>() {
                @Override
                public ParamsEntity createFromParcel(Parcel source) {
                    return new ParamsEntity(source);
                }

                @Override
                public ParamsEntity[] newArray(int size) {
                    return new ParamsEntity[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only data is written, so any BaseEntity state does not travel. On the receiving side the
     * implicit BaseEntity() call in the Parcel constructor sets up that part.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.data, flags);
    }

    protected NpsEntity(Parcel in) {
        // A null data written by writeParcelable comes back as null here, so consumers must still
        // null-check getData().
        this.data = in.readParcelable(NpsData.class.getClassLoader());
    }

    /**
     * The Parcel framework calls this to rebuild an NpsEntity; it delegates to the protected
     * Parcel constructor, which in turn pulls NpsData through that class's own CREATOR.
     */
    public static final Creator<NpsEntity> CREATOR = new Creator<NpsEntity>() {
        @Override
        public NpsEntity createFromParcel(Parcel source) {
            return new NpsEntity(source);
        }

        @Override
        public NpsEntity[] newArray(int size) {
            return new NpsEntity[size];
        }
    };
}

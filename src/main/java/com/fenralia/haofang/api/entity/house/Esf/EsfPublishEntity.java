/*
 * Holds the editable state of one house listing (location, landlord contact, building, unit and
 * room numbers, floors, price, area, layout, orientation, decoration, type, photos and status),
 * plus the checks and string builders used when the listing is submitted. The static publish()
 * accessor hands out one shared instance that screens can fill step by step until clearPublisher()
 * drops it, and copy() overwrites that instance from another entity. The object travels between
 * Android components as a Parcelable: the Parcel constructor must read fields in exactly the order
 * writeToParcel writes them. canPublish() checks the required fields, and the image helpers keep
 * at least one photo flagged as cover so that getCoverPic() and getAblum() can turn the photos
 * into "key,ext" strings. The nested Status and Image types are parcelled inside the entity, while
 * PublishSuccess and Draft are plain holders.
 */
package com.fenralia.haofang.api.entity.house.Esf;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class EsfPublishEntity implements Parcelable {
    /**
     * Shared instance, created lazily by publish() and set back to null by clearPublisher(); it is
     * never written to a Parcel, so it lives only as long as the process.
     */
    private static EsfPublishEntity PUBLISHER;
    private int house_id;
    private int entrust_id;
    private int draft_id;
    /**
     * 城市id 城市名字
     */
    private int city_id;
    private String city_name = "";
    private String landlord_name = "";
    /**
     * These initial values apply only to the no-arg constructor; the Parcel constructor and copy()
     * overwrite every field, including with null.
     */
    private int landlord_gender = 1;
    /**
     * Unlike most other string fields this one has no initial value, so it stays null until set.
     */
    private String landlord_phone;
    private int xq_id;
    /**
     * 小区名字
     */
    private String xq_name = "";
    /**
     * 楼栋号，单元号，房间号
     */
    private String loudong_number = "";
    private String danyuan_number = "";
    private String room_numer = "";
    /**
     *  楼层，最高楼层
     */
    private int floor;
    private int floor_max;
    /**
     * 售价
     */
    private double total_price;
    /**
     * The unit strings are stored alongside the number but are not used by getPriceString() or
     * getAreaString(), which format only the number.
     */
    private String total_price_unit = "万元";
    /**
     * 小区均价
     */
    private String xq_average_price = "";
    /**
     * 面积
     */
    private double area;
    private String area_unit = "㎡";

    /**
     * 室厅卫
     */
    private String house_layout = "";
    private int bedroom;
    private int livingroom;
    private int bashroom;
    /**
     * 朝向
     */
    private int direction_id;
    private String direction = "";

    /**
     * 装修
     */
    private int decoration_id;
    private String decoration = "";

    /**
     * 户型
     */
    private int house_type_id;
    private String house_type = "";

    /**
     * May be null until checkImages(), addImage() or setImages() runs; every image helper below
     * tests for null before touching the list.
     */
    private List<Image> images;
    private String description = "";
    /**
     * Parcelled with writeParcelable, so a null status survives the round trip as null.
     */
    private Status house_status;
    private String icon_image;
    private String draft_time;
    private String entrust_time;
    private String service_phone_number;
    /**
     * Android calls this to rebuild an entity from a Parcel; it delegates to the protected
     * constructor, which depends on writeToParcel's field order.
     */
    public static final Creator<EsfPublishEntity> CREATOR = new Creator<EsfPublishEntity>() {
        @Override
        public EsfPublishEntity createFromParcel(Parcel in) {
            return new EsfPublishEntity(in);
        }

        @Override
        public EsfPublishEntity[] newArray(int size) {
            return new EsfPublishEntity[size];
        }
    };

    /**
     * Returns the same object on every call until clearPublisher() runs; the next call after that
     * returns a fresh entity carrying the default values.
     */
    public static EsfPublishEntity publish() {
        if (PUBLISHER == null) PUBLISHER = new EsfPublishEntity();
        return PUBLISHER;
    }

    /**
     * Although this is an instance method, it clears the static shared slot; any caller still
     * holding the old reference keeps using it, detached from publish().
     */
    public void clearPublisher() {
        PUBLISHER = null;
    }

    /**
     * Shallow field-by-field copy: the images list and the Status object become shared with the
     * source, so adding or removing images on either entity changes both. A null argument throws
     * NullPointerException at the first field read.
     */
    public void copy(EsfPublishEntity publish) {
        this.house_id = publish.house_id;
        this.entrust_id = publish.entrust_id;
        this.draft_id = publish.draft_id;
        this.city_id = publish.city_id;
        this.city_name = publish.city_name;
        this.landlord_name = publish.landlord_name;
        this.landlord_gender = publish.landlord_gender;
        this.landlord_phone = publish.landlord_phone;
        this.xq_id = publish.xq_id;
        this.xq_name = publish.xq_name;
        this.loudong_number = publish.loudong_number;
        this.danyuan_number = publish.danyuan_number;
        this.room_numer = publish.room_numer;
        this.floor = publish.floor;
        this.floor_max = publish.floor_max;
        this.total_price = publish.total_price;
        this.total_price_unit = publish.total_price_unit;
        this.xq_average_price = publish.xq_average_price;
        this.area = publish.area;
        this.area_unit = publish.area_unit;
        this.house_layout = publish.house_layout;
        this.bedroom = publish.bedroom;
        this.livingroom = publish.livingroom;
        this.bashroom = publish.bashroom;
        this.direction_id = publish.direction_id;
        this.direction = publish.direction;
        this.decoration_id = publish.decoration_id;
        this.decoration = publish.decoration;
        this.house_type_id = publish.house_type_id;
        this.house_type = publish.house_type;
        this.images = publish.images;
        this.description = publish.description;
        this.house_status = publish.house_status;
        this.icon_image = publish.icon_image;
        this.draft_time = publish.draft_time;
        this.entrust_time = publish.entrust_time;
        this.service_phone_number = publish.service_phone_number;
    }

    public EsfPublishEntity() {

    }

    /**
     * Reads in the same order writeToParcel writes; a field added to one method must go at the
     * same position in the other, or every later field is read from the wrong slot.
     */
    protected EsfPublishEntity(Parcel in) {
        house_id = in.readInt();
        entrust_id = in.readInt();
        draft_id = in.readInt();
        city_id = in.readInt();
        city_name = in.readString();
        landlord_name = in.readString();
        landlord_gender = in.readInt();
        landlord_phone = in.readString();
        xq_id = in.readInt();
        xq_name = in.readString();
        loudong_number = in.readString();
        danyuan_number = in.readString();
        room_numer = in.readString();
        floor = in.readInt();
        floor_max = in.readInt();
        total_price = in.readDouble();
        total_price_unit = in.readString();
        xq_average_price = in.readString();
        area = in.readDouble();
        area_unit = in.readString();
        house_layout = in.readString();
        bedroom = in.readInt();
        livingroom = in.readInt();
        bashroom = in.readInt();
        direction_id = in.readInt();
        direction = in.readString();
        decoration_id = in.readInt();
        decoration = in.readString();
        house_type_id = in.readInt();
        house_type = in.readString();
        // When writeTypedList was given a null list, createTypedArrayList returns null, so images
        // can come back null.
        images = in.createTypedArrayList(Image.CREATOR);
        description = in.readString();
        // The nested class's loader is passed so that readParcelable can locate Status.CREATOR.
        house_status = in.readParcelable(Status.class.getClassLoader());
        icon_image = in.readString();
        draft_time = in.readString();
        entrust_time = in.readString();
        service_phone_number = in.readString();
    }

    /**
     * Joins xq_name, building number with "号" and room number with "室", skipping empty parts; for
     * example "A", "3" and "502" give "A 3号 502室". danyuan_number is not part of the title. If
     * room_numer is empty the result keeps a trailing space, such as "A 3号 ", and if all three
     * parts are empty the fixed fallback string is returned.
     */
    public String getTitle() {
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(this.xq_name)) {
            sb.append(xq_name).append(' ');
        }
        if (!TextUtils.isEmpty(loudong_number)) {
            sb.append(loudong_number).append("号 ");
        }

        if (!TextUtils.isEmpty(room_numer)) {
            sb.append(room_numer).append("室");
        }
        return sb.length() > 0 ? sb.toString() : "暂无标题";
    }

    public double getArea() {
        return area;
    }

    public void setArea(double area) {
        this.area = area;
    }

    public String getArea_unit() {
        return area_unit;
    }

    public void setArea_unit(String area_unit) {
        this.area_unit = area_unit;
    }

    public int getBashroom() {
        return bashroom;
    }

    public void setBashroom(int bashroom) {
        this.bashroom = bashroom;
    }

    public int getBedroom() {
        return bedroom;
    }

    public void setBedroom(int bedroom) {
        this.bedroom = bedroom;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getDanyuan_number() {
        return danyuan_number;
    }

    public void setDanyuan_number(String danyuan_number) {
        this.danyuan_number = danyuan_number;
    }

    public String getDecoration() {
        return decoration;
    }

    public void setDecoration(String decoration) {
        this.decoration = decoration;
    }

    public int getDecoration_id() {
        return decoration_id;
    }

    public void setDecoration_id(int decoration_id) {
        this.decoration_id = decoration_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public int getDirection_id() {
        return direction_id;
    }

    public void setDirection_id(int direction_id) {
        this.direction_id = direction_id;
    }

    public int getDraft_id() {
        return draft_id;
    }

    public void setDraft_id(int draft_id) {
        this.draft_id = draft_id;
    }

    public String getDraft_time() {
        return draft_time;
    }

    public void setDraft_time(String draft_time) {
        this.draft_time = draft_time;
    }

    public int getEntrust_id() {
        return entrust_id;
    }

    public void setEntrust_id(int entrust_id) {
        this.entrust_id = entrust_id;
    }

    public String getEntrust_time() {
        return entrust_time;
    }

    public void setEntrust_time(String entrust_time) {
        this.entrust_time = entrust_time;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public int getFloor_max() {
        return floor_max;
    }

    public void setFloor_max(int floor_max) {
        this.floor_max = floor_max;
    }

    public int getHouse_id() {
        return house_id;
    }

    public void setHouse_id(int house_id) {
        this.house_id = house_id;
    }

    public String getHouse_layout() {
        return house_layout;
    }

    public void setHouse_layout(String house_layout) {
        this.house_layout = house_layout;
    }

    public Status getHouse_status() {
        return house_status;
    }

    public void setHouse_status(Status house_status) {
        this.house_status = house_status;
    }

    public String getHouse_type() {
        return house_type;
    }

    public void setHouse_type(String house_type) {
        this.house_type = house_type;
    }

    public int getHouse_type_id() {
        return house_type_id;
    }

    public void setHouse_type_id(int house_type_id) {
        this.house_type_id = house_type_id;
    }

    public String getIcon_image() {
        return icon_image;
    }

    public void setIcon_image(String icon_image) {
        this.icon_image = icon_image;
    }

    public List<Image> getImages() {
        return images;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public int getLandlord_gender() {
        return landlord_gender;
    }

    public void setLandlord_gender(int landlord_gender) {
        this.landlord_gender = landlord_gender;
    }

    public String getLandlord_name() {
        return landlord_name;
    }

    public void setLandlord_name(String landlord_name) {
        this.landlord_name = landlord_name;
    }

    public String getLandlord_phone() {
        return landlord_phone;
    }

    public void setLandlord_phone(String landlord_phone) {
        this.landlord_phone = landlord_phone;
    }

    public int getLivingroom() {
        return livingroom;
    }

    public void setLivingroom(int livingroom) {
        this.livingroom = livingroom;
    }

    public String getLoudong_number() {
        return loudong_number;
    }

    public void setLoudong_number(String loudong_number) {
        this.loudong_number = loudong_number;
    }

    public String getRoom_numer() {
        return room_numer;
    }

    public void setRoom_numer(String room_numer) {
        this.room_numer = room_numer;
    }

    public String getService_phone_number() {
        return service_phone_number;
    }

    public void setService_phone_number(String service_phone_number) {
        this.service_phone_number = service_phone_number;
    }

    public double getTotal_price() {
        return total_price;
    }

    public void setTotal_price(double total_price) {
        this.total_price = total_price;
    }

    public String getTotal_price_unit() {
        return total_price_unit;
    }

    public void setTotal_price_unit(String total_price_unit) {
        this.total_price_unit = total_price_unit;
    }

    public String getXq_average_price() {
        return xq_average_price;
    }

    public void setXq_average_price(String xq_average_price) {
        this.xq_average_price = xq_average_price;
    }

    public int getXq_id() {
        return xq_id;
    }

    public void setXq_id(int xq_id) {
        this.xq_id = xq_id;
    }

    public String getXq_name() {
        return xq_name;
    }

    public void setXq_name(String xq_name) {
        this.xq_name = xq_name;
    }

    /**
     * Rounds to two decimals via Math.round on the value times 100, then divides by 100f, so the
     * text comes from a float. For example 123.456 gives 12346 / 100f, shown as "123.46", and 150
     * gives "150.0". A price of 0 yields "" so the field shows blank instead of "0.0".
     */
    public String getPriceString() {
        return total_price == 0 ? "" : String.valueOf(Math.round(total_price * 100) / 100f);
    }

    /**
     * Same rounding as getPriceString(): 89.555 becomes round(8955.5) = 8956, shown as "89.56".
     * Zero area gives "".
     */
    public String getAreaString() {
        return area == 0 ? "" : String.valueOf(Math.round(area * 100) / 100f);
    }

    /**
     * True only when the city, xq_name, building and room numbers, price, area, both floors,
     * bedroom count and the three option ids are all set. Negative numbers fail the "> 0" tests
     * just like zero. Unit number, living room and bathroom counts, landlord fields and images are
     * not required.
     */
    public boolean canPublish() {
        return city_id > 0 && !TextUtils.isEmpty(xq_name)
                && !TextUtils.isEmpty(loudong_number) && !TextUtils.isEmpty(room_numer)
                && total_price > 0 && area > 0 && floor > 0 && floor_max > 0
                && bedroom > 0 && direction_id > 0 && decoration_id > 0 && house_type_id > 0;
    }

    /**
     * Lazily creates the list so that addImage() can append without a null check.
     */
    public void checkImages() {
        if (images == null) {
            images = new ArrayList<>();
        }
    }

    /**
     * Appends the image, then checkHasCover() makes sure a cover exists; the first image added to
     * an empty list therefore becomes the cover, and later additions leave the existing cover
     * alone.
     */
    public void addImage(Image image) {
        checkImages();
        images.add(image);
        checkHasCover();
    }

    /**
     * Out-of-range or negative indexes and a null list are ignored silently. After a removal the
     * cover is re-checked: for example, removing index 0 from [a(cover), b, c] leaves [b, c], and
     * b is promoted to cover.
     */
    public void removeImage(int index) {
        if (images != null && index >= 0 && index < images.size()) {
            images.remove(index);
            checkHasCover();
        }
    }

    /**
     * Sets the first image as cover only when none is flagged. It does not clear extra flags, so
     * several covers can remain if they were set directly on the images.
     */
    public void checkHasCover() {
        if (images != null && images.size() > 0) {
            boolean hasCover = false;
            for (Image image : this.images) {
                if (image.isCover()) {
                    hasCover = true;
                    break;
                }
            }
            if (!hasCover) {
                this.images.get(0).setCover(true);
            }
        }
    }

    /**
     * For a valid index, each image's flag is rewritten so that exactly one cover remains, the
     * image at coverIndex. An invalid index or a null list leaves all flags unchanged.
     */
    public void setCover(int coverIndex) {
        if (images != null) {
            int size = this.images.size();
            if (coverIndex >= 0 && coverIndex < size) {
                for (int i = 0; i < size; i++) {
                    this.images.get(i).setCover(i == coverIndex);
                }
            }
        }
    }

    /**
     * Returns "key,ext" for the first image flagged as cover in list order, for example "abc,jpg",
     * or "" when the list is null, empty or has no cover.
     */
    public String getCoverPic() {
        if (images != null && images.size() > 0) {
            for (Image image : images) {
                if (image.isCover()) {
                    StringBuffer sb = new StringBuffer();
                    sb.append(image.getImg_key()).append(',').append(image.getImg_ext());
                    return sb.toString();
                }
            }
        }
        return "";
    }

    /**
     * Builds "key,ext;" for every image in list order, then drops the final ';'; for example two
     * images give "k1,e1;k2,e2". The cover flag plays no part, and a null or empty list gives "".
     */
    public String getAblum() {
        StringBuffer sb = new StringBuffer();
        if (images != null && images.size() > 0) {
            for (Image image : images) {
                sb.append(image.getImg_key()).append(',').append(image.getImg_ext()).append(';');
            }
        }
        return sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";
    }

    /**
     * Holder for the info text of a publish result; not Parcelable.
     */
    public static class PublishSuccess {
        private String info;

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }

    /**
     * Holder for the draft id; not Parcelable, and toString prints only the id.
     */
    public static class Draft {
        private int draft_id;

        public int getDraft_id() {
            return draft_id;
        }

        public void setDraft_id(int draft_id) {
            this.draft_id = draft_id;
        }

        @Override
        public String toString() {
            return "Draft{" +
                    "draft_id=" + draft_id +
                    '}';
        }
    }

    /**
     * Listing status (id, name, description, url), parcelled in that field order inside the outer
     * entity.
     */
    public static class Status implements Parcelable {
        private int status_id;
        private String status_name;
        private String status_description;
        private String status_url;

        public static final Creator<Status> CREATOR = new Creator<Status>() {
            @Override
            public Status createFromParcel(Parcel in) {
                return new Status(in);
            }

            @Override
            public Status[] newArray(int size) {
                return new Status[size];
            }
        };

        public Status() {

        }

        /**
         * Field order must match writeToParcel below.
         */
        protected Status(Parcel in) {
            status_id = in.readInt();
            status_name = in.readString();
            status_description = in.readString();
            status_url = in.readString();
        }

        public String getStatus_description() {
            return status_description;
        }

        public void setStatus_description(String status_description) {
            this.status_description = status_description;
        }

        public int getStatus_id() {
            return status_id;
        }

        public void setStatus_id(int status_id) {
            this.status_id = status_id;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public String getStatus_url() {
            return status_url;
        }

        public void setStatus_url(String status_url) {
            this.status_url = status_url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(status_id);
            dest.writeString(status_name);
            dest.writeString(status_description);
            dest.writeString(status_url);
        }
    }

    /**
     * One listing photo: img_key and img_ext are read by getCoverPic() and getAblum(), url holds a
     * path or address, and cover_status is 1 for the cover and 0 otherwise.
     */
    public static class Image implements Parcelable {
        private String img_key;
        private String img_ext;
        private int cover_status;
        private String url;

        public static final Creator<Image> CREATOR = new Creator<Image>() {
            @Override
            public Image createFromParcel(Parcel in) {
                return new Image(in);
            }

            @Override
            public Image[] newArray(int size) {
                return new Image[size];
            }
        };

        public Image() {

        }

        /**
         * Leaves key and ext null, so isLocal() is true when the url begins with "/".
         */
        public Image(String url) {
            this.url = url;
        }

        /**
         * Field order must match writeToParcel below.
         */
        protected Image(Parcel in) {
            img_key = in.readString();
            img_ext = in.readString();
            cover_status = in.readInt();
            url = in.readString();
        }

        public int getCover_status() {
            return cover_status;
        }

        public void setCover_status(int cover_status) {
            this.cover_status = cover_status;
        }

        public String getImg_ext() {
            return img_ext;
        }

        public void setImg_ext(String img_ext) {
            this.img_ext = img_ext;
        }

        public String getImg_key() {
            return img_key;
        }

        public void setImg_key(String img_key) {
            this.img_key = img_key;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Only the value 1 counts as cover; setCover() writes just 1 or 0.
         */
        public boolean isCover() {
            return cover_status == 1;
        }

        public void setCover(boolean cover) {
            this.cover_status = cover ? 1 : 0;
        }

        /**
         * True only for a url that starts with "/" while both img_key and img_ext are empty; for
         * example "/sdcard/a.jpg" with no key is local, while the same path carrying a key is not.
         */
        public boolean isLocal() {
            return !TextUtils.isEmpty(url) && url.startsWith("/") && TextUtils.isEmpty(img_key) && TextUtils.isEmpty(img_ext);
        }

        /**
         * Equality uses only cover_status and url; img_key and img_ext are ignored. Changing an
         * image's cover flag changes its equality, and that in turn affects the outer entity's
         * equals through images.equals.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Image image = (Image) o;
            if (cover_status != image.cover_status) return false;
            return url != null ? url.equals(image.url) : image.url == null;
        }

        @Override
        public int hashCode() {
            int result = cover_status;
            result = 31 * result + (url != null ? url.hashCode() : 0);
            return result;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(img_key);
            dest.writeString(img_ext);
            dest.writeInt(cover_status);
            dest.writeString(url);
        }
    }

    /**
     * Compares ids, numbers, most strings and the images list, but not house_layout, direction,
     * decoration, house_type, house_status, the two time strings or service_phone_number. Two
     * entities that differ only in those fields are equal. Doubles are compared with
     * Double.compare, so NaN matches NaN while 0.0 and -0.0 differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EsfPublishEntity that = (EsfPublishEntity) o;
        if (house_id != that.house_id) return false;
        if (entrust_id != that.entrust_id) return false;
        if (draft_id != that.draft_id) return false;
        if (city_id != that.city_id) return false;
        if (landlord_gender != that.landlord_gender) return false;
        if (xq_id != that.xq_id) return false;
        if (floor != that.floor) return false;
        if (floor_max != that.floor_max) return false;
        if (Double.compare(that.total_price, total_price) != 0) return false;
        if (Double.compare(that.area, area) != 0) return false;
        if (bedroom != that.bedroom) return false;
        if (livingroom != that.livingroom) return false;
        if (bashroom != that.bashroom) return false;
        if (direction_id != that.direction_id) return false;
        if (decoration_id != that.decoration_id) return false;
        if (house_type_id != that.house_type_id) return false;
        if (city_name != null ? !city_name.equals(that.city_name) : that.city_name != null)
            return false;
        if (landlord_name != null ? !landlord_name.equals(that.landlord_name) : that.landlord_name != null)
            return false;
        if (landlord_phone != null ? !landlord_phone.equals(that.landlord_phone) : that.landlord_phone != null)
            return false;
        if (xq_name != null ? !xq_name.equals(that.xq_name) : that.xq_name != null) return false;
        if (loudong_number != null ? !loudong_number.equals(that.loudong_number) : that.loudong_number != null)
            return false;
        if (danyuan_number != null ? !danyuan_number.equals(that.danyuan_number) : that.danyuan_number != null)
            return false;
        if (room_numer != null ? !room_numer.equals(that.room_numer) : that.room_numer != null)
            return false;
        if (total_price_unit != null ? !total_price_unit.equals(that.total_price_unit) : that.total_price_unit != null)
            return false;
        if (xq_average_price != null ? !xq_average_price.equals(that.xq_average_price) : that.xq_average_price != null)
            return false;
        if (area_unit != null ? !area_unit.equals(that.area_unit) : that.area_unit != null)
            return false;
        if (images != null ? !images.equals(that.images) : that.images != null) return false;
        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        return icon_image != null ? icon_image.equals(that.icon_image) : that.icon_image == null;

    }

    @Override
    public int hashCode() {
        int result = house_id;
        result = 31 * result + entrust_id;
        result = 31 * result + draft_id;
        result = 31 * result + city_id;
        result = 31 * result + (city_name != null ? city_name.hashCode() : 0);
        result = 31 * result + (landlord_name != null ? landlord_name.hashCode() : 0);
        result = 31 * result + landlord_gender;
        result = 31 * result + (landlord_phone != null ? landlord_phone.hashCode() : 0);
        result = 31 * result + xq_id;
        result = 31 * result + (xq_name != null ? xq_name.hashCode() : 0);
        result = 31 * result + (loudong_number != null ? loudong_number.hashCode() : 0);
        result = 31 * result + (danyuan_number != null ? danyuan_number.hashCode() : 0);
        result = 31 * result + (room_numer != null ? room_numer.hashCode() : 0);
        result = 31 * result + floor;
        result = 31 * result + floor_max;
        long temp;
        temp = Double.doubleToLongBits(total_price);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (total_price_unit != null ? total_price_unit.hashCode() : 0);
        result = 31 * result + (xq_average_price != null ? xq_average_price.hashCode() : 0);
        temp = Double.doubleToLongBits(area);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (area_unit != null ? area_unit.hashCode() : 0);
        result = 31 * result + bedroom;
        result = 31 * result + livingroom;
        result = 31 * result + bashroom;
        result = 31 * result + direction_id;
        result = 31 * result + decoration_id;
        result = 31 * result + house_type_id;
        result = 31 * result + (images != null ? images.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (icon_image != null ? icon_image.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(house_id);
        dest.writeInt(entrust_id);
        dest.writeInt(draft_id);
        dest.writeInt(city_id);
        dest.writeString(city_name);
        dest.writeString(landlord_name);
        dest.writeInt(landlord_gender);
        dest.writeString(landlord_phone);
        dest.writeInt(xq_id);
        dest.writeString(xq_name);
        dest.writeString(loudong_number);
        dest.writeString(danyuan_number);
        dest.writeString(room_numer);
        dest.writeInt(floor);
        dest.writeInt(floor_max);
        dest.writeDouble(total_price);
        dest.writeString(total_price_unit);
        dest.writeString(xq_average_price);
        dest.writeDouble(area);
        dest.writeString(area_unit);
        dest.writeString(house_layout);
        dest.writeInt(bedroom);
        dest.writeInt(livingroom);
        dest.writeInt(bashroom);
        dest.writeInt(direction_id);
        dest.writeString(direction);
        dest.writeInt(decoration_id);
        dest.writeString(decoration);
        dest.writeInt(house_type_id);
        dest.writeString(house_type);
        // writeTypedList accepts a null list, which the reader turns back into null instead of an
        // empty list.
        dest.writeTypedList(images);
        dest.writeString(description);
        dest.writeParcelable(house_status, flags);
        dest.writeString(icon_image);
        dest.writeString(draft_time);
        dest.writeString(entrust_time);
        dest.writeString(service_phone_number);
    }
}

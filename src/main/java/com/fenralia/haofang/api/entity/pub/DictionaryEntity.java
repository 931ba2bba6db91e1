/*
 * Holds lookup tables of DictionaryBean key/value pairs in the data field of a BaseEntity
 * subclass, and offers each table as a String array of its keys. Every *Arr getter goes through
 * getSubDicArray, which returns an array already present and otherwise builds one from the
 * matching list. When getiRoomNum or getiBedNum finds its field null, it first fills that field
 * with fixed defaults.
 */
package com.fenralia.haofang.api.entity.pub;

import com.fenralia.haofang.api.entity.BaseEntity;

import java.util.ArrayList;

public class DictionaryEntity extends BaseEntity {
    private DictionaryData data;

    public DictionaryData getData() {
        return data;
    }

    public void setData(DictionaryData data) {
        this.data = data;
    }

    public DictionaryEntity(String sourece) {
        super(sourece);
    }

    public DictionaryEntity() {
    }

    public static class DictionaryData {
        private ArrayList<DictionaryBean> iType;
        /**
         * When non-null, this array is returned as it is by getiTypeArr and the list is not
         * consulted. The same pairing holds for each list and its *Arr field below.
         */
        private String[] iTypeArr;

        private ArrayList<DictionaryBean> iPayType;
        private String[] iPayTypeArr;

        private ArrayList<DictionaryBean> iShareRentType;
        private String[] iShareRentTypeArr;

        private ArrayList<DictionaryBean> iToward;
        private String[] iTowardArr;

        private ArrayList<DictionaryBean> iSex;
        private String[] iSexArr;

        private ArrayList<DictionaryBean> iRoomNum;
        private String[] iRoomNumArr;

        private ArrayList<DictionaryBean> iBedNum;
        private String[] iBedNumArr;

        public String[] getiTypeArr() {
            return getSubDicArray(iType, iTypeArr);
        }

        public String[] getiPayTypeArr() {
            return getSubDicArray(iPayType, iPayTypeArr);
        }

        public String[] getiShareRentTypeArr() {
            return getSubDicArray(iShareRentType, iShareRentTypeArr);
        }

        public String[] getiTowardArr() {
            return getSubDicArray(iToward, iTowardArr);
        }

        public String[] getiSexArr() {
            return getSubDicArray(iSex, iSexArr);
        }

        public ArrayList<DictionaryBean> getiRoomNum() {
            // Fills six defaults when no list was set: values 1 to 5 map to "1室" through "5室", and
            // the last entry, "大于5室", carries value 100.
            if (null == iRoomNum) {
                iRoomNum = new ArrayList<DictionaryBean>();
                iRoomNum.add(new DictionaryBean("1室", 1));
                iRoomNum.add(new DictionaryBean("2室", 2));
                iRoomNum.add(new DictionaryBean("3室", 3));
                iRoomNum.add(new DictionaryBean("4室", 4));
                iRoomNum.add(new DictionaryBean("5室", 5));
                iRoomNum.add(new DictionaryBean("大于5室", 100));
            }
            return iRoomNum;
        }

        public void setiRoomNum(ArrayList<DictionaryBean> iRoomNum) {
            this.iRoomNum = iRoomNum;
        }

        public String[] getiRoomNumArr() {
            // Reads the iRoomNum field directly rather than calling getiRoomNum(). So if
            // iRoomNumArr is null and neither setiRoomNum nor getiRoomNum has run, this returns
            // null instead of the six default keys.
            return getSubDicArray(iRoomNum, iRoomNumArr);
        }

        /**
         * Returns filArr unchanged when it is non-null. Otherwise it returns null for a null or
         * empty subArr, or a new array holding each bean's key in list order. With the bed
         * defaults, this gives 8 entries: "2" through "8", then "多于8".
         */
        public String[] getSubDicArray(ArrayList<DictionaryBean> subArr, String[] filArr) {
            if (filArr == null) {
                if (null == subArr || 0 == subArr.size())
                    return null;

                int size = subArr.size();
                filArr = new String[size];
                for (int i = 0; i < size; i++)
                    filArr[i] = subArr.get(i).getKey();
            }
            return filArr;
        }

        public ArrayList<DictionaryBean> getiBedNum() {
            // Eight defaults when unset: keys "2" to "8" with matching values, then "多于8" with
            // value 100.
            if (null == iBedNum) {
                iBedNum = new ArrayList<DictionaryBean>();
                iBedNum.add(new DictionaryBean("2", 2));
                iBedNum.add(new DictionaryBean("3", 3));
                iBedNum.add(new DictionaryBean("4", 4));
                iBedNum.add(new DictionaryBean("5", 5));
                iBedNum.add(new DictionaryBean("6", 6));
                iBedNum.add(new DictionaryBean("7", 7));
                iBedNum.add(new DictionaryBean("8", 8));
                iBedNum.add(new DictionaryBean("多于8", 100));
            }

            return iBedNum;
        }

        public void setiBedNum(ArrayList<DictionaryBean> iBedNum) {
            this.iBedNum = iBedNum;
        }

        public String[] getiBedNumArr() {
            // Goes through getiBedNum(), so a null field is replaced by the defaults before the
            // keys are extracted.
            return getSubDicArray(getiBedNum(), iBedNumArr);
        }

        public ArrayList<DictionaryBean> getiType() {
            return iType;
        }

        public void setiType(ArrayList<DictionaryBean> iType) {
            this.iType = iType;
        }

        public ArrayList<DictionaryBean> getiPayType() {
            return iPayType;
        }

        public void setiPayType(ArrayList<DictionaryBean> iPayType) {
            this.iPayType = iPayType;
        }

        public ArrayList<DictionaryBean> getiShareRentType() {
            return iShareRentType;
        }

        public void setiShareRentType(ArrayList<DictionaryBean> iShareRentType) {
            this.iShareRentType = iShareRentType;
        }

        public ArrayList<DictionaryBean> getiToward() {
            return iToward;
        }

        public void setiToward(ArrayList<DictionaryBean> iToward) {
            this.iToward = iToward;
        }

        public ArrayList<DictionaryBean> getiSex() {
            return iSex;
        }

        public void setiSex(ArrayList<DictionaryBean> iSex) {
            this.iSex = iSex;
        }
    }

    public static class DictionaryBean {
        /**
         * key is what getSubDicArray copies into the String arrays, and value travels only with
         * the bean.
         */
        private String key;
        private int value;

        public DictionaryBean(String key, int value) {
            this.key = key;
            this.value = value;
        }

        public DictionaryBean() {
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}

/*
 * Static helpers for the house-publishing forms. They pick the price to show for a listing, count
 * the days in a month, and turn code/name dictionary entries into wheel-picker items or look up a
 * name by its code. The methods keep no state and don't call each other. The only shared source
 * they read is the HouseDictionaryModel singleton, which findRentPayTypeName uses.
 */
package com.fenralia.haofang.ananzu.publishhouse;

import android.text.TextUtils;

import com.norronia.android.library.widget.wheelView.WheelItem;
import com.fenralia.haofang.ananzu.model.HouseDictionaryModel;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.EditHouseInfoDataEntity;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.GeneralItem;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.HouseWheelItem;
import com.fenralia.haofang.ananzu.publishhouse.model.bean.RentingPayTypeItem;
import com.fenralia.haofang.ananzu.publishhouse.view.PublishHouseStep2Fragment;

import java.util.ArrayList;
import java.util.Iterator;

public class PublishUtils {

    /**
     * Returns the price for a listing. For the rental type equal to
     * PublishHouseStep2Fragment.stepTwoCode it takes the lowest number in the comma-separated
     * extend_prices string. For any other type it uses the plain price field. A null item gives 0.
     */
    public static int getMinPrice(EditHouseInfoDataEntity item) {
        int price = 0;
        if(item != null) {
            if(item.getRental_type() == PublishHouseStep2Fragment.stepTwoCode) {
                String priceStr = item.getExtend_prices();
                if(!TextUtils.isEmpty(priceStr)) {
                    // Empty or unparseable parts are skipped, and 0 stands for no price yet. So
                    // the first parseable part is taken as it is, and later parts replace it only
                    // when smaller. Example: "abc,3000,,2500" gives 3000 from the second part,
                    // then 2500. A parsed 0 also counts as none, so "0,500" gives 500.
                    if(priceStr.contains(",")) {
                        String[] prices = priceStr.split(",");
                        if (!TextUtils.isEmpty(prices[0])) {
                            try {
                                price = Integer.parseInt(prices[0]);
                            } catch (NumberFormatException e) {
                            }
                        }
                        for (int i = 1; i < prices.length; i++) {
                            if (!TextUtils.isEmpty(prices[i])) {
                                try {
                                    int minPrice2 = Integer.parseInt(prices[i]);
                                    if (price != 0) {
                                        if (minPrice2 < price) {
                                            price = minPrice2;
                                        }
                                    } else {
                                        price = minPrice2;
                                    }
                                } catch (NumberFormatException e) {
                                }
                            }
                        }
                    } else {
                        // A value without commas is parsed whole; if parsing fails, the result
                        // stays 0.
                        try {
                            price = Integer.valueOf(priceStr);
                        } catch (NumberFormatException e) {
                        }
                    }
                }
            } else {
                price = item.getPrice();
            }
        }
        return price;
    }

    /**
     * Gives the number of days in month 1 to 12 of the given year, using the Gregorian leap rule
     * for February: 2000 gives 29, 1900 gives 28 and 2024 gives 29. Any other month number gives
     * 0.
     */
    public static int getDaysInMonth(int year, int month) {
        int days = 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            case 2:
                if((year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)) {
                    days = 29;
                } else {
                    days = 28;
                }
                break;
            default:
                days = 0;
                break;
        }
        return days;
    }

    /**
     * Builds one wheel item per integer from start up to but not including end. Each has the
     * number as both label and value and an empty sub-list. For example (1, 4) yields 1, 2, 3, and
     * start >= end yields an empty list.
     */
    public static ArrayList<WheelItem> createNumberItems(int start ,int end) {
        ArrayList<WheelItem> wheelItems = new ArrayList<WheelItem>();
        for(int i = start; i < end; i++) {
            HouseWheelItem wheelItem = new HouseWheelItem();
            wheelItem.setName(i+"");
            wheelItem.setValue(i);
            wheelItem.setSubList(new ArrayList<WheelItem>());
            wheelItems.add(wheelItem);
        }
        return wheelItems;
    }

    /**
     * Maps each dictionary entry, in order, to a wheel item labelled with its name and valued by
     * its code. Null or empty input gives an empty list, never null.
     */
    public static ArrayList<WheelItem> toWheelItems(ArrayList<GeneralItem> sourceList) {
        ArrayList<WheelItem> wheelItems = new ArrayList<WheelItem>();
        if(sourceList != null && sourceList.size() > 0) {
            for(int i = 0; i < sourceList.size(); i++) {
                HouseWheelItem wheelItem = new HouseWheelItem();
                wheelItem.setName(sourceList.get(i).getsName());
                wheelItem.setValue(sourceList.get(i).getiCodeID());
                wheelItem.setSubList(new ArrayList<WheelItem>());
                wheelItems.add(wheelItem);
            }
        }
        return wheelItems;
    }

    /**
     * Returns the name of the first entry whose code equals the given code. It returns an empty
     * string when the list is null or holds no match.
     */
    public static String findNameByCode(int code, ArrayList<GeneralItem>  items) {
        if(items != null) {
            String name = "";
            try {
                for(GeneralItem item : items) {
                    if(item.getiCodeID() == code) {
                        name = item.getsName();
                        break;
                    }
                }
            } catch (NumberFormatException e) {
            }
            return name;
        } else {
            return "";
        }
    }

    /**
     * Same lookup as findNameByCode, but over the renting pay types of the HouseDictionaryModel
     * singleton. It returns an empty string when the singleton, its dictionary or the pay-type
     * list is null, or when no code matches.
     */
    public static String findRentPayTypeName( int code) {
        if(HouseDictionaryModel.getInstance() != null && HouseDictionaryModel.getInstance().getHouseDictEntity() != null &&
                HouseDictionaryModel.getInstance().getHouseDictEntity().getRenting_pay_type() != null ) {
            String name = "";
            try {
                for(RentingPayTypeItem item : HouseDictionaryModel.getInstance().getHouseDictEntity().getRenting_pay_type()) {
                    if(item.getiCodeID() == code) {
                        name = item.getsName();
                        break;
                    }
                }
            } catch (NumberFormatException e) {
            }
            return name;
        } else {
            return "";
        }
    }

}

/*
 * Two helpers scale numeric strings up or down, and two turn bean lists into "key,value" entries
 * separated by semicolons.
 */
package com.fenralia.haofang.business.hfd.utils;

import android.text.TextUtils;

import com.fenralia.haofang.api.entity.hfd.replenishInfo.CertificationImageBean;
import com.fenralia.haofang.api.entity.hfd.replenishInfo.ProductBean;

import java.math.BigDecimal;
import java.util.ArrayList;

public class FormattingUtils {
	public static String toMillionScaled(String numberStr){
		// Parses as an int, so the input must fit an int; a null or non-numeric string throws
		// NumberFormatException. The long literal widens the product before it can overflow, e.g.
		// "50" gives 50000000.
		long numLong = Integer.valueOf(numberStr) * 1000000L;
		BigDecimal bigDecimal = new BigDecimal(numLong);
		return bigDecimal.toString();
	}
	
	public static String toScaledLongString(String longStr){
		// Divides by one million in double arithmetic and truncates toward zero, e.g. "123456789"
		// gives 123.
		long value = (long) (Long.valueOf(longStr)*0.01*0.0001);
		return value+"";
	}
	
	public static String joinImageKeys(ArrayList<CertificationImageBean> mList){
		
		if(mList==null){
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for(int j=0;j<mList.size();j++){
			// An empty key still adds a separator, so later entries keep their position; keys A,
			// empty, B give "A,ext;;B,ext". An empty list gives "".
			if(TextUtils.isEmpty(mList.get(j).getsImageKey())){
				sb.append(";");	
			}else{
				if(j==(mList.size()-1)){
					sb.append(mList.get(j).getsImageKey()).append(",").append(mList.get(j).getsImageExt());
				}else{
					sb.append(mList.get(j).getsImageKey()).append(",").append(mList.get(j).getsImageExt()).append(";");
				}
			}
		}
		return sb.toString();
	}
	public static String joinProductList(ArrayList<ProductBean> mProducts) {
		if(mProducts==null){
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for(int i=0;i<mProducts.size();i++){
			// Only the last entry omits the trailing semicolon, e.g. two products give
			// "id1,p1;id2,p2".
			if(i==(mProducts.size()-1)){
				sb.append(mProducts.get(i).getsAssetId()).append(",").append(mProducts.get(i).getsAssetPrice());
			}else{
				sb.append(mProducts.get(i).getsAssetId()).append(",").append(mProducts.get(i).getsAssetPrice()).append(";");
			}
		}
		return sb.toString();
	}
}

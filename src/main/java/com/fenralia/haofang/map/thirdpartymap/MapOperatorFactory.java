/*
 * Builds a map operator by reflection from its class, using the class's public no-argument
 * constructor; any failure is printed and yields null.
 */
package com.fenralia.haofang.map.thirdpartymap;

/**
 * describe:IMapOperator
 */
public class MapOperatorFactory {

    @SuppressWarnings("unchecked")
    public static <T extends IMapOperator> T create(Class<T> relationshipClazz) {
        T mapOperator = null;

        try {
            mapOperator = (T) Class.forName(relationshipClazz.getName()).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns null if instantiation failed.
        return mapOperator;
    }
}

/*
 * Declares a class that implements HouseDataModelInterface while adding no fields or methods.
 */
package com.fenralia.haofang.map.model;

public class HouseDataModelImpl implements HouseDataModelInterface {
}

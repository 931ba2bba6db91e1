/*
 * Empty interface with no methods, so implementers take on no contract.
 */
package com.fenralia.haofang.business.house.oldf.publish.view;

public interface InfoView {
}

/*
 * Declares an empty class with no fields or methods in the community package.
 */
package com.fenralia.haofang.newbusiness.community;

public class CommunityConstant {
}

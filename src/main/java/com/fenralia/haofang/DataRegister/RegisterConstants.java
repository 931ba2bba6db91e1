/*
 * An empty public class that declares no fields, methods or constructors.
 */
package com.fenralia.haofang.DataRegister;

public class RegisterConstants {
}

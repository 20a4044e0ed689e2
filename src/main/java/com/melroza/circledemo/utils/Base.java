package com.melroza.circledemo.utils;

/**
 * The signed-in user as the circle sees it; the app sets both before it opens FirstActivity.
 */
public class Base {

    public static int userId;
    public static int kgId;
}

package com.meldatro.apps.simplewordbook;

/**
 * Ids of the data-binding variables the layouts declare.
 */
public class BR {
    /**
     * _all (0) stands for every variable at once. The other ids are those setVariable compares.
     */
    public static final int _all = 0;
    public static final int activity = 1;
    public static final int dataEdit = 2;
    public static final int dataWord = 3;
    public static final int fragment = 4;
    public static final int viewModel = 5;
    public static final int wrapper = 6;
}

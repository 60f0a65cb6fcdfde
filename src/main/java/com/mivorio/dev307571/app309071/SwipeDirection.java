/*
 * Three swipe direction values: none, left and right.
 */
package com.mivorio.dev307571.app309071;

enum SwipeDirection {
    NONE,
    LEFT,
    RIGHT
}

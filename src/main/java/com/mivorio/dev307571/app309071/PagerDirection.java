/*
 * Two values for a move toward the previous or the next item.
 */
package com.mivorio.dev307571.app309071;

enum PagerDirection {
    TO_PREVIOUS,
    TO_NEXT;
}

/*
 * Abstract base class with no fields, methods or behavior of its own.
 */
package com.mivorio.dev307571.app309071;

public abstract class BaseViewerPage {
}

/*
 * Empty base type that the file-choose and simple callbacks extend.
 */
package com.hc360.ruhexiu.view.base;

public interface UiCallback {
}

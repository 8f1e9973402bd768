/*
 * Empty callback type that extends UiCallback and adds no methods.
 */
package com.hc360.ruhexiu.view.base;

public interface SimpleCallback extends UiCallback{

}

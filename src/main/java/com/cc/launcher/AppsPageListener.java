/*
 * A marker type with no methods, implemented by AppsListPage.
 */
package com.cc.launcher;

public interface AppsPageListener {
}

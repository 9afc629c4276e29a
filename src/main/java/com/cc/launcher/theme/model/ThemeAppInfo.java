/*
 * Declares an abstract base type that has no fields or methods of its own.
 */
package com.cc.launcher.theme.model;

public abstract class ThemeAppInfo
{
}

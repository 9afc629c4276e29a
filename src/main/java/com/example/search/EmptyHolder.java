/*
 * Final class with no members: no fields and no methods.
 */
package com.example.search;

public final class EmptyHolder
{
}

/*
 * Contract for a source that returns its items as a raw ArrayList.
 */
package com.example.search;

import java.util.ArrayList;

public abstract interface DataSource
{
  public abstract ArrayList getData();
}

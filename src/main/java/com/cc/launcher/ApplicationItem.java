/*
 * Base record of a launcher item: database id, type, container, screen, cell and span, with NO_ID
 * or -1 marking a value not set yet and spans defaulting to one cell.
 */
package com.cc.launcher;

/**
 * An item of the launcher: where it lies and what kind it is, as stored in the favorites table.
 */
public class ApplicationItem {

    public static final long NO_ID = -1;

    public long id = NO_ID;
    public int itemType;
    /** FavoritesTable.CONTAINER_DESKTOP, CONTAINER_DOCK or the id of a folder. */
    public long container = NO_ID;
    public long screen = -1;
    public int cellX = -1;
    public int cellY = -1;
    public int spanX = 1;
    public int spanY = 1;
}

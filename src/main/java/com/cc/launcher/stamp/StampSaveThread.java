/*
 * Writes the overlay's stamp list to the database on its own thread. It clears the stored stamps
 * and then inserts each current one. The whole run holds the overlay's monitor, so other code that
 * locks the overlay waits until the write finishes.
 */
package com.cc.launcher.stamp;

import java.util.List;

final class StampSaveThread extends Thread
{

    final StampOverlay overlay;

    StampSaveThread(StampOverlay stampoverlay)
    {
        super();
        overlay = stampoverlay;
    }

    @Override
    public final void run()
    {
        synchronized(overlay)
        {
            StampDatabaseHelper stampdatabasehelper = new StampDatabaseHelper(overlay.appContext);
            // Clearing first makes the stored set exactly the list as it stands, with deleted
            // stamps gone.
            stampdatabasehelper.clearStamps();
            for(StampItem stampitem : (List<StampItem>)overlay.stamps)
                stampdatabasehelper.insertStamp(stampitem);

            stampdatabasehelper.close();
        }
    }
}

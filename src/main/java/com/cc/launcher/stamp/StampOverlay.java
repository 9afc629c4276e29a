/*
 * Draws stamp bitmaps placed by the user over the workspace, and lets the user select, drag, scale
 * and rotate, or delete them by touch. The constructor loads the frame and icon images, registers
 * the overlay with the workspace and fills the stamp list from StampDatabaseHelper;
 * StampSaveThread later writes that same list back while locked on the overlay. onLayout records
 * the overlay's bounds. onDraw and onTouchEvent use that origin to move between screen and stamp
 * coordinates. A touch down picks the selected stamp, later move events change only that stamp,
 * and setActive turns touch handling on or off and clears the selection.
 */
package com.cc.launcher.stamp;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cc.launcher.R;
import com.cc.launcher.Workspace;
import com.cc.launcher.WorkspaceOverlay;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

public final class StampOverlay extends WorkspaceOverlay {

    /**
     * Static, so every overlay instance shares it. It is set by addStamp and by a touch down that
     * hits an editing stamp, and cleared by setActive or by a down that hits none; onDraw draws
     * the frame and icons only for this stamp.
     */
    private static StampItem selectedStamp;
    /**
     * Raw list of StampItem loaded in the constructor, iterated by onDraw and onTouchEvent, pruned
     * by onChildrenChanged and read by StampSaveThread.
     */
    List stamps;

    private Bitmap rotateIcon;
    private Bitmap trashIcon;
    private Drawable frameDrawable;
    Context appContext;

    /**
     * Overlay bounds from onLayout; left and top are added when drawing and subtracted from
     * touches, so stamp bounds are in overlay-local coordinates.
     */
    private Rect layoutBounds = new Rect();
    /**
     * Icon rectangles centred on the origin by the constructor, so offsetting one by a stamp
     * corner centres the icon on that corner.
     */
    private RectF rotateIconBounds = new RectF();
    private RectF trashIconBounds = new RectF();

    /**
     * Last pointer position in overlay coordinates; each move event takes its delta from it and
     * then overwrites it.
     */
    private float lastX;
    private float lastY;
    /**
     * Running totals of every move delta since the overlay was created.
     */
    private float accumDx;
    private float accumDy;

    /**
     * Held weakly, so get() can return null once the workspace is collected; the constructor and
     * setActive check for that.
     */
    private WeakReference workspaceRef;
    /**
     * Scratch rectangles reused on every touch down for the trash and rotate icon hit tests.
     */
    private RectF rotateHitBounds;
    private RectF trashHitBounds;
    /**
     * Id of the pointer whose moves drive the selected stamp; -1 between gestures.
     */
    private int activePointerId;
    /**
     * touchPoint holds the touch in overlay coordinates, and mappedTouch receives it rotated back
     * into a stamp's unrotated frame.
     */
    private float[] mappedTouch;
    private float[] touchPoint;

    public StampOverlay(Workspace workspace)
    {
        rotateHitBounds = new RectF();
        trashHitBounds = new RectF();
        activePointerId = -1;
        mappedTouch = new float[2];
        touchPoint = new float[2];
        Resources resources = workspace.getResources();
        appContext = workspace.getContext().getApplicationContext();
        frameDrawable = resources.getDrawable(R.drawable.shape_stamp);
        rotateIcon = BitmapFactory.decodeResource(resources, R.drawable.ic_edit_stamp_rotate);
        trashIcon = BitmapFactory.decodeResource(resources, R.drawable.ic_edit_stamp_trash);
        // A 48x48 icon gives the rectangle (0,0,48,48), and the offset below turns it into
        // (-24,-24,24,24).
        rotateIconBounds.right = rotateIcon.getWidth();
        rotateIconBounds.bottom = rotateIcon.getHeight();
        trashIconBounds.right = rotateIcon.getWidth();
        trashIconBounds.bottom = rotateIcon.getHeight();
        rotateIconBounds.offset(-rotateIconBounds.centerX(), -rotateIconBounds.centerY());
        trashIconBounds.offset(-trashIconBounds.centerX(), -trashIconBounds.centerY());
        // The overlay adds itself to the workspace here, so constructing it is enough to have it
        // drawn and fed touches.
        workspaceRef = new WeakReference(workspace);
        if(workspaceRef.get() != null)
            ((Workspace)workspaceRef.get()).addOverlay(this);
        // Stamps are read from the database on the constructing thread before the overlay is used.
        StampDatabaseHelper stampdatabasehelper = new StampDatabaseHelper(appContext);
        stamps = stampdatabasehelper.loadStamps();
        stampdatabasehelper.close();
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        if(!visible)
            return;
        for(StampItem stampitem : (List<StampItem>)stamps)
        {
            RectF rectf = stampitem.getTransformedBounds();
            canvas.save();
            // The layout origin is applied first and the rotation is then made about the stamp's
            // centre, so the frame, both icons and the bitmap all turn with the stamp.
            canvas.translate(layoutBounds.left, layoutBounds.top);
            canvas.rotate(stampitem.getRotation(), rectf.centerX(), rectf.centerY());
            if(selectedStamp == stampitem && stampitem.isEditing())
            {
                // The frame reaches one pixel beyond the stamp on each side.
                frameDrawable.setBounds((int)rectf.left - 1, (int)rectf.top - 1, 1 + (int)rectf.right, 1 + (int)rectf.bottom);
                frameDrawable.draw(canvas);
                // The trash icon is centred on the top-left corner and the rotate icon on the
                // bottom-right corner, the same places the touch-down hit tests use.
                canvas.drawBitmap(trashIcon, trashIconBounds.left + rectf.left, trashIconBounds.top + rectf.top, null);
                canvas.drawBitmap(rotateIcon, rotateIconBounds.left + rectf.right, rotateIconBounds.top + rectf.bottom, null);
            }
            // The bitmap is drawn after the frame and icons, so it covers their parts that fall
            // inside the stamp.
            if(stampitem.getBitmap() != null)
                canvas.drawBitmap(stampitem.getBitmap(), null, rectf, null);
            // Undoes this stamp's translate and rotate before the next stamp is drawn.
            canvas.restore();
        }
    }

    @Override
    public final void onChildrenChanged(ViewGroup viewgroup)
    {
        // Takes the child just before the last one; with fewer than two children the index is out
        // of range, getChildAt returns null and nothing is removed.
        View child = viewgroup.getChildAt(viewgroup.getChildCount() - 2);
        if(child != null)
        {
            // That child's right edge in overlay x. Stamps whose translateX reaches it are
            // dropped; with a right edge of 1440 and a layout left of 0, a stamp at x 1440 or more
            // is removed.
            int i = child.getRight() - layoutBounds.left;
            // The explicit iterator allows removal during the loop without a
            // ConcurrentModificationException.
            for(Iterator iterator = stamps.iterator(); iterator.hasNext();)
            {
                StampItem stampitem = (StampItem)iterator.next();
                if(stampitem.getTranslateX() >= i)
                    iterator.remove();
            }
        }
    }

    public final void addStamp(StampItem stampitem)
    {
        if(stampitem != null)
        {
            // The new stamp's x is the workspace's current horizontal scroll, the same scroll that
            // onTouchEvent adds to touch points.
            stampitem.setTranslateX(((Workspace)workspaceRef.get()).getScrollX());
            stamps.add(stampitem);
            // Only one stamp is selected at a time: the previous selection is reset before the new
            // stamp takes its place.
            if(selectedStamp != null)
                selectedStamp.setSelectedAndReset(false);
            selectedStamp = stampitem;
            stampitem.setSelectedAndReset(true);
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
        // Bounds are kept from the last changed layout; unchanged passes leave them as they are.
        if(!changed)
            return;
        layoutBounds.left = left;
        layoutBounds.top = top;
        layoutBounds.right = right;
        layoutBounds.bottom = bottom;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionevent, View view)
    {
        boolean handled = false;
        if(active)
        {
            int action = motionevent.getActionMasked();
            // Converts view coordinates to stamp coordinates: with layout left 0 and scrollX 1080,
            // a touch at x 200 becomes 1280.
            int offsetX = -layoutBounds.left + view.getScrollX();
            int offsetY = -layoutBounds.top + view.getScrollY();
            switch(action)
            {
            case MotionEvent.ACTION_DOWN:
            {
                int index = motionevent.getActionIndex();
                float x = offsetX + motionevent.getX(index);
                float y = motionevent.getY(index) + offsetY;
                lastX = x;
                lastY = y;
                // On ACTION_DOWN only one pointer is down, so index 0 is the touching pointer.
                activePointerId = motionevent.getPointerId(0);
                touchPoint[0] = lastX;
                touchPoint[1] = lastY;
                // The selection is rebuilt from scratch on every down.
                selectedStamp = null;
                handled = false;
                for(StampItem stampitem : (List<StampItem>)stamps)
                {
                    // Once a stamp has been hit, every later stamp is cleared
                    if(selectedStamp != null)
                    {
                        stampitem.setScaling(false);
                        stampitem.setSelected(false);
                        stampitem.setMoving(false);
                        continue;
                    }
                    RectF rectf = stampitem.getTransformedBounds();
                    trashHitBounds.set(trashIconBounds);
                    trashHitBounds.offset(rectf.left, rectf.top);
                    rotateHitBounds.set(rotateIconBounds);
                    rotateHitBounds.offset(rectf.right, rectf.bottom);
                    // Map the touch point into the stamp's unrotated coordinates
                    Matrix matrix = StampItem.getMatrix();
                    // Rotating by the negative of the stamp's rotation undoes the rotation used in
                    // onDraw, so plain axis-aligned rectangles can be hit-tested.
                    matrix.setRotate(-stampitem.getRotation(), rectf.centerX(), rectf.centerY());
                    matrix.mapPoints(mappedTouch, touchPoint);
                    // The moving flag is set from the trash icon hit; together with isEditing it
                    // decides whether the stamp is deleted.
                    stampitem.setMoving(trashHitBounds.contains(mappedTouch[0], mappedTouch[1]));
                    if(stampitem.isEditing() && stampitem.isMoving())
                    {
                        // The loop breaks right after the removal, so the for-each iterator is
                        // never advanced over the changed list.
                        stamps.remove(stampitem);
                        break;
                    }
                    stampitem.setScaling(rotateHitBounds.contains(mappedTouch[0], mappedTouch[1]));
                    stampitem.setSelected(rectf.contains(mappedTouch[0], mappedTouch[1]));
                    // Stamps that do not report editing are not selected, and the scan goes on;
                    // the first that does becomes selectedStamp and the rest are cleared above.
                    handled = stampitem.isEditing();
                    if(!handled)
                        stampitem = null;
                    selectedStamp = stampitem;
                }
                // Redraws so frames and icons follow the new selection or the deletion.
                view.invalidate();
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Ends pointer tracking; the selected stamp stays selected.
                activePointerId = -1;
                break;

            case MotionEvent.ACTION_MOVE:
                if(selectedStamp != null)
                {
                    StampItem stampitem = selectedStamp;
                    // Looks the tracked pointer up by id, since its index can change when other
                    // pointers go down or up.
                    int index = motionevent.findPointerIndex(activePointerId);
                    float x = offsetX + motionevent.getX(index);
                    float y = motionevent.getY(index) + offsetY;
                    float dx = x - lastX;
                    float dy = y - lastY;
                    accumDx += dx;
                    accumDy += dy;
                    lastX = x;
                    lastY = y;
                    // A zero delta skips the update and the redraw, but the event still counts as
                    // handled.
                    if(dx != 0.0F || dy != 0.0F)
                    {
                        if(stampitem.isScaling())
                        {
                            RectF rectf = stampitem.getTransformedBounds();
                            float centerX = rectf.centerX();
                            float centerY = rectf.centerY();
                            // Scale is the touch's Manhattan distance from the centre over the
                            // stamp width: 60 right and 40 below a 100-wide stamp's centre gives
                            // 100 / 100 = 1.0.
                            stampitem.setScale((Math.abs(x - centerX) + Math.abs(y - centerY)) / stampitem.width);
                            double cx = centerX;
                            double cy = centerY;
                            double cornerX = rectf.right;
                            double cornerY = rectf.bottom;
                            double tx = x;
                            double ty = y;
                            // With the centre at (0,0), the corner at (50,50) and a touch at
                            // (0,70), the distances are 53.85, 70 and 70.71, the cosine is 7000 /
                            // 9899 = 0.707 and the angle is 45; the sign test gives 0 + (0 - 70) =
                            // -70, so the rotation is set to +45.
                            double touchToCorner = Math.sqrt((cornerX - tx) * (cornerX - tx) + (cornerY - ty) * (cornerY - ty));
                            double touchToCenter = Math.sqrt((cx - tx) * (cx - tx) + (cy - ty) * (cy - ty));
                            double centerToCorner = Math.sqrt((cornerX - cx) * (cornerX - cx) + (cornerY - cy) * (cornerY - cy));
                            // Law of cosines: angle at the center between the corner and the touch point.
                            // Rounding can push the cosine just past 1 or -1, so it is kept within them.
                            float angle = (float)Math.toDegrees(Math.acos(Math.max(-1.0, Math.min(1.0, (touchToCenter * touchToCenter + centerToCorner * centerToCorner - touchToCorner * touchToCorner)
                                    / (centerToCorner * (2.0 * touchToCenter))))));
                            // acos gives 0 to 180 degrees with no direction. The sign comes from
                            // the side of the line x - cx == y - cy on which the touch lies. A
                            // touch at the centre has no angle (NaN) and keeps the rotation.
                            if (!Float.isNaN(angle))
                                stampitem.setRotation(tx - cx + (cy - ty) > 0.0 ? -angle : angle);
                        } else
                        {
                            // Outside the rotate icon, the stamp moves by the same delta as the
                            // finger.
                            stampitem.translate(dx, dy);
                        }
                        view.invalidate();
                    }
                    // Moves are consumed whenever a stamp is selected, even with no change.
                    handled = true;
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
            {
                int index = motionevent.getActionIndex();
                // Only a lift of the tracked pointer matters; lifts of other pointers leave
                // tracking unchanged.
                if(motionevent.getPointerId(index) == activePointerId)
                {
                    // The tracked pointer went up; continue with the other one
                    int newIndex;
                    // Switches to whichever of the first two pointers did not go up.
                    if(index == 0)
                        newIndex = 1;
                    else
                        newIndex = 0;
                    // lastX and lastY are reset to the new pointer, so the next move's delta does
                    // not jump by the gap between the two fingers.
                    lastX = offsetX + motionevent.getX(newIndex);
                    lastY = motionevent.getY(newIndex) + offsetY;
                    activePointerId = motionevent.getPointerId(newIndex);
                }
                break;
            }

            default:
                break;
            }
        }
        // Only a down that selects an editing stamp, or a move with a selection, returns true.
        return handled;
    }

    public final void setActive(boolean flag)
    {
        // Turning the overlay on or off always clears the selection, but only while the workspace
        // is still reachable; the redraw then removes the frame and icons.
        active = flag;
        if(selectedStamp != null && workspaceRef.get() != null)
        {
            selectedStamp = null;
            ((Workspace)workspaceRef.get()).invalidate();
        }
    }
}

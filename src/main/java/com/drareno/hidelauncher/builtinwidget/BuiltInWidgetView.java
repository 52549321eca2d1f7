/*
 * Base frame for widgets the launcher draws itself. A subclass supplies its content through
 * getView; this class fills itself with that view, routes the view's clicks to onClick and tracks
 * long presses so the launcher can start a drag. A touch-down posts a long-press check and
 * registers with the drag layer, so that the end of the gesture cancels the check.
 */
package com.drareno.hidelauncher.builtinwidget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.drareno.GUANYUNCANGYINSI.DragLayer;
import com.drareno.GUANYUNCANGYINSI.Launcher;
import com.drareno.GUANYUNCANGYINSI.LongPressHelper;
import com.drareno.GUANYUNCANGYINSI.TouchCompleteListener;
import com.drareno.GUANYUNCANGYINSI.WidgetItemInfo;

public abstract class BuiltInWidgetView extends FrameLayout
    implements android.view.View.OnClickListener, TouchCompleteListener
{

    private DragLayer dragLayer;

    private LongPressHelper pressDetector;

    public BuiltInWidgetView(Context context)
    {
        super(context);
        pressDetector = new LongPressHelper(this);
        // The context must be a Launcher, or this cast throws.
        dragLayer = ((Launcher)context).getDragLayer();
        // getView runs inside this constructor, before any subclass fields are assigned, so
        // implementations must not depend on them.
        View view = getView();
        view.setOnClickListener(this);
        // -1 is MATCH_PARENT, so the content fills the frame in both directions.
        addView(view, new android.widget.FrameLayout.LayoutParams(-1, -1));
        int i = getResources().getDimensionPixelOffset(2131230824);
        setPadding(i, i, i, i);
    }

    @Override
    public void onTouchComplete()
    {
        pressDetector.cancelLongPress();
    }

    public void cancelLongPress()
    {
        super.cancelLongPress();
        pressDetector.cancelLongPress();
    }

    /**
     * Requires the tag to be a WidgetItemInfo, or the cast throws; getSpanY has the same
     * requirement.
     */
    public int getSpanX()
    {
        return ((WidgetItemInfo)getTag()).getSpanX();
    }

    public int getSpanY()
    {
        return ((WidgetItemInfo)getTag()).getSpanY();
    }

    protected abstract View getView();

    public boolean onInterceptTouchEvent(MotionEvent motionevent)
    {
        // Once the long press has fired, the gesture is taken from the child, so the child does
        // not also see a click.
        if (pressDetector.hasPerformedLongPress())
        {
            pressDetector.cancelLongPress();
            return true;
        }
        switch (motionevent.getAction())
        {
        case 2: // '\002'
        default:
            return false;

        // On ACTION_DOWN the long-press check is armed, and the drag layer is told to call
        // onTouchComplete when the gesture ends.
        case 0: // '\0'
            pressDetector.postCheckForLongPress();
            dragLayer.setTouchCompleteListener(this);
            return false;

        // ACTION_UP and ACTION_CANCEL drop any pending long-press check.
        case 1: // '\001'
        case 3: // '\003'
            pressDetector.cancelLongPress();
            break;
        }
        return false;
    }

    /**
     * Never consumes events; an up or cancel that reaches this view also cancels the pending long
     * press.
     */
    public boolean onTouchEvent(MotionEvent motionevent)
    {
        switch (motionevent.getAction())
        {
        case 2: // '\002'
        default:
            return false;

        case 0: // '\0'
            return false;

        case 1: // '\001'
        case 3: // '\003'
            pressDetector.cancelLongPress();
            break;
        }
        return false;
    }
}

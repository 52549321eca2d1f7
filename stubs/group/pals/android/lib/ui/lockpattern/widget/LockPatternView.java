/*
 * Stand-in for the lock pattern library's LockPatternView: a 3x3 grid of dots; a stroke becomes the
 * list of cells it passed, reported to its OnPatternListener.
 */
package group.pals.android.lib.ui.lockpattern.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class LockPatternView extends View {

    /**
     * The library's DisplayMode also has Animate; this stub offers only Correct and Wrong.
     */
    public enum DisplayMode {
        Correct, Wrong
    }

    public interface OnPatternListener {
        /** A drawing started. */
        void onPatternStart();

        /** The drawing was cleared. */
        void onPatternCleared();

        /** A cell was added to the drawing. */
        void onPatternCellAdded(List pattern);

        /** The drawing was finished with these cells. */
        void onPatternDetected(List pattern);
    }

    public static class Cell {
        static final Cell[][] CELLS = new Cell[3][3];
        static {
            for (int r = 0; r < 3; r++)
                for (int c = 0; c < 3; c++)
                    CELLS[r][c] = new Cell(r, c);
        }

        public final int row;
        public final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static Cell of(int row, int column) {
            return CELLS[row][column];
        }

        @Override
        public String toString() {
            return "(" + row + "," + column + ")";
        }
    }

    private final ArrayList<Cell> pattern = new ArrayList<Cell>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPatternListener listener;
    private DisplayMode mode = DisplayMode.Correct;
    private float diameterFactor = 0.1f;

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void setDisplayMode(DisplayMode mode) {
        this.mode = mode;
        invalidate();
    }

    public void setDiameterFactor(float factor) {
        diameterFactor = factor;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        mode = DisplayMode.Correct;
        invalidate();
    }

    /**
     * Only cells the touch lands near, within 40% of the smaller cell side from a centre, are
     * added; the library also fills in a skipped cell, so one move from (0,0) straight to (0,2)
     * yields three cells there but two here.
     */
    private Cell hit(float x, float y) {
        float w = getWidth() / 3f, h = getHeight() / 3f;
        int c = (int) (x / w), r = (int) (y / h);
        if (x < 0 || y < 0 || c > 2 || r > 2)
            return null;
        float dx = x - (c + 0.5f) * w, dy = y - (r + 0.5f) * h;
        float reach = Math.min(w, h) * 0.4f;
        return dx * dx + dy * dy <= reach * reach ? Cell.of(r, c) : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled())
            return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                if (listener != null)
                    listener.onPatternStart();
                // fall through: the touch point may be a cell
            case MotionEvent.ACTION_MOVE:
                Cell cell = hit(event.getX(), event.getY());
                if (cell != null && !pattern.contains(cell)) {
                    pattern.add(cell);
                    if (listener != null)
                        listener.onPatternCellAdded(new ArrayList<Cell>(pattern));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (listener == null)
                    break;
                if (pattern.isEmpty())
                    listener.onPatternCleared();
                else
                    listener.onPatternDetected(new ArrayList<Cell>(pattern));
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / 3f, h = getHeight() / 3f;
        float radius = Math.max(Math.min(w, h) * diameterFactor, 6f);
        int color = mode == DisplayMode.Wrong ? 0xFFE53935 : 0xFF43A047;
        paint.setStrokeWidth(radius);
        paint.setColor(color);
        for (int i = 1; i < pattern.size(); i++) {
            Cell a = pattern.get(i - 1), b = pattern.get(i);
            canvas.drawLine((a.column + 0.5f) * w, (a.row + 0.5f) * h,
                    (b.column + 0.5f) * w, (b.row + 0.5f) * h, paint);
        }
        for (int r = 0; r < 3; r++) {
            for (int c = 0; c < 3; c++) {
                boolean on = pattern.contains(Cell.of(r, c));
                paint.setColor(on ? color : 0xFFB0BEC5);
                canvas.drawCircle((c + 0.5f) * w, (r + 0.5f) * h, on ? radius * 2 : radius, paint);
            }
        }
    }
}

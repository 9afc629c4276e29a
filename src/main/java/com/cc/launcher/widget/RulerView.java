/*
 * Draws a vertical strip of letters and maps a touch's Y position to a row, reporting that row's
 * letter to the LetterListener. Letters come from initLetters at construction and from setLetters
 * later. A "1" is put in front when AppSettings puts recent items in the ruler, and that "1" is
 * drawn as the tinted indicator bitmap instead of as text. Touches update scrollOffset, which
 * onDraw applies as a translation, and popupY, which getRulerSize hands out.
 */
package com.cc.launcher.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cc.launcher.R;
import com.cc.launcher.setting.prefs.AppSettings;

import java.util.Locale;

public class RulerView extends View {

	/**
	 * Translation applied in onDraw; onTouchEvent keeps it between viewHeight - contentHeight and
	 * 0.
	 */
	private float scrollOffset = 0.0f;
	private float touchDownY = 0.0f;
	private float touchY = 0.0f;
	private float popupY = 0.0f;

    private float contentHeight;
    private float viewHeight;
    private float textSize;

    private float letterGap = 0.0f;
    private String letters;
    private Paint paint;
    private LetterListener listener;

    private Context context;
    private int measuredHeight = 0;
    private int rulerWidth = 0;

    /**
     * Inclusive range of rows drawn at full alpha; -1 for both means none is chosen, which onDraw
     * turns into row 1.
     */
    private int highlightStart = -1;
    private int highlightEnd = -1;
    private Bitmap indicatorBitmap;

    public RulerView(Context context) {
        super(context);
        initPaint(context);
        // Must follow initPaint, because it sets the text size on the paint created there.
        initLetters();
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
        initLetters();
    }

    /**
     * Initialize painter
     */
    private final void initPaint(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(AppSettings.getRulerColor(context));
        paint.setTextAlign(Paint.Align.CENTER);
        final Drawable drawable = context.getResources().getDrawable(R.drawable.ic_menu_recent_history);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // SRC_IN keeps the drawable's shape but fills it with the ruler colour; it is rendered
        // once into indicatorBitmap so onDraw can draw it at any alpha.
        drawable.setColorFilter(AppSettings.getRulerColor(context), PorterDuff.Mode.SRC_IN);
        indicatorBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.draw(new Canvas(indicatorBitmap));
        letterGap = this.context.getResources().getDimensionPixelSize(R.dimen.rulerview_letter_gap);
        rulerWidth = this.context.getResources().getDimensionPixelOffset(R.dimen.apps_customize_page_rulerview_width);
    }

    /**
     * Initialize letters
     */
    private void initLetters() {
    	String language = Locale.getDefault().getLanguage();
        if (language.equals(Locale.KOREA.getLanguage())) {
            letters = "@#ㄱㄲㄴㄷㄸㄹㅁㅂㅃㅅㅆㅇㅈㅉㅊㅋㅌㅍㅎ";
        } else if (language.equals("ru")) {
            letters = "@#АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯ";
        } else {
            letters = "@#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        }
        letters = "@#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
        textSize = getContext().getResources().getDimensionPixelSize(R.dimen.ruler_font_size);
        // With the setting on, the strip reads "1@#A…", and every letter's index moves up by one.
        StringBuilder append = new StringBuilder().append(AppSettings.isRecentInRuler(getContext()) ? "1" : "");
        append.append(letters);
        letters = new String(append);
        contentHeight = letters.length() * textSize;
        paint.setTextSize(textSize);
    }

    /**
     * Set letters listener
     */
	public final void setListener(LetterListener listener) {
        this.listener = listener;
    }

	/**
	 * Set letters
	 */
    public final void setLetters(String letters) {
        this.letters = letters;
        paint.setAlpha(255);
        highlightEnd = -1;
        highlightStart = -1;
        StringBuilder append = new StringBuilder().append(AppSettings.isRecentInRuler(getContext()) ? "1" : "");
        append.append(this.letters);
        this.letters = new String(append);
        viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        contentHeight = this.letters.length() * textSize;
        contentHeight = viewHeight;
        measuredHeight = (int) (contentHeight + -paint.ascent() + indicatorBitmap.getHeight() / 2);
        // The saved value is the argument without the "1" prefix; onMeasure takes its length from
        // here.
        AppSettings.setRulerLetters(context, letters);
        invalidate();
        // requestLayout makes onMeasure run again with the new letter count.
        requestLayout();
    }

    /**
     * Highlight the letter of the given name
     */
    public final void setHighlightRange(String firstName, String lastName) {
        // indexOf searches for the whole uppercased string; a miss gives -1, which falls back to
        // row 1 below.
        int start = letters.indexOf(firstName.toUpperCase());
        int end = letters.indexOf(lastName.toUpperCase());
        // Redraws only when the looked-up start or end differs from the stored values.
        if (start != highlightStart || end != highlightEnd) {
            highlightStart = start == -1 ? 1 : start;
            highlightEnd = highlightStart;
            invalidate();
        }
    }

    /**
     * Get ruler view size
     */
	public final int[] getRulerSize() {
		// The height entry is the last popupY set by onTouchEvent, which is 0 before any touch.
		return new int[] { getWidth(), (int) popupY };
	}

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2;
        int top = getPaddingTop();
        int right = getWidth();
        int bottom = getHeight() - getPaddingBottom();
        canvas.save();
        // Clipping to the padded area hides rows that are scrolled past the top or bottom padding.
        canvas.clipRect(0, top, right, bottom);
        canvas.translate(0, scrollOffset);
        // Starting at minus the ascent puts the top of the first glyph on the top padding line.
        float baseline = top + -paint.ascent();
        String style = AppSettings.getDrawerStyle(context);
        for (int index = 0; index < letters.length(); index++) {
            String letter = letters.substring(index, index + 1);
            // With no range set, row 1 is highlighted: "@" when the "1" prefix is present, "#"
            // otherwise.
            if (highlightStart == -1 && highlightEnd == -1) {
                highlightEnd = 1;
                highlightStart = 1;
            }
            if ("1".equals(letter)) {
                // The indicator row is drawn at full alpha only when it lies in the range and the
                // drawer style is "Vertical"; otherwise it is dimmed to 100.
                if (index < highlightStart || index > highlightEnd || !TextUtils.equals(style, "Vertical")) {
                    paint.setAlpha(100);
                    canvas.drawBitmap(indicatorBitmap, (right - indicatorBitmap.getWidth()) / 2, baseline - indicatorBitmap.getHeight() / 2, paint);
                } else {
                    paint.setAlpha(255);
                    canvas.drawBitmap(indicatorBitmap, (right - indicatorBitmap.getWidth()) / 2, baseline - indicatorBitmap.getHeight() / 2, paint);
                    paint.setAlpha(100);
                }
                // The icon row takes an extra half bitmap height: textSize 20, gap 4 and a 24 px
                // bitmap advance 20 + 4 + 12 = 36.
                baseline += (letterGap + textSize) + indicatorBitmap.getHeight() / 2;
            } else {
                if (index < highlightStart || index > highlightEnd) {
                    canvas.drawText(letter, centerX, baseline, paint);
                } else {
                    paint.setAlpha(255);
                    canvas.drawText(letter, centerX, baseline, paint);
                    // Alpha returns to 100 after a highlighted row, so the rows after it stay
                    // dimmed.
                    paint.setAlpha(100);
                }
                baseline += letterGap + textSize;
            }
        }
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The length comes from the letters last saved by setLetters, which lack the "1" prefix;
        // when nothing is saved, it uses the current string.
        int length = AppSettings.getRulerLetters(context).length();
        if (length == 0) {
            length = this.letters.length();
        }
        // Rows times (textSize + gap), plus the first baseline offset, half the bitmap and the
        // bitmap's excess over textSize: 28 letters, textSize 20, gap 4, ascent -18 and a 24 px
        // bitmap give 672 + 18 + 12 + 4 = 706. Width is always rulerWidth, and the incoming specs
        // are not read.
        final int rulerHeight = measuredHeight = (int) (length * (textSize + letterGap) + -paint.ascent() + indicatorBitmap.getHeight() / 2 + (indicatorBitmap.getHeight() - textSize));
        setMeasuredDimension(rulerWidth, rulerHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The height inside the padding, which onTouchEvent uses to clamp scrolling and touch
        // positions.
        viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        contentHeight = letters.length() * textSize;
        contentHeight = viewHeight;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = 0;
        if (isEnabled()) {
        	// Each event while enabled triggers a redraw.
        	invalidate();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Down stores the same Y twice, so the first offset computed below is zero.
                    touchDownY = event.getY();
                    touchY = event.getY();
                    setPressed(true);
                    // The ruler keeps the gesture, so the swipe search around it doesn't take it.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    touchY = event.getY();
                    setPressed(true);
                    break;
                // Up, cancel and any other action clear both positions and the pressed state.
                default:
                    touchDownY = 0.0f;
                    touchY = 0.0f;
                    setPressed(false);
                    break;
            }
            // The offset is measured from the down point, and the content moves opposite to the
            // finger.
            float offset = touchY - touchDownY;
            scrollOffset -= offset;
            if (scrollOffset > 0.0f) {
                scrollOffset = 0.0f;
            } else if (scrollOffset < viewHeight - contentHeight) {
                scrollOffset = viewHeight - contentHeight;
            }
            // Clamped to the padded area, then turned into content coordinates by removing the
            // scroll translation.
            float contentY = event.getY() - getPaddingTop();
            if (contentY <= 0.0f) {
                contentY = 0.0f;
            } else if (contentY >= viewHeight) {
                contentY = viewHeight;
            }
            contentY -= scrollOffset;
            // Half the height the parent has beyond the ruler, minus one row and the bottom-margin
            // dimen, plus contentY.
            popupY = (int) ((((ViewGroup) getParent()).getHeight() - getHeight()) / 2 - (textSize + letterGap)
            		- context.getResources().getDimensionPixelOffset(R.dimen.rulerview_margin_bottom)) + contentY;
            // With textSize 20 and gap 4, a contentY of 50 gives 50 / 24 = row 2.
            index = (int) (contentY  / (textSize + letterGap));
            if (index < 0) {
                index = 0;
            } else if (index >= letters.length()) {
                index = letters.length() - 1;
                // An empty string leaves index at -1; the event is consumed without calling the
                // listener.
                if (index < 0) {
                    return true;
                }
            }
            if (listener != null) {
            	listener.onLetterSelected(letters.substring(index, index + 1));
            }
            // Returning true for every event while enabled keeps the rest of the gesture coming to
            // this view; when disabled it returns false.
            return true;
        }
		return false;
    }

	@Override
	public void setAlpha(float alpha) {
		super.setAlpha(alpha);
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		super.setLayoutParams(params);
	}
}

package com.store.chapp.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * A download button that shows its state as text and, while downloading or paused, a progress
 * fill. A tap acts on the current state through the StateChangeListener, unless the caller has
 * set its own OnClickListener, which replaces that handling.
 */
public class DownloadProgressButton extends View {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_FINISH = 3;
    public static final int STATE_INSTALLED = 5;

    /**
     * Every method has an empty body, so a listener overrides only the ones it needs.
     */
    public interface StateChangeListener {
        /**
         * A tap in the normal or paused state; the button is already downloading. Called just
         * before onDownload.
         */
        default void onStart() {
        }

        /**
         * A tap in the normal or paused state; the button is already downloading. Called just
         * after onStart.
         */
        default void onDownload() {
        }

        /**
         * A tap while downloading; the button is already paused.
         */
        default void onPause() {
        }

        /**
         * The state went from downloading to finished, that is, the download has just completed.
         */
        default void onFinish() {
        }

        /**
         * A tap in the finished state.
         */
        default void onInstall() {
        }

        /**
         * Never called by the button: none of its states stands for a reinstall. Listeners may
         * still override it beside onInstall.
         */
        default void onReinstall() {
        }

        /**
         * A tap in the installed state.
         */
        default void onOpen() {
        }
    }

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private final RectF fill = new RectF();
    private final int color = 0xFF3F8EFC;

    private int max = 100;
    private int progress;
    private int state = STATE_NORMAL;
    private String startText = "下载";
    private String currentText = startText;
    private StateChangeListener stateChangeListener;

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(color);
        fillPaint.setColor(0x553F8EFC);
        textPaint.setColor(color);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13,
                getResources().getDisplayMetrics()));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTap();
            }
        });
    }

    private void onTap() {
        switch (state) {
            case STATE_NORMAL:
            case STATE_PAUSE:
                setState(STATE_DOWNLOADING);
                if (stateChangeListener != null) {
                    stateChangeListener.onStart();
                    stateChangeListener.onDownload();
                }
                break;
            case STATE_DOWNLOADING:
                setState(STATE_PAUSE);
                if (stateChangeListener != null) {
                    stateChangeListener.onPause();
                }
                break;
            case STATE_FINISH:
                if (stateChangeListener != null) {
                    stateChangeListener.onInstall();
                }
                break;
            case STATE_INSTALLED:
                if (stateChangeListener != null) {
                    stateChangeListener.onOpen();
                }
                break;
        }
    }

    public void setStateChangeListener(StateChangeListener stateChangeListener) {
        this.stateChangeListener = stateChangeListener;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        int oldState = this.state;
        this.state = state;
        updateText();
        if (oldState == STATE_DOWNLOADING && state == STATE_FINISH && stateChangeListener != null) {
            stateChangeListener.onFinish();
        }
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        updateText();
    }

    /**
     * The text shown in the normal state.
     */
    public void setStartText(String startText) {
        this.startText = startText;
        updateText();
    }

    private void updateText() {
        switch (state) {
            case STATE_DOWNLOADING:
                currentText = percent() + "%";
                break;
            case STATE_PAUSE:
                currentText = "继续";
                break;
            case STATE_FINISH:
                currentText = "安装";
                break;
            case STATE_INSTALLED:
                currentText = "打开";
                break;
            default:
                currentText = startText;
                break;
        }
        invalidate();
    }

    /**
     * Progress as a whole percent of max, kept within 0 to 100.
     */
    private int percent() {
        if (max <= 0) {
            return 0;
        }
        return (int) Math.max(0, Math.min(100, progress * 100L / max));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wrap content gives 64dp x 28dp.
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (64 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = borderPaint.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        float radius = bounds.height() / 2;
        if (state == STATE_DOWNLOADING || state == STATE_PAUSE) {
            fill.set(bounds.left, bounds.top, bounds.left + bounds.width() * percent() / 100f, bounds.bottom);
            canvas.save();
            canvas.clipRect(fill);
            canvas.drawRoundRect(bounds, radius, radius, fillPaint);
            canvas.restore();
        } else if (state == STATE_FINISH || state == STATE_INSTALLED) {
            canvas.drawRoundRect(bounds, radius, radius, fillPaint);
        }
        canvas.drawRoundRect(bounds, radius, radius, borderPaint);
        if (currentText != null) {
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2;
            canvas.drawText(currentText, getWidth() / 2f, baseline, textPaint);
        }
    }
}

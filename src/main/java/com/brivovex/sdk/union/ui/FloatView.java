/*
 * Draggable floating ball base that tracks its position in screen-centred coordinates and docks
 * itself to an edge after release. onTouchEvent records the press point, then feeds each event to
 * moveListener, clickListener and autoToSide in that order. All three share downX/downY, and
 * moveX/moveY hold the position they report through updateParams. A tap is a release within 600 ms
 * that never strayed more than half the ball size. 1500 ms after the last finger lifts, a task
 * slides the ball to the nearer side or the bottom edge and pushes it half out of view.
 */
package com.brivovex.sdk.union.ui;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 基础自定义浮动View，子类可实现不同的浮动样式
 */

public abstract class FloatView extends FrameLayout {

    private static final String TAG = "浮球";

    /**
     * setOnClickListener stores here instead of in View, so taps are reported by
     * clickListener(MotionEvent) rather than View's own click dispatch.
     */
    private View.OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

        }
    };
    /**
     * Time of the last press; 0 means the current gesture has been ruled out as a tap.
     */
    private long downTime;
    /**
     * Created on the constructing thread, whose looper runs the delayed dock task.
     */
    private Handler handler = new Handler();
    private Runnable autoMoveToSide = null;
    //自适应两边，设置view的新坐标x
    private float moveX = 0;
    private float moveY = 0;

    private float downY = 0;
    /**
     * Last press position, in the same centred coordinates as getX/getY; both start at 0, which
     * moveListener treats as no press recorded yet.
     */
    private float downX = 0;
    //这个判断是相较于Orientation另一个相反的,表示是否处于横向显示
    private boolean isLandscapeOrientation = true;

    /**
     * initView runs inside this constructor, so in a subclass it runs before that subclass's own
     * field initializers, while FloatView's fields are already set.
     */
    public FloatView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // The press point is captured before the three handlers run, so on a down they all compare
        // against this same position.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            downX = getX(event);
            downY = getY(event);
        }
        moveListener(event);
        clickListener(event);
        autoToSide(event);
        return super.onTouchEvent(event);
    }

    private float getX(MotionEvent event) {
        // Moves the origin to the screen centre, then shifts left by half the ball. With width
        // 1080 and size 100, rawX 540 gives 540 − 540 − 50 = −50.
        return event.getRawX() - (screenRect().width() / 2f) - floatSize() / 2f;
    }

    private float getY(MotionEvent event) {
        // Same centring for Y without the shift, clamped so it never goes below size − height/2.
        // With height 1920 and size 100, rawY 10 gives −950, which is clamped to −860.
        float screenH = screenRect().height() / 2f;
        float rawY = event.getRawY() - screenH;
        float floatHeight = floatSize() - screenH;
        if (rawY < floatHeight) {
            rawY = floatHeight;
        }
        return rawY;
    }

    private void moveListener(MotionEvent event) {
        float newX = getX(event);
        float newY = getY(event);
        // The position updates when no press has been recorded yet, or once the finger is more
        // than half the ball size from the press on either axis; with size 100, a 30 px wobble
        // leaves the ball still.
        if (0f == downX && 0f == downY || Math.abs(newX - downX) > floatSize() / 2f || Math.abs(newY - downY) > floatSize() / 2f) {
            updateParams(getX(event), getY(event));
        }
    }

    private void clickListener(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                downTime = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_MOVE:
                float finalX = getX(event);
                float finalY = getY(event);
                if (Math.abs(finalX - downX) > floatSize() / 2f || Math.abs(finalY - downY) > floatSize() / 2f) {
                    // Dragging beyond the same half-size threshold disqualifies the gesture as a
                    // tap.
                    downTime = 0;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // With downTime zeroed, the elapsed value is the whole clock reading, so no click
                // fires. A press at t released unmoved at t + 400 ms counts as a click.
                if (System.currentTimeMillis() - downTime < 600) {
                    clickListener.onClick(FloatView.this);
                }
                downTime = 0;
                break;

            default:
                break;
        }
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        this.clickListener = l;
    }

    /**
     * Only records the position; both the drag and the dock animation report through this public
     * method.
     */
    public void updateParams(float x, float y) {
        moveX = x;
        moveY = y;
    }

    /**
     * The dock task recomputes this value each time it runs, so a value set here lasts only until
     * the next dock.
     */
    public void setLandscapeOrientation(boolean reverse) {
        this.isLandscapeOrientation = reverse;
    }

    private void autoToSide(MotionEvent event) {
        // The task is built lazily once and reused, so removeCallbacks always targets the same
        // Runnable instance.
        if (autoMoveToSide == null) {
            autoMoveToSide = new Runnable() {
                @Override
                public void run() {
                    final float x = moveX;
                    final float y = moveY;
                    AnimatorSet animatorSet = new AnimatorSet();
                    // n is the distance to the bottom edge, since y keeps its sign, and m is the
                    // distance to the nearer side edge; the ball docks to a side when that is
                    // closer. With a 1080×1920 screen, x = 400 and y = 0 give m = 140 and n = 960,
                    // so the ball slides to x = 540.
                    float n = Math.abs(screenRect().height() / 2 - y);
                    float m = Math.abs(screenRect().width() / 2 - Math.abs(x));
                    isLandscapeOrientation = m < n;
                    if (isLandscapeOrientation) {
                        final int end = screenRect().width() / 2 * (x > 0 ? 1 : -1);
                        ValueAnimator appear = ValueAnimator.ofFloat(x, end);
                        appear.setDuration(800);
                        appear.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                float f = (float) animation.getAnimatedValue();
                                updateParams(f, y);
                            }
                        });
                        // After the 800 ms slide, translation pushes the ball a further half size
                        // outward, leaving half of it hidden.
                        ValueAnimator disappear = ValueAnimator.ofFloat(0, floatSize() / 2f * (x > 0 ? 1 : -1));
                        disappear.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                float f = (float) animation.getAnimatedValue();
                                setTranslationX(f);
                            }
                        });
                        animatorSet.play(appear).before(disappear);
                    } else {
                        // This branch always docks at the bottom edge, y = height/2, then shifts
                        // the ball down by half its size.
                        final float end = screenRect().height() / 2f;
                        ValueAnimator appear = ValueAnimator.ofFloat(y, end);
                        appear.setDuration(800);
                        appear.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                float f = (float) animation.getAnimatedValue();
                                updateParams(x, f);
                            }
                        });
                        ValueAnimator disappear = ValueAnimator.ofFloat(0, floatSize() / 2f);
                        disappear.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                float f = (float) animation.getAnimatedValue();
                                setTranslationY(f);
                            }
                        });
                        animatorSet.play(appear).before(disappear);
                    }
                    animatorSet.start();
                }
            };
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                //按下则取消悬浮窗的自动归位任务
            case MotionEvent.ACTION_MOVE:
                // Down falls through to move: each cancels a pending dock and clears any
                // half-hidden translation, so the ball is fully shown while held.
                handler.removeCallbacks(autoMoveToSide);
                if (getTranslationX() != 0) {
                    setTranslationX(0f);
                }
                if (getTranslationY() != 0) {
                    setTranslationY(0f);
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // Docking is scheduled 1500 ms later only when the event carries at most one
                // pointer, that is, when the last finger lifts.
                if (event.getPointerCount() <= 1) {
                    //当前为最后一个手指抬起，则自动归位
                    handler.postDelayed(autoMoveToSide, 1500);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Called from every constructor; builds the child views.
     */
    protected abstract void initView(Context context);

    /**
     * Screen bounds whose width and height drive the centred coordinates and the dock targets.
     */
    protected abstract Rect screenRect();

    /**
     * Ball size, in the same pixel units as raw touch coordinates; half of it is the tap and drag
     * threshold.
     */
    protected abstract float floatSize();

}

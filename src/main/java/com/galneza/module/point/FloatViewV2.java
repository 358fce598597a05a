/*
 * Draggable floating button placed over an activity's content: it snaps to the nearer screen side
 * on release, can show a red dot and a tip image, and opens the user center on click. rightDocked
 * and sideFlipped decide the gravity of the container, icon and red point, and layoutParams holds
 * the margins written during drags, which the manager reads to place the next activity's view.
 * Each scheduleHide starts a FloatBlinkTask on a java.util.Timer that first runs after 4 seconds
 * and then every 2 seconds; any touch or hideFloat cancels it. hideFloat also sends message 100 to
 * FloatHandler. Helper classes receive this view and work on its package-private fields, and
 * destroy must run before the view is dropped so the timer thread stops.
 */
package com.galneza.module.point;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galneza.remote.task.QueueOrder;
import com.galneza.remote.task.TaskExecutor;
import com.galneza.utils.Logger;
import com.galneza.utils.PVStatistics;
import com.galneza.utils.ResourceUtils;

import java.util.Timer;
import java.util.TimerTask;

public class FloatViewV2 extends FrameLayout implements View.OnTouchListener {

    /**
     * Set true by every scheduleHide and not cleared anywhere in this class.
     */
    boolean timerActive;
    /**
     * One background timer thread per view, alive until destroy cancels it.
     */
    private Timer timer;
    private TimerTask timerTask;

    /**
     * The view's own margins inside the decor view, captured from getLayoutParams during drags;
     * onConfigurationChanged dereferences it, and getMarginParams hands this object to the
     * manager.
     */
    ViewGroup.MarginLayoutParams layoutParams;
    Context context;
    FrameLayout floatView;
    private ImageView iconView;
    ImageView redPointView;
    ImageView tipsView;

    /**
     * Screen size in pixels from display metrics, refreshed on configuration change; bounds drags
     * and decides the dock side.
     */
    int screenWidth;
    int screenHeight;

    private boolean redPointVisible;
    private boolean tipsEnabled;

    /**
     * When true the red point and the tip sit on the icon's docked side and the tip margin is
     * halved; every touch release sets it back to false.
     */
    boolean sideFlipped;
    /**
     * Mirrored logo built once and reused for every later right-side logo request.
     */
    private Bitmap mirroredBitmap;
    boolean rightDocked;

    boolean dragging;
    /**
     * Raw pointer position of the previous event, reset on every move, so each move applies only
     * the distance since the last one.
     */
    private int touchDownX;
    private int touchDownY;
    /**
     * Raw x at press and at release; their difference decides tap or drag.
     */
    private int pressX;
    private int releaseX;
    /**
     * Last clamped position computed during a move; the release uses viewTop for the margin and
     * viewLeft as the slide start.
     */
    private int viewLeft;
    private int viewTop;

    final int messageCode = 100;
    private boolean firstShow = true;
    /**
     * FloatHandler receives the message that hideFloat sends with messageCode.
     */
    final Handler handler = new FloatHandler(this);
    public TaskExecutor taskExecutor = TaskExecutor.getInstance(3, QueueOrder.LIFO);

    public FloatViewV2(Context context, boolean showRedPoint, boolean showTips) {
        super(context);
        initView(context, showRedPoint, showTips);
    }

    /**
     * Inflates the layout and finds child views by resource name through ResourceUtils, then
     * applies the initial red point, logo and gravity. Touch and click listeners go on this
     * FrameLayout itself, so onTouch's v is this view. The initial position is posted so it runs
     * after the view has been added.
     */
    private View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(ResourceUtils.getLayout(context, "sj_widget_float_view"), null);

        floatView = (FrameLayout) view.findViewById(ResourceUtils.getId(context, "sj_float_view"));

        iconView = (ImageView) view.findViewById(ResourceUtils.getId(context, "sj_float_view_icon_imageView"));

        redPointView = (ImageView) view.findViewById(ResourceUtils.getId(context, "sj_float_menu_red_piont_0"));

        tipsView = (ImageView) view.findViewById(ResourceUtils.getId(context, "iv_tips"));

        setRedPointVisible(redPointVisible);
        setLogoImage("sj_image_float_logo");
        updateLayoutGravity(rightDocked);

        setOnTouchListener(this);
        setOnClickListener(new FloatClickListener(this));

        post(new FloatInitPosition(this));
        return view;
    }

    /**
     * Opens the user center through the manager singleton, then records a page-view event.
     */
    public static void openFloat(Context context, final String action) {
        FloatViewManager.getInstance().openUserCenter(action);
        PVStatistics.getInstance(context).push("get_float_open");
    }

    /**
     * Order matters: the flags must be stored before createView reads redPointVisible, and the
     * timer must exist before scheduleHide schedules on it.
     */
    private void initView(Context context, boolean showRedPoint, boolean showTips) {
        this.context = context;
        this.redPointVisible = showRedPoint;
        this.tipsEnabled = showTips;

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        Logger.d("init screenWidth=" + screenWidth + "-------screenHeight=" + screenHeight);

        addView(createView(context));

        timer = new Timer();
        scheduleHide();
        showTips();
    }


    //设置左右停靠方式
    void updateLayoutGravity(boolean toRight) {
        if (toRight) {
            FrameLayout.LayoutParams paramsTarget = (FrameLayout.LayoutParams) floatView.getLayoutParams();
            paramsTarget.setMargins(0, 0, 0, 0);
            paramsTarget.gravity = Gravity.RIGHT;//浮窗停靠右侧
            floatView.setLayoutParams(paramsTarget);

            FrameLayout.LayoutParams layoutParamsIcon = (FrameLayout.LayoutParams) iconView.getLayoutParams();
            layoutParamsIcon.gravity = Gravity.RIGHT;
            iconView.setLayoutParams(layoutParamsIcon);

            FrameLayout.LayoutParams layoutParamsRedPoint = (FrameLayout.LayoutParams) redPointView
                    .getLayoutParams();
            if (sideFlipped) {
                layoutParamsRedPoint.gravity = Gravity.RIGHT;
            } else {
                layoutParamsRedPoint.gravity = Gravity.LEFT;
            }
            redPointView.setLayoutParams(layoutParamsRedPoint);

        } else {

            FrameLayout.LayoutParams paramsTarget = (FrameLayout.LayoutParams) floatView.getLayoutParams();
            paramsTarget.setMargins(0, 0, 0, 0);
            paramsTarget.gravity = Gravity.LEFT;//浮窗停靠左侧
            floatView.setLayoutParams(paramsTarget);

            FrameLayout.LayoutParams layoutParamsIcon = (FrameLayout.LayoutParams) iconView.getLayoutParams();
            layoutParamsIcon.gravity = Gravity.LEFT;
            iconView.setLayoutParams(layoutParamsIcon);


            FrameLayout.LayoutParams layoutParamsRedPoint = (FrameLayout.LayoutParams) redPointView
                    .getLayoutParams();
            if (sideFlipped) {
                layoutParamsRedPoint.gravity = Gravity.LEFT;
            } else {
                layoutParamsRedPoint.gravity = Gravity.RIGHT;
            }
            redPointView.setLayoutParams(layoutParamsRedPoint);
        }
    }

    //设置浮窗红点显示
    private void setRedPointVisible(boolean visible) {
        Logger.log("hideRedPoint " + visible);
        if (visible) {
            if (redPointView.getVisibility() != VISIBLE) {
                redPointView.setVisibility(VISIBLE);
            }
        } else {
            if (redPointView.getVisibility() != GONE) {
                redPointView.setVisibility(GONE);
            }
        }
    }

    private void postLayoutRefresh() {
        post(new FloatLayoutRefresher(this));
    }

    //定时任务：4 秒后开始，每 2 秒执行一次
    private void scheduleHide() {
        timerActive = true;
        if (timerTask != null) {
            try {
                timerTask.cancel();
                timerTask = null;
            } catch (Exception e) {
            }
        }
        timerTask = new FloatBlinkTask(this);
        if (timerActive) {
            timer.schedule(timerTask, 4000, 2000);
        }
    }

    //重新停靠到一侧并重启自动隐藏计时
    void resetTimer(boolean toRight) {
        updateLayoutGravity(toRight);
        scheduleHide();
    }

    /**
     * Stops future runs of the blink task; the timer thread keeps running.
     */
    private void cancelHide() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    //显示浮窗提示
    public void showTips() {
        Logger.info("showTips---------------->");
        if (tipsEnabled) {
            tipsView.setVisibility(VISIBLE);
            if (rightDocked) {
                tipsView.setImageResource(ResourceUtils.getDrawable(context, "sj_tips_right"));
                if (sideFlipped) {
                    ((ViewGroup.MarginLayoutParams) tipsView.getLayoutParams()).rightMargin =
                            getResources().getDimensionPixelSize(ResourceUtils.getDimen(context, "sj_float_0")) / 2;
                } else {
                    ((ViewGroup.MarginLayoutParams) tipsView.getLayoutParams()).rightMargin =
                            getResources().getDimensionPixelSize(ResourceUtils.getDimen(context, "sj_float_0"));
                }
                tipsView.requestLayout();
            } else {
                tipsView.setImageResource(ResourceUtils.getDrawable(context, "sj_tips_left"));
                if (sideFlipped) {
                    ((ViewGroup.MarginLayoutParams) tipsView.getLayoutParams()).leftMargin =
                            getResources().getDimensionPixelSize(ResourceUtils.getDimen(context, "sj_float_0")) / 2;
                } else {
                    ((ViewGroup.MarginLayoutParams) tipsView.getLayoutParams()).leftMargin =
                            getResources().getDimensionPixelSize(ResourceUtils.getDimen(context, "sj_float_0"));
                }
                tipsView.requestLayout();
            }
            tipsView.postDelayed(new FloatTipsFadeRunnable(this), 2000);
        }
    }

    /**
     * Animates from currentMargin to targetMargin over 300 ms, and FloatSlideAnimator applies each
     * value. A right release passes screenWidth as the target, a left release passes screenWidth /
     * 2.
     */
    public void animateTo(int currentMargin, int targetMargin, final boolean isLeft) {
        ValueAnimator animator = ValueAnimator.ofFloat(currentMargin, targetMargin);
        animator.setDuration(300);
        ValueAnimator.AnimatorUpdateListener listener = new FloatSlideAnimator(this, isLeft, currentMargin);

        animator.addUpdateListener(listener);
        animator.start();
    }

    /**
     * Makes the icon square by setting its width to its height. The name "sj_image_float_right"
     * gets the left image mirrored: scale x by -1 and shift by the width, so with a width of 100
     * px the source x 10 lands at 90. Any other name is loaded directly as a drawable, and an
     * empty name changes nothing.
     */
    void setLogoImage(String img) {
        if (!TextUtils.isEmpty(img)) {

            FrameLayout.LayoutParams iconParams = (FrameLayout.LayoutParams) iconView.getLayoutParams();
            iconParams.width = iconParams.height;//浮窗view为正方形

            if ("sj_image_float_right".equals(img)) {
                iconView.setScaleType(ImageView.ScaleType.FIT_END);

                if (mirroredBitmap == null) {
                    Logger.d("sj_image_float_right");
                    Bitmap src = BitmapFactory.decodeResource
                            (getResources(), ResourceUtils.getDrawable(context, "sj_image_float_left"));

                    //右侧浮窗logo由图片左右互转实现
                    mirroredBitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());
                    Canvas canvas = new Canvas(mirroredBitmap);
                    Paint paint = new Paint();
                    Matrix matrix = new Matrix();
                    matrix.setScale(-1, 1);
                    matrix.postTranslate(src.getWidth(), 0);
                    canvas.drawBitmap(src, matrix, paint);
                    // The source is recycled once drawn, since only the mirrored copy is kept.
                    if (src != null && !src.isRecycled()) {
                        src.recycle();
                    }
                }
                iconView.setImageBitmap(mirroredBitmap);
            } else {
                iconView.setScaleType(ImageView.ScaleType.FIT_START);
                Logger.d("sj_image_float_left");
                iconView.setImageResource(ResourceUtils.getDrawable(context, img));
            }
        }
    }

    //更新浮窗配置
    public void updateRedPoint(boolean showRedPoint, boolean showTips) {
        this.redPointVisible = showRedPoint;
        this.tipsEnabled = showTips;
        setRedPointVisible(showRedPoint);
    }

    /**
     * Fades the tip from opaque to transparent over 500 ms; FloatAnimationListener handles the
     * animation events.
     */
    public void fadeOutTips() {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(500);
        animation.setAnimationListener(new FloatAnimationListener(this));
        tipsView.startAnimation(animation);
    }

    //隐藏浮窗
    public void hideFloat() {
        setVisibility(GONE);
        Message message = handler.obtainMessage();
        message.what = messageCode;
        handler.sendMessage(message);
        cancelHide();
    }

    //显示浮窗
    public void showFloat() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);

            //仅首次显示时执行一次
            if (firstShow) {
                setLogoImage("sj_image_float_logo");
                updateLayoutGravity(rightDocked);
                floatView.setAlpha(1f);
                setAlpha(1f);
                floatView.invalidate();
                scheduleHide();
                firstShow = false;
            }
            setRedPointVisible(redPointVisible);
            showTips();
        }
    }

    /**
     * Stops the timer thread and drops pending hide messages; scheduleHide cannot be used on this
     * view afterwards.
     */
    public void destroy() {
        hideFloat();
        cancelHide();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        try {
            handler.removeMessages(messageCode);
        } catch (Exception e) {
        }
    }

    public ViewGroup.MarginLayoutParams getMarginParams() {
        return layoutParams;
    }

    /**
     * Re-reads the screen size; a right-docked view gets the new screen width as its left margin,
     * while a left-docked view and every top margin keep their values. Turning 1080 px portrait to
     * 1920 px landscape sets a right-docked view's left margin to 1920. Requires layoutParams to
     * be set.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        Logger.d("init screenWidth=" + screenWidth + "-------screenHeight=" + screenHeight);
        int currentLeft = layoutParams.leftMargin;
        int currentTop = layoutParams.topMargin;
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                if (rightDocked) {
                    layoutParams.leftMargin = screenWidth;
                    layoutParams.topMargin = currentTop;
                } else {
                    layoutParams.leftMargin = currentLeft;
                    layoutParams.topMargin = currentTop;
                }
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                if (rightDocked) {
                    layoutParams.leftMargin = screenWidth;
                    layoutParams.topMargin = currentTop;
                } else {
                    layoutParams.leftMargin = currentLeft;
                    layoutParams.topMargin = currentTop;
                }
                break;
            default:
                break;
        }
        postLayoutRefresh();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Any touch stops the blink task; the release path restarts it.
        cancelHide();
        int evAction = event.getAction();
        switch (evAction) {
            case MotionEvent.ACTION_DOWN:
                // 获取触摸坐标
                touchDownX = (int) event.getRawX();
                touchDownY = (int) event.getRawY();
                pressX = touchDownX;
                setLogoImage("sj_image_float_logo");
                updateLayoutGravity(rightDocked);
                floatView.setAlpha(1f);
                floatView.invalidate();
                setAlpha(1f);
                dragging = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A drag commits its final top margin; the horizontal position is left to the
                // slide animation.
                if (dragging) {
                    layoutParams = (MarginLayoutParams) getLayoutParams();
                    layoutParams.topMargin = viewTop;
                    setLayoutParams(layoutParams);
                }
                dragging = false;

                releaseX = (int) event.getRawX();
                // Less than 20 px of horizontal travel counts as a tap: press at 500 and release
                // at 512 differ by 12, so performClick runs, the timer restarts and the event is
                // not consumed. Vertical travel is not checked here.
                if (Math.abs(pressX - releaseX) < 20) {
                    performClick();
                    scheduleHide();
                    return false;
                }
                // The midline decides the side: with a width of 1080 px, a release at 600 is at
                // least 540 and docks right.
                if (releaseX >= screenWidth / 2) {
                    //放入右侧
                    animateTo(viewLeft, screenWidth, false);
                    rightDocked = true;
                } else if (releaseX < screenWidth / 2) {
                    //放入左侧
                    animateTo(viewLeft, screenWidth / 2, true);
                    rightDocked = false;
                }
                sideFlipped = false;

                setLogoImage("sj_image_float_logo");
                updateLayoutGravity(rightDocked);

                scheduleHide();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves by the distance since the last event, then clamps inside the screen. With
                // a width of 1080 px, a 120 px view at left 1000 moved +50 has right edge 1170, so
                // its left is set to 960.
                dragging = true;
                // 移动中动态设置位置
                int xDistance = (int) event.getRawX() - touchDownX;
                int yDistance = (int) event.getRawY() - touchDownY;

                viewLeft = v.getLeft() + xDistance;
                int viewRight = v.getRight() + xDistance;
                viewTop = v.getTop() + yDistance;
                int viewBottom = v.getBottom() + yDistance;
                if (viewLeft < 0) {
                    viewLeft = 0;
                    viewRight = viewLeft + v.getWidth();
                }
                if (viewRight > screenWidth) {
                    viewLeft = screenWidth - v.getWidth();
                }

                if (viewTop < 0) {
                    viewTop = 0;
                    viewBottom = viewTop + v.getHeight();
                }
                if (viewBottom > screenHeight) {
                    viewTop = screenHeight - v.getHeight();
                }

                layoutParams = (MarginLayoutParams) getLayoutParams();
                layoutParams.topMargin = viewTop;
                layoutParams.leftMargin = viewLeft;
                setLayoutParams(layoutParams);
                // The reference point is reset so the next move measures only new travel.
                touchDownX = (int) event.getRawX();
                touchDownY = (int) event.getRawY();
                break;
        }
        // Consuming every event keeps the touch stream here, which is why taps are handled by
        // calling performClick directly.
        return true;
    }

    /**
     * Posted through FloatMoveRunnable, so the margins are applied on the view's message queue
     * rather than immediately.
     */
    public void setMargin(final int topMargin, final int leftMargin) {
        post(new FloatMoveRunnable(this, topMargin, leftMargin));
    }
}

/*
 * Paints a colour band that sweeps across this layout in an endless loop, at a speed chosen from a
 * saved progress value. Each size change rebuilds a PaintDrawable covering the view, along with a
 * repeating ValueAnimator. On every animation frame, the drawable's shader is replaced by a new
 * LinearGradient whose three stops are shifted, and the view is invalidated so onDraw paints it.
 * Colours come from a JSON list saved under "Set" in the "USER" preferences, with three built-in
 * colours used when nothing is saved.
 */
package com.app.dailyadsjob;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.PaintDrawable;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ShinnyTextView_keyboardcustomizer extends LinearLayout {

    private ValueAnimator mAnimator;
    private PaintDrawable mShineDrawable;

    private float mGradientCenter;
    /**
     * Half-width of the band as a fraction of the gradient length, so 0.3 makes the band span 0.6
     * of it.
     */
    private float mGradientDiameter = 0.3f;
    private Context mContext;

    final SharedPreferences sharedPreferences= getContext().getSharedPreferences("USER", Context.MODE_PRIVATE);
    final SharedPreferences progressPrefs = getContext().getSharedPreferences("progress", Context.MODE_PRIVATE);
/**
 * Read once when the view is built, so later changes to "prog" only apply to a new view; the
 * default of 51 falls in the 50–70 bucket, giving 10000 ms.
 */
int progress = progressPrefs.getInt("prog",51);
    public ShinnyTextView_keyboardcustomizer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //Applying a LAYER_TYPE_SOFTWARE style
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public ShinnyTextView_keyboardcustomizer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShinnyTextView_keyboardcustomizer(Context context) {
        this(context,null);
        mContext=context;
    }

    @Override
    public void onSizeChanged(final int w, final int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (!isInEditMode()) {
            // Cancelling the old animator leaves only one listener rewriting the shader after a
            // resize.
            if (mAnimator != null)
                mAnimator.cancel();

            mShineDrawable = new PaintDrawable();
            mShineDrawable.setBounds(0, 0, w, h);
            // Gives the drawable a shader with all stops at zero before the first animation frame
            // arrives.
            mShineDrawable.getPaint().setShader(generateGradientShader(getWidth(), 0f, 0f, 0f));
            // SRC_IN keeps the gradient only where the layer already has pixels, so the band tints
            // what is drawn instead of covering it.
            mShineDrawable.getPaint().setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));


            mAnimator = ValueAnimator.ofFloat(0, 1);

            // Higher progress gives a shorter sweep, for example 75 gives 5000 ms; a value above
            // 100 matches no branch and keeps the animator's default duration.
            if (progress  > 80 && progress  <=100){
                mAnimator.setDuration(10);}
            if (progress > 70 && progress <= 80 ){
                mAnimator.setDuration(5000);}
            if (progress > 50 && progress <= 70 ){
                mAnimator.setDuration(10000);}
            if (progress > 30 && progress <= 50 ){
                mAnimator.setDuration(40000);}
            if (progress > 20 && progress <= 30 ){
                mAnimator.setDuration(50000);}
            if (progress <= 20){
                mAnimator.setDuration(60000);}
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setRepeatMode(ValueAnimator.RESTART);
            mAnimator.setInterpolator(new LinearInterpolator());

            //Applying an AnimatorUpdateListener
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float percent = animation.getAnimatedFraction();
                    // The centre runs from -0.3 to 1.3, so the band starts fully left of the view
                    // and ends fully right of it; at fraction 0.5, the centre is 0.5 and the stops
                    // are 0.2, 0.5, 0.8.
                    mGradientCenter = ((1 + 2 * mGradientDiameter) * percent) - mGradientDiameter;
                    float start = mGradientCenter - mGradientDiameter;
                    float end = mGradientCenter + mGradientDiameter;

                    // Uses the width captured at this size change, not the current getWidth().
                    Shader shader = generateGradientShader(w, start, mGradientCenter, end);
                    mShineDrawable.getPaint().setShader(shader);
                    invalidate();
                }
            });

            mAnimator.start();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An animator cancelled on detach starts again when the view comes back.
        if (mAnimator != null && !mAnimator.isStarted())
            mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The animator repeats forever, so it is cancelled here; it would otherwise keep running
        // and hold this view and its context.
        if (mAnimator != null)
            mAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The drawable is null until the first size change, and it is never built in edit mode.
        if (!isInEditMode() && mShineDrawable != null) {
            mShineDrawable.draw(canvas);
        }
    }




    // Builds the shine gradient from the saved colours, or from the default colours when none are saved
    private Shader generateGradientShader(int w, float... stops) {
        ArrayList<Integer> arrColors = new ArrayList<Integer>();

        int[] color = new int[]{
                Color.rgb(
                        200,
                        100,
                        100

                ),

                Color.rgb(
                        200,
                        200,
                        200

                ),
                Color.rgb(
                        0,
                        0,
                        200

                )


        };




        Gson gson = new Gson();
        String json = sharedPreferences.getString("Set", "");
        if (!json.isEmpty()){
            // The saved list must hold three colours, because LinearGradient needs as many colours
            // as there are stops.
            ArrayList<Integer> savedColors = gson.fromJson(json, new TypeToken<List<Integer>>() {}.getType());
            Object[] ar = savedColors.toArray();
            int primitiveInts[] = new int[savedColors.size()];

            for (int i = 0; i < ar.length; i++) {
                primitiveInts[i] = (Integer) ar[i];

            }
            color = primitiveInts;
        }





        // An empty string means nothing is saved, so the same three built-in colours as the
        // initial array are used.
        if (json.isEmpty()) {
               return new LinearGradient(1f, 1f, w, 2f, new int[]{Color.rgb(
                    200,
                    100,
                    100

            ),

                    Color.rgb(
                            200,
                            200,
                            200

                    ),
                    Color.rgb(
                            0,
                            0,
                            200

                    ),
            }, stops, Shader.TileMode.MIRROR);
        }else{
            return new LinearGradient(1f, 1f, w, 2f, color, stops, Shader.TileMode.MIRROR);


        }


    }


}

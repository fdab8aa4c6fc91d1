/*
 * Draws one dashed line in the colour #ffd179 between two points in this view's pixel coordinates,
 * rebuilding the dash effect, paint and path on every onDraw call.
 */
package com.example.administrator.crossingschool.UWorld.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.view.View;

public class YellowDrawView extends View {
    private int aX;
    private int aY;
    private int bX;
    private int bY;
    private Point point1, point2;

    public YellowDrawView(Context context, int aix, int aiy, int bix, int biy) {
        super(context);
        aX = aix;//起点x轴
        aY = aiy;//起点y轴
        bX = bix;//终点x轴
        bY = biy;//终点y轴
        // The four int fields are filled too, yet onDraw uses only point1 and point2.
        point1 = new Point(aix, aiy);
        point2 = new Point(bix, biy);
    }

    public YellowDrawView(Context context, Point point1, Point point2) {
        super(context);
        // The passed Point objects are kept as given, not copied, so later changes to them move
        // the line once the view redraws.
        this.point1 = point1;
        this.point2 = point2;
    }


    /**
     * Draws a dashed line from point1 to point2, which both constructors set.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //第一步：创建虚线样式：
        /**
         * 第一个参数和第二个参数分别为虚线的实线部分长度和空白部分的长度
         */
        DashPathEffect effect = new DashPathEffect(new float[]{15, 6}, 10);
        //第二步：创建一个画笔：
        Paint paint = new Paint();
        paint.reset();
        paint.setStyle(Paint.Style.STROKE);//把style属性改为stroke
        paint.setStrokeWidth(6);
        // parseColor reads the hex string as red, green and blue with full opacity, since no alpha
        // byte is given.
        paint.setColor(Color.parseColor("#ffd179"));
        paint.setAntiAlias(true);
        // The stroke is split into dashes 15 pixels long with 6-pixel gaps, the pattern starting
        // 10 pixels in because of the phase.
        paint.setPathEffect(effect);//必须添加这一行
        //第三步：创建一条路径，把路径添加上
        Path path = new Path();
        path.moveTo(point1.x, point1.y);
        path.lineTo(point2.x, point2.y);
        canvas.drawPath(path, paint);
    }
}

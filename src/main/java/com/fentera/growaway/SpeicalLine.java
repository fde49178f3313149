/*
 * Draws one line segment whose behaviour is chosen by B_exist: 0 idle, 1 waiting after init, 2
 * collapsing toward the aim point, and 3 a beam set up by initBig. run() advances the state once
 * per tick and rebuilds the Path from aimx/aimy, angle, r and length. paint() only strokes that
 * Path with the stored width, colour and corner effect. A state-3 beam ends by calling GameUnit's
 * ObjectHurt(40).
 */
package com.fentera.growaway;

import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;

import com.mibeTo.GameConfig;
import com.mibeTo.GameLibrary;

class SpeicalLine {

    int color;
    int appeartime;
    private int appeartimelimit;
    int speed;
    int length;
    int angle;
    int r;
    float aimx;
    float aimy;
    float startx;
    float starty;
    float endx;
    float endy;
    int width;
    Path path = new Path();
    PathEffect patheffect;
    byte B_exist = 0;

    public SpeicalLine() {
    }

    public void init(float aimx, float aimy, int r, int angle, int length, int width, int color, int speed, int appeartimelimit) {
        this.aimx = aimx;
        this.aimy = aimy;
        this.r = r;
        this.angle = angle;
        this.speed = speed;
        this.width = width;
        this.color = color;
        this.length = length;
        this.appeartime = 0;
        this.appeartimelimit = appeartimelimit;
        // The corner radius is width divided by 0.8, so width 8 gives a radius of 10.
        patheffect = new CornerPathEffect(this.width / 0.8f);
        B_exist = 1;
    }

    public void initBig() {
        width = 20;
        angle = (int) GameLibrary.getAngle(aimx, aimy, GameSetting.GameScreenWidth + width, GameMainModule.i_bottomlimit - GameConfig.f_zoom * 60);
        speed = 20;
        color = 0xFFFFFFFF;
        r = 0;
        length = (int) GameLibrary.sqrtValue(aimx, aimy, GameSetting.GameScreenWidth + width, GameMainModule.i_bottomlimit - GameConfig.f_zoom * 60);
        patheffect = new CornerPathEffect(this.width / 0.8f);
        B_exist = 3;
    }

    public void paint(Canvas g) {
        if (B_exist == 0) {
            return;
        }
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStrokeWidth(width);
        p.setStyle(Paint.Style.FILL_AND_STROKE);
        p.setColor(color);
        p.setPathEffect(patheffect);
        g.drawPath(path, p);
    }

    public void run() {
        if (B_exist == 0) {
            return;
        }
        if (B_exist == 1)//出现
        {
            // appeartime starts at 0 and the switch happens only once it exceeds the limit: with
            // limit 3, five calls pass before state 2 begins.
            if (appeartime > appeartimelimit) {
                B_exist = 2;
                appeartime = 0;
            } else {
                appeartime++;
            }
        } else if (B_exist == 2)//散开
        {
            // Endpoints are taken before r and length shrink, so each frame draws the values from
            // before that tick's step.
            startx = (int) (aimx + GameLibrary.cos(angle, r));
            starty = (int) (aimy + GameLibrary.sin(angle, r));
            endx = (int) (aimx + GameLibrary.cos(angle, r + length));
            endy = (int) (aimy + GameLibrary.sin(angle, r + length));
            // First r falls to 0, which slides the segment inward. Then length falls to 0, and the
            // line goes idle.
            if (r <= 0) {
                r = 0;
                if (length <= 0) {
                    length = 0;
                    B_exist = 0;
                    path.reset();
                } else {
                    length -= speed;
                    if (length <= 0) {
                        length = 0;
                    }
                }
            } else {
                r -= speed;
                if (r < 0) {
                    r = 0;
                }
            }

            path.reset();
            path.moveTo(startx, starty);
            path.lineTo(endx, endy);
            path.close();
        } else if (B_exist == 3)//移动
        {
            startx = aimx;
            starty = aimy;
            if (r == length) {
                r = length;
                if (endx == -width) {
                    B_exist = 0;
                    GameUnit.instance.ObjectHurt(40);

                } else {
                    // An explosion effect is added at the moving end point on every sweep tick.
                    GameUnit.instance.effectManager.addEffect(null, EffectManager.B_EFFECTTYPESUPERBOOM, endx, endy);
                    endx -= speed;
                    if (endx < -width) {
                        endx = -width;
                    }

                }
            } else {
                speed += 10;
                r += speed;
                if (r > length) {
                    r = length;
                }
                endx = (int) (aimx + GameLibrary.cos(angle, r));
                endy = (int) (aimy + GameLibrary.sin(angle, r));
            }

            path.reset();
            path.moveTo(startx, starty);
            path.lineTo(endx, endy);
            path.close();
        }
        // Any branch that ended the line has already rebuilt the path this tick, so it is cleared
        // here and nothing is drawn.
        if (B_exist == 0) {
            path.reset();
        }
    }
}

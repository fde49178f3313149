/*
 * Simulates firework bursts as particle arrays held in up to ten static slots. addyanhua fills a
 * slot with num particles sharing one start point; each holds x, y, x speed, y speed, remaining
 * life and a random value. updatayanhua moves the particles, damps their horizontal speed, pulls
 * their vertical speed toward 4, and reports when all have expired. paintyanhua draws a two-line
 * trail and a square head for each live particle. A slot counts as free only when it is null, and
 * none of these methods reset a slot to null.
 */
package com.fentera.growaway;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.mibeTo.GameLibrary;

public class GameYanHua {
	public static int[][][] yanhua = new int[10][][]; 
	static Paint paint = new Paint();
	static void addyanhua(int index,int num, int x,int y,int v,int vv,int time,boolean bbbb){
		int iIndex = -1;
		// an out-of-range index means: take the first free slot
		if (index < 0 || index > yanhua.length-1) {
			for (int j = 0; j < yanhua.length; j++) {
				if (yanhua[j] == null) {
					yanhua[j] = new int[num][6];
					iIndex = j;
					break;
				}
			}
			// With all ten slots taken, the burst is dropped without notice.
			if (iIndex < 0) {
				return;
			}
		}else {
			// A valid index replaces that slot's burst even if it is still live.
			yanhua[index] = new int[num][6];
			iIndex = index;
		}
		for (int i = 0; i < num; i++) {
			yanhua[iIndex][i][0] = x;
			yanhua[iIndex][i][1] = y;
			
			// With bbbb set, no speed is negated; otherwise negation goes by quarter, so for num 8
			// particles 0-1 negate both speeds, 2-3 only x, 4-5 only y, and 6-7 neither.
			if (bbbb) {
				yanhua[iIndex][i][2] = GameLibrary.getIntRandom(0, v-1);
				yanhua[iIndex][i][3] = GameLibrary.getIntRandom(0, vv-1);
			}else {
				if (i < num/4) {
					yanhua[iIndex][i][2] = -GameLibrary.getIntRandom(0, v-1);
					yanhua[iIndex][i][3] = -GameLibrary.getIntRandom(0, vv-1);
				}else if (i < num/2) {
					yanhua[iIndex][i][2] = -GameLibrary.getIntRandom(0, v-1);
					yanhua[iIndex][i][3] = GameLibrary.getIntRandom(0, vv-1);
				
				}else if (i < num*3/4) {
				
					yanhua[iIndex][i][2] = GameLibrary.getIntRandom(0, v-1);
					yanhua[iIndex][i][3] = -GameLibrary.getIntRandom(0, vv-1);
				}else {
				
					yanhua[iIndex][i][2] = GameLibrary.getIntRandom(0, v-1);
					yanhua[iIndex][i][3] = GameLibrary.getIntRandom(0, vv-1);
				}
			}
			// Lifetime in ticks is the given time plus a small random extra.
			yanhua[iIndex][i][4] = GameLibrary.getIntRandom(0, 4) + time;
			yanhua[iIndex][i][5] = GameLibrary.getIntRandom(0, 2);
			// A zero x speed is nudged by +1 or -1, each with about a one-in-three chance, and
			// otherwise stays zero.
			if (yanhua[iIndex][i][2] == 0) {
				int aaaaaa = GameLibrary.getIntRandom(0, 99);
				if (aaaaaa < 33) {
					yanhua[iIndex][i][2]++;
				}else if (aaaaaa < 66) {
					yanhua[iIndex][i][2]--;
				}
			}
		}
	}
	
	static void paintyanhua(Canvas canvas,int[][] data,int color,int color2,int sss,boolean b){
		paint.reset();
		for (int i = 0; i < data.length; i++) {
			// Particles with no life left are skipped, and passing b as false draws nothing.
			if (data[i][4]>0&&b) {
				// a negative trail color means a random bright color
				if(color2 < 0){
					// Each channel gets 150 plus a random amount, then one random channel is
					// forced to 255.
					int rgbData[] = new int[3];
					for (int j = 0; j < 3; j++) {
						rgbData[j] = GameLibrary.getIntRandom(0, 99)+150;
					}
					rgbData[GameLibrary.getIntRandom(0, 2)] = 255;
					paint.setARGB(255, rgbData[0], rgbData[1], rgbData[2]);
				}else {
					paint.setColor(color2);
				}
				// Two lines one pixel apart make a thicker trail from the current point to the
				// center of the head; the head is a square of side sss placed at the position one
				// step ahead.
				canvas.drawLine(data[i][0], data[i][1], data[i][0]+data[i][2]+sss/2, data[i][1]+data[i][3]+sss/2,paint);
				canvas.drawLine(data[i][0], data[i][1]-1, data[i][0]+data[i][2]+sss/2, data[i][1]+data[i][3]+sss/2-1,paint);
				paint.setColor(color);
				canvas.drawRect(data[i][0]+data[i][2],data[i][1]+data[i][3],data[i][0]+sss+data[i][2],data[i][1]+sss+data[i][3], paint);
			}
		}
	}
	
	static boolean updatayanhua(int[][] data){
		boolean bbbb = true;
		for (int i = 0; i < data.length; i++) {
			if (data[i][4]>0) {
				bbbb = false;
				// Position advances before the speeds change, so each step uses the previous
				// tick's speed.
				data[i][0] += data[i][2];
				data[i][1] += data[i][3];
				
				// Horizontal speed beyond ±1 loses 1 or 2, each with about a one-in-three chance,
				// so it decays toward the -1..1 band and can overshoot it by one, e.g. 2 becomes
				// 0.
				if (data[i][2] > 1) {
					int aaaaaa = GameLibrary.getIntRandom(0, 99);
					if (aaaaaa < 33) {
						data[i][2]--;
					}else if (aaaaaa < 66) {
						data[i][2]-=2;
					}
				}else if (data[i][2] < -1) {
					int aaaaaa = GameLibrary.getIntRandom(0, 99);
					if (aaaaaa < 33) {
						data[i][2]++;
					}else if (aaaaaa < 66) {
						data[i][2]+=2;
					}
				}
				// Vertical speed drifts toward 4: above 4 it drops by one half the time, negative
				// values gain 2 half the time, and 0 to 3 gain one half the time, so rising
				// particles slow and then fall.
				if (data[i][3] > 4) {
					if (GameLibrary.getIntRandom(0, 99)<50) {
						data[i][3]--;
					}
				}else if (data[i][3] < 0) {
					if (GameLibrary.getIntRandom(0, 99)<50) {
						data[i][3]+=2;
					}
				}else{
					if (data[i][3] < 4) {
						if (GameLibrary.getIntRandom(0, 99)<50) {
							data[i][3]++;
						}
					}
				}
				data[i][4]--;
			}
		}
		// True only when no particle had life left at entry, which tells the caller the burst is
		// finished.
		return bbbb;
	}
}

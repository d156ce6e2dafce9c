package com.dorvitia.tool;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;

import java.util.Random;

/**
 * 转盘的转动：startxz 置为 true 后开始转，time 毫秒内由快到慢转几圈，停在第 stopSector 扇区
 * （共12个扇区，从指针处顺时针数起），停下后 state = 2。
 * weights 是各扇区被抽中的权重（PayConfig.zp），没有时各扇区机会相同。
 */
public class YaoBai {

	public static final int SECTORS = 12;

	/** 0-未转 1-转动中 2-已停 */
	public int state = 0;
	public boolean startxz = false;
	/** 停下的扇区 */
	public int stopSector;
	/** 转盘停下后向左移出的距离 */
	public int slideOffset;

	int time;
	int[] weights;
	long startTime;
	float endAngle, angle;

	public YaoBai(int time) {
		this(time, null);
	}

	public YaoBai(int time, int[] weights) {
		this.time = time;
		this.weights = weights;
	}

	/** 按权重抽一个扇区 */
	int choose() {
		Random random = new Random();
		if (weights == null) {
			return random.nextInt(SECTORS);
		}
		int total = 0;
		for (int w : weights) {
			total += w;
		}
		// Weights must sum above zero or nextInt throws. With {1, 3}, r = 0 picks sector 0 and r =
		// 1 to 3 picks sector 1.
		int r = random.nextInt(total);
		for (int i = 0; i < weights.length; i++) {
			r -= weights[i];
			if (r < 0) {
				return i;
			}
		}
		return weights.length - 1;
	}

	/** 在 (x, y) 画出绕 (x + pivotX, y + pivotY) 转过当前角度的图 */
	public void xuanzhuan(Bitmap bitmap, Canvas canvas, Paint paint, float x,
			float y, float pivotX, float pivotY) {
		if (startxz && state == 0) {
			stopSector = choose();
			// 停下时第 stopSector 扇区的中线正对指针，先转满5圈
			float sector = 360f / SECTORS;
			// Sector 0 gives 2160 − 15 = 2145 degrees; sector 11 gives 2160 − 345 = 1815.
			endAngle = 360 * 6 - (stopSector * sector + sector / 2);
			startTime = SystemClock.uptimeMillis();
			state = 1;
		}
		if (state == 1) {
			float t = Math.min(1f, (SystemClock.uptimeMillis() - startTime) / (float) time);
			// Ease-out: speed drops to zero at t = 1; at t = 0.5 three quarters of endAngle is
			// covered.
			angle = endAngle * (1 - (1 - t) * (1 - t));
			if (t >= 1f) {
				state = 2;
			}
		}
		canvas.save();
		canvas.rotate(angle, x + pivotX, y + pivotY);
		canvas.drawBitmap(bitmap, x, y, paint);
		canvas.restore();
	}
}

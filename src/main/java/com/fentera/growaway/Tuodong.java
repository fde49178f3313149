/*
 * Drives horizontal paged scrolling from touch x values. init builds negative page stop offsets in
 * jiedian. onDown, onMove and onUP record the finger, and run(), called each tick, moves x toward
 * the finger while pressed. After release, run() eases x to the chosen stop and may bounce.
 * isyouxiao stays true only while the finger has moved no more than 35*f_zoom.
 */
package com.fentera.growaway;

import com.mibeTo.GameConfig;

public class Tuodong {
int jiedian[];
int x;
int DownX;
int DownX_oge;
int MoveX;
int speed=55;

int page;
int jiege;
int gotopage;
int guanxing;
int movefast=10;
int speed2=10;
public Tuodong() 
{
	
}

//得到 tuodong是选第几页
int getpage()
{
	return page;
}
boolean anxia = false;
//进入操作
void init(int jiege,int[] jiange)
{
	this.jiege=jiege;
	x=0;
	DownX=-1;
	MoveX=-1;
	gotopage=-1;
	DownX_oge=-1;
	movefast=10;
	guanxing=0;
	anxia = false;
	youxiao = false;
	if(jiange !=null)
	{
		jiedian= new int[jiange.length];
		jiedian[0]=0;
		for(int i=1;i<jiedian.length;i++)
		{
			// Each stop lies jiege plus the previous gap further left: jiege 100 with gaps {20,20}
			// gives 0, -120, -240. The last gap is never read.
			jiedian[i] =  jiedian [i-1]-jiege-jiange[i-1];
		}
		speed =(int)( 65*GameConfig.f_zoom);
	}
	else
	{
		// Without stops, the speed of 9999 lets x catch up with the finger in one tick, and no
		// snapping happens.
		speed =9999;
		jiedian= null;
	}
}
boolean youxiao = false;
boolean isyouxiao()
{
	return youxiao;
}
//按下 参数为按下的X值
void onDown(int x)
{
	anxia=true;
	DownX=x;
	MoveX=x;
	movefast=8;
	DownX_oge=x;
	gotopage=-1;
	youxiao=true;
}

//移动
void onMove(int x)
{
	if(anxia)
	{
		MoveX=x;			
		if(Math.abs(DownX_oge-x)>35*GameConfig.f_zoom)
		{
			youxiao = false;
		}
	}
	
}



//抬起
void onUP( int  x)
{
	if(anxia)
	{
		speed2=(int) (10*GameConfig.f_zoom);
		guanxing=0;
		anxia=false;
		DownX=-1;
		MoveX=-1;
		// A flick is a release within about 8 run ticks of onDown (movefast counts down from 8)
		// that moved more than 35*f_zoom. It steps one page from the nearest stop: dragging left
		// goes to the next page, dragging right to the previous one.
		if(jiedian!=null && movefast>0 &&Math.abs(DownX_oge-x)>35*GameConfig.f_zoom)
		{
			
			gotopage = zhaozuijin();
			if(DownX_oge>x)
			{				
				if(gotopage<jiedian.length-1)
				{
					gotopage++;
				}
			}
			else
			{
				if(gotopage>0)
				{
					gotopage--;
				}			
			}
		}
		
		if(gotopage!=-1)
		{
			page = gotopage;
		}
		else
		{
			page = zhaozuijin(); 
		}
	}
}


//每次run 调用运行
void run()
{
	if(movefast>-1)
	{
		movefast--;
	}
	if(anxia)
	{
		if(DownX>MoveX) //往左跑跑
		{
			// x follows the finger by at most speed per tick, and DownX records how much of the
			// move has been applied.
			int dis =Math.min(speed, DownX-MoveX);
			x-=dis;
			DownX-=dis;
		}
		else if(DownX<MoveX)//往右跑跑
		{
			int dis =Math.min(speed, MoveX-DownX);
			x+=dis;
			DownX+=dis;
			
		}
	}
	//抬起操作
	else
	{   
		//关性操作	
		if(guanxing!=0)
		{
			// The bounce offsets sum to 0, so six ticks of guanxing 6 (indices 0 to 5) return x to
			// the stop. Negative guanxing subtracts the same sequence.
			int f[]={-5,-3,-1,2,3,4};
			if(guanxing>0)
			{
				x+=f[6-guanxing];
				guanxing--;
			}
			else
			{
				x-=f[guanxing+6];
				guanxing++;
			}
			
		}
		//自动选页
		else  
		{
			if(jiedian!=null)
			{
				int jiedianzhi = 0;
				if(gotopage >-1)
				{
					jiedianzhi =jiedian[gotopage];
				}
				else
				{
					jiedianzhi =jiedian[zhaozuijin()];
				}
				if(x>jiedianzhi)
				{
					// The step is capped by speed2, which starts at 10*f_zoom and grows by
					// 12*f_zoom per tick up to about 80*f_zoom, and also by 50*f_zoom.
					int dis =Math.min(Math.min(speed2, (int)(50*GameConfig.f_zoom))
							, x-jiedianzhi);
					x-=dis;
					//碰撞处理
					if(x==jiedianzhi && speed2>50 &&guanxing==0)
					{
						guanxing = 6;
					}
				}
				else if(x<jiedianzhi)
				{
					int dis =Math.min(Math.min(speed2, (int)(50*GameConfig.f_zoom))
							, jiedianzhi-x);
					x+=dis;
					//碰撞处理
					if(x==jiedianzhi &&speed2>50 && guanxing==0)
					{
						guanxing = -6;
					}
				
				}
				else
				{
					// Once on the stop, gotopage is cleared, so later ticks hold the nearest stop.
					gotopage =-1;
				}
					
				//速度变化
				if(speed2 <80*GameConfig.f_zoom)
				{
					speed2 +=12*GameConfig.f_zoom;
				}
			}
		}
		
	}
}

//判断最近是选的坐标 需要运算 不要尽量不用 
int zhaozuijin()
{
	// Returns the index of the stop closest to x, keeping the lower index on ties, or 0 when
	// jiedian is null.
	int gotopage=0;
	int gotopageval=9999;
	for(int i=0;jiedian!=null && i< jiedian.length;i++)
	{
		if(Math.abs(jiedian[i]-x)<gotopageval)
		{
			gotopageval=Math.abs(jiedian[i]-x);
			gotopage=i;
		}
	}
	return gotopage;
}


}

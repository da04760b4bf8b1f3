/*
 * Runs one dragon enemy on a tile grid. drawDragon is the per-frame entry point: it advances the
 * hit flash and the freeze timer, then calls updateEnemy while the dragon lives, or DragonOff once
 * Health is at or below zero. It then slides the drawn position toward its target, picks a sprite
 * and rotation, and builds the model matrix. updateEnemy probes the tiles around the facing and,
 * every enemyUpdtSpeed calls, chooses between wandering (NeutralMode) and chasing (AgrrMode);
 * these move the dragon a tile with MoveEnemyAhead or turn it with RotateEnemy. When the dragon
 * stands next to the player and faces them, DragonAttack runs a timed cycle on attackRate that
 * lunges, rolls damage against GameTestRenderer.stats and pulls back. Grid position lives in
 * EnemyXpos, EnemyYpos and kierEnemy, while xMonster and yMonster chase xMonsterMax and
 * yMonsterMax in world units of 8 per tile; all player, audio, texture and matrix state is read
 * from static members of GameTestRenderer.
 */
package com.welrivik.enemies;

import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.welrivik.GameTestRenderer;

import java.util.Random;

public class DRAGON {
	/**
	 * While set, drawDragon skips updateEnemy and counts freezecounter up instead, except while
	 * attackRate is 1 to 17, so a lunge already in progress still completes.
	 */
	public Boolean freeze=false;
	
	/**
	 * Number of updateEnemy calls between two movement decisions; enemyUpdt counts up to it, so
	 * the dragon decides once every 29 calls.
	 */
	int enemyUpdtSpeed=29;
	/**
	 * attackRate value at which DragonAttack restarts the cycle: it sets attackRate to -1 and the
	 * final increment brings it to 0, so the next call can start a new lunge.
	 */
	int attackspeed=49;
	/**
	 * A hit lands when random.nextInt(100) is at most toHit, so 50 of the 100 possible rolls (0 to
	 * 49) hit.
	 */
	int toHit=49;
	/**
	 * Damage is random.nextInt(atkSpread)+atkMin, which gives 50 to 84 before armor.
	 */
	int atkMin=50;
	int atkSpread=35;
	
	/**
	 * Set while upClose has pushed the target 3 units forward; outClose and MoveEnemyAhead clear
	 * it together with the offset.
	 */
	public Boolean upCloseCheck=false;
	
	public  Boolean alive=true;
	
	/**
	 * Experience added to GameTestRenderer.stats by DragonOff, once per death.
	 */
	int dragonExp=1000;
	/**
	 * While hit is set on a living dragon, drawDragon counts hitcounter up each frame and clears
	 * both at 8. The blood overlay is drawn while hitcounter is 2 to 7, which is six frames.
	 */
	public  Boolean hit=false; int hitcounter=0;
	/**
	 * Frames spent frozen, compared in drawDragon with 150*magic/10.
	 */
	int freezecounter=0;
	/**
	 * False from the start of a lunge (attackRate 0) until the pull back (attackRate 17). While it
	 * is false, updateEnemy keeps calling DragonAttack and does not switch walkTest on.
	 */
	Boolean attackFinished=true;
	
	
	/**
	 * True when the drawn position changed since the previous updateEnemy outside an attack. It
	 * picks walk frames over standing sprites and stops a new attack from starting.
	 */
	public Boolean walkTest=false;
	
	/**
	 * Once this is at or below zero, drawDragon stops calling updateEnemy and calls DragonOff
	 * instead.
	 */
	public  int Health=1000;
	/**
	 * walkFrameToggle flips every 4 updateEnemy calls to alternate the two walk frames; standing
	 * sprites reset it to false.
	 */
	public  Boolean walkFrameToggle=false; int walkFrameCounter=0;
	/**
	 * Drawn position in world units, eased toward xMonsterMax and yMonsterMax by 0.4 per axis each
	 * frame; yMonster is used as the Z of the model translation. The start value 32 matches tile
	 * row 4 at 8 units per tile.
	 */
	public  double xMonster=0.0; public  double yMonster=0.0+32.0;
	/**
	 * Target that the drawn position moves toward. A tile step changes it by 8, and upClose and
	 * the attack lunge change it by 3 each.
	 */
	public  double xMonsterMax=0.0; public  double yMonsterMax=0.0+32.0;
	/**
	 * Drawn position at the end of the previous updateEnemy, compared against the current one to
	 * set walkTest.
	 */
	public  double xMonsterOld=xMonster; public  double yMonsterOld=yMonster;
	/**
	 * Extra shift that upClose added to the target, +3 or -3 on the facing axis, so that outClose
	 * or MoveEnemyAhead can remove exactly that amount.
	 */
	public  int xMonsterOffset=0; public  int yMonsterOffset=0;
	/**
	 * Yaw in degrees applied to the sprite quad in drawDragon: 0, 90, 180 or -90, or minus
	 * rotateLeft once dead.
	 */
	public  int rotEnemy=0;
	// facing direction, 1..4
	public  int kierEnemy=1;
	
	/**
	 * Tile coordinates on the map. Facing 1 steps toward lower Y, 2 toward higher X, 3 toward
	 * higher Y and 4 toward lower X, and each step moves the drawn target 8 units.
	 */
	public  int EnemyXpos=0;
	public  int EnemyYpos=4;
	Random random=new Random();
	/**
	 * Counts updateEnemy calls up to enemyUpdtSpeed and is reset to 0 when a decision is made.
	 */
	int enemyUpdt=0;
	/**
	 * 0 after MoveEnemyAhead, 1 after a left turn and 2 after a right turn. At a three-way
	 * junction, NeutralMode repeats the last turn direction instead of choosing freely when this
	 * is not 0.
	 */
	int lastEnemyRot=0;
	/**
	 * Chase state kept by checkAgrrMode. The method AgrrMode shares this name and clears this
	 * field when the same-column chase finds no open tile.
	 */
	Boolean AgrrMode=false;
	/**
	 * Set by AgrrMode once the dragon is adjacent and faces the player. While it is set,
	 * updateEnemy applies the upClose shift and skips chasing; a decision tick clears it when the
	 * player is more than one tile away.
	 */
	public  Boolean AttackMode=false;
	/**
	 * Damage of the last landed hit, before armor.
	 */
	int lastDamage=0;
	/**
	 * Per-direction flags, cleared when a lunge starts and set again when it pulls back: yb for
	 * facing 1, xf for 2, yf for 3 and xb for 4.
	 */
	boolean returnFromAttackxf=true;
	boolean returnFromAttackxb=true;
	boolean returnFromAttackyf=true;
	boolean returnFromAttackyb=true;
	
	
	/**
	 * Attack cycle counter, advanced by each DragonAttack call: 0 lunges, 10 rolls damage, 17
	 * pulls back, and 49 or more restarts. drawDragon also reads it to pick attack frames and to
	 * let a frozen dragon finish its lunge.
	 */
	public int attackRate=0;
	/**
	 * Alternates on each nearby MoveEnemyAhead, so the moan sound plays on every other step.
	 */
	Boolean moan=false;
	
	
	/**
	 * Puts movement, facing, timers and attack state back to their start values. Health, alive,
	 * hit, hitcounter, freezecounter and moan are not touched, so a dead dragon stays dead.
	 */
	public void resetState(){
		walkFrameToggle=false; walkFrameCounter=0;
		walkTest=false;
		upCloseCheck=false;
		xMonster=0.0; yMonster=0.0+32.0;
		xMonsterMax=0.0; yMonsterMax=0.0+32.0;
		xMonsterOld=xMonster; yMonsterOld=yMonster;
		xMonsterOffset=0; yMonsterOffset=0;
		rotEnemy=0;
		kierEnemy=1;
		
		EnemyXpos=0;
		EnemyYpos=4;
		enemyUpdt=0;
		lastEnemyRot=0;
		AgrrMode=false;
		AttackMode=false;
		attackFinished=true;
		freeze=false;
		lastDamage=0;
		// 10 makes the stored distance sum 20, which reads as far from the player in every check
		// until updateEnemy recomputes it.
		Xdist=10;
		Ydist=10;
		
		returnFromAttackxf=true;
		returnFromAttackxb=true;
		returnFromAttackyf=true;
		returnFromAttackyb=true;
		
		
		attackRate=0;
		}
	
	// distance to the player in tiles
	public int Xdist; public int Ydist;
	
	/**
	 * Returns AgrrMode and updates it. From neutral, the dragon turns aggressive when the player
	 * is fewer than 4 tiles away in the same row or column and the two face opposite ways along
	 * that axis. Example: dragon at 5,4 facing 2 and player at 7,4 with kierunek 4 are 2 apart in
	 * the same row, so AgrrMode turns on. Xdist and Ydist come from the current updateEnemy call.
	 */
	public Boolean checkAgrrMode(){
		if(!AgrrMode){
			// The row test is tried first; the column test runs only when the row test fails.
			if(Math.abs(EnemyXpos-GameTestRenderer.XWorld)<4 && EnemyYpos==GameTestRenderer.YWorld) {
			if((GameTestRenderer.kierunek==2 && kierEnemy==4) || (GameTestRenderer.kierunek==4 && kierEnemy==2))
				{AgrrMode=true;
				}
		} else	if (Math.abs(EnemyYpos-GameTestRenderer.YWorld)<4 && EnemyXpos==GameTestRenderer.XWorld) {
			if((GameTestRenderer.kierunek==1 && kierEnemy==3) || (GameTestRenderer.kierunek==3 && kierEnemy==1))
				{AgrrMode=true;
				}
		}
			// Close range triggers aggression whatever the facing; Xdist 1 with Ydist 1 sums to 2
			// and qualifies.
			if(Xdist+Ydist<=2) AgrrMode=true;
		} else {
			// The exit limits are wider than the entry limits (more than 4 on either axis, or a
			// sum above 5), so the state does not flip back and forth at the edge.
			if(Math.abs(EnemyXpos-GameTestRenderer.XWorld)>4 ||
				Math.abs(EnemyYpos-GameTestRenderer.YWorld)>4 || Xdist+Ydist>5) {AgrrMode=false;}
		}
		return AgrrMode;}
	
	/**
	 * Steps the target 3 units toward the facing side, records the shift in the offset and plays
	 * the walk sound. updateEnemy calls it once AttackMode is on, so the dragon closes in on the
	 * adjacent player.
	 */
	public void upClose() {
		upCloseCheck=true;
		Log.d("UDS","Walk In");
		if(kierEnemy==1) {yMonsterMax=yMonsterMax-3.0; yMonsterOffset-=3;} else
		if(kierEnemy==2) {xMonsterMax=xMonsterMax+3.0; xMonsterOffset+=3;} else
		 if(kierEnemy==3) {yMonsterMax=yMonsterMax+3.0;yMonsterOffset+=3;} else
		 if(kierEnemy==4) {xMonsterMax=xMonsterMax-3.0;xMonsterOffset-=3;}
		GameTestRenderer.Audio.playDragonWalkSound(GameTestRenderer.mActivityContext);
	}
	/**
	 * Takes the recorded offsets back off the target on both axes and clears upCloseCheck.
	 */
	public void outClose(){
		Log.d("UDS","Walk OUT");
		// Both branches subtract the offset, so an offset of -3 adds 3 to the target and an offset
		// of +3 removes 3.
		if (yMonsterOffset>0 ) {yMonsterMax=yMonsterMax-yMonsterOffset;yMonsterOffset=0; } else
		if (yMonsterOffset<0) {yMonsterMax=yMonsterMax-(yMonsterOffset);yMonsterOffset=0; }
		if (xMonsterOffset>0 ) {xMonsterMax=xMonsterMax-xMonsterOffset;xMonsterOffset=0; } else
		if (xMonsterOffset<0) {xMonsterMax=xMonsterMax-(xMonsterOffset);xMonsterOffset=0; }
		upCloseCheck=false;
		GameTestRenderer.Audio.playDragonWalkSound(GameTestRenderer.mActivityContext);
		
	}
	/**
	 * One AI step per unfrozen frame. It settles the upClose shift, advances walk frames, measures
	 * distance, probes the tiles around the facing, makes a decision every enemyUpdtSpeed calls
	 * and starts or continues attacks. It ends by working out walkTest from how the drawn position
	 * moved.
	 */
	public void updateEnemy(int map){
		
		// upCloseCheck stops the 3-unit step from being added again on every call.
		if(AttackMode==true && upCloseCheck==false){
			upClose();
		}
		
	
		// After a turn, a shift can remain on the axis the dragon no longer faces, for example a y
		// offset while facing 2 or 4; outClose removes it.
		if (((kierEnemy==2 || kierEnemy==4) && yMonsterOffset!=0) || 
			((kierEnemy==1 || kierEnemy==3) && xMonsterOffset!=0 && upCloseCheck==true ))
		{	outClose();
	
		}
		
		walkFrameCounter++;
		// Each walk frame stays on screen for 4 calls.
		if(walkFrameCounter==4)  {walkFrameToggle=!walkFrameToggle; walkFrameCounter=0;}
		
		// Recomputed on every call; checkAgrrMode, AgrrMode and MoveEnemyAhead read these values.
		Xdist=Math.abs(EnemyXpos-GameTestRenderer.XWorld);
		Ydist=Math.abs(EnemyYpos-GameTestRenderer.YWorld);
		// passable tiles relative to the facing direction
		Boolean front=false;
		Boolean left=false;
		Boolean right=false;
		
		enemyUpdt++;
		
		
		// posReturn gets the tile to test followed by the current tile, and a true result marks
		// that side open. Which tile counts as front, left or right follows the facing: for facing
		// 2, front is X+1, left is Y-1 and right is Y+1.
		switch(kierEnemy){
		case 1:

			if(GameTestRenderer.posenemy.posReturn(map,EnemyXpos,EnemyYpos-1,EnemyXpos,EnemyYpos)){front=true;}
				if(GameTestRenderer.posenemy.posReturn(map,EnemyXpos-1,EnemyYpos,EnemyXpos,EnemyYpos)){left=true;}
				if(GameTestRenderer.posenemy.posReturn(map,EnemyXpos+1,EnemyYpos,EnemyXpos,EnemyYpos)){right=true;}

			
			break;
		case 2:

			if(GameTestRenderer.posenemy.posReturn(map,EnemyXpos,EnemyYpos-1,EnemyXpos,EnemyYpos)){left=true;}
				if(GameTestRenderer.posenemy.posReturn(map,EnemyXpos,EnemyYpos+1,EnemyXpos,EnemyYpos)){right=true;}
				if(GameTestRenderer.posenemy.posReturn(map,EnemyXpos+1,EnemyYpos,EnemyXpos,EnemyYpos)){front=true;}

		

			break;
		case 3:

			if(GameTestRenderer.posenemy.posReturn(map,EnemyXpos,EnemyYpos+1,EnemyXpos,EnemyYpos)){front=true;}
				if(GameTestRenderer.posenemy.posReturn(map,EnemyXpos+1,EnemyYpos,EnemyXpos,EnemyYpos)){left=true;}
				if(GameTestRenderer.posenemy.posReturn(map,EnemyXpos-1,EnemyYpos,EnemyXpos,EnemyYpos)){right=true;}

			
			break;
		case 4:
			

			if(GameTestRenderer.posenemy.posReturn(map,EnemyXpos-1,EnemyYpos,EnemyXpos,EnemyYpos)){front=true;}
				if(GameTestRenderer.posenemy.posReturn(map,EnemyXpos,EnemyYpos+1,EnemyXpos,EnemyYpos)){left=true;}
				if(GameTestRenderer.posenemy.posReturn(map,EnemyXpos,EnemyYpos-1,EnemyXpos,EnemyYpos)){right=true;}

			
			break;
		default:
			
			break;
		}
		
		

		// Decision tick. When not aggressive, the dragon wanders; when aggressive but not
		// attacking, it chases or lines up; when attacking, it only drops AttackMode once the
		// player is more than one tile away.
		if (enemyUpdt==enemyUpdtSpeed){ 
			enemyUpdt=0;
			if(!checkAgrrMode()){
				NeutralMode(lastDamage,front,left,right);
			} 
				else {
					
				
					if(!AttackMode){AgrrMode(lastDamage,map);} else {
						if(Xdist+Ydist>1) {
						AttackMode=false;}
					}
				}
				
			} 	
		
		// Attack trigger: the player is one tile away, the dragon is not walking, and
		// bramaEnemyReturn returns true for the dragon's tile on the current level.
		if(Xdist+Ydist==1 && !walkTest && (GameTestRenderer.posenemy.bramaEnemyReturn(GameTestRenderer.level,EnemyXpos,EnemyYpos)) ) {
				// With the player adjacent only one of these four relations can hold, so this
				// reads as the dragon not facing the player, which cancels AttackMode.
				if(GameTestRenderer.XWorld>EnemyXpos && kierEnemy!=2 || GameTestRenderer.XWorld<EnemyXpos && kierEnemy!=4 ||
						GameTestRenderer.YWorld>EnemyYpos && kierEnemy!=3|| GameTestRenderer.YWorld<EnemyYpos && kierEnemy!=1 ){
			AttackMode=false;	
					
				} else {
					// A lunge starts only once the drawn position is within 0.4, one easing step,
					// of its target on both axes. In calls where both this branch and the one
					// below run, attackRate advances by two; the call that starts a lunge leaves
					// it at 2.
					if(Math.abs(yMonsterMax-yMonster)<=0.4 &&  Math.abs(xMonsterMax-xMonster)<=0.4){
					
					DragonAttack();
					
				}	
				}
				
			} 
		
		// Keeps the cycle running through the damage roll and the pull back even after the trigger
		// conditions above stop holding.
		if(!attackFinished) DragonAttack();
		
		// The drawn position only moves through drawDragon's easing; such movement counts as
		// walking unless an attack is underway.
		if (xMonster==xMonsterOld && yMonster==yMonsterOld) {walkTest=false;} else 
			if (attackFinished) walkTest=true;  
		
		xMonsterOld=xMonster;yMonsterOld=yMonster;
		
	}
	/**
	 * Advances the attack cycle on attackRate by one per call. At 0 it plays one of four sounds
	 * and pushes the target 3 units forward, at 10 it rolls for damage, and at 17 it pulls the
	 * target back and ends the attack. Between 18 and 48 the counter advances only through the
	 * trigger in updateEnemy, which acts as the cooldown before it wraps to 0.
	 */
	public void DragonAttack(){

		
		if(attackRate==0) {
			
			attackFinished=false;
			
			// nextInt(4) gives 0 to 3, one case per sound.
			switch(random.nextInt(4)){
			case 0:GameTestRenderer.Audio.playDragonAttackSound(GameTestRenderer.mActivityContext);
				break;
			case 1:GameTestRenderer.Audio.playDragonAttackSound2(GameTestRenderer.mActivityContext);
				break;
			case 2:GameTestRenderer.Audio.playDragonAttackSound3(GameTestRenderer.mActivityContext);
				break;
			case 3:GameTestRenderer.Audio.playDragonAttackSound4(GameTestRenderer.mActivityContext);
				break;
			
			}
			
		
			// The lunge adds to any upClose shift already applied, so the target can sit 6 units
			// ahead of the tile during the strike.
			if (kierEnemy==1) {yMonsterMax=yMonsterMax-3.0; returnFromAttackyb=false;} else
			if (kierEnemy==2) {xMonsterMax=xMonsterMax+3.0;  returnFromAttackxf=false;} else
			if (kierEnemy==3) {yMonsterMax=yMonsterMax+3.0;  returnFromAttackyf=false;} else
			if (kierEnemy==4) {xMonsterMax=xMonsterMax-3.0;  returnFromAttackxb=false;} 
		
			

			} else if(attackRate==10) {
				// There is one roll per cycle, at attackRate 10.
				int hitChance=random.nextInt(100);
				
				if(hitChance<=toHit) {
					lastDamage=random.nextInt(atkSpread)+atkMin;
					// Armor is halved with integer division. Armor 7 gives 3, so a roll of 60 costs
					// the hero 57 health. Armor under 2 still takes 1 off the damage.
					int armourReturn=(GameTestRenderer.stats.armor/2) ;
					if(GameTestRenderer.stats.armor<2) armourReturn=1;
					GameTestRenderer.stats.health-=((lastDamage)-armourReturn);
					GameTestRenderer.Audio.playHeroHurtSound(GameTestRenderer.mActivityContext);
				}
				
				
			} else if(attackRate==17){
			
			// Pulls back the same 3 units along the current facing axis.
			if (kierEnemy==1) {yMonsterMax=yMonsterMax+3.0;returnFromAttackyb=true;} else
				if (kierEnemy==2) {xMonsterMax=xMonsterMax-3.0;returnFromAttackxf=true;} else
				if (kierEnemy==3) {yMonsterMax=yMonsterMax-3.0;returnFromAttackyf=true;} else
				if (kierEnemy==4) {xMonsterMax=xMonsterMax+3.0;returnFromAttackxb=true;}
			
			attackFinished=true;
			
			Log.d("UDS","Atk Out");
		} else if(attackRate>=attackspeed){
			
			attackRate=-1;}
		
		
		// Runs after every branch, including the reset to -1.
		attackRate++;}
		
	
	/**
	 * Steps one tile along kierEnemy and moves the target 8 units. If an upClose offset points the
	 * same way, only the rest of the 8 units is added and the offset is cleared. Example: facing 1
	 * with yMonsterMax 29 and offset -3 gives 29-(8-3)=24, which is 32-8, the next tile's value.
	 */
	public void MoveEnemyAhead(){
        if (kierEnemy==1) {EnemyYpos=EnemyYpos-1; if (yMonsterOffset<0) {yMonsterMax=yMonsterMax-(8+yMonsterOffset);yMonsterOffset=0;upCloseCheck=false;} else yMonsterMax=yMonsterMax-8.0;  } else
            if (kierEnemy==2) {EnemyXpos=EnemyXpos+1; if (xMonsterOffset>0) {xMonsterMax=xMonsterMax+(8-xMonsterOffset);xMonsterOffset=0;upCloseCheck=false;} else xMonsterMax=xMonsterMax+8.0;  } else
            if (kierEnemy==3) {EnemyYpos=EnemyYpos+1; if (yMonsterOffset>0) {yMonsterMax=yMonsterMax+(8-yMonsterOffset);yMonsterOffset=0;upCloseCheck=false;} else yMonsterMax=yMonsterMax+8.0; } else
            if (kierEnemy==4) {EnemyXpos=EnemyXpos-1; if (xMonsterOffset<0) {xMonsterMax=xMonsterMax-(8+xMonsterOffset); xMonsterOffset=0;upCloseCheck=false;} else xMonsterMax=xMonsterMax-8.0; }
			lastEnemyRot=0;
			// Sounds play only within 4 tiles, measured with the Xdist and Ydist from the current
			// updateEnemy call.
			if(Xdist+Ydist<4) {
			GameTestRenderer.Audio.playDragonWalkSound(GameTestRenderer.mActivityContext);

				if(moan==false){
			GameTestRenderer.Audio.playzombiemoanSound(GameTestRenderer.mActivityContext);
			moan=true;} else moan=false;
		}
        
        }
		
	/**
	 * false turns toward the left side (1 to 4 to 3 to 2) and true toward the right side (1 to 2
	 * to 3 to 4), wrapping between 1 and 4; lastEnemyRot records which way it turned.
	 */
	public void RotateEnemy(Boolean direction){
       
		if (direction==false)  { kierEnemy=kierEnemy-1;  if (kierEnemy<1) {kierEnemy=4;}; lastEnemyRot=1;} else 
		 if (direction==true) {  kierEnemy=kierEnemy+1;  if (kierEnemy>4) {kierEnemy=1;}; lastEnemyRot=2;}
       
      }
		
	

	
	/**
	 * Wandering choice from the three probed sides. A lone open front is taken. With the front and
	 * one side open, it either steps or turns toward that side. With the front blocked, it turns
	 * toward an open side, or picks either way when both or neither are open.
	 */
	public void NeutralMode(int lastDamage, Boolean front, Boolean left, Boolean right){
	if(front==true && left==false && right==false) 						{MoveEnemyAhead();} else 
	if(front==true && ((left==true && right==false)||(left==false && right==true))) 	{
	switch (random.nextInt(2))
		{case 0:MoveEnemyAhead();break; 
		 case 1:	if(right==false) RotateEnemy(false); 
					else if(left==false) RotateEnemy(true);
																	break;
		}} else
	if(front==true && left==true && right==true)    				{ if (lastEnemyRot==0) {
		 switch (random.nextInt(3))
			{case 0: MoveEnemyAhead();break; 
			 case 1: RotateEnemy(false); break;
			 case 2: RotateEnemy(true);break;
			}
	}else {
		switch (random.nextInt(2))
			{case 0: MoveEnemyAhead();break; 
			 case 1: if(lastEnemyRot==1) RotateEnemy(false);
			 		 else if(lastEnemyRot==2) RotateEnemy(true);
			 		break;
			}
	}}
	else if(front==false && left==false && right==true) 	{RotateEnemy(true);	} else
	if(front==false && left==true && right==false) 		{RotateEnemy(false);} else
	if(front==false && left==true && right==true) 		{
	switch (random.nextInt(2))
	{case 0:RotateEnemy(false); break;
	 case 1: RotateEnemy(true); break;
	}} else
	if(front==false && left==false && right==false) 	{
	switch (random.nextInt(2))
	{case 0:RotateEnemy(false);break;
	case 1:RotateEnemy(true);break;
	}}
	
	
	}
	
	
		
	/**
	 * Chase step, run on a decision tick while aggressive. The player's relative position selects
	 * one of four cases: same column and more than a tile away, same row and more than a tile
	 * away, diagonal, or adjacent. Each case prefers stepping onto the tile that closes the gap
	 * and otherwise turns toward an open detour tile. Each call makes at most one step or one
	 * turn.
	 */
	public void AgrrMode(int lastDamage,int mapindex){
			
				// Same column. If the tile toward the player is open, the dragon faces it and
				// steps. If not, it detours through X+1 or X-1, and with no open tile the chase
				// ends by clearing the AgrrMode field.
				if(Xdist==0 && Ydist>1){
					
					if(GameTestRenderer.YWorld>EnemyYpos){
						// Example: player to the south, Y+1 open, dragon facing 2;
						// RotateEnemy(true) turns it to 3, and the next decision steps ahead.
						if(GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos,EnemyYpos+1,EnemyXpos,EnemyYpos)){
							if(kierEnemy==3) MoveEnemyAhead(); else
							if(kierEnemy==2) RotateEnemy(true); else
							if(kierEnemy==4) RotateEnemy(false); else
							if(kierEnemy==1) {
							switch (random.nextInt(2))
								{case 0: RotateEnemy(false);break; 
								 case 1: RotateEnemy(true);break; 
								}
							}
						} else if(GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos+1,EnemyYpos,EnemyXpos,EnemyYpos)	&& 			
								GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos-1,EnemyYpos,EnemyXpos,EnemyYpos))  {
						// Both sides open: when facing along Y the dragon picks a random side;
						// when facing along X it just steps.
						if(kierEnemy==3 || kierEnemy==1) {
							switch (random.nextInt(2))
								{case 0: RotateEnemy(true); break; 
								 case 1: RotateEnemy(false); break;
								}
						} else if(kierEnemy==2 || kierEnemy==4) {MoveEnemyAhead();} 
						} else if(GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos+1,EnemyYpos,EnemyXpos,EnemyYpos)	&& 
								!GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos-1,EnemyYpos,EnemyXpos,EnemyYpos)) {
						// Only X+1 open: each facing turns one quarter per decision toward 2, then
						// steps.
						if(kierEnemy==3) RotateEnemy(false); else
						if(kierEnemy==4) RotateEnemy(false); else
						if(kierEnemy==1) RotateEnemy(true); else
						if(kierEnemy==2) MoveEnemyAhead();
						
						} else if(!GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos+1,EnemyYpos,EnemyXpos,EnemyYpos)	&& 
								GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos-1,EnemyYpos,EnemyXpos,EnemyYpos)) {
						// Only X-1 open: each facing turns toward 4, then steps.
						if(kierEnemy==3) RotateEnemy(true); else
						if(kierEnemy==4) MoveEnemyAhead(); else
						if(kierEnemy==1) RotateEnemy(false); else 
						if(kierEnemy==2) RotateEnemy(true);
						} else AgrrMode=false;	
					
					} else if(GameTestRenderer.YWorld<EnemyYpos){ 
						
						// Player to the north: the same rules mirrored, with Y-1 as the tile
						// toward the player.
						if(GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos,EnemyYpos-1,EnemyXpos,EnemyYpos)){
							if (kierEnemy==1) MoveEnemyAhead(); else
							if (kierEnemy==2) RotateEnemy(false); else
							if (kierEnemy==4) RotateEnemy(true); else
							if (kierEnemy==3) {
							switch (random.nextInt(2))
								{case 0: RotateEnemy(false);break; 
								 case 1: RotateEnemy(true);break; 
								}
							}  
						} else if(GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos+1,EnemyYpos,EnemyXpos,EnemyYpos)	&& 
								GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos-1,EnemyYpos,EnemyXpos,EnemyYpos))  {
						if(kierEnemy==2) MoveEnemyAhead(); else 
						if(kierEnemy==4) MoveEnemyAhead(); else
						if(kierEnemy==1 || kierEnemy==3) {
						switch (random.nextInt(2))
							{case 0: RotateEnemy(false); break; 
							 case 1: RotateEnemy(true); break;
							}
						
						
						
						}} else if(GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos+1,EnemyYpos,EnemyXpos,EnemyYpos)	&& 
								!GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos-1,EnemyYpos,EnemyXpos,EnemyYpos)) {
						if(kierEnemy==2) MoveEnemyAhead(); else 
						if(kierEnemy==3) RotateEnemy(false); else 
						if(kierEnemy==1 || kierEnemy==4) RotateEnemy(true); 
						} else if(!GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos+1,EnemyYpos,EnemyXpos,EnemyYpos)	&& 
								GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos-1,EnemyYpos,EnemyXpos,EnemyYpos)) {
						if(kierEnemy==4) MoveEnemyAhead(); else 
						if(kierEnemy==3) RotateEnemy(true); else
						if(kierEnemy==1 || kierEnemy==2) RotateEnemy(false); 
						} else AgrrMode=false;		
					} 
				} else if(Xdist>1 && Ydist==0){
					
				// Same row with the player to the east: X+1 is the tile toward the player, and Y+1
				// and Y-1 are the detours. When all three are blocked nothing changes and AgrrMode
				// stays set.
				if(GameTestRenderer.XWorld>EnemyXpos){
					
					if(GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos+1,EnemyYpos,EnemyXpos,EnemyYpos)){
						if (kierEnemy==2) MoveEnemyAhead(); else
						if (kierEnemy==1) RotateEnemy(true); else
						if (kierEnemy==3) RotateEnemy(false); else
						if (kierEnemy==4) {
						switch (random.nextInt(2))
							{case 0: RotateEnemy(false); break; 
							 case 1: RotateEnemy(true); break; 
							}
					
					}  
					} else if(GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos,EnemyYpos+1,EnemyXpos,EnemyYpos)	&& 
						GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos,EnemyYpos-1,EnemyXpos,EnemyYpos)) {
					if(kierEnemy==2) {
					switch (random.nextInt(2))
						{case 0: RotateEnemy(true); break; 
						 case 1: RotateEnemy(false); break; 
						}
					} else if(kierEnemy==1) MoveEnemyAhead(); else
					if(kierEnemy==3) MoveEnemyAhead(); else	
					if(kierEnemy==4) {
					switch (random.nextInt(2))
						{case 0: RotateEnemy(false);break; 
						 case 1: RotateEnemy(true);break; 
						}
					
					}
					} else if(GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos,EnemyYpos+1,EnemyXpos,EnemyYpos)	&& 
						!GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos,EnemyYpos-1,EnemyXpos,EnemyYpos)) {
					if(kierEnemy==2) RotateEnemy(true); else
					if(kierEnemy==1) RotateEnemy(true); else
					if(kierEnemy==3) MoveEnemyAhead(); else
					if(kierEnemy==4) RotateEnemy(false);
					
					} else if(!GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos,EnemyYpos+1,EnemyXpos,EnemyYpos)	&& 
							GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos,EnemyYpos-1,EnemyXpos,EnemyYpos)) {
					if(kierEnemy==2) RotateEnemy(false); else
					if(kierEnemy==1) MoveEnemyAhead(); else
					if(kierEnemy==3) RotateEnemy(true); else
					if(kierEnemy==4) RotateEnemy(true);
					} 
					
					} else if(GameTestRenderer.XWorld<EnemyXpos){ 
					
					// Player to the west: the same scheme, with X-1 as the tile toward the player.
					if(GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos-1,EnemyYpos,EnemyXpos,EnemyYpos)){
						if (kierEnemy==2) { 
							
							switch (random.nextInt(2))
								{case 0: RotateEnemy(false); break; 
								 case 1: RotateEnemy(true); break; 
								}
					
					} else if (kierEnemy==1) RotateEnemy(false); else
					if (kierEnemy==3) RotateEnemy(true); else
					if (kierEnemy==4) MoveEnemyAhead(); 
					} else if(GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos,EnemyYpos+1,EnemyXpos,EnemyYpos)	&& 
						GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos,EnemyYpos-1,EnemyXpos,EnemyYpos))  {
					if (kierEnemy==2) { 
						
						
							switch (random.nextInt(2))
								{case 0: RotateEnemy(true); break; 
								 case 1: RotateEnemy(false); break; 
								}
						
					
					} else if (kierEnemy==1) MoveEnemyAhead(); else
					if (kierEnemy==3) MoveEnemyAhead(); else
					if (kierEnemy==4) { 
							
						
							switch (random.nextInt(2))
								{case 0: RotateEnemy(false);break; 
								 case 1: RotateEnemy(true); break; 
								}
						
					} 
					} else if(GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos,EnemyYpos+1,EnemyXpos,EnemyYpos)	&& 
						!GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos,EnemyYpos-1,EnemyXpos,EnemyYpos)) {
					
					if (kierEnemy==2) RotateEnemy(true); else
					if (kierEnemy==1) RotateEnemy(false); else
					if (kierEnemy==3) MoveEnemyAhead(); else
					if (kierEnemy==4) RotateEnemy(false);
					
					} else if(!GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos,EnemyYpos+1,EnemyXpos,EnemyYpos)	&& 
							GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos,EnemyYpos-1,EnemyXpos,EnemyYpos)) {
					
					if (kierEnemy==2) RotateEnemy(false); else
					if (kierEnemy==1) MoveEnemyAhead(); else
					if (kierEnemy==3) RotateEnemy(true); else
					if (kierEnemy==4) RotateEnemy(true);
					
					} 
				
				
				}
				
			} else if(Xdist+Ydist>1) {
				
				// Diagonal: both axes differ, and the candidates are the neighbours one step
				// toward the player on X and on Y. With both open, the dragon steps if it already
				// faces either one, otherwise it turns toward one. With one open, it turns toward
				// that one, taking two decisions when facing away; with neither open, nothing
				// happens.
				if (GameTestRenderer.XWorld>EnemyXpos) {
				if (GameTestRenderer.YWorld>EnemyYpos) {
					if(GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos+1,EnemyYpos,EnemyXpos,EnemyYpos) && 
				GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos,EnemyYpos+1,EnemyXpos,EnemyYpos)) {
						if (kierEnemy==2) MoveEnemyAhead(); else
						if (kierEnemy==1) RotateEnemy(true); else 
						if (kierEnemy==3) MoveEnemyAhead(); else
						if (kierEnemy==4) RotateEnemy(false);
						
						} else if(GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos+1,EnemyYpos,EnemyXpos,EnemyYpos) && 
				!GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos,EnemyYpos+1,EnemyXpos,EnemyYpos)) 	{if (kierEnemy==2) MoveEnemyAhead(); else
			if (kierEnemy==1) RotateEnemy(true); else 
			if (kierEnemy==3) RotateEnemy(false); else
			if (kierEnemy==4) RotateEnemy(false);}
			else if (!GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos+1,EnemyYpos,EnemyXpos,EnemyYpos) && 
			GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos,EnemyYpos+1,EnemyXpos,EnemyYpos)){
				if (kierEnemy==2) RotateEnemy(true); else
				if (kierEnemy==1) RotateEnemy(true); else
				if (kierEnemy==3) MoveEnemyAhead(); else
				if (kierEnemy==4) RotateEnemy(false);
			
			}

				} 
					else if(GameTestRenderer.YWorld<EnemyYpos) {
				if(GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos+1,EnemyYpos,EnemyXpos,EnemyYpos) && 
				GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos,EnemyYpos-1,EnemyXpos,EnemyYpos)) {
					if (kierEnemy==2) MoveEnemyAhead(); else
					if (kierEnemy==1) MoveEnemyAhead(); else 
					if (kierEnemy==3) RotateEnemy(false); else
					if (kierEnemy==4) RotateEnemy(true);
					} else if(GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos+1,EnemyYpos,EnemyXpos,EnemyYpos) && 
					!GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos,EnemyYpos-1,EnemyXpos,EnemyYpos)) {
						if (kierEnemy==2) MoveEnemyAhead(); else 
				if (kierEnemy==1) RotateEnemy(true); else
				if (kierEnemy==3) RotateEnemy(false); else
				if (kierEnemy==4) RotateEnemy(true);
						} else if (!GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos+1,EnemyYpos,EnemyXpos,EnemyYpos) && 
				GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos,EnemyYpos-1,EnemyXpos,EnemyYpos)){
							if (kierEnemy==2) RotateEnemy(false); else
				if (kierEnemy==1) MoveEnemyAhead(); else
				if (kierEnemy==3) RotateEnemy(false); else
				if (kierEnemy==4) RotateEnemy(true);
				
				}
					}
				} else if (GameTestRenderer.XWorld<EnemyXpos){
						
					if (GameTestRenderer.YWorld>EnemyYpos) {
						if(GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos-1,EnemyYpos,EnemyXpos,EnemyYpos) && 
						GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos,EnemyYpos+1,EnemyXpos,EnemyYpos)) {
						if (kierEnemy==2) RotateEnemy(true); else
						if (kierEnemy==1) RotateEnemy(false); else 
						if (kierEnemy==3) MoveEnemyAhead(); else
						if (kierEnemy==4) MoveEnemyAhead(); 
						} else if(GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos-1,EnemyYpos,EnemyXpos,EnemyYpos) && 
						!GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos,EnemyYpos+1,EnemyXpos,EnemyYpos)) {
						if (kierEnemy==2) RotateEnemy(true); else 
						if (kierEnemy==1) RotateEnemy(false); else 
						if (kierEnemy==3) RotateEnemy(true); else
						if (kierEnemy==4) MoveEnemyAhead(); 
						
						} else if (!GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos-1,EnemyYpos,EnemyXpos,EnemyYpos) && 
						GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos,EnemyYpos+1,EnemyXpos,EnemyYpos)){
						
						if (kierEnemy==2) RotateEnemy(true); else
						if (kierEnemy==1) RotateEnemy(false); else
						if (kierEnemy==3) MoveEnemyAhead(); else
						if (kierEnemy==4) RotateEnemy(false);
						}
					
					}
						else if (GameTestRenderer.YWorld<EnemyYpos){
						
						if(GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos-1,EnemyYpos,EnemyXpos,EnemyYpos) && 
						GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos,EnemyYpos-1,EnemyXpos,EnemyYpos)) {
							if (kierEnemy==2) RotateEnemy(false); else
							if (kierEnemy==1) MoveEnemyAhead(); else 
							if (kierEnemy==3) RotateEnemy(true); else
							if (kierEnemy==4) MoveEnemyAhead();
							
							} else if(GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos-1,EnemyYpos,EnemyXpos,EnemyYpos)&& 
							!GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos,EnemyYpos-1,EnemyXpos,EnemyYpos)) {
							if (kierEnemy==2) RotateEnemy(false); else 
							if (kierEnemy==1) RotateEnemy(false); else 
							if (kierEnemy==3) RotateEnemy(true); else
							if (kierEnemy==4) MoveEnemyAhead();
							
							} else if(!GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos-1,EnemyYpos,EnemyXpos,EnemyYpos) && 
							GameTestRenderer.posenemy.posReturn(mapindex,EnemyXpos,EnemyYpos-1,EnemyXpos,EnemyYpos)) {
							if (kierEnemy==2) RotateEnemy(false); else
							if (kierEnemy==1) MoveEnemyAhead(); else
							if (kierEnemy==3) RotateEnemy(true); else
							if (kierEnemy==4) RotateEnemy(true);
					
					}
			
					
					}
				}
				
			} else if (Xdist+Ydist==1)   {
				
				// Adjacent: the dragon turns toward the player one quarter per decision; from the
				// opposite facing this takes two decisions.
				if(GameTestRenderer.XWorld>EnemyXpos && kierEnemy!=2) {
	                if (kierEnemy==3) RotateEnemy(false); else if (kierEnemy==1) RotateEnemy(true);
                    else if (kierEnemy==4) RotateEnemy(true);
                }
				else if(GameTestRenderer.XWorld<EnemyXpos && kierEnemy!=4) 	 {
				    if (kierEnemy==3) RotateEnemy(true); else if (kierEnemy==1) RotateEnemy(false);
                  else if (kierEnemy==2) RotateEnemy(false);} else
				if(GameTestRenderer.YWorld>EnemyYpos && kierEnemy!=3) {
                    if (kierEnemy==2) RotateEnemy(true); else if (kierEnemy==4) RotateEnemy(false);
				else	if (kierEnemy==1) RotateEnemy(false);
                    }   else
				if(GameTestRenderer.YWorld<EnemyYpos && kierEnemy!=1)	 {
				    if (kierEnemy==4) RotateEnemy(true); else if (kierEnemy==2) RotateEnemy(false);
				else if (kierEnemy==3) RotateEnemy(true);
                    }
		
			
			// Checked after the turn, so one quarter turn and AttackMode can both happen in the
			// same call: facing 1 with the player to the east turns to 2 and sets AttackMode.
			if(GameTestRenderer.XWorld>EnemyXpos && kierEnemy==2 || GameTestRenderer.XWorld<EnemyXpos && kierEnemy==4 ||
			GameTestRenderer.YWorld>EnemyYpos && kierEnemy==3|| GameTestRenderer.YWorld<EnemyYpos && kierEnemy==1)  
			{AttackMode=true;}	
		

			
	}
		
	}
	
	/**
	 * Runs from drawDragon on every frame while Health is at or below zero; the alive check makes
	 * the experience award and updateLvl happen just once.
	 */
	public void DragonOff(){

					if ( Health<=0 && alive==true) 
					{
						 alive=false;
						 GameTestRenderer.stats.exp+=dragonExp;
						 GameTestRenderer.stats.updateLvl();
	
					}
		
	}
	
	

	
	/**
	 * Per-frame entry point. It ticks the hit flash, then either counts down a freeze, runs
	 * updateEnemy or calls DragonOff, and eases the drawn position. It then binds a texture, sets
	 * rotEnemy and builds the model matrix before calling GameTestRenderer.MonsterLib and, during
	 * a flash, the blood overlay. The dragon argument is only read for attackRate and passed on.
	 */
	public void drawDragon(int XMap,int YMap,double addHeight,DRAGON dragon,int maplevel){
		  
		
		
		if(alive && hit){hitcounter++;
		if(hitcounter>=8) {hitcounter=0; hit=false;}  }
		
		if(Health>0) {
			// Equivalent to freeze being set with attackRate outside 1 to 17.
			if (freeze && 
				!(freeze && attackRate>0 && attackRate<18)) {
				freezecounter++;
				// The freeze lasts (150*magic)/10 frames in integer math: magic 4 gives 60 frames,
				// while magic 0 gives 0 and ends the freeze on the first counted frame.
				if(freezecounter>=150*GameTestRenderer.stats.magic/10) {freezecounter=0; freeze=false;}
		  } else updateEnemy(maplevel); }else DragonOff();
		
		
		
		
		// Each axis moves a fixed 0.4 per frame toward its target, so a full 8-unit tile step
		// takes 20 frames.
		if (xMonsterMax>xMonster) xMonster=xMonster+0.4; 
		if (xMonsterMax<xMonster) xMonster=xMonster-0.4;
		if (yMonsterMax>yMonster) yMonster=yMonster+0.4;
		if (yMonsterMax<yMonster) yMonster=yMonster-0.4;
		
		// The model matrix is rebuilt from identity on every call.
		Matrix.setIdentityM(GameTestRenderer.mModelMatrix, 0);
		
		
		// Attack sprites are used only while an attack runs and the player faces opposite to the
		// dragon. Frames follow dragon.attackRate: F below 3, A1 at 3-6, A2 at 7-10, A3 at 11-14,
		// A2 at 15-18, A1 at 19-22, then F. Otherwise the sprite comes from the player's position
		// relative to XMap and YMap. When the player stands on XMap,YMap no branch binds, and the
		// last bound texture is drawn.
		if (!attackFinished &&
		(
		(GameTestRenderer.kierunek==4 && kierEnemy==2) ||
		(GameTestRenderer.kierunek==2 && kierEnemy==4) ||
		(GameTestRenderer.kierunek==1 && kierEnemy==3) ||
		(GameTestRenderer.kierunek==3 && kierEnemy==1)
		))
		{
		//Dragon attack texture
		if	    (dragon.attackRate<3  ) 	 GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonF); else
		if	  (dragon.attackRate>=3&&dragon.attackRate<7) GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonA1); else
				if  (dragon.attackRate>=7&&dragon.attackRate<11) GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonA2); else
			 	if	  (dragon.attackRate>=11&&dragon.attackRate<15	) 	 GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonA3); else
			 	if	  (dragon.attackRate>=15&&dragon.attackRate<19	) 	 GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonA2); else
					if  (dragon.attackRate>=19&&dragon.attackRate<23) GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonA1); else
							if	  (dragon.attackRate>=23) 	 GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonF); 

		
		//rotation for attack
		if(GameTestRenderer.kierunek==1 && GameTestRenderer.YWorld>EnemyYpos&& GameTestRenderer.XWorld==EnemyXpos) rotEnemy=0; else
		if(GameTestRenderer.kierunek==2 && GameTestRenderer.XWorld<EnemyXpos&& GameTestRenderer.YWorld==EnemyYpos) rotEnemy=-90; else
		if(GameTestRenderer.kierunek==3 && GameTestRenderer.YWorld<EnemyYpos&& GameTestRenderer.XWorld==EnemyXpos) rotEnemy=180; else
		if(GameTestRenderer.kierunek==4 && GameTestRenderer.XWorld>EnemyXpos&& GameTestRenderer.YWorld==EnemyYpos) rotEnemy=90;
		} else // texture and rotation depending on where the player stands and looks
	    if(GameTestRenderer.YWorld> YMap) {
	    	
	    	// Outside attacks, rotEnemy fixes which side of the dragon is shown for facings 1 to
	    	// 4. Wherever a branch below binds a texture, 0 pairs them with B, R, F, L; 90 with R,
	    	// F, L, B; 180 with F, L, B, R; and -90 with L, B, R, F. Here the player is south of
	    	// YMap, in another column and facing 4, so 90 applies.
	    	if (GameTestRenderer.XWorld!=XMap && GameTestRenderer.kierunek==4 ){
		    	//else spin 90 right
	    		if (kierEnemy==1) { rotEnemy=90;
	    		if(walkTest==false){
	    			// Standing sprites clear walkFrameToggle so that the next walk starts on the
	    			// base frame.
	    			walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonR);}
	    		else
	    			{
	       				bindDragonMapWalk(4,dragon);
	    			}
	    			
	    		} else
	    		
	    		if (kierEnemy==3) {
	    			rotEnemy=90;
	    			if(walkTest==false){
    	    			walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonL);}
    	    		else
    	    			{
    	          			bindDragonMapWalk(2,dragon);
	    			}
	    			} else
	    		if (kierEnemy==2) { rotEnemy=90;
	    		if(walkTest==false){
	    			walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonF);}
	    		else
	    			{
	       				bindDragonMapWalk(3,dragon);
	    			}	
	    		} else
	    		if (kierEnemy==4) { rotEnemy=90;
	    		if(walkTest==false){
	    			walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonB);}
	    		else
	    			{
	          			bindDragonMapWalk(1,dragon);
	    			}		
	    		}
	    	
	    	} else if (GameTestRenderer.XWorld!=XMap && GameTestRenderer.kierunek==2 ){
	    		//else spin 90 left
	    		if (kierEnemy==1)
	    		{	rotEnemy=-90;
	    		if(walkTest==false){
	    			walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonL);}
	    		else
	    			{
	    			bindDragonMapWalk(2,dragon);
	    			}	
	    		} else if (kierEnemy==3) {	rotEnemy=-90;
	    		if(walkTest==false){
	    			walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonR);}
	    		else
	    			{
	    			bindDragonMapWalk(4,dragon);
	    			}	
	    		}
	    	    else if (kierEnemy==4) {
	    			rotEnemy=-90;
	    			
	    			if(walkTest==false){
	    	    			walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonF);}
	    	    		else
	    	    			{
	    	    		bindDragonMapWalk(3,dragon);
	    	    			}	
	    				   			} else if (kierEnemy==2) {
	    				    			rotEnemy=-90;
	    				    			if(walkTest==false){
	    				    			walkFrameToggle=false;
	    				    		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonB);}
	    				    		else
	    				    		{
	    				    			bindDragonMapWalk(1,dragon);
	    				    		}	
	    					}
	    		
	    	} 
	    	
	    	else { 
			    //dragon looking front
				rotEnemy=0;
			    // Player south of YMap in the same column, or facing 1 or 3: rotation 0, with the
			    // back shown when the dragon faces 1.
			    if (kierEnemy==1)
			    {
			    if(walkTest==false){
		    		walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonB);}
		    	else
		    	{
		    		bindDragonMapWalk(1,dragon);
		    	}	
			    } else  if (kierEnemy==2){
					if(walkTest==false){
			    		walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonR);}
			    	else
			    	{
			    		bindDragonMapWalk(4,dragon);
			    	}	
				
				    } else if (kierEnemy==3){
						//dragon looking front
				    	if(walkTest==false){
				    		walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonF);}
				    	else
				    	{
				    		bindDragonMapWalk(3,dragon);
				    	}			
					 } else  if (kierEnemy==4){
				    	if(walkTest==false){
				    		walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonL);}
				    	else
				    	{
				    		bindDragonMapWalk(2,dragon);
				    	}
					 }
	    	}
	    
	    } else if(GameTestRenderer.YWorld<YMap)
	    
	    {
	    	
	    	// Player north of YMap: the same tests as the south block, with 90 for facing 4, -90
	    	// for facing 2 and 180 otherwise.
	    	if (GameTestRenderer.XWorld!=XMap && GameTestRenderer.kierunek==4 ){
		    	//else spin 90 right
	    		if (kierEnemy==1) { rotEnemy=90;
	    		if(walkTest==false){
	    			walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonR);}
	    		else
	    			{
	     				bindDragonMapWalk(4,dragon);
	    			}
	    			
	    		} else
	    		
	    		if (kierEnemy==3) {
	    			rotEnemy=90;
	    			if(walkTest==false){
		    			walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonL);}
		    		else
		    			{
		          			bindDragonMapWalk(2,dragon);
		    			}
	    			} else
	    		if (kierEnemy==2) { rotEnemy=90;
	    		if(walkTest==false){
	    			walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonF);}
	    		else
	    			{
	     				bindDragonMapWalk(3,dragon);
	    			}	
	    		} else
	    		if (kierEnemy==4) { rotEnemy=90;
	    		if(walkTest==false){
	    			walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonB);}
	    		else
	    			{
	          			bindDragonMapWalk(1,dragon);
	    			}		
	    		}
	    	
	    	} else if (GameTestRenderer.XWorld!=XMap && GameTestRenderer.kierunek==2 ){
	    		//else spin 90 left
	    		rotEnemy=-90;
	    		// For rotation -90, facing 1 shows L, 3 shows R, 2 shows B and 4 shows F.
	    		if (kierEnemy==1)
	    		{
	    		if(walkTest==false){
	    			walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonL);}
	    		else
	    			{
	    			bindDragonMapWalk(2,dragon);
	    			}	
	    		} else if (kierEnemy==3) {
	    		if(walkTest==false){
	    			walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonR);}
	    		else
	    			{
	    			bindDragonMapWalk(4,dragon);
	    			}	
	    		} else if (kierEnemy==2) {
	    		if(walkTest==false){
	    			walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonB);}
	    		else
	    			{
	    			bindDragonMapWalk(1,dragon);
	    			}	
	    		} else if (kierEnemy==4) {
	    		if(walkTest==false){
	    			walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonF);}
	    		else
	    			{
	    			bindDragonMapWalk(3,dragon);
	    			}	
	    		}
	    		
	    			   			}  
				else {
	    	//else rotate 180 default,
					rotEnemy=180;		   			
			// For rotation 180, a dragon facing 1 shows its front, and facing 3 shows its back.
			if (kierEnemy==1) {
				if(walkTest==false){
		    		walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonF);}
		    	else
		    	{
		    		bindDragonMapWalk(3,dragon);
		    	}	
			
			    }
				else if (kierEnemy==2) {
				if(walkTest==false){
		    		walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonL);}
		    	else
		    	{
		    		bindDragonMapWalk(2,dragon);
		    	}
					 } else 
					
				if (kierEnemy==3) {
				if(walkTest==false){
		    		walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonB);}
		    	else
		    	{
		    		bindDragonMapWalk(1,dragon);
		    	}
					
			} else
				if(kierEnemy==4) {
				if(walkTest==false){
		    		walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonR);}
		    	else
		    	{
		    		bindDragonMapWalk(4,dragon);
		    	}
			
				}
				
					}
	    	
	    } else if(GameTestRenderer.XWorld<XMap)
	    	
	    {

	    	// Reached only with the player on row YMap west of XMap, since the rows above and
	    	// below were handled earlier.
	    	if (GameTestRenderer.YWorld!=YMap && GameTestRenderer.kierunek==1 && (kierEnemy==2||kierEnemy==4)  ){
				rotEnemy=0;
	    		if (kierEnemy==2) {
	    		if(walkTest==false){
	    			walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonR);}
	    		else
	    			{
	          			bindDragonMapWalk(4,dragon);
	    			}		
	    		} else if (kierEnemy==4) {
	    		if(walkTest==false){
	    			walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonL);}
	    		else
	    			{
	    			bindDragonMapWalk(2,dragon);
	    			}	

	    		}
	    		
	    			   			}  
	    	
	    	
 else if (GameTestRenderer.YWorld!=YMap && GameTestRenderer.kierunek==3 ){
 rotEnemy=180;
 			if (kierEnemy==2) {
		    		if(walkTest==false){
		    			walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonL);}
		    		else
		    			{
		          			bindDragonMapWalk(2,dragon);
		    			}	
 	    			} else	if (kierEnemy==4) {	
 			    		if(walkTest==false){
 		    			walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonR);}
 		    		else
 		    			{
 		          			bindDragonMapWalk(4,dragon);
 					    		}	
	    			} else if (kierEnemy==1) {
	 			    		if(walkTest==false){
	 		    			walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonF);}
	 		    		else
	 		    			{
	 		          			bindDragonMapWalk(3,dragon);
	 					    		}	
					 } else if (kierEnemy==3)
				 
				 {if(walkTest==false){
	 		    			walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonB);}
	 		    		else
	 		    			{
	 		          			bindDragonMapWalk(1,dragon);
	 					    		}			
			}
	    		
	    		
	    			   			} 
	    	
	else {
	    		//else spin 90 left
		rotEnemy=-90;
		// For the -90 pairing, facing 1 shows L, 2 shows B, 3 shows R and 4 shows F.
		if (kierEnemy==1) {
			if(walkTest==false){
				walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonL);}
			else
				{
				bindDragonMapWalk(2,dragon);
				}
		} else if (kierEnemy==2) {
			if(walkTest==false){
				walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonB);}
			else
				{
				bindDragonMapWalk(1,dragon);
				}
		} else if (kierEnemy==3) {
			if(walkTest==false){
				walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonR);}
			else
				{
				bindDragonMapWalk(4,dragon);
				}
		} else if (kierEnemy==4) {
			if(walkTest==false){
				walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonF);}
			else
				{
				bindDragonMapWalk(3,dragon);
				}
		}
	}
	    	
	    } else if(GameTestRenderer.XWorld>XMap)
	    	
	    {

	    	// Reached only with the player on row YMap east of XMap.
	    	if (GameTestRenderer.YWorld!=YMap && GameTestRenderer.kierunek==1 ){
				rotEnemy=180;
	    		if (kierEnemy==2) {
	    		if(walkTest==false){
	    			walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonL);}
	    		else
	    			{
	          			bindDragonMapWalk(2,dragon);
	    			}		
	    		} else if (kierEnemy==4) {
	    		if(walkTest==false){
	    			walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonR);}
	    		else
	    			{
	    			bindDragonMapWalk(4,dragon);
	    			}	
	    		}
	    	}
	    	
	else if (GameTestRenderer.YWorld!=YMap && GameTestRenderer.kierunek==3 ){
				rotEnemy=0;
	    		if (kierEnemy==2) {
	    		if(walkTest==false){
	    			walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonR);}
	    		else
	    			{
	          			bindDragonMapWalk(4,dragon);
	    			}		
	    		} else if (kierEnemy==4) {
	    		if(walkTest==false){
	    			walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonL);}
	    		else
	    			{
	    			bindDragonMapWalk(2,dragon);
	    			}	
	    		}
	    	}
	    	
	else if (GameTestRenderer.YWorld!=YMap && GameTestRenderer.kierunek==4 ){
        rotEnemy=90;
    		if (kierEnemy==2) { if(walkTest==false){
			    			walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonF);}
			    		else 	{
			          			bindDragonMapWalk(3,dragon);}}
			else if (kierEnemy==4) { if(walkTest==false){
                walkFrameToggle=false;
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonB);}
                else 	{
                    bindDragonMapWalk(1,dragon);}
            }

			} else {
				// For the 90 pairing, facing 1 shows R, 2 shows F, 3 shows L and 4 shows B.
				rotEnemy=90;
             if(kierEnemy==1) { 
            	 if(walkTest==false){
		    			walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonR);}
		    		else 	{
		          			bindDragonMapWalk(4,dragon);}
            }
             else if(kierEnemy==2) { if(walkTest==false){
		    	
            	 walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonF);}
		    		else
		    			{
		          			bindDragonMapWalk(3,dragon);
		    			}	
            }

            else if (kierEnemy==3)  {
            	if(walkTest==false){
              		walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonL);}
              		else 	{
          			bindDragonMapWalk(2,dragon);}
            	}

			else if(kierEnemy==4) 	{
				if(walkTest==false){
              		walkFrameToggle=false; GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonB);}
              		else 	{
          			bindDragonMapWalk(1,dragon);}
                } 
	    }
	    }

	    	    	// A dead dragon always shows the D texture. Setting rotEnemy to minus
	    	    	// rotateLeft cancels the camera yaw applied below, so the corpse sprite faces
	    	    	// the viewer from any heading.
	    	    	if(!alive){    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonD); rotEnemy=-GameTestRenderer.rotateLeft;}
	    	
	    
		// Points the shader's texture sampler at texture unit 0.
		GLES20.glUniform1i(GameTestRenderer.mTextureUniformHandle, 0);
		
		// android.opengl.Matrix post-multiplies, so vertices receive the last transform first.
		// They are scaled by 1.4, turned by rotEnemy and moved to xMonster, addHeight, yMonster;
		// then the camera offset, the camera yaw rotateLeft and the pitch rotateDown follow.
		Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, (float)GameTestRenderer.rotateDown, 1.0f, 0.0f, 0.0f);
		Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, GameTestRenderer.rotateLeft, 0.0f, 1.0f, 0.0f);
		Matrix.translateM(GameTestRenderer.mModelMatrix, 0, (float)GameTestRenderer.moveRight, (float)GameTestRenderer.moveUp, (float)GameTestRenderer.moveFront);
		Matrix.translateM(GameTestRenderer.mModelMatrix, 0, (float)xMonster, (float)addHeight, (float)yMonster);
		Matrix.rotateM(GameTestRenderer.mModelMatrix, 0, rotEnemy, 0.0f, 1.0f, 0.0f);
		Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 1.4f, 1.4f, 1.4f);
		// GameTestRenderer.MonsterLib is called with the matrix and texture set up above.
		GameTestRenderer.MonsterLib();
		// The blood overlay is placed in the dragon's rotated and scaled frame: 0.4 up and 0.1
		// along local Z, at 0.55 of the dragon's size, and drawn with drawGateMark.
		if( hitcounter>=2) {  GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterBlood);   
			Matrix.translateM(GameTestRenderer.mModelMatrix, 0, 0.0f, 0.4f, 0.1f);
			Matrix.scaleM(GameTestRenderer.mModelMatrix, 0, 0.55f, 0.55f, 0.55f);
			GameTestRenderer.drawGateMark(); 
			
		}
		

		
	}
	/**
	 * side values 1, 2, 3 and 4 bind B, L, F and R, using the second frame while walkFrameToggle is
	 * set. Any other side binds nothing. dragon is not read.
	 */
	public void bindDragonMapWalk(int side,DRAGON dragon){
		
		// The four checks are separate ifs, but side holds a single value, so at most one of them
		// binds.
		if (side==4) {
	   		if(walkFrameToggle)	GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonR1); else
	   			{
	   				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonR);
	   		}
	   } if (side==2) {
		   if(walkFrameToggle)	  GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonL1); else
		   {
		   GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonL);
			   }
	
	   } 
		if (side==1) {
			if(walkFrameToggle) 	GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonB1); else
		 {
				 GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonB);
		   }
	
		      		  } if (side==3) {
		      			if(walkFrameToggle)   GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonF1); else
		      			
		      			{
		      				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, GameTestRenderer.mTextureDataHandleMonsterDragonF);
		      				
		      			}
		      			
			   }
		
	       
	}
	
}

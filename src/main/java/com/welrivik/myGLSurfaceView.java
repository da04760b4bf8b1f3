/*
 * Turns touch events on a full-screen OpenGL view into game actions, choosing the action from the
 * active game phase and from which fraction of the display was touched. The phase flags and game
 * objects it reads and writes come in through the static import of GameTestRenderer, and each
 * change is wrapped in a Runnable passed to queueEvent. Those runnables therefore run on the GL
 * thread in the order they were queued, rather than on the UI thread that receives the touch.
 * Pressing mostly starts actions or sets held flags such as moveAhead or mapDown, and releasing
 * clears those flags. Dragging on the character screen marks an item as being moved, and releasing
 * fits it into the dock. setRenderer has to be called before any press is handled, because every
 * ACTION_DOWN branch is gated on the stored renderer.
 */
package com.welrivik;

import static com.welrivik.GameTestRenderer.*;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

public class myGLSurfaceView extends GLSurfaceView {
	
    /**
     * Raw coordinates of the latest event of any action. They are written before the action is
     * dispatched and are static, so every instance shares one pair.
     */
    public static float xPos, yPos;
    /**
     * Display width and height in pixels, read once in the constructor. Every touch region below
     * is a fraction of these; for example, 0.1 of a 1920-pixel width is 192 pixels. They come from
     * the display metrics, not from the view's measured size, so regions line up only when the
     * view fills the display.
     */
    public static int xSize, ySize;
    /**
     * Stays null until setRenderer runs. While it is null, ACTION_DOWN changes nothing.
     */
    private GameTestRenderer mRenderer;
    Context context;
    GameTestActivity myActivity = new GameTestActivity();
    
    /**
     * Copied from the event after the switch, and only in phaseGame. A handled ACTION_DOWN returns
     * before reaching that copy, so these hold the position from the last UP or MOVE, or from a
     * DOWN that arrived before a renderer was set.
     */
    public static float OldX, OldY;
    
    public myGLSurfaceView(Context context)
    { 
    	super(context);
    	// The metrics are read only here, so a later change in display size is not reflected in
    	// xSize and ySize.
    	DisplayMetrics dm = context.getResources().getDisplayMetrics(); 

        xSize = dm.widthPixels; 
        ySize = dm.heightPixels;
    }
    
    
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	
	   // A null event skips all handling and goes straight to the superclass.
	   if (event != null) {
	    	final float x = event.getX();
	        final float y = event.getY();
	        
	        // Stored for every action, including UP and MOVE, before the phase checks.
	        xPos = x;
	        yPos = y;
	        
	        // getAction is compared without masking. A second finger's pointer-down or pointer-up
	        // carries index bits in this value, so it matches none of the cases below.
	        int action = event.getAction();
	        switch (action)
	        {
	        	case MotionEvent.ACTION_DOWN:
	        	
	        		// Phases are tested in a fixed order: game, intro, menu, credits, letter, map,
	        		// character, stats, magic. If several flags are true, only the first one is
	        		// served. Within each phase the regions form an else-if chain, so the first
	        		// region that matches wins and overlapping areas belong to the earlier test.
	        		if (mRenderer != null) {
						if (phaseGame) {
							
						// While textOn is true, a touch anywhere on the game screen runs only
						// switchMode (the else branch), and none of the button regions apply.
						if (!textOn) {
							
							if (gameoverCheck) {
								// After game over, a touch anywhere goes back to the menu.
								// rotateDown and lookDown are reset in the same runnable, so the
								// view state is already cleared the next time phaseGame becomes
								// true.
								queueEvent(new Runnable() {
		                     		public void run() {
		                     			txtMenuReset();
		                     			startMenu = true;
		                     			phaseGame = false;
		                     			mRenderer.changeMusic();
		                     			rotateDown = 0;
		                     			gameoverCheck = false;
		                     			lookDown = false;
		                     		};});
							}
							
							else if (x < xSize*0.1 && y < ySize*0.1){
								
								// This top-left 10% corner is tested before the map strip and the
								// character corner, so a touch at (0.05w, 0.03h) opens the menu.
								queueEvent(new Runnable() {
		                     		public void run() {
		                     			txtMenuReset();
		                     			startMenu = true;
		                     			phaseGame = false;
		                     			mRenderer.changeMusic();
		                     		};});
								//menu
							}
							
							else if (y < ySize*0.05 && x > xSize*0.4 && x < xSize*0.6){
								
								// The map button is a strip across the top 5% of the height,
								// spanning 40% to 60% of the width. On a 1920x1080 display that is
								// x between 768 and 1152 with y below 54.
								queueEvent(new Runnable() {
		                     		public void run() {
		                     			startMenu = false;
		                     			phaseGame = false;
		                     			phaseMap = true;
		                     			// The map offsets are the world position multiplied by
		                     			// mapa.u, with Y negated. They are set every time the map
		                     			// opens, so the map starts from the current world
		                     			// position.
		                     			mapa.xof = XWorld*mapa.u;
		                     			mapa.yof = -YWorld*mapa.u;
		                     			tutorial6Check = false;
		                     			tutorial6Check1 = false;
		                     			
		                     		};});
								//map 
							}
							
							else if (x > xSize*0.9 && y < ySize*0.1){
								
								// The top-right corner leaves the game for the character screen.
								queueEvent(new Runnable() {
		                     		public void run() {
		                     			phaseGame = false;
		                     			phaseCharacter = true;
		                     			
		                     			// On level 0, opening the character screen also clears
		                     			// tutorial5Check and commentOn, and it does so only when
		                     			// tutorial5Check was still set.
		                     			if (level == 0) {
		                     				if (tutorial5Check == true) {
		                     					tutorial5Check = false;
		                     					commentOn = false;
		                     				}
		                     			}
		                     		};});
								//Character
							}
							
							else if (x > xSize*0.25 && x < xSize*0.75 && y > ySize*0.4 && y < ySize*0.6){
								
								// This central area (25% to 75% of the width, 40% to 60% of the
								// height) is tested before every movement region in both control
								// layouts, so it cuts those regions out of the screen's middle.
								queueEvent(new Runnable() {
		                     		public void run() {
		                     			mRenderer.switchMode();
		                     		};});
								//Talk
							}
							
							else if (y >= ySize*0.6 && y < ySize*0.725 && x >= 0.88*xSize && tabletMode){
								
								// In tablet mode the controls form a cluster on the right: columns
								// at 62–76%, 76–88% and 88% or more of the width, and rows at
								// 60–72.5% and 72.5–85% of the height. On the upper row the outer
								// columns turn the camera.
								queueEvent(new Runnable() {
		                     		public void run() {
		                     			mRenderer.turnRight();
		                     		};});
								//Cam Right
							}
							
							else if (y >= ySize*0.6 && y < ySize*0.725 && x >= 0.62*xSize && x <= 0.76*xSize && tabletMode){
								
								queueEvent(new Runnable() {
		                     		public void run() {
		                     			mRenderer.turnLeft();
		                     		};});
								//Cam Left
							}
							
							else if (y >= ySize*0.55 && y < ySize*0.725 && x > 0.76*xSize && x < 0.88*xSize && tabletMode){
								
								// walkCheck is read and set here on the UI thread, not inside the
								// runnable, so the guard applies at once. While it is true,
								// further presses in this region queue nothing.
								if (!mRenderer.walkCheck) {
								
								queueEvent(new Runnable() {
		                     		public void run() {
		                     			mRenderer.moveAhead = true;
		                     		};});
								
								mRenderer.walkCheck = true;
							}
							
								//Up Arrow
							}
							
							else if (y >= ySize*0.725 && y <= ySize*0.85 && x > 0.76*xSize && x < 0.88*xSize && tabletMode){
								
								 // The lower-middle cell of the tablet cluster sets moveBack. Its
								 // upper bound includes 85% of the height, whereas the side cells
								 // below stop just under it.
								 queueEvent(new Runnable() {
		                     		public void run() {
		                     			mRenderer.moveBack = true;
		                     		};});
								//Down Arrow
							}
							
							else if (y >= ySize*0.725 && y < ySize*0.85 && x > 0.88*xSize && tabletMode){
								
								 queueEvent(new Runnable() {
		                     		public void run() {
		                     			mRenderer.moveR = true;
		                     		};});
								//Right Arrow
							}
							
							else if (y >= ySize*0.725 && y < ySize*0.85 && x > 0.62*xSize && x < 0.76*xSize && tabletMode){
								
								 queueEvent(new Runnable() {
		                     		public void run() {
		                     			mRenderer.moveL = true;
		                     		};});
								//Left Arrow
							}
							
							else if (x > (xSize*3)/4 && y < ySize*0.6  && y > ySize/4 && !tabletMode){
							
								// The non-tablet layout uses integer arithmetic for some bounds.
								// (xSize*3)/4 truncates, so for a width of 1921 it gives 1440, not
								// 1440.75.
								queueEvent(new Runnable() {
		                     		public void run() {
		                     			mRenderer.turnRight();
		                     		};});
							}
							
							else if (x <= xSize/4  && y <= ySize*0.6  && y > ySize/4 && !tabletMode){
								
								// Left turning covers the left quarter of the width, between 25%
								// and 60% of the height, in the non-tablet layout.
								queueEvent(new Runnable() {
		                     		public void run() {
		                     			mRenderer.turnLeft();
		                     		};});
							}
							
							else if (y <= (ySize)/2.5  && y > 0.1*ySize &&!tabletMode){
								
								// Any non-tablet touch with y between 10% and 40% of the height
								// that the turn tests did not claim moves ahead. For example,
								// (0.5w, 0.3h) moves ahead, while (0.8w, 0.3h) has already matched
								// the right turn.
								if (!mRenderer.walkCheck) {
								
								queueEvent(new Runnable() {
		                     		public void run() {
		                     			mRenderer.moveAhead = true;
		                     		};});
								
								mRenderer.walkCheck = true;
							}
								
							}
							
							else if (y >= (ySize)/2 && y <=(ySize*85)/100 && x > (xSize*3)/10 && x < (xSize*7)/10 && !tabletMode){
								
								// Because the talk area is tested first, a touch at (0.5w, 0.55h)
								// talks and only (0.5w, 0.7h) reaches moveBack. Backward movement
								// in the middle column therefore starts at 60% of the height.
								queueEvent(new Runnable() {
		                     		public void run() {
		                     			mRenderer.moveBack = true;
		                     		};});
								
							}
							
							else if (x >= (xSize*7)/10 && y > (ySize*6)/10 && y <=(ySize*85)/100 && !tabletMode){
								
								queueEvent(new Runnable() {
		                     		public void run() {
		                     			mRenderer.moveR = true;
		                     		};});
								
							}
							
							else if (x <= (xSize*3)/10 && y > (ySize*60)/100 && y <=(ySize*85)/100 && !tabletMode){
								
								queueEvent(new Runnable() {
		                     		public void run() {
		                     			mRenderer.moveL = true;
		                     		};});
								
							}
							
							else if (x > (xSize*4)/10 && x < (xSize*6)/10 && y > (ySize*85)/100){
								
								// The bottom bar, below 85% of the height, is not gated on
								// tabletMode and serves both layouts. Its centre 40% to 60% of the
								// width switches mode.
								queueEvent(new Runnable() {
		                     		public void run() {
		                     			mRenderer.switchMode();
		                     		};});
							}
							
							
							else if (x >= (xSize*75)/100 && y > (ySize*85)/100){
								
								// The right quarter of the bottom bar triggers attackMode.
								queueEvent(new Runnable() {
		                     		public void run() {
		                     			mRenderer.attackMode();
		                     		};});
							}
							
							
							else if (x <= xSize*0.25 && y > (ySize*85)/100){
								
								// spellRateCHK is tested inside the runnable, so its value on the
								// GL thread at run time decides whether spellMode runs.
								queueEvent(new Runnable() {
		                     		public void run() {
		                     			if (spellRateCHK) {
		                     				mRenderer.spellMode();
		                     			}
		                     		};});
							}
								
							else if (((x > 0.25*xSize && x < 0.4*xSize) ||
									(x > 0.6*xSize && x < 0.75*xSize)) && y > (ySize*85)/100){								
								
								// The two bands between the centre and the outer quarters set
								// lookDown, which a release clears. Exact boundary values such as
								// x equal to 0.4w match no bottom-bar region.
								queueEvent(new Runnable() {
		                     		public void run() {
		                     			lookDown = true;
		                     		};});
							}
							
								
						}
						
						else {
							queueEvent(new Runnable() {
	                     		public void run() {
	                     			mRenderer.switchMode();
	                     		};});
						}
						
						}

	        		else if (phaseIntro) {
	        		
	        			// A press anywhere during the intro moves on to the stats phase and
	        			// changes the music.
	        			queueEvent(new Runnable() {
	        				public void run() {
	        					phaseIntro = false;
	        					phaseStats = true;
	        					mRenderer.changeMusic();
	        				};});
	        		}
					
					else if (startMenu) {
						// The menu is a vertical list whose rows depend on gameSaved. With a save:
						// Continue below 20%, New Game to 40%, Load to 55%, Controls to 70%,
						// Credits to 85%, and Quit below that. Without a save there is no Load row
						// and the later rows move up by one, so a touch at 50% of the height
						// toggles the controls instead of loading.
						if (y <= 0.2*ySize && StartTest) {
							
							// Continue works only after StartTest has been set by New Game or
							// Load. The outro release clears StartTest again.
							queueEvent(new Runnable() {
	                     		public void run() {
	                     			startMenu = false;
	                     			phaseGame = true;
	                     			mRenderer.changeMusic();
	                     		};});
							
							//Continue
						}
						
						else if (y > 0.2*ySize && y < 0.4*ySize) {
							
							// The order matters here. The phase flags are switched before
							// changeMusic, and newState resets the game before TextureMenager
							// runs. introY is reset to -5 on every New Game, so the intro always
							// begins from the same value.
							queueEvent(new Runnable() {
	                     		public void run() {
	                     			
	                     			if (tabletMode == false) {
	                     				tdCArrows();
	                     			}
	                     			
	                     			introY = -5;
	                     			
	                     			if (!StartTest) {
	                     				StartTest = true;
	                     				}
	                     			
	                     			startMenu = false;
	                     			phaseIntro = true;
	                     			mRenderer.changeMusic();
	                     			tdIntro();
	                     			mRenderer.newState();
	                     			mRenderer.TextureMenager();
	                     		};});
							
							//New Game
						}
						
						else if (y >= ySize*0.4 && y < ySize*0.55 && gameSaved) {
							
							// Loading sets the game phase, then restores the saved state with
							// loadState before TextureMenager, mirroring the New Game order.
							queueEvent(new Runnable() {
	                     		public void run() {
	                     			if (!StartTest) {
	                     				StartTest = true;
	                     				}
	                     			startMenu = false;
	                     			phaseGame = true;
	                     			mRenderer.changeMusic();
	                     			mRenderer.loadState();
	                     			mRenderer.TextureMenager();
	                     		};});
							
							//Load Game
						}
						
						else if (y >= ySize*0.55 && y < ySize*0.7 && gameSaved) {
							
							// This toggles between the tablet and on-screen layouts. tdCArrows
							// runs only when switching to the non-tablet layout.
							queueEvent(new Runnable() {
	                     		public void run() {
	                     			tabletMode = !tabletMode;
	                     			
	                     			if (tabletMode == false) {
	                 					tdCArrows();
	                 				}
	                     		};});
							
							//Set Control
						}
						
						else if (y >= ySize*0.4 && y < ySize*0.55 && !gameSaved) {
							
							queueEvent(new Runnable() {
	                     		public void run() {
	                     			tabletMode = !tabletMode;
	                     			
	                     			if (tabletMode == false) {
	                 					tdCArrows();
	                 				}
	                     		};});
							
							//Set Control
						}
					
						else if (y >= ySize*0.7 && y < 0.85*ySize && gameSaved) {
							
							// creditsY is reset to -5 each time, so the credits always start from
							// the same value.
							queueEvent(new Runnable() {
	                     		public void run() {
	                     			creditsY = -5;
	                     			startMenu = false;
	                     			phaseCredits = true;
	                     			
	                     		};});
							
							//Credits
						}
						
						else if (y >= ySize*0.55 && y < ySize*0.7 && !gameSaved) {
							
							queueEvent(new Runnable() {
	                     		public void run() {
	                     			creditsY = -5;
	                     			startMenu = false;
	                     			phaseCredits = true;
	                     			
	                     		};});
							
							//Credits
						}
					
						else if (y >= ySize*0.85 && y < 1*ySize && gameSaved) {
							
							 // Quit ends the whole process from the GL thread through killProcess.
							 // It does not finish the activity normally.
							 queueEvent(new Runnable() {
		                     		public void run() {
		                     			android.os.Process.killProcess(android.os.Process.myPid());
		                     		};});
							
							//Quit Game
						}
						
						else if (y >= ySize*0.7 && y < ySize*0.85 && !gameSaved) {
							
							 queueEvent(new Runnable() {
		                     		public void run() {
		                     			android.os.Process.killProcess(android.os.Process.myPid());
		                     		};});
							
							//Quit Game
						}
					}

					else if (phaseCredits) {
							// During credits, any press returns to the menu.
							queueEvent(new Runnable() {
                     		public void run() {
                     			phaseCredits = false;
                     			startMenu = true;
                     		};});
					}
					
					else if (phaseLetter) {
						
						// Closing the letter resets letterNo to 0 and opens the character screen.
						queueEvent(new Runnable() {
                 		public void run() {
                 			phaseLetter = false;
                 			phaseCharacter = true;
                 			letterNo = 0;
                 		};});
						
					}
					
					else if (phaseMap) {
					
						// On the map, the top-left corner goes back to the game. A touch with x of
						// at most 10% of the width and y between 10% and 25% of the height matches
						// nothing.
						if (y < ySize*0.1 && x < xSize*0.1){
							
							queueEvent(new Runnable() {
		                     		public void run() {
		                     			phaseMap = false;
		                     			phaseGame = true;
		                     		};});
						}
					
						else if (y < ySize*0.25 && x > xSize*0.1){
							
							// Touching near the top sets mapDown, the bottom sets mapUp, the left
							// side sets mapRight and the right side sets mapLeft. Each flag stays
							// set until a release clears it.
							queueEvent(new Runnable() {
		                     		public void run() {
		                     			mapa.mapDown = true;
		                     		};});
						}
						
						else if (y > ySize*0.75) {
							
							queueEvent(new Runnable() {
		                     		public void run() {
		                     			mapa.mapUp = true;
		                     		};});
						}
						
						else if (y > ySize*0.25 && y < ySize*0.75 && x < xSize*0.25) {
							
							queueEvent(new Runnable() {
		                     		public void run() {
		                     			mapa.mapRight = true;
		                     		};});
						}
						
						else if (y > ySize*0.25 && y < ySize*0.75 && x > xSize*0.75) {
							
							queueEvent(new Runnable() {
		                     		public void run() {
		                     			mapa.mapLeft = true;
		                     		};});
						}
					}
					
					else if (phaseCharacter) {
				
						// On the character screen, the top 10% holds back (left corner), magic
						// (35%–65%) and stats (over 70%). Touches between 65% and 70% of the width
						// in that strip do nothing.
						if (y < ySize*0.1 && x < xSize*0.1){
							
							queueEvent(new Runnable() {
		                     		public void run() {
		                     			phaseCharacter = false;
		                     			phaseGame = true;
		                     		};});
						}
					
						else if (y < ySize*0.1 && x > xSize*0.7){
							
							// Entering stats from here calls resetStatsBackup. Entering stats from
							// the magic screen does not.
							queueEvent(new Runnable() {
		                     		public void run() {
		                     			phaseCharacter = false;
		                     			phaseStats = true;
		                     			stats.resetStatsBackup();
		                     		};});
							//Stats
						}
						
						else if (y < ySize*0.1 && x < xSize*0.65 && x > xSize*0.35){
							
							// This returns at once. The result is the same true as at the end of
							// the press branch.
							queueEvent(new Runnable() {
		                     		public void run() {
		                     			phaseCharacter = false;
		                     			phaseMagic = true;
		                     			TextureSpellMenager();
		                     		};});
							
							return true;
						}
						
					
						else if (y > ySize*0.1 && y < ySize*0.95) {
							
							// The middle band marks the touched item and shows its description.
							// The release clears showDescription again.
							queueEvent(new Runnable() {
		                     		public void run() {
		                     			inventory.showDescription = true;
		                     			inventory.dockMarker();
		                     		};});
						}
						
						else if (y >= ySize*0.95 && x > xSize*0.5) {
							
							// The bottom 5% of the height is split in half: the right half drops
							// the item and the left half uses it.
							queueEvent(new Runnable() {
		                     		public void run() {
		                     			inventory.dropItem();
		                     		};});
						}
						
						else if (y >= ySize*0.95 && x <= xSize*0.5) {
							
							queueEvent(new Runnable() {
		                     		public void run() {
		                     			inventory.useItem();
		                     		};});
						}
						
					}
				
					else if (phaseStats) {
					
						// The stats screen: the top-left corner goes back, and the top 20% right
						// half shows the profession description.
						if (y < ySize*0.1 && x < xSize*0.1){
							
							queueEvent(new Runnable() {
		                     		public void run() {
		                     			phaseStats = false;
		                     			phaseCharacter = true;
		                     		};});
						}
					
						else if (y < ySize*0.2 && x > xSize*0.5){
							
							queueEvent(new Runnable() {
		                     		public void run() {
		                     			stats.showProffesionDescription = true;
		                     		};});
						}
						
						else if (y > ySize*0.2 && y < ySize*0.85 && x <= xSize*0.5){
							
							// The stats description takes the whole left half between 20% and 85%
							// of the height. Because it is tested before the stat rows, the plus
							// buttons only take effect between 50% and 75% of the width.
							queueEvent(new Runnable() {
		                     		public void run() {
		                     			stats.showStatsDescription = true;
		                     		};});
						}
						
						else if (y < ySize*0.4 && y > ySize*0.2 && x < xSize*0.75 && x > xSize*0.5){
							
							// The stat rows are strength 20–40%, dexterity 40–55%, magic 55–70%
							// and vitality 70–85% of the height. In each row the 50%–75% band adds
							// a point and the area from 75% of the width removes one. Every change
							// calls updateStats and plays a tick; a refused change plays the error
							// sound.
							queueEvent(new Runnable() {
		                     		public void run() {
		                     			if (!stats.lvlUp) {
		                     			
		                     				if (stats.skillPoints > 0) {
		                     					
		                     					// While startStats is true, a stat can rise only up
		                     					// to 15. At 14 one more point is allowed, and at 15
		                     					// the error sound plays. Without startStats the only
		                     					// limit is skillPoints.
		                     					if ((stats.startStats && stats.strength < 15) || !stats.startStats) {
		                     			stats.skillPoints--;
		                     			stats.strength++;
		                     			stats.updateStats();
		                     			Audio.playTikSound(mActivityContext);
		                     					}
		                     					else {
		                     						Audio.playErrorSound(mActivityContext);
		                     					}
		                     				}
		                     				else {
		                     					Audio.playErrorSound(mActivityContext);
		                     				}
		                     			}
		                     		};});
							
							return true;
						}
						
						else if (y < ySize*0.4 && y > ySize*0.2 && x >= xSize*0.75){
							
							queueEvent(new Runnable() {
		                     		public void run() {
		                     			
		                     			if (!stats.lvlUp) {
		                     			
		                     			// A stat can drop only down to its backup value, which is
		                     			// the value at the last confirm. With strengthBackup 10,
		                     			// strength 12 and skillPoints 1, two removals give
		                     			// strength 10 and skillPoints 3, and a third is refused.
		                     			if (stats.strength > stats.strengthBackup) {
		                     			stats.skillPoints++;
		                 			stats.strength--;
		                 			stats.updateStats();
		                 			Audio.playTikSound(mActivityContext);
		                     			}
		                     			else {
		                     				Audio.playErrorSound(mActivityContext);
		                     			}
		                     			}
		                     		};});
						}
					
						else if (y < ySize*0.55 && y > ySize*0.4 && x < xSize*0.75){
							
							queueEvent(new Runnable() {
		                     		public void run() {
		                     			if (!stats.lvlUp) {
				                     			
		                     				if (stats.skillPoints > 0) {
		                     					
		                     					if ((stats.startStats && stats.dexterity < 15) || !stats.startStats) {
		                     			stats.skillPoints--;
		                     			stats.dexterity++;
		                     			stats.updateStats();
		                     			Audio.playTikSound(mActivityContext);
		                     					}
		                     					else {
		                     						Audio.playErrorSound(mActivityContext);
		                     					}
		                     				}
		                     				else {
		                     					Audio.playErrorSound(mActivityContext);
		                     				}
		                     			}
		                     		};});
						}
						
						else if (y < ySize*0.55 && y > ySize*0.4 && x >= xSize*0.75){
							
							queueEvent(new Runnable() {
		                     		public void run() {
		                     			
		                     			if (!stats.lvlUp) {
		                     			if (stats.dexterity > stats.dexterityBackup) {
		                     			stats.skillPoints++;
		                 			stats.dexterity--;
		                 			stats.updateStats();
		                 			Audio.playTikSound(mActivityContext);
		                 			
		                     			}
		                     			
		                     			else {
		                     				Audio.playErrorSound(mActivityContext);
		                     			}
		                 			}
		                     		};});
						}
					
						else if (y < ySize*0.7 && y > ySize*0.55 && x < xSize*0.75){
							
							queueEvent(new Runnable() {
		                     		public void run() {
		                     			if (!stats.lvlUp) {
		                     				if (stats.skillPoints > 0) {
		                     					
		                     					if ((stats.startStats && stats.magic < 15) || !stats.startStats) {
		                     			stats.skillPoints--;
		                     			stats.magic++;
		                     			stats.updateStats();
		                     			Audio.playTikSound(mActivityContext);
		                     					}
		                     					else {
		                     						Audio.playErrorSound(mActivityContext);
		                     					}
		                     				}
		                     				else {
		                     					Audio.playErrorSound(mActivityContext);
		                     				}
		                     			}
		                     			
		                     		};});
							}
						
						else if (y < ySize*0.7 && y > ySize*0.55 && x >= xSize*0.75){
							
							queueEvent(new Runnable() {
		                     		public void run() {
		                     			if (!stats.lvlUp) {
		                     				
		                     			if (stats.magic > stats.magicBackup) {
		                     			stats.skillPoints++;
		                 			stats.magic--;
		                 			stats.updateStats();
		                 			Audio.playTikSound(mActivityContext);
		                 			
		                     			}
		                     			
		                     			else {
		                     				Audio.playErrorSound(mActivityContext);
		                     			}
		                 			}
		                 			
		                     		};});
						}
						else if (y < ySize*0.85 && y > ySize*0.7 && x < xSize*0.75){
							
							queueEvent(new Runnable() {
		                     		public void run() {
		                     			
		                     			if (!stats.lvlUp) {
		                     			
		                     				if (stats.skillPoints > 0) {
		                     					
		                     					if ((stats.startStats && stats.vitality < 15) || !stats.startStats) {
		                     			stats.skillPoints--;
		                     			stats.vitality++;
		                     			stats.updateStats();
		                     			Audio.playTikSound(mActivityContext);
		                     					}
		                     					else {
		                     						Audio.playErrorSound(mActivityContext);
		                     					}
		                     				}
		                     				else {
		                     					Audio.playErrorSound(mActivityContext);
		                     				}
		                     			}
		                     			
		                     		};});
							}
						
						else if (y < ySize*0.85 && y > ySize*0.7 && x >= xSize*0.75){
							
							queueEvent(new Runnable() {
		                     		public void run() {
		                     			if (!stats.lvlUp) {
		                     				
		                     			if (stats.vitality > stats.vitalityBackup) {
		                     			stats.skillPoints++;
		                 			stats.vitality--;
		                 			stats.updateStats();
		                 			Audio.playTikSound(mActivityContext);
		                 			
		                     			}
		                     			
		                     			else {
		                     				Audio.playErrorSound(mActivityContext);
		                     			}
		                 			}
		                 			
		                     		};});
						}
						
						else if (y >= ySize*0.85 && stats.skillPoints == 0){
							
							// Confirming requires every skill point to be spent, and touching the
							// bottom row with points left does nothing. Both paths copy the
							// current stats into the backups, which become the new floor for
							// removals, and set lvlUp, which blocks further changes here. Only the
							// startStats path also leaves for the game and ends startStats.
							queueEvent(new Runnable() {
		                     		public void run() {
		                     			if (!stats.startStats) {
		                     				stats.strengthBackup = stats.strength;
		                     				stats.dexterityBackup = stats.dexterity;
		                     				stats.magicBackup = stats.magic;
		                     				stats.vitalityBackup = stats.vitality;
		                     				stats.updateStats();
		                     				stats.lvlUp = true;
		                     			}
		                     			else {
		                     				stats.strengthBackup = stats.strength;
		                     				stats.dexterityBackup = stats.dexterity;
		                     				stats.magicBackup = stats.magic;
		                     				stats.vitalityBackup = stats.vitality;
		                     				phaseStats = false;
		                     				phaseGame = 	true;
		                     				stats.startStats	= false;
		                     				stats.updateStats();
		                     				stats.lvlUp = true;
		                     			}
		                     		};});
						}
						
					}
				
					else if (phaseMagic) {
						
						// On the magic screen, the top strip goes back on the left 30% and to
						// stats on the right 30%.
						if (y < ySize*0.1 && x < xSize*0.3){
							
							queueEvent(new Runnable() {
		                     		public void run() {
		                     			phaseMagic = false;
		                     			phaseCharacter = true;
		                     		};});
						}
						
						else if (y < ySize*0.1 && x > xSize*0.7){
							
							queueEvent(new Runnable() {
		                     		public void run() {
		                     			phaseMagic = false;
		                     			phaseStats = true;
		                     			
		                     		};});
							//Stats
						}
						
					
						else if (y > ySize*0.1 && y < ySize*0.5) {
							
							// The upper half triggers spellMode, and the 50% to 90% band calls
							// dockMarkerMagic.
							queueEvent(new Runnable() {
		                     		public void run() {
		                     			mRenderer.spellMode();
		                     			
		                     		};});
							
						}
						
						else if (y > ySize*0.5 && y < ySize*0.9) {
							
							queueEvent(new Runnable() {
		                     		public void run() {
		                     			magic.dockMarkerMagic();
		                     			
		                     		};});
							
						}
						
						else if (y > ySize*0.9) {
							
							queueEvent(new Runnable() {
		                     		public void run() {
		                     			// The marked slot is selected only if it is between 1 and
		                     			// 10 and that slot's spell flag is set. For example,
		                     			// dockMarkMagic 3 with spell3 true gives selectedSpell 3.
		                     			// Any other value changes nothing.
		                     			if ((magic.dockMarkMagic == 1 && spell1) || (magic.dockMarkMagic == 2 && spell2) ||
		                     					(magic.dockMarkMagic == 3 && spell3) || (magic.dockMarkMagic == 4 && spell4)
		                     					|| (magic.dockMarkMagic == 5 && spell5) || (magic.dockMarkMagic == 6 && spell6)
		                     					|| (magic.dockMarkMagic == 7 && spell7) 
		                     					|| (magic.dockMarkMagic == 8 && spell8)
		                     					|| (magic.dockMarkMagic == 9 && spell9)
		                     					|| (magic.dockMarkMagic == 10 && spell10)){
		                     				magic.selectedSpell = magic.dockMarkMagic;
		                     				magic.dockMarkerMagic();
		                     				TextureSpellMenager();
		                     			}
		                     			
		                     		};});
							
						}
					

					}
			
					
					// Every handled press returns true, including one that matched no region, so
					// the press is consumed without reaching the superclass.
					return true;
	        		}
	        		// This is reached only when no renderer is set. The event then falls through
	        		// to the superclass call below.
	        		break;
	        	
	        	case MotionEvent.ACTION_UP:
	        		// Only the first set flag in this order is cleared per release. The flags are read on
	        		// the GL thread, after the runnable of the touch that set them.
	        		if (phaseGame) {
	        			// In the game phase, the held flags are read inside a runnable on the GL
	        			// thread. Each clear is queued again from there, so it runs after any
	        			// runnables already waiting.
	        			queueEvent(new Runnable() {
	                     		public void run() {
	        			
	        			if (lookDown) {
	        				
	        				queueEvent(new Runnable() {
	                     		public void run() {
	                     			lookDown = false;
	                     		};});
	        			}
	        			
	        			else if (mRenderer.moveAhead) {
	        				
	        				queueEvent(new Runnable() {
	                     		public void run() {
	                     			mRenderer.moveAhead = false;
	                     		};});
	        			}
	        			
	        			else if (mRenderer.moveBack) {
		        				
		        				queueEvent(new Runnable() {
		                     		public void run() {
		                     			mRenderer.moveBack = false;
		                     		};});
		        			}
	        			
	        			else if (mRenderer.moveR) {
	        				
	        				queueEvent(new Runnable() {
	                     		public void run() {
	                     			mRenderer.moveR = false;
	                     		};});
	        			}
	        			
	        			else if (mRenderer.moveL) {
	        				
	        				queueEvent(new Runnable() {
	                     		public void run() {
	                     			mRenderer.moveL = false;
	                     		};});
	        			}
	        			
	        			
	        			// runIntoWallTest is tested separately from the chain above, so it is
	        			// cleared on the same release as one of the movement flags.
	        			if (mRenderer.runIntoWallTest) {
	        				
	        				queueEvent(new Runnable() {
	                     		public void run() {
	                     			mRenderer.runIntoWallTest = false;
	                     		};});
	        			}
	                     		};});
	        			
	        		}
	        		
	        		else if (phaseMap) {
	        			
	        			// The map flags are cleared on the GL thread, after the runnable of the touch that
	        			// set them, one per release.
	        			queueEvent(new Runnable() {
	                     		public void run() {
	        			if (mapa.mapDown) {
	        				mapa.mapDown = false;
	        			}
	        			else if (mapa.mapUp) {
	        				mapa.mapUp = false;
	        			}
	        			else if (mapa.mapLeft) {
	        				mapa.mapLeft = false;
	        			}
	        			else if (mapa.mapRight) {
	        				mapa.mapRight = false;
	        			}
	                     		};});
	        		}
	        		
	        		else if (phaseCharacter) {
	        			
	        			
	        			// dock1Move comes from ACTION_MOVE. On release, the dragged item is fitted
	        			// into the dock on the GL thread. Both flags are read there, after the runnables of
	        			// the touches that set them.
	        			queueEvent(new Runnable() {
	                     		public void run() {
	        			// The item is fitted in a later runnable, after dock1Move has been
	        			// cleared.
	        			if (inventory.dock1Move) {
	        	    		queueEvent(new Runnable() {
	                     		public void run() {
	                     			inventory.dock1Move = false;
	                     			inventory.fitItemDock();
	                     		};});
	        			}
	        			
	        			
	        			
	        			// showDescription is cleared directly in this runnable, so it goes off
	        			// before the nested runnable above fits the item.
	        			if (inventory.showDescription)
	        			{
	        				inventory.showDescription = false;
	        			}
	                     		};});
	        		}
	        		
	        		else if (phaseStats) {
	        			
	        			queueEvent(new Runnable() {
	                     		public void run() {
	        			// Both description flags are cleared on every release, so a description
	        			// shows only while the finger is held.
	        			if (stats.showProffesionDescription)
	        			{
	        				stats.showProffesionDescription = false;
	        			}
	        			
	        			if (stats.showStatsDescription)
	        			{
	        				stats.showStatsDescription = false;
	        			}
	                     		};});
	        		}
	        		
	        		else if (phaseOutro) {
	        			
	        			// The outro ends on release, not on press. StartTest is cleared here, so
	        			// Continue stays unavailable in the menu until a new game or a load sets
	        			// it again.
	        			queueEvent(new Runnable() {
		            		public void run() {
		            			StartTest = false;
		            			phaseOutro = false;
		            			startMenu = true;
		            			Audio.stopOutro();
		            			Audio.playMenu(mActivityContext);
		            		};});
	        		}
	        		
	        	break;
	        
	        	case MotionEvent.ACTION_MOVE:
	        		
	        		// Dragging on the character screen marks an item as moving, except in the top
	        		// 5% of the height. The release handler clears the mark and calls fitItemDock.
	        		if (phaseCharacter && y > 0.05*ySize) {
	        	
	        		queueEvent(new Runnable() {
                 		public void run() {
                 			inventory.dock1Move = true;
                 		};});
	        			}
	        		
	        		break;
	        }

	        // Only game-phase UP and MOVE events reach this copy, because a handled press has
	        // already returned.
	        if (phaseGame) {
	        	OldX = x;
	        	OldY = y;
	        } 
		}
	   
		// Events not consumed above are passed to the superclass, and its result is returned.
		return super.onTouchEvent(event);
	}
        
    /**
     * The renderer is stored before the superclass call, so the press handling above can use it.
     * GLSurfaceView allows setRenderer only once per view.
     */
    public void setRenderer(GameTestRenderer renderer) {
        mRenderer = renderer;
        super.setRenderer(renderer);
    }

}

package com.welrivik.enemies;

import com.welrivik.GameTestRenderer;

import java.util.Random;

public class SKELETON {

	public int Xdist, Ydist;
	public int Health = 100;
	public double xMonster = 0.0f, yMonster = 32.0f;
	public double xMonsterMax = 0.0f, yMonsterMax = 32.0f;
	public int rotEnemy = 0;
	/**
	 * Facing: 1 = Y-1, 2 = X+1, 3 = Y+1, 4 = X-1.
	 */
	public int kierEnemy = 1;
	public int EnemyXpos = 0;
	/**
	 * Start cell (0,4) matches yMonsterMax 32 = 4*8.
	 */
	public int EnemyYpos = 4;
	Random random = new Random();
	int enemyUpdt = 0;
	int lastEnemyRot = 0;
	Boolean AgrrMode = false, AttackMode = false;
	int attackRate = 0;

	/**
	 * Returns true only for a cell in the hard-coded walkable map (X from -8 to 7) that is not
	 * held by this skeleton, the spider or the player. The gate checks compare against this
	 * skeleton's current cell, so the answer only holds for a one-step move from where it stands
	 * now.
	 */
	public Boolean posReturn(int posX, int posY) {
		Boolean retPos = false;
		// ***MONSTER X == 0

		if (posX == 0) {
			// A closed Brama100 splits (0,0) from (0,1): while Gate is false, a skeleton on one of
			// those cells cannot enter the other.
			if (posY == 0 && (EnemyYpos == 1) && !GameTestRenderer.Brama100.Gate)
				retPos = false; // WALL
			else if (posY == 1 && (EnemyYpos == 0) && !GameTestRenderer.Brama100.Gate)
				retPos = false; // or door
			else
				retPos = (posY >= -2) && (posY <= 7);
		}

		// ***MONSTER X < 0

		else if (posX == -1) { // ruch do 1
			retPos = (posY == 4) || (posY==7);
		}

		else if (posX == -2) {
			retPos = (posY >= 0 && posY <= 2) || (posY == 4) || (posY==7);
		}

		else if (posX == -3) {
			retPos = (posY >= 2 && posY <= 6) || (posY == 0);
		}

		else if (posX == -4) {
			if (posY == 6) {
				// Brama156 blocks only the step between (-5,6) and (-4,6); the cell stays
				// enterable from other neighbours.
				if (EnemyXpos == -5 && !GameTestRenderer.Brama156.Gate) { // WZORZEC NA KOLANA- LATWY DO ZHACKOWANIA
					retPos = false; 
				}

				else {

					retPos = true;

				}
			} else {
				retPos = (posY >= 0 && posY <= 2) || (posY == 4);
			}
		}

		else if (posX == -5) {
			if (posY == 6)         // <- (ZROBIC DO WSZYSTKICH DRZWI, DO PETLEI)
				if (EnemyXpos == -4 && !GameTestRenderer.Brama156.Gate) { // WZORZEC NA KOLANA- LATWY DO ZHACKOWANIA
					retPos = false; 
				}

				else {

					retPos = true;

				}

			else {
				retPos = false;
			}
		}

		else if (posX == -6) {

			retPos = (posY >= 2 && posY <= 6) || (posY == 8) || (posY == 8+1);
		}

		else if (posX == -7) {

			retPos = (posY == 2) || (posY == 4) || (posY >= 6 && posY <= 9);
		}

		else if (posX == -8) {

			retPos = (posY == 8) || (posY == 8+1) || (posY == 4);
		}

		// **********END OF THE X<0 PART*************

		// ***MONSTER X > 0

		else if (posX == 1) {
			// While Brama114.Gate is false, stepping from X=2 to X=1 is refused for every Y, and
			// the X=2 branch refuses the reverse.
			if (EnemyXpos == 2 && !GameTestRenderer.Brama114.Gate) { // WZORZEC NA KOLANA- LATWY DO ZHACKOWANIA

				retPos = false; // WALL
			}

			else

				retPos = (posY == 4) || (posY == 1);
		}

		else if (posX == 2) {
			if (EnemyXpos == 1 && !GameTestRenderer.Brama114.Gate) { 
				retPos = false; 
			}

			else {

				retPos = (posY >= 4 && posY <= 7);
			}
		}

		else if (posX == 3) {

			retPos = (posY >= -2 && posY <= 2) || (posY == 4) || (posY == 7);
		}

		else if (posX == 4) {

			retPos = (posY >= 2 && posY <= 4) || (posY >= 6 && posY <= 8) || (posY == -2);
		}

		else if (posX == 5) {

			retPos = (posY == -2 || posY == 2);
		}

		else if (posX == 6) {

			retPos = (posY >= -2 && posY <= 2);
		}

		else if (posX == 7) {

			retPos = (posY == -2);
		}

		// ***END OF THE X >0 PART***

		else {
			retPos = false;
		}

		if (posX == EnemyXpos && posY == EnemyYpos) { // EVERY TIME POSITION REACTION DEPENDS ALSO ON THE OTHER MONSTERS

			retPos = false;
		}

		if (posX == GameTestRenderer.spider.EnemyXpos && posY == GameTestRenderer.spider.EnemyYpos) {

			retPos = false;
		}

		// Excluding the player's cell keeps the skeleton one tile away, the distance at which
		// updateEnemy lets it attack.
		if (posX == GameTestRenderer.XWorld && posY == GameTestRenderer.YWorld) { // EVERY TIME POSITION REACTION DEPENDS ALSO ON THE PLAYER
			retPos = false;
		}

		return retPos;
	}

	/**
	 * Entering aggro needs the player within 3 tiles in the same row or column with the two facing
	 * values opposite (2/4 or 1/3), or a Manhattan distance of at most 2. Leaving needs either
	 * axis distance above 4, so at exactly 4 an aggressive skeleton stays aggressive while a calm
	 * one does not turn aggressive. Walls are not consulted.
	 */
	public Boolean checkAgrrMode() {
		if (AgrrMode == false) {
			if (Math.abs(EnemyXpos - GameTestRenderer.XWorld) < 4 && EnemyYpos == GameTestRenderer.YWorld) { // sprawdzamy czy jest szansa na atak
																			// widokiem
				if (GameTestRenderer.kierunek == 2 && kierEnemy == 4) {
					AgrrMode = true;
				} else if (GameTestRenderer.kierunek == 4 && kierEnemy == 2) {
					AgrrMode = true;
				}

			} else if (Math.abs(EnemyYpos - GameTestRenderer.YWorld) < 4 && EnemyXpos == GameTestRenderer.XWorld) {
				if ((GameTestRenderer.kierunek == 1 && kierEnemy == 3) || (GameTestRenderer.kierunek == 3 && kierEnemy == 1)) {
					AgrrMode = true;

				}
			}

			// Uses Xdist and Ydist as set at the start of the current updateEnemy call.
			if ((Xdist + Ydist) <= 2) { // Jesli dist < 3

				AgrrMode = true;
			}

		} else if (Math.abs(EnemyXpos - GameTestRenderer.XWorld) > 4 || Math.abs(EnemyYpos - GameTestRenderer.YWorld) > 4) {
			AgrrMode = false;
		}

		return AgrrMode;
	}

	public void updateEnemy() {
		Boolean freeAhead = false, freeLeft = false, freeRight = false;
		Xdist = Math.abs(EnemyXpos - GameTestRenderer.XWorld);
		Ydist = Math.abs(EnemyYpos - GameTestRenderer.YWorld);
		enemyUpdt++; // Synchronizowac to

		if (AttackMode == false) {
			// Neighbours are relative to kierEnemy: ahead is Y-1, X+1, Y+1, X-1 for 1..4, and
			// left/right are a quarter turn counter-clockwise/clockwise from ahead. Example:
			// facing 2, left is Y-1 and right is Y+1.
			switch (kierEnemy) {
			case 1: {
				// posReturn returns true for a free cell, so each flag is true when that neighbour
				// is enterable.
				if (posReturn(EnemyXpos, EnemyYpos - 1))
					freeAhead = true;
				if (posReturn(EnemyXpos - 1, EnemyYpos))
					freeLeft = true;
				if (posReturn(EnemyXpos + 1, EnemyYpos))
					freeRight = true;
			}
				break;
			case 2: {
				if (posReturn(EnemyXpos, EnemyYpos - 1))
					freeLeft = true;
				if (posReturn(EnemyXpos, EnemyYpos + 1))
					freeRight = true;
				if (posReturn(EnemyXpos + 1, EnemyYpos))
					freeAhead = true;
			}
				break;
			case 3: {
				if (posReturn(EnemyXpos, EnemyYpos + 1))
					freeAhead = true;
				if (posReturn(EnemyXpos + 1, EnemyYpos))
					freeLeft = true;
				if (posReturn(EnemyXpos - 1, EnemyYpos))
					freeRight = true;
			}
				break;
			case 4: {
				if (posReturn(EnemyXpos - 1, EnemyYpos))
					freeAhead = true;
				if (posReturn(EnemyXpos, EnemyYpos + 1))
					freeLeft = true;
				if (posReturn(EnemyXpos, EnemyYpos - 1))
					freeRight = true;
			}
				break;

			default:
				break;
			}

		}
		// Moving, turning and aggro updates happen only on every 40th call; the counter itself
		// advances on every call.
		if (enemyUpdt == 40) {
			enemyUpdt = 0;
			if (checkAgrrMode() == false) // SPRAWDZA CZY JEST W TRYBIE AGRESJI
			{
				int mode = 0; // Trzeba tutaj bedzie wyslac kierunek, gdy jest w trybie aggro, czyli mode= to
								// kierunek w ktorym le
				NeutralMode(mode, freeAhead, freeLeft, freeRight);

			} else {
				// While AttackMode is true the neighbour scan is skipped and AgrrMode is not
				// called. The mode ends when the player is more than one tile away or when the
				// skeleton is not facing them.
				if (AttackMode == false) {
					int mode = 0; // Podobnie j.w
					AgrrMode(mode);
				} else {
					if ((Xdist + Ydist) > 1) // jak sie odsunie
						AttackMode = false;
				}

			}

		}

		// Xdist + Ydist == 1 means exactly one axis differs by one, so only one of the four tests
		// below can be true and the condition reduces to "not facing the player". This runs on
		// every call, not only on decision ticks.
		if ((Xdist + Ydist) == 1) { // Jesli nie stoi w miejscu, stoja kwalfickowac to poza tym

			// Jesli dist = 1
			// Musi bezposrednio patrzec na gracza
			if (((GameTestRenderer.XWorld > EnemyXpos) && (kierEnemy != 2)) || ((GameTestRenderer.XWorld < EnemyXpos) && (kierEnemy != 4))
					|| ((GameTestRenderer.YWorld > EnemyYpos) && (kierEnemy != 3)) || ((GameTestRenderer.YWorld < EnemyYpos) && (kierEnemy != 1))) {
				// Clearing AttackMode lets the next decision tick call AgrrMode again, which turns
				// one quarter per tick. A half turn toward the player takes two decision ticks.
				AttackMode = false;
			} else {
				SkeletonAttack();
			}

		}

	}

	public void SkeletonAttack() {

		// Cycle: damage on the call where attackRate is 0, nothing while it runs 1..84, and at 85
		// it wraps to -1 so the increment brings it back to 0. That gives one hit every 86 calls
		// while adjacent and facing. The counter is not reset when the player leaves, so the next
		// contact resumes mid-cycle.
		if (attackRate == 0) {
			int dmgEnergy;
			GameTestRenderer.Audio.playSkeletonAttackSound1(GameTestRenderer.mActivityContext);

			// Damage is 5 to 14 inclusive, since nextInt(10) gives 0..9.
			dmgEnergy = random.nextInt(10) + 5;

			GameTestRenderer.stats.health = GameTestRenderer.stats.health - dmgEnergy;
		} else if (attackRate >= 85) {
			attackRate = -1;
		}

		attackRate++;
	}

	/**
	 * Does not test the target cell; the caller must already have decided the step is allowed.
	 */
	public void MoveEnemyAhead() {

		if (kierEnemy == 1) {
			EnemyYpos--;
			// Each tile is 8 drawing units. With the initial values this keeps xMonsterMax =
			// EnemyXpos*8 and yMonsterMax = EnemyYpos*8 (0 and 4*8 = 32); changing the tile
			// position elsewhere without these fields breaks that pairing.
			yMonsterMax = yMonsterMax - 8.0f;
		} else if (kierEnemy == 2) {
			EnemyXpos++;
			xMonsterMax = xMonsterMax + 8.0f;
		} else if (kierEnemy == 3) {
			EnemyYpos++;
			yMonsterMax = yMonsterMax + 8.0f;
		} else if (kierEnemy == 4) {
			EnemyXpos--;
			xMonsterMax = xMonsterMax - 8.0f;
		}

		// lastEnemyRot is 0 after a step, 1 after a left turn and 2 after a right turn.
		lastEnemyRot = 0;
		// Xdist and Ydist are from before this step, so the sound plays when the distance at the
		// start of the tick is under 4 tiles Manhattan.
		if ((Xdist + Ydist) < 4) {
			GameTestRenderer.Audio.playSkeletonWalkSound(GameTestRenderer.mActivityContext);
		}
	}

	/**
	 * false turns counter-clockwise (1→4→3→2), true clockwise (1→2→3→4), always wrapping inside
	 * 1..4. mode must not be null, since it is unboxed for the comparison.
	 */
	public void RotateEnemy(Boolean mode) {
		// mode=0 obr lewo

		if (mode == false) {
			kierEnemy--;
			if (kierEnemy < 1)
				kierEnemy = 4;
			lastEnemyRot = 1;
		} else if (mode == true) {
			kierEnemy++;
			if (kierEnemy > 4)
				kierEnemy = 1;
			lastEnemyRot = 2;
		}

	}

	/**
	 * Ahead free with both sides blocked always steps. Ahead plus one side free steps or turns
	 * toward that side with equal odds. All three free picks step/left/right, or, after a turn,
	 * step or repeat that turn. Ahead blocked turns toward a free side, or at random when both or
	 * neither side is free.
	 */
	public void NeutralMode(int mode, Boolean freeAhead, Boolean freeLeft, Boolean freeRight) {
		int a;
		if (freeAhead == true && freeLeft == false && freeRight == false) {

			MoveEnemyAhead();
		} else if (freeAhead == true && ((freeLeft == true && freeRight == false)
				|| (freeLeft == false && freeRight == true))) {
			a = random.nextInt(2);

			switch (a) {
			case 0: {

				MoveEnemyAhead();
			}

				break;
			case 1: {
				// Exactly one side is free here, so a blocked right means the left is free and the
				// turn goes there.
				if (freeRight == false) { // Obrot w prawo, jesli wolne po prawo, jesli nie w lewo; jesli oba false -
											// idzie przed siebie

					RotateEnemy(false);
				} else if (freeLeft == false) {
					RotateEnemy(true);
				}
			}
				break;
			default:

				break;
			}

		}

		else if ((freeAhead == true && freeLeft == true && freeRight == true)) {
			// Repeating the previous turn direction stops the skeleton from turning left and right
			// back and forth in an open area.
			if (lastEnemyRot == 0) {// Jesli nie rotowal wczesniej
				a = random.nextInt(3);

				switch (a) {
				case 0: {

					MoveEnemyAhead();
				}

					break;
				case 1: {
					RotateEnemy(false);
				}
					break;
				case 2: {
					RotateEnemy(true);
				}
					break;
				default:

					break;
				}

			} // JESLI WCZESNIEJ ROBIL SPIN, NIE PATRZY NA TEN LOS
			else {

				a = random.nextInt(2);

				switch (a) {
				case 0: {

					MoveEnemyAhead();
				}

					break;
				case 1: {
					if (lastEnemyRot == 1)
						RotateEnemy(false); // Ostani mowil li by rotlewo, ide obrot w lewo
					else if (lastEnemyRot == 2)
						RotateEnemy(true);
				}
					break;

				default:

					break;
				}
			}

		} else if (freeAhead == false && freeLeft == false && freeRight == true) {

			RotateEnemy(true);
		} else if (freeAhead == false && freeLeft == true && freeRight == false) {

			RotateEnemy(false);
		} else if (freeAhead == false && freeLeft == true && freeRight == true) {
			a = random.nextInt(2); // 0 'lewo' - 1 'prawo'

			switch (a) {
			case 0: {

				RotateEnemy(false);
			}

				break;
			case 1: {

				RotateEnemy(true);
			}
				break;
			default:

				break;
			}
		} else if (freeAhead == false && freeLeft == false && freeRight == false) { // otoczony
			a = random.nextInt(2); // 0 'lewo' - 1 'prawo'

			switch (a) {
			case 0: {

				RotateEnemy(false);
			}

				break;
			case 1: {

				RotateEnemy(true);
			}
				break;
			default:

				break;
			}
		}

	}

	/**
	 * Branches: same column with a gap over 1, same row with a gap over 1, diagonal, and adjacent.
	 * Each call does at most one step or one quarter turn.
	 */
	public void AgrrMode(int mode) {

		int a;
		if ((Xdist == 0) && (Ydist > 1)) {

			if (GameTestRenderer.YWorld > EnemyYpos) { // JESLI PLAYER BARDZIEJ NA DOL

				if (posReturn(EnemyXpos, EnemyYpos + 1)) { // jesli wolne przed

					if (kierEnemy == 3)
						MoveEnemyAhead();
					else if (kierEnemy == 2)
						RotateEnemy(true);
					else if (kierEnemy == 4)
						RotateEnemy(false);
					else if (kierEnemy == 1) {
						a = random.nextInt(2);

						if (a == 0)
							RotateEnemy(false);
						else if (a == 1)
							RotateEnemy(true);
					}
				} else {

					if (posReturn(EnemyXpos + 1, EnemyYpos) == false || posReturn(EnemyXpos - 1, EnemyYpos) == false) {
						// At least one side is blocked. With X+1 blocked it heads for X-1, or drops aggro
						// when X-1 is blocked too; with only X-1 blocked it heads for X+1.
						if (posReturn(EnemyXpos + 1, EnemyYpos) == false) {

							if (posReturn(EnemyXpos - 1, EnemyYpos) == false) {
								AgrrMode = false;

							} else if (kierEnemy == 3)
								RotateEnemy(true); // s
							else if (kierEnemy == 4)
								MoveEnemyAhead(); // a
							else if (kierEnemy == 1)
								RotateEnemy(false); // w
							else if (kierEnemy == 2)
								RotateEnemy(true); // d
						}

						else if (kierEnemy == 3)
							RotateEnemy(false); // s
						else if (kierEnemy == 4)
							RotateEnemy(false); // a
						else if (kierEnemy == 1)
							RotateEnemy(true); // w
						else if (kierEnemy == 2)

							MoveEnemyAhead(); // d
					} else if (kierEnemy != 3 && kierEnemy != 1) {
						if (kierEnemy == 2 || kierEnemy == 4)
							MoveEnemyAhead();
					} else {
						a = random.nextInt(2);

						if (a == 0)
							RotateEnemy(true);
						else if (a == 1)
							RotateEnemy(false);
					}

				}

			}

			else if (GameTestRenderer.YWorld < EnemyYpos) { // JESLI PLAYER BARDZIEJ NA GORZE

				if (posReturn(EnemyXpos, EnemyYpos - 1)) { // jesli wolne przed

					if (kierEnemy == 1)
						MoveEnemyAhead();
					else if (kierEnemy == 2)
						RotateEnemy(false);
					else if (kierEnemy == 4)
						RotateEnemy(true);
					else if (kierEnemy == 3) {
						a = random.nextInt(2);

						if (a == 0)
							RotateEnemy(false);
						else if (a == 1)
							RotateEnemy(true);
					} // Ta challenge bedzie zawsze na verte

				} else {

					// Ahead blocked but both sides free: a skeleton facing sideways walks on,
					// otherwise it turns at random.
					if (posReturn(EnemyXpos + 1, EnemyYpos) == true && posReturn(EnemyXpos - 1, EnemyYpos) == true) {

						if (kierEnemy == 2)
							MoveEnemyAhead(); // a najpierw zakladajmy ze mozna jedynie
											// obrac w prawo, jesli nie to reszta
											// warunkow nie dotyczy
						else if (kierEnemy == 4)
							MoveEnemyAhead();
						else if (kierEnemy == 1 || kierEnemy == 3) {
							a = random.nextInt(2);

							if (a == 0)
								RotateEnemy(false);
							else if (a == 1)
								RotateEnemy(true);
						}

					} else if (posReturn(EnemyXpos + 1, EnemyYpos) == true && posReturn(EnemyXpos - 1, EnemyYpos) == false) {
						// TYLKO W PRAWO
						if (kierEnemy == 2)
							MoveEnemyAhead();
						else if (kierEnemy == 3)
							RotateEnemy(false);
						else if (kierEnemy == 1 || kierEnemy == 4)
							RotateEnemy(true);

					} else if (posReturn(EnemyXpos + 1, EnemyYpos) == false
							&& posReturn(EnemyXpos - 1, EnemyYpos) == true) {
						// TYLKO W LEWO
						if (kierEnemy == 4)
							MoveEnemyAhead();
						else if (kierEnemy == 3)
							RotateEnemy(true);
						else if (kierEnemy == 1 || kierEnemy == 2)
							RotateEnemy(false);

					}

					else {
						// trzeba rotacja sie zajac

						AgrrMode = false; // STOP TRYB AGRESJI
					}
				}

			}

		} else if ((Xdist > 1) && (Ydist == 0)) {

			if (GameTestRenderer.XWorld > EnemyXpos) {

				// This is the cell toward the player (X+1), not the cell in front of the current
				// facing.
				if (posReturn(EnemyXpos + 1, EnemyYpos)) {// pole przed
					if (kierEnemy == 2)
						MoveEnemyAhead();
					else if (kierEnemy == 1)
						RotateEnemy(true);
					else if (kierEnemy == 3)
						RotateEnemy(false);
					else if (kierEnemy == 4) {
						a = random.nextInt(2);

						if (a == 0)
							RotateEnemy(false);
						else if (a == 1)
							RotateEnemy(true);
					}
				} else { // pole przed jest zablokowane

					// Both Y neighbours free: facing 1 or 3 it steps around the obstacle, facing
					// along X it turns at random.
					if (posReturn(EnemyXpos, EnemyYpos + 1) && posReturn(EnemyXpos, EnemyYpos - 1)) // blokada na przedzie

					{ // + obie strony wolne i chce isc w prawo

						if (kierEnemy == 2) {
							a = random.nextInt(2);
							if (a == 0)
								RotateEnemy(true);
							else if (a == 1)
								RotateEnemy(false);
						} else if (kierEnemy == 1)
							MoveEnemyAhead();
						else if (kierEnemy == 3)
							MoveEnemyAhead();
						else if (kierEnemy == 4) {

							a = random.nextInt(2);

							if (a == 0)
								RotateEnemy(false);
							else if (a == 1)
								RotateEnemy(true);
						}

					} else if ((posReturn(EnemyXpos, EnemyYpos + 1)) == true
							&& (posReturn(EnemyXpos, EnemyYpos - 1)) == false) {
						if (kierEnemy == 2)
							RotateEnemy(true);
						else if (kierEnemy == 1)
							RotateEnemy(true);
						else if (kierEnemy == 3)
							MoveEnemyAhead();
						else if (kierEnemy == 4)
							RotateEnemy(false);

					}

					else if ((posReturn(EnemyXpos, EnemyYpos + 1)) == false
							&& (posReturn(EnemyXpos, EnemyYpos - 1)) == true) {
						if (kierEnemy == 2)
							RotateEnemy(false);
						else if (kierEnemy == 1)
							MoveEnemyAhead();
						else if (kierEnemy == 3)
							RotateEnemy(true);

						else if (kierEnemy == 4)
							RotateEnemy(true);

					}
				}

			}

			else if (GameTestRenderer.XWorld < EnemyXpos) { // JESLI PLAYER BARDZIEJ Z LEWEJ

				if (posReturn(EnemyXpos - 1, EnemyYpos)) { // pole przed
					if (kierEnemy == 2) {
						a = random.nextInt(2);
						if (a == 0)
							RotateEnemy(false);
						else if (a == 1)
							RotateEnemy(true);
					} else if (kierEnemy == 1)
						RotateEnemy(false);
					else if (kierEnemy == 3)
						RotateEnemy(true);

					else if (kierEnemy == 4) {
						MoveEnemyAhead();
					}
				} else { // pole przed jest zablokowane

					if (posReturn(EnemyXpos, EnemyYpos + 1) && posReturn(EnemyXpos, EnemyYpos - 1))

					{

						if (kierEnemy == 2) {
							a = random.nextInt(2);
							if (a == 0)
								RotateEnemy(true);
							else if (a == 1)
								RotateEnemy(false);
						} else if (kierEnemy == 1)
							MoveEnemyAhead();
						else if (kierEnemy == 3)
							MoveEnemyAhead();
						else if (kierEnemy == 4) {

							a = random.nextInt(2);

							if (a == 0)
								RotateEnemy(false);
							else if (a == 1)
								RotateEnemy(true);
						}

					}

					else if (posReturn(EnemyXpos, EnemyYpos + 1) && posReturn(EnemyXpos, EnemyYpos - 1) == false)

					{

						if (kierEnemy == 2)
							RotateEnemy(true);
						else if (kierEnemy == 1)
							RotateEnemy(false);
						else if (kierEnemy == 3)
							MoveEnemyAhead();
						else if (kierEnemy == 4) {

							RotateEnemy(false);
						}

					}

					else if ((posReturn(EnemyXpos, EnemyYpos + 1)) == false
							&& (posReturn(EnemyXpos, EnemyYpos - 1)) == true) {
						if (kierEnemy == 2)
							RotateEnemy(false);
						else if (kierEnemy == 1)
							MoveEnemyAhead();
						else if (kierEnemy == 3)
							RotateEnemy(true);

						else if (kierEnemy == 4)
							RotateEnemy(true);

					}
				}

			}
		}

		else if ((Xdist + Ydist) > 1) {
			// Both axes differ here, since the single-axis cases were taken above. If neither of
			// the two directions toward the player is free, nothing happens this tick.
			if (GameTestRenderer.XWorld > EnemyXpos) {
				// Jesli player na prawo

				if (GameTestRenderer.YWorld > EnemyYpos) {
					// Jesli player na dol i na prawo

					if (posReturn(EnemyXpos + 1, EnemyYpos) && posReturn(EnemyXpos, EnemyYpos + 1)) {
						// Jesli w prawo i w dol wolne

						if (kierEnemy == 2) {
							MoveEnemyAhead();
						} // robi krok w prawo, jesli gracz zostaje w tej samej y
						else if (kierEnemy == 1) {
							RotateEnemy(true);
						} // rotuje w prawo
						else if (kierEnemy == 3) {
							MoveEnemyAhead();
						} // idzie do przodu
						else if (kierEnemy == 4) {
							RotateEnemy(false);
						} // obraca w lewo
					} else if (posReturn(EnemyXpos + 1, EnemyYpos) && !posReturn(EnemyXpos, EnemyYpos + 1)) {
						// Jesli w prawo wolne, w dol zablokowane

						if (kierEnemy == 2) {
							MoveEnemyAhead();
						} // robi krok w prawo, jesli gracz zostaje w tej samej y
						else if (kierEnemy == 1) {
							RotateEnemy(true);
						} // rotuje w prawo
						else if (kierEnemy == 3) {
							RotateEnemy(false);
						} // obraca w lewo
						else if (kierEnemy == 4) {
							RotateEnemy(false);
						} // obraca w lewo
					} else if (!posReturn(EnemyXpos + 1, EnemyYpos) && posReturn(EnemyXpos, EnemyYpos + 1)) {
						// Jesli w prawo zablokowane, w dol wolne

						if (kierEnemy == 2) {
							RotateEnemy(true);
						} else if (kierEnemy == 1) {
							RotateEnemy(true);
						} // rotuje w prawo
						else if (kierEnemy == 3) {
							MoveEnemyAhead();
						} // idzie do przodu
						else if (kierEnemy == 4) {
							RotateEnemy(false);
						} // obraca w lewo
					}

				} else if (GameTestRenderer.YWorld < EnemyYpos) {
					// Jesli player bardziej do gory

					if (posReturn(EnemyXpos + 1, EnemyYpos) && posReturn(EnemyXpos, EnemyYpos - 1)) {
						// Jesli w prawo I w gore wolne

						if (kierEnemy == 2) {
							MoveEnemyAhead();
						} // robi krok w prawo, jesli gracz zostaje w tej samej y
						else if (kierEnemy == 1) {
							MoveEnemyAhead();
						} // idzie do przodu
						else if (kierEnemy == 3) {
							RotateEnemy(false);
						} // obraca w lewo
						else if (kierEnemy == 4) {
							RotateEnemy(true);
						} // obraca w prawo
					} else if (posReturn(EnemyXpos + 1, EnemyYpos) && !posReturn(EnemyXpos, EnemyYpos - 1)) {
						// Jesli w prawo wolne ale w gore nie

						if (kierEnemy == 2) {
							MoveEnemyAhead();
						} // robi krok w prawo, jesli gracz zostaje w tej samej y
						else if (kierEnemy == 1) {
							RotateEnemy(true);
						} // rotuje w prawo
						else if (kierEnemy == 3) {
							RotateEnemy(false);
						} // obraca w lewo
						else if (kierEnemy == 4) {
							RotateEnemy(true);
						} // obraca w prawo
					} else if (!posReturn(EnemyXpos + 1, EnemyYpos) && posReturn(EnemyXpos, EnemyYpos - 1)) {
						// Jesli w prawo nie wolne ale w gore wolne


						if (kierEnemy == 2) {
							RotateEnemy(false);
						} // jeśli obrot w lewo to obroc w lewo
						else if (kierEnemy == 1) {
							MoveEnemyAhead();
						} // idzie do przodu
						else if (kierEnemy == 3) {
							RotateEnemy(false);
						} // obraca w lewo
						else if (kierEnemy == 4) {
							RotateEnemy(true);
						} // obraca w prawo
					}
				}
			} // Jesli Player na prawo

			else if (GameTestRenderer.XWorld < EnemyXpos) {
				// Jesli player bardziej z lewej

				if (GameTestRenderer.YWorld > EnemyYpos) {

					if (posReturn(EnemyXpos - 1, EnemyYpos) && posReturn(EnemyXpos, EnemyYpos + 1)) {
						// Jesli w lewo i w dol wolne

						if (kierEnemy == 2) {
							RotateEnemy(true);
						} // rotuje w prawo
						else if (kierEnemy == 1) {
							RotateEnemy(false);
						} // rotuje w lewo
						else if (kierEnemy == 3) {
							MoveEnemyAhead();
						} // idzie do przodu
						else if (kierEnemy == 4) {
							MoveEnemyAhead();
						} // robi krok w lewo, jesli gracz zostaje w tej samej y
					} else if (posReturn(EnemyXpos - 1, EnemyYpos) && !posReturn(EnemyXpos, EnemyYpos + 1)) {
						// Jesli w lewo wolne ale w dol nie

						if (kierEnemy == 2) {
							RotateEnemy(true);
						} // rotuje w prawo
						else if (kierEnemy == 1) {
							RotateEnemy(false);
						} // rotuje w lewo
						else if (kierEnemy == 3) {
							RotateEnemy(true);
						} // rotuje w prawo
						else if (kierEnemy == 4) {
							MoveEnemyAhead();
						} // robi krok w lewo, jesli gracz zostaje w tej samej y
					} else if (!posReturn(EnemyXpos - 1, EnemyYpos) && posReturn(EnemyXpos, EnemyYpos + 1)) {
						// Jesli w lewo nie wolne ale w dol wolne

						if (kierEnemy == 2) {
							RotateEnemy(true);
						} // rotuje w prawo
						else if (kierEnemy == 1) {
							RotateEnemy(false);
						} // rotuje w lewo
						else if (kierEnemy == 3) {
							MoveEnemyAhead();
						} // idzie do przodu
						else if (kierEnemy == 4) {
							RotateEnemy(false);
						} // rotuje w lewo
					}
				} else if (GameTestRenderer.YWorld < EnemyYpos) {
					if (posReturn(EnemyXpos - 1, EnemyYpos) && posReturn(EnemyXpos, EnemyYpos - 1)) {
						// Jesli w lewo I w gore wolne
						if (kierEnemy == 2) {
							RotateEnemy(false);
						} // jeśli obrot w lewo to obroc w lewo
						else if (kierEnemy == 1) {
							MoveEnemyAhead();
						} // idzie do przodu
						else if (kierEnemy == 3) {
							RotateEnemy(true);
						} // rotuje w prawo
						else if (kierEnemy == 4) {
							MoveEnemyAhead();
						} // robi krok w lewo, jesli gracz zostaje w tej samej y
					} else if (posReturn(EnemyXpos - 1, EnemyYpos) && !posReturn(EnemyXpos, EnemyYpos - 1)) {
						// Jesli w lewo wolne ale w gore nie

						if (kierEnemy == 2) {
							RotateEnemy(false);
						} // jeśli obrot w lewo to obroc w lewo
						else if (kierEnemy == 1) {
							RotateEnemy(false);
						} // rotuje w lewo
						else if (kierEnemy == 3) {
							RotateEnemy(true);
						} // rotuje w prawo
						else if (kierEnemy == 4) {
							MoveEnemyAhead();
						} // robi krok w lewo, jesli gracz zostaje w tej samej y
					} else if (!posReturn(EnemyXpos - 1, EnemyYpos) && posReturn(EnemyXpos, EnemyYpos - 1)) {
						// Jesli w lewo nie wolne ale w gore wolne

						if (kierEnemy == 2) {
							RotateEnemy(false);
						} // jeśli obrot w lewo to obroc w lewo
						else if (kierEnemy == 1) {
							MoveEnemyAhead();
						} // idzie do przodu
						else if (kierEnemy == 3) {
							RotateEnemy(true);
						} // rotuje w prawo
						else if (kierEnemy == 4) {
							RotateEnemy(true);
						} // rotuje w prawo
					}
				}
			}

		}

		else if ((Xdist + Ydist) == 1) // Jesli challenge to najelse do atakowania itd
		{

			if (((GameTestRenderer.XWorld > EnemyXpos) && (kierEnemy != 2))) {
				if (kierEnemy == 3) {

					RotateEnemy(false);
				} else if (kierEnemy == 1) {

					RotateEnemy(true);
				} else if (kierEnemy == 4) {

					RotateEnemy(true);
				}

			} else if ((GameTestRenderer.XWorld < EnemyXpos) && (kierEnemy != 4)) {
				if (kierEnemy == 3) {

					RotateEnemy(true);
				} else if (kierEnemy == 1) {

					RotateEnemy(false);
				} else if (kierEnemy == 2) {

					RotateEnemy(false);
				}

			} else if (((GameTestRenderer.YWorld > EnemyYpos) && (kierEnemy != 3))) {
				if (kierEnemy == 2) {

					RotateEnemy(true);
				} else if (kierEnemy == 4) {

					RotateEnemy(false);
				} else if (kierEnemy == 1) {

					RotateEnemy(false);
				}
			} else if ((GameTestRenderer.YWorld < EnemyYpos) && (kierEnemy != 1)) {
				if (kierEnemy == 4) {

					RotateEnemy(true);
				} else if (kierEnemy == 2) {

					RotateEnemy(false);
				} else if (kierEnemy == 3) {

					RotateEnemy(true);
				}
			}
			// Set even when the turn above has not yet brought the skeleton to face the player;
			// the facing check in updateEnemy clears it again on the same call if it still isn't
			// facing.
			AttackMode = true;
		}
	}
}

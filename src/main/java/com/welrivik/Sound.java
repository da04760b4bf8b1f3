/*
 * Loads each effect and the three music tracks into one SoundPool when built, then plays them by
 * the sample ids that loading returns. Effects play once at priority 1, while music loops at
 * priority 2 so it outranks effects when all eight streams are busy. Music state lives in two
 * volatile fields, the wanted track and its playing stream. The load listener reads them, so a
 * track asked for before its load has ended still starts once it has loaded.
 */
package com.welrivik;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

/**
 * The game's sounds and music, all played through one SoundPool; the music tracks loop until
 * they are stopped.
 */
public class Sound {

    /**
     * Package-private, so other classes in this package can reach the pool; the ids held below
     * mean something only to this pool.
     */
    final SoundPool pool;
    /**
     * Sample ids returned by load, set once in the constructor; music ids share this id space with
     * effects.
     */
    private final int bulgotHurt, dinoHurt, dragonAttack, dragonAttack2, dragonAttack3, dragonAttack4,
            dragonHurt, dragonWalk, error, heroHurt, jinHurt, scorpionHurt, skeletonAttackRoar,
            skeletonAttack1, skeletonWalk, spiderHurt, spikes, tik, undeadSpearmanHurt, zardHurt,
            zombieHurt, zombieAttack, zombieMoan, zombieWaterWalk, zombieWaterWalk1,
            musicMenu, musicGame, musicOutro;
    /**
     * The stream of the music that plays, 0 when none does.
     */
    private volatile int musicStream = 0;
    /**
     * The track that should play, 0 for none. Loading is asynchronous: a track asked for before its
     * load has ended starts when it ends.
     */
    private volatile int musicWanted = 0;

    public Sound(Context context) {
        // With eight streams at most, a ninth play makes SoundPool stop a lower-priority stream,
        // which is why music uses the higher priority.
        pool = new SoundPool.Builder().setMaxStreams(8).setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME).build()).build();
        pool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                // Status 0 means the load worked. For example, playMenu is called before the menu
                // track has loaded: play returns 0, so musicStream stays 0. When the load ends,
                // the sample id equals musicWanted and the track starts here. If playGame came in
                // between, musicWanted holds the game id, so the menu load is ignored.
                if (status == 0 && sampleId == musicWanted && musicStream == 0) {
                    // A loop count of -1 repeats the track until stopMusic stops the stream.
                    musicStream = soundPool.play(sampleId, 1f, 1f, 2, -1, 1f);
                }
            }
        });
        // load returns its id at once and decodes in the background; each completion reaches the
        // listener above.
        bulgotHurt = pool.load(context, R.raw.bulgothurt, 1);
        dinoHurt = pool.load(context, R.raw.dinohurt, 1);
        dragonAttack = pool.load(context, R.raw.dragonattack, 1);
        dragonAttack2 = pool.load(context, R.raw.dragonattack2, 1);
        dragonAttack3 = pool.load(context, R.raw.dragonattack3, 1);
        dragonAttack4 = pool.load(context, R.raw.dragonattack4, 1);
        dragonHurt = pool.load(context, R.raw.dragonhurt, 1);
        dragonWalk = pool.load(context, R.raw.dragonwalk, 1);
        error = pool.load(context, R.raw.error, 1);
        heroHurt = pool.load(context, R.raw.herohurt, 1);
        jinHurt = pool.load(context, R.raw.jinhurt, 1);
        scorpionHurt = pool.load(context, R.raw.scorpionhurt, 1);
        skeletonAttackRoar = pool.load(context, R.raw.skeletonattackroar, 1);
        skeletonAttack1 = pool.load(context, R.raw.skeletonattack1, 1);
        skeletonWalk = pool.load(context, R.raw.skeletonwalk, 1);
        spiderHurt = pool.load(context, R.raw.spiderhurt, 1);
        spikes = pool.load(context, R.raw.spikes, 1);
        tik = pool.load(context, R.raw.tik, 1);
        undeadSpearmanHurt = pool.load(context, R.raw.undeadspearmanhurt, 1);
        zardHurt = pool.load(context, R.raw.zardhurt, 1);
        zombieHurt = pool.load(context, R.raw.zombiehurt, 1);
        zombieAttack = pool.load(context, R.raw.zombieattack, 1);
        zombieMoan = pool.load(context, R.raw.zombiemoan, 1);
        zombieWaterWalk = pool.load(context, R.raw.zombiewaterwalk, 1);
        zombieWaterWalk1 = pool.load(context, R.raw.zombiewaterwalk1, 1);
        musicMenu = pool.load(context, R.raw.music_menu, 1);
        musicGame = pool.load(context, R.raw.music_game, 1);
        musicOutro = pool.load(context, R.raw.music_outro, 1);
    }

    private void play(int sound) {
        // Full volume on both channels, priority 1, no loop, normal rate; each call opens a new
        // stream, so repeated effects overlap.
        pool.play(sound, 1f, 1f, 1, 0, 1f);
    }

    private void playMusic(int track) {
        // Stops the old track first, so at most one music stream is tracked; this also clears
        // musicWanted, which is why the new track is set afterwards.
        stopMusic();
        musicWanted = track;
        // Returns 0 if the track has not loaded yet, and the load listener then starts it.
        musicStream = pool.play(track, 1f, 1f, 2, -1, 1f);
    }

    public void stopMusic() {
        // Cleared first, so a load that ends afterwards cannot restart music that was stopped.
        musicWanted = 0;
        if (musicStream != 0) pool.stop(musicStream);
        musicStream = 0;
    }

    public void playMenu(Context context) {
        playMusic(musicMenu);
    }

    public void playGame(Context context) {
        playMusic(musicGame);
    }

    public void playOutro(Context context) {
        playMusic(musicOutro);
    }

    /**
     * Stops whatever music plays, not only the outro.
     */
    public void stopOutro() {
        stopMusic();
    }

    public void playBulgotHurtSound(Context context) {
        play(bulgotHurt);
    }

    public void playDinoHurtSound(Context context) {
        play(dinoHurt);
    }

    public void playDragonAttackSound(Context context) {
        play(dragonAttack);
    }

    public void playDragonAttackSound2(Context context) {
        play(dragonAttack2);
    }

    public void playDragonAttackSound3(Context context) {
        play(dragonAttack3);
    }

    public void playDragonAttackSound4(Context context) {
        play(dragonAttack4);
    }

    public void playDragonHurtSound(Context context) {
        play(dragonHurt);
    }

    public void playDragonWalkSound(Context context) {
        play(dragonWalk);
    }

    public void playErrorSound(Context context) {
        play(error);
    }

    public void playHeroHurtSound(Context context) {
        play(heroHurt);
    }

    public void playJinHurtSound(Context context) {
        play(jinHurt);
    }

    public void playScorpionHurtSound(Context context) {
        play(scorpionHurt);
    }

    public void playSkeletonAttackRoarSound(Context context) {
        play(skeletonAttackRoar);
    }

    public void playSkeletonAttackSound1(Context context) {
        play(skeletonAttack1);
    }

    public void playSkeletonWalkSound(Context context) {
        play(skeletonWalk);
    }

    public void playSpiderHurtSound(Context context) {
        play(spiderHurt);
    }

    public void playSpikesSound(Context context) {
        play(spikes);
    }

    public void playTikSound(Context context) {
        play(tik);
    }

    public void playUndeadSpearmanHurtSound(Context context) {
        play(undeadSpearmanHurt);
    }

    public void playZardHurtSound(Context context) {
        play(zardHurt);
    }

    public void playZombieHurtSound(Context context) {
        play(zombieHurt);
    }

    /**
     * Like every effect method, this ignores the Context and plays the preloaded sample.
     */
    public void playzombieAttackSound(Context context) {
        play(zombieAttack);
    }

    public void playzombiemoanSound(Context context) {
        play(zombieMoan);
    }

    public void playzombiewaterWalkSound(Context context) {
        play(zombieWaterWalk);
    }

    public void playzombiewaterWalkSound1(Context context) {
        play(zombieWaterWalk1);
    }

}

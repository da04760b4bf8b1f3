package com.welrivik;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the game from the command line: mvn -q test -Dtest=Play -Dtaps="tap:0.5,0.3 frames:60".
 * Commands: tap:x,y hold:x,y move:x,y release frames:n, with x and y as screen fractions; a status
 * line is printed after each.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

    @Test
    public void play() {
        GameHost game = new GameHost();
        System.out.println(game.status());
        for (String command : System.getProperty("taps", "").trim().split("[\\s;]+")) {
            if (command.isEmpty()) continue;
            String[] part = command.split(":");
            String[] xy = part.length > 1 ? part[1].split(",") : new String[0];
            switch (part[0]) {
                case "tap": game.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1])); break;
                case "hold": game.hold(Float.parseFloat(xy[0]), Float.parseFloat(xy[1])); break;
                case "move": game.move(Float.parseFloat(xy[0]), Float.parseFloat(xy[1])); break;
                case "release": game.release(); break;
                case "frames": game.frames(Integer.parseInt(part[1])); break;
                default: throw new IllegalArgumentException("unknown command " + command);
            }
            System.out.println(command + " -> " + game.status());
        }
    }
}

/*
 * Stand-in for AppCompat's day/night delegate (obfuscated a.b.c.l), which no registry here serves.
 * It keeps the night mode that every screen (a.b.c.j) follows.
 */
package a.b.c;

public class l {

    /** -1 follows the system, 1 is never night, 2 is always night. */
    static int mode = -1;

    public static void y(int nightMode) {
        mode = nightMode;
    }
}

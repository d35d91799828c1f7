package com.welberio.chaupaisahib;

/**
 * Called by Settings just before it finishes. It ends neither the process nor any other screen,
 * so that finish() hands the picked size back to the reading screen.
 */
public class ExitHelper {

    public static void exit() {
    }
}

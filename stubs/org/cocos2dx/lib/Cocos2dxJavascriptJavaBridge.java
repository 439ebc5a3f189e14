// Stand-in for the Cocos2d-x script bridge: there is no game script engine here, so each script
// handed to the game is printed, which shows every game callback.
package org.cocos2dx.lib;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        System.out.println("evalString: " + value);
    }
}

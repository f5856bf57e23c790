// Stand-in for the game engine's Java bridge, which is not to be had here: it only logs what
// would reach the game's script.
package eldetia.game.browser;

import android.util.Log;

public class ConchJNI {
	public static void RunJS(String script) {
		Log.i("ConchJNI", script);
	}
}
